/*
 * Extends BaseView with first-data and more-data callbacks, each taking a List of QuestionBean.
 */
package cn.com.pelletro.PMSMaster.app.ui.views.impl;

import cn.com.pelletro.PMSMaster.app.modle.bean.QuestionBean;
import cn.com.pelletro.PMSMaster.app.ui.views.BaseView;

import java.util.List;

public interface QuestionView extends BaseView {
    void showFirstData(List<QuestionBean> questionBean);
    void loadMoreData(List<QuestionBean> questionMoreBean);
}
