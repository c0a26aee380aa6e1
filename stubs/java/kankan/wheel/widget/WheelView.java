/*
 * Stand-in for android-wheel's WheelView (kankan.wheel.widget), which no registry serves. A small
 * vertical column of item rows from the adapter: the current item in the middle, two above and two
 * below, refilled whenever the current item changes. Dragging moves one item per row height,
 * a fling moves further, and a tap on a row above or below the middle steps to it. Every change
 * of the current item is reported to the changing listeners as (oldValue, newValue).
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends LinearLayout {
    /**
     * Five rows are fixed here, while android-wheel's WheelView lets the caller set how many items
     * are visible through setVisibleItems.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private boolean isCyclic;
    /**
     * Only changing listeners exist here. android-wheel's WheelView also reports scroll start,
     * scroll end and item clicks to scrolling and clicking listeners.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final int itemHeight;
    private final int itemBackgroundColor;
    private final boolean drawCenterLines;
    private final Paint linePaint = new Paint();
    private final int touchSlop;

    private float downY;
    private float lastStepY;
    private boolean dragging;
    private VelocityTracker velocityTracker;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = WheelViewConstantUtils.sItemHeight > 0 ? WheelViewConstantUtils.sItemHeight : (int) (40 * density);
        itemBackgroundColor = WheelViewConstantUtils.sItemBackgroundColor;
        drawCenterLines = WheelViewConstantUtils.sDrawCenterLines;
        linePaint.setColor(0xFFB0B0B0);
        linePaint.setStrokeWidth(Math.max(1, density));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        for (int i = 0; i < VISIBLE_ITEMS; i++) {
            FrameLayout row = new FrameLayout(context);
            row.setBackgroundColor(itemBackgroundColor);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        }
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        fillItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Ignores an index outside the items unless the wheel is cyclic, which wraps it. */
    public void setCurrentItem(int index) {
        // The item is set at once. android-wheel also has setCurrentItem(index, animated), which
        // scrolls to the item with an animation.
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            fillItems();
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        fillItems();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void fillItems() {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        for (int i = 0; i < VISIBLE_ITEMS; i++) {
            FrameLayout row = (FrameLayout) getChildAt(i);
            View old = row.getChildCount() > 0 ? row.getChildAt(0) : null;
            int index = currentItem + i - VISIBLE_ITEMS / 2;
            if (isCyclic && count > 0) {
                index = ((index % count) + count) % count;
            }
            View item = null;
            if (viewAdapter != null) {
                item = index >= 0 && index < count
                        ? viewAdapter.getItem(index, old, row)
                        : viewAdapter.getEmptyItem(old, row);
            }
            if (item != old) {
                row.removeAllViews();
                if (item != null) {
                    if (item.getParent() instanceof FrameLayout) {
                        ((FrameLayout) item.getParent()).removeView(item);
                    }
                    row.addView(item, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastStepY = downY;
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Moving the finger up by one row height brings the next item to the middle.
                    int steps = (int) ((lastStepY - event.getY()) / itemHeight);
                    // The wheel moves in whole items and draws no partial offset while the finger
                    // moves. android-wheel instead scrolls the rows smoothly with the finger and
                    // settles on the nearest item.
                    if (steps != 0) {
                        lastStepY -= steps * itemHeight;
                        scrollBy(steps);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getYVelocity();
                    int minFling = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
                    // A fling jumps straight to its target item and is ignored below four times
                    // the platform's minimum fling velocity. android-wheel animates flings with a
                    // scroller.
                    if (Math.abs(velocity) > minFling * 4) {
                        // About a fifth of a second's travel at the release speed.
                        scrollBy((int) (-velocity / 5 / itemHeight));
                    }
                } else {
                    int middleTop = (getHeight() - itemHeight) / 2;
                    float offset = event.getY() - middleTop;
                    int rows = offset < 0 ? -(int) (-offset / itemHeight) - 1 : (int) (offset / itemHeight);
                    if (rows != 0) {
                        scrollBy(rows);
                    }
                    performClick();
                }
                recycleTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                recycleTracker();
                break;
            default:
                break;
        }
        return true;
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        dragging = false;
    }

    /** Moves the current item by steps, stopping at the ends unless the wheel is cyclic. */
    private void scrollBy(int steps) {
        int count = viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        int target = currentItem + steps;
        if (!isCyclic) {
            target = Math.max(0, Math.min(count - 1, target));
        }
        setCurrentItem(target);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Two thin lines mark the middle row here. android-wheel draws a centre drawable and top
        // and bottom shading instead.
        if (drawCenterLines) {
            float top = (getHeight() - itemHeight) / 2f;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        }
    }
}
