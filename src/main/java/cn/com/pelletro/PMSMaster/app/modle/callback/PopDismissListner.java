/*
 * A callback that takes the dismissed HouseStatusPop, so one listener can tell popups apart.
 */
package cn.com.pelletro.PMSMaster.app.modle.callback;

import cn.com.pelletro.PMSMaster.app.customviews.pop.HouseStatusPop;

public interface PopDismissListner {
    public void disMiss(HouseStatusPop pop);
}
