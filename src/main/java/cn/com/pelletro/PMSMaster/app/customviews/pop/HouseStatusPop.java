package cn.com.pelletro.PMSMaster.app.customviews.pop;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.customviews.pop.basePop.BasePopupWindow;
import cn.com.pelletro.PMSMaster.app.modle.callback.PopDismissListner;
import cn.com.pelletro.PMSMaster.app.ui.adapter.HouseStatusSelectAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.List;

/**
 * Drop-down list of one room filter (floor, room type or room status), shown under the filter
 * bar with the rest of the screen dimmed. Picking a value stores it and closes the list; every
 * close is reported to the dismiss listener with this popup.
 */
public class HouseStatusPop extends BasePopupWindow {
    private String name;
    private String selectName = "";
    private HouseStatusSelectAdapter houseStatusSelectAdapter;
    private PopDismissListner popDismissListner;

    /**
     * @param anchor the filter bar the list opens under
     * @param name   the filter's title, returned by getName
     */
    public HouseStatusPop(Activity context, LinearLayout anchor, String name) {
        super(context);
        this.name = name;
        RecyclerView recyclerView = (RecyclerView) mPopupView.findViewById(R.id.recyclerView_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        houseStatusSelectAdapter = new HouseStatusSelectAdapter();
        recyclerView.setAdapter(houseStatusSelectAdapter);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selectName = houseStatusSelectAdapter.getItem(position);
                houseStatusSelectAdapter.setSelectPosition(position);
                houseStatusSelectAdapter.notifyDataSetChanged();
                dismiss();
            }
        });
    }

    public void setData(List<String> data) {
        houseStatusSelectAdapter.setNewData(data);
    }

    public void setPopDisMissListner(PopDismissListner listner) {
        popDismissListner = listner;
    }

    public String getName() {
        return name;
    }

    /**
     * The value picked last; "" until one is picked.
     */
    public String getSelectName() {
        return selectName;
    }

    /**
     * Shows the list from screen position (x, y) down to the bottom of the activity.
     */
    public void showPopuWindowAtlocation(View parent, int x, int y) {
        if (!mPopupWindow.isShowing()) {
            int height = mContext.getWindow().getDecorView().getHeight() - y;
            if (height > 0) {
                mPopupWindow.setHeight(height);
            }
            mPopupWindow.showAtLocation(parent, Gravity.LEFT | Gravity.TOP, x, y);
        }
        startShowAnimation();
    }

    @Override
    protected void onDismiss() {
        if (popDismissListner != null) {
            popDismissListner.disMiss(this);
        }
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
        return LayoutInflater.from(mContext).inflate(R.layout.popu_house_status, null);
    }

    @Override
    public View getAnimaView() {
        return mPopupView.findViewById(R.id.recyclerView_pop);
    }
}
