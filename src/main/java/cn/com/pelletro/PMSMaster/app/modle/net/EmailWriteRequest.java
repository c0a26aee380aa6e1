/*
 * Sends mail by posting the caller's params to app/email/send on the getHostShanghaiTwoTest base.
 */
package cn.com.pelletro.PMSMaster.app.modle.net;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequestOa;
import cn.com.pelletro.PMSMaster.util.Contants;

import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

public class EmailWriteRequest extends BaseRequestOa {



    public EmailWriteRequest(Object tag) {
        super(tag);
    }

    public void request(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghaiTwoTest()+"app/email/send", params, callback);
    }

}
