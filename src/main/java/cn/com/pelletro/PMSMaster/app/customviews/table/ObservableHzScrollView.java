/*
 * Extends horizontal scrolling with reports to a single OnScrollListener: onScroll for each offset
 * change and onScrollStateChanged for state transitions. Touch events keep the touching flag, a
 * scroll change while touching sets touch-scroll state, and lifting the finger after such a scroll
 * sets fling state and starts idleCheck. idleCheck polls scrollX until it stops changing and then
 * reports idle, and setScrollState drops repeated states so each transition is reported once.
 */
package cn.com.pelletro.PMSMaster.app.customviews.table;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that reports its scrolling: every scroll change, and the state of a
 * gesture (1 while the finger drags, 2 while it flings, 0 once it has stopped). Touch scrolling can
 * be turned off with setScroll(false); scrollTo still works then.
 */
public class ObservableHzScrollView extends HorizontalScrollView {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_TOUCH_SCROLL = 1;
    public static final int SCROLL_STATE_FLING = 2;

    private boolean scroll = true;
    private boolean touching;
    private int scrollState = SCROLL_STATE_IDLE;
    private OnScrollListener onScrollListener;

    /**
     * After the finger lifts, checks every 50 ms whether the view still moves and reports idle
     * when it has stopped.
     */
    private final Runnable idleCheck = new Runnable() {
        // Starts at Integer.MIN_VALUE, which no real scrollX matches, so the first run only
        // records the offset; for example 300 now and 300 again after 50 ms reports idle. Reset
        // afterwards so the next check starts fresh.
        private int lastScrollX = Integer.MIN_VALUE;

        @Override
        public void run() {
            if (getScrollX() == lastScrollX) {
                lastScrollX = Integer.MIN_VALUE;
                setScrollState(SCROLL_STATE_IDLE);
            } else {
                lastScrollX = getScrollX();
                postDelayed(this, 50);
            }
        }
    };

    public ObservableHzScrollView(Context context) {
        super(context);
    }

    public ObservableHzScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableHzScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Refusing to intercept lets child views keep every touch when scrolling is off.
        return scroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scroll) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                // A new touch cancels a pending idle check so idle is not reported while the
                // finger is down.
                removeCallbacks(idleCheck);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // A plain tap from idle leaves the state alone and posts no check.
                if (scrollState != SCROLL_STATE_IDLE) {
                    setScrollState(SCROLL_STATE_FLING);
                    post(idleCheck);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Moves after the finger lifts, and scrollTo calls, do not count as touch scroll because
        // touching is false then.
        if (touching) {
            setScrollState(SCROLL_STATE_TOUCH_SCROLL);
        }
        if (onScrollListener != null) {
            onScrollListener.onScroll(this, touching, l, t, oldl, oldt);
        }
    }

    private void setScrollState(int state) {
        if (state != scrollState) {
            scrollState = state;
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChanged(this, state);
            }
        }
    }

    public interface OnScrollListener {
        void onScroll(ObservableHzScrollView view, boolean isTouchScroll, int l, int t, int oldl, int oldt);

        void onScrollStateChanged(ObservableHzScrollView view, int scrollState);
    }
}
