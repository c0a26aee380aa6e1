package cn.com.pelletro.PMSMaster.app.ui.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.com.pelletro.PMSMaster.app.modle.callback.LoginChatCallback;
import cn.com.pelletro.mylibrary.resourcelibrary.toast.ToastUtil;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one door to the chat SDK: account, login, logout and friends. Results for a
 * LoginChatCallback are handed on on the main looper, since the SDK may answer on its own thread.
 */
public class ChatHelper {
    private static final ChatHelper INSTANCE = new ChatHelper();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ChatHelper() {
    }

    public static ChatHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Called once from the Application.
     */
    public void init(Context context) {
        EMClient.getInstance().init(context);
    }

    /**
     * Meant to catch friend requests from others; the chat stand-in delivers none, so there is
     * nothing to register.
     */
    public void setContactListener() {
    }

    /**
     * Registers a chat account and tells the user the result.
     */
    public void account(String username, String pwd) {
        try {
            EMClient.getInstance().createAccount(username, pwd);
            ToastUtil.showShort("注册成功");
        } catch (HyphenateException e) {
            ToastUtil.showShort("注册失败：" + e.getMessage());
        }
    }

    public void login(String username, String pwd, final LoginChatCallback callback) {
        EMClient.getInstance().login(username, pwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                post(callback, true);
            }

            @Override
            public void onError(int code, String error) {
                post(callback, false);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    public void logout() {
        logout(true, null);
    }

    public void logout(boolean unbindToken, EMCallBack callBack) {
        EMClient.getInstance().logout(unbindToken, callBack);
    }

    public void addFrend(String username, String reason, LoginChatCallback callback) {
        try {
            EMClient.getInstance().contactManager().addContact(username, reason);
            post(callback, true);
        } catch (HyphenateException e) {
            post(callback, false);
        }
    }

    /**
     * The current user's friends; empty when nobody is logged in.
     */
    public List<String> getFriendsNames() {
        try {
            return EMClient.getInstance().contactManager().getAllContactsFromServer();
        } catch (HyphenateException e) {
            return new ArrayList<>();
        }
    }

    private void post(final LoginChatCallback callback, final boolean success) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSucess();
                } else {
                    callback.onError();
                }
            }
        });
    }
}
