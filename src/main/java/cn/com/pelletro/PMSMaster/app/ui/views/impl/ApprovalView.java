/*
 * Extends BaseView with one callback that carries an integer approval count.
 */
package cn.com.pelletro.PMSMaster.app.ui.views.impl;

import cn.com.pelletro.PMSMaster.app.ui.views.BaseView;

public interface ApprovalView extends BaseView {
    void showApproval(int approvalCount);
}
