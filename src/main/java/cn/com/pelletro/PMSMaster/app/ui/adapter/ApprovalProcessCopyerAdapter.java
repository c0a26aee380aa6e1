/*
 * Shows one copy recipient name per row, taken straight from each String item.
 */
package cn.com.pelletro.PMSMaster.app.ui.adapter;

import cn.com.pelletro.PMSMaster.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ApprovalProcessCopyerAdapter extends  BaseQuickAdapter<String, BaseViewHolder> {

    public ApprovalProcessCopyerAdapter(){
        super(R.layout.adapter_approval_process_copyer);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.copyer_name,item);
    }
}
