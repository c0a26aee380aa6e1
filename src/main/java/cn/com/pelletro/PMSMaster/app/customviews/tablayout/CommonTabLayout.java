/*
 * Builds a horizontal row of equal-width TextView tabs from a list of CustomTabEntity items and
 * restyles them whenever the current index changes. setTabData replaces the children and reapplies
 * the stored index through setCurrentTab, which only recolours existing children and never calls
 * the listener. A click on another tab runs setCurrentTab before onTabSelect, while a click on the
 * current one only calls onTabReselect. setViewPager wires both directions, and because
 * setCurrentTab stays silent, a page change cannot loop back into the pager.
 */
package cn.com.pelletro.PMSMaster.app.customviews.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.pelletro.PMSMaster.app.customviews.tablayout.listener.CustomTabEntity;
import cn.com.pelletro.PMSMaster.app.customviews.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A row of bottom tabs, each an icon above its title; the current tab shows its selected icon
 * and colour.
 */
public class CommonTabLayout extends LinearLayout {
    /**
     * Read by child position in setCurrentTab, so it must hold one entry per child; setTabData
     * keeps the two in step.
     */
    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    private OnTabSelectListener listener;
    /**
     * Kept across setTabData calls and not range-checked: with 2 new tabs and a stored index of 3,
     * no tab looks selected.
     */
    private int currentTab;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabData) {
        tabs = tabData;
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(tabs.get(i).getTabTitle());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == currentTab) {
                        if (listener != null) {
                            listener.onTabReselect(position);
                        }
                    } else {
                        // Restyling first means the listener already sees the new index from
                        // getCurrentTab.
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly, for example four tabs in 1080 px get
            // 270 px each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentTab(currentTab);
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? Color.parseColor("#1E88E5") : Color.parseColor("#666666"));
            // The second argument is the top drawable, so the icon sits above the title; 0 means
            // no drawable on that side.
            tab.setCompoundDrawablesWithIntrinsicBounds(0, selected ? tabs.get(i).getTabSelectedIcon()
                    : tabs.get(i).getTabUnselectedIcon(), 0, 0);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Makes one tab per title and keeps the tabs and the pager on the same page.
     */
    public void setViewPager(final ViewPager pager, String[] titles, int selectedIcon, int unselectedIcon) {
        ArrayList<CustomTabEntity> data = new ArrayList<>();
        for (String title : titles) {
            data.add(new TabEntity(title, selectedIcon, unselectedIcon));
        }
        setTabData(data);
        setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // false jumps to the page without the scroll animation.
                pager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
            }
        });
    }
}
