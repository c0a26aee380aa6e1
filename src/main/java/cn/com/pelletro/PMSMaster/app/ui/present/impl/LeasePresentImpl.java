/*
 * Presents the lease screen. requestData loads the lease list through the LeaseRequest built in
 * the constructor and hands it to LeaseView, managing the loading, empty and network-error states.
 * checkDate compares two date strings using MyData.compare_date.
 */
package cn.com.pelletro.PMSMaster.app.ui.present.impl;

import cn.com.pelletro.PMSMaster.app.customviews.wheel.MyData;
import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.app.modle.bean.BaseBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.LeaseBean;
import cn.com.pelletro.PMSMaster.app.modle.callback.DataCallback;
import cn.com.pelletro.PMSMaster.app.modle.net.LeaseRequest;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.LeaseView;
import cn.com.pelletro.PMSMaster.util.Contants;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class LeasePresentImpl extends BasePresentTwo {

    LeaseView leaseView;
    private final LeaseRequest mLeaseRequest;

    @Override
    protected BaseRequest getRequest() {
        return mLeaseRequest;
    }

    public LeasePresentImpl(LeaseView leaseView) {
        this.leaseView = leaseView;
        mLeaseRequest = new LeaseRequest(this);
    }

    /**
     * Loading shown here is hidden by both callbacks. A request error while the network is up
     * shows no error view; it only ends loading.
     */
    public void requestData(Map<String, String> map) {
        leaseView.showLoading("");
        mLeaseRequest.request(map, new DataCallback<LeaseBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                leaseView.hideLoading();
                if (!Contants.netIsAvailable) {
                    leaseView.showNetError();
                }
            }

            @Override
            public void onResponse(BaseBean<LeaseBean> response, int id) {
                // Hides an empty or network-error view from an earlier attempt before the new data
                // is shown.
                if (leaseView.getEmptyData() || leaseView.getNetData()) {
                    leaseView.hideEmpty();
                    leaseView.hideNetError();
                }
                leaseView.hideLoading();
                // The response data is taken as a list as is; the elements are not checked to be
                // LeaseBean.
                List<LeaseBean> data = response.getData();
                leaseView.showData(data);
            }
        });
    }

    /**
     * 比较时间大
     *
     * @param startDate 开始时间
     * @param endDate   结束时间
     * @return true:开始时间小于或等于结束时间
     */
    public boolean checkDate(String startDate, String endDate) {
        // Only the sign of the result matters: zero or negative gives true and positive gives
        // false, so two equal dates pass.
        int i = MyData.compare_date(startDate, endDate);

//开始时间小于或等于结束时间
        return i <= 0;
    }
}
