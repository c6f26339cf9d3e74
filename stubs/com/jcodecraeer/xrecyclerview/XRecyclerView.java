/*
 * Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview, not served by any registry): a RecyclerView that
 * wraps the given adapter with a pull-to-refresh header row (adapter position 0, as in the library, so callers
 * index their data with position - 1) and a load-more footer row. Pulling down at the top past a threshold calls
 * LoadingListener.onRefresh, scrolling to the last row calls onLoadMore; refreshComplete and loadMoreComplete end
 * them. DividerItemDecoration draws a divider between the data rows. The header and footer are plain views built
 * in code (a ProgressBar); the progress style is kept but not drawn differently.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class XRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final float DRAG_RATE = 3;

    private boolean isLoadingData = false;
    private boolean isRefreshing = false;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private int refreshProgressStyle;
    private int loadingMoreProgressStyle;
    private float mLastY = -1;

    private final FrameLayout mRefreshHeader;
    private final FrameLayout mFootView;
    private final int refreshHeight;
    private WrapAdapter mWrapAdapter;
    private LoadingListener mLoadingListener;

    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeInserted(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeChanged(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mWrapAdapter.notifyItemRangeChanged(positionStart + 1, itemCount, payload);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeRemoved(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            mWrapAdapter.notifyItemMoved(fromPosition + 1, toPosition + 1);
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeight = (int) (50 * context.getResources().getDisplayMetrics().density);

        mRefreshHeader = new FrameLayout(context);
        mRefreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mRefreshHeader.addView(new ProgressBar(context),
                new FrameLayout.LayoutParams(refreshHeight * 3 / 5, refreshHeight * 3 / 5, Gravity.CENTER));

        mFootView = new FrameLayout(context);
        mFootView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mFootView.addView(new ProgressBar(context),
                new FrameLayout.LayoutParams(refreshHeight * 3 / 5, refreshHeight * 3 / 5, Gravity.CENTER));
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            setHeight(mFootView, 0);
        }
    }

    /**
     * Only stores the style. The real library also passes it on to the progress indicator of its
     * refresh header.
     */
    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    /**
     * Only stores the style. The real library also passes it on to the progress indicator of its
     * load-more footer.
     */
    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    /**
     * Collapses the header at once. The real library's header first shows its done state briefly
     * and then scrolls shut.
     */
    public void refreshComplete() {
        isRefreshing = false;
        setHeight(mRefreshHeader, 0);
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        setHeight(mFootView, 0);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            mWrapAdapter.adapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || isLoadingData || !loadingMoreEnabled
                || isRefreshing) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        if (layoutManager.getChildCount() > 0
                && lastVisibleItemPosition >= layoutManager.getItemCount() - 2
                && layoutManager.getItemCount() > layoutManager.getChildCount()) {
            isLoadingData = true;
            setHeight(mFootView, refreshHeight);
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (pullRefreshEnabled && !isRefreshing && !canScrollVertically(-1)) {
                    int visible = mRefreshHeader.getLayoutParams().height;
                    if (visible > 0 || deltaY > 0) {
                        setHeight(mRefreshHeader, Math.max(0, (int) (visible + deltaY / DRAG_RATE)));
                        if (mRefreshHeader.getLayoutParams().height > 0) {
                            return false;
                        }
                    }
                }
                break;
            default:
                mLastY = -1;
                if (pullRefreshEnabled && !isRefreshing) {
                    if (mRefreshHeader.getLayoutParams().height >= refreshHeight) {
                        isRefreshing = true;
                        setHeight(mRefreshHeader, refreshHeight);
                        if (mLoadingListener != null) {
                            mLoadingListener.onRefresh();
                        }
                    } else {
                        setHeight(mRefreshHeader, 0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = height;
        view.setLayoutParams(lp);
    }

    /**
     * Draws the divider between the data rows of a vertical list (not above the first row, nor next to the
     * header and footer rows).
     */
    public class DividerItemDecoration extends RecyclerView.ItemDecoration {
        private final Drawable mDivider;

        public DividerItemDecoration(Drawable divider) {
            mDivider = divider;
        }

        private boolean hasDividerAbove(View view, RecyclerView parent) {
            int position = parent.getChildAdapterPosition(view);
            return position > 1 && mWrapAdapter != null && position < mWrapAdapter.getItemCount() - 1;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (hasDividerAbove(view, parent)) {
                outRect.top = mDivider.getIntrinsicHeight();
            }
        }

        @Override
        public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (!hasDividerAbove(child, parent)) {
                    continue;
                }
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int bottom = child.getTop() - params.topMargin;
                mDivider.setBounds(left, bottom - mDivider.getIntrinsicHeight(), right, bottom);
                mDivider.draw(canvas);
            }
        }
    }

    private static class SimpleViewHolder extends RecyclerView.ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Header row, then the rows of the given adapter, then the footer row.
     */
    private class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @SuppressWarnings("rawtypes")
        private final Adapter adapter;

        @SuppressWarnings("rawtypes")
        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position - 1);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new SimpleViewHolder(detach(mRefreshHeader));
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(detach(mFootView));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        private View detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof SimpleViewHolder) {
                return;
            }
            adapter.onBindViewHolder(holder, position - 1);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (holder instanceof SimpleViewHolder) {
                return;
            }
            adapter.onBindViewHolder(holder, position - 1, payloads);
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
