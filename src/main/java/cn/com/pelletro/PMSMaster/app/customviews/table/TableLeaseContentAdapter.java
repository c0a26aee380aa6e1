/*
 * Binds LeaseBean rows into the right-hand content list of the lease table, with four columns:
 * occupancy rate, RevPAR, average room price and room fee amount. The first row gets its own text
 * colour, and backgrounds alternate by row parity, matching TableLeaseNamelistAdapter so the left
 * and right cells of a row share a background.
 */
package cn.com.pelletro.PMSMaster.app.customviews.table;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.LeaseBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TableLeaseContentAdapter extends BaseQuickAdapter<LeaseBean, BaseViewHolder> {
    public TableLeaseContentAdapter(List<LeaseBean> data) {
        super(R.layout.adapter_table_lease_content, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LeaseBean bean) {

        // Layout position decides the styling. Both the colour and the background are set in every
        // branch, so a recycled holder never keeps styling from its previous position.
        int relPosition = holder.getLayoutPosition();
        if (relPosition == 0) {
            holder.setTextColor(R.id.tv_occupancyRate, mContext.getResources().getColor(R.color.color_table_item_one));
            holder.setTextColor(R.id.tv_revpar, mContext.getResources().getColor(R.color.color_table_item_one));
            holder.setTextColor(R.id.tv_avgRoomPrice, mContext.getResources().getColor(R.color.color_table_item_one));
            holder.setTextColor(R.id.tv_roomFeeAmount, mContext.getResources().getColor(R.color.color_table_item_one));

        } else {
            holder.setTextColor(R.id.tv_occupancyRate, mContext.getResources().getColor(R.color.color_title_line));
            holder.setTextColor(R.id.tv_revpar, mContext.getResources().getColor(R.color.color_title_line));
            holder.setTextColor(R.id.tv_avgRoomPrice, mContext.getResources().getColor(R.color.color_title_line));
            holder.setTextColor(R.id.tv_roomFeeAmount, mContext.getResources().getColor(R.color.color_title_line));
        }

        // Parity picks the background: position 3 is odd and gets the second colour, position 4
        // gets the first.
        if (relPosition % 2 == 0) {
            holder.setBackgroundColor(R.id.ll_root, mContext.getResources().getColor(R.color.color_table_item_one_bg_twity));
        } else {
            holder.setBackgroundColor(R.id.ll_root, mContext.getResources().getColor(R.color.color_table_item_two_bg_serven));
        }
        // All four getters are passed straight to setText without conversion.
        holder.setText(R.id.tv_occupancyRate, bean.getOccupancyRate());
        holder.setText(R.id.tv_revpar, bean.getRevPar());
        holder.setText(R.id.tv_avgRoomPrice, bean.getAvgRoomPrice());
        holder.setText(R.id.tv_roomFeeAmount, bean.getRoomFeeAmount());
    }
}
