/*
 * Binds OrganizationalStructureActivityTwo's seven annotated views and sends clicks on tv_sure to
 * the activity's click method. unbind clears the fields and removes the listeners; it may run only
 * once.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;

/**
 * The binding fills seven fields and wires one click, on tv_sure. It keeps that view so unbind can
 * detach the listener.
 */
public class OrganizationalStructureActivityTwo_ViewBinding implements Unbinder {
    private OrganizationalStructureActivityTwo target;

    /**
     * The view is held only for unbind. The activity's own tvSure field is nulled separately.
     */
    private View tvSureView;

    @UiThread
    public OrganizationalStructureActivityTwo_ViewBinding(OrganizationalStructureActivityTwo target) {
        // The window's decor view is the root, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrganizationalStructureActivityTwo_ViewBinding(final OrganizationalStructureActivityTwo target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws if the id is absent or the class differs. For
        // example, container and rl_bottom must both be RelativeLayouts.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.recyclerViewContack = Utils.findRequiredViewAsType(source, R.id.recyclerView_contack, "field 'recyclerViewContack'", RecyclerView.class);
        // tv_sure is fetched once as a View, so the same instance is cast into tvSure and given
        // the click listener.
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'click'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        tvSureView = view;
        // Debouncing drops further clicks until the main thread re-enables the listener, so
        // repeated quick taps on tv_sure call click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // click gets the tapped view, which here is always tv_sure. target must be final
                // to be captured.
                target.click(p0);
            }
        });
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
        target.tvSearchLable = Utils.findRequiredViewAsType(source, R.id.tv_search_lable, "field 'tvSearchLable'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrganizationalStructureActivityTwo target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind throw.
        this.target = null;

        target.container = null;
        target.rlBottom = null;
        target.recyclerViewContack = null;
        target.tvSure = null;
        target.rlSearch = null;
        target.edSearch = null;
        target.tvSearchLable = null;

        // Detaching the listener stops the view from holding the activity through it after unbind.
        tvSureView.setOnClickListener(null);
        tvSureView = null;
    }
}
