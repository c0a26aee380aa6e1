package cn.com.pelletro.PMSMaster.app.modle.net;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.util.Contants;

import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

/**
 * Login flow, spread over three hosts.
 */
public class LoginRequest extends BaseRequest {

    public LoginRequest(Object tag) {
        super(tag);
    }

    /**
     * Main host authrize; requestUserInfo below uses the OA host instead.
     */
    public void request(Map<String, String> params, Callback callback) {
        post(Contants.getHost()+"Index/authrize", params, callback);
    }
    /**
     * Sends a login code, unlike requestCodeUnCheck, which uses the sendmg endpoint.
     */
    public void requestCode(Map<String, String> params, Callback callback) {
        post(Contants.getHostTest()+"App/User/sendmsgLogin", params, callback);
    }

    /**
     * 登陆接口
     * @param params
     * @param callback
     */
    public void requestLogin(Map<String, String> params, Callback callback) {
        post(Contants.getHostTest()+"App/Public/checkDcode", params, callback);
    }

    /**
     * 获得用户信息
     * @param params
     * @param callback
     */
    public void requestUserInfo(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghaiTwoTest()+"app/getUserInfo", params, callback);
    }

    /**
     * 登陆注册接口
     * @param params
     * @param callback
     */
    public void requestIndentify(Map<String, String> params, Callback callback) {
        post(Contants.getHostTest()+"App/User/adduser", params, callback);
    }

    /**
     * 获取验证码
     * @param params
     * @param callback
     */
    public void requestCodeUnCheck(Map<String, String> params, Callback callback) {
        post(Contants.getHostTest()+"App/Public/sendmg", params, callback);
    }

    /**
     * 获取组织增量版本
     *     uids	是	用户id
     *     dcode	是	验证码（修改密码用户 验证身份），这里统一传0
     *     pageType	是	分页类型：pageto（去分页）,pagexzbb(增量版本),默认不分页
     *     version	是	最新版本id
     * @param params
     * @param callback
     */
    public void requestOrganVersion(Map<String, String> params, Callback callback) {
        // Checks for an organization change newer than the version passed in; dcode is always 0
        // here.
        post(Contants.getHostShanghaiTwoTest()+"app/v2/org/humres/check", params, callback);
    }

    /**
     * 获得权限
     * @param params
     * @param callback
     */
    public void requestPmsPower(Map<String, String> params, Callback callback) {
        // Checks whether the user has PMS rights.
        post(Contants.getHostTest()+ "App/User/chkpmsuser", params, callback);
    }


}
