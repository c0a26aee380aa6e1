/*
 * Shows toasts on the application context through one private show method; the public calls differ
 * only in length and in whether the toast is centred.
 */
package cn.com.pelletro.mylibrary.resourcelibrary.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * App-wide toasts. init(Context) must run once at start (the Application does it). Calls made off
 * the main thread are posted to it.
 */
public class ToastUtil {

    private static Context appContext;
    private static Handler mainHandler;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT, false);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG, false);
    }

    public static void showCenterShort(String msg) {
        show(msg, Toast.LENGTH_SHORT, true);
    }

    private static void show(final String msg, final int duration, final boolean center) {
        // Off the main thread, the call re-posts itself to the main looper, where the repeated
        // check passes and the toast is built. msg, duration and center are final so the runnable
        // can capture them.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    show(msg, duration, center);
                }
            });
            return;
        }
        Toast toast = Toast.makeText(appContext, msg, duration);
        if (center) {
            // Centres the toast on screen with zero x and y offsets.
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
