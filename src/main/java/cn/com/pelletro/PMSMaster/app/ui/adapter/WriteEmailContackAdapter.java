/*
 * Lists EmployeeDetailBean entries in adapter_write_email rows, showing only each entry's
 * getObjname text; no child views are registered for clicks in this adapter.
 */
package cn.com.pelletro.PMSMaster.app.ui.adapter;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.EmployeeDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class WriteEmailContackAdapter extends  BaseQuickAdapter<EmployeeDetailBean,BaseViewHolder>{
    public WriteEmailContackAdapter() {
        super(R.layout.adapter_write_email);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmployeeDetailBean item) {
          helper.setText(R.id.tv_name,item.getObjname());
    }
}
