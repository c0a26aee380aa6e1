/*
 * Drives the approval screen: it loads the list of apply types and submits an application,
 * reporting to CommonApprovalView through loading, error and result calls. Both requests go
 * through the one ApprovalRequest built in the constructor, which getRequest also returns to the
 * base presenter. Each request shows a loading indicator first, and each callback path hides it
 * again, whether the call fails or answers.
 */
package cn.com.pelletro.PMSMaster.app.ui.present.impl;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.app.modle.bean.ApplyTypeBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.BaseBeanTwo;
import cn.com.pelletro.PMSMaster.app.modle.callback.BaseStringCallBack;
import cn.com.pelletro.PMSMaster.app.modle.callback.DataCallbackTwo;
import cn.com.pelletro.PMSMaster.app.modle.net.ApprovalRequest;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.CommonApprovalView;
import cn.com.pelletro.PMSMaster.util.Contants;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CommonApprovalPresentImpl extends BasePresentTwo{
    private final ApprovalRequest approvalRequest;
    CommonApprovalView commonApprovalView;


    public CommonApprovalPresentImpl(CommonApprovalView commonApprovalView) {
        this.commonApprovalView=commonApprovalView;
        // The request is built with this presenter after the view field is set, and the same
        // instance serves every call for the presenter's lifetime.
        approvalRequest = new ApprovalRequest(this);
    }

    //请求待办申请页面的类型
    public void requestApprovalType(){
        commonApprovalView.showLoading("");
        // No parameters are sent. On failure the loading ends, and the net-error view is shown
        // only when Contants.netIsAvailable is false.
        approvalRequest.requestApplyType(null, new DataCallbackTwo<ApplyTypeBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                commonApprovalView.hideLoading();
                if (!Contants.netIsAvailable) {
                    commonApprovalView.showNetError();
                }
            }

            @Override
            public void onResponse(BaseBeanTwo<ApplyTypeBean> response, int id) {
                // Any earlier net-error or empty view is cleared first. A null response shows no
                // types but still ends the loading.
                removeNetErrorOrEmplty(commonApprovalView);
                if(response!=null){
                    List<ApplyTypeBean> data =  response.getData();
                    commonApprovalView.showType(data);
                }
                commonApprovalView.hideLoading();
            }
        });
    }

    //提交数据
    public void requestApprovalApply(Map<String, String> map){
        commonApprovalView.showLoading("");
        approvalRequest.requestApply(map,new CurrentStringCallBack());
    }

    @Override
    protected BaseRequest getRequest() {
        return approvalRequest;
    }

    public class CurrentStringCallBack extends BaseStringCallBack {
        @Override
        public void onError(Call call, Exception e, int id) {
            commonApprovalView.hideLoading();
            if (!Contants.netIsAvailable) {
                commonApprovalView.showNetError();
            }
            super.onError(call, e, id);
        }

        @Override
        public void onResponse(String response, int id) {
            String code = "";
            removeNetErrorOrEmplty(commonApprovalView);
            // Only a code of exactly "ok" counts as success. A missing code stays an empty string,
            // so it and any other code go to the base callback's handling, and the loading is
            // hidden after either branch.
            JSONObject jsonObject = (JSONObject) JSONObject.parse(response);
            if(jsonObject.containsKey("code")){
                code=jsonObject.getString("code");
            }
            if("ok".equals(code)){
               commonApprovalView.commitResult(true);
            }else{
                super.onResponse(response, id);
            }
            commonApprovalView.hideLoading();
        }
    }
}
