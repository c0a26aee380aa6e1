/*
 * Binds NewDtailBean attachment entries into layout_file rows with the file name, size text and a
 * click listener on the whole row.
 */
package cn.com.pelletro.PMSMaster.app.ui.adapter;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.NewDtailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class EnclosureAdapterTwo extends BaseQuickAdapter<NewDtailBean.AttachsBean, BaseViewHolder> {
    public EnclosureAdapterTwo() {
        super(R.layout.layout_file);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewDtailBean.AttachsBean item) {
        holder.setText(R.id.tv_file_name, item.getObjname()).addOnClickListener(R.id.rl_file);
        // Concatenating with an empty string turns the size into a String, so the text overload of
        // setText is used rather than a resource-id one.
        holder.setText(R.id.tv_file_size, "" + item.getFilesize());

        // The progress bar ends up hidden whether or not the attachment exists.
        if (item.isExist()) {
            holder.setVisible(R.id.progressbar_notice_detial, false);
        } else {
            holder.setVisible(R.id.progressbar_notice_detial, false);
        }
    }
}
