/*
 * Shows a pointer mark at one document point, drawn as a blue ring with a crosshair and a red
 * centre dot, and hit-tested by its distance from that point.
 */
package com.gensee.pdu;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

public class AnnoPointer extends Anno {

	private static final int RADIUS = 15;

	public AnnoPointer() {
		super();
		setType(1);
	}

	protected float pointX;
	protected float pointY;

	public float getPointX() {
		return pointX;
	}

	public float getPointY() {
		return pointY;
	}

	public void setPointX(float pointX) {
		this.pointX = pointX;
	}

	public void setPointY(float pointY) {
		this.pointY = pointY;
	}

	@Override
	public boolean contains(float x, float y) {
		float dx = pointX;
		float dy = pointY;
		// Inclusive squared-distance test in document units: with the point at (100,100),
		// (109,112) gives 81+144 = 225 and counts as a hit.
		return ((x - dx) * (x - dx) + (y - dy) * (y - dy) <= (RADIUS * RADIUS));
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
		float[] values = new float[9];
		matrix.getValues(values);

		float[] scaleAndTranslate = values;
		long x = (long) (scaleAndTranslate[Matrix.MTRANS_X] + (pointX * scaleAndTranslate[Matrix.MSCALE_X]));
		long y = (long) (scaleAndTranslate[Matrix.MTRANS_Y] + (pointY * scaleAndTranslate[Matrix.MSCALE_Y]));

		int RADIUS = AnnoPointer.RADIUS;
		// The drawn mark is shifted RADIUS screen pixels right and down from the mapped point
		// whatever the zoom, while contains stays centred on the point itself.
		x += RADIUS;
		y += RADIUS;
		Paint paint = new Paint();

		paint.setDither(true); // 防抖动
		paint.setAntiAlias(true); // 防抖动失真

		paint.setColor(Color.BLUE); // 画笔颜色
		paint.setStyle(Paint.Style.STROKE); // 画笔头类型
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(4); // 画笔宽度

		canvas.drawCircle(x, y, RADIUS, paint);

		// The arms reach 20 pixels from the centre, 5 beyond the ring.
		int wing = 20;
		canvas.drawLine(x - wing, y, x + wing, y, paint);
		canvas.drawLine(x, y - wing, x, y + wing, paint);

		paint.setColor(Color.RED); // 画笔颜色
		paint.setStyle(Paint.Style.FILL); // 画笔头类型

		canvas.drawCircle(x, y, 7, paint);

	}

	@Override
	public void drawSelected(Canvas canvas, Matrix matrix) {
		// There is no separate highlight, so a selected pointer looks the same as an unselected
		// one.
		render(canvas, matrix);
	}

	@Override
	public String toString() {
		return "AnnoPointer [id=" + id + ", filehandle=" + fileHandle + ", blockhandle="
				+ blockHandle + ", owner=" + owner + ", x=" + pointX + ", y=" + pointY
				+ super.toString() + "]";
	}
}
