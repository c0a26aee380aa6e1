/*
 * Submits a sign-in by posting the caller's map to app/log/sign on the
 * Contants.getHostShanghaiTwoTest() host through BaseRequestOa, with results going to the
 * callback.
 */
package cn.com.pelletro.PMSMaster.app.modle.net;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequestOa;
import cn.com.pelletro.PMSMaster.util.Contants;

import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

/**
 *
 *  签到网络请求
 *
 **/

public class SignRequest extends BaseRequestOa{

    public SignRequest(Object tag) {
        super(tag);
    }

    /**
     * 签到
     */
    public void request(Map<String,String> map, Callback callback){
        post(Contants.getHostShanghaiTwoTest()+"app/log/sign",map,callback);
    }

}
