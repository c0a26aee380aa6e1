/*
 * Extends BaseView with two callbacks, loadData and loadMoreData, each taking a List of
 * ActiviBean.
 */
package cn.com.pelletro.PMSMaster.app.ui.views.impl;

import cn.com.pelletro.PMSMaster.app.modle.bean.ActiviBean;
import cn.com.pelletro.PMSMaster.app.ui.views.BaseView;

import java.util.List;

public interface ActiviView extends BaseView {
    void loadData(List<ActiviBean> data);
    void loadMoreData(List<ActiviBean> data);
}
