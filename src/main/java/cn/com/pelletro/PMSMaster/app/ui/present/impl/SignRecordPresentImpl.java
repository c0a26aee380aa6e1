/*
 * Loads sign records page by page through SignRecordRequest and routes them to SignRecordView.
 * Page 1 replaces the list or shows the empty message, and later pages are appended. Every
 * non-null response first clears any network-error or empty overlay. Failures hide loading and
 * show the network error only when the global network flag is false.
 */
package cn.com.pelletro.PMSMaster.app.ui.present.impl;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.app.modle.bean.BaseBeanTwo;
import cn.com.pelletro.PMSMaster.app.modle.bean.SignBean;
import cn.com.pelletro.PMSMaster.app.modle.callback.DataCallbackTwo;
import cn.com.pelletro.PMSMaster.app.modle.net.SignRecordRequest;
import cn.com.pelletro.PMSMaster.app.ui.BaseApplication;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.SignRecordView;
import cn.com.pelletro.PMSMaster.util.Contants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SignRecordPresentImpl extends BasePresentTwo {


    private final SignRecordRequest signRecordRequest;
    SignRecordView signRecordView;

    public SignRecordPresentImpl(SignRecordView signRecordView){
        this.signRecordView=signRecordView;
        signRecordRequest=new SignRecordRequest(this);
    }


    /**
     * The loading view is shown only for page 1, so loading more does not cover the list already
     * shown.
     */
    public void request(int pageNo,int pageSize) {
        if(pageNo==1){
            signRecordView.showLoading("");
        }
        Map<String,String> map=new HashMap<>();
        // Paging values are sent as strings; for example, page 2 of size 20 sends "2" and "20".
        map.put("pageNo",pageNo+"");
        map.put("pageSize", pageSize+"");
        signRecordRequest.request(map, new DataCallbackTwo<SignBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                signRecordView.hideLoading();
                if(!Contants.netIsAvailable){
                    signRecordView.showNetError();
                }
            }

            @Override
            public void onResponse(BaseBeanTwo<SignBean> response, int id) {
                signRecordView.hideLoading();
                if(response!=null) {
                    List<SignBean> data=response.getData();
                    // Cleared for every non-null response before the page is examined, so a stale
                    // overlay disappears even when the new page is empty.
                    removeNetErrorOrEmplty(signRecordView);
                    if (pageNo == 1) {
                        if(data.size()==0){
                            // The empty-state text comes from string resources through the
                            // application instance.
                            signRecordView.showEmpty(BaseApplication.getInstance().getString(R.string.no_sign_text));
                        }else{
                            signRecordView.showFirstData(data);
                        }
                    } else {
                        // Later pages are appended as received, including an empty page.
                        signRecordView.loadMoreData(data);
                    }
                }
            }
        });
    }

    @Override
    protected BaseRequest getRequest() {
        return signRecordRequest;
    }
}
