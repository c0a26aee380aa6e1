/*
 * Contact lookups against the getHostShanghaiTwoTest base through BaseRequestOa. Each method posts
 * the caller's map unchanged to a different path and returns the reply through the Callback.
 */
package cn.com.pelletro.PMSMaster.app.modle.net;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequestOa;
import cn.com.pelletro.PMSMaster.util.Contants;

import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

public class ContackRequest extends BaseRequestOa {



    public ContackRequest(Object tag) {
        super(tag);
    }

    /**
     * Fetches contacts from app/getHumres.
     */
    public void requestContacker(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghaiTwoTest()+"app/getHumres", params, callback);
    }

    /**
     * Search variant on app/search/humres. Any search term must already be in params.
     */
    public void searchContacker(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghaiTwoTest()+"app/search/humres", params, callback);
    }
    /**
     * Uses the v2 org path, the same v2 org family that LoginRequest queries with its check
     * suffix.
     */
    public void requestOrganization(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghaiTwoTest()+"app/v2/org/humres", params, callback);
    }
    /**
     * Posts to app/customgroup, with no keys added by this method.
     */
    public void requestCustom(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghaiTwoTest()+"app/customgroup", params, callback);
    }
}
