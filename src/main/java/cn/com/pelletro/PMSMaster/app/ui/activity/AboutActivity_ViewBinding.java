/*
 * Binds AboutActivity's three annotated views and sends clicks on rl_problem and
 * rl_function_introduct to the activity's click method. unbind clears the fields and removes the
 * listeners; it may run only once.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind uses that null to detect a second call.
     */
    private AboutActivity target;

    /**
     * Kept so unbind can remove the click listeners after the activity's own fields are cleared.
     */
    private View rlProblemView;
    private View rlFunctionIntroductView;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // Looks views up from the whole window, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is missing, and the description string appears in the
        // error.
        view = Utils.findRequiredView(source, R.id.rl_problem, "field 'rlProblem' and method 'click'");
        target.rlProblem = Utils.castView(view, R.id.rl_problem, "field 'rlProblem'", RelativeLayout.class);
        rlProblemView = view;
        // DebouncingOnClickListener drops a tap that arrives before the previous one's frame has
        // passed, so a quick double tap reaches click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_function_introduct, "field 'rlFunctionIntroduct' and method 'click'");
        target.rlFunctionIntroduct = Utils.castView(view, R.id.rl_function_introduct, "field 'rlFunctionIntroduct'", RelativeLayout.class);
        rlFunctionIntroductView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // A plain field with no click handler, so no view is saved for unbind.
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind call throws.
        this.target = null;

        target.rlProblem = null;
        target.rlFunctionIntroduct = null;
        target.tvVersion = null;

        // Listeners are removed through the saved views, because the activity's fields are already
        // null.
        rlProblemView.setOnClickListener(null);
        rlProblemView = null;
        rlFunctionIntroductView.setOnClickListener(null);
        rlFunctionIntroductView = null;
    }
}
