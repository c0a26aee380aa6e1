package cn.com.pelletro.mylibrary.resourcelibrary.shareutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide key/value store. init(Context) must run once at start (the Application does it).
 */
public class SharedPreferencesUitl {

    private static final String NAME = "pms_shared_preferences";
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * "" when the key is absent.
     */
    public static String getStringData(String key) {
        return sp.getString(key, "");
    }

    public static void saveStringData(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * 0 when the key is absent.
     */
    public static int getIntData(String key) {
        return sp.getInt(key, 0);
    }

    public static void saveIntData(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
