/*
 * Wraps an inflated dialog layout and caches findViewById results by id in a SparseArray, so
 * repeated getView calls for one id do a single search.
 */
package com.telnotec.androidapp.customView.nicedialog;

import android.util.SparseArray;
import android.view.View;

/**
 * NiceDialog 布局的视图查找缓存。
 */
public class DialogViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private DialogViewHolder(View view) {
        this.convertView = view;
    }

    public static DialogViewHolder create(View view) {
        return new DialogViewHolder(view);
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // Only views that were found are reused; an id that is not in the layout gets null and is
        // searched again on every call.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type fails at the caller's assignment,
        // not here.
        return (T) view;
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        // The id must exist in the layout, because the click listener is set on the result without
        // a null check.
        getView(viewId).setOnClickListener(listener);
    }
}
