/*
 * Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity, which no registry serves: an item
 * that tells BaseMultiItemQuickAdapter its type.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
