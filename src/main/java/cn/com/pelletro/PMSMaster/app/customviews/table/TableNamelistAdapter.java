/*
 * Fills the left name column of the house forecast table with plain strings, one row per string.
 * Row 0 gets its own text colour, and backgrounds alternate by row parity in step with
 * TableContentAdapter.
 */
package cn.com.pelletro.PMSMaster.app.customviews.table;

import cn.com.pelletro.PMSMaster.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TableNamelistAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TableNamelistAdapter(List<String> data) {
        super(R.layout.adapter_table_name, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        int relPosition = holder.getLayoutPosition();
        if (relPosition == 0) {
            holder.setTextColor(R.id.tv_house_name, mContext.getResources().getColor(R.color.color_table_item_one));

        } else {
            holder.setTextColor(R.id.tv_house_name, mContext.getResources().getColor(R.color.color_title));
        }

        if (relPosition % 2 == 0) {
            holder.setBackgroundColor(R.id.ll_root_name_list, mContext.getResources().getColor(R.color.color_table_item_one_bg_twity));
        } else {
            holder.setBackgroundColor(R.id.ll_root_name_list, mContext.getResources().getColor(R.color.color_table_item_two_bg_serven));
        }
        // The string is shown as given, with no formatting.
        holder.setText(R.id.tv_house_name, item);
    }
}
