/*
 * Holds the app-wide logout steps in a single shared instance. quitLogin ends the chat session,
 * blanks the stored login values and deletes the cached files. It then opens the login screen and
 * closes MainActivity, so later requests that read these values find them empty.
 */
package cn.com.pelletro.PMSMaster.app.ui;

import android.content.Context;
import android.os.Bundle;

import cn.com.pelletro.PMSMaster.app.ui.activity.LoginOneActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.MainActivity;
import cn.com.pelletro.PMSMaster.app.ui.chat.ChatHelper;
import cn.com.pelletro.PMSMaster.util.AppManager;
import cn.com.pelletro.PMSMaster.util.SerializeUtil;
import cn.com.pelletro.mylibrary.resourcelibrary.intent.StartIntentUtils;
import cn.com.pelletro.mylibrary.resourcelibrary.shareutils.SharedPreferencesUitl;

import com.hyphenate.EMCallBack;

/**
 * Description：控制器 - 用于统一处理UI之间的跳转等业务逻辑
 */

public class Control {

    private Control(){

    }

    /**
     * Holder's static field is created when Holder is first loaded, so JVM class initialisation
     * builds the instance lazily and only once.
     */
    public static Control getInstance(){

        return Holder.control;
    }

    /**
     * 退出登录
     */
    public void quitLogin(Context context, boolean entryIndenty) {
        // 退出环信
        ChatHelper.getInstance().logout(false,new EMCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        // The keys are blanked rather than removed, so readers such as OptionDetailRequest's uid
        // lookup get an empty string. The callbacks above are empty, so these steps run whatever
        // the result of the chat logout.
        SharedPreferencesUitl.saveStringData("token", "");
        SharedPreferencesUitl.saveStringData("password", "");
        SharedPreferencesUitl.saveStringData("userid", "");
        SharedPreferencesUitl.saveStringData("uid", "");
        SharedPreferencesUitl.saveStringData("businessId","");
        SharedPreferencesUitl.saveStringData("jobNum","");

        SerializeUtil.deleteFile(context.getFilesDir() + "/contack.txt");
        SerializeUtil.deleteFile(context.getFilesDir() + "/login.txt");

        // These are the flags handed to LoginOneActivity: quit is always true here, and
        // entryIndenty is passed through from the caller.
        Bundle bundle = new Bundle();
        bundle.putBoolean("quit",true);
        bundle.putBoolean("entryIndenty",entryIndenty);
        StartIntentUtils.startIntentUtils(context, LoginOneActivity.class,bundle);
        AppManager.getAppManager().finishActivity(MainActivity.class);
    }

    public static class Holder{
        private static final Control control = new Control();
    }
}
