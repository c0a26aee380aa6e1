/*
 * Gives each tab its title and two drawable resource ids, one for the selected state and one for
 * the unselected state.
 */
package cn.com.pelletro.PMSMaster.app.customviews.tablayout.listener;

import android.support.annotation.DrawableRes;

/**
 * 用于tab的title
 */

public interface CustomTabEntity {

    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
