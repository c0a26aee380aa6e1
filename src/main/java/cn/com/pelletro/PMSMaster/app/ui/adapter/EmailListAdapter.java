/*
 * Binds EmailBean rows into adapter_email, showing the sender when the list title equals the inbox
 * string resource and the recipient otherwise. showSign turns selection icons on or off for all
 * rows and redraws the list.
 */
package cn.com.pelletro.PMSMaster.app.ui.adapter;

import android.widget.ImageView;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.EmailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class EmailListAdapter extends BaseQuickAdapter<EmailBean, BaseViewHolder> {
    String title;
    boolean show;

    public EmailListAdapter(String title) {
        super(R.layout.adapter_email);
        this.title = title;
    }

    @Override
    protected void convert(BaseViewHolder holder, EmailBean item) {
        // Stores the row's adapter position on the bean at bind time, so the bean holds the
        // position it was last drawn at.
        item.setItemPosition(holder.getAdapterPosition());
        // title is dereferenced, so the constructor must not be given null.
        if (title.equals(mContext.getString(R.string.inbox_text))) {
            holder.setText(R.id.tv_name, item.getSendfrom());
        } else {
            holder.setText(R.id.tv_name, item.getSendto());
        }
        holder.setText(R.id.tv_title, item.getSubject()).setText(R.id.tv_date, item.getDatatime()).setText(R.id.tv_content, item.getContent()).addOnClickListener(R.id.ll_content);
        // The unread marker appears only for inbox rows whose isnew is 0.
        if (item.getIsnew() == 0 && title.equals(mContext.getString(R.string.inbox_text))) {
            holder.setVisible(R.id.iv_read_state, true);
        } else {
            holder.setVisible(R.id.iv_read_state, false);
        }
        if (show) {
            // In selection mode the select icon is clickable, and its image follows the bean's
            // isSelect flag.
            holder.setVisible(R.id.iv_select, true).addOnClickListener(R.id.iv_select);
            ImageView ivSelect = holder.getView(R.id.iv_select);
            if (item.isSelect()) {
                ivSelect.setImageResource(R.drawable.check_contack_ic);
            } else {
                ivSelect.setImageResource(R.drawable.unchecked_contack_ic);
            }
        } else {
            holder.setVisible(R.id.iv_select, false);
        }
    }

    public void showSign(boolean showSign) {
        this.show = showSign;
        this.notifyDataSetChanged();
    }
}
