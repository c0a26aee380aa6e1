/*
 * Runs once at process start. It stores itself for getInstance, initialises the preferences,
 * toast, helper-library and chat singletons, and then the logger. After that it keeps the shared
 * network flag in Contants current.
 */
package cn.com.pelletro.PMSMaster.app.ui;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.com.pelletro.PMSMaster.app.log.LoggerUtil;
import cn.com.pelletro.PMSMaster.app.ui.chat.ChatHelper;
import cn.com.pelletro.PMSMaster.util.Contants;
import cn.com.pelletro.mylibrary.resourcelibrary.core.sys.CoyoteSystem;
import cn.com.pelletro.mylibrary.resourcelibrary.shareutils.SharedPreferencesUitl;
import cn.com.pelletro.mylibrary.resourcelibrary.toast.ToastUtil;

/**
 * Sets up the helper library, the logger and chat, and keeps Contants.netIsAvailable current.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls so that getInstance already returns this object during them.
        instance = this;
        SharedPreferencesUitl.init(this);
        ToastUtil.init(this);
        CoyoteSystem.init(this);
        ChatHelper.getInstance().init(this);
        LoggerUtil.init("PMSMaster");
        // Sets the flag once now, so it is correct before any connectivity broadcast arrives.
        updateNetState();
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateNetState();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void updateNetState() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // False both when there is no active network and when the active one is not connected.
        Contants.netIsAvailable = info != null && info.isConnected();
    }
}
