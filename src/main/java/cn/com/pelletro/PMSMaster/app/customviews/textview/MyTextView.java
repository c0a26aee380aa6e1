/*
 * Applies one typeface from TypefaceUtils in every constructor, so text built from code or from
 * layout XML uses it.
 */
package cn.com.pelletro.PMSMaster.app.customviews.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView drawn in the app's DIN figure font (TypefaceUtils).
 */
public class MyTextView extends TextView {

    public MyTextView(Context context) {
        super(context);
        init();
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Layout editor previews keep the default typeface.
        if (!isInEditMode()) {
            setTypeface(TypefaceUtils.createTypeface());
        }
    }
}
