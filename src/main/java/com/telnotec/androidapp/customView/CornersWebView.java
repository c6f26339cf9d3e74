/*
 * Extends CustomWebView to draw its content clipped to a rounded rectangle whose corners are set
 * through setRadius. onMeasure records the last non-zero measured size, and onDraw uses that size
 * to build the clip before calling the parent's drawing.
 */
package com.telnotec.androidapp.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CornersWebView extends CustomWebView {
    private String logTag = "CornersWebView";
    private int scrollX;
    private int scrollY;

    /**
     * Eight values, an x and a y radius for each of the four corners; all zero means square
     * corners.
     */
    private float[] cornerRadii = new float[]{0.00f, 0.00f, 0.00f, 0.00f, 0.00f, 0.00f, 0.00f, 0.00f};

    private int viewWidth = 100;
    private int viewHeight = 100;

    public CornersWebView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The canvas is translated by the scroll position, so the clip rectangle starts at the
        // scroll offsets to cover the visible area.
        scrollX = getScrollX();
        scrollY = getScrollY();

        Path path = new Path();
        path.addRoundRect(new RectF(scrollX, scrollY, (scrollX + viewWidth), (scrollY + viewHeight)), cornerRadii, Path.Direction.CW);
        canvas.clipPath(path); // 根据路径裁剪画布
        super.onDraw(canvas);

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A zero measurement keeps the previous size, which is 100 × 100 before any non-zero
        // measure.
        if (getMeasuredWidth() != 0) {
            viewWidth = getMeasuredWidth();
        }
        if (getMeasuredHeight() != 0){
            viewHeight = getMeasuredHeight();
        }
    }

    /**
     * Sets every corner alike and requests no redraw; the new radius shows on the next draw.
     */
    public void setRadius(float radius) {
        cornerRadii[0] = radius;
        cornerRadii[1] = radius;
        cornerRadii[2] = radius;
        cornerRadii[3] = radius;
        cornerRadii[4] = radius;
        cornerRadii[5] = radius;
        cornerRadii[6] = radius;
        cornerRadii[7] = radius;
    }

    public CornersWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CornersWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
