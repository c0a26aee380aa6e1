/*
 * Presents the house-status screen. It loads room status and room counts into the view, filters an
 * already loaded room list by room number off the main thread, and fetches the floor, room-status
 * and room-type lists for a filter popup. Every server call goes through the one
 * HouseStatusRequest built in the constructor. Each callback drives the view's loading, empty and
 * network-error states. Only loadData shows a loading indicator, and its own callbacks hide it
 * again.
 */
package cn.com.pelletro.PMSMaster.app.ui.present.impl;

import android.text.TextUtils;

import cn.com.pelletro.PMSMaster.app.customviews.pop.basePop.BasePopupWindow;
import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.app.modle.bean.BaseBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.HouseStatusAllBean;
import cn.com.pelletro.PMSMaster.app.modle.callback.DataCallback;
import cn.com.pelletro.PMSMaster.app.modle.net.HouseStatusRequest;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.HouseStatusView;
import cn.com.pelletro.PMSMaster.util.Contants;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class HouseStatusPresentImpl extends BasePresentTwo {

    /**
     * View that every callback in this class reports to; it is set once in the constructor.
     */
    HouseStatusView houseStatusView;

    /**
     * Built with this presenter as its argument and returned by getRequest, so every request made
     * here goes through this one object.
     */
    private final HouseStatusRequest mHouseStatusRequest;

    @Override
    protected BaseRequest getRequest() {
        return mHouseStatusRequest;
    }

    public HouseStatusPresentImpl(HouseStatusView baseView) {
        houseStatusView = baseView;
        mHouseStatusRequest = new HouseStatusRequest(this);
    }

    /**
     * Shows loading before the request, and both callbacks hide it again. On success the same
     * HouseStatusAllBean feeds both the room counts and the room list.
     */
    public void loadData(Map<String, String> map) {
        houseStatusView.showLoading("");
        mHouseStatusRequest.requestHouseStatus(map, new DataCallback<HouseStatusAllBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                houseStatusView.hideLoading();
                // A failed request while the network is up only hides the loading indicator; the
                // error view appears only when Contants.netIsAvailable is false.
                if (!Contants.netIsAvailable) {
                    houseStatusView.showNetError();
                }
            }

            @Override
            public void onResponse(BaseBean<HouseStatusAllBean> response, int id) {
                // Clears an empty or network-error view left by an earlier attempt, so a retry
                // that succeeds brings back the normal content.
                if (houseStatusView.getEmptyData() || houseStatusView.getNetData()) {
                    houseStatusView.hideEmpty();
                    houseStatusView.hideNetError();
                }
                houseStatusView.hideLoading();
                HouseStatusAllBean data = response.getData();

                houseStatusView.showHouseStateCount(data);
                houseStatusView.showHouseStatusData(data);
            }
        });
    }

    public void dismissPopu(BasePopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 房态搜索
     *
     * @param searchKey
     */
    public void searchHouse(String searchKey, List<HouseStatusAllBean.RoomStatusListBean> datas) {
        // Filters on a computation thread and delivers on the main thread, so the view is touched
        // only from the UI thread. A room matches when its number contains the key as a substring:
        // key "12" keeps "1203" and "312" but not "132".
        Flowable.create(new FlowableOnSubscribe<List<HouseStatusAllBean.RoomStatusListBean>>() {

            @Override
            public void subscribe(FlowableEmitter<List<HouseStatusAllBean.RoomStatusListBean>> e) throws Exception {
                List<HouseStatusAllBean.RoomStatusListBean> serchData = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    HouseStatusAllBean.RoomStatusListBean houseStatusBean = datas.get(i);
                    if (houseStatusBean.getRoomNum().contains(searchKey)) {
                        serchData.add(houseStatusBean);
                    }
                }
                // The filtered list is emitted once, even when it is empty, so a search with no
                // match still reaches onNext.
                e.onNext(serchData);
                e.onComplete();
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<HouseStatusAllBean.RoomStatusListBean>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests far more than the single list that is emitted, so the DROP
                        // strategy never discards it.
                        s.request(Integer.MAX_VALUE);
                    }

                    @Override
                    public void onNext(List<HouseStatusAllBean.RoomStatusListBean> data) {
                        // An empty key makes contains match every room; that result is thrown away
                        // here and the view is left as it was.
                        if (data != null && !TextUtils.isEmpty(searchKey)) {
                            houseStatusView.showHouseSearchData(data);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // An exception thrown while filtering, for example from a null room
                        // number, is routed by Flowable.create to here and shows the empty view.
                        houseStatusView.showEmpty();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getFilterList(Map<String, String> map) {
        mHouseStatusRequest.requestHouseFilterList(map, new StringCallback() {

            // These start as empty lists, so any key missing from the response reaches showPopData
            // as an empty list rather than null.
            private List<String> roomTypeList = new ArrayList();
            private List<String> roomStatusList = new ArrayList();
            private List<String> floorList = new ArrayList();

            // A failed filter request leaves the popup data unchanged and tells the view nothing.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject response_json = (JSONObject) JSONObject.parse(response);
                if (response_json != null) {
                    if (response_json.containsKey("code")) {
                        Integer code = response_json.getInteger("code");
                        // showPopData runs only for code 0 with a data object; any other code, or
                        // a body without data, is ignored. Example: data
                        // {"floorNumList":["1","2"]} gives floorList [1, 2] and two empty lists.
                        if (code == 0) {
                            if (response_json.containsKey("data")) {
                                JSONObject data = response_json.getJSONObject("data");
                                if (data.containsKey("floorNumList")) {
                                    JSONArray floorNumList = data.getJSONArray("floorNumList");
                                    floorList = JSONObject.parseArray(floorNumList.toJSONString(), String.class);
                                }
                                if (data.containsKey("roomStatus")) {
                                    JSONArray roomStatus = data.getJSONArray("roomStatus");
                                    roomStatusList = JSONObject.parseArray(roomStatus.toJSONString(), String.class);
                                }
                                if (data.containsKey("roomTypeList")) {
                                    JSONArray roomType = data.getJSONArray("roomTypeList");
                                    roomTypeList = JSONObject.parseArray(roomType.toJSONString(), String.class);
                                }
                                houseStatusView.showPopData(floorList, roomStatusList, roomTypeList);
                            }
                        }
                    }
                }
            }

        });
    }
}
