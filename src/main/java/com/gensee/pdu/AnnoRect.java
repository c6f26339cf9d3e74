/*
 * Stores a rectangle annotation as four document-space edges plus a cached Path and Paint. A
 * drawing gesture calls setStart to collapse the rectangle to the touch point, then dragTo to move
 * the bottom-right corner and rebuild the path. finishDrag widens a zero-size result. render and
 * draw copy the path into screen space with the view matrix, so the stored path stays in document
 * coordinates.
 */
package com.gensee.pdu;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * 标注矩形对象，文档上的标注矩形与画面上的矩形标注对应
 * 
 */
public class AnnoRect extends Anno {
	// 画笔颜色值
	private int color;
	// 线宽
	private byte lineSize;

	// path在文档坐标系上的位置，(0,0)左上角,对齐后的坐标
	private float left;
	private float top;
	private float right;
	private float bottom;

	private Paint paint;
	private Path path;

	public AnnoRect() {
		super();
		setType(6);
	}

	private void drawShape(Canvas canvas, Matrix matrix) {
		Path transformedPath = new Path(getPath());
		transformedPath.transform(matrix);
		canvas.drawPath(transformedPath, getPaint());
	}

	@Override
	public void setStart(float x, float y) {
		right = left = x;
		bottom = top = y;
		// The path is built only if none exists yet; an existing path is left unchanged until
		// dragTo resets it.
		getPath();
	}

	@Override
	public void draw(Canvas canvas, Matrix matrix) {
		drawShape(canvas, matrix);
	}

	@Override
	public void dragTo(float offsetX, float offsetY) {
		right = offsetX;
		bottom = offsetY;
		Path p = getPath();
		p.reset();
		p.addRect(left, top, right, bottom, Path.Direction.CW);
	}

	@Override
	public void finishDrag(float x, float y) {
		// on same point
		if (right == left) {
			right += 0.5f;
		}
		if (top == bottom) {
			bottom += 0.5f;
		}
		dragTo(right, bottom);
	}

	public float getBottom() {
		return bottom;
	}

	public long getColor() {
		return color;
	}

	public float getLeft() {
		return left;
	}

	public short getLineSize() {
		return lineSize;
	}

	public Paint getPaint() {
		// The Paint is created once; later setColor, setLineSize or setPaintColor calls do not
		// change an existing Paint.
		if (paint == null) {
			if (paintColor == -1) {
				paintColor = resolveColor(color);
			}
			paint = new Paint();

			paint.setColor(paintColor);
			paint.setStrokeWidth(lineSize);

			paint.setAntiAlias(true);
			paint.setDither(true); // 防抖动
			paint.setStyle(Paint.Style.STROKE); // 画笔头类型
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeCap(Paint.Cap.ROUND);
		}
		return paint;
	}

	public Path getPath() {
		if (path == null) {
			path = new Path();
			path.addRect(left, top, right, bottom, Path.Direction.CW);
		}
		return path;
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

	public void setColor(int color) {
		this.color = color;
	}

	public void setLeft(float left) {
		this.left = left;
	}

	@Override
	public void setLineSize(byte lineSize) {
		this.lineSize = lineSize;
	}

	public void setRight(float right) {
		this.right = right;
	}

	public void setTop(float top) {
		this.top = top;
	}

	@Override
	public boolean contains(float x, float y) {
		float l = left;
		float t = top;
		float r = right;
		float b = bottom;

		// Edges are swapped into order because dragging up or left leaves right below left or
		// bottom above top.
		if (l > r) {
			l = right;
			r = left;
		}

		if (t > b) {
			t = bottom;
			b = top;
		}

		boolean br = false;

		// Only a 32-unit band around the edges counts. For (0,0)-(200,100), (20,50) hits the left
		// edge and (100,50) in the middle misses. (10,-10) also misses, because the
		// horizontal-edge test runs only when x is not near a vertical edge.
		if (x >= (l - 32.0F) && x <= (l + 32.0F)
				|| x >= (r - 32.0F) && x <= (r + 32.0F)) {
			br = y >= t && y <= b;// 垂直线上
		} else if (y >= (t - 32.0F) && y <= (t + 32.0F)
				|| y >= (b - 32.0F) && y <= (b + 32.0F)) {
			br = x >= l && x <= r;// 水平线上
		}
		return br;
	}

	/**
	 *
	 * @param canvas
	 *            画布
	 * @param matrix
	 *            图像变换矩阵
	 */
	@Override
	public void render(Canvas canvas, Matrix matrix) {
		drawShape(canvas, matrix);
	}

	@Override
	public int setPaintColor(int paintColor) {
		this.paintColor = paintColor;
		color = super.setPaintColor(paintColor);
		return color;
	}

	@Override
	public void setPath(Path path) {
		this.path = path;
	}

	@Override
	public String toString() {
		return "AnnoRect [color=" + color + ", linesize=" + lineSize + ", left=" + left + ", top="
				+ top + ", right=" + right + ", bottom=" + bottom + ", mPaint=" + paint + ", mPath="
				+ path + "," + super.toString() + "]";
	}

}
