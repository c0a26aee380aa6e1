/*
 * Presenter for an employee detail screen that drives two independent requests.
 * EmployeeDetailRequest loads contact details into showData, and ChatRequest looks up the chat
 * account for an OA id into showFriendData. Both calls show loading first and hide it in each
 * callback. Errors show the network error only when Contants.netIsAvailable is false. getRequest
 * exposes only the detail request to BasePresentTwo, not the chat request.
 */
package cn.com.pelletro.PMSMaster.app.ui.present.impl;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.app.modle.bean.BaseBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.BaseBeanTwo;
import cn.com.pelletro.PMSMaster.app.modle.bean.ContackerDetailBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.LoginBeanTwo;
import cn.com.pelletro.PMSMaster.app.modle.callback.DataCallback;
import cn.com.pelletro.PMSMaster.app.modle.callback.DataCallbackTwo;
import cn.com.pelletro.PMSMaster.app.modle.net.ChatRequest;
import cn.com.pelletro.PMSMaster.app.modle.net.EmployeeDetailRequest;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.EmployeeDetailView;
import cn.com.pelletro.PMSMaster.util.Contants;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class EmployeeDetailPresentImpl extends BasePresentTwo {
    EmployeeDetailView employeeDetailView;
    private final EmployeeDetailRequest employeeDetailRequest;
    /**
     * A second request object, built with this presenter like the first, used only by
     * searchFriend.
     */
    private final ChatRequest chatRequest;

    public EmployeeDetailPresentImpl(EmployeeDetailView employeeDetailView) {
        this.employeeDetailView = employeeDetailView;
        employeeDetailRequest = new EmployeeDetailRequest(this);
        chatRequest = new ChatRequest(this);
    }

    public void request(Map<String, String> params) {
        employeeDetailView.showLoading("");
        employeeDetailRequest.request(params,
                new DataCallbackTwo<ContackerDetailBean>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        employeeDetailView.hideLoading();
                        if (!Contants.netIsAvailable) {
                            employeeDetailView.showNetError();
                        }
                    }

                    @Override
                    public void onResponse(BaseBeanTwo<ContackerDetailBean> response, int id) {
                        // A null response skips showData but still reaches hideLoading.
                        if (response != null){
                            ContackerDetailBean contackerDetailBean = response.getData();
                            employeeDetailView.showData(contackerDetailBean);
                        }
                        employeeDetailView.hideLoading();
                    }
                });
    }

    public void searchFriend(String oaId) {
        employeeDetailView.showLoading("");
        // Builds a fresh single-entry map keyed "oa_id"; the id is stored as given, null included.
        Map<String,String> params = new HashMap<>();
        params.put("oa_id",oaId);
        // Uses the DataCallback/BaseBean callback family, while the detail load uses
        // DataCallbackTwo/BaseBeanTwo.
        chatRequest.searchChaterFriend(params,new DataCallback<LoginBeanTwo.ChatBean>() {

            @Override
            public void onError(Call call, Exception e, int id) {

                employeeDetailView.hideLoading();
                if (!Contants.netIsAvailable) {
                    employeeDetailView.showNetError();
                }
            }

            @Override
            public void onResponse(BaseBean<LoginBeanTwo.ChatBean> response, int id) {
                //拉取用户信息的接口
                employeeDetailView.hideLoading();
                LoginBeanTwo.ChatBean chatBean = response.getData();
                employeeDetailView.showFriendData(chatBean);
            }
        });
    }

    @Override
    protected BaseRequest getRequest() {
        return employeeDetailRequest;
    }
}
