/*
 * Abstract tree-row binder for nodes that can be checked: each subclass returns the id of its
 * check control and may override the empty selection-change hook.
 */
package cn.com.pelletro.PMSMaster.app.customviews.treeview.base;

import android.view.View;

import cn.com.pelletro.PMSMaster.app.customviews.treeview.TreeNode;

/**
 * 可勾选的节点view，勾选控件由 {@link #getCheckableViewId} 指定
 */
public abstract class CheckableNodeViewBinder extends BaseNodeViewBinder {

    public CheckableNodeViewBinder(View itemView) {
        super(itemView);
    }

    public void onNodeSelectedChanged(TreeNode node, boolean isSelected) {

    }

    public abstract int getCheckableViewId();

}
