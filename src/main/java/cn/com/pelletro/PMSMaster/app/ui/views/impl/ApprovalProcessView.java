/*
 * Extends BaseView with showData for one ApprovalProcessBean, plus agreeResult and quitResult,
 * each reporting a boolean success flag.
 */
package cn.com.pelletro.PMSMaster.app.ui.views.impl;

import cn.com.pelletro.PMSMaster.app.modle.bean.ApprovalProcessBean;
import cn.com.pelletro.PMSMaster.app.ui.views.BaseView;

public interface ApprovalProcessView extends BaseView {
    void showData(ApprovalProcessBean data);
    void agreeResult(boolean isSuccess);
    void quitResult(boolean isSuccess);
}
