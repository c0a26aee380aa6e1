/*
 * Connects ApprovalProcessActivity's annotated fields to views found under a root view, and sends
 * clicks on the agree button, the reject button and the reason area to the activity's click
 * method. The constructor looks up each view by id and fails if a required view is missing or has
 * the wrong type. It keeps the three clickable views so unbind can remove their listeners. unbind
 * clears every field it set and can run only once; a second call throws.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;

public class ApprovalProcessActivity_ViewBinding implements Unbinder {
  private ApprovalProcessActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131755203;

  private View view2131755235;

  private View view2131755236;

  @UiThread
  public ApprovalProcessActivity_ViewBinding(ApprovalProcessActivity target) {
    // Uses the window's decor view as the root, so ids are found anywhere in the activity layout;
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprovalProcessActivity_ViewBinding(final ApprovalProcessActivity target, View source) {
    this.target = target;

    View view;
    target.tvProcessNumber = Utils.findRequiredViewAsType(source, R.id.tv_process_number, "field 'tvProcessNumber'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvApplyTitle = Utils.findRequiredViewAsType(source, R.id.tv_apply_title, "field 'tvApplyTitle'", TextView.class);
    target.tvApplyType = Utils.findRequiredViewAsType(source, R.id.tv_apply_type, "field 'tvApplyType'", TextView.class);
    target.tvAboutMoney = Utils.findRequiredViewAsType(source, R.id.tv_about_money, "field 'tvAboutMoney'", TextView.class);
    target.tvAboutDate = Utils.findRequiredViewAsType(source, R.id.tv_about_date, "field 'tvAboutDate'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvApplyContent = Utils.findRequiredViewAsType(source, R.id.tv_apply_content, "field 'tvApplyContent'", TextView.class);
    target.edEntryContent = Utils.findRequiredViewAsType(source, R.id.ed_entry_content, "field 'edEntryContent'", EditText.class);
    target.recyclerViewProcess = Utils.findRequiredViewAsType(source, R.id.recyclerView_process, "field 'recyclerViewProcess'", RecyclerView.class);
    target.tvCopyerLabel = Utils.findRequiredViewAsType(source, R.id.tv_copyer_label, "field 'tvCopyerLabel'", TextView.class);
    target.recyclerViewCopyer = Utils.findRequiredViewAsType(source, R.id.recyclerView_copyer, "field 'recyclerViewCopyer'", RecyclerView.class);
    // The agree button's DebouncingOnClickListener forwards a click to click(View) and ignores
    // rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.bt_agree, "field 'btAgree' and method 'click'");
    target.btAgree = Utils.castView(view, R.id.bt_agree, "field 'btAgree'", Button.class);
    view2131755235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The reject button goes to the same click method, which tells the buttons apart by view id.
    view = Utils.findRequiredView(source, R.id.bt_quit, "field 'btQuit' and method 'click'");
    target.btQuit = Utils.castView(view, R.id.bt_quit, "field 'btQuit'", Button.class);
    view2131755236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.recyclerViewEnclosure = Utils.findRequiredViewAsType(source, R.id.recyclerView_enclosure, "field 'recyclerViewEnclosure'", RecyclerView.class);
    // The reason area also goes to click, which opens the keyboard on the reason field.
    view = Utils.findRequiredView(source, R.id.ll_edit, "field 'llEdit' and method 'click'");
    target.llEdit = Utils.castView(view, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    view2131755203 = view;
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
    ApprovalProcessActivity target = this.target;
    // target serves as the bound flag, and clearing it first makes any repeat call fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor so the activity no longer points at these views.
    target.tvProcessNumber = null;
    target.tvDepartment = null;
    target.tvApplyTitle = null;
    target.tvApplyType = null;
    target.tvAboutMoney = null;
    target.tvAboutDate = null;
    target.tv = null;
    target.tvApplyContent = null;
    target.edEntryContent = null;
    target.recyclerViewProcess = null;
    target.tvCopyerLabel = null;
    target.recyclerViewCopyer = null;
    target.btAgree = null;
    target.btQuit = null;
    target.recyclerViewEnclosure = null;
    target.llEdit = null;

    // Removes the listeners so the views stop holding callbacks into the activity.
    view2131755235.setOnClickListener(null);
    view2131755235 = null;
    view2131755236.setOnClickListener(null);
    view2131755236 = null;
    view2131755203.setOnClickListener(null);
    view2131755203 = null;
  }
}
