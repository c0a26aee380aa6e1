/*
 * Feeds a ViewPager from a caller's list that the adapter keeps itself, so the page count follows
 * that list's size.
 */
package cn.com.pelletro.PMSMaster.app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.com.pelletro.PMSMaster.app.ui.fragments.BaseFragment;

import java.util.List;

/**
 * Pager over a fixed list of fragments, one page each, in list order.
 */
public class WaitApprovalFtragmentPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;

    public WaitApprovalFtragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it holds no fragment for the page yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
