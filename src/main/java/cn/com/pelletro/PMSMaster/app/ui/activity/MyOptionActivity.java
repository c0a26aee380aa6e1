/*
 * My feedback: tabs 全部 / 未处理 / 已处理 of OptionFragment through OptionPagerAdapter, and an add
 * action in the title bar. OptionFragment opens OptionDetailActivity (request 1) through this
 * activity; its result updates that row. OptionAddActivity (request 2) asks for a full reload.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.customviews.tablayout.CommonTabLayout;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.adapter.OptionPagerAdapter;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.MyOptionView;
import cn.com.pelletro.mylibrary.resourcelibrary.intent.StartIntentUtils;


/**
 * The activity has no presenter of its own (getPresentImpl gives null). Its only state is the
 * pager adapter, which onActivityResult uses to pass results from child screens on to the tab
 * pages.
 */
public class MyOptionActivity extends BaseActivity implements MyOptionView {
    private OptionPagerAdapter optionPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);
        // This one array feeds both the adapter and the tab layout, so its order decides which
        // page each tab shows.
        String[] titles = {"全部", "未处理", "已处理"};
        ViewPager viewPager = findViewById(R.id.view_pager);
        CommonTabLayout tabLayout = findViewById(R.id.tab_layout);
        optionPagerAdapter = new OptionPagerAdapter(getSupportFragmentManager(), titles);
        // All three pages stay attached, so a refresh reaches each of them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(optionPagerAdapter);
        tabLayout.setViewPager(viewPager, titles, 0, 0);
    }

    @Override
    public void setTitle() {
        setTitleName(getString(R.string.option_feedback));
        mIv_title_back.setVisibility(View.VISIBLE);
        mTvTitleRight.setText("新增");
        mTvTitleRight.setVisibility(View.VISIBLE);
        // Clicks on the right title text come back to onClick below, where they open the add
        // screen.
        mTvTitleRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_title_right) {
            // Request code 2 is the value onActivityResult checks to decide on a full reload, so
            // the two must stay in step.
            StartIntentUtils.startIntentUtilsFromResult(this, OptionAddActivity.class, 2);
        } else {
            // Any other id, such as the back arrow, goes to BaseActivity's handling.
            super.onClick(view);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return mFlContent;
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that carries no intent changes nothing. resultCode is never checked, so only
        // the presence of data counts.
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            // Request 1 hands the returned extras to refrechItem, which updates one row instead of
            // reloading every page.
            optionPagerAdapter.refrechItem(data.getExtras());
        } else if (requestCode == 2 && data.getBooleanExtra("isRefresh", false)) {
            optionPagerAdapter.refreshData();
        }
    }
}
