/*
 * Turns a layout id into a cached fragment root and routes the presenter-facing BaseView calls
 * onto a StateControl overlay. On the first call, onCreateView inflates the layout into a
 * FrameLayout wrapper and then runs initView followed by initData. Every state method goes through
 * state(), which builds the controller lazily over getLoadingTargetView(). onDestroy calls
 * cancleTag on the presenter before the fragment goes away.
 */
package cn.com.pelletro.PMSMaster.app.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.pelletro.PMSMaster.app.ui.StateControl;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.views.BaseView;

/**
 * Base of the tab and list fragments: inflates getLayoutId() once (later onCreateView calls get
 * the same root), calls initView and then initData, and keeps the loading, empty and
 * network-error states over getLoadingTargetView().
 */
public abstract class BaseFragment extends Fragment implements BaseView {
    /**
     * Kept across view recreation, so subclasses initialise only once per fragment instance.
     */
    private View rootView;
    private StateControl stateControl;

    protected abstract void initView(View root, Bundle savedInstanceState);

    protected abstract int getLayoutId();

    protected abstract View getLoadingTargetView();

    protected abstract BasePresentTwo getPresentImpl();

    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On later calls the cached root may still sit in the previous container. It is removed
        // from there so the caller can add it again, because a view can have only one parent.
        if (rootView == null) {
            FrameLayout wrapper = new FrameLayout(inflater.getContext());
            // With attachToRoot set to true, the layout goes inside the wrapper, so initView
            // receives the wrapper and finds its views through it.
            inflater.inflate(getLayoutId(), wrapper, true);
            rootView = wrapper;
            initView(rootView, savedInstanceState);
            initData();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    private StateControl state() {
        // A new controller is built when none exists or the old one reports it is inactive, so
        // later state calls still reach a live view. Retry clicks on the error view go to
        // clickNetErrorRetry.
        if (stateControl == null || !stateControl.isActive()) {
            stateControl = new StateControl(getLoadingTargetView(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickNetErrorRetry();
                }
            });
        }
        return stateControl;
    }

    /**
     * The default retry only hides the error; subclasses override it to reload.
     */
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

    @Override
    public void showException(String msg) {
        state().setError(true, msg);
    }

    @Override
    public void showError(String msg) {
        state().setError(true, msg);
    }

    /**
     * Reports whether the error state is showing, not whether any data arrived.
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
    public void onDestroy() {
        // getPresentImpl may return null for fragments without a presenter. Otherwise cancleTag is
        // called on it before super.onDestroy.
        if (getPresentImpl() != null) {
            getPresentImpl().cancleTag();
        }
        super.onDestroy();
    }
}
