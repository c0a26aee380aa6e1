/*
 * Detects the soft keyboard from layout changes alone. assistActivity attaches a global layout
 * listener to the first child of the content frame. On each layout pass, the window's visible
 * height is compared with the root view's height, and the listener is called only when the shown
 * or hidden state flips.
 */
package cn.com.pelletro.PMSMaster.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import cn.com.pelletro.PMSMaster.app.modle.listen.KeybordListener;

/**
 * Watches the visible height of the activity's content view and tells the listener when the soft
 * keyboard opens (the visible part shrinks by more than a quarter of the view) or closes.
 */
public class AndroidBug5497Workaround {

    private final View content;
    private final KeybordListener listener;
    private int lastVisibleHeight;
    private boolean keyboardShown;

    public static void assistActivity(Activity activity, KeybordListener listener) {
        new AndroidBug5497Workaround(activity, listener);
    }

    private AndroidBug5497Workaround(Activity activity, KeybordListener listener) {
        FrameLayout frame = (FrameLayout) activity.findViewById(android.R.id.content);
        // Falls back to the frame itself when no content view has been set yet.
        this.content = frame.getChildCount() > 0 ? frame.getChildAt(0) : frame;
        this.listener = listener;
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                check();
            }
        });
    }

    private void check() {
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.bottom - r.top;
        // Most layout passes leave the height unchanged and return here. The first pass always
        // goes on, because the stored height starts at 0.
        if (visibleHeight == lastVisibleHeight) {
            return;
        }
        lastVisibleHeight = visibleHeight;
        int fullHeight = content.getRootView().getHeight();
        // Example: with a root of 1920 and a visible height of 1000, 920 is hidden, which is above
        // 480, so the keyboard counts as shown. A visible height of 1800 hides only 120, so it
        // counts as not shown. A root of height 0 counts as not shown.
        boolean shown = fullHeight > 0 && fullHeight - visibleHeight > fullHeight / 4;
        if (shown != keyboardShown) {
            keyboardShown = shown;
            if (shown) {
                listener.showKeyBoard();
            } else {
                listener.hidekeyBoard();
            }
        }
    }
}
