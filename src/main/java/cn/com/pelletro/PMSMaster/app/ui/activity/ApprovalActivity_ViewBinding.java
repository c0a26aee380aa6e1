/*
 * Binds ApprovalActivity's nine annotated views and sends clicks on its four rows to the
 * activity's click method. The constructor looks each id up in the source view, which is the decor
 * view by default. It keeps each clickable row in its own field and installs a debouncing listener
 * that passes the tapped view on. unbind nulls the activity fields, removes the four listeners and
 * may run once only; a second call throws.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;

public class ApprovalActivity_ViewBinding implements Unbinder {
    private ApprovalActivity target;

    /**
     * The rows are kept here as well as in the activity because unbind nulls the activity fields
     * before it removes the listeners.
     */
    private View rlWaitApprovalClick;
    private View rlMyStartClick;
    private View rlCopytomeClick;
    private View rlCommonApprovalClick;

    @UiThread
    public ApprovalActivity_ViewBinding(ApprovalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApprovalActivity_ViewBinding(final ApprovalActivity target, View source) {
        this.target = target;

        View view;
        target.tvWaitApproval = Utils.findRequiredViewAsType(source, R.id.tv_wait_approval, "field 'tvWaitApproval'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvApprovalCount = Utils.findRequiredViewAsType(source, R.id.tv_approval_count, "field 'tvApprovalCount'", TextView.class);
        // The row is first found as a plain View to carry the listener, then cast to
        // RelativeLayout for the field; the message names both the field and the click method in
        // case the lookup fails.
        view = Utils.findRequiredView(source, R.id.rl_wait_approval, "field 'rlWaitApproval' and method 'click'");
        target.rlWaitApproval = Utils.castView(view, R.id.rl_wait_approval, "field 'rlWaitApproval'", RelativeLayout.class);
        rlWaitApprovalClick = view;
        // The debouncing listener drops taps that follow too quickly on an earlier one, then hands
        // the view to click, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Plain text views need no listener and are bound by type alone.
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_my_start, "field 'rlMyStart' and method 'click'");
        target.rlMyStart = Utils.castView(view, R.id.rl_my_start, "field 'rlMyStart'", RelativeLayout.class);
        rlMyStartClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvCopytome = Utils.findRequiredViewAsType(source, R.id.tv_copytome, "field 'tvCopytome'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_copytome, "field 'rlCopytome' and method 'click'");
        target.rlCopytome = Utils.castView(view, R.id.rl_copytome, "field 'rlCopytome'", RelativeLayout.class);
        rlCopytomeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_common_approval, "field 'rlCommonApproval' and method 'click'");
        target.rlCommonApproval = Utils.castView(view, R.id.rl_common_approval, "field 'rlCommonApproval'", RelativeLayout.class);
        rlCommonApprovalClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApprovalActivity target = this.target;
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call fail at the guard above.
        this.target = null;

        target.tvWaitApproval = null;
        target.ivRight = null;
        target.tvApprovalCount = null;
        target.rlWaitApproval = null;
        target.tvStart = null;
        target.rlMyStart = null;
        target.tvCopytome = null;
        target.rlCopytome = null;
        target.rlCommonApproval = null;


        // Removing each listener drops the anonymous class that holds the activity, so the rows no
        // longer reference it once the fields are nulled.
        rlWaitApprovalClick.setOnClickListener(null);
        rlWaitApprovalClick = null;

        rlMyStartClick.setOnClickListener(null);
        rlMyStartClick = null;

        rlCopytomeClick.setOnClickListener(null);
        rlCopytomeClick = null;

        rlCommonApprovalClick.setOnClickListener(null);
        rlCommonApprovalClick = null;

    }
}
