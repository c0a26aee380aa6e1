/*
 * Receives the position of a tab when it is selected and when it is reselected.
 */
package cn.com.pelletro.PMSMaster.app.customviews.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);

}
