package cn.com.pelletro.PMSMaster.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid for lists placed inside scrolling screens. The support library's grid measures itself
 * automatically, so with wrap_content height it takes the full height of its items.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
