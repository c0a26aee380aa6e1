/*
 * Binds each QuestionBean into an adapter_questionrecycle row: title, end date with a fixed label,
 * a participation status label and an end marker icon. Taps on rl_item are reported through the
 * base adapter's child-click callback instead of being handled here.
 */
package cn.com.pelletro.PMSMaster.app.ui.adapter;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.QuestionBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class QuestionRecycleAdapter extends BaseQuickAdapter<QuestionBean,BaseViewHolder> {
    public QuestionRecycleAdapter() {
        super(R.layout.adapter_questionrecycle);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBean item) {
        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_date,"截止日期:"+item.getEnd_time())
                .addOnClickListener(R.id.rl_item)
        ;
        // Only status "0" and "1" set a label; any other value, null included, leaves tv_status
        // with whatever text the reused row already held.
        String status = item.getStatus();
        if ("0".equals(status)){
            helper.setText(R.id.tv_status,"未参与");
        }else if ("1".equals(status)){
            helper.setText(R.id.tv_status,"已参与");
        }
         String ending = item.getEnding();

        // Only ending "0" hides iv_end; null or any other value shows it.
        if ("0".equals(ending)){
            helper.setVisible(R.id.iv_end,false);
        }else {
            helper.setVisible(R.id.iv_end,true);
        }
    }
}
