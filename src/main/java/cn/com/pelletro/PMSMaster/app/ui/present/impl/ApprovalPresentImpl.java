/*
 * Fetches the number of approvals waiting and shows it on the view. request shows loading and
 * sends the caller's parameters with a callback that parses the raw JSON response. getRequest
 * exposes the single request object to the base class.
 */
package cn.com.pelletro.PMSMaster.app.ui.present.impl;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.app.modle.callback.BaseStringCallBack;
import cn.com.pelletro.PMSMaster.app.modle.net.ApprovalRequest;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.ApprovalView;
import cn.com.pelletro.PMSMaster.util.Contants;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import okhttp3.Call;

/**
 * 待审批数量
 */
public class ApprovalPresentImpl extends BasePresentTwo {

    ApprovalView approvalView;
    private final ApprovalRequest approvalRequest;

    public ApprovalPresentImpl(ApprovalView approvalView) {
        this.approvalView = approvalView;
        approvalRequest = new ApprovalRequest(this);
    }

    public void request(Map<String, String> params){
        approvalView.showLoading("");
        approvalRequest.requestApprovalCountWait(params, new CurrentStringCallBack());

    }

    @Override
    protected BaseRequest getRequest() {
        return approvalRequest;
    }

    public class CurrentStringCallBack extends BaseStringCallBack {

        @Override
        public void onError(Call call, Exception e, int id) {
            // Local view cleanup runs before the base callback's own error handling.
            approvalView.hideLoading();
            if (!Contants.netIsAvailable){
                approvalView.showNetError();
            }
            super.onError(call, e, id);
        }

        @Override
        public void onResponse(String response, int id) {
            // code starts empty, so a reply without a code key takes the else branch. For example,
            // {"code":"ok","totalNum":4} shows 4, while an ok reply without totalNum shows
            // nothing.
            String code = "";
            JSONObject jsonObject = (JSONObject) JSONObject.parse(response);
            if (jsonObject.containsKey("code")){
                code = jsonObject.getString("code");
            }
            if ("ok".equals(code)){
                if (jsonObject.containsKey("totalNum")){
                    int totalNum = jsonObject.getIntValue("totalNum");
                    approvalView.showApproval(totalNum);
                }
            }else {
                super.onResponse(response,id);
            }
            // Placed after both branches so the loading view is hidden whatever the code was.
            approvalView.hideLoading();
        }
    }

}
