/*
 * Extends BaseView with one callback that delivers a List of LeaseBean.
 */
package cn.com.pelletro.PMSMaster.app.ui.views.impl;

import cn.com.pelletro.PMSMaster.app.modle.bean.LeaseBean;
import cn.com.pelletro.PMSMaster.app.ui.views.BaseView;

import java.util.List;

public interface LeaseView extends BaseView {
    void showData(List<LeaseBean> data);
}
