/*
 * Turns a push message into an Intent for the screen it concerns. The email, approval and news
 * builders copy only the payload's business ID, each under the extra key its target activity
 * reads. The startup builder passes the whole message under BundleStrings.MODLE_GETUI. No flags
 * are set here, so starting one of these from an application context needs FLAG_ACTIVITY_NEW_TASK
 * added by the caller.
 */
package cn.com.pelletro.PMSMaster.util;

import android.content.Context;
import android.content.Intent;

import cn.com.pelletro.PMSMaster.app.modle.bean.EmailBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.MessageGeTui;
import cn.com.pelletro.PMSMaster.app.ui.activity.ApprovalProcessActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.EmailDetailActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.NewsDetailActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.StartUpActivity;

/**
 * 个推的setIntent
 */

public class GeTuiIntent {

    public static Intent setEmailIntent(Context appContext, MessageGeTui message) {
        Intent intent = new Intent(appContext, EmailDetailActivity.class);
        EmailBean bean = new EmailBean();
        // Only isnew (set to 0) and the ID are filled in on this bean; every other field keeps its
        // default.
        bean.setIsnew(0);
        bean.setId(message.getPayload().getBusinessID());
        // putExtra accepts the bean only because EmailBean is Serializable or Parcelable, and the
        // same holds for MessageGeTui below.
        intent.putExtra("emailbean", bean);
        intent.putExtra("title", "收件箱");
        return intent;
    }

    public static Intent setApprovalIntent(Context appContext, MessageGeTui message) {
        Intent intent = new Intent(appContext, ApprovalProcessActivity.class);
        intent.putExtra("requestid", message.getPayload().getBusinessID());
        return intent;
    }

    //获取新闻详情
    public static Intent setNewDetailIntent(Context appContext, MessageGeTui message) {
        Intent intent = new Intent(appContext, NewsDetailActivity.class);
        // The category ID is an empty string; only the item ID comes from the payload.
        intent.putExtra("categoryid", "");
        intent.putExtra("id", message.getPayload().getBusinessID());
        return intent;
    }

    public static Intent setStartupIntent(Context appContext, MessageGeTui message) {
        Intent intent = new Intent(appContext, StartUpActivity.class);
        // The full message goes along unchanged, so the startup screen can read any payload field,
        // not just the business ID.
        intent.putExtra(BundleStrings.MODLE_GETUI, message);
        return intent;
    }
}
