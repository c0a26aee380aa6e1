package cn.com.pelletro.PMSMaster.app.ui.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the given space (px) below every item, for vertical lists.
 */
public class SpaceItemBottomDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemBottomDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
