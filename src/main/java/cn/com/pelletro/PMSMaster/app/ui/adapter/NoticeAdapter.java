/*
 * Binds NoticeBean entries into adapter_notice rows, using a separate label and color for unread
 * notices and a clickable root view.
 */
package cn.com.pelletro.PMSMaster.app.ui.adapter;

import android.text.TextUtils;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.NoticeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class NoticeAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {

    public NoticeAdapter() {
        super(R.layout.adapter_notice);
    }

    @Override
    protected void convert(BaseViewHolder holder, NoticeBean item) {
        // isread 0 marks a notice unread; any other value gets the read label and color.
        if (item.getIsread() == 0){
            holder.setText(R.id.tv_read_state,"一条新的通知来自");
            holder.setTextColor(R.id.tv_read_state, mContext.getResources().getColor(R.color.color_unread));
        }else {
            holder.setText(R.id.tv_read_state,"通知来自");
            holder.setTextColor(R.id.tv_read_state, mContext.getResources().getColor(R.color.color_hotel_detail));

        }
        holder.setText(R.id.tv_type_name, item.getTypename()).setText(R.id.tv_notice_title, item.getContent());
        String updatetime = item.getUpdatetime();
        // Keeps only the text before the first space, so "X Y" shows as "X". With no update time,
        // the date view keeps whatever it last held.
        if (!TextUtils.isEmpty(updatetime)){
            holder.setText(R.id.tv_date, updatetime.split(" ")[0]);
        }

        holder.setText(R.id.tv_content, item.getDesc()).addOnClickListener(R.id.ll_root_adapter);

    }
}
