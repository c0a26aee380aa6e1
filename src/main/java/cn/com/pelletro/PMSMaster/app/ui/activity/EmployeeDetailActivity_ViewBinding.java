/*
 * Binds EmployeeDetailActivity's thirteen annotated views and sends clicks on iv_back and
 * bt_send_message to the activity's click method. unbind clears the fields and removes the
 * listeners; it may run only once.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;

public class EmployeeDetailActivity_ViewBinding implements Unbinder {
    private EmployeeDetailActivity target;

    private View ivBackView;
    private View btSendMessageView;

    @UiThread
    public EmployeeDetailActivity_ViewBinding(EmployeeDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EmployeeDetailActivity_ViewBinding(final EmployeeDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'click'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.tvUserjob = Utils.findRequiredViewAsType(source, R.id.tv_userjob, "field 'tvUserjob'", TextView.class);
        target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
        target.tvQqLabel = Utils.findRequiredViewAsType(source, R.id.tv_qq_label, "field 'tvQqLabel'", TextView.class);
        target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
        target.tvTelephoneLabel = Utils.findRequiredViewAsType(source, R.id.tv_telephone_label, "field 'tvTelephoneLabel'", TextView.class);
        target.tvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
        target.tvMobilePhoneLabel = Utils.findRequiredViewAsType(source, R.id.tv_mobile_phone_label, "field 'tvMobilePhoneLabel'", TextView.class);
        target.tvMobilePhone = Utils.findRequiredViewAsType(source, R.id.tv_mobile_phone, "field 'tvMobilePhone'", TextView.class);
        target.tvEmailLabel = Utils.findRequiredViewAsType(source, R.id.tv_email_label, "field 'tvEmailLabel'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_send_message, "field 'btSendMessage' and method 'click'");
        target.btSendMessage = Utils.castView(view, R.id.bt_send_message, "field 'btSendMessage'", Button.class);
        btSendMessageView = view;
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
        EmployeeDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.tvUsername = null;
        target.tvUserjob = null;
        target.ivUserHead = null;
        target.tvQqLabel = null;
        target.tvQq = null;
        target.tvTelephoneLabel = null;
        target.tvTelephone = null;
        target.tvMobilePhoneLabel = null;
        target.tvMobilePhone = null;
        target.tvEmailLabel = null;
        target.tvEmail = null;
        target.btSendMessage = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btSendMessageView.setOnClickListener(null);
        btSendMessageView = null;
    }
}
