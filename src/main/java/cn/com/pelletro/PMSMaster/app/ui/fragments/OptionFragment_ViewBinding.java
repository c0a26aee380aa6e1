/*
 * Looks up OptionFragment's feedback list and root layout by id on construction, and clears both
 * fields on unbind.
 */
package cn.com.pelletro.PMSMaster.app.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;

/**
 * Binds OptionFragment's two annotated views. unbind clears the fields; it may run only once.
 */
public class OptionFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A second unbind finds null and throws, so each binding is released
     * only once.
     */
    private OptionFragment target;

    @UiThread
    public OptionFragment_ViewBinding(OptionFragment target, View source) {
        this.target = target;

        // Both views are required: a missing id or a wrong view type fails here, and the message
        // names the field.
        target.mRecyclerViewFeedback = Utils.findRequiredViewAsType(source, R.id.recyclerView_feedback, "field 'mRecyclerViewFeedback'", RecyclerView.class);
        target.llFragmentOption = Utils.findRequiredViewAsType(source, R.id.ll_fragment_option, "field 'llFragmentOption'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OptionFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerViewFeedback = null;
        target.llFragmentOption = null;
    }
}
