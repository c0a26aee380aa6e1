/*
 * Presenter for a hotel detail screen. requestData shows loading and calls
 * HotelDetailRequest.requestDetail. On a response it clears any empty or net-error overlay, shows
 * the HotelDetailBean and then hides loading. Errors hide loading and show the network error only
 * when Contants.netIsAvailable is false.
 */
package cn.com.pelletro.PMSMaster.app.ui.present.impl;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.app.modle.bean.BaseBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.HotelDetailBean;
import cn.com.pelletro.PMSMaster.app.modle.callback.DataCallback;
import cn.com.pelletro.PMSMaster.app.modle.net.HotelDetailRequest;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.HotelDetailView;
import cn.com.pelletro.PMSMaster.util.Contants;

import java.util.Map;

import okhttp3.Call;

public class HotelDetailPresentImpl extends BasePresentTwo {
    HotelDetailView hotelDetailView;
    private final HotelDetailRequest hotelDetailRequest;

    public HotelDetailPresentImpl(HotelDetailView hotelDetailView) {
        this.hotelDetailView = hotelDetailView;
        hotelDetailRequest = new HotelDetailRequest(this);
    }

    public void requestData(Map<String,String> params) {
        hotelDetailView.showLoading("");
        hotelDetailRequest.requestDetail(params, new DataCallback<HotelDetailBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hotelDetailView.hideLoading();
                if (!Contants.netIsAvailable) {
                    hotelDetailView.showNetError();
                }
            }

            @Override
            public void onResponse(BaseBean<HotelDetailBean> response, int id) {
                // Overlays are hidden only if getEmptyData or getNetData returns true, and both
                // are then hidden together.
                if(hotelDetailView.getEmptyData() || hotelDetailView.getNetData()) {
                    hotelDetailView.hideEmpty();
                    hotelDetailView.hideNetError();
                }
                // The response is read without a null check, and loading is hidden only after
                // showDetail returns.
                HotelDetailBean hotelDetailBean = response.getData();
                hotelDetailView.showDetail(hotelDetailBean);
                hotelDetailView.hideLoading();
            }
        });
    }

    @Override
    protected BaseRequest getRequest() {
        return hotelDetailRequest;
    }
}
