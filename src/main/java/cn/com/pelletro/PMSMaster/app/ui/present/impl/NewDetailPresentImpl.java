/*
 * Fetches one notice's detail for the detail screen, and downloads an attachment into external
 * storage while driving a progress bar. Both go through newDetailRequest, which getRequest also
 * hands to the base class.
 */
package cn.com.pelletro.PMSMaster.app.ui.present.impl;

import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;

import cn.com.pelletro.PMSMaster.app.log.LoggerUtil;
import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.app.modle.bean.BaseBeanTwo;
import cn.com.pelletro.PMSMaster.app.modle.bean.NewDtailBean;
import cn.com.pelletro.PMSMaster.app.modle.callback.DataCallbackTwo;
import cn.com.pelletro.PMSMaster.app.modle.net.NewDetailRequest;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.NewDtailView;
import cn.com.pelletro.PMSMaster.util.Contants;
import cn.com.pelletro.mylibrary.resourcelibrary.toast.ToastUtil;

import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Map;

import okhttp3.Call;

public class NewDetailPresentImpl extends BasePresentTwo {
    NewDtailView newDtailView;

    private final NewDetailRequest newDetailRequest;

    public NewDetailPresentImpl(NewDtailView newDtailView) {
        this.newDtailView = newDtailView;
        newDetailRequest = new NewDetailRequest(this);
    }

    public void request(Map<String, String> map) {
        newDtailView.showLoading("");
        newDetailRequest.request(map, new DataCallbackTwo<NewDtailBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                newDtailView.hideLoading();
                if (!Contants.netIsAvailable) {
                    newDtailView.showNetError();
                }
            }

            @Override
            public void onResponse(BaseBeanTwo<NewDtailBean> response, int id) {
                // Error and empty views are cleared even when the response turns out to be null;
                // loading is hidden last.
                removeNetErrorOrEmplty(newDtailView);
                if (response != null) {
                    NewDtailBean dtailBean = response.getData();
                    newDtailView.showData(dtailBean);
                }
                newDtailView.hideLoading();
            }
        });
    }

    public void fileDownLoad(Map<String, String> map) {

    }

    public void downLoadFile(Map<String, String> map, final ProgressBar progressbar_notice_detial, String filename) {
        // setMapToGet, inherited from the base class, turns the parameters into a query string
        // that is appended after "?" to the host from Contants.getHostShanghaiTwoTest.
        String filePath = setMapToGet(map);
        filePath = Contants.getHostShanghaiTwoTest() + "?" + filePath;
        // The file is written under the external storage root with the name the caller passes in.
        newDetailRequest.downLoadFile(filePath, new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), filename) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed download hides its bar and says so.
                progressbar_notice_detial.setVisibility(View.GONE);
                ToastUtil.showShort("下载失败");
            }

            @Override
            public void onResponse(File response, int id) {
                // Success only logs the saved path; the bar has already been hidden once
                // inProgress reached 1.
                LoggerUtil.i("下载的文件：" + response.getAbsolutePath());
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                LoggerUtil.i("progress:" + progress + "--total:" + total);
                // The bar is made visible on every update, so it appears with the first progress
                // report. Progress is a fraction scaled by 100: 0.42 sets 42, and at 1 or more the
                // bar is hidden again.
                progressbar_notice_detial.setVisibility(View.VISIBLE);
                progressbar_notice_detial.setProgress((int) (progress * 100));
                if (progress >= 1) {
                    progressbar_notice_detial.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected BaseRequest getRequest() {
        return newDetailRequest;
    }
}
