/*
 * Adds spacing around the items of a grid RecyclerView by filling each item's offset rect in
 * getItemOffsets. Every item gets the spacing on its top and left. The last item of each span line
 * also gets it on the far side, and items in the final row (or final column, when horizontal) get
 * it on the trailing edge, so gaps appear on all sides of the grid. Span membership comes from the
 * adapter position alone, which matches the layout only while every item occupies exactly one
 * span.
 */
package com.telnotec.androidapp.customView;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int horizontalSpacing;//水平的间隔
    private int verticalSpacing;//垂直间隔

    public GridItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    /**
     * 设置每个item的偏移
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast means this decoration may only be attached to a RecyclerView driven by a
        // GridLayoutManager.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int itemCount = layoutManager.getItemCount(); //item总数

        // This is the size of a partly filled last line: 10 items in 3 spans gives 1, while 9
        // items give 0 because the last line of 3 is full.
        int surplusCount = itemCount % layoutManager.getSpanCount();//item总数除列数的剩余个数
        int itemPosition = parent.getChildAdapterPosition(view);//当前item在第几位


        if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) { //垂直排列
            if (surplusCount == 0) {
                //若当前item位于最后一行,则在底部添加间隔
                if (itemPosition > itemCount - layoutManager.getSpanCount() - 1) {
                    outRect.bottom = verticalSpacing;
                }
            } else {
                //若当前item位于最后一行(剩余的surplusCount个),则在底部添加间隔
                if (itemPosition > itemCount - surplusCount - 1) {
                    outRect.bottom = verticalSpacing;
                }
            }
            //当前item在每行的最后一个,则右侧添加间隔
            if ((itemPosition + 1) % layoutManager.getSpanCount() == 0) {
                outRect.right = horizontalSpacing;
            }
            outRect.top = verticalSpacing;
            outRect.left = horizontalSpacing;
        } else { //横向排列
            if (surplusCount == 0) {
                //若当前item位于最后一列,则右侧添加间隔
                if (itemPosition > itemCount - layoutManager.getSpanCount() - 1) {
                    outRect.right = horizontalSpacing;
                }
            } else {
                //若当前item位于最后一列(剩余的surplusCount个),则右侧添加间隔
                if (itemPosition > itemCount - surplusCount - 1) {
                    outRect.right = horizontalSpacing;
                }
            }

            //当前item在每列的最后一个,则底部添加间隔
            if ((itemPosition + 1) % layoutManager.getSpanCount() == 0) {
                outRect.bottom = verticalSpacing;
            }
            outRect.top = verticalSpacing;
            outRect.left = horizontalSpacing;
        }
    }
}
