/*
 * Loads the DINCond-Medium font from the app assets on the first call and caches it in a static
 * field, so later calls reuse that Typeface.
 */
package cn.com.pelletro.PMSMaster.app.customviews.textview;

import android.graphics.Typeface;

import cn.com.pelletro.PMSMaster.app.ui.BaseApplication;

public class TypefaceUtils {

    private static Typeface typeface;

    /**
     * 创建字体类型
     */
    public static Typeface createTypeface(){
        if(typeface == null){
            typeface = Typeface.createFromAsset(BaseApplication.getInstance().getAssets(), "fonts/DINCond-Medium.otf");
        }

        return typeface;
    }
}
