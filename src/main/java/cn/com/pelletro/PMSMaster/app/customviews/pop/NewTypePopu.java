/*
 * Turns the base full-screen popup into a small list placed at a given screen point. Because
 * getAnimaView returns the root, the base skips the dim-area tap, and because the exit animation
 * is null, dismiss closes the window at once. The caller's ImageView serves as the dimming
 * instead: showPopuWindowAtlocation makes it visible, and onDismiss hides it again whenever the
 * window closes.
 */
package cn.com.pelletro.PMSMaster.app.customviews.pop;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.customviews.pop.basePop.BasePopupWindow;
import cn.com.pelletro.PMSMaster.app.modle.bean.NewTypeBean;
import cn.com.pelletro.PMSMaster.app.ui.adapter.NewTypeAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.List;

/**
 * Drop-down list of news categories. While it is open the screen's dim ImageView is shown; picking
 * a category writes its name into the type TextView, reports its id and closes the list.
 */
public class NewTypePopu extends BasePopupWindow {
    /**
     * Owned by the screen; the popup only writes the picked category name into it.
     */
    private TextView tvType;
    /**
     * Shown on open and hidden on every close, including taps outside the window.
     */
    private ImageView ivBg;
    private NewTypeAdapter newTypeAdapter;
    private OnItemClickListener onItemClickListener;

    public NewTypePopu(Activity context, TextView tvType, ImageView ivBg) {
        super(context);
        this.tvType = tvType;
        this.ivBg = ivBg;
        // These override the base MATCH_PARENT sizes, so the window is only as large as the list.
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView recyclerView = (RecyclerView) mPopupView.findViewById(R.id.recyclerView_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        newTypeAdapter = new NewTypeAdapter();
        recyclerView.setAdapter(newTypeAdapter);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position indexes the data most recently passed to setData.
                NewTypeBean bean = newTypeAdapter.getItem(position);
                // The name is written before the listener runs, so the listener sees the updated
                // label.
                NewTypePopu.this.tvType.setText(bean.getObjname());
                if (onItemClickListener != null) {
                    // The listener is optional; without one, picking a category only changes the
                    // label and closes the list.
                    onItemClickListener.clickItem(bean.getCategoryid());
                }
                // With no exit animation this closes the window immediately, which triggers
                // onDismiss and hides ivBg.
                dismiss();
            }
        });
    }

    public void setData(List<NewTypeBean> data) {
        newTypeAdapter.setNewData(data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Shows the list with its top left corner at screen position (x, y).
     */
    public void showPopuWindowAtlocation(View parent, int x, int y) {
        // The dim view is shown even when the list is already open, so calling this again is
        // harmless.
        ivBg.setVisibility(View.VISIBLE);
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(parent, Gravity.LEFT | Gravity.TOP, x, y);
        }
        startShowAnimation();
    }

    @Override
    protected void onDismiss() {
        // The base routes the window's own dismiss callback here, so outside taps also hide the
        // dim view.
        ivBg.setVisibility(View.GONE);
    }

    @Override
    protected Animation getShowAnimation() {
        return null;
    }

    @Override
    public Animation getExitAnimation() {
        return null;
    }

    @Override
    protected View getClickToDismissView() {
        return null;
    }

    @Override
    public View getPopupView() {
        return LayoutInflater.from(mContext).inflate(R.layout.popu_new_type, null);
    }

    @Override
    public View getAnimaView() {
        // Returning the root itself tells the base constructor not to attach its tap-to-dismiss
        // listener to the root.
        return mPopupView;
    }

    public interface OnItemClickListener {
        void clickItem(String categoryid);
    }
}
