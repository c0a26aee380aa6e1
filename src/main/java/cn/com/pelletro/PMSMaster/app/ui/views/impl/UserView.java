/*
 * Extends BaseView with an unbind callback that reports a boolean success flag.
 */
package cn.com.pelletro.PMSMaster.app.ui.views.impl;

import cn.com.pelletro.PMSMaster.app.ui.views.BaseView;

public interface UserView extends BaseView {
    void unbind(boolean isSuccess);
}
