/*
 * Binds NewsDetailActivity's seven annotated views. unbind clears the fields; it may run only once.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;

/**
 * Nothing is clickable here, so unbind only nulls the fields and the target. It keeps no extra
 * view references.
 */
public class NewsDetailActivity_ViewBinding implements Unbinder {
    private NewsDetailActivity target;

    @UiThread
    public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
        // The decor view serves as the lookup root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the layout lacks the id or holds another view class.
        // For example, recyclerView_enclosure must be a RecyclerView and ll_webview a
        // LinearLayout.
        target.llWebview = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'llWebview'", LinearLayout.class);
        target.edUrl = Utils.findRequiredViewAsType(source, R.id.ed_url, "field 'edUrl'", EditText.class);
        target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tvTheme'", TextView.class);
        target.recyclerViewEnclosure = Utils.findRequiredViewAsType(source, R.id.recyclerView_enclosure, "field 'recyclerViewEnclosure'", RecyclerView.class);
        target.tvSender = Utils.findRequiredViewAsType(source, R.id.tv_sender, "field 'tvSender'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is reset.
        NewsDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Resetting target first makes a repeated unbind throw "Bindings already cleared."
        this.target = null;

        target.llWebview = null;
        target.edUrl = null;
        target.tvTheme = null;
        target.recyclerViewEnclosure = null;
        target.tvSender = null;
        target.tvTime = null;
        target.tvDepartment = null;
    }
}
