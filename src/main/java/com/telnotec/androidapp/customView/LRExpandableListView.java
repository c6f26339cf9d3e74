/*
 * An ExpandableListView that measures itself at its full content height, for use inside another
 * scrolling container.
 */
package com.telnotec.androidapp.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class LRExpandableListView extends ExpandableListView {
    public LRExpandableListView(Context context) {
        super(context);
    }

    public LRExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LRExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large size lets the list measure every row. The size is shifted
        // right by two because a MeasureSpec keeps its mode in the top two bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
