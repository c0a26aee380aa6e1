/*
 * Binds the views of the achievement table layout into an AchievementTableActivity's fields and
 * routes four of them to the activity's click method. The constructor looks up each id under a
 * source view and casts it to TextView, ImageView or RelativeLayout. It also keeps the four
 * clickable views in its own fields so that unbind can detach their listeners later. unbind must
 * run once, after construction: it clears target first, so a second call throws.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;

public class AchievementTableActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null marks that the bindings have been cleared.
   */
  private AchievementTableActivity target;

  /**
   * These four references exist only so unbind can remove the click listeners; the activity's own
   * fields hold the same views, cast to their concrete types.
   */
  private View tvDataOneView;
  private View tvDataTwoView;
  private View ivAchievementBgView;
  private View ivSearchView;

  @UiThread
  public AchievementTableActivity_ViewBinding(AchievementTableActivity target) {
    // Searches under the window's decor view, so the activity's content must already be set before
    // this constructor runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AchievementTableActivity_ViewBinding(AchievementTableActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names both
    // the field and the method so that the error says what needed the view.
    view = Utils.findRequiredView(source, R.id.tv_data_one, "field 'tvDataOne' and method 'click'");
    target.tvDataOne = Utils.castView(view, R.id.tv_data_one, "field 'tvDataOne'", TextView.class);
    tvDataOneView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // pending, so a rapid double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same click(View), so the activity must tell them apart
        // by the view passed in, for example by its id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_data_two, "field 'tvDataTwo' and method 'click'");
    target.tvDataTwo = Utils.castView(view, R.id.tv_data_two, "field 'tvDataTwo'", TextView.class);
    tvDataTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views without a click handler are found and cast in one step; a missing id or a view of
    // another type throws here, at bind time, rather than later in the activity.
    target.rlAchievementTop = Utils.findRequiredViewAsType(source, R.id.rl_achievement_top, "field 'rlAchievementTop'", RelativeLayout.class);
    target.tvAllIncomeLabel = Utils.findRequiredViewAsType(source, R.id.tv_all_income_label, "field 'tvAllIncomeLabel'", TextView.class);
    target.tvAchievementAllIncome = Utils.findRequiredViewAsType(source, R.id.tv_achievement_all_income, "field 'tvAchievementAllIncome'", TextView.class);
    target.tvAchievementTableLeasePecent = Utils.findRequiredViewAsType(source, R.id.tv_achievement_table_lease_pecent, "field 'tvAchievementTableLeasePecent'", TextView.class);
    target.tvRevparLebel = Utils.findRequiredViewAsType(source, R.id.tv_revpar_lebel, "field 'tvRevparLebel'", TextView.class);
    target.tvAchievementRevpar = Utils.findRequiredViewAsType(source, R.id.tv_achievement_revpar, "field 'tvAchievementRevpar'", TextView.class);
    target.tvAchievementTableAveragePrice = Utils.findRequiredViewAsType(source, R.id.tv_achievement_table_average_price, "field 'tvAchievementTableAveragePrice'", TextView.class);
    target.tvGoldCountLebel = Utils.findRequiredViewAsType(source, R.id.tv_gold_count_lebel, "field 'tvGoldCountLebel'", TextView.class);
    target.tvGoldCount = Utils.findRequiredViewAsType(source, R.id.tv_gold_count, "field 'tvGoldCount'", TextView.class);
    target.tvGoldMoney = Utils.findRequiredViewAsType(source, R.id.tv_gold_money, "field 'tvGoldMoney'", TextView.class);
    target.tvSilverCountLebel = Utils.findRequiredViewAsType(source, R.id.tv_silver_count_lebel, "field 'tvSilverCountLebel'", TextView.class);
    target.tvSilverCount = Utils.findRequiredViewAsType(source, R.id.tv_silver_count, "field 'tvSilverCount'", TextView.class);
    target.tvSilverMoney = Utils.findRequiredViewAsType(source, R.id.tv_silver_money, "field 'tvSilverMoney'", TextView.class);
    target.tvBoxofficeIncomeLebel = Utils.findRequiredViewAsType(source, R.id.tv_boxoffice_income_lebel, "field 'tvBoxofficeIncomeLebel'", TextView.class);
    target.tvBoxofficeIncome = Utils.findRequiredViewAsType(source, R.id.tv_boxoffice_income, "field 'tvBoxofficeIncome'", TextView.class);
    target.tvGoodsIncome = Utils.findRequiredViewAsType(source, R.id.tv_goods_income, "field 'tvGoodsIncome'", TextView.class);
    target.tvLeaseCountLebel = Utils.findRequiredViewAsType(source, R.id.tv_lease_count_lebel, "field 'tvLeaseCountLebel'", TextView.class);
    target.tvLeaseCount = Utils.findRequiredViewAsType(source, R.id.tv_lease_count, "field 'tvLeaseCount'", TextView.class);
    target.tvRepairCount = Utils.findRequiredViewAsType(source, R.id.tv_repair_count, "field 'tvRepairCount'", TextView.class);
    target.tvOverhightLebel = Utils.findRequiredViewAsType(source, R.id.tv_overhight_lebel, "field 'tvOverhightLebel'", TextView.class);
    target.tvOvernightCount = Utils.findRequiredViewAsType(source, R.id.tv_overnight_count, "field 'tvOvernightCount'", TextView.class);
    target.tvOvernightHousePrice = Utils.findRequiredViewAsType(source, R.id.tv_overnight_house_price, "field 'tvOvernightHousePrice'", TextView.class);
    target.tvHourHouseLebel = Utils.findRequiredViewAsType(source, R.id.tv_hour_house_lebel, "field 'tvHourHouseLebel'", TextView.class);
    target.tvHourHouse = Utils.findRequiredViewAsType(source, R.id.tv_hour_house, "field 'tvHourHouse'", TextView.class);
    target.tvHourHousePrice = Utils.findRequiredViewAsType(source, R.id.tv_hour_house_price, "field 'tvHourHousePrice'", TextView.class);
    target.tvDirtyHouseLebel = Utils.findRequiredViewAsType(source, R.id.tv_dirty_house_lebel, "field 'tvDirtyHouseLebel'", TextView.class);
    target.tvDirtyHouse = Utils.findRequiredViewAsType(source, R.id.tv_dirty_house, "field 'tvDirtyHouse'", TextView.class);
    target.tvLeasePecentLabel = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'tvLeasePecentLabel'", TextView.class);
    target.tvDirtyHousePrice = Utils.findRequiredViewAsType(source, R.id.tv_dirty_house_price, "field 'tvDirtyHousePrice'", TextView.class);
    target.tvFreeHouseLebel = Utils.findRequiredViewAsType(source, R.id.tv_free_house_lebel, "field 'tvFreeHouseLebel'", TextView.class);
    target.tvFreeHouse = Utils.findRequiredViewAsType(source, R.id.tv_free_house, "field 'tvFreeHouse'", TextView.class);
    target.tvPersonalHouse = Utils.findRequiredViewAsType(source, R.id.tv_personal_house, "field 'tvPersonalHouse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_achievement_bg, "field 'ivAchievementBg' and method 'click'");
    target.ivAchievementBg = Utils.castView(view, R.id.iv_achievement_bg, "field 'ivAchievementBg'", ImageView.class);
    ivAchievementBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The layout id rl_achievement_root_oo does not match the field name, so renaming either side
    // in the layout needs this exact id kept in step.
    target.rlAchievementRoot = Utils.findRequiredViewAsType(source, R.id.rl_achievement_root_oo, "field 'rlAchievementRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'click'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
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
    AchievementTableActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field loop makes the guard above work even if a later step
    // throws.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity no longer holds the
    // views; any later use of these fields in the activity will see null.
    target.tvDataOne = null;
    target.tvDataTwo = null;
    target.rlAchievementTop = null;
    target.tvAllIncomeLabel = null;
    target.tvAchievementAllIncome = null;
    target.tvAchievementTableLeasePecent = null;
    target.tvRevparLebel = null;
    target.tvAchievementRevpar = null;
    target.tvAchievementTableAveragePrice = null;
    target.tvGoldCountLebel = null;
    target.tvGoldCount = null;
    target.tvGoldMoney = null;
    target.tvSilverCountLebel = null;
    target.tvSilverCount = null;
    target.tvSilverMoney = null;
    target.tvBoxofficeIncomeLebel = null;
    target.tvBoxofficeIncome = null;
    target.tvGoodsIncome = null;
    target.tvLeaseCountLebel = null;
    target.tvLeaseCount = null;
    target.tvRepairCount = null;
    target.tvOverhightLebel = null;
    target.tvOvernightCount = null;
    target.tvOvernightHousePrice = null;
    target.tvHourHouseLebel = null;
    target.tvHourHouse = null;
    target.tvHourHousePrice = null;
    target.tvDirtyHouseLebel = null;
    target.tvDirtyHouse = null;
    target.tvLeasePecentLabel = null;
    target.tvDirtyHousePrice = null;
    target.tvFreeHouseLebel = null;
    target.tvFreeHouse = null;
    target.tvPersonalHouse = null;
    target.ivAchievementBg = null;
    target.rlAchievementRoot = null;
    target.ivSearch = null;

    // The anonymous listeners capture target, so they are removed from the views before the
    // references are dropped; otherwise the views would keep the activity reachable.
    tvDataOneView.setOnClickListener(null);
    tvDataOneView = null;
    tvDataTwoView.setOnClickListener(null);
    tvDataTwoView = null;
    ivAchievementBgView.setOnClickListener(null);
    ivAchievementBgView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
