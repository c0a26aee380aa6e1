/*
 * Binds NewBean entries into adapter_news rows with sender, title, content and modified date, and
 * makes the content area report child clicks.
 */
package cn.com.pelletro.PMSMaster.app.ui.adapter;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.NewBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class NewAdapter extends BaseQuickAdapter<NewBean, BaseViewHolder> {

    public NewAdapter() {
        super(R.layout.adapter_news);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewBean item) {
        holder.setText(R.id.tv_name, item.getSender()).setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_content, item.getContent()).addOnClickListener(R.id.ll_content);
        holder.setText(R.id.tv_date, item.getModififydate());
    }
}
