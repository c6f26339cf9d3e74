/*
 * Adds a coloured line of fixed height between RecyclerView rows. It reserves space above every
 * row except adapter position 0, then paints a rectangle into that gap.
 */
package com.telnotec.androidapp.customView;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

/*
设置item间隔线
 */
public class ColorDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Paint mPaint;
    private float dividerHeight = 1;


    public ColorDividerItemDecoration(@ColorInt int color, float dividerHeight) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(color);
        this.dividerHeight = dividerHeight;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //第一项不绘制顶部
        if (parent.getChildAdapterPosition(view) != 0) {
            // The height is cast to int, so 1.5 reserves only 1 px while onDraw paints 1.5 px.
            outRect.top = (int) dividerHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childView = parent.getChildCount();
        for (int i = 0; i < childView; i++) {
            View child = parent.getChildAt(i);
            //第一项不绘制顶部
            if (parent.getChildAdapterPosition(child) != 0) {
                // Fills from dividerHeight above the child's top down to its top, across the
                // parent width inside its horizontal padding.
                c.drawRect(parent.getPaddingLeft(), child.getTop()
                                - dividerHeight, parent.getWidth()
                                - parent.getPaddingRight(), child.getTop(),
                        mPaint);
            }
        }
    }
}
