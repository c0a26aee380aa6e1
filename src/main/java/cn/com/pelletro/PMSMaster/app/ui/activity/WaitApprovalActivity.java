/*
 * Hosts a two-page approval screen in which a pager and a radio group stay in step: one page lists
 * items waiting for approval and the other lists items already approved. Both pages are
 * ApprovalFragment instances, built in initFragments and told apart by a title string. The pager's
 * page-selected callback checks the radio button at the same index, and checking a button moves
 * the pager and restyles both tabs. updateTitleCount receives counts from the fragments and writes
 * them into the tab labels; for the waiting tab it also publishes the count on the default
 * EventBus and sets it as the activity result. A refresh result from a child screen makes both
 * fragments reload.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.customviews.MyViewPager;
import cn.com.pelletro.PMSMaster.app.modle.bean.EventBeanAboutUnReadCount;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.adapter.WaitApprovalFtragmentPagerAdapter;
import cn.com.pelletro.PMSMaster.app.ui.fragments.ApprovalFragment;
import cn.com.pelletro.PMSMaster.app.ui.fragments.BaseFragment;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WaitApprovalActivity extends BaseActivity {

    @BindView(R.id.viewPager_wait_approval)
    MyViewPager viewPagerWaitApproval;
    @BindView(R.id.rb_wait_approval)
    RadioButton rbWaitApproval;
    @BindView(R.id.rb_already_approval)
    RadioButton rbAlreadyApproval;
    @BindView(R.id.rg)
    RadioGroup rg;
    WaitApprovalFtragmentPagerAdapter waitApprovalFtragmentPagerAdapter;
    /**
     * Order matters: index 0 is the waiting page and index 1 the approved page, matching the radio
     * order in rg, the setCurrentItem targets and the reloads in onActivityResult.
     */
    List<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_approval);
        // Binding has to happen after setContentView and before initView, because initView uses
        // the bound pager and radio views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The list has to be filled before the adapter is built, because the adapter receives this
        // same list.
        initFragments();
        waitApprovalFtragmentPagerAdapter = new WaitApprovalFtragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPagerWaitApproval.setAdapter(waitApprovalFtragmentPagerAdapter);
        viewPagerWaitApproval.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((RadioButton) (rg.getChildAt(position))).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                // Only the newly checked button restyles the tabs. The pager switch passes false,
                // so the page changes without a smooth scroll.
                if (rb.isChecked()) {
                    switch (checkedId) {
                        case R.id.rb_wait_approval:
                            viewPagerWaitApproval.setCurrentItem(0, false);
                            tabDefualt(getString(R.string.alread_approval));
                            tabSelect(getString(R.string.wait_approval));
                            break;
                        case R.id.rb_already_approval:
                            viewPagerWaitApproval.setCurrentItem(1, false);


                            tabDefualt(getString(R.string.wait_approval));
                            tabSelect(getString(R.string.alread_approval));
                            break;
                        default:
                            break;
                    }


                }
            }
        });

    }

    /**
     * Gives a tab its unselected look: 13px-design text size, item text colour and no compound
     * drawable. A name that matches neither tab string changes nothing.
     */
    private void tabDefualt(String name) {
        if (getString(R.string.wait_approval).equals(name)) {
            rbWaitApproval.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.text_design_13px));

            rbWaitApproval.setTextColor(getResources().getColor(R.color.color_tv_application_item));
            rbWaitApproval.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }

        if (getString(R.string.alread_approval).equals(name)) {
            rbAlreadyApproval.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.text_design_13px));

            rbAlreadyApproval.setTextColor(getResources().getColor(R.color.color_tv_application_item));

            rbAlreadyApproval.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }

    }

    /**
     * Gives a tab its selected look: 14px-design text size, highlight colour and the approval_tab
     * drawable below the text. Callers clear the other tab first with tabDefualt.
     */
    private void tabSelect(String name) {
        if (getString(R.string.wait_approval).equals(name)) {
            rbWaitApproval.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.text_design_14px));


            rbWaitApproval.setTextColor(getResources().getColor(R.color.color_indentify_text));
            Drawable drawable = getResources().getDrawable(R.drawable.approval_tab);
            rbWaitApproval.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, drawable);

        }

        if (getString(R.string.alread_approval).equals(name)) {
            rbAlreadyApproval.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.text_design_14px));

            rbAlreadyApproval.setTextColor(getResources().getColor(R.color.color_indentify_text));
            Drawable drawable = getResources().getDrawable(R.drawable.approval_tab);
            rbAlreadyApproval.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, drawable);
        }

    }

    private void initFragments() {

        // Each fragment gets the tab's title string, and the same string later identifies it in
        // updateTitleCount.
        ApprovalFragment waitapprovalFragment = ApprovalFragment.newInstance(getString(R.string.wait_approval));

        ApprovalFragment alreadapprovalFragment = ApprovalFragment.newInstance(getString(R.string.alread_approval));
        fragments.add(waitapprovalFragment);
        fragments.add(alreadapprovalFragment);

    }

    @Override
    public void setTitle() {
        setTitleName(getString(R.string.my_approval_text));
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return null;
    }

    /**
     * A title equal to the waiting-approval string updates the waiting tab label; every other
     * title updates the approved tab. For example, a count of 5 for the waiting title ends the
     * label with "(5)". The same count is posted as an EventBeanAboutUnReadCount named by
     * approval_text, and it is set as result code 1 under the "count" extra so the caller can read
     * it.
     */
    public void updateTitleCount(int count, String title) {
        if (getString(R.string.wait_approval).equals(title)) {
            rbWaitApproval.setText("待我审批的(" + count + ")");


            EventBeanAboutUnReadCount eventBeanAboutUnReadCount = new EventBeanAboutUnReadCount();
            eventBeanAboutUnReadCount.setName(getString(R.string.approval_text));
            eventBeanAboutUnReadCount.setCount(count);
            EventBus.getDefault().post(eventBeanAboutUnReadCount);
            Intent intent = new Intent();
            intent.putExtra("count", count);
            setResult(1, intent);
        } else {
            rbAlreadyApproval.setText("我已审批的(" + count + ")");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with non-null data is handled. Both pages reload when the "refresh"
        // extra is true, and the call to super always runs afterwards.
        if (requestCode == 0 && null != data) {
            boolean refresh = data.getBooleanExtra("refresh", false);
            if (refresh) {
                fragments.get(0).initData();
                fragments.get(1).initData();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
