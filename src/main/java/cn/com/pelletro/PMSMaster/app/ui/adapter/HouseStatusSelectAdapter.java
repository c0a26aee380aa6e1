/*
 * Lists string options, coloring the one at selectPosition orange and the rest in the normal name
 * color.
 */
package cn.com.pelletro.PMSMaster.app.ui.adapter;

import cn.com.pelletro.PMSMaster.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HouseStatusSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first option is highlighted until setSelectPosition is called.
     */
    int selectPosition = 0;

    public HouseStatusSelectAdapter() {
        super(R.layout.layout_house_status_pop_adapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        if (holder.getLayoutPosition() == selectPosition) {
            holder.setTextColor(R.id.tv_name_type,mContext.getResources().getColor(R.color.orange));
        } else {
            holder.setTextColor(R.id.tv_name_type,mContext.getResources().getColor(R.color.color_hotel_name));
        }
        holder.setText(R.id.tv_name_type, item);
        holder.addOnClickListener(R.id.ll_item);
    }

    /**
     * Only stores the position. Rows recolor on their next bind, so the caller must refresh the
     * list to see the change.
     */
    public void setSelectPosition(int position) {
        selectPosition = position;
    }
}
