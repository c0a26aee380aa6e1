/*
 * Connects the compose-email screen's views to EmailWriteActivity and releases them. The
 * constructor finds each required view in the source tree and stores it on the activity. Eight of
 * those views also get a click listener that calls the activity's click with the tapped view, and
 * this object keeps its own reference to each of them: the add icon and the row for each of the
 * three recipient lists, the file row, and the content layout. unbind clears the activity's
 * twenty-three view fields and those eight listeners, and throws if the binding was already
 * released.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;

public class EmailWriteActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. unbind nulls it first and treats an already-null value as a
   * second, invalid call.
   */
  private EmailWriteActivity target;

  /**
   * These eight fields keep the clickable views, used only by unbind to remove their listeners.
   * None of them is read anywhere else.
   */
  private View view2131755293;

  private View view2131755292;

  private View view2131755296;

  private View view2131755295;

  private View view2131755298;

  private View view2131755297;

  private View view2131755263;

  private View view2131755303;

  @UiThread
  public EmailWriteActivity_ViewBinding(EmailWriteActivity target) {
    // Binds against the window's decor view, which only works after the activity has set its
    // content view. Otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailWriteActivity_ViewBinding(final EmailWriteActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched once as a plain View and then cast, so the field and the listener share
    // one instance. If the id is missing or the view has the wrong type, an IllegalStateException
    // is thrown that names both the field and click.
    view = Utils.findRequiredView(source, R.id.iv_add_addresseer, "field 'ivAddAddresseer' and method 'click'");
    target.ivAddAddresseer = Utils.castView(view, R.id.iv_add_addresseer, "field 'ivAddAddresseer'", ImageView.class);
    view2131755293 = view;
    // The debouncing listener ignores a click that comes before clicks are re-enabled on the main
    // thread. Two fast taps therefore reach click once. The listener keeps target alive until
    // unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this binding calls the same click with the tapped view, so click must
        // branch on the view id.
        target.click(p0);
      }
    });
    // The recipient list is required but gets no listener; any taps on its items are not routed
    // through this binding.
    target.recyclerViewAddresseer = Utils.findRequiredViewAsType(source, R.id.recyclerView_addresseer, "field 'recyclerViewAddresseer'", RecyclerView.class);
    // The row that contains the add icon is bound to click as well. A tap on either the icon or
    // the rest of the row reaches the activity, so click must accept both ids for each list.
    view = Utils.findRequiredView(source, R.id.rl_add_addresseer, "field 'rlAddAddresseer' and method 'click'");
    target.rlAddAddresseer = Utils.castView(view, R.id.rl_add_addresseer, "field 'rlAddAddresseer'", RelativeLayout.class);
    view2131755292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_copyer, "field 'ivAddCopyer' and method 'click'");
    target.ivAddCopyer = Utils.castView(view, R.id.iv_add_copyer, "field 'ivAddCopyer'", ImageView.class);
    view2131755296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.recyclerViewCopyer = Utils.findRequiredViewAsType(source, R.id.recyclerView_copyer, "field 'recyclerViewCopyer'", RecyclerView.class);
    // Same icon-plus-row pattern as for the first list. The copy list has separate ids, so click
    // sees different views for the two lists.
    view = Utils.findRequiredView(source, R.id.rl_add_copyer, "field 'rlAddCopyer' and method 'click'");
    target.rlAddCopyer = Utils.castView(view, R.id.rl_add_copyer, "field 'rlAddCopyer'", RelativeLayout.class);
    view2131755295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_bcc, "field 'ivAddBcc' and method 'click'");
    target.ivAddBcc = Utils.castView(view, R.id.iv_add_bcc, "field 'ivAddBcc'", ImageView.class);
    view2131755298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.recyclerViewBcc = Utils.findRequiredViewAsType(source, R.id.recyclerView_bcc, "field 'recyclerViewBcc'", RecyclerView.class);
    // Third use of the icon-plus-row pattern, this time for the bcc list. The pair mirrors the two
    // before it.
    view = Utils.findRequiredView(source, R.id.rl_add_bcc, "field 'rlAddBcc' and method 'click'");
    target.rlAddBcc = Utils.castView(view, R.id.rl_add_bcc, "field 'rlAddBcc'", RelativeLayout.class);
    view2131755297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The file row is clickable as a whole. Its file list and label below are plain fields without
    // listeners.
    view = Utils.findRequiredView(source, R.id.rl_file, "field 'rlFile' and method 'click'");
    target.rlFile = Utils.castView(view, R.id.rl_file, "field 'rlFile'", RelativeLayout.class);
    view2131755263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The two EditText fields are bound without listeners, so text input is not routed through
    // click.
    target.edEntryContent = Utils.findRequiredViewAsType(source, R.id.ed_entry_content, "field 'edEntryContent'", EditText.class);
    target.edEntryTheme = Utils.findRequiredViewAsType(source, R.id.ed_entry_theme, "field 'edEntryTheme'", EditText.class);
    // The content layout is clickable as well, so a tap on the area around the text fields also
    // reaches click with this view.
    view = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent' and method 'click'");
    target.llContent = Utils.castView(view, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view2131755303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These views are looked up unconditionally, so any layout used with this binding must contain
    // all of them, reply block included.
    target.recyclerViewFileSelect = Utils.findRequiredViewAsType(source, R.id.recyclerView_file_select, "field 'recyclerViewFileSelect'", RecyclerView.class);
    target.tvFileLabel = Utils.findRequiredViewAsType(source, R.id.tv_file_label, "field 'tvFileLabel'", TextView.class);
    target.tvReplySenderLabel = Utils.findRequiredViewAsType(source, R.id.tv_reply_sender_label, "field 'tvReplySenderLabel'", TextView.class);
    target.tvReplySender = Utils.findRequiredViewAsType(source, R.id.tv_reply_sender, "field 'tvReplySender'", TextView.class);
    target.tvReplySubjectLabel = Utils.findRequiredViewAsType(source, R.id.tv_reply_subject_label, "field 'tvReplySubjectLabel'", TextView.class);
    target.tvReplySubject = Utils.findRequiredViewAsType(source, R.id.tv_reply_subject, "field 'tvReplySubject'", TextView.class);
    target.tvReplySendtimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_reply_sendtime_label, "field 'tvReplySendtimeLabel'", TextView.class);
    target.tvReplySendtime = Utils.findRequiredViewAsType(source, R.id.tv_reply_sendtime, "field 'tvReplySendtime'", TextView.class);
    target.tvReplyAddresser = Utils.findRequiredViewAsType(source, R.id.tv_reply_addresser, "field 'tvReplyAddresser'", TextView.class);
    target.llReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local and nulled right away, so a repeated call fails the check above instead of
    // repeating the clearing.
    EmailWriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field releases the views. Code that touches them after unbind gets a
    // NullPointerException rather than a stale view.
    target.ivAddAddresseer = null;
    target.recyclerViewAddresseer = null;
    target.rlAddAddresseer = null;
    target.ivAddCopyer = null;
    target.recyclerViewCopyer = null;
    target.rlAddCopyer = null;
    target.ivAddBcc = null;
    target.recyclerViewBcc = null;
    target.rlAddBcc = null;
    target.rlFile = null;
    target.edEntryContent = null;
    target.edEntryTheme = null;
    target.llContent = null;
    target.recyclerViewFileSelect = null;
    target.tvFileLabel = null;
    target.tvReplySenderLabel = null;
    target.tvReplySender = null;
    target.tvReplySubjectLabel = null;
    target.tvReplySubject = null;
    target.tvReplySendtimeLabel = null;
    target.tvReplySendtime = null;
    target.tvReplyAddresser = null;
    target.llReply = null;

    // Each stored view is set whenever the constructor completes, so no null checks are needed
    // here. Removing the listeners drops their hold on the activity.
    view2131755293.setOnClickListener(null);
    view2131755293 = null;
    view2131755292.setOnClickListener(null);
    view2131755292 = null;
    view2131755296.setOnClickListener(null);
    view2131755296 = null;
    view2131755295.setOnClickListener(null);
    view2131755295 = null;
    view2131755298.setOnClickListener(null);
    view2131755298 = null;
    view2131755297.setOnClickListener(null);
    view2131755297 = null;
    view2131755263.setOnClickListener(null);
    view2131755263 = null;
    view2131755303.setOnClickListener(null);
    view2131755303 = null;
  }
}
