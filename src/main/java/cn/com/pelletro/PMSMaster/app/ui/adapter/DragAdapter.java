/*
 * Shows each DragBean's item text in an adapter_drag_item row.
 */
package cn.com.pelletro.PMSMaster.app.ui.adapter;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.DragBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DragAdapter extends BaseQuickAdapter<DragBean,BaseViewHolder> {

    public DragAdapter(){
        // The adapter starts with no data list; the items are supplied later.
        super(R.layout.adapter_drag_item,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, DragBean item) {
        helper.setText(R.id.item_content,item.getItem());
    }
}
