/*
 * Reports transport errors with the same exception-based toasts as BaseStringCallBack. For replies
 * it only logs the body and parses it, with no handling of code, msg or nologin.
 */
package cn.com.pelletro.PMSMaster.app.modle.callback;

import cn.com.pelletro.PMSMaster.app.log.LoggerUtil;
import cn.com.pelletro.mylibrary.resourcelibrary.toast.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.Call;

public class BaseStringCallBackTwo  extends StringCallback {

    @Override
    public void onError(Call call, final Exception e, int id) {
        e.printStackTrace();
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
        // A body that is not a JSON object makes this cast throw.
        JSONObject jsonObject = (JSONObject) JSONObject.parse(response);
    }
}
