/*
 * Loads pages of approval items for one of two lists, items the user started or items copied to
 * the user, and picks the endpoint by comparing a type label with localized strings. Each request
 * gets its own callback that remembers its page number. Page 1 replaces the list or shows an empty
 * message, and later pages append to it.
 */
package cn.com.pelletro.PMSMaster.app.ui.present.impl;

import android.content.Context;
import android.text.TextUtils;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.app.modle.bean.ApprovalBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.BaseBeanTwo;
import cn.com.pelletro.PMSMaster.app.modle.callback.DataCallbackTwo;
import cn.com.pelletro.PMSMaster.app.modle.net.ApprovalRequest;
import cn.com.pelletro.PMSMaster.app.ui.BaseApplication;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.MySponsoredAndCopytoMeView;
import cn.com.pelletro.PMSMaster.util.Contants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MySponsoredAndCopytoMePresentIml extends BasePresentTwo {
    MySponsoredAndCopytoMeView mySponsoredAndCopytoMeView;

    private final ApprovalRequest approvalRequest;

    public MySponsoredAndCopytoMePresentIml(MySponsoredAndCopytoMeView mySponsoredAndCopytoMeView) {
        this.mySponsoredAndCopytoMeView = mySponsoredAndCopytoMeView;
        approvalRequest = new ApprovalRequest(this);
    }

    /**
     * Page values are sent as decimal strings, and the loading indicator appears only for page 1,
     * so loading more does not cover the list. A type that is empty or matches neither string
     * sends no request and leaves the view unchanged.
     */
    public void requestlist(final int pageNo, int pageSize, String title, String type, Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        map.put("title", title);
        if (pageNo == 1) {
            mySponsoredAndCopytoMeView.showLoading("");
        }
        if (!TextUtils.isEmpty(type) && type.equals(context.getString(R.string.my_start_text))) {
            approvalRequest.requestSponsoreMy(map, new MyDataCallbackTwo(pageNo));
        } else if (!TextUtils.isEmpty(type) && type.equals(context.getString(R.string.copy_to_me_text))) {
            approvalRequest.requestCopyTome(map, new MyDataCallbackTwo(pageNo));
        }

    }

    @Override
    protected BaseRequest getRequest() {
        return approvalRequest;
    }

    /**
     * pageNo is fixed when the callback is created, so each reply decides between first load and
     * append by the page it asked for, not by any shared counter.
     */
    public class MyDataCallbackTwo extends DataCallbackTwo<ApprovalBean> {
        int pageNo;

        public MyDataCallbackTwo(int pageNo) {
            this.pageNo = pageNo;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            mySponsoredAndCopytoMeView.hideLoading();
            if (!Contants.netIsAvailable) {
                mySponsoredAndCopytoMeView.showNetError();
            }
        }

        @Override
        public void onResponse(BaseBeanTwo<ApprovalBean> response, int id) {
            mySponsoredAndCopytoMeView.hideLoading();
            if (response != null) {
                List<ApprovalBean> data = response.getData();
                // Any earlier empty or net-error view is removed before new data is shown.
                removeNetErrorOrEmplty(mySponsoredAndCopytoMeView);
                // Example: page 1 with 0 items shows the no-approval message, and page 1 with 10
                // items calls showFirstData. Page 2 always calls loadMoreData, even with an empty
                // list.
                if (pageNo == 1) {
                    if (data.size() == 0) {
                        mySponsoredAndCopytoMeView.showEmpty(BaseApplication.getInstance().getString(R.string.no_approval_text));
                    } else {
                        mySponsoredAndCopytoMeView.showFirstData(data);
                    }
                } else {
                    mySponsoredAndCopytoMeView.loadMoreData(data);
                }
            }
        }
    }
}
