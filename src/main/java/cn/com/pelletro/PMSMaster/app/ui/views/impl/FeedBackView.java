/*
 * Extends BaseView with a single loadData callback that takes a List of FeedBackBean.
 */
package cn.com.pelletro.PMSMaster.app.ui.views.impl;

import cn.com.pelletro.PMSMaster.app.modle.bean.FeedBackBean;
import cn.com.pelletro.PMSMaster.app.ui.views.BaseView;

import java.util.List;

public interface FeedBackView extends BaseView {
    void loadData(List<FeedBackBean> list);
}
