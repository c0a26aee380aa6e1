/*
 * Binds HotelDetailActivity's layout views to its fields and sends clicks on six of them to the
 * activity's click(View) method. The constructor looks up each id under a source view and casts it
 * to the field's type. For each clickable view it also keeps the view in a private field and
 * attaches a debouncing listener. unbind() reverses this by clearing the activity's fields and
 * detaching the six listeners, and it may run only once per binding.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.customviews.textview.MyTextView;

/**
 * Holds the bound activity in target until unbind(); a null target marks the binding as already
 * released.
 */
public class HotelDetailActivity_ViewBinding implements Unbinder {
  private HotelDetailActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind() can still reach
   * them to remove listeners after it has nulled those fields.
   */
  private View tvCurrentFlowLableView;
  private View tvCurrentFlowView;
  private View tvHouseStatusView;
  private View ivCurrentFlowView;
  private View rlHouseCountView;
  private View rlYesterdayView;

  /**
   * Searches the whole window through the decor view, so the content view must already be set or
   * the required lookups throw.
   */
  @UiThread
  public HotelDetailActivity_ViewBinding(HotelDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each clickable view follows the same order: find it, cast it into the activity field, remember
   * the raw view, then attach the listener.
   */
  @UiThread
  public HotelDetailActivity_ViewBinding(final HotelDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the quoted text only names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_current_flow_lable, "field 'mTvCurrentFlowLable' and method 'click'");
    target.mTvCurrentFlowLable = Utils.castView(view, R.id.tv_current_flow_lable, "field 'mTvCurrentFlowLable'", TextView.class);
    tvCurrentFlowLableView = view;
    // Every listener forwards to the same target.click, which must tell the views apart by p0's
    // id; the debouncing base class drops repeat taps that arrive before its reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_current_flow, "field 'mTvCurrentFlow' and method 'click'");
    target.mTvCurrentFlow = Utils.castView(view, R.id.tv_current_flow, "field 'mTvCurrentFlow'", MyTextView.class);
    tvCurrentFlowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one step;
    // no raw reference is kept because unbind() only has to null the field.
    target.mTvHouseCountLabel = Utils.findRequiredViewAsType(source, R.id.tv_house_count_label, "field 'mTvHouseCountLabel'", TextView.class);
    target.mTvHouseCount = Utils.findRequiredViewAsType(source, R.id.tv_house_count, "field 'mTvHouseCount'", MyTextView.class);
    target.mTvHouseLeasePecentLabel = Utils.findRequiredViewAsType(source, R.id.tv_house_lease_pecent_label, "field 'mTvHouseLeasePecentLabel'", TextView.class);
    target.tvHouseLeasePecent = Utils.findRequiredViewAsType(source, R.id.tv_house_lease_pecent, "field 'tvHouseLeasePecent'", MyTextView.class);
    target.mTvAveragePriceLabel = Utils.findRequiredViewAsType(source, R.id.tv_average_price_label, "field 'mTvAveragePriceLabel'", TextView.class);
    target.mTvAveragePrice = Utils.findRequiredViewAsType(source, R.id.tv_average_price, "field 'mTvAveragePrice'", MyTextView.class);
    target.mTvRevparLabel = Utils.findRequiredViewAsType(source, R.id.tv_revpar_label, "field 'mTvRevparLabel'", TextView.class);
    target.mTvRevpar = Utils.findRequiredViewAsType(source, R.id.tv_revpar, "field 'mTvRevpar'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_house_status, "field 'mTvHouseStatus' and method 'click'");
    target.mTvHouseStatus = Utils.castView(view, R.id.tv_house_status, "field 'mTvHouseStatus'", TextView.class);
    tvHouseStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTvHouseEmpty = Utils.findRequiredViewAsType(source, R.id.tv_house_empty, "field 'mTvHouseEmpty'", MyTextView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mTvAreadyIn = Utils.findRequiredViewAsType(source, R.id.tv_aready_in, "field 'mTvAreadyIn'", MyTextView.class);
    target.mLlArriverIn = Utils.findRequiredViewAsType(source, R.id.ll_arriver_in, "field 'mLlArriverIn'", LinearLayout.class);
    target.mTvWillLeave = Utils.findRequiredViewAsType(source, R.id.tv_will_leave, "field 'mTvWillLeave'", MyTextView.class);
    target.mLlWillLeave = Utils.findRequiredViewAsType(source, R.id.ll_will_leave, "field 'mLlWillLeave'", LinearLayout.class);
    target.mTvWillArrive = Utils.findRequiredViewAsType(source, R.id.tv_will_arrive, "field 'mTvWillArrive'", MyTextView.class);
    target.mTvHousePrice = Utils.findRequiredViewAsType(source, R.id.tv_house_price, "field 'mTvHousePrice'", MyTextView.class);
    target.mTvMembershipCard = Utils.findRequiredViewAsType(source, R.id.tv_membership_card, "field 'mTvMembershipCard'", MyTextView.class);
    target.mTvHouseGoods = Utils.findRequiredViewAsType(source, R.id.tv_house_goods, "field 'mTvHouseGoods'", MyTextView.class);
    // Non-text views are wired the same way; the cast class only sets the field's type and has no
    // effect on the listener.
    view = Utils.findRequiredView(source, R.id.iv_current_flow, "field 'ivCurrentFlow' and method 'click'");
    target.ivCurrentFlow = Utils.castView(view, R.id.iv_current_flow, "field 'ivCurrentFlow'", ImageView.class);
    ivCurrentFlowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivHouseCount = Utils.findRequiredViewAsType(source, R.id.iv_house_count, "field 'ivHouseCount'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_house_count, "field 'mRlHouseCount' and method 'click'");
    target.mRlHouseCount = Utils.castView(view, R.id.rl_house_count, "field 'mRlHouseCount'", RelativeLayout.class);
    rlHouseCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yesterday, "field 'rlYesterday' and method 'click'");
    target.rlYesterday = Utils.castView(view, R.id.rl_yesterday, "field 'rlYesterday'", RelativeLayout.class);
    rlYesterdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvYesterdayIncome = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_income, "field 'tvYesterdayIncome'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException, because the first call nulls target.
   */
  @Override
  @CallSuper
  public void unbind() {
    HotelDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before anything else is what makes a repeated call fail the check above.
    this.target = null;

    // Dropping these references means the activity no longer points at its views after unbinding.
    target.mTvCurrentFlowLable = null;
    target.mTvCurrentFlow = null;
    target.mTvHouseCountLabel = null;
    target.mTvHouseCount = null;
    target.mTvHouseLeasePecentLabel = null;
    target.tvHouseLeasePecent = null;
    target.mTvAveragePriceLabel = null;
    target.mTvAveragePrice = null;
    target.mTvRevparLabel = null;
    target.mTvRevpar = null;
    target.mTvHouseStatus = null;
    target.mTvHouseEmpty = null;
    target.mLlEmpty = null;
    target.mTvAreadyIn = null;
    target.mLlArriverIn = null;
    target.mTvWillLeave = null;
    target.mLlWillLeave = null;
    target.mTvWillArrive = null;
    target.mTvHousePrice = null;
    target.mTvMembershipCard = null;
    target.mTvHouseGoods = null;
    target.ivCurrentFlow = null;
    target.ivHouseCount = null;
    target.mRlHouseCount = null;
    target.rlYesterday = null;
    target.tvYesterdayIncome = null;

    // Each anonymous listener captures target, so leaving it attached would keep the activity
    // reachable from these views.
    tvCurrentFlowLableView.setOnClickListener(null);
    tvCurrentFlowLableView = null;
    tvCurrentFlowView.setOnClickListener(null);
    tvCurrentFlowView = null;
    tvHouseStatusView.setOnClickListener(null);
    tvHouseStatusView = null;
    ivCurrentFlowView.setOnClickListener(null);
    ivCurrentFlowView = null;
    rlHouseCountView.setOnClickListener(null);
    rlHouseCountView = null;
    rlYesterdayView.setOnClickListener(null);
    rlYesterdayView = null;
  }
}
