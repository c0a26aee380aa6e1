/*
 * Runs background work for the home screen. registChater asks the server for chat credentials for
 * a chat id, stores them in shared preferences and logs the chat helper in with them.
 * updateGetuiCid sends the stored push client id together with the stored user phone. Neither path
 * updates a view, and getRequest hands the push request, not the chat request, to the base class.
 */
package cn.com.pelletro.PMSMaster.app.ui.present.impl;

import android.text.TextUtils;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.app.modle.bean.BaseBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.Chater;
import cn.com.pelletro.PMSMaster.app.modle.callback.BaseStringCallBack;
import cn.com.pelletro.PMSMaster.app.modle.callback.DataCallback;
import cn.com.pelletro.PMSMaster.app.modle.callback.LoginChatCallback;
import cn.com.pelletro.PMSMaster.app.modle.net.ChatRequest;
import cn.com.pelletro.PMSMaster.app.modle.net.GeTuiRequest;
import cn.com.pelletro.PMSMaster.app.ui.chat.ChatHelper;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.mylibrary.resourcelibrary.shareutils.SharedPreferencesUitl;
import cn.com.pelletro.mylibrary.resourcelibrary.toast.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 首页Present
 */

public class MainPresentImpl extends BasePresentTwo {

    private final ChatRequest chatRequest;
    private final GeTuiRequest geTuiRequest;

    public MainPresentImpl() {
        chatRequest = new ChatRequest(this);
        geTuiRequest = new GeTuiRequest(this);
    }


    public void registChater(final String chatid) {
        Map<String, String> map = new HashMap<>();
        map.put("chatid", chatid);
        chatRequest.registerUser(map, new DataCallback<Chater>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShort("注册出现异常");
            }

            @Override
            public void onResponse(BaseBean<Chater> response, int id) {
                // Only the first element of the returned list is used; its username and password
                // are saved under "chaterusername" and "chaterpassword" before the chat login, so
                // they are kept whatever the login outcome.
                Chater chater = (Chater) ((List) response.getData()).get(0);
                String username = chater.getUsername();
                String pwd = chater.getPwd();
                SharedPreferencesUitl.saveStringData("chaterusername", username);
                SharedPreferencesUitl.saveStringData("chaterpassword", pwd);
                ChatHelper.getInstance().login(username, pwd, new LoginChatCallback() {
                    @Override
                    public void onSucess() {

                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        });
    }

    /**
     * 更新鉴权
     */
    public void updateGetuiCid() {
        // Nothing is sent until a non-empty "clientid" has been stored; the phone is sent as read
        // from preferences, even if empty.
        String cid = SharedPreferencesUitl.getStringData("clientid");
        if (!TextUtils.isEmpty(cid)) {
            Map<String, String> map = new HashMap<>();
            map.put("clientid", cid);
            map.put("phone", SharedPreferencesUitl.getStringData("userphone"));
            geTuiRequest.updateGeTuiCid(map, new CurrentStringCallBack());
        }
    }

    @Override
    protected BaseRequest getRequest() {
        return geTuiRequest;
    }

    /**
     * Ignores the reply body; errors go straight to the base callback.
     */
    public class CurrentStringCallBack extends BaseStringCallBack {
        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
        }

        @Override
        public void onResponse(String response, int id) {

        }
    }


}
