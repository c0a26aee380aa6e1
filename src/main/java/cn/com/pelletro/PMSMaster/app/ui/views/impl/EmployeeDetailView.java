/*
 * Extends BaseView with two separate callbacks: showData takes a ContackerDetailBean, and
 * showFriendData takes the nested LoginBeanTwo.ChatBean type.
 */
package cn.com.pelletro.PMSMaster.app.ui.views.impl;

import cn.com.pelletro.PMSMaster.app.modle.bean.ContackerDetailBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.LoginBeanTwo;
import cn.com.pelletro.PMSMaster.app.ui.views.BaseView;

public interface EmployeeDetailView extends BaseView {
    void showData(ContackerDetailBean data);
    void showFriendData(LoginBeanTwo.ChatBean data);
}
