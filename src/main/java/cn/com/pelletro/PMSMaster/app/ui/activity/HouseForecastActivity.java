/*
 * Shows a room-forecast table for one date and lets the user change that date with a popup picker
 * or by stepping one day back or forward. onCreate inflates the layout, binds the views and fills
 * the table's left title, top headers and rows, then builds the picker. The text in mTvData is the
 * shared state: the picker writes into it, and each step button reads it, asks MyData for the
 * neighbouring day and writes the result back. The forward button's background colour tracks
 * whether the shown date has reached the current day.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.graphics.drawable.GradientDrawable;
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
import cn.com.pelletro.PMSMaster.app.modle.bean.HouseForecastBean;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;

import java.util.ArrayList;
import java.util.List;

public class HouseForecastActivity extends BaseActivity {
    @BindView(R.id.tv_data)
    TextView mTvData;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_before_the_day)
    TextView mTvBeforeTheDay;
    @BindView(R.id.tv_after_the_day)
    TextView mTvAfterTheDay;
    @BindView(R.id.tableview)
    TableView mTableview;
    @BindView(R.id.ll_root)
    RelativeLayout llRoot;

    private MyDataLayout myDataLayout;
    /**
     * The eight top-header labels in column order; initType copies them into a List because that
     * is what TableView takes.
     */
    String[] typeNameArray = {"总房数", "出租率", "可售房", "预订房", "已售房", "维修房", "免费房", "自用房"};


    @Override
    public void setTitle() {
        setTitleName(getString(R.string.house_forecast_title));
        mIv_title_back.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_forecast);
        // Binding must follow setContentView and come before initData and initPop, which all read
        // the bound fields.
        ButterKnife.bind(this);
        initData();
        initPop();
    }

    /**
     * The picker receives the root layout and ivBg. On confirm it shows the chosen date and hides
     * ivBg. The two-argument confirm is empty, so only the string form has any effect.
     */
    private void initPop() {
        myDataLayout = new MyDataLayout(this);
        myDataLayout.setInfo(llRoot, ivBg, new MyDataInterface() {
            @Override
            public void confirm(String data) {
                mTvData.setText(data);
                ivBg.setVisibility(View.GONE);
            }

            @Override
            public void confirm(TextView view, String data) {

            }
        });
    }

    private void initData() {
        // Starts on MyData.getToday() with the forward button greyed out, which is the same
        // state click() restores when stepping forward reaches the current day.
        mTvData.setText(MyData.getToday());
        setBgColor(mTvAfterTheDay, R.color.unclick_bg);
        mTableview.initLeftTitle("房间类型");
        initType();
        initContent();
    }

    private void initType() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < typeNameArray.length; i++) {
            list.add(typeNameArray[i]);
        }
        mTableview.initTopTitleList(list);
    }

    private void initContent() {
        // Names and beans are built in the same loop, so index i lines up in both lists. For
        // example, i = 3 gives a row name with 3 appended, every count set to 3 and a lease value
        // of "3%".
        List<HouseForecastBean> list = new ArrayList<>();
        List<String> name_list = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            HouseForecastBean bean = new HouseForecastBean();
            bean.setHouseCount(i);
            bean.setAlresdSellHouseCount(i);
            bean.setCanSellHouseCount(i);
            bean.setFreeSellHouseCount(i);
            bean.setLeasePecent(i + "%");
            bean.setPersonalHouseCount(i);
            bean.setRepairHouseCount(i);
            bean.setReserveHouseCount(i);
            list.add(bean);
            name_list.add("大床房" + i);
        }
        mTableview.initLeftList(name_list);
        mTableview.initContent(list);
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
     * Tapping ivBg dismisses the picker, and tapping the date opens it seeded with the currently
     * shown text.
     */
    @OnClick({R.id.iv_bg, R.id.tv_data, R.id.tv_before_the_day, R.id.tv_after_the_day})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_bg:
                myDataLayout.dismiss();
                break;
            case R.id.tv_data:
                myDataLayout.showPop(mTvData.getText().toString());
                break;
            case R.id.tv_before_the_day:
                // Stepping back always gives the forward button its selectable colour again.
                String before = MyData.getSpecifiedDayBefore(mTvData.getText().toString());
                mTvData.setText(before);
                setBgColor(mTvAfterTheDay, R.color.color_bottom_rd_select);
                break;
            case R.id.tv_after_the_day:
                // On the current day the greyed forward button goes no further.
                if (MyData.isCurrentDay(mTvData.getText().toString())) {
                    break;
                }
                String after = MyData.getSpecifiedDayAfter(mTvData.getText().toString());
                // If the next day is the current day, the label is reset through getToday() and
                // the forward button is greyed again. Otherwise the next date is shown and the
                // colour stays unchanged.
                if (MyData.isCurrentDay(after)) {
                    setBgColor(mTvAfterTheDay, R.color.unclick_bg);
                    mTvData.setText(MyData.getToday());
                } else {
                    mTvData.setText(after);
                }
                break;
        }
    }

    /**
     * The view's background must be a GradientDrawable or the cast throws ClassCastException;
     * color is a colour resource id resolved through getResources().
     */
    private void setBgColor(TextView view, int color) {
        GradientDrawable background = (GradientDrawable) view.getBackground();
        background.setColor(getResources().getColor(color));
    }

}
