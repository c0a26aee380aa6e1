package cn.com.pelletro.PMSMaster.app.customviews.treeview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.pelletro.PMSMaster.app.customviews.treeview.base.BaseNodeViewFactory;
import cn.com.pelletro.PMSMaster.app.customviews.treeview.base.SelectableTreeAction;

import java.util.ArrayList;
import java.util.List;

/**
 * A tree shown as a vertical RecyclerView, one row per visible node, made by getView. The actions
 * work on the whole tree under the root given here and redraw the rows through the adapter, so
 * all of them except getAllNodes need getView to have run.
 */
public class TreeView implements SelectableTreeAction {

    private final TreeNode root;
    private final Context context;
    private final BaseNodeViewFactory baseNodeViewFactory;
    private TreeViewAdapter adapter;
    private RecyclerView rootView;

    public TreeView(TreeNode root, Context context, BaseNodeViewFactory baseNodeViewFactory) {
        this.root = root;
        this.context = context;
        this.baseNodeViewFactory = baseNodeViewFactory;
    }

    /**
     * Builds the list on the first call; showSelect (check views shown) is fixed then.
     */
    public View getView(boolean showSelect) {
        if (rootView == null) {
            adapter = new TreeViewAdapter(context, root, baseNodeViewFactory, showSelect);
            rootView = new RecyclerView(context);
            rootView.setLayoutManager(new LinearLayoutManager(context));
            rootView.setAdapter(adapter);
        }
        return rootView;
    }

    /**
     * Null until getView has run.
     */
    public TreeViewAdapter getAdapter() {
        return adapter;
    }

    private void refresh() {
        adapter.refreshView();
    }

    private static void collect(TreeNode treeNode, List<TreeNode> list) {
        for (TreeNode child : treeNode.getChildren()) {
            list.add(child);
            collect(child, list);
        }
    }

    /**
     * A new list of every node under the root, parents before their children.
     */
    @Override
    public List<TreeNode> getAllNodes() {
        List<TreeNode> list = new ArrayList<>();
        collect(root, list);
        return list;
    }

    @Override
    public void expandNode(TreeNode treeNode) {
        adapter.expandNode(treeNode);
    }

    @Override
    public void collapseNode(TreeNode treeNode) {
        adapter.collapseNode(treeNode);
    }

    @Override
    public void toggleNode(TreeNode treeNode) {
        if (treeNode.isExpanded()) {
            collapseNode(treeNode);
        } else {
            expandNode(treeNode);
        }
    }

    @Override
    public void expandAll() {
        expandLevel(Integer.MAX_VALUE);
    }

    @Override
    public void collapseAll() {
        collapseLevel(Integer.MIN_VALUE);
    }

    @Override
    public void addNode(TreeNode parent, TreeNode child) {
        parent.addChild(child);
        refresh();
    }

    @Override
    public void deleteNode(TreeNode node) {
        if (node.getParent() != null) {
            node.getParent().getChildren().remove(node);
        }
        refresh();
    }

    /**
     * Expands every node above the given level, so rows down to that level show.
     */
    @Override
    public void expandLevel(int level) {
        for (TreeNode treeNode : getAllNodes()) {
            if (treeNode.getLevel() < level && treeNode.hasChild()) {
                treeNode.setExpanded(true);
            }
        }
        refresh();
    }

    /**
     * Collapses every node at or below the given level.
     */
    @Override
    public void collapseLevel(int level) {
        for (TreeNode treeNode : getAllNodes()) {
            if (treeNode.getLevel() >= level) {
                treeNode.setExpanded(false);
            }
        }
        refresh();
    }

    @Override
    public List<TreeNode> getSelectedNodes() {
        List<TreeNode> selected = new ArrayList<>();
        for (TreeNode treeNode : getAllNodes()) {
            if (treeNode.isSelected()) {
                selected.add(treeNode);
            }
        }
        return selected;
    }

    @Override
    public void selectNode(TreeNode treeNode) {
        setSelected(treeNode, true);
    }

    @Override
    public void deselectNode(TreeNode treeNode) {
        setSelected(treeNode, false);
    }

    @Override
    public void selectAll() {
        setAllSelected(true);
    }

    @Override
    public void deselectAll() {
        setAllSelected(false);
    }

    private void setSelected(TreeNode treeNode, boolean selected) {
        adapter.setIvSelectState(selected, treeNode, null);
    }

    private void setAllSelected(boolean selected) {
        for (TreeNode treeNode : root.getChildren()) {
            adapter.selectNode(treeNode, selected);
        }
        adapter.notifyDataSetChanged();
    }
}
