/*
 * Extends BaseView with one callback that delivers a single AchievementBean.
 */
package cn.com.pelletro.PMSMaster.app.ui.views.impl;

import cn.com.pelletro.PMSMaster.app.modle.bean.AchievementBean;
import cn.com.pelletro.PMSMaster.app.ui.views.BaseView;

public interface AchievementTableView extends BaseView {
    void showData(AchievementBean data);
}
