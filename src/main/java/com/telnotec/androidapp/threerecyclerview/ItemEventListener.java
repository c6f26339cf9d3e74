/*
 * Callbacks for an item's click and long click, each given the parent, row view, item data and
 * position.
 */
package com.telnotec.androidapp.threerecyclerview;

import android.view.View;
import android.view.ViewGroup;

public interface ItemEventListener<T> {
    void onItemClick(ViewGroup parent, View view, T data, int position);
    boolean onItemLongClick(ViewGroup parent, View view, T data, int position);
}
