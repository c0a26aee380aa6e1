package cn.com.pelletro.PMSMaster.app.modle.net;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequestOa;
import cn.com.pelletro.PMSMaster.util.Contants;

import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

/**
 * Document types and lists on the OA host.
 */
public class NewsRequest extends BaseRequestOa {


    public NewsRequest(Object tag) {
        super(tag);
    }


    /**
     * Returns the types whose ids feed parentid below.
     */
    public void requestType(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghaiTwoTest()+"app/docType", params, callback);
    }

    /**
     *
     * @param params
     *     uids	是
     *     pagenum	是	一页显示的记录数
     *     page	是	查询第几页
     *     title	否	查询标题
     *     parent	否	查询类型
     *     parentid	是	查询类型
     * @param callback
     */
    public void requestData(Map<String, String> params, Callback callback) {
        // The path spelling Dacument differs from the detail path; keep it as it is.
        post(Contants.getHostShanghaiTwoTest()+"app/appDacumentListAction", params, callback);
    }

}
