package cn.com.pelletro.PMSMaster.app.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView drawn on a filled circle (the largest that fits, centred). The circle takes the colour
 * of a plain colour background given in the layout, which it then replaces, or else grey.
 */
public class CircleTextView extends TextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleTextView(Context context) {
        this(context, null);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            paint.setColor(((ColorDrawable) background).getColor());
            setBackground(null);
        } else {
            paint.setColor(0xFFB0B0B0);
        }
    }

    /**
     * Fills the circle with color and redraws.
     */
    public void setBackGroundColorWithRefresh(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        super.onDraw(canvas);
    }
}
