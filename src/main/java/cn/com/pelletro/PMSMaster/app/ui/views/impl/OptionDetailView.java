/*
 * Declares no members of its own, so everything comes from BaseView.
 */
package cn.com.pelletro.PMSMaster.app.ui.views.impl;

import cn.com.pelletro.PMSMaster.app.ui.views.BaseView;

public interface OptionDetailView extends BaseView {
}
