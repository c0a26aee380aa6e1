/*
 * Extends BaseView with one callback that passes a float progress value.
 */
package cn.com.pelletro.PMSMaster.app.ui.views.impl;

import cn.com.pelletro.PMSMaster.app.ui.views.BaseView;

public interface NoticeDetailView extends BaseView {
    void updateProgress(float progress);

}
