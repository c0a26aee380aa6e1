/*
 * Connects the activity's fields to the views in its layout and sends clicks on the floor,
 * location and status tabs to the activity's click method. The constructor finds each view by id,
 * checks its type and assigns it to the matching field, and it keeps the three clickable views so
 * their listeners can be removed later. unbind clears the fields and those listeners and can run
 * only once.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;

public class HouseStatusActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses a null value to detect a second call.
   */
  private HouseStatusActivity target;

  private View tvFloorView;
  private View tvLocationView;
  private View tvStatusView;

  /**
   * With no source view given, lookups start from the window's decor view, which holds the whole
   * content layout set by setContentView.
   */
  @UiThread
  public HouseStatusActivity_ViewBinding(HouseStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseStatusActivity_ViewBinding(final HouseStatusActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has the wrong type, so layout and field types must stay in step.
    target.mEdSearchHouse = Utils.findRequiredViewAsType(source, R.id.ed_search_house, "field 'mEdSearchHouse'", EditText.class);
    target.mTvSearchHouseLable = Utils.findRequiredViewAsType(source, R.id.tv_search_house_lable, "field 'mTvSearchHouseLable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_floor, "field 'mTvFloor' and method 'click'");
    target.mTvFloor = Utils.castView(view, R.id.tv_floor, "field 'mTvFloor'", TextView.class);
    // The view is kept so unbind can detach the listener it is about to get.
    tvFloorView = view;
    // The debouncing listener passes clicks on to the activity's click, which tells the three tabs
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'click'");
    target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'mTvStatus' and method 'click'");
    target.mTvStatus = Utils.castView(view, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    tvStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mLlSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'mLlSelect'", LinearLayout.class);
    target.mTvHouseEmpty = Utils.findRequiredViewAsType(source, R.id.tv_house_empty, "field 'mTvHouseEmpty'", TextView.class);
    target.mTvHouseLive = Utils.findRequiredViewAsType(source, R.id.tv_house_live, "field 'mTvHouseLive'", TextView.class);
    target.mTvHouseDirty = Utils.findRequiredViewAsType(source, R.id.tv_house_dirty, "field 'mTvHouseDirty'", TextView.class);
    target.mTvHouseClean = Utils.findRequiredViewAsType(source, R.id.tv_house_clean, "field 'mTvHouseClean'", TextView.class);
    target.mTvHouseReserver = Utils.findRequiredViewAsType(source, R.id.tv_house_reserver, "field 'mTvHouseReserver'", TextView.class);
    target.mTvHouseRepair = Utils.findRequiredViewAsType(source, R.id.tv_house_repair, "field 'mTvHouseRepair'", TextView.class);
    target.mRecyclerViewHouseStaus = Utils.findRequiredViewAsType(source, R.id.recyclerView_house_staus, "field 'mRecyclerViewHouseStaus'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseStatusActivity target = this.target;
    // A second unbind is rejected instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdSearchHouse = null;
    target.mTvSearchHouseLable = null;
    target.mTvFloor = null;
    target.mTvLocation = null;
    target.mTvStatus = null;
    target.mLlSelect = null;
    target.mTvHouseEmpty = null;
    target.mTvHouseLive = null;
    target.mTvHouseDirty = null;
    target.mTvHouseClean = null;
    target.mTvHouseReserver = null;
    target.mTvHouseRepair = null;
    target.mRecyclerViewHouseStaus = null;

    // Removing the listeners stops a later click from reaching an activity whose fields are now
    // null.
    tvFloorView.setOnClickListener(null);
    tvFloorView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    tvStatusView.setOnClickListener(null);
    tvStatusView = null;
  }
}
