/*
 * Drives an approval process screen. request loads the process detail into the view, and
 * requestAgree and requestQuit submit a decision and report success or failure back to the view.
 * All three show loading first and share one request object built in the constructor. The detail
 * uses a typed callback, while the two decisions use string callbacks that parse the JSON code
 * themselves.
 */
package cn.com.pelletro.PMSMaster.app.ui.present.impl;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.app.modle.bean.ApprovalProcessBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.BaseBeanTwo;
import cn.com.pelletro.PMSMaster.app.modle.callback.BaseStringCallBack;
import cn.com.pelletro.PMSMaster.app.modle.callback.DataCallbackTwo;
import cn.com.pelletro.PMSMaster.app.modle.net.ApprovalRequest;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.ApprovalProcessView;
import cn.com.pelletro.PMSMaster.util.Contants;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import okhttp3.Call;

/**
 * 审批流程
 */
public class ApprovalProcessImpl extends BasePresentTwo {
    ApprovalProcessView approvalView;

    private final ApprovalRequest approvalRequest;

    public ApprovalProcessImpl(ApprovalProcessView approvalView){
        this.approvalView = approvalView;
        approvalRequest = new ApprovalRequest(this);
    }

    public void request(Map<String ,String> params){
        approvalView.showLoading("");
        approvalRequest.requestApprovalDetail(params, new DataCallbackTwo<ApprovalProcessBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                approvalView.hideLoading();
                if (!Contants.netIsAvailable){
                    approvalView.showNetError();
                }
            }

            @Override
            public void onResponse(BaseBeanTwo<ApprovalProcessBean> response, int id) {
                // A null response skips showData but still reaches hideLoading below, so the
                // spinner never stays up on that path.
                if (response != null) {
                    ApprovalProcessBean  data = response.getData();
                    approvalView.showData(data);
                }
                approvalView.hideLoading();
            }
        });
    }

    /**
     * The outcome reaches the view through agreeResult once the reply arrives, not through a
     * return value.
     */
    public void requestAgree(Map<String,String> params){
        approvalView.showLoading("");
        approvalRequest.requestApprovalAngree(params, new CurrentRequestAgreeStringCallBack());
    }

    public void requestQuit(Map<String ,String> params){
        approvalView.showLoading("");
        approvalRequest.requestApprovalQiut(params, new CurrentRequestQuitStringCallBack());
    }

    @Override
    protected BaseRequest getRequest() {
        return approvalRequest;
    }

    /**
     * Reports the agree outcome. Loading is hidden first, then agreeResult gets true only for a
     * code of "ok".
     */
    public class CurrentRequestAgreeStringCallBack extends BaseStringCallBack {

        @Override
        public void onError(Call call, Exception e, int id) {
            approvalView.hideLoading();
            if (!Contants.netIsAvailable){
                approvalView.showNetError();
            }
            // agreeResult is not called on a transport error. The view is updated here before the
            // base callback's error handling runs.
            super.onError(call, e, id);
        }

        @Override
        public void onResponse(String response, int id) {
            String code = "";
            approvalView.hideLoading();
            // Because loading is hidden before parsing, the spinner is already cleared even if
            // parsing the body fails.
            JSONObject jsonObject = (JSONObject) JSONObject.parse(response);
            if (jsonObject.containsKey("code")){
                code = jsonObject.getString("code");
            }
            if ("ok".equals(code)){
                approvalView.agreeResult(true);
            }else {
                // Any other code, including a reply with no code key, reports false and then hands
                // the raw response to the base handling.
                approvalView.agreeResult(false);
                super.onResponse(response,id);
            }
        }
    }

    /**
     * Follows the same flow as the agree callback but reports through quitResult instead.
     */
    public class CurrentRequestQuitStringCallBack extends BaseStringCallBack {

        @Override
        public void onError(Call call, Exception e, int id) {
            approvalView.hideLoading();
            if (!Contants.netIsAvailable){
                approvalView.showNetError();
            }
            super.onError(call, e, id);
        }

        @Override
        public void onResponse(String response, int id) {
            String code = "";
            approvalView.hideLoading();
            JSONObject jsonObject = (JSONObject) JSONObject.parse(response);
            if (jsonObject.containsKey("code")){
                code = jsonObject.getString("code");
            }
            if ("ok".equals(code)){
                approvalView.quitResult(true);
            }else {
                approvalView.quitResult(false);
                super.onResponse(response,id);
            }
        }
    }
}
