/*
 * Binds MySponsoredAndCopytoMeActivity's five annotated views. unbind clears the fields; it may run
 * only once.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;

/**
 * The binding writes the activity's view fields directly, so those fields must be visible from
 * this package. The held target is also how unbind detects a second call.
 */
public class MySponsoredAndCopytoMeActivity_ViewBinding implements Unbinder {
    private MySponsoredAndCopytoMeActivity target;

    @UiThread
    public MySponsoredAndCopytoMeActivity_ViewBinding(MySponsoredAndCopytoMeActivity target) {
        // It binds against the window's decor view, so the activity must have set its content view
        // first, or every lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MySponsoredAndCopytoMeActivity_ViewBinding(MySponsoredAndCopytoMeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class. The quoted text names the field in that error.
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        target.tvSearchLable = Utils.findRequiredViewAsType(source, R.id.tv_search_lable, "field 'tvSearchLable'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local so its fields can still be cleared after this.target is
        // nulled.
        MySponsoredAndCopytoMeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields makes any later unbind reach the exception above.
        this.target = null;

        target.swipeRefresh = null;
        target.edSearch = null;
        target.llLoading = null;
        target.tvSearchLable = null;
        target.recyclerView = null;
    }
}
