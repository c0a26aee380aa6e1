/*
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseMultiItemQuickAdapter
 * (com.chad.library.adapter.base), which no registry serves: one layout per item type, and
 * expand/collapse of AbstractExpandableItem rows, which insert or remove their sub-items below them.
 */
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layouts.get(viewType));
    }

    /** Shows the sub-items of the expandable row at position; returns how many were inserted. */
    @SuppressWarnings("unchecked")
    public int expand(int position, boolean animate) {
        // The library's expand belongs to BaseQuickAdapter, accepts any IExpandable item and
        // offsets positions by header rows; this stub handles only AbstractExpandableItem rows and
        // has no header rows.
        T item = getItem(position);
        if (!(item instanceof AbstractExpandableItem)) {
            return 0;
        }
        AbstractExpandableItem<T> expandable = (AbstractExpandableItem<T>) item;
        if (expandable.isExpanded()) {
            return 0;
        }
        expandable.setExpanded(true);
        List<T> subItems = expandable.getSubItems();
        int count = subItems == null ? 0 : subItems.size();
        if (count > 0) {
            mData.addAll(position + 1, subItems);
        }
        if (animate) {
            notifyItemChanged(position);
            notifyItemRangeInserted(position + 1, count);
        } else {
            notifyDataSetChanged();
        }
        return count;
    }

    /** Hides the sub-items (and theirs, collapsing them) of the row at position; returns how many were removed. */
    public int collapse(int position, boolean animate) {
        T item = getItem(position);
        if (!(item instanceof AbstractExpandableItem)) {
            return 0;
        }
        AbstractExpandableItem<?> expandable = (AbstractExpandableItem<?>) item;
        if (!expandable.isExpanded()) {
            return 0;
        }
        int count = removeSubItems(expandable);
        expandable.setExpanded(false);
        if (animate) {
            notifyItemChanged(position);
            notifyItemRangeRemoved(position + 1, count);
        } else {
            notifyDataSetChanged();
        }
        return count;
    }

    private int removeSubItems(AbstractExpandableItem<?> expandable) {
        List<?> subItems = expandable.getSubItems();
        if (subItems == null) {
            return 0;
        }
        int removed = 0;
        for (Object sub : subItems) {
            if (sub instanceof AbstractExpandableItem && ((AbstractExpandableItem<?>) sub).isExpanded()) {
                removed += removeSubItems((AbstractExpandableItem<?>) sub);
                ((AbstractExpandableItem<?>) sub).setExpanded(false);
            }
            int index = mData.indexOf(sub);
            if (index >= 0) {
                mData.remove(index);
                removed++;
            }
        }
        return removed;
    }
}
