package cn.com.pelletro.PMSMaster.app.ui.views.impl;

import cn.com.pelletro.PMSMaster.app.modle.bean.ApprovalBean;
import cn.com.pelletro.PMSMaster.app.ui.views.BaseView;

import java.util.List;

/**
 * Pending approvals view with first-page, next-page and count callbacks.
 */
public interface ApprovalWaitView extends BaseView {
    void showFirstData(List<ApprovalBean> data);
    void loadMoreData(List<ApprovalBean> data);
    /**
     * The count arrives together with the title of the tab it belongs to.
     */
    void showCount(int approvalCount,String title);
}
