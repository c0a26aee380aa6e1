/*
 * Loads banner data by posting to Ad/index/ on the getHost base, after the stored uid is added to
 * the request.
 */
package cn.com.pelletro.PMSMaster.app.modle.net;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.util.Contants;
import cn.com.pelletro.mylibrary.resourcelibrary.shareutils.SharedPreferencesUitl;

import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

public class BannerRequest extends BaseRequest {
    public BannerRequest(Object tag) {
        super(tag);
    }

    public void request(Map<String, String> params, Callback callback) {
        // Replaces any caller-supplied uid. The map passed in is modified, so it must not be
        // immutable.
        params.put("uid", SharedPreferencesUitl.getStringData("uid"));
        post(Contants.getHost()+"Ad/index/", params, callback);
    }
}
