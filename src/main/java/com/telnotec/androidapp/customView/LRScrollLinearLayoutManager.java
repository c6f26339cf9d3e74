/*
 * A LinearLayoutManager with a switch for vertical scrolling and a slower smooth scroll. When
 * scrollEnabled is false, canScrollVertically reports false, so the RecyclerView ignores vertical
 * drags and flings. Horizontal scrolling is not gated.
 */
package com.telnotec.androidapp.customView;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LRScrollLinearLayoutManager extends LinearLayoutManager {

    /**
     * True by default; a change takes effect at the RecyclerView's next scroll check, with no
     * relayout needed.
     */
    private boolean scrollEnabled = true;

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        //禁止滑动
        return scrollEnabled && super.canScrollVertically();
    }

    public LRScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public LRScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * RecyclerView uses this four-argument constructor when the layout manager is named in an XML
     * layout.
     */
    public LRScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {//平滑滚动
        // Each call builds a fresh scroller, points it at the target position and starts it
        // through this layout manager.
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {//速度决定快慢
                // The result is milliseconds per pixel, which works out to 150 ms per inch on any
                // screen; at 480 dpi it is 150 / 480 = 0.3125 ms per pixel.
                return 150f / displayMetrics.densityDpi;
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    private class PositionSmoothScroller extends LinearSmoothScroller {
        public PositionSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return LRScrollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }
}
