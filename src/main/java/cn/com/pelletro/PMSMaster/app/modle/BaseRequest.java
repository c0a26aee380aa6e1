package cn.com.pelletro.PMSMaster.app.modle;

import cn.com.pelletro.PMSMaster.util.Contants;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the request classes: sends through okhttputils, adds the login token to every request
 * and tags each call with the owner given to the constructor, so cancelRequest can drop them all.
 */
public class BaseRequest {
    protected Object tag;

    public BaseRequest(Object tag) {
        this.tag = tag;
    }

    /**
     * A copy of the caller's parameters (which may be null) with the session fields added.
     */
    protected Map<String, String> addCommonParams(Map<String, String> params) {
        Map<String, String> all = new HashMap<>();
        if (params != null) {
            all.putAll(params);
        }
        all.put("token", Contants.getToken());
        return all;
    }

    public void post(String url, Map<String, String> params, Callback callback) {
        OkHttpUtils.post().url(url).tag(tag).params(addCommonParams(params)).build().execute(callback);
    }

    public void get(String url, Map<String, String> params, Callback callback) {
        OkHttpUtils.get().url(url).tag(tag).params(addCommonParams(params)).build().execute(callback);
    }

    public void downLoad(String url, Callback callback) {
        OkHttpUtils.get().url(url).tag(tag).build().execute(callback);
    }

    public void upLoad(String url, String fileName, File file, Callback callback) {
        OkHttpUtils.post().url(url).tag(tag).params(addCommonParams(null))
                .addFile("file", fileName, file).build().execute(callback);
    }

    public void cancelRequest() {
        OkHttpUtils.getInstance().cancelTag(tag);
    }
}
