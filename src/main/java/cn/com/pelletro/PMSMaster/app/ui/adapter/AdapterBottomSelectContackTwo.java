/*
 * Shows one chosen tree node per row by its object name, using the same row layout as
 * AdapterBottomSelectContack. Taps on the delete icon are passed to the child-click listener.
 */
package cn.com.pelletro.PMSMaster.app.ui.adapter;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.customviews.treeview.TreeNode;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AdapterBottomSelectContackTwo extends BaseQuickAdapter<TreeNode, BaseViewHolder> {
    public AdapterBottomSelectContackTwo() {
        super(R.layout.adapter_bottom_select_contack);
    }

    @Override
    protected void convert(BaseViewHolder helper, TreeNode item) {
        helper.setText(R.id.tv_name,item.getObjname())
                .addOnClickListener(R.id.iv_del);

    }
}
