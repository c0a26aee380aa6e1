package cn.com.pelletro.PMSMaster.app.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push service handed to PushManager.initialize; the push SDK runs its connection in it.
 */
public class DemoPushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
