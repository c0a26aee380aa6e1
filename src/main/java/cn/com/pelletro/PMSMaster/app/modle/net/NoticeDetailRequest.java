/*
 * Notice detail helpers: attachment download, and marking a notice read with a GET that carries
 * the stored uid.
 */
package cn.com.pelletro.PMSMaster.app.modle.net;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.util.Contants;
import cn.com.pelletro.mylibrary.resourcelibrary.shareutils.SharedPreferencesUitl;

import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

public class NoticeDetailRequest extends BaseRequest {
    public NoticeDetailRequest(Object tag) {
        super(tag);
    }

    public void downLoadFile(String path, Callback callback) {
        downLoad(path, callback);
    }

    /**
     * Unlike most calls here, this uses get instead of post. It still adds uid to the caller's
     * map, which must be mutable.
     */
    public void signReaded(Map<String, String> params, Callback callback){
        params.put("uid", SharedPreferencesUitl.getStringData("uid"));
        get(Contants.getHost()+"Notify/read/page/1", params, callback);
    }
}
