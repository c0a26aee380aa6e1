/*
 * Presents an achievement table screen. requestData sends the caller's parameter map through one
 * request object and drives the view's loading, error, placeholder and data states from the
 * callback. checkDate checks a start/end date pair. The request object is built in the constructor
 * with this presenter as its owner and is returned from getRequest for the base class.
 */
package cn.com.pelletro.PMSMaster.app.ui.present.impl;

import cn.com.pelletro.PMSMaster.app.customviews.wheel.MyData;
import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.app.modle.bean.AchievementBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.BaseBean;
import cn.com.pelletro.PMSMaster.app.modle.callback.DataCallback;
import cn.com.pelletro.PMSMaster.app.modle.net.AchievementTableRequest;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.AchievementTableView;
import cn.com.pelletro.PMSMaster.util.Contants;

import java.util.Map;

import okhttp3.Call;

public class AchievementTablePresentimpl extends BasePresentTwo {
    AchievementTableView   achievementTableView;

    private final AchievementTableRequest achievementTableRequest;

    public AchievementTablePresentimpl(AchievementTableView achievementTableView){
        this.achievementTableView = achievementTableView;
        achievementTableRequest = new AchievementTableRequest(this);
    }

    public void requestData(Map<String ,String> map){
        achievementTableView.showLoading("");
        // Whichever way the request ends, the callback hides the loading view that the line above
        // showed.
        achievementTableRequest.requestData(map, new DataCallback<AchievementBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                achievementTableView.hideLoading();
                // The network error view appears only when the shared availability flag says the
                // network is down. Other failures just clear the spinner and leave the screen as
                // it was.
                if (!Contants.netIsAvailable){
                    achievementTableView.showNetError();
                }
            }

            @Override
            public void onResponse(BaseBean<AchievementBean> response, int id) {
                //如果有暂无数据或者网络出错图片显示，加载数据成功后移除
                if (achievementTableView.getEmptyData() || achievementTableView.getNetData()){
                    achievementTableView.hideEmpty();
                    achievementTableView.hideNetError();
                }
                achievementTableView.hideLoading();
                AchievementBean data = response.getData();
                achievementTableView.showData(data);
            }
        });
    }

    /**
     *  开始时间不大于结束时间时为true，否则为false
     */
    public boolean checkDate(String startTime,String endTime){
        boolean ischeck = true;
        // Only the sign of the comparison matters. Zero or negative (start equal to or before end)
        // keeps true, and positive makes it false, so two equal dates pass.
        int i = MyData.compare_date(startTime,endTime);
        if (i <= 0){
        }else {
            ischeck = false;
        }
        return ischeck;
    }

    @Override
    protected BaseRequest getRequest() {
        return achievementTableRequest;
    }
}
