/*
 * Extends BaseView with first-data and more-data callbacks taking ApprovalBean lists, the same
 * pair that ApprovalWaitView declares.
 */
package cn.com.pelletro.PMSMaster.app.ui.views.impl;

import cn.com.pelletro.PMSMaster.app.modle.bean.ApprovalBean;
import cn.com.pelletro.PMSMaster.app.ui.views.BaseView;

import java.util.List;

public interface MySponsoredAndCopytoMeView extends BaseView {
    void showFirstData(List<ApprovalBean> data);
    void loadMoreData(List<ApprovalBean> data);
}
