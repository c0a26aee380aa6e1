/*
 * Lists apply types, one name per row. The name view is also the click target passed to the
 * adapter's child-click listener.
 */
package cn.com.pelletro.PMSMaster.app.ui.adapter;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.ApplyTypeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ApplyTypeAdapter extends BaseQuickAdapter<ApplyTypeBean, BaseViewHolder> {
    public ApplyTypeAdapter() {
        super(R.layout.adapter_apply_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyTypeBean item) {
        helper.setText(R.id.tv_type,item.getName())
                .addOnClickListener(R.id.tv_type);
    }
}
