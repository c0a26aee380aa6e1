/*
 * Connects ForgetpswTwoActivity to its layout: it finds each annotated view, casts it into the
 * activity's field, and routes clicks on the root layout and the set button to click. unbind
 * reverses all of this and may run only once.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;

public class ForgetpswTwoActivity_ViewBinding implements Unbinder {
  private ForgetpswTwoActivity target;

  private View rlLoginRootView;
  private View btSetPswView;

  @UiThread
  public ForgetpswTwoActivity_ViewBinding(ForgetpswTwoActivity target) {
    // When no view is given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetpswTwoActivity_ViewBinding(final ForgetpswTwoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field and method if the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.rl_login_root, "field 'rlLoginRoot' and method 'click'");
    target.rlLoginRoot = Utils.castView(view, R.id.rl_login_root, "field 'rlLoginRoot'", RelativeLayout.class);
    rlLoginRootView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // fast double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_set_psw, "field 'btSetPsw' and method 'click'");
    target.btSetPsw = Utils.castView(view, R.id.bt_set_psw, "field 'btSetPsw'", Button.class);
    btSetPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The password field gets no listener, so only the two clickable views are kept for unbind.
    target.mEdEntryPsw = Utils.findRequiredViewAsType(source, R.id.ed_entry_psw, "field 'mEdEntryPsw'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetpswTwoActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLoginRoot = null;
    target.btSetPsw = null;
    target.mEdEntryPsw = null;

    rlLoginRootView.setOnClickListener(null);
    rlLoginRootView = null;
    btSetPswView.setOnClickListener(null);
    btSetPswView = null;
  }
}
