/*
 * Represents a straight-line annotation of type 7 from (left, top) to (right, bottom), kept both
 * as coordinates and as a Path in annotation space. A press sets the start, each move sets the end
 * and rebuilds the path, and release widens a zero extent. draw strokes a matrix-transformed copy
 * of the path with a cached paint. hitTest accepts points within 32 units of the line inside its
 * widened bounding box.
 */
package com.gensee.pdu;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class AnnoLine extends Anno {

	protected int color;
	protected byte lineSize;
	protected float left;
	protected float top;
	protected float right;
	protected float bottom;
	private Paint paint;
	private Path path;

	public AnnoLine() {
		setType(7);
	}

	@Override
	public void onTouchDown(float x, float y) {
		right = left = x;
		bottom = top = y;
		getOrCreatePath();
	}

	@Override
	public void drawTracking(Canvas canvas, Matrix matrix) {
		draw(canvas, matrix);
	}

	@Override
	public void onTouchMove(float x, float y) {
		right = x;
		bottom = y;
		
		Path path = getOrCreatePath();
		path.reset();
		path.moveTo(left, top);
		path.lineTo(right, bottom);
	}

	@Override
	public void onTouchUp(float x, float y) {
		// Releasing without moving would leave a zero extent, so each one is widened by half a
		// unit. For example, a tap at (10,10) ends at (10.5,10.5) and the path is rebuilt. The
		// release coordinates themselves are not used.
		if (right == left) {
			right += 0.5f;
		}
		
		if (top == bottom) {
			bottom += 0.5f;
		}
		
		onTouchMove(right, bottom);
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
	
	/**
	 * Built once from the color and line size current at first use; later calls return the same
	 * paint.
	 */
	protected Paint getOrCreatePaint() {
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
		
		return paint;
	}
	
	/**
	 * Creates a path only when none exists; an existing path, or one set through setPath, is
	 * returned as is.
	 */
	protected Path getOrCreatePath() {
		if (null == path) {
			path = new Path();
			path.moveTo(left, top);
			path.lineTo(right, bottom);
		}
		
		return path;
	}

	public float getTop() {
		return top;
	}

	public void setBottom(float bottom) {
		this.bottom = bottom;
	}

	public void setColor3(int color) {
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
		float left = this.left;
		float top = this.top;
		float right = this.right;
		float bottom = this.bottom;

		float x0;
		float y0;
		float x1;
		float y1;

		if( left > right ){
			x0=right;
			x1=left;
		}else{
			x0=left;
			x1=right;
		}
		
		if( top > bottom ){
			y0=bottom;
			y1=top;
		}else{
			y0=top;
			y1=bottom;
		}
		
		float width = 32;

		if (x < (x0 - width) || x > (x1 + width) || y < (y0 - width) || y > (y1 + width)) {
			return false;
		}

		// A vertical or horizontal line hits within the tolerance of its coordinate.
		if (left == right) {
			return Math.abs(x - left) <= width;
		}
		
		if (top == bottom) {
			return Math.abs(y - top) <= width;
		}

		// 点到直线的距离
		float ySlope = (bottom - top) / (right - left);
		float yIntercept = top - left * ySlope;
		float n = ySlope * x + yIntercept - y;
		float d = (float) Math.sqrt(n * n / (ySlope * ySlope + 1));

		return d <= width;
	}

	@Override
	public int setColor(int color) {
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
		
		getOrCreatePaint();
		getOrCreatePath();
		// Transforms a copy, so the stored path stays in annotation space for later moves and
		// draws.
		Path path = new Path(this.path);
		path.transform(matrix);
		canvas.drawPath(path, paint);
	}

	@Override
	public void setPath(Path path) {
		this.path = path;
	}

	@Override
	public String toString() {
		return "AnnoLine [color=" + color + ", linesize=" + lineSize + ", left=" + left + ", top=" + top + ", right="
				+ right + ", bottom=" + bottom + "," + super.toString() + "]";
	}
}
