/*
 * Binds ForgetpswActivity's five annotated views and sends clicks on tv_send_identifying_code,
 * bt_next_step and rl_login_root to the activity's click method. unbind clears the fields and
 * removes the listeners; it may run only once.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;

public class ForgetpswActivity_ViewBinding implements Unbinder {
    private ForgetpswActivity target;

    private View mTvSendIdentifyingCodeView;
    private View mBtNextStepView;
    private View rlLoginRootView;

    @UiThread
    public ForgetpswActivity_ViewBinding(ForgetpswActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetpswActivity_ViewBinding(final ForgetpswActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_send_identifying_code, "field 'mTvSendIdentifyingCode' and method 'click'");
        target.mTvSendIdentifyingCode = Utils.castView(view, R.id.tv_send_identifying_code, "field 'mTvSendIdentifyingCode'", TextView.class);
        mTvSendIdentifyingCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_login_root, "field 'rlLoginRoot' and method 'click'");
        target.rlLoginRoot = Utils.castView(view, R.id.rl_login_root, "field 'rlLoginRoot'", RelativeLayout.class);
        rlLoginRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mEdEntryIdentifyingCode = Utils.findRequiredViewAsType(source, R.id.ed_entry_identifying_code, "field 'mEdEntryIdentifyingCode'", EditText.class);
        target.mEdEntryPhone = Utils.findRequiredViewAsType(source, R.id.ed_entry_phone, "field 'mEdEntryPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_next_step, "field 'mBtNextStep' and method 'click'");
        target.mBtNextStep = Utils.castView(view, R.id.bt_next_step, "field 'mBtNextStep'", Button.class);
        mBtNextStepView = view;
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
        ForgetpswActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvSendIdentifyingCode = null;
        target.rlLoginRoot = null;
        target.mEdEntryIdentifyingCode = null;
        target.mEdEntryPhone = null;
        target.mBtNextStep = null;

        mTvSendIdentifyingCodeView.setOnClickListener(null);
        mTvSendIdentifyingCodeView = null;
        mBtNextStepView.setOnClickListener(null);
        mBtNextStepView = null;
        rlLoginRootView.setOnClickListener(null);
        rlLoginRootView = null;
    }
}
