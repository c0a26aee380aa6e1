/*
 * Feedback submission helpers on the getHost base: fetching an upload token, posting the feedback,
 * and loading feedback categories. Each method first puts the stored uid into the caller's map.
 */
package cn.com.pelletro.PMSMaster.app.modle.net;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.util.Contants;
import cn.com.pelletro.mylibrary.resourcelibrary.shareutils.SharedPreferencesUitl;

import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

public class OptionAddRequest extends BaseRequest {

    public OptionAddRequest(Object tag) {
        super(tag);
    }

    public void requestToken(Map<String, String> params, Callback callback) {
        // Fetches the token from Upload/gettoken. The map is modified in place, so passing an
        // immutable map would throw.
        params.put("uid", SharedPreferencesUitl.getStringData("uid"));
        post(Contants.getHost()+"Upload/gettoken", params, callback);
    }

    /**
     * Posts the feedback to Advice/detail, with uid overriding any caller value.
     */
    public void submitOption(Map<String, String> params, Callback callback) {
        params.put("uid", SharedPreferencesUitl.getStringData("uid"));
        post(Contants.getHost()+"Advice/detail", params, callback);
    }

    /**
     * 获取反馈分类
     * @param params
     * @param callback
     */
    public void requestClassfy(Map<String, String> params, Callback callback) {
        // Category lookup at Advice/fathercat, using the same uid injection as the other two
        // methods.
        params.put("uid", SharedPreferencesUitl.getStringData("uid"));
       post(Contants.getHost()+"Advice/fathercat", params, callback);
    }
}
