/*
 * Both touch entry points of the RecyclerView check one flag, which starts true. The flag is read
 * on every event, so changing it takes effect on the next touch.
 */
package cn.com.pelletro.PMSMaster.app.customviews;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A RecyclerView whose touch scrolling can be turned off with setScroll(false); scrollBy and other
 * calls from code still scroll it.
 */
public class MyRecycleView extends RecyclerView {

    private boolean scroll = true;

    public MyRecycleView(Context context) {
        super(context);
    }

    public MyRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // With the flag off this returns false without asking super, so the list never takes a
        // gesture away from its rows, and the rows still receive their own taps.
        return scroll && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // A touch that reaches the list itself is then not consumed and goes back to the parent.
        return scroll && super.onTouchEvent(e);
    }
}
