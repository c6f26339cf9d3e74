/*
 * Builds one TextView per adapter page in a horizontal LinearLayout and keeps currentTab in step
 * with the attached ViewPager through its page-change callbacks. currentTab and
 * currentPositionOffset are the shared state. onPageScrolled updates them so onDraw can slide the
 * indicator, and onPageSelected restyles the tabs and centres the chosen one. No tabs appear until
 * setViewPager is called, and notifyDataSetChanged rebuilds them when the adapter changes.
 */
package com.telnotec.androidapp.tabview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telnotec.androidapp.R;

/**
 * 可横向滚动的 ViewPager 页签条：页签文字取自 PagerAdapter.getPageTitle，选中页签文字加粗变色，
 * 下方画指示线；点页签切换页面，翻页时页签跟随并滚到可见处。
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * The only child of the scroll view; a tab's child index is its page index.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentTab;
    /**
     * How far the view has moved from currentTab toward the next page, as reported by ViewPager: 0
     * when settled, below 1 while moving.
     */
    private float currentPositionOffset;
    private TabSelectListener listener;
    private final int selectedColor;
    private final int unselectedColor = Color.parseColor("#666666");

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stretches the container to the strip's width when all the tabs together are narrower
        // than the strip.
        setFillViewport(true);
        // Scroll views skip onDraw by default; without this line the indicator would never be
        // drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        selectedColor = ContextCompat.getColor(context, R.color.color_first);
        // The indicator uses the same colour as the selected text.
        indicatorPaint.setColor(selectedColor);
    }

    /**
     * Converts dp to pixels and truncates the result: at density 2, dp(12) gives 24.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 关联 ViewPager 并按其适配器生成页签。ViewPager 尚停在第 0 页时先翻到 position；
     * 已翻到别的页时保留该页。选中的页签始终与 ViewPager 当前页一致。
     */
    public void setViewPager(ViewPager viewPager, int position) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or its adapter can not be null");
        }
        // Detaching from the previous pager stops its page changes from moving this strip.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Example: with the pager at page 0 of 5, position 3 jumps to page 3 without animation. A
        // position of 5, or of 0, leaves the pager at 0.
        if (viewPager.getCurrentItem() == 0 && position > 0 && position < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(position, false);
        }
        currentTab = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    /**
     * 适配器的页数或标题变化后重建页签。
     */
    public void notifyDataSetChanged() {
        // Old tabs are cleared first, so with no pager or adapter the strip ends up empty.
        tabsContainer.removeAllViews();
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setSingleLine(true);
            tab.setPadding(dp(12), 0, dp(12), 0);
            // Each listener keeps its own copy of the index, since the loop variable keeps
            // changing.
            tab.setOnClickListener(v -> onTabClick(index));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Keeps currentTab on a real tab after pages are removed. For example, 4 with 3 pages
        // becomes 2, and any value with 0 pages becomes 0.
        if (currentTab >= count) {
            currentTab = Math.max(0, count - 1);
        }
        updateTabStyles();
    }

    private void onTabClick(int index) {
        // Changing the page fires onPageSelected, which restyles the tabs and scrolls. Tapping the
        // tab that is already current only reports a reselect.
        if (viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index);
            if (listener != null) {
                listener.onTabSelect(index);
            }
        } else if (listener != null) {
            listener.onTabReselect(index);
        }
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int position) {
        // Styles are applied at once; if the page changes, the pager's onPageSelected applies them
        // again.
        currentTab = position;
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
        updateTabStyles();
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        this.listener = listener;
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // The cast holds because notifyDataSetChanged adds only TextViews.
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? selectedColor : unselectedColor);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        // Redraws so the indicator follows the new currentTab.
        invalidate();
    }

    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        // Centres the tab. For example, left 300 and width 100 in a 400-wide strip gives 300 - 150
        // = 150. For the first tabs the target goes negative and is clamped to 0. Its one caller
        // resets the offset to 0 first.
        int target = tab.getLeft() + (int) (currentPositionOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        smoothScrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        // Moves both edges toward the next tab during a swipe. For example, tab 0..100 and next
        // tab 100..180 at offset 0.5 give 50..140.
        if (next != null && currentPositionOffset > 0) {
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        // The bar covers the middle half of that span, 2dp tall at the bottom edge: for 50..140
        // the inset is 22.5, so it is drawn from 72.5 to 117.5.
        float inset = (right - left) / 4;
        int height = getHeight();
        canvas.drawRect(left + inset, height - dp(2), right - inset, height, indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only the indicator follows the drag; text styles wait until onPageSelected.
        currentTab = position;
        currentPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        currentPositionOffset = 0;
        updateTabStyles();
        scrollToCurrentTab();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Called only for taps on tabs, not for swipes.
     */
    public interface TabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }
}
