/*
 * Mail-list calls on the getHostShanghaiTwoTest base: inbox and outbox listings, the unread count,
 * marking as read, and deleting sent or received mail. Each call posts params unchanged.
 */
package cn.com.pelletro.PMSMaster.app.modle.net;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequestOa;
import cn.com.pelletro.PMSMaster.util.Contants;

import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

public class EmailRequest extends BaseRequestOa {


    public EmailRequest(Object tag) {
        super(tag);
    }

    /**
     * The inbox list uses app/appEmailListAction, while the outbox uses an app/email path, so the
     * two lists do not share a path prefix.
     */
    public void requestInbox(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghaiTwoTest()+"app/appEmailListAction", params, callback);
    }

    /**
     * Outbox listing from app/email/getSend.
     */
    public void requestOutbox(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghaiTwoTest()+"app/email/getSend", params, callback);
    }

    /**
     * 未读数量
     * @param params
     * @param callback
     */
    public void loadUnreadCount(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghaiTwoTest()+"app/email/count4new", params, callback);
    }

    /**
     * 已读操作
     * @param params
     * @param callback
     */
    public void signRead(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghaiTwoTest()+"app/email/changeNew", params, callback);
    }
    /**
     * The two delete calls mirror those in EmailDetailRequest: deleteSend for sent mail and
     * deleteGet for received mail.
     */
    public void signDelSend(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghaiTwoTest()+"app/email/deleteSend", params, callback);
    }
    public void signDelGet(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghaiTwoTest()+"app/email/deleteGet", params, callback);
    }


}
