/*
 * Posts a sign-in record query to app/log/viewSign on the Contants.getHostShanghaiTwoTest() host
 * through BaseRequestOa, sending the caller's map as-is to the callback.
 */
package cn.com.pelletro.PMSMaster.app.modle.net;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequestOa;
import cn.com.pelletro.PMSMaster.util.Contants;

import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

/**
 *
 *  签到记录网络请求
 *
 **/

public class SignRecordRequest extends BaseRequestOa{

    public SignRecordRequest(Object tag) {
        super(tag);
    }

    /**
     * 签到数据
     */
    public void request(Map<String,String> map, Callback callback){
        post(Contants.getHostShanghaiTwoTest()+"app/log/viewSign",map,callback);
    }

}
