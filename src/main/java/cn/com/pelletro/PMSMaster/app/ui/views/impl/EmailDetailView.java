/*
 * Extends BaseView with showData for one EmailDetailBean, plus two argument-free callbacks,
 * signUnreadUpdate and deleUpdate.
 */
package cn.com.pelletro.PMSMaster.app.ui.views.impl;

import cn.com.pelletro.PMSMaster.app.modle.bean.EmailDetailBean;
import cn.com.pelletro.PMSMaster.app.ui.views.BaseView;

public interface EmailDetailView extends BaseView {
    void showData(EmailDetailBean data);

    void signUnreadUpdate();
    void deleUpdate();
}
