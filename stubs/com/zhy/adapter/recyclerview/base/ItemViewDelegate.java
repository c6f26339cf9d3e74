/*
 * Stand-in for the zhy base-rvadapter library (com.zhy:base-rvadapter, not served by any registry): one row kind
 * of a MultiItemTypeAdapter, with its layout, the test for the items it takes and its binding.
 */
package com.zhy.adapter.recyclerview.base;

public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
