/*
 * Presenter for sending mail. writeEmail shows loading and passes the params to EmailWriteRequest
 * with CurrentStringCallBack. That callback calls sendResult(true) when the JSON code is "ok" and
 * hands other codes to BaseStringCallBack. Errors hide loading and show the network error only
 * when Contants.netIsAvailable is false.
 */
package cn.com.pelletro.PMSMaster.app.ui.present.impl;

import cn.com.pelletro.PMSMaster.app.log.LoggerUtil;
import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.app.modle.callback.BaseStringCallBack;
import cn.com.pelletro.PMSMaster.app.modle.net.EmailWriteRequest;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.EmailWriteView;
import cn.com.pelletro.PMSMaster.util.Contants;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import okhttp3.Call;

public class EmailWritePresentImpl extends BasePresentTwo {

    EmailWriteView emailWriteView;
    private final EmailWriteRequest emailWriteRequest;

    public EmailWritePresentImpl(EmailWriteView emailWriteView) {
        this.emailWriteView = emailWriteView;
        emailWriteRequest = new EmailWriteRequest(this);
    }

    /**
     发送邮件
     * @param params
     */
    public void writeEmail(Map<String, String> params) {
        emailWriteView.showLoading("");
        emailWriteRequest.request(params, new CurrentStringCallBack());
    }

    @Override
    protected BaseRequest getRequest() {
        return emailWriteRequest;
    }

    /**
     * Public, and also called by the response callback before the reply code is examined.
     */
    public void removeErrorStatus(){
        removeNetErrorOrEmplty(emailWriteView);
    }

    public class CurrentStringCallBack extends BaseStringCallBack {
        @Override
        public void onError(Call call, Exception e, int id) {
            emailWriteView.hideLoading();
            if (!Contants.netIsAvailable) {
                emailWriteView.showNetError();
            }
            super.onError(call, e, id);
        }

        @Override
        public void onResponse(String response, int id) {
            LoggerUtil.e(response);
            // Overlays are cleared for every parsed reply, whatever its code.
            removeErrorStatus();
            String code ="";
            JSONObject jsonObject = (JSONObject) JSONObject.parse(response);
            // Without a code key, code stays empty and the reply goes to the base handler. In this
            // file sendResult is only ever called with true.
            if (jsonObject.containsKey("code")){
                code =jsonObject.getString("code");
            }
            if ("ok".equals(code)){
                emailWriteView.sendResult(true);
            }else {
                super.onResponse(response,id);
            }
            emailWriteView.hideLoading();
        }
    }
}
