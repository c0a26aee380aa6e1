/*
 * Sends an unbind request through ControlRequest and reports the result to UserView as
 * unbind(true) or unbind(false). Only a response whose "errorCode" is 0 counts as success. A
 * non-zero code also goes to the base callback, and a missing code or a failed request reports
 * false. Loading is hidden after the outcome in every case.
 */
package cn.com.pelletro.PMSMaster.app.ui.present.impl;

import cn.com.pelletro.PMSMaster.app.log.LoggerUtil;
import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.app.modle.callback.BaseStringCallBackTwo;
import cn.com.pelletro.PMSMaster.app.modle.net.ControlRequest;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.UserView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import okhttp3.Call;

public class UserPresentImpl extends BasePresentTwo {

    UserView userView;
    private final ControlRequest controlRequest;

    public UserPresentImpl(UserView userView){
        this.userView=userView;
        controlRequest=new ControlRequest(this);
    }

    /**
     * The map is passed unchanged; loading stays until a callback method runs.
     */
    public void unBindRequest(Map<String, String> map) {
        userView.showLoading("");
        controlRequest.requestUnbind(map,new CurrentStringCallBack());
    }

    private class CurrentStringCallBack extends BaseStringCallBackTwo{
        @Override
        public void onError(Call call, Exception e, int id) {
            userView.hideLoading();
            userView.unbind(false);
            super.onError(call, e, id);
        }

        @Override
        public void onResponse(String response, int id) {
            LoggerUtil.e(response);
            JSONObject jsonObject= JSON.parseObject(response);
            // An errorCode of 0 is the only success; a response without the key is treated as a
            // failure and skips the base callback.
            if(jsonObject.containsKey("errorCode")){
                Integer code=jsonObject.getInteger("errorCode");
                if(code==0){
                    userView.unbind(true);
                }else{
                    userView.unbind(false);
                    super.onResponse(response,id);
                }
            }else{
                userView.unbind(false);
            }

            // Runs after every branch, so loading is cleared even when the code was missing.
            userView.hideLoading();
        }
    }

    @Override
    protected BaseRequest getRequest() {
        return null;
    }
}
