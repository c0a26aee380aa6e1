package cn.com.pelletro.PMSMaster.app.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import cn.com.pelletro.PMSMaster.app.modle.bean.EmployeeDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The letter index beside the contact list. It shows, top to bottom, the letters of the header
 * rows given to setData, in one column centred vertically. Touching or dragging over it reports the
 * letter under the finger; lifting the finger reports that letter again with the second argument
 * true, so the listener can hide its letter bubble.
 */
public class SlideView extends View {

    private final List<String> letters = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Largest height of one letter cell, and the width the view asks for when not told.
     */
    private final float maxCellHeight;
    private final int preferredWidth;
    private int touchedIndex = -1;
    private boolean draw;
    private onTouchListener listener;

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        maxCellHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        preferredWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
    }

    /**
     * Takes the letters from the objname of each header row, in list order.
     */
    public void setData(List<EmployeeDetailBean> pinYinList) {
        letters.clear();
        for (EmployeeDetailBean bean : pinYinList) {
            letters.add(bean.getObjname());
        }
        touchedIndex = -1;
        requestLayout();
        invalidate();
    }

    public void setListener(onTouchListener listener) {
        this.listener = listener;
    }

    /**
     * Whether the letters have been drawn.
     */
    public boolean isDraw() {
        return draw;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(preferredWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (letters.size() * maxCellHeight) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float cellHeight() {
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.min(maxCellHeight, (float) available / letters.size());
    }

    private float top() {
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        return getPaddingTop() + (available - cellHeight() * letters.size()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        float cell = cellHeight();
        float top = top();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baselineOffset = (cell - fm.bottom - fm.top) / 2;
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == touchedIndex ? 0xFF3F8FE0 : 0xFF666666);
            paint.setFakeBoldText(i == touchedIndex);
            canvas.drawText(letters.get(i), x, top + cell * i + baselineOffset, paint);
        }
        draw = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return false;
        }
        int index = (int) ((event.getY() - top()) / cellHeight());
        index = Math.max(0, Math.min(letters.size() - 1, index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != touchedIndex) {
                    touchedIndex = index;
                    invalidate();
                    if (listener != null) {
                        listener.showTextView(letters.get(index), false);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                String letter = letters.get(touchedIndex >= 0 ? touchedIndex : index);
                touchedIndex = -1;
                invalidate();
                if (listener != null) {
                    listener.showTextView(letter, true);
                }
                return true;
        }
        return true;
    }

    public interface onTouchListener {
        /**
         * letter is the one under the finger; dismiss is true when the finger has left the view.
         */
        void showTextView(String letter, boolean dismiss);
    }
}
