/*
 * Wires the views of ApprovalFragment's layout into its fields, and later clears them when the
 * fragment releases its views. The constructor does every lookup at once against the given root
 * view. unbind reverses those lookups field by field and must follow construction exactly once.
 */
package cn.com.pelletro.PMSMaster.app.ui.fragments;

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
 * Binds ApprovalFragment's five annotated views. unbind clears the fields; it may run only once.
 */
public class ApprovalFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled in. It becomes null after unbind, which is how a second
     * unbind is detected.
     */
    private ApprovalFragment target;

    @UiThread
    public ApprovalFragment_ViewBinding(ApprovalFragment target, View source) {
        this.target = target;

        // Each lookup searches source by id and casts the result. The quoted text names the field
        // in the error raised when the view is missing or has the wrong type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
        target.tvSearchLable = Utils.findRequiredViewAsType(source, R.id.tv_search_lable, "field 'tvSearchLable'", TextView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApprovalFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.edSearch = null;
        target.tvSearchLable = null;
        target.swipeRefresh = null;
        target.llLoading = null;
    }
}
