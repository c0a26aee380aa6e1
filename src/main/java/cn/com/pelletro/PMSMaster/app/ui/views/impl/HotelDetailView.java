/*
 * Extends BaseView with one callback that delivers a single HotelDetailBean.
 */
package cn.com.pelletro.PMSMaster.app.ui.views.impl;

import cn.com.pelletro.PMSMaster.app.modle.bean.HotelDetailBean;
import cn.com.pelletro.PMSMaster.app.ui.views.BaseView;

public interface HotelDetailView extends BaseView{
    void showDetail(HotelDetailBean data);
}
