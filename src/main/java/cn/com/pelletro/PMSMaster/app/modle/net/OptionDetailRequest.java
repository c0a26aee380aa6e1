/*
 * Sends the advice-detail request and file downloads through BaseRequest, tagged with the
 * constructor's object. Before posting, request adds the stored uid to the caller's parameters.
 */
package cn.com.pelletro.PMSMaster.app.modle.net;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.util.Contants;
import cn.com.pelletro.mylibrary.resourcelibrary.shareutils.SharedPreferencesUitl;

import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

public class OptionDetailRequest extends BaseRequest{

    public OptionDetailRequest(Object tags){
        super(tags);
    }
    /**
     * 获取意见详情
     */
    public void request(Map<String,String> str_map, Callback callback){
        // This writes into the caller's map, so the map must be mutable, and any uid already in it
        // is replaced.
        str_map.put("uid", SharedPreferencesUitl.getStringData("uid"));

        post(Contants.getHost()+"Advice/change",str_map,callback);

    }

    public void downLoadFile(String filepath, Callback callback){

        downLoad(filepath,callback);
    }
}
