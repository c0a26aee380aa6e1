/*
 * Serves the email detail screen: loading an inbox or sent message, downloading an attachment with
 * a progress bar, marking a message, and deleting it from either box. Every call goes through the
 * EmailDetailRequest made in the constructor, which getRequest also hands to the base presenter.
 * The detail load shares one callback for both boxes. Marking and each delete get their own
 * callback class, which parses the JSON answer and calls a view update only when its code is "ok".
 */
package cn.com.pelletro.PMSMaster.app.ui.present.impl;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.log.LoggerUtil;
import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.app.modle.bean.BaseBeanTwo;
import cn.com.pelletro.PMSMaster.app.modle.bean.EmailDetailBean;
import cn.com.pelletro.PMSMaster.app.modle.callback.BaseStringCallBack;
import cn.com.pelletro.PMSMaster.app.modle.callback.DataCallbackTwo;
import cn.com.pelletro.PMSMaster.app.modle.net.EmailDetailRequest;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.EmailDetailView;
import cn.com.pelletro.PMSMaster.util.Contants;
import cn.com.pelletro.mylibrary.resourcelibrary.toast.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class EmailDetailPresentImpl extends BasePresentTwo{

    EmailDetailView emailDetailView;
    private final EmailDetailRequest emailDetailRequest;

    public EmailDetailPresentImpl(EmailDetailView emailDetailView){
        this.emailDetailView=emailDetailView;
        emailDetailRequest = new EmailDetailRequest(this);
    }

    //请求邮件详情
    DataCallbackTwo dataCallbackTwo= new DataCallbackTwo<EmailDetailBean>() {
        @Override
        public void onError(Call call, Exception e, int id) {
            emailDetailView.hideLoading();
            if (!Contants.netIsAvailable) {
                emailDetailView.showNetError();
            }
        }

        @Override
        public void onResponse(BaseBeanTwo<EmailDetailBean> response, int id) {
            removeNetErrorOrEmplty(emailDetailView);
            if(response!=null){
                EmailDetailBean emailDetailBean = response.getData();
                emailDetailView.showData(emailDetailBean);
            }
            emailDetailView.hideLoading();
        }
    };

    public void loadData(String emailid, String title, Context context){
        //showLoading
        Map<String,String> map = new HashMap<>();
        map.put("emailid",emailid);
        emailDetailView.showLoading("");
        // The box is chosen by comparing the title with the inbox_text string resource. Any other
        // title, including null, loads the sent-mail detail.
        if(context.getString(R.string.inbox_text).equals(title)){
            emailDetailRequest.requestInboxDetail(map,dataCallbackTwo);
        }else{
            emailDetailRequest.requestOutboxDetail(map,dataCallbackTwo);
        }
    }

    //下载文件
    public void fileDownLoad(Map<String,String> map ) {

    }


    //下载文件 进度条
    public void downLoadFile(Map<String,String> map, final ProgressBar progressbar_notice_detial, final String filename ) {
        // The download URL is the host from Contants.getHostShanghaiTwoTest(), then a "?", then
        // the string setMapToGet builds from the map.
        String path = setMapToGet(map);
        path = Contants.getHostShanghaiTwoTest()+"?"+path;
        // The file is saved under the external storage root with the given file name.
        emailDetailRequest.downLoadFile(path,new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(),filename) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed download hides its bar and says so.
                progressbar_notice_detial.setVisibility(View.GONE);
                ToastUtil.showShort("下载失败");
            }
            @Override
            public void onResponse(File response, int id) {
                // A finished download is only logged. The bar is hidden from inProgress once
                // progress reaches 1.
                LoggerUtil.i("下载的文件："+response.getAbsolutePath());
            }
            @Override
            public void inProgress(float progress, long total, int id) {

                super.inProgress(progress, total, id);
                LoggerUtil.i("progress:"+progress+"--total:"+total);
                // Progress arrives as a fraction from 0 to 1 and the bar takes whole percent, so
                // 0.42 becomes 42. The bar stays visible until progress reaches 1 and is then
                // hidden.
                progressbar_notice_detial.setVisibility(View.VISIBLE);
                progressbar_notice_detial.setProgress((int) (progress*100));
                if (progress>=1) {

                    progressbar_notice_detial.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected BaseRequest getRequest() {
        return emailDetailRequest;
    }

    //标记未读
    public void signRead(Map<String,String> map){
        // No loading indicator is shown here, though the callback still hides it. On "ok" the
        // view's signUnreadUpdate is called.
        emailDetailRequest.signRead(map,new CurrentSignReadStringCallBack());
    }

    //删除已发邮件
    public void signDelSend(Map<String,String> map){
        emailDetailView.showLoading("");
        // Sent-mail deletion and inbox deletion use separate request methods, but both end in
        // deleUpdate on success.
        emailDetailRequest.signDelSend(map,new CurrentSignDelSendStringCallBack());
    }

    //删除收件箱邮件
    public void signDelGet(Map<String,String> map){
        emailDetailView.showLoading("");
        emailDetailRequest.signDelGet(map,new CurrentSignDelGetStringCallBack());
    }

    /**
     * Handles the inbox delete answer. A code other than "ok", or none at all, goes to the base
     * callback, and the loading is hidden after either branch.
     */
    public class CurrentSignDelGetStringCallBack extends BaseStringCallBack {
        @Override
        public void onError(Call call, Exception e, int id) {
            emailDetailView.hideLoading();
            if (!Contants.netIsAvailable) {
                emailDetailView.showNetError();
            }
            super.onError(call, e, id);
        }

        @Override
        public void onResponse(String response, int id) {
            String code = "";
            removeNetErrorOrEmplty(emailDetailView);
            JSONObject jsonObject = (JSONObject) JSONObject.parse(response);
            if(jsonObject.containsKey("code")){
                code=jsonObject.getString("code");
            }
            if("ok".equals(code)){
                emailDetailView.deleUpdate();
            }else{
                super.onResponse(response, id);
            }
            emailDetailView.hideLoading();
        }
    }

    /**
     * Handles the sent-mail delete answer exactly as the inbox delete callback does, including the
     * net-error check on failure.
     */
    public class CurrentSignDelSendStringCallBack extends BaseStringCallBack {
        @Override
        public void onError(Call call, Exception e, int id) {
            emailDetailView.hideLoading();
            if (!Contants.netIsAvailable) {
                emailDetailView.showNetError();
            }
            super.onError(call, e, id);
        }

        @Override
        public void onResponse(String response, int id) {
            String code = "";
            removeNetErrorOrEmplty(emailDetailView);
            JSONObject jsonObject = (JSONObject) JSONObject.parse(response);
            if(jsonObject.containsKey("code")){
                code=jsonObject.getString("code");
            }
            if("ok".equals(code)){
                emailDetailView.deleUpdate();
            }else{
                super.onResponse(response, id);
            }
            emailDetailView.hideLoading();
        }
    }

    /**
     * Handles the mark answer; the raw response is logged before it is parsed, and a non-"ok" code
     * goes to the base callback.
     */
    public class CurrentSignReadStringCallBack extends BaseStringCallBack {
        @Override
        public void onError(Call call, Exception e, int id) {
            emailDetailView.hideLoading();
            if (!Contants.netIsAvailable) {
                emailDetailView.showNetError();
            }
            super.onError(call, e, id);
        }

        @Override
        public void onResponse(String response, int id) {
            LoggerUtil.e("标记未读："+response);
            removeNetErrorOrEmplty(emailDetailView);
            String code = "";
            JSONObject jsonObject = (JSONObject) JSONObject.parse(response);
            if(jsonObject.containsKey("code")){
                code=jsonObject.getString("code");
            }
            if("ok".equals(code)){
                emailDetailView.signUnreadUpdate();
            }else{
                super.onResponse(response, id);
            }
            emailDetailView.hideLoading();
        }
    }
}
