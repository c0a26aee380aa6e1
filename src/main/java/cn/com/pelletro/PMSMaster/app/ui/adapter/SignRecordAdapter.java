/*
 * Lists SignBean records, one adapter_sign_record row each, showing the creation time and the
 * address exactly as the bean returns them.
 */
package cn.com.pelletro.PMSMaster.app.ui.adapter;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.SignBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SignRecordAdapter extends BaseQuickAdapter<SignBean,BaseViewHolder> {
    public SignRecordAdapter() {
        super(R.layout.adapter_sign_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignBean item) {
        // Neither value is formatted or checked here.
        helper.setText(R.id.tv_date,item.getCreatetime());
        helper.setText(R.id.tv_address,item.getAddress());
    }
}
