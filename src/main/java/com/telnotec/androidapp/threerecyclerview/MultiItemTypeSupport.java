/*
 * Maps an item at a position to a view type, and a view type to a layout id.
 */
package com.telnotec.androidapp.threerecyclerview;

public interface MultiItemTypeSupport<T> {
    int getLayoutId(int itemType);
    int getItemViewType(int position, T t);
}
