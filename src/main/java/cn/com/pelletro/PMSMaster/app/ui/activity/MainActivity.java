package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.customviews.MyViewPager;
import cn.com.pelletro.PMSMaster.app.customviews.tablayout.CommonTabLayout;
import cn.com.pelletro.PMSMaster.app.modle.bean.ApplicationItemBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.BannerBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.EventBeanAboutUnReadCount;
import cn.com.pelletro.PMSMaster.app.modle.bean.LoginBeanTwo;
import cn.com.pelletro.PMSMaster.app.modle.bean.LoginExceptionBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.MessageGeTui;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.Control;
import cn.com.pelletro.PMSMaster.app.ui.adapter.ApplicationContenAdapter;
import cn.com.pelletro.PMSMaster.app.ui.chat.ChatActivity;
import cn.com.pelletro.PMSMaster.app.ui.fragments.ApplicationFragment;
import cn.com.pelletro.PMSMaster.app.ui.fragments.ContackFragment;
import cn.com.pelletro.PMSMaster.app.ui.fragments.UserFragment;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.present.impl.ApplicationFragmentPresentImpl;
import cn.com.pelletro.PMSMaster.app.ui.present.impl.MainPresentImpl;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.ApplicationFragmentView;
import cn.com.pelletro.PMSMaster.util.Contants;
import cn.com.pelletro.PMSMaster.util.GeTuiIntent;
import cn.com.pelletro.mylibrary.resourcelibrary.intent.StartIntentUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen after login: the tabs home (ApplicationFragment), contacts (ContackFragment,
 * index 1) and me (UserFragment), and above the home tab the office entries with their unread
 * badges for office users. It routes a push message or a chat request handed on from login, and
 * answers an expired session by returning to the login form.
 */
public class MainActivity extends BaseActivity implements ApplicationFragmentView {
    private MyViewPager vpMain;
    private RecyclerView rvOffice;
    private ApplicationContenAdapter officeAdapter;
    private MainPresentImpl mainPresent;
    private ApplicationFragmentPresentImpl countPresent;
    private final String[] tabTitles = {"工作台", "通讯录", "我的"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginBeanTwo loginBean = (LoginBeanTwo) getIntent().getSerializableExtra("loginbean");
        Contants.currentUserType = loginBean.getType();
        Contants.isLoginActivity = false;
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        initTabs();
        initOffice();
        mainPresent = new MainPresentImpl();
        countPresent = new ApplicationFragmentPresentImpl(this);
        if (Contants.currentUserType != 2) {
            mainPresent.registChater(loginBean.getUser().getOa_id());
        }
        mainPresent.updateGetuiCid();
        route(getIntent());
    }

    private void initTabs() {
        vpMain = findViewById(R.id.vp_main);
        CommonTabLayout tlMain = findViewById(R.id.tl_main);
        Bundle contackBundle = new Bundle();
        contackBundle.putParcelableArrayList("selectkey", new ArrayList<>());
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(ApplicationFragment.newInstance());
        fragments.add(ContackFragment.newInstance(contackBundle));
        fragments.add(UserFragment.newInstance(getIntent().getExtras()));
        vpMain.setOffscreenPageLimit(fragments.size());
        vpMain.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        tlMain.setViewPager(vpMain, tabTitles, R.drawable.tab_icon_select, R.drawable.tab_icon_unselect);
        vpMain.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTitleName(tabTitles[position]);
                rvOffice.setVisibility(position == 0 && Contants.currentUserType != 2 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * The office entries: mail and approvals with their unread counts, news, sign-in and its
     * history. Hotel-only users have none.
     */
    private void initOffice() {
        rvOffice = findViewById(R.id.rv_office);
        if (Contants.currentUserType == 2) {
            rvOffice.setVisibility(View.GONE);
            return;
        }
        final Class<?>[] screens = {EmailActivity.class, ApprovalActivity.class, NewsActivity.class,
                SignActivity.class, SignRecordActivity.class};
        String[] names = {getString(R.string.email_text), getString(R.string.approval_text),
                getString(R.string.new_text), "签到", getString(R.string.sign_history)};
        int[] icons = {R.drawable.office_email, R.drawable.office_approval, R.drawable.office_news,
                R.drawable.office_sign, R.drawable.office_sign_record};
        List<ApplicationItemBean> items = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            ApplicationItemBean item = new ApplicationItemBean();
            item.setItemNuber(i);
            item.setItemName(names[i]);
            item.setDrawableId(icons[i]);
            items.add(item);
        }
        officeAdapter = new ApplicationContenAdapter();
        rvOffice.setLayoutManager(new GridLayoutManager(this, names.length));
        rvOffice.setAdapter(officeAdapter);
        officeAdapter.setNewData(items);
        rvOffice.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                StartIntentUtils.startIntentUtils(MainActivity.this, screens[position]);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Contants.currentUserType != 2) {
            countPresent.loadEmailunReadCount();
            countPresent.loadApprovalunReadCount();
        }
    }

    /**
     * Opens the mail, approval or news item of a push message, or the chat a notification asked for.
     */
    private void route(Intent intent) {
        MessageGeTui message = (MessageGeTui) intent.getSerializableExtra("modlegetui");
        if (message != null) {
            if (MessageGeTui.TYPE_EMAIL.equals(message.getType())) {
                startActivity(GeTuiIntent.setEmailIntent(this, message));
            } else if (MessageGeTui.TYPE_APPROVAL.equals(message.getType())) {
                startActivity(GeTuiIntent.setApprovalIntent(this, message));
            } else {
                startActivity(GeTuiIntent.setNewDetailIntent(this, message));
            }
        }
        String userId = intent.getStringExtra("userId");
        if (!TextUtils.isEmpty(userId)) {
            Bundle bundle = new Bundle();
            bundle.putString("userId", userId);
            bundle.putString("friendname", intent.getStringExtra("friendname"));
            StartIntentUtils.startIntentUtils(this, ChatActivity.class, bundle);
        }
    }

    public int getCurrentItem() {
        return vpMain.getCurrentItem();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginException(LoginExceptionBean bean) {
        // Each request refused with nologin posts one; the first has already closed this screen.
        if (!isFinishing()) {
            Control.getInstance().quitLogin(this, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnReadCount(EventBeanAboutUnReadCount event) {
        showUnReadCount(event.getName(), event.getCount());
    }

    private void showUnReadCount(String name, int count) {
        if (officeAdapter == null) {
            return;
        }
        for (int i = 0; i < officeAdapter.getData().size(); i++) {
            if (officeAdapter.getData().get(i).getItemName().equals(name)) {
                officeAdapter.getData().get(i).setUnReadCount(count);
                officeAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void showEmailUnReadCount(int emailCount) {
        showUnReadCount(getString(R.string.email_text), emailCount);
    }

    @Override
    public void showApprovalUnReadCount(int approvalCount) {
        showUnReadCount(getString(R.string.approval_text), approvalCount);
    }

    @Override
    public void loadData(List<BannerBean> bannerBeanList) {
    }

    @Override
    public void setTitle() {
        setTitleName(tabTitles[0]);
    }

    @Override
    protected View getLoadingTargetView() {
        return mFlContent;
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return mainPresent;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        countPresent.cancleTag();
        super.onDestroy();
    }
}
