/*
 * Mail-detail calls: inbox and outbox detail, marking as read, deletion from either box, and
 * attachment download. All posts go to app/email paths on the getHostShanghaiTwoTest base.
 */
package cn.com.pelletro.PMSMaster.app.modle.net;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequestOa;
import cn.com.pelletro.PMSMaster.util.Contants;

import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

public class EmailDetailRequest extends BaseRequestOa {



    public EmailDetailRequest(Object tag) {
        super(tag);
    }

    public void requestInboxDetail(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghaiTwoTest()+"app/email/getGetInfo", params, callback);
    }

    public void requestOutboxDetail(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghaiTwoTest()+"app/email/getSendInfo", params, callback);
    }

    /**
     * 下载附件
     * @param url
     * @param callback
     */
    public void downLoadFile(String url, Callback callback) {
       // Passes the full attachment URL straight to BaseRequestOa.downLoad. No host is added, so
       // url must already be absolute.
       downLoad(url, callback);
    }

    /**
     * 已读操作
     * @param params
     * @param callback
     */
    public void signRead(Map<String, String> params, Callback callback) {
        // Uses the same changeNew path as EmailRequest.signRead, so either class can mark a
        // message read.
        post(Contants.getHostShanghaiTwoTest()+"app/email/changeNew", params, callback);
    }
    /**
     * Deletes from the sent box. signDelGet below uses deleteGet for the inbox, so picking the
     * wrong one targets the other box.
     */
    public void signDelSend(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghaiTwoTest()+"app/email/deleteSend", params, callback);
    }
    public void signDelGet(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghaiTwoTest()+"app/email/deleteGet", params, callback);
    }


}
