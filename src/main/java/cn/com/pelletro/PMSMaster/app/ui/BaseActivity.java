/*
 * Gives each subclass screen a common shell: setContentView swaps in a title-bar layout, inflates
 * the screen's own layout into its content frame and then calls setTitle. Every BaseView show and
 * hide method goes through a StateControl built lazily around getLoadingTargetView(), and a tap on
 * its retry button calls clickNetErrorRetry. onCreate registers the screen with AppManager, and
 * onDestroy cancels the presenter's requests and unregisters the screen. A state call made before
 * the target is in a parent leaves an inactive control, which the next state call replaces.
 */
package cn.com.pelletro.PMSMaster.app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.views.BaseView;
import cn.com.pelletro.PMSMaster.util.AppManager;

/**
 * Base of the screens: a shared title bar above the screen's own layout, the loading, empty and
 * network-error states over getLoadingTargetView(), and registration in AppManager.
 */
public abstract class BaseActivity extends FragmentActivity implements BaseView, View.OnClickListener {
    protected View mIv_title_back;
    protected RelativeLayout mRlTopTitle;
    protected TextView mTvTitle;
    protected TextView mTvTitleRight;
    protected TextView mTvCancle;
    protected FrameLayout mFlContent;
    private StateControl stateControl;

    /**
     * Called at the end of setContentView, after the title views are found, so an override can use
     * mTvTitle.
     */
    public abstract void setTitle();

    /**
     * If this returns null or a view with no parent, the StateControl stays inactive and is
     * rebuilt on the next state call.
     */
    protected abstract View getLoadingTargetView();

    /**
     * May return null; onDestroy checks for that before cancelling.
     */
    protected abstract BasePresentTwo getPresentImpl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    /**
     * Puts the layout under the title bar, then lets the screen set its title.
     */
    @Override
    public void setContentView(int layoutResID) {
        // Sets the shared frame instead of the screen's layout; the layout id passed in is
        // inflated into fl_content below.
        super.setContentView(R.layout.activity_base);
        mRlTopTitle = findViewById(R.id.rl_top_title);
        mIv_title_back = findViewById(R.id.iv_title_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitleRight = findViewById(R.id.tv_title_right);
        mTvCancle = findViewById(R.id.tv_cancle);
        mFlContent = findViewById(R.id.fl_content);
        mIv_title_back.setOnClickListener(this);
        // With attachToRoot set to true, the screen's layout is added straight into the content
        // frame.
        LayoutInflater.from(this).inflate(layoutResID, mFlContent, true);
        // Runs last so the title views are already bound.
        setTitle();
    }

    protected void setTitleName(String title) {
        mTvTitle.setText(title);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_title_back) {
            finish();
        }
    }

    /**
     * Lays the state views over getLoadingTargetView(); done on first use, or again by a screen
     * whose target is bound after setContentView.
     */
    protected void initStateControl() {
        // An active control is kept. An inactive one is rebuilt, so repeated calls never wrap the
        // target twice.
        if (stateControl != null && stateControl.isActive()) {
            return;
        }
        stateControl = new StateControl(getLoadingTargetView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default clickNetErrorRetry only hides the error state; a screen overrides it
                // to reload.
                clickNetErrorRetry();
            }
        });
    }

    /**
     * Every state method goes through here, which builds the control on first use.
     */
    private StateControl state() {
        initStateControl();
        return stateControl;
    }

    protected void clickNetErrorRetry() {
        hideNetError();
    }

    protected void toggleShowLoading(boolean show, String msg) {
        state().setLoading(show, msg);
    }

    @Override
    public void showLoading(String msg) {
        state().setLoading(true, msg);
    }

    @Override
    public void hideLoading() {
        state().setLoading(false, null);
    }

    @Override
    public void showNetError() {
        state().setError(true, null);
    }

    @Override
    public void hideNetError() {
        state().setError(false, null);
    }

    @Override
    public void showEmpty(String msg) {
        state().setEmpty(true, msg);
    }

    @Override
    public void hideEmpty() {
        state().setEmpty(false, null);
    }

    /**
     * Both this and showError use the error state with a custom message, so the retry button
     * appears.
     */
    @Override
    public void showException(String msg) {
        state().setError(true, msg);
    }

    @Override
    public void showError(String msg) {
        state().setError(true, msg);
    }

    /**
     * True while the error state is set.
     */
    @Override
    public boolean getNetData() {
        return state().isError();
    }

    @Override
    public boolean getEmptyData() {
        return state().isEmpty();
    }

    @Override
    protected void onDestroy() {
        // getPresentImpl is called twice here, so it should return the same object each time.
        if (getPresentImpl() != null) {
            getPresentImpl().cancleTag();
        }
        // Pairs with the addActivity call in onCreate.
        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }
}
