/*
 * Binds LoginOneActivity's twelve annotated views and sends clicks on tv_get_code, tv_indentify and
 * bt_login to the activity's click method. unbind clears the fields and removes the listeners; it
 * may run only once.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;

public class LoginOneActivity_ViewBinding implements Unbinder {
    private LoginOneActivity target;

    private View tvGetCodeView;
    private View tvIndentifyView;
    private View btLoginView;

    @UiThread
    public LoginOneActivity_ViewBinding(LoginOneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginOneActivity_ViewBinding(final LoginOneActivity target, View source) {
        this.target = target;

        View view;
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.edShopNumber = Utils.findRequiredViewAsType(source, R.id.ed_shop_number, "field 'edShopNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'click'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        tvGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.rlPhoneLeft = Utils.findRequiredViewAsType(source, R.id.rl_phone_left, "field 'rlPhoneLeft'", RelativeLayout.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
        target.edIndentifyCode = Utils.findRequiredViewAsType(source, R.id.ed_indentify_code, "field 'edIndentifyCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_indentify, "field 'tvIndentify' and method 'click'");
        target.tvIndentify = Utils.castView(view, R.id.tv_indentify, "field 'tvIndentify'", TextView.class);
        tvIndentifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.rlIndentify = Utils.findRequiredViewAsType(source, R.id.rl_indentify, "field 'rlIndentify'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'click'");
        target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
        btLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginOneActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivLogo = null;
        target.edShopNumber = null;
        target.tvGetCode = null;
        target.rlPhoneLeft = null;
        target.viewLine = null;
        target.viewLine2 = null;
        target.edIndentifyCode = null;
        target.tvIndentify = null;
        target.rlIndentify = null;
        target.btLogin = null;
        target.llLoading = null;
        target.rlContent = null;

        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        tvIndentifyView.setOnClickListener(null);
        tvIndentifyView = null;
        btLoginView.setOnClickListener(null);
        btLoginView = null;
    }
}
