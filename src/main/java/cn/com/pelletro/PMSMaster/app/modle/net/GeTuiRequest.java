/*
 * Posts the caller's params to app/v2/cid/update on the getHostShanghaiTwoTest base. The method
 * name ties the call to the GeTui push client id.
 */
package cn.com.pelletro.PMSMaster.app.modle.net;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequestOa;
import cn.com.pelletro.PMSMaster.util.Contants;

import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

public class GeTuiRequest  extends BaseRequestOa {
    public GeTuiRequest(Object tag) {
        super(tag);
    }

    public void updateGeTuiCid(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghaiTwoTest()+"app/v2/cid/update", params, callback);
    }
}
