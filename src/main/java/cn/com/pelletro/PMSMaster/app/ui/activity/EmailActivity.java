/*
 * The mailbox: inbox and outbox pages of EmailFragment through EmailAdapter, compose in the title
 * bar, and an edit mode (select all, mark unread, delete) whose commands EmailAdapter hands to the
 * page shown. EmailFragment calls updateWriteEmailStatus, clickCancle and updateSelectCount, and
 * starts the detail screen through this activity, so its results land here.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.customviews.MyViewPager;
import cn.com.pelletro.PMSMaster.app.customviews.tablayout.CommonTabLayout;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.adapter.EmailAdapter;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.mylibrary.resourcelibrary.intent.StartIntentUtils;


public class EmailActivity extends BaseActivity {
    private String[] titles;
    private EmailAdapter emailAdapter;
    private MyViewPager viewPager;
    private CommonTabLayout tabLayout;
    private TextView tvSelectAll;
    private boolean isEdit;
    private boolean isSelectAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email);
        titles = new String[]{getString(R.string.inbox_text), getString(R.string.outbox_text)};
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);
        tvSelectAll = findViewById(R.id.tv_select_all);
        emailAdapter = new EmailAdapter(getSupportFragmentManager(), titles);
        viewPager.setAdapter(emailAdapter);
        tabLayout.setViewPager(viewPager, titles, 0, 0);
        for (int id : new int[]{R.id.tv_edit, R.id.tv_select_all, R.id.tv_sign_unread, R.id.tv_delete}) {
            findViewById(id).setOnClickListener(this);
        }
        mTvCancle.setText(R.string.cancle_text);
        mTvCancle.setOnClickListener(this);
    }

    @Override
    public void setTitle() {
        setTitleName(getString(R.string.email_text));
        mIv_title_back.setVisibility(View.VISIBLE);
        mTvTitleRight.setText(R.string.write_email_text);
        mTvTitleRight.setVisibility(View.VISIBLE);
        mTvTitleRight.setOnClickListener(this);
    }

    @Override
    protected View getLoadingTargetView() {
        return mFlContent;
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return null;
    }

    private String currentTitle() {
        return titles[viewPager.getCurrentItem()];
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                StartIntentUtils.startIntentUtilsFromResult(this, EmailWriteActivity.class, 1);
                break;
            case R.id.tv_edit:
                setEdit(true);
                emailAdapter.showSign(true, currentTitle(), false, true);
                break;
            case R.id.tv_cancle:
                clickCancle();
                break;
            case R.id.tv_select_all:
                isSelectAll = !isSelectAll;
                tvSelectAll.setText(isSelectAll ? "取消全选" : "全选");
                emailAdapter.showSign(true, currentTitle(), isSelectAll, false);
                break;
            case R.id.tv_sign_unread:
                emailAdapter.signUnreadOrDelete(currentTitle(), true);
                break;
            case R.id.tv_delete:
                emailAdapter.signUnreadOrDelete(currentTitle(), false);
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    private void setEdit(boolean edit) {
        isEdit = edit;
        isSelectAll = false;
        tvSelectAll.setText("全选");
        viewPager.setScroll(!edit);
        findViewById(R.id.ll_email_tabs).setVisibility(edit ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_edit_bar).setVisibility(edit ? View.VISIBLE : View.GONE);
        mIv_title_back.setVisibility(edit ? View.GONE : View.VISIBLE);
        mTvCancle.setVisibility(edit ? View.VISIBLE : View.GONE);
        if (!edit) {
            setTitleName(getString(R.string.email_text));
        }
    }

    /**
     * Enables compose outside edit mode and hides it during edit mode.
     */
    public void updateWriteEmailStatus(boolean enable) {
        mTvTitleRight.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /**
     * Ends edit mode: the page drops its selection and hides the marks.
     */
    public void clickCancle() {
        setEdit(false);
        emailAdapter.showSign(false, currentTitle(), false, false);
    }

    public void updateSelectCount(int count) {
        if (isEdit) {
            setTitleName("已选择" + count + "封");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 0 && resultCode == 1 && data.getBooleanExtra("isRefreshEmail", false)) {
            // From EmailDetailActivity after a reply or forward was sent: reload every page.
            emailAdapter.outReload("");
        } else if (requestCode == 0 && resultCode == 1) {
            // From EmailDetailActivity: reload that box and its unread count.
            emailAdapter.getUnreadCount(data.getStringExtra("title"));
        } else if (resultCode == 2 && data.getBooleanExtra("sendSuccess", false)) {
            // From EmailWriteActivity: an empty title reloads every page.
            emailAdapter.outReload("");
        }
    }
}
