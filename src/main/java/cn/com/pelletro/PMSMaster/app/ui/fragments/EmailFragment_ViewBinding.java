/*
 * Wires EmailFragment's layout views into its fields and routes taps on the delete-unread icon to
 * its click method. The constructor looks up every view against the given root and keeps the
 * clickable view in a field of its own. unbind nulls the fragment's fields, detaches that
 * listener, and must run exactly once after construction.
 */
package cn.com.pelletro.PMSMaster.app.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;

/**
 * Binds EmailFragment's nine annotated views and sends clicks on iv_delete_unread to the fragment's
 * click method. unbind clears the fields and removes the listeners; it may run only once.
 */
public class EmailFragment_ViewBinding implements Unbinder {
    private EmailFragment target;

    /**
     * Held apart from the fragment's field, so unbind can still reach the view and remove its
     * listener after the fragment's fields are cleared.
     */
    private View ivDeleteUnreadView;

    @UiThread
    public EmailFragment_ViewBinding(final EmailFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerViewEmail = Utils.findRequiredViewAsType(source, R.id.recyclerView_email, "field 'recyclerViewEmail'", RecyclerView.class);
        target.swipeRefreshEmail = Utils.findRequiredViewAsType(source, R.id.swipeRefresh_email, "field 'swipeRefreshEmail'", SwipeRefreshLayout.class);
        // This view is first found untyped because it is needed twice: as the listener target, and
        // after the cast, as the ImageView field. The description names both uses for the error
        // message.
        view = Utils.findRequiredView(source, R.id.iv_delete_unread, "field 'ivDeleteUnread' and method 'click'");
        target.ivDeleteUnread = Utils.castView(view, R.id.iv_delete_unread, "field 'ivDeleteUnread'", ImageView.class);
        ivDeleteUnreadView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has posted its
        // reset. A rapid double tap therefore calls click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_unread_count, "field 'tvUnreadCount'", TextView.class);
        target.rlUnread = Utils.findRequiredViewAsType(source, R.id.rl_unread, "field 'rlUnread'", RelativeLayout.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
        target.tvSearchLable = Utils.findRequiredViewAsType(source, R.id.tv_search_lable, "field 'tvSearchLable'", TextView.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerViewEmail = null;
        target.swipeRefreshEmail = null;
        target.ivDeleteUnread = null;
        target.tvUnreadCount = null;
        target.rlUnread = null;
        target.llRoot = null;
        target.edSearch = null;
        target.tvSearchLable = null;
        target.rlSearch = null;

        // Removing the listener drops its reference to the fragment. Afterwards the view no longer
        // keeps the fragment reachable and cannot call click on a fragment whose fields are null.
        ivDeleteUnreadView.setOnClickListener(null);
        ivDeleteUnreadView = null;
    }
}
