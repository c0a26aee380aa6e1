/*
 * Binds SignRecordActivity's one annotated view. unbind clears the fields; it may run only once.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;

/**
 * Holds one activity reference, and unbind drops it, so the activity's list view is reachable only
 * while the binding is live.
 */
public class SignRecordActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; unbind uses that to detect a second call.
     */
    private SignRecordActivity target;

    @UiThread
    public SignRecordActivity_ViewBinding(SignRecordActivity target) {
        // Looks the view up from the window's decor view, so the activity's layout must already be
        // set or the required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignRecordActivity_ViewBinding(SignRecordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if recyclerView_record is absent or is not a RecyclerView;
        // the quoted text names the field in that error.
        target.recyclerViewRecord = Utils.findRequiredViewAsType(source, R.id.recyclerView_record, "field 'recyclerViewRecord'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignRecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the field so that a repeated call fails the check above.
        this.target = null;

        target.recyclerViewRecord = null;
    }
}
