/*
 * Drives the login screen: each public method checks the user's input, showing a toast and
 * stopping when it is missing or malformed, then sends a request through the one shared
 * mLoginRequest and reports the outcome to mLoginView. There are two login routes. Phone plus SMS
 * code parses the raw JSON reply itself, where errorCode "0" means success. Shop number plus
 * employee number plus password receives an already typed LoginBean. The same request object also
 * fetches user info, checks the organisation version and checks PMS permission, and getRequest
 * hands it to the base class. Most paths show the loading indicator before sending and hide it
 * again in the callback.
 */
package cn.com.pelletro.PMSMaster.app.ui.present.impl;

import android.content.Context;
import android.text.TextUtils;

import cn.com.pelletro.PMSMaster.app.log.LoggerUtil;
import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.app.modle.bean.BaseBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.BaseBeanTwo;
import cn.com.pelletro.PMSMaster.app.modle.bean.ContackerDetailBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.LoginBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.LoginBeanTwo;
import cn.com.pelletro.PMSMaster.app.modle.callback.BaseStringCallBack;
import cn.com.pelletro.PMSMaster.app.modle.callback.BaseStringCallBackTwo;
import cn.com.pelletro.PMSMaster.app.modle.callback.DataCallback;
import cn.com.pelletro.PMSMaster.app.modle.callback.DataCallbackTwo;
import cn.com.pelletro.PMSMaster.app.modle.net.LoginRequest;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.LoginView;
import cn.com.pelletro.PMSMaster.util.ACache;
import cn.com.pelletro.PMSMaster.util.Contants;
import cn.com.pelletro.PMSMaster.util.Validator;
import cn.com.pelletro.mylibrary.resourcelibrary.shareutils.SharedPreferencesUitl;
import cn.com.pelletro.mylibrary.resourcelibrary.toast.ToastUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 登录Presenter
 */

public class LoginPresentImpl extends BasePresentTwo {
    /**
     * The screen that receives every result; it is set once by the constructor and then called
     * from the callbacks of requests still in flight.
     */
    LoginView mLoginView;
    private final LoginRequest mLoginRequest;

    public LoginPresentImpl(LoginView loginView) {
        mLoginView = loginView;
        // The request is built with this presenter; the same instance serves every request made
        // here and is what getRequest returns.
        mLoginRequest = new LoginRequest(this);
    }

    public void getIndentifyCode(String phone) {
        // The countdown starts before the server answers, so the button locks at once; the
        // callbacks turn it off again if the send fails.
        if (checkPhone(phone)) {
            // 开启倒计时
            mLoginView.showCountDown(true);
            Map<String, String> map = new HashMap<>();
            map.put("phone", phone);
            mLoginRequest.requestCode(map, new CurrentGetIndentifyCodeStringCallBack());
        } else {
            mLoginView.showCountDown(false);
        }

    }

    /**
     * Returns true only for a non-empty number that Validator.isMobile accepts; each rejection
     * shows its own toast, so callers need not show one.
     */
    private boolean checkPhone(String phone) {
        boolean result = false;
        if (!TextUtils.isEmpty(phone)) {
            if (Validator.isMobile(phone)) {
                result = true;
            } else {
                ToastUtil.showShort("手机号码格式不正确");
            }
        } else {
            ToastUtil.showCenterShort("您还没收入手机号");
        }
        return result;
    }

    public void login(String phone, String code) {
        // The code is checked before the phone, so with both empty only the empty-code toast
        // appears; loading is shown only once both checks pass.
        if (!TextUtils.isEmpty(code)) {
            if (checkPhone(phone)) {
                mLoginView.showLoading("");
                Map<String, String> map = new HashMap<>();
                map.put("phone", phone);
                map.put("code", code);
                mLoginRequest.requestLogin(map, new CurrentLoginStringCallBack());
            }
        } else {
            ToastUtil.showCenterShort("验证码不能为空!");
        }

    }

    public void login(Map<String, String> map) {

    }

    /**
     * When validation fails, no request is sent and loginFail is called after checkUserNameAndPsw
     * has already shown a toast naming the first empty field.
     */
    public void login(final String shopNumber, final String username, String password) {
        boolean isSuccess = checkUserNameAndPsw(shopNumber, username, password);
        if (isSuccess) {
            Map<String, String> params = new HashMap<>();
            params.put("shopid", shopNumber);
            params.put("uid", username);
            params.put("pwd", password);
            mLoginView.showLoading("");
            mLoginRequest.request(params, new DataCallback<LoginBean>() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    mLoginView.hideLoading();
                    // The net-error view is shown only when Contants.netIsAvailable is false; any
                    // other failure just hides the loading indicator.
                    if (!Contants.netIsAvailable) {
                        mLoginView.showNetError();
                    }
                }

                @Override
                public void onResponse(BaseBean<LoginBean> response, int id) {
                    // Clears any empty or net-error view left from an earlier attempt before
                    // handing the LoginBean to the view.
                    if (mLoginView.getEmptyData() || mLoginView.getNetData()) {
                        mLoginView.hideEmpty();
                        mLoginView.hideNetError();
                    }
                    mLoginView.hideLoading();
                    LoginBean loginBean = response.getData();
                    mLoginView.loginSucess(loginBean);
                }

            });
        } else {
            mLoginView.loginFail();

        }
    }

    /**
     * Checks the fields in the order shop number, employee number, password, and shows a toast for
     * the first empty one only.
     */
    private boolean checkUserNameAndPsw(String shopNumber, String username, String psw) {
        boolean result = false;
        if (!TextUtils.isEmpty(shopNumber)) {
            if (!TextUtils.isEmpty(username)) {
                if (!TextUtils.isEmpty(psw)) {
                    result = true;
                } else {
                    ToastUtil.showShort("您还没有输入密码");
                }
            } else {
                ToastUtil.showShort("您还没有输入员工号");
            }
        } else {
            ToastUtil.showShort("您还没输入商家编号");
        }

        return result;
    }

    /**
     * Nothing here shows the loading indicator, yet both callbacks hide it; a null response skips
     * showUserInfo but still hides loading.
     */
    public void requestUserInfo(Map<String, String> map) {
        mLoginRequest.requestUserInfo(map, new DataCallbackTwo<ContackerDetailBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mLoginView.hideLoading();
                if (!Contants.netIsAvailable) {
                    mLoginView.showNetError();
                }
            }

            @Override
            public void onResponse(BaseBeanTwo<ContackerDetailBean> response, int id) {
                if (response != null) {
                    ContackerDetailBean contackerInfoBean = response.getData();
                    mLoginView.showUserInfo(contackerInfoBean);
                }
                mLoginView.hideLoading();
            }
        });
    }

    /**
     * The callback keeps the context so it can clear the cache, and passes isFirstRequest back
     * unchanged so the view can tell the first check from later ones.
     */
    public void checkOrganVersion(Context context, boolean isFirstRequest) {
        mLoginView.showLoading("");
        Map<String, String> map = new HashMap<>();
        map.put("uuid", Contants.getUuid());
        map.put("userid", Contants.getUserid());
        mLoginRequest.requestOrganVersion(map, new CurrentCheckOrganVersionStringCallBack(context, isFirstRequest));
    }

    /**
     * No loading indicator is shown here, although both callbacks hide one.
     */
    public void checkPmsPower(String pms_id, String shopid) {
        Map<String, String> map = new HashMap<>();
        map.put("pms_id", pms_id);
        map.put("shopid", shopid);
        mLoginRequest.requestPmsPower(map, new CurrentCheckPmsPowerStringCallBack());
    }

    @Override
    protected BaseRequest getRequest() {
        return mLoginRequest;
    }

    /**
     * Only turns the countdown off on failure; a successful send needs no view update.
     */
    public class CurrentGetIndentifyCodeStringCallBack extends BaseStringCallBackTwo {
        @Override
        public void onError(Call call, Exception e, int id) {
            mLoginView.showCountDown(false);
            super.onError(call, e, id);
        }

        @Override
        public void onResponse(String response, int id) {
            LoggerUtil.e(response);
            String code = "";
            // A missing errorCode leaves code empty, which counts as failure below.
            JSONObject jsonObject = (JSONObject) JSONObject.parse(response);
            if (jsonObject.containsKey("errorCode")) {
                code = jsonObject.getString("errorCode");
            }
            if (!"0".equals(code)) { // 失败
                // The countdown is stopped only when the failing reply also carries msg; a failure
                // reply without msg leaves it running.
                if (jsonObject.containsKey("msg")) {
                    ToastUtil.showShort("msg:" + jsonObject.getString("msg"));
                    mLoginView.showCountDown(false);
                }
            }
        }
    }

    public class CurrentLoginStringCallBack extends BaseStringCallBackTwo {
        @Override
        public void onError(Call call, Exception e, int id) {
            mLoginView.hideLoading();
            super.onError(call, e, id);
        }

        @Override
        public void onResponse(String response, int id) {
            String code = "";
            // Same errorCode rule as the code request: a missing value or anything other than "0"
            // is failure.
            JSONObject jsonObject = (JSONObject) JSONObject.parse(response);
            if (jsonObject.containsKey("errorCode")) {
                code = jsonObject.getString("errorCode");
            }
            if ("0".equals(code)) { // 成功
                // The data field is read back as a string and parsed again into LoginBeanTwo; a
                // success reply without a data key calls neither loginSucess nor loginFail.
                if (jsonObject.containsKey("data")) {
                    String data = jsonObject.getString("data");
                    LoginBeanTwo loginBeanTwo = JSONObject.parseObject(data, LoginBeanTwo.class);
                    mLoginView.loginSucess(loginBeanTwo, true);
                }
            } else {
                // loginFail is called only when msg is present, while hideLoading below runs on
                // every path.
                if (jsonObject.containsKey("msg")) {
                    ToastUtil.showShort("msg:" + jsonObject.getString("msg"));
                    mLoginView.loginFail();
                }
            }
            mLoginView.hideLoading();
        }
    }

    /**
     * A transport error reports permission as granted (true); only a reply whose errorCode is not
     * "0" reports false.
     */
    public class CurrentCheckPmsPowerStringCallBack extends BaseStringCallBackTwo {
        @Override
        public void onError(Call call, Exception e, int id) {
            mLoginView.hideLoading();
            mLoginView.checkPmsPowerResult(true);
            super.onError(call, e, id);
        }

        @Override
        public void onResponse(String response, int id) {
            LoggerUtil.e(response);
            String code = "";
            JSONObject jsonObject = (JSONObject) JSONObject.parse(response);
            if (jsonObject.containsKey("errorCode")) {
                code = jsonObject.getString("errorCode");
            }
            if ("0".equals(code)) { // 成功
                mLoginView.checkPmsPowerResult(true);
            } else {
                if (jsonObject.containsKey("msg")) {
                    ToastUtil.showShort("msg:" + jsonObject.getString("msg"));
                }
                mLoginView.checkPmsPowerResult(false);

            }
            mLoginView.hideLoading();
        }
    }

    /**
     * Every branch, including transport errors and replies without a code key, reports true to the
     * view; what differs between them is whether the cache is reset.
     */
    public class CurrentCheckOrganVersionStringCallBack extends BaseStringCallBack {
        boolean isFirstRequest;
        Context context;

        public CurrentCheckOrganVersionStringCallBack(Context context, boolean isFirstRequest) {
            this.isFirstRequest = isFirstRequest;
            this.context = context;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LoggerUtil.e("在此处2");
            mLoginView.hideLoading();
            mLoginView.checkOrganVersionResult(true, isFirstRequest);
            super.onError(call, e, id);
        }

        @Override
        public void onResponse(String response, int id) {
            LoggerUtil.e(response);
            JSONObject jsonObject = (JSONObject) JSONObject.parse(response);
            if (jsonObject.containsKey("code")) {
                String code = jsonObject.getString("code");
                if ("ok".equals(code)) { //返回成功
                    if (jsonObject.containsKey("data")) {
                        String data = jsonObject.getString("data");
                        String organVersion = SharedPreferencesUitl.getStringData("organversion");
                        LoggerUtil.e("原来的组织：" + organVersion);
                        // Example: stored "5" and server "5" leaves the cache alone. A server
                        // value of "6", or an empty data string, clears the ACache for this
                        // context and stores the new value, so data cached under the old version
                        // is dropped.
                        if (!TextUtils.isEmpty(data) && data.equals(organVersion)) { //未更新
                            mLoginView.checkOrganVersionResult(true, isFirstRequest);
                        } else {
                            ACache.get(context).clear();
                            SharedPreferencesUitl.saveStringData("organversion", data);
                            mLoginView.checkOrganVersionResult(true, isFirstRequest);
                        }
                    } else {
                        mLoginView.checkOrganVersionResult(true, isFirstRequest);
                    }
                } else {
                    if (jsonObject.containsKey("msg")) {
                        ToastUtil.showShort("msg:" + jsonObject.getString("msg"));
                    }
                    mLoginView.checkOrganVersionResult(true, isFirstRequest);
                }
            } else {
                mLoginView.checkOrganVersionResult(true, isFirstRequest);
            }
            mLoginView.hideLoading();
        }
    }
}
