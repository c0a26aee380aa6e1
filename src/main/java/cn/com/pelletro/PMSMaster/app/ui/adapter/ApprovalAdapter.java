/*
 * Binds approval entries into rows that show the creator, title, a time and a coloured status tag.
 * The title passed to the constructor picks which time is shown.
 */
package cn.com.pelletro.PMSMaster.app.ui.adapter;

import android.widget.TextView;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.ApprovalBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ApprovalAdapter extends BaseQuickAdapter<ApprovalBean, BaseViewHolder> {
    /**
     * Compared with the already-approved string: an equal title shows the operator time, and any
     * other title shows the creation time.
     */
    String title;

    public ApprovalAdapter(String title) {

        super(R.layout.adapter_approval);
        this.title = title;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalBean item) {
        helper.addOnClickListener(R.id.rl_content);
        helper.setText(R.id.tv_name, item.getCreater());
        helper.setText(R.id.tv_title, item.getTitle());
        if (mContext.getString(R.string.alread_approval).equals(title)) {
            helper.setText(R.id.tv_time, item.getOperatortime());
        } else {
            helper.setText(R.id.tv_time, item.getCreatetime());
        }


        String remark1 = item.getRemark1();
        TextView tvResult = helper.getView(R.id.tv_result);
        // The checks run in order and the first matching phrase picks the background and colour.
        // If no phrase matches, the style is left as it was, but the status text is still set
        // below.
        if (remark1.contains("已完成")) {
            tvResult.setBackgroundResource(R.drawable.shape_approval_two);
            tvResult.setTextColor(mContext.getResources().getColor(R.color.colorapproval_result_two));
        } else if (remark1.contains("进行中")) {
            tvResult.setBackgroundResource(R.drawable.shape_approval_one);
            tvResult.setTextColor(mContext.getResources().getColor(R.color.colorapproval_result_one));
        } else if (remark1.contains("退回")) {
            tvResult.setBackgroundResource(R.drawable.shape_approval_three);
            tvResult.setTextColor(mContext.getResources().getColor(R.color.colorapproval_result_three));
        }
        helper.setText(R.id.tv_result, item.getRemark1());


    }
}
