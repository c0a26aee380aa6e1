/*
 * Shows a lease statistics table for a date range that the user picks in two date fields. onCreate
 * binds the views, creates the presenter, fills both dates with defaults, wires up the date picker
 * popup, sets the column titles and sends the first request. The presenter then hands rows back
 * through showData. A picked date goes through the popup's confirm callback, which checks it
 * against a limit before writing it to the field. The search icon sends a new request only when
 * the range is at most 30 days, and every request reads the current text of both fields.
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
import cn.com.pelletro.PMSMaster.app.customviews.table.TableView;
import cn.com.pelletro.PMSMaster.app.customviews.wheel.MyData;
import cn.com.pelletro.PMSMaster.app.customviews.wheel.MyDataInterface;
import cn.com.pelletro.PMSMaster.app.customviews.wheel.MyDataLayout;
import cn.com.pelletro.PMSMaster.app.modle.bean.LeaseBean;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.present.impl.LeasePresentImpl;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.LeaseView;
import cn.com.pelletro.mylibrary.resourcelibrary.shareutils.SharedPreferencesUitl;
import cn.com.pelletro.mylibrary.resourcelibrary.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaseActivity extends BaseActivity implements LeaseView {
    /**
     * Column titles handed to the table in this order by initType.
     */
    String[] typeNameArray = {"出租率", "Revpar", "均价", "总房费"};
    @BindView(R.id.tv_lease_data_one)
    TextView tvLeaseDataOne;
    @BindView(R.id.view_center_line)
    View viewCenterLine;
    @BindView(R.id.tv_lease_data_two)
    TextView tvLeaseDataTwo;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rl_lease_top)
    RelativeLayout rlLeaseTop;
    @BindView(R.id.rl_root_lease)
    RelativeLayout rlRootLease;
    @BindView(R.id.tableview_lease)
    TableView tableviewLease;
    @BindView(R.id.iv_lease_bg)
    ImageView ivLeaseBg;
    private LeasePresentImpl mLeasePresent;
    private MyDataLayout myDataLayout;
    /**
     * Latest allowed date, set once in initView to the same value as the default end date; both
     * picker limits are measured from it.
     */
    private String lastDate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease);
        // Binding has to come before initView and initContent, which read and write the bound date
        // fields.
        ButterKnife.bind(this);
        mLeasePresent = new LeasePresentImpl(this);
        // initView must run before initData so that the first request carries the default dates
        // rather than empty text.
        initView();
        initPop();
        initType();
        initData();
    }

    private void initData() {
        initContent();
    }

    private void initType() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < typeNameArray.length; i++) {
            list.add(typeNameArray[i]);
        }
        tableviewLease.initTopTitleList(list);
    }

    private void initContent() {
        Map<String, String> map = new HashMap<>();
        // Dates are sent exactly as shown in the two fields, so the request matches what is on
        // screen.
        map.put("beginDate", tvLeaseDataOne.getText().toString());
        map.put("endDate", tvLeaseDataTwo.getText().toString());
        // businessId is read from shared preferences on every request rather than kept in a field.
        map.put("businessId", SharedPreferencesUitl.getStringData("businessId"));
        mLeasePresent.requestData(map);
    }

    private void initView() {
        lastDate = MyData.getToday();
        tvLeaseDataTwo.setText(MyData.getToday());
        // The start date is derived from the end text set just above, so both fields describe one
        // range ending at lastDate.
        tvLeaseDataOne.setText(MyData.getDayBefore(tvLeaseDataTwo.getText().toString().trim(), 30));//默认显示为一个月
        // Tags 1 and 2 let the shared picker callback tell which field it is editing.
        tvLeaseDataOne.setTag(1);
        tvLeaseDataTwo.setTag(2);
    }

    @Override
    public void setTitle() {
        setTitleName(getString(R.string.lease_titile));
        mIv_title_back.setVisibility(View.VISIBLE);
    }

    @Override
    protected View getLoadingTargetView() {
        return mFlContent;
    }

    private void initPop() {
        myDataLayout = new MyDataLayout(this);
        myDataLayout.setInfo(rlRootLease, ivLeaseBg, new MyDataInterface() {
            @Override
            public void confirm(String s) {

            }

            @Override
            public void confirm(TextView textView, String data) {
                // The cast assumes the popup was opened on one of the two tagged fields; any other
                // tag changes nothing except hiding the background.
                int tag = (int) textView.getTag();
                if (tag == 1) {
                    // The start date may go at most up to the day before lastDate, one day earlier
                    // than the limit used for the end date.
                    boolean b = mLeasePresent.checkDate(data, MyData.getSpecifiedDayBefore(lastDate));
                    if (b) {
                        textView.setText(data);
                    } else {
                        ToastUtil.showShort("查询日期只能到" + MyData.getSpecifiedDayBefore(lastDate));
                    }
                } else if (tag == 2) {
                    boolean b = mLeasePresent.checkDate(data, lastDate);
                    if (b) {
                        textView.setText(data);
                    } else {
                        ToastUtil.showShort("查询日期只能到" + lastDate);
                    }
                }
                // The background overlay is hidden whether or not the date was accepted.
                ivLeaseBg.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.tv_lease_data_one, R.id.tv_lease_data_two, R.id.iv_search, R.id.iv_lease_bg})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_lease_data_one:
                myDataLayout.showPop(tvLeaseDataOne, tvLeaseDataOne.getText().toString().trim());
                break;
            case R.id.tv_lease_data_two:
                myDataLayout.showPop(tvLeaseDataTwo, tvLeaseDataTwo.getText().toString().trim());
                break;
            case R.id.iv_search:
                // Only the span is checked here: for example, a 31-day gap shows the toast and
                // keeps the old table, while 30 days or fewer sends a new request.
                if (MyData.daysBetween(tvLeaseDataOne.getText().toString(), tvLeaseDataTwo.getText().toString()) > 30) {
                    ToastUtil.showShort(getString(R.string.days_between_toast));
                } else {
                    initData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showData(List<LeaseBean> datas) {
        // The same list feeds both the left date column and the content cells, so both are built
        // from the same rows.
        tableviewLease.initLeftTitle("营业日期");
        tableviewLease.initLeftleaselist(datas);
        tableviewLease.initLeaseContentList(datas);
    }


    @Override
    protected BasePresentTwo getPresentImpl() {
        return mLeasePresent;
    }

    @Override
    protected void clickNetErrorRetry() {
        super.clickNetErrorRetry();
        // Retrying sends the request again with whatever dates the fields hold now.
        initData();
    }


}
