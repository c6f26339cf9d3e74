/*
 * A ViewPager whose swipe paging can be switched off by either setter, both of which write the
 * same flag. Calls to setCurrentItem still change pages while swiping is off.
 */
package com.telnotec.androidapp.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class IsSlideViewPager extends ViewPager {
    /**
     * Defaults to true, so the pager acts as a normal ViewPager until a setter turns swiping off.
     */
    private boolean scrollEnabled = true;

    public IsSlideViewPager(@NonNull Context context) {
        super(context);
    }

    public IsSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        // Returning false leaves every touch to the page's children instead of starting a drag.
        return false;  //禁止滑动
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onTouchEvent(ev);
        }
        // Returning false means the pager consumes no swipe that reaches it directly.
        return false; //禁止滑动
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    public void setIsCanScroll(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public void setScanScroll(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
}
