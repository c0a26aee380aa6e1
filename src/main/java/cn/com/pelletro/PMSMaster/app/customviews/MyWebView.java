package cn.com.pelletro.PMSMaster.app.customviews;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The app's WebView, created in code, with JavaScript and DOM storage on.
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
    }

    /**
     * Sets the text zoom in percent (100 is normal size).
     */
    public void setTextSize(int textZoom) {
        getSettings().setTextZoom(textZoom);
    }

    /**
     * Stops loading, takes the view out of its parent and destroys it; it cannot be used again.
     */
    public void destroyWebview() {
        stopLoading();
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        removeAllViews();
        destroy();
    }
}
