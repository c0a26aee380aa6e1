/*
 * Binds the log entries of an approval flow, one step per row. Each row shows the operator in a
 * circle view, the operator time when there is one, and two remark texts. The step that is current
 * for the logged-in user gets a highlight.
 */
package cn.com.pelletro.PMSMaster.app.ui.adapter;

import android.text.TextUtils;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.customviews.CircleTextView;
import cn.com.pelletro.PMSMaster.app.modle.bean.ApprovalProcessBean;
import cn.com.pelletro.mylibrary.resourcelibrary.shareutils.SharedPreferencesUitl;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ApprovalProcessAdapter extends BaseQuickAdapter<ApprovalProcessBean.LogsBean, BaseViewHolder> {
    public ApprovalProcessAdapter() {
        super(R.layout.adapter_approval_process);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalProcessBean.LogsBean item) {
        helper.setText(R.id.approval_name,item.getOperator());
        // An empty operator time hides both the divider line and the time view, so steps not yet
        // handled show no time.
        if(!TextUtils.isEmpty(item.getOperatortime())){
            helper.setVisible(R.id.view_line,true)
                    .setVisible(R.id.tv_approval_time,true);
            helper.setText(R.id.tv_approval_time,item.getOperatortime());
        }else{
            helper.setVisible(R.id.view_line,false)
                    .setVisible(R.id.tv_approval_time,false);
        }
        item.getLogtype();
        helper.setText(R.id.tv_approval_status,item.getRemark1());
        helper.setText(R.id.tv_approval_content,item.getRemark2());
        if(TextUtils.isEmpty(item.getRemark2())){

        }
        // The highlight applies only when iscur is 1 and the "username" stored in shared
        // preferences is non-empty and equal to this step's operator. It gives white text on the
        // highlight colour in the circle, and the highlight colour on the status text.
        int iscur = item.getIscur();
        String username = SharedPreferencesUitl.getStringData("username");
        if(iscur==1){
            if(!TextUtils.isEmpty(username)){
                if(username.equals(item.getOperator())){
                    CircleTextView circleTextView=helper.getView(R.id.approval_name);
                    circleTextView.setTextColor(mContext.getResources().getColor(R.color.white));
                    circleTextView.setBackGroundColorWithRefresh(mContext.getResources().getColor(R.color.color_indentify_text));
                    helper.setTextColor(R.id.tv_approval_status,mContext.getResources().getColor(R.color.color_indentify_text));
                }
            }
        }
    }
}
