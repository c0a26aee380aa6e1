/*
 * Shows a hotel's room-status grid with per-status counts and lets the user narrow it by three
 * dropdown filters or by a text search. On creation it asks the presenter for the room list,
 * filtered by the floorNum, roomTypeName and roomStatus fields, and for the filter option lists;
 * the presenter answers through the HouseStatusView callbacks. Closing a filter popup calls
 * disMiss, which re-requests the room list only if a selection changed. Typing posts a delayed
 * message that searches the last full room list, mHouseStatusDatas, so search results never
 * replace that list.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.customviews.pop.HouseStatusPop;
import cn.com.pelletro.PMSMaster.app.modle.bean.HouseStatusAllBean;
import cn.com.pelletro.PMSMaster.app.modle.callback.PopDismissListner;
import cn.com.pelletro.PMSMaster.app.modle.listen.KeybordListener;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.adapter.HouseStatusAdapter;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.present.impl.HouseStatusPresentImpl;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.HouseStatusView;
import cn.com.pelletro.PMSMaster.util.AndroidBug5497Workaround;
import cn.com.pelletro.mylibrary.resourcelibrary.keyboard.KeyboardUtils;
import cn.com.pelletro.mylibrary.resourcelibrary.shareutils.SharedPreferencesUitl;
import cn.com.pelletro.mylibrary.resourcelibrary.toast.ToastUtil;
import cn.com.pelletro.mylibrary.resourcelibrary.utils.UICommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the keyboard listener, the presenter's view and the dismiss listener for all three
 * filter popups.
 */
public class HouseStatusActivity extends BaseActivity implements KeybordListener, HouseStatusView, PopDismissListner {

    /**
     * The only message `what` the handler reacts to; it is removed and re-posted on each edit to
     * debounce searching.
     */
    private static final int MESSAGE_SEARCH = 0;
    @BindView(R.id.ed_search_house)
    EditText mEdSearchHouse;
    @BindView(R.id.tv_search_house_lable)
    TextView mTvSearchHouseLable;
    @BindView(R.id.tv_floor)
    TextView mTvFloor;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.ll_select)
    LinearLayout mLlSelect;
    @BindView(R.id.tv_house_empty)
    TextView mTvHouseEmpty;
    @BindView(R.id.tv_house_live)
    TextView mTvHouseLive;
    @BindView(R.id.tv_house_dirty)
    TextView mTvHouseDirty;
    @BindView(R.id.tv_house_clean)
    TextView mTvHouseClean;
    @BindView(R.id.tv_house_reserver)
    TextView mTvHouseReserver;
    @BindView(R.id.tv_house_repair)
    TextView mTvHouseRepair;
    @BindView(R.id.recyclerView_house_staus)
    RecyclerView mRecyclerViewHouseStaus;
    /**
     * Holds a copy of the last unfiltered-by-search room list; both the search and showAllHouse
     * read from it.
     */
    List<HouseStatusAllBean.RoomStatusListBean> mHouseStatusDatas = new ArrayList<>();
    private HouseStatusAdapter houseStatusAdapter;
    private HouseStatusPresentImpl mHouseStatusPresentImpl;
    private HouseStatusPop mFloorPopu;
    private HouseStatusPop mHouseStatusPopu;
    private HouseStatusPop mLocationPopu;
    /**
     * The three option lists stay null until showPopData runs, so click only hands them to a popup
     * when they have arrived.
     */
    List<String> floorList;
    List<String> roomTypeList;
    List<String> roomStatusList;
    /**
     * The current filter values sent with every room-list request; they start empty and are
     * replaced only in disMiss when a popup's selection differs.
     */
    private String floorNum = "";
    private String roomTypeName = "";
    private String roomStatus = "";
    /**
     * Set to false on each filter click and to true in disMiss when a value changed; it decides
     * whether disMiss reloads.
     */
    private boolean isNeedRequest = false;

    @Override
    public void setTitle() {
        setTitleName(getString(R.string.hotel_detail_house_status));
        mIv_title_back.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView, and the presenter must exist before initData, which
        // calls it.
        setContentView(R.layout.activity_house_status);
        ButterKnife.bind(this);
        AndroidBug5497Workaround.assistActivity(this, HouseStatusActivity.this);
        mHouseStatusPresentImpl = new HouseStatusPresentImpl(this);
        initView();
        initData();
        initSearch();

    }

    /**
     * Static, so the value lives on the class; the handler reads whatever it holds when the
     * delayed message fires, which is the text after the last edit.
     */
    private static String mSearchInfo;

    //房态搜索
    private void initSearch() {
        mEdSearchHouse.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                //删除上一次的搜索消息
                handler.removeMessages(MESSAGE_SEARCH);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //发送新的搜索消息
                mSearchInfo = editable.toString();
                // With text, the search runs 300 ms after the last change, because onTextChanged
                // has already removed any earlier pending message. With empty text the full list
                // is shown at once and no search is posted.
                if (!TextUtils.isEmpty(mSearchInfo)) {
                    handler.sendEmptyMessageDelayed(MESSAGE_SEARCH, 300);
                }else {
                    showAllHouse();
                }
            }
        });
    }

    private void initData() {
        initHouseStatusData();
        initPopData();
    }

    /**
     * Each reload sends the stored login values plus the current three filters, so a filter change
     * must update its field before this is called.
     */
    private void initHouseStatusData() {
        Map<String, String> map = new HashMap<>();
        map.put("businessId", SharedPreferencesUitl.getStringData("businessId"));
        map.put("jobNum", SharedPreferencesUitl.getStringData("jobNum"));
        map.put("floorNum", floorNum);
        map.put("roomStatus", roomStatus);
        map.put("roomTypeName", roomTypeName);
        mHouseStatusPresentImpl.loadData(map);
    }

    private void initPopData() {
        Map<String, String> map = new HashMap<>();
        map.put("businessId", SharedPreferencesUitl.getStringData("businessId"));
        map.put("jobNum", SharedPreferencesUitl.getStringData("jobNum"));
        mHouseStatusPresentImpl.getFilterList(map);
    }

    private void initView() {
        // Four rooms per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mRecyclerViewHouseStaus.setLayoutManager(gridLayoutManager);
        houseStatusAdapter = new HouseStatusAdapter();
        mRecyclerViewHouseStaus.setAdapter(houseStatusAdapter);

    }

    @OnClick({R.id.tv_floor, R.id.tv_location, R.id.tv_status})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_floor:
                // Each branch highlights only its own tab, creates its popup on first use, closes
                // the other two, and fills it with options if they have loaded.
                isNeedRequest = false;
                clearSelectView();
                setSelectView(mTvFloor);
                getFloorPopu();
                mHouseStatusPresentImpl.dismissPopu(mLocationPopu);
                mHouseStatusPresentImpl.dismissPopu(mHouseStatusPopu);
                if (floorList != null) {
                    mFloorPopu.setData(floorList);
                }
                // The popup is shown at x 0 and at y equal to getHeightOnScreen(mLlSelect) plus
                // the bar's own height.
                mFloorPopu.showPopuWindowAtlocation(mLlSelect, 0, UICommonUtil.getHeightOnScreen(mLlSelect) + mLlSelect.getHeight());
                break;
            case R.id.tv_location:
                isNeedRequest = false;
                clearSelectView();
                setSelectView(mTvLocation);
                getLocationPopu();
                mHouseStatusPresentImpl.dismissPopu(mFloorPopu);
                mHouseStatusPresentImpl.dismissPopu(mHouseStatusPopu);
                if (roomTypeList != null) {
                    mLocationPopu.setData(roomTypeList);
                }
                mLocationPopu.showPopuWindowAtlocation(mLlSelect, 0, UICommonUtil.getHeightOnScreen(mLlSelect) + mLlSelect.getHeight());
                break;
            case R.id.tv_status:
                isNeedRequest = false;
                clearSelectView();
                setSelectView(mTvStatus);
                getHouseStatusPopu();
                mHouseStatusPresentImpl.dismissPopu(mLocationPopu);
                mHouseStatusPresentImpl.dismissPopu(mFloorPopu);
                if (roomStatusList != null) {
                    mHouseStatusPopu.setData(roomStatusList);
                }
                mHouseStatusPopu.showPopuWindowAtlocation(mLlSelect, 0, UICommonUtil.getHeightOnScreen(mLlSelect) + mLlSelect.getHeight());
                break;
        }
    }

    @Override
    public void showKeyBoard() {
        mTvSearchHouseLable.setVisibility(View.GONE);
        KeyboardUtils.showEditCursor(mEdSearchHouse, true);
    }

    @Override
    public void hidekeyBoard() {
        // The placeholder label returns only when the field is empty, so typed text is not
        // covered.
        if (TextUtils.isEmpty(mEdSearchHouse.getText())) {
            mTvSearchHouseLable.setVisibility(View.VISIBLE);
        }
        KeyboardUtils.showEditCursor(mEdSearchHouse, false);
    }

    private void setSelectView(TextView textView) {
        textView.setTextColor(ContextCompat.getColor(this, R.color.color_bottom_rd_select));
        // setCompoundDrawablesRelativeWithIntrinsicBounds needs API 17; on older devices the tab
        // changes colour but keeps its arrow.
        if (Build.VERSION.SDK_INT >= 17) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.screen_arrow_upper_ic), null);
        }
    }

    /**
     * Resets all three tabs to the normal colour and down arrow; callers then restyle the chosen
     * tab.
     */
    private void clearSelectView() {
        mTvFloor.setTextColor(ContextCompat.getColor(this, R.color.color_title));
        mTvLocation.setTextColor(ContextCompat.getColor(this, R.color.color_title));
        mTvStatus.setTextColor(ContextCompat.getColor(this, R.color.color_title));
        if (Build.VERSION.SDK_INT >= 17) {
            mTvFloor.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.screen_arrow_lower_ic), null);
            mTvLocation.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.screen_arrow_lower_ic), null);
            mTvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.screen_arrow_lower_ic), null);
        }
    }

    @Override
    public void showHouseStatusData(HouseStatusAllBean data) {
        // The list is copied into mHouseStatusDatas so later searches and showAllHouse still have
        // the full set after the adapter is given search results.
        List<HouseStatusAllBean.RoomStatusListBean> list = data.getRoomStatusList();
        mHouseStatusDatas.clear();
        mHouseStatusDatas.addAll(list);
        houseStatusAdapter.setNewData(list);
        // A search still in the box is applied to the reloaded rooms.
        if (!TextUtils.isEmpty(mEdSearchHouse.getText())) {
            mHouseStatusPresentImpl.searchHouse(mEdSearchHouse.getText().toString(), mHouseStatusDatas);
        }
    }

    @Override
    public void showHouseSearchData(List<HouseStatusAllBean.RoomStatusListBean> data) {
        houseStatusAdapter.setNewData(data);
        // An empty result still replaces the grid, leaving it blank, and a toast explains why.
        if (data.size() == 0) {
            ToastUtil.showShort(getString(R.string.search_house_empty));
        }
    }

    @Override
    public void showEmpty() {

    }

    /**
     * Restores the grid from the saved copy without a new request; used when the search text is
     * cleared.
     */
    private void showAllHouse() {
        houseStatusAdapter.setNewData(mHouseStatusDatas);
    }

    @Override
    public void showHouseStateCount(HouseStatusAllBean bean) {
        // Each label pairs a status name with its count, for example a rest count of 12 gives
        // "空房(12)", and each dot is recoloured from the server's colour string.
        mTvHouseEmpty.setText("空房(" + bean.getRest().getCount() + ")");
        setPointColor(mTvHouseEmpty, bean.getRest().getPointColor());
        mTvHouseLive.setText("在住(" + bean.getIsIn().getCount() + ")");
        setPointColor(mTvHouseLive, bean.getIsIn().getPointColor());
        mTvHouseDirty.setText("脏房(" + bean.getDirty().getCount() + ")");
        setPointColor(mTvHouseDirty,bean.getDirty().getPointColor());
        mTvHouseClean.setText("清洁(" + bean.getClean().getCount() + ")");
        setPointColor(mTvHouseClean, bean.getClean().getPointColor());
        mTvHouseReserver.setText("预定(" + bean.getBook().getCount() + ")");
        setPointColor(mTvHouseReserver,bean.getBook().getPointColor());
        mTvHouseRepair.setText("维修(" + bean.getRepair().getCount() + ")");
        setPointColor(mTvHouseRepair, bean.getRepair().getPointColor());
    }

    @Override
    public void showPopData(List<String> floorList, List<String> roomStatusList, List<String> roomTypeList) {
        // The lists are only stored; an open popup does not refresh, and the new options appear
        // the next time a tab is clicked.
        this.floorList = floorList;
        this.roomStatusList = roomStatusList;
        this.roomTypeList = roomTypeList;
    }

    /**
     * Creates the popup once, with this activity as its dismiss listener, and reuses it
     * afterwards; the same pattern holds for the other two getters.
     */
    private HouseStatusPop getFloorPopu() {
        if (mFloorPopu == null) {
            mFloorPopu = new HouseStatusPop(this, mLlSelect, getString(R.string.house_status_floor));
            mFloorPopu.setPopDisMissListner(this);
        }
        return mFloorPopu;
    }

    private HouseStatusPop getHouseStatusPopu() {
        if (mHouseStatusPopu == null) {
            mHouseStatusPopu = new HouseStatusPop(this, mLlSelect, getString(R.string.house_status_label));
            mHouseStatusPopu.setPopDisMissListner(this);
        }
        return mHouseStatusPopu;

    }

    private HouseStatusPop getLocationPopu() {
        if (mLocationPopu == null) {
            mLocationPopu = new HouseStatusPop(this, mLlSelect, getString(R.string.house_status_lacation));
            mLocationPopu.setPopDisMissListner(this);
        }
        return mLocationPopu;
    }


    @Override
    protected View getLoadingTargetView() {
        return mFlContent;
    }

    @Override
    protected void onDestroy() {
        // Drops any pending delayed search so it cannot run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return mHouseStatusPresentImpl;
    }

    @Override
    public void disMiss(HouseStatusPop pop) {
        clearSelectView();
        // The case strings must equal the titles the popups were created with from string
        // resources; a title that matches no case changes no filter and triggers no reload. For
        // example, choosing floor "3" when floorNum is "" sets floorNum to "3" and reloads, while
        // re-choosing "3" does nothing.
        switch (pop.getName()) {
            case "楼层":
                if (!floorNum.equals(pop.getSelectName())) {
                    floorNum = pop.getSelectName();
                    isNeedRequest = true;
                }
                break;
            case "房型":
                if (!roomTypeName.equals(pop.getSelectName())) {
                    roomTypeName = pop.getSelectName();
                    isNeedRequest = true;
                }
                break;
            case "房态":
                if (!roomStatus.equals(pop.getSelectName())) {
                    roomStatus = pop.getSelectName();
                    isNeedRequest = true;
                }
                break;
        }
        if (isNeedRequest) {
            initHouseStatusData();
        }
    }

    @Override
    protected void clickNetErrorRetry() {
        super.clickNetErrorRetry();
        // A retry repeats both the room-list and filter-option requests.
        initData();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_SEARCH:
                    // The search runs over the saved full list, not over what the adapter
                    // currently shows, so narrowing the text again starts from all rooms.
                    mHouseStatusPresentImpl.searchHouse(mSearchInfo, mHouseStatusDatas);
                    break;
            }
            // Calls on to the default Handler handling after the switch.
            super.handleMessage(msg);
        }
    };

    private void setPointColor(TextView tv, String color) {
        //取出textView 的点点
        GradientDrawable drawable = (GradientDrawable) tv.getCompoundDrawables()[0];
        //重新设置颜色
        drawable.setColor(Color.parseColor(color));
    }
}
