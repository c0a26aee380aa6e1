/*
 * Shows performance figures for a date range. Both date fields start on the same computed day, are
 * edited through a MyDataLayout picker, and are checked against that day. The search icon sends
 * the range, together with the stored businessId and jobNum, to AchievementTablePresentimpl, which
 * calls back into showData to fill the figures. initData reads the fields at call time, so the
 * request uses whatever the picker last accepted. A search spanning more than 30 days is stopped
 * with a toast.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.customviews.wheel.MyData;
import cn.com.pelletro.PMSMaster.app.customviews.wheel.MyDataInterface;
import cn.com.pelletro.PMSMaster.app.customviews.wheel.MyDataLayout;
import cn.com.pelletro.PMSMaster.app.modle.bean.AchievementBean;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.present.impl.AchievementTablePresentimpl;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.AchievementTableView;
import cn.com.pelletro.mylibrary.resourcelibrary.shareutils.SharedPreferencesUitl;
import cn.com.pelletro.mylibrary.resourcelibrary.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Description：业绩
 */
public class AchievementTableActivity extends BaseActivity implements AchievementTableView {

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_data_one)
    TextView tvDataOne;
    @BindView(R.id.tv_data_two)
    TextView tvDataTwo;
    @BindView(R.id.tv_all_income_label)
    TextView tvAllIncomeLabel;
    @BindView(R.id.tv_revpar_lebel)
    TextView tvRevparLebel;
    @BindView(R.id.textView7)
    TextView tvLeasePecentLabel;
    @BindView(R.id.tv_overhight_lebel)
    TextView tvOverhightLebel;
    @BindView(R.id.tv_lease_count_lebel)
    TextView tvLeaseCountLebel;
    @BindView(R.id.tv_dirty_house_lebel)
    TextView tvDirtyHouseLebel;
    @BindView(R.id.tv_free_house_lebel)
    TextView tvFreeHouseLebel;
    @BindView(R.id.tv_hour_house_lebel)
    TextView tvHourHouseLebel;
    @BindView(R.id.tv_gold_count_lebel)
    TextView tvGoldCountLebel;
    @BindView(R.id.tv_silver_count_lebel)
    TextView tvSilverCountLebel;
    @BindView(R.id.tv_boxoffice_income_lebel)
    TextView tvBoxofficeIncomeLebel;
    @BindView(R.id.tv_achievement_all_income)
    TextView tvAchievementAllIncome;
    @BindView(R.id.tv_achievement_table_lease_pecent)
    TextView tvAchievementTableLeasePecent;
    @BindView(R.id.tv_achievement_revpar)
    TextView tvAchievementRevpar;
    @BindView(R.id.tv_achievement_table_average_price)
    TextView tvAchievementTableAveragePrice;
    @BindView(R.id.tv_lease_count)
    TextView tvLeaseCount;
    @BindView(R.id.tv_repair_count)
    TextView tvRepairCount;
    @BindView(R.id.tv_overnight_count)
    TextView tvOvernightCount;
    @BindView(R.id.tv_overnight_house_price)
    TextView tvOvernightHousePrice;
    @BindView(R.id.tv_hour_house)
    TextView tvHourHouse;
    @BindView(R.id.tv_hour_house_price)
    TextView tvHourHousePrice;
    @BindView(R.id.tv_dirty_house)
    TextView tvDirtyHouse;
    @BindView(R.id.tv_dirty_house_price)
    TextView tvDirtyHousePrice;
    @BindView(R.id.tv_free_house)
    TextView tvFreeHouse;
    @BindView(R.id.tv_personal_house)
    TextView tvPersonalHouse;
    @BindView(R.id.tv_gold_count)
    TextView tvGoldCount;
    @BindView(R.id.tv_gold_money)
    TextView tvGoldMoney;
    @BindView(R.id.tv_silver_count)
    TextView tvSilverCount;
    @BindView(R.id.tv_silver_money)
    TextView tvSilverMoney;
    @BindView(R.id.tv_boxoffice_income)
    TextView tvBoxofficeIncome;
    @BindView(R.id.tv_goods_income)
    TextView tvGoodsIncome;

    @BindView(R.id.rl_achievement_root_oo)
    RelativeLayout rlAchievementRoot;
    @BindView(R.id.iv_achievement_bg)
    ImageView ivAchievementBg;
    @BindView(R.id.rl_achievement_top)
    RelativeLayout rlAchievementTop;







    /**
     * This is the latest date either field may take. It is set once in initView and named in the
     * rejection toast.
     */
    private String lastDate;
    /**
     * One picker serves both date fields, and the confirm callback tells the fields apart by their
     * tags.
     */
    private MyDataLayout myDataLayout;
    private AchievementTablePresentimpl mAchievementTablePresentimpl;

    @Override
    public void setTitle() {
        setTitleName(getString(R.string.achievement_table_title_name));
        // mIv_title_back comes from BaseActivity and is made visible so the user can leave this
        // screen.
        mIv_title_back.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement_table);
        ButterKnife.bind(this);
        // The presenter is created before initPop and initData because the picker callback and the
        // first request both use it. ButterKnife.bind must already have run, since initView,
        // initPop and initData all touch bound views.
        mAchievementTablePresentimpl = new AchievementTablePresentimpl(this);
        initView();
        initPop();
        initData();

    }

    private void initData() {
        // The trimmed field texts become beginDate and endDate. businessId and jobNum are read
        // from preferences on every call, so once Control.quitLogin blanks them they are sent
        // empty.
        Map<String,String> map=new HashMap<>();
        map.put("beginDate",tvDataOne.getText().toString().trim());
        map.put("endDate",tvDataTwo.getText().toString().trim());
        map.put("businessId", SharedPreferencesUitl.getStringData("businessId"));
        map.put("jobNum",SharedPreferencesUitl.getStringData("jobNum"));
        mAchievementTablePresentimpl.requestData(map);
    }

    private void initView() {
        // lastDate and both fields get the same computed value. The first request therefore covers
        // a single day, and that day is the upper limit for later picks.
        lastDate = MyData.getSpecifiedDayBefore(MyData.getToday());
        tvDataTwo.setText(MyData.getSpecifiedDayBefore(MyData.getToday()));
        tvDataOne.setText(MyData.getSpecifiedDayBefore(MyData.getToday()));
        // The tags tell the picker callback which field it is editing: 1 for the begin date, 2 for
        // the end date.
        tvDataOne.setTag(1);
        tvDataTwo.setTag(2);
    }

    private void initPop() {
        myDataLayout =new MyDataLayout(this);
        // The root layout and the background image are handed to the picker. The image is hidden
        // again after every confirm, and tapping it dismisses the picker.
        myDataLayout.setInfo(rlAchievementRoot,ivAchievementBg, new MyDataInterface() {
            @Override
            public void confirm(String data) {

            }

            @Override
            public void confirm(TextView textView, String data) {
                // Both tags apply the same rule. The picked date is kept only if checkDate(data,
                // lastDate) accepts it; otherwise the field keeps its old text and a toast names
                // lastDate. A tag other than 1 or 2 changes nothing.
                Integer tag = (Integer) textView.getTag();
                if(tag==1){
                    boolean valid = mAchievementTablePresentimpl.checkDate(data, lastDate);

                    if(valid){
                        textView.setText(data);
                    }else{
                      ToastUtil.showShort("查询日期只能到"+lastDate);
                    }
                }else if(tag==2){
                    boolean valid = mAchievementTablePresentimpl.checkDate(data, lastDate);
                    if(valid){
                        textView.setText(data);
                    }else{
                        ToastUtil.showShort("查询日期只能到"+lastDate);
                    }

                }

                ivAchievementBg.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.tv_data_one, R.id.tv_data_two, R.id.iv_search,R.id.iv_achievement_bg})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_data_one:
                myDataLayout.showPop(tvDataOne,tvDataOne.getText().toString().trim());
                break;
            case R.id.tv_data_two:
                myDataLayout.showPop(tvDataTwo,tvDataTwo.getText().toString().trim());
                break;
            case R.id.iv_search:
                // daysBetween takes the begin date, then the end date. For example, a result of 31
                // shows the range toast and sends nothing, while 30 or less triggers a new
                // request.
                int days = MyData.daysBetween(tvDataOne.getText().toString(), tvDataTwo.getText().toString());
                if(days>30){
                    ToastUtil.showShort(getString(R.string.days_between_toast));
                }else{
                    initData();
                }
                break;
            case R.id.iv_achievement_bg:
                // Tapping the background image closes the picker without changing either date.
                myDataLayout.dismiss();
                break;
        }
    }

    @Override
    protected View getLoadingTargetView() {
        // mFlContent, from BaseActivity, is given as the area for showing loading state.
        return mFlContent;
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        // Hands the presenter created in onCreate to BaseActivity.
        return mAchievementTablePresentimpl ;
    }

    @Override
    public void showData(AchievementBean data) {
        // Each value is joined to an empty string to turn it into text for setText. The pairing of
        // view to getter exists only here, and some pairs differ in name, such as tvDirtyHouse
        // with getDailyRentRoom and tvBoxofficeIncome with getRoomRate. Keep these pairs in step
        // when changing the layout or AchievementBean.
        tvAchievementAllIncome.setText(data.getGrossIncome()+"");
        tvAchievementTableLeasePecent.setText(data.getOccupancyRate()+"");
        tvAchievementRevpar.setText(data.getRevPar()+"");
        tvAchievementTableAveragePrice.setText(data.getAvrRoomPrice()+"");
        tvGoldCount.setText(data.getGoldCardNum()+"");
        tvGoldMoney.setText(data.getGoldCarSum()+"");
        tvSilverCount.setText(data.getSilverCardNum()+"");
        tvSilverMoney.setText(data.getSilverCardSum()+"");
        tvBoxofficeIncome.setText(data.getRoomRate()+"");
        tvLeaseCount.setText(data.getRentOutNum()+"");
        tvRepairCount.setText(data.getServiceRoom()+"");
        tvOvernightCount.setText(data.getOvernightRoom()+"");
        tvOvernightHousePrice.setText(data.getOvernightRoomFee()+"");
        tvHourHouse.setText(data.getTimeRoom()+"");
        tvHourHousePrice.setText(data.getTimeRoomFee()+"");
        tvFreeHouse.setText(data.getFreeRoom()+"");
        tvPersonalHouse.setText(data.getSelfUseRoom()+"");
        tvDirtyHouse.setText(data.getDailyRentRoom()+"");
        tvDirtyHousePrice.setText(data.getDailyRentRoomFee()+"");
        tvGoodsIncome.setText(data.getCommoditySales()+"");
    }
}
