package cn.com.pelletro.PMSMaster.app.customviews.removeRecycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list whose rows can be swiped left to show a delete button. A row is a ViewGroup whose last
 * child is the delete view, laid out just past the row's right edge; swiping scrolls the row's
 * content by up to that view's width. At most one row is open: any touch outside its delete view
 * closes it. Tapping a row calls onItemClick; tapping the delete view of the open row calls
 * onDeleteClick with its position, and the listener removes the item.
 */
public class ItemRemoveRecyclerView extends RecyclerView {
    private int mTouchSlop;
    private OnItemClickListener mListener;
    /** Row under the finger for the current gesture. */
    private View mTouchItem;
    /** Row whose delete view is shown, or null. */
    private View mOpenItem;
    private int mDownX;
    private int mDownY;
    private int mLastX;
    private boolean mMoved;
    private boolean mDragging;
    /** The gesture only closed an open row and is ignored otherwise. */
    private boolean mClosing;
    /** The gesture started on the open row's delete view. */
    private boolean mDeleteTouch;

    public ItemRemoveRecyclerView(Context context) {
        this(context, null);
    }

    public ItemRemoveRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemRemoveRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mLastX = x;
                mMoved = false;
                mDragging = false;
                mClosing = false;
                mDeleteTouch = false;
                mTouchItem = findChildViewUnder(x, y);
                if (mOpenItem != null) {
                    if (isOnDeleteView(mOpenItem, x, y)) {
                        mDeleteTouch = true;
                    } else {
                        closeOpenItem();
                        mClosing = true;
                    }
                    return true;
                }
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(x - mDownX) > mTouchSlop || Math.abs(y - mDownY) > mTouchSlop) {
                    mMoved = true;
                }
                if (mClosing || mDeleteTouch) {
                    return true;
                }
                if (!mDragging && mTouchItem != null && deleteWidth(mTouchItem) > 0
                        && getScrollState() != SCROLL_STATE_DRAGGING
                        && Math.abs(x - mDownX) > mTouchSlop
                        && Math.abs(x - mDownX) > Math.abs(y - mDownY)) {
                    mDragging = true;
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mDragging) {
                    int scroll = mTouchItem.getScrollX() + mLastX - x;
                    scroll = Math.max(0, Math.min(scroll, deleteWidth(mTouchItem)));
                    mTouchItem.scrollTo(scroll, 0);
                    mLastX = x;
                    return true;
                }
                mLastX = x;
                return super.dispatchTouchEvent(e);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean up = e.getActionMasked() == MotionEvent.ACTION_UP;
                if (mClosing) {
                    return true;
                }
                if (mDeleteTouch) {
                    if (up && !mMoved && isOnDeleteView(mOpenItem, x, y)) {
                        deleteOpenItem();
                    }
                    return true;
                }
                if (mDragging) {
                    int width = deleteWidth(mTouchItem);
                    if (mTouchItem.getScrollX() > width / 2) {
                        mTouchItem.scrollTo(width, 0);
                        mOpenItem = mTouchItem;
                    } else {
                        mTouchItem.scrollTo(0, 0);
                    }
                    return true;
                }
                boolean handled = super.dispatchTouchEvent(e);
                if (up && !mMoved && mTouchItem != null && mListener != null) {
                    int position = getChildAdapterPosition(mTouchItem);
                    if (position != NO_POSITION) {
                        mListener.onItemClick(mTouchItem, position);
                    }
                }
                return handled;
            default:
                return super.dispatchTouchEvent(e);
        }
    }

    private void closeOpenItem() {
        mOpenItem.scrollTo(0, 0);
        mOpenItem = null;
    }

    private void deleteOpenItem() {
        int position = getChildAdapterPosition(mOpenItem);
        closeOpenItem();
        if (position == NO_POSITION) {
            return;
        }
        if (mListener != null) {
            mListener.onDeleteClick(position);
        }
    }

    /**
     * Width of the row's delete view (its last child), or 0 when the row has none.
     */
    private static int deleteWidth(View item) {
        if (item instanceof ViewGroup && ((ViewGroup) item).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) item;
            return group.getChildAt(group.getChildCount() - 1).getWidth();
        }
        return 0;
    }

    private static boolean isOnDeleteView(View item, int x, int y) {
        return y >= item.getTop() && y < item.getBottom()
                && x >= item.getRight() - deleteWidth(item) && x < item.getRight();
    }
}
