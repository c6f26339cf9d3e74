/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): an item whose sub items
 * BaseQuickAdapter.expand/collapse insert into or remove from the adapter's list.
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /**
     * Depth of the item in the tree (0 for a top row).
     */
    int getLevel();
}
