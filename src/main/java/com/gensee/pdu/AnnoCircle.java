/*
 * Represents an ellipse annotation of type 5 spanned by two corner points in annotation space.
 * Touch down pins both corners to one point, touch move drags right/bottom, and tracking redraws
 * the current oval. hitTest treats the outline as a ring 32 units wide on each side, and draw maps
 * the corners through the view matrix and strokes the oval.
 */
package com.gensee.pdu;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

public class AnnoCircle extends Anno {

    private int color;
    private byte lineSize;
    /**
     * These are corners, not a normalized rectangle: left/top is where the press began, so right
     * can be smaller than left and bottom smaller than top.
     */
    private float left;
    private float top;
    private float right;
    private float bottom;
    private Paint paint;

    public AnnoCircle() {
        setType(5);
    }

    @Override
    public void onTouchDown(float x, float y) {	
        right = left = x;
        bottom = top = y;
    }
    
    @Override
    public void drawTracking(Canvas canvas, Matrix matrix) {
    	draw(canvas, matrix);
    }
    
    @Override
    public void onTouchMove(float x, float y) {	
    	right = x;
    	bottom = y;
    }

    @Override
    public void onTouchUp(float x, float y) {

    }
    
    @Override
    public void update(Anno anno) {
    	
    }

    public float getBottom() {
        return bottom;
    }

    public int getColor() {
        return color;
    }

    public float getLeft() {
        return left;
    }

    public byte getLineSize() {
        return lineSize;
    }

    public float getRight() {
        return right;
    }

    public float getTop() {
        return top;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    public void setColor2(int color) {
        this.color = color;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public void setTop(float top) {
        this.top = top;
    }

    @Override
    public boolean hitTest(float x, float y) {
        // Works on local copies ordered so that left ≤ right and top ≤ bottom, which leaves the
        // stored corners untouched.
        float left = this.left;
        float top = this.top;
        float right = this.right;
        float bottom = this.bottom;
        if (left > right) {
            left = this.right;
            right = this.left;
        }
        if (top > bottom) {
            top = this.bottom;
            bottom = this.top;
        }

        // Tolerance in annotation units; a point farther than this outside the bounding box misses
        // at once.
        float width = 32;

        if (x < (left - width) || x > (right + width) || y < (top - width) || y > (bottom + width)) {
            return false;
        }

        // 圆心
        float ax = (left + right) / 2;
        float ay = (top + bottom) / 2;

        // 半径
        float ar = (right - left) / 2;
        float br = (bottom - top) / 2;

        // A semi-axis no wider than the tolerance leaves no inner hole, so any point inside the
        // widened box hits.
        if (ar <= width || br <= width) {
            return true;
        }

        // 内圆
        float tx = (x - ax) / (ar - width);
        float ty = (y - ay) / (br - width);
        if ((tx * tx + ty * ty) > 1) {
            // 外圆
            tx = (x - ax) / (ar + width);
            ty = (y - ay) / (br + width);
            if ((tx * tx + ty * ty) < 1) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int setColor(int color) {
        // drawColor gets the raw value, while color keeps whatever super.setColor returns.
        drawColor = color;
        return this.color = super.setColor(color);
    }

    @Override
    public void setLineSize(byte lineSize) {
        this.lineSize = lineSize;
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix) {
        if (canvas == null || matrix == null) {
            return;
        }

        // The paint is built on the first draw only; a color or line size changed afterwards does
        // not reach it.
        if (null == paint) {
            if (drawColor == -1) {
                drawColor = convertColor(color);
            }
            paint = new Paint();
            paint.setColor(drawColor);
            paint.setStrokeWidth(getLineSize());
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        // Only the scale and translation entries are used, so rotation or skew in the matrix is
        // ignored. For example, scale 2 and translation 10 map left 5 to 20. A negative scale can
        // swap the edges, hence the reordering.
        float[] values = new float[9];
        matrix.getValues(values);

        float left = left(values);
        float right = right(values);
        if (left > right) {
            float tmp = left;
            left = right;
            right = tmp;
        }

        float top = top(values);
        float bottom = bottom(values);
        if (top > bottom) {
            float tmp = top;
            top = bottom;
            bottom = tmp;
        }
        
        RectF r = new RectF(left, top, right, bottom);
        canvas.drawOval(r, paint);
    }

    private float left(float[] values) {
        return values[Matrix.MTRANS_X] + left * values[Matrix.MSCALE_X];
    }

    private float top(float values[]) {
        return values[Matrix.MTRANS_Y] + top * values[Matrix.MSCALE_Y];
    }

    private float right(float values[]) {
        return values[Matrix.MTRANS_X] + right * values[Matrix.MSCALE_X];
    }

    private float bottom(float values[]) {
        return values[Matrix.MTRANS_Y] + bottom * values[Matrix.MSCALE_Y];
    }

    @Override
    public String toString() {
        return "AnnoCircle [id=" + id + ", filehandle=" + fileHandle + ", blockhandle=" + blockHandle + ", owner=" + owner + ", color="
                + color + ", linesize=" + lineSize + ", left=" + left + ", top=" + top + ", right=" + right + ", bottom="
                + bottom + super.toString() + "]";
    }
}
