/*
 * Document detail lookup on the getHostShanghaiTwoTest base, plus attachment download.
 */
package cn.com.pelletro.PMSMaster.app.modle.net;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequestOa;
import cn.com.pelletro.PMSMaster.util.Contants;

import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

public class NewDetailRequest extends BaseRequestOa {



    public NewDetailRequest(Object tag) {
        super(tag);
    }

    public void request(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghaiTwoTest()+"app/appDocumentInfoAction", params, callback);
    }

    /**
     * 下载附件
     * @param url
     * @param callback
     */
    public void downLoadFile(String  url, Callback callback) {
        // Forwards the URL as given to BaseRequestOa.downLoad, so it must be a complete address.
        downLoad(url, callback);
    }

}
