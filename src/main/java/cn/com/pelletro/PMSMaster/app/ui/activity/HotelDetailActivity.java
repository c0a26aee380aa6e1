/*
 * Shows one hotel's figures for the current day. onCreate binds the views, creates
 * HotelDetailPresentImpl with this activity as its HotelDetailView, and sends a request holding
 * the stored businessId. The presenter later hands a HotelDetailBean to showDetail, which writes
 * each figure into its text view. Taps on the flow views show an explanation toast, while the room
 * status label and the yesterday row open HouseStatusActivity and AchievementTableActivity. After
 * a network error, the retry path sends the same request again.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.customviews.textview.MyTextView;
import cn.com.pelletro.PMSMaster.app.modle.bean.HotelDetailBean;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.present.impl.HotelDetailPresentImpl;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.HotelDetailView;
import cn.com.pelletro.mylibrary.resourcelibrary.shareutils.SharedPreferencesUitl;
import cn.com.pelletro.mylibrary.resourcelibrary.toast.ToastUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 当天的数据
 */

public class HotelDetailActivity extends BaseActivity implements View.OnClickListener, HotelDetailView {
    @BindView(R.id.tv_house_count)
    MyTextView mTvHouseCount;
    @BindView(R.id.tv_house_lease_pecent)
    MyTextView tvHouseLeasePecent;
    @BindView(R.id.tv_house_lease_pecent_label)
    TextView mTvHouseLeasePecentLabel;
    @BindView(R.id.tv_average_price)
    MyTextView mTvAveragePrice;
    @BindView(R.id.tv_average_price_label)
    TextView mTvAveragePriceLabel;
    @BindView(R.id.tv_revpar)
    MyTextView mTvRevpar;
    @BindView(R.id.tv_revpar_label)
    TextView mTvRevparLabel;
    @BindView(R.id.iv_house_count)
    ImageView ivHouseCount;
    @BindView(R.id.rl_house_count)
    RelativeLayout mRlHouseCount;
    @BindView(R.id.tv_aready_in)
    MyTextView mTvAreadyIn;
    @BindView(R.id.tv_will_leave)
    MyTextView mTvWillLeave;
    @BindView(R.id.tv_will_arrive)
    MyTextView mTvWillArrive;
    @BindView(R.id.tv_house_empty)
    MyTextView mTvHouseEmpty;
    @BindView(R.id.tv_house_goods)
    MyTextView mTvHouseGoods;
    @BindView(R.id.tv_house_price)
    MyTextView mTvHousePrice;
    @BindView(R.id.tv_membership_card)
    MyTextView mTvMembershipCard;
    @BindView(R.id.rl_yesterday)
    RelativeLayout rlYesterday;
    @BindView(R.id.tv_house_count_label)
    TextView mTvHouseCountLabel;
    @BindView(R.id.tv_current_flow)
    MyTextView mTvCurrentFlow;
    @BindView(R.id.iv_current_flow)
    ImageView ivCurrentFlow;
    @BindView(R.id.tv_current_flow_lable)
    TextView mTvCurrentFlowLable;
    @BindView(R.id.tv_house_status)
    TextView mTvHouseStatus;
    @BindView(R.id.ll_arriver_in)
    LinearLayout mLlArriverIn;
    @BindView(R.id.ll_will_leave)
    LinearLayout mLlWillLeave;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.tv_yesterday_income)
    TextView tvYesterdayIncome;

    /**
     * Built in onCreate with this activity as its view, and also returned by getPresentImpl.
     */
    private HotelDetailPresentImpl mHotelDetailPresent;


    @Override
    public void setTitle() {
        setTitleName(getString(R.string.hotel_detail_name));

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_detail);
        ButterKnife.bind(this);
        // The presenter must exist before initData, which sends the request straight away.
        mHotelDetailPresent = new HotelDetailPresentImpl(this);
        initView();
        initData();

    }

    private void initData() {
        Map<String,String> map = new HashMap<>();
        // businessId is read from shared preferences on every call, so a retry picks up any value
        // stored since the last request.
        map.put("businessId", SharedPreferencesUitl.getStringData("businessId"));
        mHotelDetailPresent.requestData(map);
    }


    private void initView() {



    }

    @OnClick({2131755349, 2131755336, 2131755337, 2131755338, 2131755339, 2131755357})
    public void click(View view) {
        switch (view.getId()) {
            // The label, value and icon of the current flow share one branch, so tapping any of
            // them gives the same long toast.
            case R.id.tv_current_flow_lable:
            case R.id.tv_current_flow:
            case R.id.iv_current_flow:
                ToastUtil.showLong(getString(R.string.current_flow_info));
                break;

            case R.id.tv_house_status:
                // The new screens get no extras; each starts from an empty Intent.
                Intent intent = new Intent(HotelDetailActivity.this, HouseStatusActivity.class);
                startActivity(intent);

                break;

            //进入昨日收益详情中
            case R.id.rl_yesterday:
                Intent intent_yesterday = new Intent(HotelDetailActivity.this, AchievementTableActivity.class);
                startActivity(intent_yesterday);
                break;
        }
    }

    @Override
    protected View getLoadingTargetView() {
        // Unlike the password screens, this one names the inherited mFlContent as the view used
        // for loading.
        return mFlContent;
    }

    @Override
    public void showDetail(HotelDetailBean data) {
        //当前流量
        String flow = data.getFlow();
        // A flow that already holds a percent sign is shown as it is; any other value is read as a
        // fraction and multiplied by 100 with two decimals, so "0.8567" becomes "85.67%" and "1"
        // becomes "100.00%".
        if (flow.contains("%")) {
            mTvCurrentFlow.setText(flow);
        } else {
            double flow_db = Double.parseDouble(flow);
            // The pattern #0.00 keeps at least one digit before the point, so 0.005 is shown as
            // 0.50 rather than .50.
            DecimalFormat df = new DecimalFormat("#0.00");
           String format = df.format(flow_db * 100);
            mTvCurrentFlow.setText(format+"%");
        }
        //可租房总数
        mTvHouseCount.setText(""+data.getCountAllRooms());
        //出租率
        tvHouseLeasePecent.setText(""+data.getOccupancyRate());
        //平均房价
        mTvAveragePrice.setText(""+data.getAvgRoomPrice());
        //每间可用房收益
        mTvRevpar.setText(""+data.getRevPar());
        //空房
        mTvHouseEmpty.setText(""+data.getRestRoom());
        //已入住
        mTvAreadyIn.setText(""+data.getInNum());
        //预离房数
        mTvWillLeave.setText(""+data.getMayleave());
        //预抵房数
        mTvWillArrive.setText(""+data.getMayarrive());
        //昨日收益
        tvYesterdayIncome.setText(""+data.getGrossIncome());
        //销售房费
        mTvHousePrice.setText(""+data.getAllMoney());
        //会员卡售卡金额
        mTvMembershipCard.setText(""+data.getCardSale());
        //商品销售
        mTvHouseGoods.setText(""+data.getGoodsSale());


    }

    @Override
    protected void clickNetErrorRetry() {
        // Base retry handling runs first, then initData rebuilds the map and asks the presenter
        // again.
        super.clickNetErrorRetry();
        initData();
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return mHotelDetailPresent;
    }
}
