/*
 * Extends BaseView with one callback that reports as a boolean whether sending succeeded.
 */
package cn.com.pelletro.PMSMaster.app.ui.views.impl;

import cn.com.pelletro.PMSMaster.app.ui.views.BaseView;

public interface EmailWriteView extends BaseView {
    void sendResult(boolean isSuccess);
}
