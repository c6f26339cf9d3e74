/*
 * A RecyclerView that swaps itself with an empty view. updateEmptyState runs whenever the adapter
 * is set, the empty view is set or the adapter reports inserts, removals or a full change. It
 * shows the empty view and hides the list when the adapter has no items, and does the reverse
 * otherwise. One observer instance follows whichever adapter is current.
 */
package com.telnotec.androidapp.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LRMyRecyclerView extends RecyclerView {

    private static final String TAG = "EmptyRecyclerView";
    private View emptyView;

    private Context context;
    /**
     * Only callbacks that can change the item count are overridden; onItemRangeChanged and
     * onItemRangeMoved keep the no-op default because the count stays the same.
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
                    updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
                    updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
                    updateEmptyState();
        }
    };

    public LRMyRecyclerView(Context context) {
        super(context);
        this.context = context;
    }

    public LRMyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public LRMyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private void updateEmptyState() {
        // This does nothing until both an empty view and an adapter exist, so the two setters may
        // be called in either order.
        if (emptyView != null && getAdapter() != null) {
            boolean showEmptyView = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(showEmptyView ? View.VISIBLE : View.GONE);
            // The list itself goes GONE when empty, leaving the empty view in its place.
            this.setVisibility(showEmptyView ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // 避免控件重复setAdapter导致注册多个监听器
        Adapter oldAdapter = getAdapter();
        // The androidx observable throws IllegalStateException when an observer that is already
        // registered is added again. Detaching first lets even the same adapter be set twice.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(dataObserver);
        }

        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        updateEmptyState();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyState();
    }
}
