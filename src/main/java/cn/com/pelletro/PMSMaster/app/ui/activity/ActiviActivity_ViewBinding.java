/*
 * Binds ActiviActivity's two annotated views. unbind clears the fields; it may run only once.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;

public class ActiviActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; a second unbind throws.
     */
    private ActiviActivity target;

    @UiThread
    public ActiviActivity_ViewBinding(ActiviActivity target) {
        // Uses the window's decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActiviActivity_ViewBinding(ActiviActivity target, View source) {
        this.target = target;

        // There are no click bindings here, so no views are kept for unbind.
        target.mRecyclerViewActivi = Utils.findRequiredViewAsType(source, R.id.recyclerView_activi, "field 'mRecyclerViewActivi'", RecyclerView.class);
        // Required: a layout without swipeRefresh, or with another view type at that id, fails
        // here.
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActiviActivity target = this.target;
        // A second call throws instead of running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing these fields drops the activity's references to the views; no listeners need
        // removing.
        target.mRecyclerViewActivi = null;
        target.mSwipeRefresh = null;
    }
}
