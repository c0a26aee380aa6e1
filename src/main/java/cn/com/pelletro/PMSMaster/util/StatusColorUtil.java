package cn.com.pelletro.PMSMaster.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar from a colour resource, or from a drawable resource (the colour of its
 * top-left pixel, so a solid shape gives its colour).
 */
public class StatusColorUtil {

    public static void setColor(Activity activity, int resId, boolean isDrawable) {
        int color;
        if (isDrawable) {
            Drawable drawable = activity.getResources().getDrawable(resId, activity.getTheme());
            Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, 1, 1);
            drawable.draw(new Canvas(bitmap));
            color = bitmap.getPixel(0, 0);
            bitmap.recycle();
        } else {
            color = activity.getResources().getColor(resId, activity.getTheme());
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
