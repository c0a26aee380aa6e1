package cn.com.pelletro.PMSMaster.app.customviews.treeview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.customviews.treeview.base.BaseNodeViewBinder;
import cn.com.pelletro.PMSMaster.app.customviews.treeview.base.BaseNodeViewFactory;
import cn.com.pelletro.PMSMaster.app.customviews.treeview.base.CheckableNodeViewBinder;
import cn.com.pelletro.PMSMaster.app.ui.adapter.AdapterBottomSelectContackTwo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the visible nodes of a tree: the root's children, and below each expanded node its own
 * visible nodes. The view type of a row is the node's level, and the factory's binder for that
 * level inflates and fills the row. Tapping a row with children (or an "org" row) expands or
 * collapses it. In select mode each row shows the binder's check view, and tapping it selects or
 * deselects the node with all nodes under it; ancestors are selected exactly when all their
 * children are. Employees picked or dropped go to BottomDataHelper when a bottom strip was given.
 */
public class TreeViewAdapter extends RecyclerView.Adapter<BaseNodeViewBinder> {

    private final Context context;
    private final BaseNodeViewFactory baseNodeViewFactory;
    private final boolean showSelect;
    private TreeNode root;
    /**
     * The rows shown, in order.
     */
    private final List<TreeNode> expandedNodeList = new ArrayList<>();
    /**
     * Layout id of each level, found once from a binder built on a bare view.
     */
    private final SparseIntArray layoutIds = new SparseIntArray();
    private List<TreeNode> areadyCheckedList;
    private AdapterBottomSelectContackTwo adapterBottomSelectContack;

    public TreeViewAdapter(Context context, TreeNode root, BaseNodeViewFactory baseNodeViewFactory, boolean showSelect) {
        this.context = context;
        this.root = root;
        this.baseNodeViewFactory = baseNodeViewFactory;
        this.showSelect = showSelect;
        buildExpandedNodeList();
    }

    /**
     * The list the bottom strip shows and its adapter (null when there is no strip). With both
     * given, selection changes are passed to BottomDataHelper.
     */
    public void setAreadyCheckedList(List<TreeNode> areadyCheckedList, AdapterBottomSelectContackTwo adapterBottomSelectContack) {
        this.areadyCheckedList = areadyCheckedList;
        this.adapterBottomSelectContack = adapterBottomSelectContack;
    }

    /**
     * Shows another tree, for example a search result, keeping each node's expanded state.
     */
    public void setRootTreeNodeData(TreeNode root) {
        this.root = root;
        refreshView();
    }

    /**
     * Selects or deselects the node with everything under it, updates its ancestors and the bottom
     * strip, and shows the new state in imageView, or in every row when imageView is null.
     */
    public void setIvSelectState(boolean selected, TreeNode treeNode, ImageView imageView) {
        selectNode(treeNode, selected);
        if (imageView != null) {
            setSelectImage(imageView, treeNode.isSelected());
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return expandedNodeList.get(position).getLevel();
    }

    @Override
    public int getItemCount() {
        return expandedNodeList.size();
    }

    @Override
    public BaseNodeViewBinder onCreateViewHolder(ViewGroup parent, int level) {
        View view = LayoutInflater.from(context).inflate(getLayoutId(level), parent, false);
        return baseNodeViewFactory.getNodeViewBinder(view, level);
    }

    @Override
    public void onBindViewHolder(final BaseNodeViewBinder holder, int position) {
        TreeNode treeNode = expandedNodeList.get(position);
        if (holder instanceof CheckableNodeViewBinder) {
            View checkView = holder.itemView.findViewById(((CheckableNodeViewBinder) holder).getCheckableViewId());
            if (checkView != null) {
                bindCheckView(holder, checkView, treeNode);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                TreeNode node = expandedNodeList.get(adapterPosition);
                if (node.hasChild() || "org".equals(node.getType())) {
                    boolean expand = !node.isExpanded();
                    if (expand) {
                        expandNode(node);
                    } else {
                        collapseNode(node);
                    }
                    holder.onNodeToggled(node, expand);
                }
            }
        });
        holder.bindView(treeNode);
    }

    private void bindCheckView(final BaseNodeViewBinder holder, final View checkView, TreeNode treeNode) {
        if (!showSelect) {
            checkView.setVisibility(View.GONE);
            return;
        }
        checkView.setVisibility(View.VISIBLE);
        if (checkView instanceof ImageView) {
            setSelectImage((ImageView) checkView, treeNode.isSelected());
        }
        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                TreeNode node = expandedNodeList.get(adapterPosition);
                boolean selected = !node.isSelected();
                selectNode(node, selected);
                ((CheckableNodeViewBinder) holder).onNodeSelectedChanged(node, selected);
                // Rows above and below change too (ancestors and descendants).
                notifyDataSetChanged();
            }
        });
    }

    private void setSelectImage(ImageView imageView, boolean selected) {
        imageView.setImageResource(selected ? R.drawable.check_contack_ic : R.drawable.unchecked_contack_ic);
    }

    private int getLayoutId(int level) {
        int layoutId = layoutIds.get(level, 0);
        if (layoutId == 0) {
            layoutId = baseNodeViewFactory.getNodeViewBinder(new View(context), level).getLayoutId();
            layoutIds.put(level, layoutId);
        }
        return layoutId;
    }

    /**
     * Rebuilds the rows from the current root and redraws them all.
     */
    public void refreshView() {
        buildExpandedNodeList();
        notifyDataSetChanged();
    }

    private void buildExpandedNodeList() {
        expandedNodeList.clear();
        addVisibleChildren(root, expandedNodeList);
    }

    private static void addVisibleChildren(TreeNode treeNode, List<TreeNode> list) {
        for (TreeNode child : treeNode.getChildren()) {
            list.add(child);
            if (child.isExpanded()) {
                addVisibleChildren(child, list);
            }
        }
    }

    private static int countVisibleChildren(TreeNode treeNode) {
        int count = 0;
        for (TreeNode child : treeNode.getChildren()) {
            count++;
            if (child.isExpanded()) {
                count += countVisibleChildren(child);
            }
        }
        return count;
    }

    public void expandNode(TreeNode treeNode) {
        if (treeNode.isExpanded()) {
            return;
        }
        treeNode.setExpanded(true);
        int index = expandedNodeList.indexOf(treeNode);
        if (index < 0) {
            return;
        }
        List<TreeNode> added = new ArrayList<>();
        addVisibleChildren(treeNode, added);
        expandedNodeList.addAll(index + 1, added);
        notifyItemRangeInserted(index + 1, added.size());
    }

    public void collapseNode(TreeNode treeNode) {
        if (!treeNode.isExpanded()) {
            return;
        }
        int index = expandedNodeList.indexOf(treeNode);
        int count = countVisibleChildren(treeNode);
        treeNode.setExpanded(false);
        if (index < 0) {
            return;
        }
        expandedNodeList.subList(index + 1, index + 1 + count).clear();
        notifyItemRangeRemoved(index + 1, count);
    }

    /**
     * Sets the state of the node and everything under it, then of each ancestor: an ancestor is
     * selected exactly when all of its children are.
     */
    public void selectNode(TreeNode treeNode, boolean selected) {
        selectSubtree(treeNode, selected);
        TreeNode parent = treeNode.getParent();
        while (parent != null && parent.getParent() != null) {
            boolean allSelected = true;
            for (TreeNode child : parent.getChildren()) {
                if (!child.isSelected()) {
                    allSelected = false;
                    break;
                }
            }
            parent.setSelected(allSelected);
            parent = parent.getParent();
        }
    }

    private void selectSubtree(TreeNode treeNode, boolean selected) {
        treeNode.setSelected(selected);
        if (areadyCheckedList != null && adapterBottomSelectContack != null) {
            BottomDataHelper.getInstance().addOrDelItem(treeNode, selected);
        }
        for (TreeNode child : treeNode.getChildren()) {
            selectSubtree(child, selected);
        }
    }
}
