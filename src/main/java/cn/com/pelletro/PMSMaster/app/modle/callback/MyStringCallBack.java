/*
 * Forwards HTTP string-callback results to a StringCallBackListener. Transport errors pass the
 * exception on, and a reply whose code is "ok" hands over the whole raw body. Any other code,
 * including a missing one, calls onResponseFail and then shows msg as a toast when present.
 */
package cn.com.pelletro.PMSMaster.app.modle.callback;

import cn.com.pelletro.PMSMaster.app.modle.listen.StringCallBackListener;
import cn.com.pelletro.mylibrary.resourcelibrary.toast.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MyStringCallBack extends StringCallback{
    /**
     * Set once by the constructor; a null listener throws on the first callback.
     */
    StringCallBackListener stringCallBackListener;

    public MyStringCallBack(StringCallBackListener stringCallBackListener) {
        this.stringCallBackListener = stringCallBackListener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        stringCallBackListener.onError(e);
    }

    @Override
    public void onResponse(String response, int id) {
        String code = "";
        JSONObject jsonObject = (JSONObject) JSONObject.parse(response);
        if (jsonObject.containsKey("code")) {
            code = jsonObject.getString("code");
        }
        if ("ok".equals(code)) {
            stringCallBackListener.onResponseSucess(response);
        } else {
            stringCallBackListener.onResponseFail();
            if (jsonObject.containsKey("msg")) {
                ToastUtil.showShort("msg:" + jsonObject.getString("msg"));
            }
        }
    }
}
