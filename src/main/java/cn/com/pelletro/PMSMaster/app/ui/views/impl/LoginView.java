/*
 * Extends BaseView with login callbacks for user info, success in two forms, failure, a countdown
 * toggle, a PMS permission check result and an organ-version check result.
 */
package cn.com.pelletro.PMSMaster.app.ui.views.impl;

import cn.com.pelletro.PMSMaster.app.modle.bean.ContackerDetailBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.LoginBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.LoginBeanTwo;
import cn.com.pelletro.PMSMaster.app.ui.views.BaseView;

public interface LoginView extends BaseView {
    void showUserInfo(ContackerDetailBean data);

    void loginSucess(LoginBean data);
    /**
     * loginSucess is overloaded. One form takes a LoginBean, the other a LoginBeanTwo plus
     * isCheckPermission, and implementers must supply both.
     */
    void loginSucess(LoginBeanTwo data,boolean isCheckPermission);

    void loginFail();

    /**
     * isShow starts the countdown when true and stops it when false.
     */
    void showCountDown(boolean isShow);

    void checkPmsPowerResult(boolean isPass);

    void checkOrganVersionResult(boolean isPass,boolean isFirstRequest);
}
