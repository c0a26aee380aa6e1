/*
 * Contract a popup implements to hand over its inflated layout and the view that carries its entry
 * and exit animations.
 */
package cn.com.pelletro.PMSMaster.app.customviews.pop.basePop;

import android.view.View;

public interface BasePopup {

	/**
	 * 获得popuWindow的布局View
	 */
	public View getPopupView();

	/**
	 * 获得在popWindow上需要应用进入动画或者退出动画的View
	 */
	public View getAnimaView();

}
