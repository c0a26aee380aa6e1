/*
 * Extends BaseView with two separate callbacks, refreshListData and loadMoreData, each taking a
 * List of NoticeBean.
 */
package cn.com.pelletro.PMSMaster.app.ui.views.impl;

import cn.com.pelletro.PMSMaster.app.modle.bean.NoticeBean;
import cn.com.pelletro.PMSMaster.app.ui.views.BaseView;

import java.util.List;

public interface NoticeView extends BaseView {
    void refreshListData(List<NoticeBean> data);
    void loadMoreData(List<NoticeBean> data);
}
