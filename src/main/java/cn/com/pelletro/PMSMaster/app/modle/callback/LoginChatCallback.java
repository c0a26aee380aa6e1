/*
 * A result callback with no arguments, so implementers learn only whether the login succeeded or
 * failed.
 */
package cn.com.pelletro.PMSMaster.app.modle.callback;

public interface LoginChatCallback {
    /**
     * 登录成功.
     */
    void onSucess();

    /**
     * 登录失败.
     */
    void onError();
}
