/*
 * Horizontal scroller for a swipe-to-reveal row whose single child ViewGroup holds the content
 * first and a menu after it. Measuring stretches the content to this view's width, so the menu
 * starts off-screen, and derives menuWidth from the overflow. On finger up or cancel the scroll
 * snaps to fully open or fully closed around half the menu width, and toggleState records which.
 * open() and close() can also be called directly.
 */
package com.telnotec.androidapp.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * 侧滑菜单行：布局里唯一的子 ViewGroup 依次放“内容”和“菜单”，内容占满本视图宽度，
 * 左滑露出菜单。松手时滑过菜单一半即展开（"OPEN"），否则收起（"CLOSE"）。
 */
public class SideslipView extends HorizontalScrollView {
    public static final String STATE_OPEN = "OPEN";
    public static final String STATE_CLOSE = "CLOSE";

    /**
     * Set as soon as a snap starts, not when the animation ends.
     */
    private String toggleState = STATE_CLOSE;
    /**
     * Scroll range that fully shows the menu; 0 until measured, or when the child does not
     * overflow.
     */
    private int menuWidth;

    public SideslipView(Context context) {
        this(context, null);
    }

    public SideslipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideslipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup wrapper = (ViewGroup) getChildAt(0);
            if (wrapper.getChildCount() > 0) {
                View content = wrapper.getChildAt(0);
                int width = MeasureSpec.getSize(widthMeasureSpec);
                if (width > 0 && content.getLayoutParams().width != width) {
                    // The content width is changed before super.onMeasure runs, so this same pass
                    // already measures with it; later passes with the same width leave it alone.
                    content.getLayoutParams().width = width;
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            // Child width minus own width, e.g. a 1080 px row with a 300 px menu measures a 1380
            // px child, giving 300; clamped at 0.
            menuWidth = Math.max(0, getChildAt(0).getMeasuredWidth() - getMeasuredWidth());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // With menuWidth 300, releasing at scrollX 151 opens and at 150 closes.
            if (getScrollX() > menuWidth / 2) {
                open();
            } else {
                close();
            }
            // Consuming up and cancel without calling super replaces the scroller's own fling with
            // the snap.
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public void open() {
        smoothScrollTo(menuWidth, 0);
        toggleState = STATE_OPEN;
    }

    public void close() {
        smoothScrollTo(0, 0);
        toggleState = STATE_CLOSE;
    }

    /**
     * @return "OPEN" 或 "CLOSE"
     */
    public String getToggleState() {
        return toggleState;
    }
}
