/*
 * Binds UserInfoActivity's fifteen annotated views and sends clicks on tv_email, tv_accout_number,
 * tv_mobile_phone, tv_department and tv_telephone to the activity's click method. unbind clears the
 * fields and removes the listeners; it may run only once.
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

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; set in the constructor and nulled by unbind, which throws when it finds
     * it already null.
     */
    private UserInfoActivity target;

    /**
     * The five click views are kept here, apart from the activity's fields, so unbind can still
     * remove their listeners after nulling those fields.
     */
    private View tvEmailView;
    private View tvAccoutNumberView;
    private View tvMobilePhoneView;
    private View tvDepartmentView;
    private View tvTelephoneView;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // Searches the window's decor view, so the activity's layout must be set before binding;
        // any required view that is absent makes the lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        // Reused holder for each view that has both a field and a click handler: it is found once,
        // cast into the field, stored for unbind and given the listener.
        View view;
        target.ivUserhead = Utils.findRequiredViewAsType(source, R.id.iv_userhead, "field 'ivUserhead'", ImageView.class);
        target.tvUserjob = Utils.findRequiredViewAsType(source, R.id.tv_userjob, "field 'tvUserjob'", TextView.class);
        target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
        target.rlPerSignature = Utils.findRequiredViewAsType(source, R.id.rl_per_signature, "field 'rlPerSignature'", RelativeLayout.class);
        // The error text names both the field and the click method, so a missing id points at
        // both.
        view = Utils.findRequiredView(source, R.id.tv_accout_number, "field 'tvAccoutNumber' and method 'click'");
        // castView throws if the found view is not a TextView.
        target.tvAccoutNumber = Utils.castView(view, R.id.tv_accout_number, "field 'tvAccoutNumber'", TextView.class);
        tvAccoutNumberView = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread has run its re-enable post, so a fast double tap reaches click once; all five
        // views pass the tapped view, so click must tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is the final constructor parameter captured here; the listener keeps the
                // activity reachable until unbind removes it.
                target.click(p0);
            }
        });
        // Views with no handler are looked up and cast in one call, which throws if the id is
        // missing or has another type.
        target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_department, "field 'tvDepartment' and method 'click'");
        target.tvDepartment = Utils.castView(view, R.id.tv_department, "field 'tvDepartment'", TextView.class);
        tvDepartmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mobile_phone, "field 'tvMobilePhone' and method 'click'");
        target.tvMobilePhone = Utils.castView(view, R.id.tv_mobile_phone, "field 'tvMobilePhone'", TextView.class);
        tvMobilePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.rlMobilePhone = Utils.findRequiredViewAsType(source, R.id.rl_mobile_phone, "field 'rlMobilePhone'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_email, "field 'tvEmail' and method 'click'");
        target.tvEmail = Utils.castView(view, R.id.tv_email, "field 'tvEmail'", TextView.class);
        tvEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.rlEmail = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_telephone, "field 'tvTelephone' and method 'click'");
        target.tvTelephone = Utils.castView(view, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
        tvTelephoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The last required lookup; if any lookup above threw, no binding exists and unbind can
        // never be reached.
        target.rlTelephone = Utils.findRequiredViewAsType(source, R.id.rl_telephone, "field 'rlTelephone'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first so the null check and the clearing act on the same reference.
        UserInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the rest means a second unbind throws at the check above instead
        // of touching the cleared views.
        this.target = null;

        // Every field assigned in the constructor is nulled, so the activity holds no views after
        // unbind.
        target.ivUserhead = null;
        target.tvUserjob = null;
        target.tvSignature = null;
        target.rlPerSignature = null;
        target.tvAccoutNumber = null;
        target.rlHead = null;
        target.tvUsername = null;
        target.tvSex = null;
        target.tvDepartment = null;
        target.tvMobilePhone = null;
        target.rlMobilePhone = null;
        target.tvEmail = null;
        target.rlEmail = null;
        target.tvTelephone = null;
        target.rlTelephone = null;

        // Listeners come off last; each stored view is non-null here because the constructor would
        // have thrown before finishing otherwise.
        tvEmailView.setOnClickListener(null);
        tvEmailView = null;
        tvAccoutNumberView.setOnClickListener(null);
        tvAccoutNumberView = null;
        tvMobilePhoneView.setOnClickListener(null);
        tvMobilePhoneView = null;
        tvDepartmentView.setOnClickListener(null);
        tvDepartmentView = null;
        tvTelephoneView.setOnClickListener(null);
        tvTelephoneView = null;
    }
}
