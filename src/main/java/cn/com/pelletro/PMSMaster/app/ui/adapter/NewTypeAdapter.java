/*
 * Shows each NewTypeBean's objname in adapter_newtype rows, with the name reporting child clicks.
 */
package cn.com.pelletro.PMSMaster.app.ui.adapter;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.NewTypeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class NewTypeAdapter extends BaseQuickAdapter<NewTypeBean, BaseViewHolder> {

    public NewTypeAdapter() {
        super(R.layout.adapter_newtype);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewTypeBean item) {
        holder.setText(R.id.tv_name, item.getObjname()).addOnClickListener(R.id.tv_name);
    }
}
