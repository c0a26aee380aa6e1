/*
 * Shows one chosen employee per row by name. Taps on the delete icon are passed to the adapter's
 * child-click listener.
 */
package cn.com.pelletro.PMSMaster.app.ui.adapter;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.EmployeeDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AdapterBottomSelectContack extends BaseQuickAdapter<EmployeeDetailBean, BaseViewHolder> {
    public AdapterBottomSelectContack() {
        super(R.layout.adapter_bottom_select_contack);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmployeeDetailBean item) {
        // Uses the same layout as AdapterBottomSelectContackTwo, so both lists look the same.
        helper.setText(R.id.tv_name,item.getObjname())
                .addOnClickListener(R.id.iv_del);

    }
}
