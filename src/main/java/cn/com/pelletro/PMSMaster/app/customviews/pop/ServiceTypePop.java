/*
 * Keeps all of the base popup's default behaviour: the full-screen dim root, the slide animation
 * on ll_anim, and the tv_cancle button. The only addition is a list of approval types whose rows
 * report the tapped ApplyTypeBean. Data arrives through setTypeData and can be replaced while the
 * popup exists.
 */
package cn.com.pelletro.PMSMaster.app.customviews.pop;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.customviews.pop.basePop.BasePopupWindow;
import cn.com.pelletro.PMSMaster.app.modle.bean.ApplyTypeBean;
import cn.com.pelletro.PMSMaster.app.ui.adapter.ApplyTypeAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.List;

/**
 * Bottom popup listing the approval types; picking one reports it and closes the popup.
 */
public class ServiceTypePop extends BasePopupWindow {
    private OnClickItemListner onClickItemListner;
    private ApplyTypeAdapter applyTypeAdapter;

    /**
     * The listener is called without a null check, so it must not be null.
     */
    public ServiceTypePop(Activity context, OnClickItemListner listener) {
        super(context);
        onClickItemListner = listener;
        RecyclerView recyclerView = (RecyclerView) mPopupView.findViewById(R.id.recyclerView_type);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        applyTypeAdapter = new ApplyTypeAdapter();
        recyclerView.setAdapter(applyTypeAdapter);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position indexes the list last passed to setTypeData. The listener
                // runs first, and the exit animation then closes the window after its duration; a
                // second tap during that time still calls the listener, while the repeated dismiss
                // call is ignored.
                onClickItemListner.clickItem(applyTypeAdapter.getItem(position));
                dismiss();
            }
        });
    }

    /**
     * Each call replaces all rows shown in the list.
     */
    public void setTypeData(List<ApplyTypeBean> data) {
        applyTypeAdapter.setNewData(data);
    }

    @Override
    public View getPopupView() {
        return LayoutInflater.from(mContext).inflate(R.layout.popu_service_type, null);
    }

    public interface OnClickItemListner {
        void clickItem(ApplyTypeBean applyType);
    }
}
