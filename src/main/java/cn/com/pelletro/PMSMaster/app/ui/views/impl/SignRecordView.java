/*
 * Extends BaseView with three callbacks that each take a List of SignBean: showData, showFirstData
 * and loadMoreData.
 */
package cn.com.pelletro.PMSMaster.app.ui.views.impl;

import cn.com.pelletro.PMSMaster.app.modle.bean.SignBean;
import cn.com.pelletro.PMSMaster.app.ui.views.BaseView;

import java.util.List;

public interface SignRecordView extends BaseView {
    void showData(List<SignBean> data);
    void showFirstData(List<SignBean> data);
    void loadMoreData(List<SignBean> moreData);
}
