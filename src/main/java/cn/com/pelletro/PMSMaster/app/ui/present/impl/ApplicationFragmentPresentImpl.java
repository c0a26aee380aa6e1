/*
 * Feeds the application fragment with a banner list and two unread badges, one for mail and one
 * for pending approvals. Each load method fires its own request with no ordering between them, and
 * each result reaches the view through its own callback. The three request objects are created
 * together in the constructor, and cancleTag calls cancelRequest on all three.
 */
package cn.com.pelletro.PMSMaster.app.ui.present.impl;

import cn.com.pelletro.PMSMaster.app.log.LoggerUtil;
import cn.com.pelletro.PMSMaster.app.modle.bean.BannerBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.BaseBean;
import cn.com.pelletro.PMSMaster.app.modle.callback.BaseStringCallBack;
import cn.com.pelletro.PMSMaster.app.modle.callback.DataCallback;
import cn.com.pelletro.PMSMaster.app.modle.net.ApprovalRequest;
import cn.com.pelletro.PMSMaster.app.modle.net.BannerRequest;
import cn.com.pelletro.PMSMaster.app.modle.net.EmailRequest;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresent;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.ApplicationFragmentView;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ApplicationFragmentPresentImpl implements BasePresent {
    ApplicationFragmentView mApplicationFragmentView;
    private final BannerRequest mBannerRequest;
    private final EmailRequest emailRequest;
    private final ApprovalRequest approvalRequest;

    public ApplicationFragmentPresentImpl(ApplicationFragmentView view){
        mApplicationFragmentView = view;
        mBannerRequest = new BannerRequest(this);
        emailRequest = new EmailRequest(this);
        approvalRequest = new ApprovalRequest(this);
    }

    @Override
    public void loadData() {

    }

    public void loadBannerList(){
        Map<String, String> params = new HashMap<>();
        mBannerRequest.request(params, new DataCallback<BannerBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the view still receives a list, empty rather than null.
                mApplicationFragmentView.loadData(new ArrayList<BannerBean>());
            }

            @Override
            public void onResponse(BaseBean<BannerBean> response, int id) {
                List<BannerBean> datas = response.getData();
                mApplicationFragmentView.loadData(datas);
            }
        });
    }

    /**
     *  获取邮件未读总数
     */
    public void loadEmailunReadCount() {
        // No parameters are passed, and the callback reads the count from the raw JSON text.
        emailRequest.loadUnreadCount(null, new CurrenteEmailUnReadStringCallBack());
    }

    /**
     * 获取审批未读总数
     */
    public void loadApprovalunReadCount(){
        Map<String, String> params = new HashMap<>();
        // This is the same count request the approval screens use, here sent with an empty title
        // and a callback that updates the badge.
        params.put("title","");
        approvalRequest.requestApprovalCountWait(params,new CurrentStringCallBack());

    }
    public void cancleTag(){
        mBannerRequest.cancelRequest();
        emailRequest.cancelRequest();
        approvalRequest.cancelRequest();
    }

    /**
     * Parses the raw response itself. A code of "ok" sends the data field as the unread mail
     * count, and any other code falls back to the base callback's response handling.
     */
    public class CurrenteEmailUnReadStringCallBack extends BaseStringCallBack {

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
        }

        @Override
        public void onResponse(String response, int id) {
            LoggerUtil.json(response);
            JSONObject jsonObject = (JSONObject) JSONObject.parse(response);
            String code = jsonObject.getString("code");
            if ("ok".equals(code)){
                // fastjson's getIntValue yields 0 when data is absent, so a reply of {"code":"ok"}
                // shows a count of 0.
                int data = jsonObject.getIntValue("data");
                mApplicationFragmentView.showEmailUnReadCount(data);
            }else {
                super.onResponse(response,id);
                return;
            }
        }
    }

    /**
     * Unlike the mail callback, a missing code key leaves code empty and goes to the base
     * handling. An ok reply without totalNum updates nothing.
     */
    public class CurrentStringCallBack extends  BaseStringCallBack{
        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call,e,id);
        }

        @Override
        public void onResponse(String response, int id) {
            LoggerUtil.e(response);
            String code = "";
            JSONObject jsonObject = (JSONObject) JSONObject.parse(response);
            if (jsonObject.containsKey("code")){
                code = jsonObject.getString("code");
            }
            if ("ok".equals(code)){

                if (jsonObject.containsKey("totalNum")){
                    int totalNum = jsonObject.getIntValue("totalNum");
                    mApplicationFragmentView.showApprovalUnReadCount(totalNum);
                }
            }else {
                super.onResponse(response,id);
            }
        }
    }
}
