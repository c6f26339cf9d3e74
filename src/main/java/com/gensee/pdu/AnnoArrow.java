/*
 * Draws a line annotation in one of three styles chosen by lineType: solid (handed to AnnoLine),
 * dashed, or with a filled arrowhead at its end. AnnoFactory sets lineType from its mode argument
 * when it builds type 8 or 21. For the arrow style, render maps the stored end points to screen
 * pixels. drawArrow then strokes the shaft and uses rotateAndScale to find the two back corners of
 * the head.
 */
package com.gensee.pdu;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class AnnoArrow extends AnnoLine {

	/**
	 * Holds TYPE_LINE, TYPE_DASH or TYPE_ARROW; the short constants are compile-time values that
	 * fit the byte, so the switch in render can compare them directly.
	 */
	private byte lineType = 0;
	public static final short TYPE_LINE = 0;
	public static final short TYPE_DASH = 1;
	public static final short TYPE_ARROW = 2;

	public AnnoArrow() {
		super();
		setType(8);
	}


	public void drawArrow(Canvas canvas, int startX, int startY, int endX, int endY) {

		double lineSpace = 3.5;

		// Head size grows with line width. For line size 2, arrowLen is 8 and lineSpace is 5.5, so
		// each wing is about 9.71 long at about 0.60 rad (34.5 degrees) either side of the shaft.
		double arrowLen = 6 + getLineSize();
		lineSpace = lineSpace + getLineSize();
		double hypotenuse = Math
				.sqrt(lineSpace * lineSpace + arrowLen * arrowLen);
		double angle = java.lang.Math.atan(lineSpace / arrowLen);

		int X2 = endX - startX;
		int Y2 = endY - startY;

		Paint paint = getOrCreatePaint();
		paint.setStyle(Paint.Style.STROKE);

		// Each wing point comes from rotating the shaft vector by plus and minus the angle,
		// scaling it to the wing length and subtracting it from the tip, which puts both corners
		// behind the end point.
		double[] point1 = rotateAndScale(X2, Y2, angle, true, hypotenuse);
		double[] point2 = rotateAndScale(X2, Y2, -angle, true, hypotenuse);
		float xLoc1 = endX - (float) point1[0];
		float yLoc1 = endY - (float) point1[1];
		float xLoc2 = endX - (float) point2[0];
		float yLoc2 = endY - (float) point2[1];

		canvas.drawLine(startX, startY, endX, endY, paint);

		Path arrow = new Path();
		arrow.moveTo(endX, endY);
		arrow.lineTo(xLoc1, yLoc1);
		arrow.lineTo(xLoc2, yLoc2);
		arrow.close();

		// The same Paint strokes the shaft and then fills the triangle, so its style is switched
		// between the two draws.
		paint.setStyle(Paint.Style.FILL);
		canvas.drawPath(arrow, paint);
	}

	public short getLineType() {
		return lineType;
	}

	public double[] rotateAndScale(int x, int y, double angle, boolean norm,
			double zoom) {
		double[] ret = new double[2];

		double tempx, tempy;
		tempx = Math.cos(angle) * x - Math.sin(angle) * y;
		tempy = Math.sin(angle) * x + Math.cos(angle) * y;

		// without normalization the result stays (0, 0)
		if (norm == true) {
			double norm_d;
			// Normalising makes the result length equal zoom whatever the input length; a zero
			// vector divides by zero here and gives NaN components.
			norm_d = Math.sqrt((tempx * tempx + tempy * tempy));
			tempx = tempx / norm_d * zoom;
			tempy = tempy / norm_d * zoom;

			ret[0] = tempx;
			ret[1] = tempy;
		}
		return ret;
	}

	public void setLineType(byte lineType) {
		this.lineType = lineType;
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
		switch (lineType) {
		case TYPE_LINE:
		default:
			super.render(canvas, matrix);
			break;
		case TYPE_DASH:
			Paint dashPaint = getOrCreatePaint();
			// Dash and gap are both 5 plus the line size, so thicker lines get longer dashes.
			int linesz = 5 + getLineSize();
			dashPaint.setPathEffect(new DashPathEffect(new float[] { linesz, linesz, linesz,
					linesz }, 1));
			Path transformedPath = new Path(getOrCreatePath());
			transformedPath.transform(matrix);
			canvas.drawPath(transformedPath, dashPaint);
			break;
		case TYPE_ARROW:
			float[] values = new float[9];
			matrix.getValues(values);
			// Only scale and translation are applied, and rotation or skew in the matrix is
			// ignored. The arrow runs from (left, top) to (right, bottom), truncated to whole
			// pixels.
			float startX = (values[Matrix.MTRANS_X] + (getLeft() * values[Matrix.MSCALE_X]));
			float startY = (values[Matrix.MTRANS_Y] + (getTop() * values[Matrix.MSCALE_Y]));
			float endX = (values[Matrix.MTRANS_X] + (getRight() * values[Matrix.MSCALE_X]));
			float endY = (values[Matrix.MTRANS_Y] + (getBottom() * values[Matrix.MSCALE_Y]));
			drawArrow(canvas, (int) startX, (int) startY, (int) endX, (int) endY);
			break;
		}
	}

	@Override
	public String toString() {
		return "AnnoLineEx [lineType=" + lineType + super.toString() + "]";
	}
}
