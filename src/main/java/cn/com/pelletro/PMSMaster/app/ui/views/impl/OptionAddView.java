/*
 * Extends BaseView with showClassfy for a List of OptionClassfyBean, upPicComplete carrying a List
 * of String, and submitComplete with a boolean flag.
 */
package cn.com.pelletro.PMSMaster.app.ui.views.impl;

import cn.com.pelletro.PMSMaster.app.modle.bean.OptionClassfyBean;
import cn.com.pelletro.PMSMaster.app.ui.views.BaseView;

import java.util.List;

public interface OptionAddView extends BaseView {
    void showClassfy(List<OptionClassfyBean> data);
    void upPicComplete(List<String> data);
    void submitComplete(boolean isComplete);
}
