/*
 * Wraps three POSTs to App/Ease paths on the getHostTest base: createperson, delperson and
 * check_chatid. Params and Callback pass through untouched and nothing is cached between calls.
 */
package cn.com.pelletro.PMSMaster.app.modle.net;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.util.Contants;

import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

public class ChatRequest extends BaseRequest {

    public ChatRequest(Object tag) {
        super(tag);
    }

    /**
     * 注册用户
     * @param params
     * @param callback
     */
    public void registerUser(Map<String, String> params, Callback callback) {
        post(Contants.getHostTest()+"App/Ease/createperson", params, callback);
    }

    /**
     * 删除用户
     * @param params
     * @param callback
     */
    public void deleteUser(Map<String, String> params, Callback callback) {
        post(Contants.getHostTest()+"App/Ease/delperson", params, callback);
    }

    /**
     * Posts to check_chatid. Unlike the request classes that add uid, this one leaves every key to
     * the caller.
     */
    public void searchChaterFriend(Map<String, String> params, Callback callback) {
        post(Contants.getHostTest()+"App/Ease/check_chatid", params, callback);
    }
}
