/*
 * Adds no members, so implementers get only BaseView's callbacks.
 */
package cn.com.pelletro.PMSMaster.app.ui.views.impl;

import cn.com.pelletro.PMSMaster.app.ui.views.BaseView;

public interface MyOptionView extends BaseView {
}
