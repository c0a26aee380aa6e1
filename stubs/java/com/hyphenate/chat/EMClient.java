/*
 * Plain stand-in for the Easemob chat SDK's EMClient (com.hyphenate.chat). The Easemob chat service
 * is not rebuilt; this stand-in lets the project's code run without any network: accounts, the
 * current user, contacts and conversations are kept on the device in one SharedPreferences file.
 * Callbacks are answered at once on the calling thread.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMCallManager callManager = new EMCallManager();
    private final EMContactManager contactManager = new EMContactManager(this);
    private final EMChatManager chatManager = new EMChatManager(this);
    private SharedPreferences prefs;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("easemob_standin", Context.MODE_PRIVATE);
    }

    SharedPreferences prefs() {
        return prefs;
    }

    public void createAccount(String username, String pwd) throws HyphenateException {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(pwd)) {
            throw new HyphenateException(101, "user name or password is empty");
        }
        if (prefs.contains("account:" + username)) {
            throw new HyphenateException(203, "user already exists");
        }
        prefs.edit().putString("account:" + username, pwd).apply();
    }

    public void login(String username, String pwd, EMCallBack callBack) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(pwd)) {
            callBack.onError(202, "user name or password is empty");
            return;
        }
        prefs.edit().putString("currentUser", username).apply();
        callBack.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callBack) {
        prefs.edit().remove("currentUser").apply();
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    public boolean isLoggedInBefore() {
        return getCurrentUser() != null;
    }

    public String getCurrentUser() {
        return prefs == null ? null : prefs.getString("currentUser", null);
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }
}
