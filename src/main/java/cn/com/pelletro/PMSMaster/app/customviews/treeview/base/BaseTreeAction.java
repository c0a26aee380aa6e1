package cn.com.pelletro.PMSMaster.app.customviews.treeview.base;

import cn.com.pelletro.PMSMaster.app.customviews.treeview.TreeNode;

import java.util.List;

/**
 * 树的基本操作
 */
public interface BaseTreeAction {
    /**
     * 展开节点
     * @param treeNode 树节点
     */
    void expandNode(TreeNode treeNode);

    /**
     * 折叠节点
     * @param treeNode 树节点
     */
    void collapseNode(TreeNode treeNode);

    /**
     * 节点展开或折叠切换
     * @param treeNode 树节点
     */
    void toggleNode(TreeNode treeNode);

    /**
     * 展开所有节点
     */
    void expandAll();

    /**
     * 全部折叠
     */
    void collapseAll();

    /**
     * 获取所有节点
     * @return 节点集合
     */
    List<TreeNode> getAllNodes();

    /**
     * 添加一个节点
     * @param parent  父节点
     * @param child 节点
     */
    void addNode(TreeNode parent, final TreeNode child);

    /**
     * 删除节点
     * @param node 节点
     */
    void deleteNode(TreeNode node);

    /**
     * 展开到某一层
     * @param level 树节点层级
     */
    void expandLevel(int level);

    /**
     * 收缩到某一层
     * @param level 树节点层级
     */
    void collapseLevel(int level);
}
