/*
 * Extends BaseView with one callback that delivers a single NewDtailBean.
 */
package cn.com.pelletro.PMSMaster.app.ui.views.impl;

import cn.com.pelletro.PMSMaster.app.modle.bean.NewDtailBean;
import cn.com.pelletro.PMSMaster.app.ui.views.BaseView;

public interface NewDtailView extends BaseView {
    void showData(NewDtailBean data);
}
