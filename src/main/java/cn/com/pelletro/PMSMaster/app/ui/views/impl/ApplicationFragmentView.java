/*
 * Extends BaseView with two integer unread-count callbacks, one for approvals and one for email,
 * plus loadData for a List of BannerBean.
 */
package cn.com.pelletro.PMSMaster.app.ui.views.impl;

import cn.com.pelletro.PMSMaster.app.modle.bean.BannerBean;
import cn.com.pelletro.PMSMaster.app.ui.views.BaseView;

import java.util.List;

public interface ApplicationFragmentView extends BaseView {
    void showApprovalUnReadCount(int approvalCount);
    void showEmailUnReadCount(int emailCount);
    void loadData(List<BannerBean> bannerBeanList);
}
