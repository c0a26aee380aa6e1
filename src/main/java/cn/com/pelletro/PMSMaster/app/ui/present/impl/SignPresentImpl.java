/*
 * Sends a sign request through SignRequest and reports the outcome to SignView. A response with
 * code "ok" calls signResult(true); any other code is handed to the base callback, so signResult
 * is called only with true here. Request failures hide loading and show the network error only
 * when the global network flag is false.
 */
package cn.com.pelletro.PMSMaster.app.ui.present.impl;

import cn.com.pelletro.PMSMaster.app.log.LoggerUtil;
import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.app.modle.callback.BaseStringCallBack;
import cn.com.pelletro.PMSMaster.app.modle.net.SignRequest;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.SignView;
import cn.com.pelletro.PMSMaster.util.Contants;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import okhttp3.Call;

public class SignPresentImpl extends BasePresentTwo {


    private final SignRequest signRequest;
    SignView signView;

    public SignPresentImpl(SignView signView){
        this.signView=signView;
        signRequest=new SignRequest(this);
    }


    /**
     * The map goes to the request unchanged; loading is shown until either callback method runs.
     */
    public void sign(Map<String, String> map) {
        signView.showLoading("");
        signRequest.request(map,new CurrentStringCallBack());
    }

    public class CurrentStringCallBack extends BaseStringCallBack{

        @Override
        public void onError(Call call, Exception e, int id) {
            signView.hideLoading();
            if(!Contants.netIsAvailable){
                signView.showNetError();
            }
            super.onError(call, e, id);
        }

        @Override
        public void onResponse(String response, int id) {
            LoggerUtil.e(response);
            // Loading is cleared before the response is parsed, so it is hidden whatever the code
            // turns out to be.
            signView.hideLoading();
            // A response without "code" stays "" and goes to the base callback.
            String code="";
            JSONObject jsonObject= (JSONObject) JSONObject.parse(response);
            if(jsonObject.containsKey("code")){
                code=jsonObject.getString("code");
            }
            if("ok".equals(code)){
                signView.signResult(true);
            }else{
                super.onResponse(response,id);
            }
        }
    }

    @Override
    protected BaseRequest getRequest() {
        return signRequest;
    }
}
