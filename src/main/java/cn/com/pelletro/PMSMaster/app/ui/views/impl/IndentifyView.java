/*
 * Extends BaseView with user-info, success, failure, countdown and organ-version-result callbacks.
 * Three of them share signatures with LoginView's callbacks.
 */
package cn.com.pelletro.PMSMaster.app.ui.views.impl;

import cn.com.pelletro.PMSMaster.app.modle.bean.ContackerDetailBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.LoginBeanTwo;
import cn.com.pelletro.PMSMaster.app.ui.views.BaseView;

public interface IndentifyView extends BaseView {
    void showUserInfo(ContackerDetailBean data);
    void indentifySuccess(LoginBeanTwo data);
    void indentifyFail();
    void showCountDown(boolean isShow);
    /**
     * isFirstRequest passes back the flag given to checkOrganVersion.
     */
    void checkOrganVersionResult(boolean isPass,boolean isFirstRequest);
}
