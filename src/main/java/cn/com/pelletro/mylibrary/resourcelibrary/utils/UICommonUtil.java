package cn.com.pelletro.mylibrary.resourcelibrary.utils;

import android.content.Context;
import android.view.View;

public class UICommonUtil {

    public static int dip2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * The view's top edge, in screen pixels.
     */
    public static int getHeightOnScreen(View view) {
        return getLocationOnScreen(view)[1];
    }

    /**
     * The view's top-left corner on screen: [0] x, [1] y.
     */
    public static int[] getLocationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }
}
