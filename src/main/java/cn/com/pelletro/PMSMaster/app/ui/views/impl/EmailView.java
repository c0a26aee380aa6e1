/*
 * Extends BaseView with an unread-count callback and with first-data and more-data callbacks for
 * EmailBean lists. It also declares the same two argument-free update callbacks as
 * EmailDetailView.
 */
package cn.com.pelletro.PMSMaster.app.ui.views.impl;

import cn.com.pelletro.PMSMaster.app.modle.bean.EmailBean;
import cn.com.pelletro.PMSMaster.app.ui.views.BaseView;

import java.util.List;

public interface EmailView extends BaseView {
    void showUnreadCount(int unReadCount);
    void showFirstData(List<EmailBean> data);
    void loadMoreData(List<EmailBean> moreData);
    void signUnreadUpdate();
    void deleUpdate();
}
