/*
 * Receives callbacks from the com.igexin push SDK by extending GTIntentService, and logs every
 * event under the tag "GTIntentService". A pass-through message is first acknowledged with
 * sendFeedbackMessage and action id 90001. Its payload is then parsed as JSON into a MessageGeTui
 * and handed to NotifyUtil, which is bound to the application instance. The client id is stored in
 * shared preferences under the key "clientid". Command results are routed by action code to
 * setTagResult or feedbackResult, and both of those only log.
 */
package cn.com.pelletro.PMSMaster.app.ui.service;

import android.content.Context;
import android.util.Log;

import cn.com.pelletro.PMSMaster.app.modle.bean.MessageGeTui;
import cn.com.pelletro.PMSMaster.app.ui.BaseApplication;
import cn.com.pelletro.PMSMaster.util.NotifyUtil;
import cn.com.pelletro.mylibrary.resourcelibrary.shareutils.SharedPreferencesUitl;

import com.alibaba.fastjson.JSON;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class DemoIntentService extends GTIntentService {
    /**
     * Android creates a service subclass through a public no-argument constructor, so this must
     * stay public and take no arguments.
     */
    public DemoIntentService() {
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        // This callback only logs the pid.
        Log.e("GTIntentService", "onReceiveServicePid -> " + "pid = " + pid);
    }

    /**
     * The SDK calls this for each pass-through message. It acknowledges the message first, then
     * logs the message fields, then turns a non-null payload into a notification.
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        Log.d("GTIntentService", "onReceiveMessageData");
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        // A failed acknowledgement is only logged, and the payload is still processed.
        Log.d("GTIntentService", "call sendFeedbackMessage = " + (result ? "success" : "failed"));

        Log.d("GTIntentService", "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg
                + "\ncid = " + cid);

        // A null payload is logged as an error, and no notification is sent.
        if (payload == null) {
            Log.e("GTIntentService", "receiver payload = null");
        } else {
            // new String(byte[]) decodes with the platform default charset, so a payload in
            // another encoding can come out garbled.
            String data = new String(payload);
            // A payload that is not valid JSON makes fastjson throw. The exception leaves the
            // method, so the notification and the later logs are skipped.
            MessageGeTui messageGeTui=   JSON.parseObject(data, MessageGeTui.class);
            // NotifyUtil is given BaseApplication's instance rather than the context passed to
            // this callback.
            NotifyUtil.getInstance().setContext(BaseApplication.getInstance()).sendMessage(messageGeTui);
            Log.d("GTIntentService", "receiver payload = " + data);
            if(data.equals("收到一条透传测试消息")){
            }
        }

        Log.d("GTIntentService", "----------------------------------------------------------------------------------------------");
    }

    /**
     * The SDK delivers the client id here. It is written to shared preferences before it is
     * logged.
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        SharedPreferencesUitl.saveStringData("clientid",clientid);
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d("GTIntentService", "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    /**
     * The SDK reports results of earlier commands here. Only two action codes are handled, and any
     * other action is logged and otherwise ignored.
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d("GTIntentService", "onReceiveCommandResult -> " + cmdMessage);

        int action = cmdMessage.getAction();

        // 10009: 设置标签回执, 10006: 第三方回执
        if (action == 10009) {
            // The cast relies on the action code matching the message subclass. A mismatch would
            // throw ClassCastException.
            setTagResult((SetTagCmdMessage) cmdMessage);
        } else if ((action == 10006)) {
            feedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }


    /**
     * Turns the numeric result code of a set-tag command into a readable text and logs it. Nothing
     * is returned.
     */
    private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        // Any code with no case of its own keeps this default text. For example, 20007 yields the
        // same text as 20005.
        String text = "设置标签失败, 未知异常";
        // Integer.valueOf throws NumberFormatException for a null or non-numeric code. For
        // example, "20003" selects the duplicate-tag text.
        switch (Integer.valueOf(code)) {
            case 0:
                text = "设置标签成功";
                break;
            case 20001:
                text = "设置标签失败, tag数量过大, 最大不能超过200个";
                break;
            case 20002:
                text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
                break;
            case 20003:
                text = "设置标签失败, 标签重复";
                break;
            case 20004:
                text = "设置标签失败, 服务未初始化成功";
                break;
            case 20005:
                text = "设置标签失败, 未知异常";
                break;
            case 20006:
                text = "设置标签失败, tag 为空";
                break;
            case 20008:
                text = "还未登陆成功";
                break;
            case 20009:
                text = "该应用已经在黑名单中,请联系售后支持!";
                break;
            case 20010:
                text = "已存 tag 超过限制";
                break;
            default:
                break;
        }
        Log.d("GTIntentService", "settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }

    /**
     * Logs the fields of a third-party feedback receipt. It has no other effect.
     */
    private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        // The log line reuses the "onReceiveCommandResult" label, so feedback entries appear under
        // the command-result name.
        Log.d("GTIntentService", "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result
                + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }

}
