/*
 * Binds a level-0 tree row. It looks up the title text and the selection image in the row view,
 * reports iv_select as the checkable control and level0_item as its layout, and shows only the
 * node's objname. Toggling the row has no effect on its views.
 */
package cn.com.pelletro.PMSMaster.app.customviews.treeview.binderfactory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.customviews.treeview.TreeNode;
import cn.com.pelletro.PMSMaster.app.customviews.treeview.base.CheckableNodeViewBinder;

public class Level0NodeViewBinder extends CheckableNodeViewBinder {

    TextView tv_level0;
    ImageView ivSelect;

    public Level0NodeViewBinder(View itemView) {
        super(itemView);
        tv_level0 = itemView.findViewById(R.id.tv_level0);
        ivSelect = itemView.findViewById(R.id.iv_select);
    }

    @Override
    public int getCheckableViewId() {
        return R.id.iv_select;
    }

    @Override
    public int getLayoutId() {
        return R.layout.level0_item;
    }

    @Override
    public void bindView(final TreeNode treeNode) {
        // The title shows only the node's objname, whatever its type or children.
        tv_level0.setText(treeNode.getObjname());
    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
    }
}
