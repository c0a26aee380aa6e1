package cn.com.pelletro.PMSMaster.app.customviews.treeview.base;

import cn.com.pelletro.PMSMaster.app.customviews.treeview.TreeNode;

import java.util.List;

/**
 * 可选择树的操作
 */
public interface SelectableTreeAction extends BaseTreeAction {
    /**
     * 获取所有选中的节点
     * @return 节点集合
     */
    List<TreeNode> getSelectedNodes();

    /**
     * 选中某一节点
     * @param treeNode 节点
     */
    void selectNode(TreeNode treeNode);

    /**
     * 全选
     */
    void selectAll();

    /**
     * 清除某一选中节点
     * @param treeNode 节点
     */
    void deselectNode(TreeNode treeNode);

    /**
     * 清除全部选中
     */
    void deselectAll();

}
