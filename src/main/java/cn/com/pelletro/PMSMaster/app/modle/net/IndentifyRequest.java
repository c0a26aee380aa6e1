/*
 * Registration helpers: add a user, send a code, and fetch user info.
 */
package cn.com.pelletro.PMSMaster.app.modle.net;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.util.Contants;

import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

	public class IndentifyRequest extends BaseRequest {
    public IndentifyRequest(Object tag) {
        super(tag);
    }

    public void request(Map<String, String> params, Callback callback) {
        post(Contants.getHostTest()+"App/User/adduser", params, callback);
    }
    public void requestCode(Map<String, String> params, Callback callback) {
        post(Contants.getHostTest()+"App/Public/sendmg", params, callback);
    }

    /**
     * 获得用户信息
     * @param params
     * @param callback
     */
    public void requestUserInfo(Map<String, String> params, Callback callback) {
        // Uses getHost rather than getHostTest like its siblings, so it reaches the same
        // Index/authrize path as LoginRequest.request.
        post(Contants.getHost()+"Index/authrize", params, callback);
    }
}
