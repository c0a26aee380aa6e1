/*
 * Lists the attachments of an approval, one per row with the file name and size. Taps on the row
 * container are passed to the child-click listener.
 */
package cn.com.pelletro.PMSMaster.app.ui.adapter;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.ApprovalProcessBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ApprovalProcessEnclosureAdapter extends BaseQuickAdapter<ApprovalProcessBean.InfoBean.AttachsBean, BaseViewHolder> {

    public ApprovalProcessEnclosureAdapter() {
        super(R.layout.layout_file_enclosure);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalProcessBean.InfoBean.AttachsBean item) {
        helper.setText(R.id.tv_file_name, item.getObjname()).addOnClickListener(R.id.rl_file);
        // The size value is turned into text by appending an empty string.
        helper.setText(R.id.tv_file_size,item.getFilesize()+"");
        if(item.isExist()){
            helper.setVisible(R.id.progressbar_notice_detial,false);
        }else {
            helper.setVisible(R.id.progressbar_notice_detial,false);
        }
    }
}
