/*
 * ScrollView that reports its vertical scroll offset to a single ScrollListener while it is being
 * touched and, after the finger lifts, while the content keeps moving. Each touch event reports
 * the offset directly. ACTION_UP starts a polling loop on scrollHandler that reports the offset
 * again and keeps re-posting itself until two successive reads are equal.
 */
package com.telnotec.androidapp.customView;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ChangeTitleStatusScrollView extends ScrollView {
    private int lastScrollY; // 上一次滑动的位置
    private ScrollListener listener; // 对外开放接口
    // 用handler来处理
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int scrollY = getScrollY();

            if (listener != null)
                listener.onScrolled(scrollY); // 接口被回调

            // The loop ends once the offset stops changing: reads of 300, 340 and 340 end it on
            // the third read.
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                // 位置仍在变化，5ms后再检查一次
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
            }
        }
    };

    public ChangeTitleStatusScrollView(Context context) {
        super(context);
    }

    public ChangeTitleStatusScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeTitleStatusScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (listener != null) // 触摸时就通知上层
        { // 接口被回调
            // Recording the offset on every touch gives the loop after ACTION_UP a starting value
            // to compare against.
            lastScrollY = getScrollY();
            listener.onScrolled(lastScrollY);
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {

            // 手指抬起后继续跟踪滑动位置，把结果发出去
            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 20);
        }
        // The result of ScrollView's own handling is returned unchanged, so scrolling behaves as
        // in ScrollView.
        return super.onTouchEvent(event);
    }

    // 滑动代理
    public void setScrolListener(ScrollListener l) {
        // Holds a single listener: a new call replaces the old one, and null stops the reports.
        this.listener = l;
    }

    public interface ScrollListener {
        void onScrolled(int scrollY);
    }

}
