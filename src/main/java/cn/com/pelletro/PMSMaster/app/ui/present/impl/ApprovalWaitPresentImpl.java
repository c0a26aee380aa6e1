/*
 * Runs the approval list screen, which lists either waiting or already-handled approvals.
 * requestList builds paging and title parameters and picks the endpoint by comparing the type
 * label with the wait_approval string. It then routes the reply to a first-page fill, an empty
 * message or an append. requestApprovalCount picks the matching count endpoint the same way and
 * hands the type label to its callback, so the view knows which count arrived. One request object,
 * made in the constructor, serves every call.
 */
package cn.com.pelletro.PMSMaster.app.ui.present.impl;

import android.content.Context;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.app.modle.bean.ApprovalBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.BaseBeanTwo;
import cn.com.pelletro.PMSMaster.app.modle.callback.DataCallbackTwo;
import cn.com.pelletro.PMSMaster.app.modle.net.ApprovalRequest;
import cn.com.pelletro.PMSMaster.app.ui.BaseApplication;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.ApprovalWaitView;
import cn.com.pelletro.PMSMaster.util.Contants;
import cn.com.pelletro.mylibrary.resourcelibrary.toast.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ApprovalWaitPresentImpl extends BasePresentTwo {
    ApprovalWaitView approvalWaitView;

    private final ApprovalRequest approvalRequest;

    public ApprovalWaitPresentImpl(ApprovalWaitView approvalWaitView){
        this.approvalWaitView = approvalWaitView;
        approvalRequest = new ApprovalRequest(this);
    }

    public void requestList(int pageNo, int pageSize, String title,String strType,Context context){
        Map<String, String> params = new HashMap<>();

        // Numbers go as strings, so pageNo 2 and pageSize 10 become "2" and "10".
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        params.put("title", title);
        // Only the first page shows the loading view. Later pages load without it, though each
        // reply still calls hideLoading.
        if (pageNo == 1){
            approvalWaitView.showLoading("");
        }
        // The label is matched against the resource text, so strType must equal the wait_approval
        // string exactly. Any other value, including null, selects the already-handled list.
        if (context.getString(R.string.wait_approval).equals(strType)){
            approvalRequest.requestApprovalWait(params,new DataCallbackTwo<ApprovalBean>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    approvalWaitView.hideLoading();
                    if (!Contants.netIsAvailable){
                        approvalWaitView.showNetError();
                    }
                }

                @Override
                public void onResponse(BaseBeanTwo<ApprovalBean> response, int id) {
                    approvalWaitView.hideLoading();
                    if (response != null) {
                        List<ApprovalBean> datas = response.getData();
                        //如果有暂无数据或者网络出错图片显示，加载数据成功后移除
                        removeNetErrorOrEmplty(approvalWaitView);


                        // For example, pageNo 1 with zero items shows the no-approval text, and
                        // pageNo 1 with items calls showFirstData. pageNo 3 appends its list, even
                        // when it is empty.
                        if (pageNo == 1) {
                            if (datas.size() == 0) {
                                approvalWaitView.showEmpty(BaseApplication.getInstance().getString(R.string.no_approval_text));
                            } else {
                                approvalWaitView.showFirstData(datas);
                            }
                        } else {
                            approvalWaitView.loadMoreData(datas);
                        }
                    }
                }
            });
        }else {
            // Same handling as the waiting branch; only the endpoint differs.
            approvalRequest.requestApprovalAlready(params,new DataCallbackTwo<ApprovalBean>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    approvalWaitView.hideLoading();
                    if (!Contants.netIsAvailable){
                        approvalWaitView.showNetError();
                    }
                }

                @Override
                public void onResponse(BaseBeanTwo<ApprovalBean> response, int id) {
                    approvalWaitView.hideLoading();
                    if (response != null) {
                        List<ApprovalBean> datas = response.getData();
                        removeNetErrorOrEmplty(approvalWaitView);

                        if (pageNo == 1) {
                            if (datas.size() == 0) {
                                approvalWaitView.showEmpty(BaseApplication.getInstance().getString(R.string.no_approval_text));
                            } else {
                                approvalWaitView.showFirstData(datas);
                            }
                        } else {
                            approvalWaitView.loadMoreData(datas);
                        }
                    }
                }
            });
        }
    }

    /**
     * 获取待审批和已审批数量
     */
    public void requestApprovalCount(String type, String title, Context context){
        Map<String, String> params = new HashMap<>();
        params.put("title", title);

        if (context.getString(R.string.wait_approval).equals(type)){
            // The callback keeps the type label so showCount can tell which list the total belongs
            // to.
            approvalRequest.requestApprovalCountWait(params, new MyStringCallBack(type));
        }else {
            approvalRequest.requestApprovalCountAlread(params, new MyStringCallBack(type));
        }

    }

    @Override
    protected BaseRequest getRequest() {
        return approvalRequest;
    }

    /**
     * Extends the library StringCallback directly rather than the base string callback used
     * elsewhere, and reports a non-ok reply itself with a short toast.
     */
    public class  MyStringCallBack extends  StringCallback {
        /**
         * Holds the type label passed in, not the search title.
         */
        String title;

        public MyStringCallBack(String title) {
            this.title = title;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            approvalWaitView.hideLoading();
            if (!Contants.netIsAvailable){
                approvalWaitView.showNetError();
            }
        }

        @Override
        public void onResponse(String response, int id) {
            String code = "";
            JSONObject jsonObject = (JSONObject) JSONObject.parse(response);
            if (jsonObject.containsKey("code")){
                code = jsonObject.getString("code");
            }
            // A reply of {"code":"ok","totalNum":7} calls showCount(7, label). A non-ok reply
            // toasts "msg:" plus the msg text only when msg is present, and otherwise shows
            // nothing.
            if ("ok".equals(code)){
                if (jsonObject.containsKey("totalNum")){
                    int totalNum = jsonObject.getIntValue("totalNum");
                    approvalWaitView.showCount(totalNum,title);
                }
            }else {
                if (jsonObject.containsKey("msg")){
                    ToastUtil.showShort("msg:"+jsonObject.getString("msg"));
                }
            }
        }
    }
}
