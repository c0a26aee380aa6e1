/*
 * Extends BaseView with one callback that receives two EmployeeDetailBean lists in a single call:
 * dataAll and likedBean.
 */
package cn.com.pelletro.PMSMaster.app.ui.views.impl;

import cn.com.pelletro.PMSMaster.app.modle.bean.EmployeeDetailBean;
import cn.com.pelletro.PMSMaster.app.ui.views.BaseView;

import java.util.List;

public interface ContackView extends BaseView {
    void showData(List<EmployeeDetailBean> dataAll, List<EmployeeDetailBean> likedBean);
}
