/*
 * Report menu screen that binds five text entries from its layout and shows the back icon
 * alongside the title. Tapping the lease entry starts LeaseActivity, the room-type entry
 * HouseForecastActivity. The base class's loading view and presenter hooks both return null.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.mylibrary.resourcelibrary.intent.StartIntentUtils;

public class ReportTableActivity extends BaseActivity {
    @BindView(R.id.tv_lease)
    TextView tvLease;
    @BindView(R.id.tv_card_sell)
    TextView tvCardSell;
    @BindView(R.id.tv_revenue)
    TextView tvRevenue;
    @BindView(R.id.tv_tourists)
    TextView tvTourists;
    @BindView(R.id.tv_house_modle)
    TextView tvHouseModle;

    @Override
    public void setTitle() {
        setTitleName(getString(R.string.report_table_title));
        // Makes the base class's back icon visible for this screen.
        mIv_title_back.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_table);
        ButterKnife.bind(this);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return null;
    }

    /**
     * tv_lease opens LeaseActivity and tv_house_modle the room-type table, HouseForecastActivity;
     * the other rows are not registered.
     */
    @OnClick({R.id.tv_lease, R.id.tv_house_modle})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_lease:
                StartIntentUtils.startIntentUtils(this, LeaseActivity.class);
                break;
            case R.id.tv_house_modle:
                StartIntentUtils.startIntentUtils(this, HouseForecastActivity.class);
                break;
        }
    }

}
