/*
 * Presents an identity check. It validates a phone number and asks the server to send a code, then
 * submits name, password, phone and code together with client details. It also loads user info and
 * compares the organ version from the server with the one stored locally. All calls share the
 * LoginRequest built in the constructor, and each result is handed to IndentifyView. Input errors
 * are reported as toasts before any request is made. The identify and version calls show loading
 * and hide it in their callbacks, while the code request drives the view's countdown instead.
 */
package cn.com.pelletro.PMSMaster.app.ui.present.impl;

import android.content.Context;
import android.text.TextUtils;

import cn.com.pelletro.PMSMaster.app.log.LoggerUtil;
import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.app.modle.bean.BaseBeanTwo;
import cn.com.pelletro.PMSMaster.app.modle.bean.ContackerDetailBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.LoginBeanTwo;
import cn.com.pelletro.PMSMaster.app.modle.callback.BaseStringCallBack;
import cn.com.pelletro.PMSMaster.app.modle.callback.BaseStringCallBackTwo;
import cn.com.pelletro.PMSMaster.app.modle.callback.DataCallbackTwo;
import cn.com.pelletro.PMSMaster.app.modle.net.LoginRequest;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.IndentifyView;
import cn.com.pelletro.PMSMaster.util.ACache;
import cn.com.pelletro.PMSMaster.util.Contants;
import cn.com.pelletro.PMSMaster.util.Validator;
import cn.com.pelletro.mylibrary.resourcelibrary.core.sys.CoyoteSystem;
import cn.com.pelletro.mylibrary.resourcelibrary.core.sys.SysInfo;
import cn.com.pelletro.mylibrary.resourcelibrary.shareutils.SharedPreferencesUitl;
import cn.com.pelletro.mylibrary.resourcelibrary.toast.ToastUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class IndentifyPresentImpl extends BasePresentTwo {

    IndentifyView indentifyView;
    /**
     * One LoginRequest serves every call in this class, including the code, user-info and
     * organ-version requests.
     */
    private final LoginRequest indentifyRequest;

    public IndentifyPresentImpl(IndentifyView indentifyView) {
        this.indentifyView = indentifyView;
        indentifyRequest = new LoginRequest(this);
    }

    /**
     * The countdown starts as soon as the phone passes validation, before the server answers; the
     * code callback stops it again on a request error or a refusal.
     */
    public void getIndentifyCode(String phoneStr) {
        if (checkPhone(phoneStr)) {
            indentifyView.showCountDown(true);
            Map<String, String> map = new HashMap<>();
            map.put("phone", phoneStr);
            indentifyRequest.requestCodeUnCheck(map, new CurrentGetIndentifyCodeStringCallBack());
        } else {
            // An invalid phone stops any countdown; checkPhone has already shown a toast saying
            // why.
            indentifyView.showCountDown(false);
        }

    }

    /**
     * Returns true only for a non-empty number that Validator.isMobile accepts. An empty number
     * and a malformed one each show their own centred toast and return false.
     */
    private boolean checkPhone(String phoneStr) {
        boolean flag = false;
        if (!TextUtils.isEmpty(phoneStr)) {
            if (Validator.isMobile(phoneStr)) {
                flag = true;
            } else {
                ToastUtil.showCenterShort("手机号码格式不正确");
            }
        } else {
            ToastUtil.showCenterShort("您还没收入手机号");
        }

        return flag;
    }

    @Override
    protected BaseRequest getRequest() {
        return indentifyRequest;
    }

    /**
     * Nothing is sent, and loading is not shown, unless check passes.
     */
    public void indentify(String nameStr, String pwdStr, String phoneStr, String codeStr) {

        if (check(nameStr, pwdStr, phoneStr, codeStr)) {
            // The request carries the client type, the client and app versions from SysInfo, the
            // stored clientid and the device uuid, along with the user's input.
            SysInfo sysInfo = CoyoteSystem.getCurrent().getSysInfo();
            Map<String, String> map = new HashMap<>();
            map.put("client", "Android");
            map.put("clientVersion", sysInfo.getClientVersion());
            map.put("clientid", SharedPreferencesUitl.getStringData("clientid"));
            map.put("name", nameStr);
            map.put("pwd", pwdStr);
            map.put("uuid", Contants.getUuid());
            map.put("version", sysInfo.getAppVersionName());
            map.put("phone", phoneStr);
            map.put("code", codeStr);
            // CurrentIndentifyStringCallBack hides this loading on both its error and response
            // paths.
            indentifyView.showLoading("");
            indentifyRequest.requestIndentify(map, new CurrentIndentifyStringCallBack());
        }
    }

    public class CurrentIndentifyStringCallBack extends BaseStringCallBackTwo {

        /**
         * Hides loading and shows the network error only when offline, then passes the failure on
         * to BaseStringCallBackTwo.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            indentifyView.hideLoading();
            if (!Contants.netIsAvailable) {
                indentifyView.showNetError();
            }
            super.onError(call, e, id);
        }

        @Override
        public void onResponse(String response, int id) {
            // Defaults to empty, so a body without errorCode falls into the failure branch.
            // Success needs errorCode "0" and a data field, which is parsed into LoginBeanTwo;
            // with "0" but no data, nothing is reported to the view.
            String code = "";
            LoggerUtil.json(response);
            JSONObject jsonObject = (JSONObject) JSONObject.parse(response);
            if (jsonObject.containsKey("errorCode")) {
                code = jsonObject.getString("errorCode");
            }
            if ("0".equals(code)) {
                if (jsonObject.containsKey("data")) {
                    String data = jsonObject.getString("data");
                    LoginBeanTwo loginBeanTwo = JSONObject.parseObject(data, LoginBeanTwo.class);
                    indentifyView.indentifySuccess(loginBeanTwo);
                }
            } else {
                // A refusal that carries no msg shows no toast at all.
                if (jsonObject.containsKey("msg")) {
                    ToastUtil.showShort("msg:" + jsonObject.getString("msg"));
                }
            }
            // Runs after either branch, so loading ends once a parsed response has been handled.
            indentifyView.hideLoading();
        }
    }

    /**
     * Checks the name, then the phone, then the code, and stops at the first failure. At most one
     * toast appears per attempt.
     */
    private boolean check(String nameStr, String pwdStr, String phoneStr, String codeStr) {
        boolean flag = false;
        if (!TextUtils.isEmpty(nameStr)) {
            if (checkPhone(phoneStr)) {
                if (!TextUtils.isEmpty(codeStr)) {
                    flag = true;
                } else {
                    ToastUtil.showShort("验证码不能为空");
                }
            }
        } else {
            ToastUtil.showShort("工号不能为空");
        }

        return flag;
    }

    /**
     * Stops the countdown that getIndentifyCode started when the code request fails, whatever the
     * network state.
     */
    public class CurrentGetIndentifyCodeStringCallBack extends BaseStringCallBackTwo {

        @Override
        public void onError(Call call, Exception e, int id) {
            if (!Contants.netIsAvailable) {
                indentifyView.showNetError();
            }
            indentifyView.showCountDown(false);
            super.onError(call, e, id);
        }

        /**
         * A sent code needs no handling, since the countdown is already running; a refusal
         * (errorCode other than "0") shows its message and stops the countdown.
         */
        @Override
        public void onResponse(String response, int id) {
            JSONObject jsonObject = (JSONObject) JSONObject.parse(response);
            // A missing errorCode gives null here, which also counts as a refusal.
            if (!"0".equals(jsonObject.getString("errorCode"))) {
                ToastUtil.showShort("msg:" + jsonObject.getString("msg"));
                indentifyView.showCountDown(false);
            }
        }
    }

    /**
     * Shows no loading itself, but hides loading in both callbacks.
     */
    public void requestUserInfo(Map<String, String> map) {

        indentifyRequest.requestUserInfo(map, new DataCallbackTwo<ContackerDetailBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                indentifyView.hideLoading();
                if (!Contants.netIsAvailable) {
                    indentifyView.showNetError();
                }
            }

            @Override
            public void onResponse(BaseBeanTwo<ContackerDetailBean> response, int id) {
                // A null response skips showUserInfo but still hides loading.
                if (response != null) {
                    ContackerDetailBean data = response.getData();
                    indentifyView.showUserInfo(data);
                }
                indentifyView.hideLoading();
            }
        });
    }


    /**
     * 检查组织版本号
     *
     * @param isFirstRequest 是否是初次检查
     */
    public void checkOrganVersion(Context context, boolean isFirstRequest) {
        indentifyView.showLoading("");
        Map<String, String> map = new HashMap<>();
        map.put("uuid", Contants.getUuid());
        map.put("userid", Contants.getUserid());

        indentifyRequest.requestOrganVersion(map, new CurrentCheckOrganVersionStringCallBack(context, isFirstRequest));
    }


    /**
     * Carries the context used to clear ACache, and the caller's flag, into the asynchronous
     * response.
     */
    public class CurrentCheckOrganVersionStringCallBack extends BaseStringCallBack {
        Context context = null;
        boolean isFirstRequest = false;

        public CurrentCheckOrganVersionStringCallBack(Context context, boolean isFirstRequest) {
            this.context = context;
            this.isFirstRequest = isFirstRequest;
        }

        /**
         * Any request failure reports false, the same result as a changed version.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            LoggerUtil.e("在此处2");
            indentifyView.hideLoading();
            indentifyView.checkOrganVersionResult(false, isFirstRequest);
            super.onError(call, e, id);
        }

        @Override
        public void onResponse(String response, int id) {
            LoggerUtil.e(response);
            JSONObject jsonObject = (JSONObject) JSONObject.parse(response);
            if (jsonObject.containsKey("code")) {
                String code = jsonObject.getString("code");
                // This endpoint signals success with the string "ok" in code, unlike the errorCode
                // "0" checked by the other callbacks here.
                if ("ok".equals(code)) {
                    if (jsonObject.containsKey("data")) {
                        String data = jsonObject.getString("data");
                        String organVersion = SharedPreferencesUitl.getStringData("organversion");
                        // Example: stored "3" and server "4" clears ACache, saves "4" and reports
                        // false; a later check returning "4" reports true. An empty server version
                        // clears the cache on every check.
                        if (TextUtils.isEmpty(data) || !data.equals(organVersion)) {
                            //网络返回为null或者和本地的版本号不一样，都需要清除数据
                            ACache.get(context).clear();
                            SharedPreferencesUitl.saveStringData("organversion", data);

                            indentifyView.checkOrganVersionResult(false, isFirstRequest);
                        } else {
                            indentifyView.checkOrganVersionResult(true, isFirstRequest);
                        }
                    } else {
                        indentifyView.checkOrganVersionResult(false, isFirstRequest);
                    }
                } else {
                    // Other codes let BaseStringCallBack handle the response first, then report
                    // false.
                    super.onResponse(response, id);
                    indentifyView.checkOrganVersionResult(false, isFirstRequest);
                }

            } else {
                indentifyView.checkOrganVersionResult(false, isFirstRequest);
            }
            // Reached after every branch of a parsed response, so loading is hidden whatever the
            // outcome.
            indentifyView.hideLoading();
        }
    }
}
