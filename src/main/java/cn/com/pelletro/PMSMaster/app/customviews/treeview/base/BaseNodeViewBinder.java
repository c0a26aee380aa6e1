package cn.com.pelletro.PMSMaster.app.customviews.treeview.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.pelletro.PMSMaster.app.customviews.treeview.TreeNode;

/**
 * One row of the tree: the layout it inflates, how it shows a node, and what it does when its node
 * is expanded or collapsed.
 */
public abstract class BaseNodeViewBinder extends RecyclerView.ViewHolder {

    public BaseNodeViewBinder(View itemView) {
        super(itemView);
    }

    /**
     * The row layout; TreeViewAdapter asks for it before the row view exists.
     */
    public abstract int getLayoutId();

    public abstract void bindView(TreeNode treeNode);

    /**
     * Called after a tap has expanded or collapsed the node shown in this row.
     */
    public void onNodeToggled(TreeNode treeNode, boolean expand) {

    }
}
