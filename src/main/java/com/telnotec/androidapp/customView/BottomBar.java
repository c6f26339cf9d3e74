/*
 * Lays out tabs side by side at equal widths and tracks which one is selected. Each tab passed to
 * addItem gets its index and a click handler. Clicks and setCurrentItem both go through select,
 * which asks the listener whether to switch, flips the selected flags, updates currentPosition and
 * reports the previous tab as unselected. Tapping the current tab reports a reselect instead.
 */
package com.telnotec.androidapp.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：横向平分排列 BottomBarTab，点击或 setCurrentItem 切换选中的 tab 并通知监听者。
 */
public class BottomBar extends LinearLayout {
    private final List<BottomBarTab> tabs = new ArrayList<>();
    private OnTabSelectedListener listener;
    /**
     * Starts at 0 before any tab exists, so the first tab counts as current, though no tab is
     * marked selected until select runs.
     */
    private int currentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        // Read before the add, so the first tab gets 0 and the second gets 1, matching each tab's
        // index in tabs.
        final int position = tabs.size();
        tab.setTabPosition(position);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position);
            }
        });
        // Width 0 with weight 1 splits the bar equally; with four tabs each gets a quarter.
        tab.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tabs.add(tab);
        addView(tab);
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 选中指定位置的 tab，与点击该 tab 的效果相同。
     */
    public void setCurrentItem(int position) {
        // Out-of-range positions are ignored silently. Clicks never hit this check, since their
        // positions come from addItem.
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        select(position);
    }

    public int getCurrentItemPosition() {
        return currentPosition;
    }

    private void select(int position) {
        if (position == currentPosition) {
            if (listener != null) {
                listener.onTabReselected(position);
            }
            // Marks the tab selected again, which also covers the first tab at startup when
            // nothing has selected it yet.
            tabs.get(position).setSelected(true);
            return;
        }
        int pre = currentPosition;
        // A listener that returns false vetoes the switch: no flags change and onTabUnselected is
        // not called.
        if (listener != null && !listener.onTabSelected(position, pre)) {
            return;
        }
        // The new tab is selected before the old one is cleared, and currentPosition is updated
        // before onTabUnselected, so the listener sees the new index.
        tabs.get(position).setSelected(true);
        tabs.get(pre).setSelected(false);
        currentPosition = position;
        if (listener != null) {
            listener.onTabUnselected(pre);
        }
    }

    public interface OnTabSelectedListener {
        /**
         * @return true 时切换选中状态
         */
        boolean onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
