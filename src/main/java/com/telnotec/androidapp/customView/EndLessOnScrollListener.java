/*
 * Counts pages from 1 and asks for the next page when a downward scroll shows the last item.
 * loading starts true and is cleared only when the item count grows past the count seen before.
 * That way one request goes out per page, and no new one is made until the new items arrive.
 */
package com.telnotec.androidapp.customView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 上拉加载：向下滚动到最后一项可见时调用一次 onLoadMore(下一页页码)。
 */
public abstract class EndLessOnScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager layoutManager;
    private int currentPage = 1;
    private int previousTotal = 0;
    private boolean loading = true;

    public EndLessOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Upward scrolls and scrolls with no vertical movement are ignored.
        if (dy <= 0) {
            return;
        }
        int totalItemCount = layoutManager.getItemCount();
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // Example: with 20 items and position 19 visible, this calls onLoadMore(2). If that page
        // adds nothing, the count stays at 20 and loading stays true, so no further call is made.
        if (!loading && lastVisible >= totalItemCount - 1) {
            currentPage++;
            loading = true;
            onLoadMore(currentPage);
        }
    }

    public abstract void onLoadMore(int currentPage);
}
