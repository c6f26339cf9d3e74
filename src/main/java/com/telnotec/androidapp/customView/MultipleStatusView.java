/*
 * Frame layout that switches between its layout children (the content) and a grey "no data, tap to
 * retry" label created on first use. showContent hides only the label and shows every other child;
 * showEmpty shows only the label. Tapping the label forwards to the retry listener, which is read
 * at tap time.
 */
package com.telnotec.androidapp.customView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 多状态容器：布局里的子视图是“内容”，另有一个代码搭建的“空数据”提示。
 * showContent 显示内容，showEmpty 显示空提示；点空提示回调 setOnRetryClickListener 的监听（重新加载）。
 */
public class MultipleStatusView extends FrameLayout {
    /**
     * Null until the first showEmpty; showContent before that simply makes every child visible.
     */
    private TextView emptyView;
    /**
     * May be null; then a tap on the empty label does nothing.
     */
    private OnClickListener onRetryClickListener;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        this.onRetryClickListener = listener;
    }

    public void showContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child other than the label is made visible, including children that were
            // hidden for other reasons before.
            child.setVisibility(child == emptyView ? GONE : VISIBLE);
        }
    }

    public void showEmpty() {
        // The label is created and added once; being added last, it sits on top and fills the
        // frame.
        if (emptyView == null) {
            emptyView = new TextView(getContext());
            emptyView.setText("暂无数据，点击重试");
            emptyView.setTextSize(14);
            emptyView.setTextColor(Color.GRAY);
            emptyView.setGravity(Gravity.CENTER);
            // The wrapper reads the field at tap time, so a listener set after the label exists
            // still works.
            emptyView.setOnClickListener(v -> {
                if (onRetryClickListener != null) {
                    onRetryClickListener.onClick(v);
                }
            });
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == emptyView ? VISIBLE : GONE);
        }
    }
}
