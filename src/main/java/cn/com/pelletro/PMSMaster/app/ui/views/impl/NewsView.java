/*
 * Extends BaseView with showType for a List of NewTypeBean, plus first-data and more-data
 * callbacks that each take a List of NewBean.
 */
package cn.com.pelletro.PMSMaster.app.ui.views.impl;

import cn.com.pelletro.PMSMaster.app.modle.bean.NewBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.NewTypeBean;
import cn.com.pelletro.PMSMaster.app.ui.views.BaseView;

import java.util.List;

public interface NewsView extends BaseView {
    void showType(List<NewTypeBean> newTypeBean);
    void showFirstData(List<NewBean> newBean);
    void loadMoreData(List<NewBean> newBean);
}
