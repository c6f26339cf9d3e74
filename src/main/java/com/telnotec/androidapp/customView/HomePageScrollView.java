package com.telnotec.androidapp.customView;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * ScrollView that takes vertical drags away from its children and never scrolls by itself to show
 * a focused child.
 */
public class HomePageScrollView extends ScrollView {
    private int downX;
    private int downY;
    private int touchSlop;

    public HomePageScrollView(Context context) {
        super(context);
    }

    public HomePageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePageScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) e.getRawX();
                downY = (int) e.getRawY();
                touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) e.getRawY();
                int moveX = (int) e.getRawX();
                // Once vertical travel passes the touch slop and exceeds horizontal travel, this
                // view intercepts: children
                // receive a cancel and this view scrolls. Horizontal drags stay with the children.
                // Raw screen coordinates keep the comparison independent of this view's own
                // scroll.
                if (Math.abs(moveY - downY) > touchSlop
                        && Math.abs(moveY - downY) > Math.abs(moveX - downX)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction,
                                                  Rect previouslyFocusedRect) {
        // Reports focus as handled without passing it to any descendant, so no child takes focus
        // on request.
        return true;
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect r) {
//子控件获取焦点时不自动滚动
        return 0;
    }
}
