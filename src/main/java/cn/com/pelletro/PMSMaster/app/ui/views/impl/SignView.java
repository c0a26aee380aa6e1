/*
 * Extends BaseView with one callback that reports a boolean sign result.
 */
package cn.com.pelletro.PMSMaster.app.ui.views.impl;

import cn.com.pelletro.PMSMaster.app.ui.views.BaseView;

public interface SignView extends BaseView {
    void signResult(boolean isSuccess);
}
