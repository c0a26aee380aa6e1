/*
 * Loads page 1 of notices from Notify/index on the getHost base, after the stored uid is added.
 */
package cn.com.pelletro.PMSMaster.app.modle.net;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.util.Contants;
import cn.com.pelletro.mylibrary.resourcelibrary.shareutils.SharedPreferencesUitl;

import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

public class NoticeRequest extends BaseRequest{
    public NoticeRequest(Object tag) {
        super(tag);
    }

    public void request(Map<String, String> params, Callback callback) {
        // Any uid already in params is replaced by the stored one.
        params.put("uid", SharedPreferencesUitl.getStringData("uid"));
        post(Contants.getHost()+"Notify/index/page/1", params, callback);
    }
}
