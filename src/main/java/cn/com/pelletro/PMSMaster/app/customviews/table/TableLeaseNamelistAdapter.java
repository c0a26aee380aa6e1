/*
 * Fills the left name column of the lease table with each LeaseBean's day time. It uses the same
 * row layout and the same parity backgrounds as TableNamelistAdapter, with row 0 drawn in a
 * different text colour.
 */
package cn.com.pelletro.PMSMaster.app.customviews.table;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.LeaseBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TableLeaseNamelistAdapter extends BaseQuickAdapter<LeaseBean, BaseViewHolder> {
    public TableLeaseNamelistAdapter(List<LeaseBean> data) {
        super(R.layout.adapter_table_name, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LeaseBean item) {
        // The text colour is reset in both branches because holders are reused across positions.
        int relPosition = holder.getLayoutPosition();
        if (relPosition == 0) {
            holder.setTextColor(R.id.tv_house_name, mContext.getResources().getColor(R.color.color_table_item_one));

        } else {
            holder.setTextColor(R.id.tv_house_name, mContext.getResources().getColor(R.color.color_title));
        }

        // The background rule matches the content adapters, so row n on the left and row n on the
        // right get the same colour.
        if (relPosition % 2 == 0) {
            holder.setBackgroundColor(R.id.ll_root_name_list, mContext.getResources().getColor(R.color.color_table_item_one_bg_twity));
        } else {
            holder.setBackgroundColor(R.id.ll_root_name_list, mContext.getResources().getColor(R.color.color_table_item_two_bg_serven));
        }
        // The row label is the bean's day time, so the lease table's rows are keyed by day.
        holder.setText(R.id.tv_house_name, item.getDayTime());
    }
}
