/*
 * Builds an explicit intent for the target class, optionally with extras from a Bundle, a single
 * string pair or a string map. It sends the intent through start, which adds the new-task flag
 * when needed. The ForResult variants need an Activity and call startActivityForResult directly.
 */
package cn.com.pelletro.mylibrary.resourcelibrary.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

/**
 * Starts an Activity by class. A Context that is not an Activity gets FLAG_ACTIVITY_NEW_TASK.
 */
public class StartIntentUtils {

    public static void startIntentUtils(Context context, Class<?> cls) {
        start(context, new Intent(context, cls));
    }

    public static void startIntentUtils(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        start(context, intent);
    }

    public static void startIntentUtils(Context context, Class<?> cls, String key, String value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        start(context, intent);
    }

    public static void startIntentUtils(Context context, Class<?> cls, Map<String, String> extras) {
        Intent intent = new Intent(context, cls);
        // A null map starts the screen with no extras.
        if (extras != null) {
            for (Map.Entry<String, String> e : extras.entrySet()) {
                intent.putExtra(e.getKey(), e.getValue());
            }
        }
        start(context, intent);
    }

    public static void startIntentUtilsFromResult(Activity activity, Class<?> cls, int requestCode) {
        // These take an Activity because startActivityForResult belongs to Activity, so no
        // new-task flag is added.
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    public static void startIntentUtilsFromResult(Activity activity, Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    private static void start(Context context, Intent intent) {
        // A non-Activity context such as the Application has no task to join, and Android requires
        // FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
