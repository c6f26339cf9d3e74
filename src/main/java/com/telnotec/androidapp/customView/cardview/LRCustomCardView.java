/*
 * Card view that turns on compat padding in every constructor, so shadow space is added as padding
 * in the same way on all API levels.
 */
package com.telnotec.androidapp.customView.cardview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * 课程首页的卡片容器：圆角、带阴影的 CardView。
 */
public class LRCustomCardView extends CardView {

    public LRCustomCardView(Context context) {
        this(context, null);
    }

    public LRCustomCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRCustomCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Extra padding makes room for the shadow, so the card's content area is smaller than its
        // outer size.
        setUseCompatPadding(true);
    }
}
