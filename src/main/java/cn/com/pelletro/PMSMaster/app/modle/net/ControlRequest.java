/*
 * Single call that posts the caller's params to App/User/unbind on the getHostTest base.
 */
package cn.com.pelletro.PMSMaster.app.modle.net;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.util.Contants;

import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

public class ControlRequest extends BaseRequest {

    public ControlRequest(Object tag) {
        super(tag);
    }

    public void requestUnbind(Map<String, String> params, Callback callback) {
        post(Contants.getHostTest()+"App/User/unbind", params, callback);
    }
}
