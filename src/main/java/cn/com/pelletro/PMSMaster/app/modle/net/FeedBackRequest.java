/*
 * Loads feedback lists for a tab chosen by the tabname parameter. The method adds the stored uid
 * and, for filtered tabs, a status code, then posts to the all-items path or the status path on
 * the getHost base.
 */
package cn.com.pelletro.PMSMaster.app.modle.net;

import android.text.TextUtils;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.util.Contants;
import cn.com.pelletro.mylibrary.resourcelibrary.shareutils.SharedPreferencesUitl;

import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

public class FeedBackRequest extends BaseRequest {
    public FeedBackRequest(Object tag) {
        super(tag);
    }

    public void request(Map<String, String> params, Callback callback) {
        params.put("uid", SharedPreferencesUitl.getStringData("uid"));
        // The isEmpty check guards the switch, because a switch on a null String throws
        // NullPointerException.
        String tabname = params.get("tabname");
        if(!TextUtils.isEmpty(tabname)) {
            // Any label other than these three (all, unprocessed, processed) makes no request, and
            // the Callback is never called. For example, "未处理" sends status 1 to Advice/status,
            // and "已处理" sends status 3.
            switch (tabname) {
                case "全部":
                    post(Contants.getHost() + "Advice/index/page/1", params, callback);
                    break;
                case "未处理":
                    params.put("status", "1");
                    post(Contants.getHost() + "Advice/status", params, callback);
                    break;
                case "已处理":
                    params.put("status", "3");
                    post(Contants.getHost() + "Advice/status", params, callback);
                    break;
            }
        }
    }
}
