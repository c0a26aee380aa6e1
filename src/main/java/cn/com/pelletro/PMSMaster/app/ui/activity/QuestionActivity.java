/*
 * Questionnaires: tabs 全部 / 进行中 / 已结束, one QuestionFragment each.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.customviews.tablayout.CommonTabLayout;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.fragments.QuestionFragment;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;


/**
 * The screen has no presenter (getPresentImpl gives null) and no click handling of its own. All
 * content comes from the three fragments.
 */
public class QuestionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);
        // The array is final so the anonymous adapter can read it. Each tab's title is also the
        // argument its QuestionFragment is created with.
        final String[] titles = {"全部", "进行中", "已结束"};
        ViewPager viewPager = findViewById(R.id.view_pager);
        CommonTabLayout tabLayout = findViewById(R.id.tab_layout);
        // FragmentPagerAdapter calls getItem only when the fragment manager does not already hold
        // that position's fragment. No offscreen limit is set, so the default of one neighbour
        // page stays attached.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // position runs from 0 to getCount()-1, so it always indexes titles within range.
                return QuestionFragment.newInstance(titles[position]);
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
        // It passes the same titles and two zeros as MyOptionActivity does, so both screens set up
        // their tabs alike.
        tabLayout.setViewPager(viewPager, titles, 0, 0);
    }

    @Override
    public void setTitle() {
        setTitleName("问卷调查");
        mIv_title_back.setVisibility(View.VISIBLE);
    }

    @Override
    protected View getLoadingTargetView() {
        return mFlContent;
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return null;
    }
}
