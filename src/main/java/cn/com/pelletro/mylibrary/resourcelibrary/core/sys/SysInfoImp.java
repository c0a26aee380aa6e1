/*
 * Reads the app's version name and code from the package manager on each call, and gives a device
 * id that is looked up once and then cached. Both version getters return an empty string when the
 * package info cannot be read.
 */
package cn.com.pelletro.mylibrary.resourcelibrary.core.sys;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import cn.com.pelletro.mylibrary.resourcelibrary.shareutils.SharedPreferencesUitl;

public class SysInfoImp implements SysInfo {

    private final Context context;
    private String deviceId;

    public SysInfoImp(Context context) {
        // Only the application context is kept, so the instance does not hold on to the Activity
        // or other context that created it.
        this.context = context.getApplicationContext();
    }

    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    public String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info != null && info.versionName != null ? info.versionName : "";
    }

    @Override
    public String getClientVersion() {
        PackageInfo info = packageInfo();
        return info != null ? String.valueOf(info.versionCode) : "";
    }

    /**
     * ANDROID_ID; when the device gives none, a random id kept for the life of the process.
     */
    @Override
    public String getIMEI() {
        if (deviceId == null) {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // A null or empty ANDROID_ID falls back to a random UUID. Because it is cached in
            // deviceId, callers of this instance keep seeing the same value.
            deviceId = TextUtils.isEmpty(id) ? UUID.randomUUID().toString() : id;
        }
        return deviceId;
    }

    /**
     * The PMS user id saved at login (preference "uid"); "" when nobody is logged in.
     */
    public String getUid() {
        // Requires SharedPreferencesUitl.init to have run, since that sets the store read here.
        return SharedPreferencesUitl.getStringData("uid");
    }
}
