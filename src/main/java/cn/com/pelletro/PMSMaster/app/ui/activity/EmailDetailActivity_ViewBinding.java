/*
 * Connects the email detail screen's views to EmailDetailActivity and later detaches them. The
 * constructor finds each view in the source tree and stores it in the activity's matching field.
 * Six of those views also get a click listener that forwards to the activity's click method, and
 * this object keeps its own reference to each of the six. unbind reverses both steps, clearing the
 * activity's fields and the six listeners. It may run once per binding; a second call throws.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;

public class EmailDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind. A null value is how unbind tells
   * that it has already run.
   */
  private EmailDetailActivity target;

  /**
   * Each of these six fields keeps one clickable view found during binding, only so that unbind
   * can remove its listener. Each is reset to null afterwards.
   */
  private View view2131755280;

  private View view2131755291;

  private View view2131755275;

  private View view2131755276;

  private View view2131755289;

  private View view2131755290;

  @UiThread
  public EmailDetailActivity_ViewBinding(EmailDetailActivity target) {
    // Binds against the window's decor view, so lookups cover the whole window. The content view
    // must already be set when this is called, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailDetailActivity_ViewBinding(final EmailDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing from source or the view is not a TextView. A layout change therefore fails here, at
    // bind time, instead of later as a null field.
    target.tvSender = Utils.findRequiredViewAsType(source, R.id.tv_sender, "field 'tvSender'", TextView.class);
    // Clickable views are found once as a plain View and then cast for the field, so the same
    // instance receives both the field and the listener. The description names both field and
    // method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.tv_show, "field 'tvShow' and method 'click'");
    target.tvShow = Utils.castView(view, R.id.tv_show, "field 'tvShow'", TextView.class);
    view2131755280 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks, so a quick double tap runs click only once. The listener holds target, which is why
    // unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners pass their view to the same click method, which has to tell them apart
        // by view id.
        target.click(p0);
      }
    });
    target.tvAddresser = Utils.findRequiredViewAsType(source, R.id.tv_addresser, "field 'tvAddresser'", TextView.class);
    target.rlAddresser = Utils.findRequiredViewAsType(source, R.id.rl_addresser, "field 'rlAddresser'", RelativeLayout.class);
    target.tvCopyer = Utils.findRequiredViewAsType(source, R.id.tv_copyer, "field 'tvCopyer'", TextView.class);
    target.rlCopyer = Utils.findRequiredViewAsType(source, R.id.rl_copyer, "field 'rlCopyer'", RelativeLayout.class);
    target.tvBccer = Utils.findRequiredViewAsType(source, R.id.tv_bccer, "field 'tvBccer'", TextView.class);
    target.rlBcc = Utils.findRequiredViewAsType(source, R.id.rl_bcc, "field 'rlBcc'", RelativeLayout.class);
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tvTheme'", TextView.class);
    target.recyclerViewEnclosure = Utils.findRequiredViewAsType(source, R.id.recyclerView_enclosure, "field 'recyclerViewEnclosure'", RecyclerView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.llWebview = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'llWebview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_forward, "field 'ivForward' and method 'click'");
    target.ivForward = Utils.castView(view, R.id.iv_forward, "field 'ivForward'", ImageView.class);
    view2131755291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_email, "field 'ivDeleteEmail' and method 'click'");
    target.ivDeleteEmail = Utils.castView(view, R.id.iv_delete_email, "field 'ivDeleteEmail'", ImageView.class);
    view2131755275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sign, "field 'ivSign' and method 'click'");
    target.ivSign = Utils.castView(view, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    view2131755276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_pre_email, "field 'ivPreEmail' and method 'click'");
    target.ivPreEmail = Utils.castView(view, R.id.iv_pre_email, "field 'ivPreEmail'", ImageView.class);
    view2131755289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_email, "field 'ivNextEmail' and method 'click'");
    target.ivNextEmail = Utils.castView(view, R.id.iv_next_email, "field 'ivNextEmail'", ImageView.class);
    view2131755290 = view;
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
    // The field is read into a local and cleared at once. Any later call then sees null and
    // throws, instead of clearing the fields a second time.
    EmailDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the views with the layout. Any later use of them in the
    // activity fails with a NullPointerException.
    target.tvSender = null;
    target.tvShow = null;
    target.tvAddresser = null;
    target.rlAddresser = null;
    target.tvCopyer = null;
    target.rlCopyer = null;
    target.tvBccer = null;
    target.rlBcc = null;
    target.tvTheme = null;
    target.recyclerViewEnclosure = null;
    target.tvDate = null;
    target.llWebview = null;
    target.ivForward = null;
    target.ivDeleteEmail = null;
    target.ivSign = null;
    target.rlBottom = null;
    target.ivPreEmail = null;
    target.ivNextEmail = null;

    // The stored views are used without a null check, which holds because the constructor either
    // sets all six or throws. Removing each listener drops that listener's reference to the
    // activity.
    view2131755280.setOnClickListener(null);
    view2131755280 = null;
    view2131755291.setOnClickListener(null);
    view2131755291 = null;
    view2131755275.setOnClickListener(null);
    view2131755275 = null;
    view2131755276.setOnClickListener(null);
    view2131755276 = null;
    view2131755289.setOnClickListener(null);
    view2131755289 = null;
    view2131755290.setOnClickListener(null);
    view2131755290 = null;
  }
}
