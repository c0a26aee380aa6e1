/*
 * Binds IndentigyActivity's six annotated views and sends clicks on tv_get_code and bt_indenfity to
 * the activity's click method. unbind clears the fields and removes the listeners; it may run only
 * once.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;

public class IndentigyActivity_ViewBinding implements Unbinder {
    private IndentigyActivity target;

    private View tvGetCodeView;
    private View btIndenfityView;

    @UiThread
    public IndentigyActivity_ViewBinding(IndentigyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IndentigyActivity_ViewBinding(final IndentigyActivity target, View source) {
        this.target = target;

        View view;
        target.edShopNumber = Utils.findRequiredViewAsType(source, R.id.ed_shop_number, "field 'edShopNumber'", EditText.class);
        target.edEntryPwd = Utils.findRequiredViewAsType(source, R.id.ed_entry_pwd, "field 'edEntryPwd'", EditText.class);
        target.edEntryPhone = Utils.findRequiredViewAsType(source, R.id.ed_entry_phone, "field 'edEntryPhone'", EditText.class);
        target.edEntryIndenfityCode = Utils.findRequiredViewAsType(source, R.id.ed_entry_indenfity_code, "field 'edEntryIndenfityCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_indenfity, "field 'btIndenfity' and method 'click'");
        target.btIndenfity = Utils.castView(view, R.id.bt_indenfity, "field 'btIndenfity'", Button.class);
        btIndenfityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'click'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        tvGetCodeView = view;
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
        IndentigyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.edShopNumber = null;
        target.edEntryPwd = null;
        target.edEntryPhone = null;
        target.edEntryIndenfityCode = null;
        target.btIndenfity = null;
        target.tvGetCode = null;

        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        btIndenfityView.setOnClickListener(null);
        btIndenfityView = null;
    }
}
