/*
 * Extends BaseView with showType for a List of ApplyTypeBean and commitResult with a boolean
 * success flag.
 */
package cn.com.pelletro.PMSMaster.app.ui.views.impl;

import cn.com.pelletro.PMSMaster.app.modle.bean.ApplyTypeBean;
import cn.com.pelletro.PMSMaster.app.ui.views.BaseView;

import java.util.List;

public interface CommonApprovalView extends BaseView {
    void showType(List<ApplyTypeBean> data);
    void commitResult(boolean isSuccess);
}
