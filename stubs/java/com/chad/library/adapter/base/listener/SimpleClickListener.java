/*
 * Stand-in for BaseRecyclerViewAdapterHelper's SimpleClickListener, which no registry serves.
 * Added with RecyclerView.addOnItemTouchListener. It takes no touch events itself: BaseQuickAdapter
 * sets click listeners on the child views registered with BaseViewHolder.addOnClickListener (on the
 * item view when a row registers none), and those clicks, from a real tap or from performClick(),
 * come here as onItemChildClick with the clicked view and the row position.
 */
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
    public static String TAG = "SimpleClickListener";

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
