/*
 * Fetches activity data with a POST to the getHost base. The page number 1 is fixed in the path,
 * so callers cannot choose another page.
 */
package cn.com.pelletro.PMSMaster.app.modle.net;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.util.Contants;
import cn.com.pelletro.mylibrary.resourcelibrary.shareutils.SharedPreferencesUitl;

import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

public class ActiviRequest  extends BaseRequest{
    public ActiviRequest(Object tag) {
        super(tag);
    }

    public void request(Map<String, String> params, Callback callback) {
        // Overwrites any uid the caller put in, using the stored value. The caller's map is
        // therefore changed and must be mutable, or Map.put throws.
        params.put("uid", SharedPreferencesUitl.getStringData("uid"));
        post(Contants.getHost()+"Activity/index/page/1", params, callback);
    }
}
