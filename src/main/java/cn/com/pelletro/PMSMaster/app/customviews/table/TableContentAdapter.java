/*
 * Binds HouseForecastBean rows into the right-hand content list of the table, one row per bean
 * with eight count columns. Row 0 gets its own text colour and every later row shares another, so
 * the first row stands out. Backgrounds alternate between two colours by row parity. Integer
 * counts become text by concatenation with an empty string, and the lease percentage is set as it
 * is returned.
 */
package cn.com.pelletro.PMSMaster.app.customviews.table;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.log.LoggerUtil;
import cn.com.pelletro.PMSMaster.app.modle.bean.HouseForecastBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TableContentAdapter extends BaseQuickAdapter<HouseForecastBean, BaseViewHolder> {
    public TableContentAdapter(List<HouseForecastBean> data) {
        // Every row uses the adapter_table_content layout.
        super(R.layout.adapter_table_content, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HouseForecastBean bean) {
        // These are RecyclerView positions, not indexes into the data list. The styling below goes
        // by layout position, and both positions are logged together on every bind.
        int relPosition = holder.getLayoutPosition();
        int pos = holder.getAdapterPosition();
        LoggerUtil.i("layoutPosition::" + relPosition + "-----adapterPosition:" + pos);
        // Text colour is set in both branches because holders are recycled. Without the else
        // branch, a holder first bound at position 0 and reused further down would keep the
        // first-row colour.
        if (relPosition == 0) {
            holder.setTextColor(R.id.tv_house_count, mContext.getResources().getColor(R.color.color_table_item_one));
            holder.setTextColor(R.id.tv_house_lease_pecent_table, mContext.getResources().getColor(R.color.color_table_item_one));
            holder.setTextColor(R.id.tv_house_canSellHouseCount, mContext.getResources().getColor(R.color.color_table_item_one));
            holder.setTextColor(R.id.tv_reserveHouseCount, mContext.getResources().getColor(R.color.color_table_item_one));
            holder.setTextColor(R.id.tv_alresdSellHouseCount, mContext.getResources().getColor(R.color.color_table_item_one));
            holder.setTextColor(R.id.tv_repairHouseCount, mContext.getResources().getColor(R.color.color_table_item_one));
            holder.setTextColor(R.id.tv_freeSellHouseCount, mContext.getResources().getColor(R.color.color_table_item_one));
            holder.setTextColor(R.id.tv_personalHouseCount, mContext.getResources().getColor(R.color.color_table_item_one));
        } else {
            holder.setTextColor(R.id.tv_house_count, mContext.getResources().getColor(R.color.color_title_line));
            holder.setTextColor(R.id.tv_house_lease_pecent_table, mContext.getResources().getColor(R.color.color_title_line));
            holder.setTextColor(R.id.tv_house_canSellHouseCount, mContext.getResources().getColor(R.color.color_title_line));
            holder.setTextColor(R.id.tv_reserveHouseCount, mContext.getResources().getColor(R.color.color_title_line));
            holder.setTextColor(R.id.tv_alresdSellHouseCount, mContext.getResources().getColor(R.color.color_title_line));
            holder.setTextColor(R.id.tv_repairHouseCount, mContext.getResources().getColor(R.color.color_title_line));
            holder.setTextColor(R.id.tv_freeSellHouseCount, mContext.getResources().getColor(R.color.color_title_line));
            holder.setTextColor(R.id.tv_personalHouseCount, mContext.getResources().getColor(R.color.color_title_line));
        }

        // Even positions get one background and odd positions the other. For example, positions 0,
        // 2 and 4 share the first colour, and 1 and 3 share the second. Both branches are needed
        // for the same recycling reason.
        if (relPosition % 2 == 0) {
            holder.setBackgroundColor(R.id.ll_root, mContext.getResources().getColor(R.color.color_table_item_one_bg_twity));
        } else {
            holder.setBackgroundColor(R.id.ll_root, mContext.getResources().getColor(R.color.color_table_item_two_bg_serven));
        }
        // Each count is turned into its decimal text before setText; a count of 12 becomes "12".
        holder.setText(R.id.tv_house_count, bean.getHouseCount() + "");
        // The lease percentage goes in unchanged, so whatever formatting the bean holds is shown
        // as is.
        holder.setText(R.id.tv_house_lease_pecent_table, bean.getLeasePecent());
        holder.setText(R.id.tv_house_canSellHouseCount, bean.getCanSellHouseCount() + "");
        holder.setText(R.id.tv_reserveHouseCount, bean.getReserveHouseCount() + "");
        holder.setText(R.id.tv_alresdSellHouseCount, bean.getAlresdSellHouseCount() + "");
        holder.setText(R.id.tv_repairHouseCount, bean.getRepairHouseCount() + "");
        holder.setText(R.id.tv_freeSellHouseCount, bean.getFreeSellHouseCount() + "");
        holder.setText(R.id.tv_personalHouseCount, bean.getPersonalHouseCount() + "");
    }
}
