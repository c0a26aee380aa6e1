/*
 * Base handler for string HTTP responses. Transport failures become toasts chosen by exception
 * type, and each reply is parsed as a JSON object whose code field decides what happens. A code of
 * "ok" causes no action here. Any other code shows the msg text, and when nologin is true a
 * LoginExceptionBean with state 1 is posted on the default EventBus, unless
 * Contants.isLoginActivity is set.
 */
package cn.com.pelletro.PMSMaster.app.modle.callback;

import cn.com.pelletro.PMSMaster.app.log.LoggerUtil;
import cn.com.pelletro.PMSMaster.app.modle.bean.LoginExceptionBean;
import cn.com.pelletro.PMSMaster.util.Contants;
import cn.com.pelletro.mylibrary.resourcelibrary.toast.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class BaseStringCallBack extends StringCallback {
    @Override
    public void onError(Call call, final Exception e, int id) {
        e.printStackTrace();
        // Timeouts and refused connections get fixed messages telling the user the connection
        // timed out or dropped and to check the network; any other exception shows its own
        // message.
        if (e instanceof SocketTimeoutException) {
            ToastUtil.showShort("连接超时，请检查您的网络");
        } else if (e instanceof ConnectException) {
            ToastUtil.showShort("网络中断，请检查您的网络");
        } else {
            ToastUtil.showShort("error:" + e.getMessage());
        }
    }

    @Override
    public void onResponse(String response, int id) {
        LoggerUtil.e(response);
        // Starting from an empty string means a reply with no code key is handled as a failure.
        String code = "";
        // The body must be a JSON object; this cast throws if the reply is an array or any other
        // JSON value.
        JSONObject jsonObject = (JSONObject) JSONObject.parse(response);
        if (jsonObject.containsKey("code")) {
            code = jsonObject.getString("code");
        }
        if ("ok".equals(code)) {

        } else {
            if (jsonObject.containsKey("nologin")) {
                Boolean nologin = jsonObject.getBoolean("nologin");
                if (nologin) {
                    // 根据网络返回的nologin字段通过EventBus通知跳转登录页面去登录
                    if (jsonObject.containsKey("msg")) {
                        ToastUtil.showShort("msg:" + jsonObject.getString("msg"));
                    }
                    // The flag check only stops the event from being posted; the msg toast above
                    // still shows either way.
                    if(!Contants.isLoginActivity){
                        LoginExceptionBean loginExceptionBean = new LoginExceptionBean();
                        loginExceptionBean.setState(1);
                        EventBus.getDefault().post(loginExceptionBean);
                    }
                }
            } else {
                if (jsonObject.containsKey("msg")) {
                    ToastUtil.showShort("msg:" + jsonObject.getString("msg"));
                }
            }
        }
    }
}
