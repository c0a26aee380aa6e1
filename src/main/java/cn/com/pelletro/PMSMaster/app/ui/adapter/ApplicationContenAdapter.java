/*
 * Draws one application entry per row, with its name and an icon above the text. An unread-count
 * badge appears only when the count is not zero, and taps on the item text are passed to the
 * child-click listener.
 */
package cn.com.pelletro.PMSMaster.app.ui.adapter;

import android.widget.TextView;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.ApplicationItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ApplicationContenAdapter extends BaseQuickAdapter<ApplicationItemBean, BaseViewHolder> {

    public ApplicationContenAdapter() {

        super(R.layout.adapter_application_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplicationItemBean item) {
        helper.setText(R.id.tv_item,item.getItemName())
        .addOnClickListener(R.id.tv_item);
        TextView  tv_item= helper.getView(R.id.tv_item);
        // The icon is loaded from the item's drawable resource id and placed as the top compound
        // drawable.
        tv_item.setCompoundDrawablesRelativeWithIntrinsicBounds(null, tv_item.getContext().getResources().getDrawable(item.getDrawableId()), null, null);
        // A count of 0 hides the badge. Any other value, for example 3, shows the badge with the
        // text "3".
        if(item.getUnReadCount()==0){
            helper.setVisible(R.id.tv_unread_count,false);
        }else
        {
            helper.setVisible(R.id.tv_unread_count,true);
            helper.setText(R.id.tv_unread_count,item.getUnReadCount()+"");
        }
    }
}
