/*
 * Connects the four view fields of WaitApprovalActivity to their layout views and clears them
 * again. It looks each view up by id under a root view and casts it to the field's type. After
 * unbind the fields are null and the binding can't be used again.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.customviews.MyViewPager;

public class WaitApprovalActivity_ViewBinding implements Unbinder {
  private WaitApprovalActivity target;

  /**
   * Uses the activity window's decor view as the root for all lookups.
   */
  @UiThread
  public WaitApprovalActivity_ViewBinding(WaitApprovalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitApprovalActivity_ViewBinding(WaitApprovalActivity target, View source) {
    this.target = target;

    // Each lookup is required: a view that is missing or has the wrong type throws, and the
    // message names the field.
    target.viewPagerWaitApproval = Utils.findRequiredViewAsType(source, R.id.viewPager_wait_approval, "field 'viewPagerWaitApproval'", MyViewPager.class);
    target.rbWaitApproval = Utils.findRequiredViewAsType(source, R.id.rb_wait_approval, "field 'rbWaitApproval'", RadioButton.class);
    target.rbAlreadyApproval = Utils.findRequiredViewAsType(source, R.id.rb_already_approval, "field 'rbAlreadyApproval'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitApprovalActivity target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerWaitApproval = null;
    target.rbWaitApproval = null;
    target.rbAlreadyApproval = null;
    target.rg = null;
  }
}
