/*
 * Serves one OptionFragment per title and pushes refreshes to live pages through
 * notifyDataSetChanged. refrechItem stores a Bundle and refreshData sets a flag. getItemPosition,
 * called for each attached page, then calls notifyItem on the page whose tab name matches the
 * bundle's tabname, or calls notifyData on every page. The position comes from the superclass,
 * which keeps pages in place.
 */
package cn.com.pelletro.PMSMaster.app.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import cn.com.pelletro.PMSMaster.app.ui.fragments.OptionFragment;

public class OptionPagerAdapter extends FragmentPagerAdapter {
    /**
     * 是否刷新内部数据
     */
    private boolean isRefreshInnerItem = false;
    /**
     * 是否刷新所有数据
     */
    private boolean isRefreshAllData = false;
    String[] titles;
    private Bundle mBundle;

    /**
     * Leaves titles null, and getCount and getItem read it, so with this form titles must be
     * assigned before the pager uses the adapter.
     */
    public OptionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public OptionPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return OptionFragment.newInstance(titles[position]);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(Object object) {
        // The cast requires every attached page to be an OptionFragment.
        OptionFragment optionFragment = (OptionFragment) object;
        int position = 0;
        if (isRefreshInnerItem) {
            // Needs the bundle stored by refrechItem; the page's tab name is compared with the
            // bundle's "tabname" entry.
            if (optionFragment.getTabname().equals(mBundle.get("tabname"))) {
                optionFragment.notifyItem(mBundle);
            }

        }
        // The two flags are set as a pair by the two refresh methods. Both start false, so a plain
        // notifyDataSetChanged notifies no page.
        if (isRefreshAllData) {
            optionFragment.notifyData();
            position = super.getItemPosition(object);
        } else {
            position = super.getItemPosition(object);
        }
        return position;
    }


    /**
     * 刷新item
     */
    public void refrechItem(Bundle bundle) {
        // The bundle stays stored after the refresh and is reused by any later call with
        // isRefreshInnerItem still set.
        mBundle = bundle;
        isRefreshAllData = false;
        isRefreshInnerItem = true;
        notifyDataSetChanged();

    }

    /**
     * 刷新所有的数据
     */
    public void refreshData() {
        isRefreshInnerItem = false;
        isRefreshAllData = true;
        this.notifyDataSetChanged();
    }

}
