/*
 * Wires ReportTableActivity's views to its fields: the constructor looks up five TextViews under a
 * root view and routes clicks on tv_lease and tv_house_modle to target.click, and unbind clears
 * those fields and the listeners. Construct it once after the layout is set; unbind may be called
 * only once.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;

public class ReportTableActivity_ViewBinding implements Unbinder {
  private ReportTableActivity target;

  /**
   * Kept so unbind can detach the click listeners even after the fields have been set to null.
   */
  private View tvLeaseView;

  private View tvHouseModleView;

  @UiThread
  public ReportTableActivity_ViewBinding(ReportTableActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportTableActivity_ViewBinding(final ReportTableActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_lease, "field 'tvLease' and method 'click'");
    target.tvLease = Utils.castView(view, R.id.tv_lease, "field 'tvLease'", TextView.class);
    tvLeaseView = view;
    // The debouncing listener filters rapid repeated taps before calling target.click with the
    // tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTourists = Utils.findRequiredViewAsType(source, R.id.tv_tourists, "field 'tvTourists'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_house_modle, "field 'tvHouseModle' and method 'click'");
    target.tvHouseModle = Utils.castView(view, R.id.tv_house_modle, "field 'tvHouseModle'", TextView.class);
    tvHouseModleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvRevenue = Utils.findRequiredViewAsType(source, R.id.tv_revenue, "field 'tvRevenue'", TextView.class);
    target.tvCardSell = Utils.findRequiredViewAsType(source, R.id.tv_card_sell, "field 'tvCardSell'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportTableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLease = null;
    target.tvTourists = null;
    target.tvHouseModle = null;
    target.tvRevenue = null;
    target.tvCardSell = null;

    tvLeaseView.setOnClickListener(null);
    tvLeaseView = null;
    tvHouseModleView.setOnClickListener(null);
    tvHouseModleView = null;
  }
}
