/*
 * ViewPager whose height follows the page currently in view. onMeasure first lets ViewPager
 * measure as usual, then picks the non-decor child nearest the scroll position. It measures that
 * child again with the pager's own specs, and measureHeight turns the child's height into the
 * pager's final height.
 */
package com.telnotec.androidapp.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class AutoHeightViewPager extends ViewPager {

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int measureHeight(int measureSpec, View view) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // EXACTLY keeps the given size. AT_MOST caps the child's height: a 500px child gives 500
        // under AT_MOST 800 and 300 under AT_MOST 300. UNSPECIFIED uses the child's height as is.
        // With no child the result is 0.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // 测量view高度
            result = view != null ? view.getMeasuredHeight() : 0;

            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    public void measureChild(View child) {
        int wrapContent = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(wrapContent, wrapContent);
        int w = child.getMeasuredWidth();
        int h = child.getMeasuredHeight();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        // 获取当前的view
        View view = findCurrentChild();
        if (view != null) {
            // The child is measured again with the pager's specs, so its height reflects the space
            // the pager was offered rather than the size ViewPager gave it.
            view.measure(widthMeasureSpec, heightMeasureSpec);
        }

        // 当前可见的view高度给整个viewPager的高度
        setMeasuredDimension(getMeasuredWidth(),measureHeight(heightMeasureSpec,view));
    }

    private View findCurrentChild() {
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        // Pages sit side by side, so the current page is the child whose left edge is closest to
        // scrollX plus left padding. With 1080px pages at lefts 0, 1080 and 2160 and scrollX 1080,
        // the second child has distance 0. Decor views are skipped, and on a tie the earlier child
        // wins.
        int target = getScrollX() + getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).isDecor) {
                continue;
            }
            int distance = Math.abs(child.getLeft() - target);
            if (distance < bestDistance) {
                best = child;
                bestDistance = distance;
            }
        }
        return best;
    }
}
