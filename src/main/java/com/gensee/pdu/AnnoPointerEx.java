/*
 * Draws a pointer mark from a bitmap instead of AnnoPointer's crosshair. Both drawables are
 * static, so setting one changes every instance. render centres the default drawable on the point
 * when pointerType is TYPE_DEFAULT, and otherwise puts the custom one's top-left corner on the
 * point. It falls back to the crosshair when the chosen drawable or its bitmap is null.
 */
package com.gensee.pdu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

public class AnnoPointerEx extends AnnoPointer {

	private byte pointerType;
	private static BitmapDrawable defaultDrawable;
	private static BitmapDrawable customDrawable;

	public static void setDefaultDrawable(BitmapDrawable defaultDrawable) {
		AnnoPointerEx.defaultDrawable = defaultDrawable;
	}

	public static void setCustomDrawable(BitmapDrawable customDrawable) {
		AnnoPointerEx.customDrawable = customDrawable;
	}

	public static BitmapDrawable getCustomDrawable() {
		return customDrawable;
	}

	public static BitmapDrawable getDefaultDrawable() {
		return defaultDrawable;
	}

	public static final short TYPE_DEFAULT = 0;
	public static final short TYPE_CUSTOM = 1;

	public AnnoPointerEx() {
		super();
		setType(9);
		// New instances use the custom drawable unless setPointerType changes the type.
		pointerType = TYPE_CUSTOM;
	}

	private void drawCentered(Canvas canvas, Matrix matrix, BitmapDrawable drawable) {
		if (drawable == null) {
			// super.render reaches AnnoPointer's drawing, not this class's render, so the fallback
			// cannot loop back here.
			super.render(canvas, matrix);
		} else {
			Bitmap bitmap = drawable.getBitmap();
			if (bitmap == null) {
				super.render(canvas, matrix);
			} else {
				float[] values = new float[9];
				matrix.getValues(values);

				long x = (long) (values[Matrix.MTRANS_X] + (getPointX() * values[Matrix.MSCALE_X]));
				long y = (long) (values[Matrix.MTRANS_Y] + (getPointY() * values[Matrix.MSCALE_Y]));

				// The halves use integer division, so a 31-pixel-wide bitmap is shifted 15 pixels
				// left.
				canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2, y - bitmap.getHeight() / 2,
						new Paint());
			}
		}
	}

	protected void drawAtCorner(Canvas canvas, Matrix matrix, BitmapDrawable drawable) {
		if (drawable == null) {
			super.render(canvas, matrix);
		} else {
			Bitmap bitmap = drawable.getBitmap();
			if (bitmap == null) {
				super.render(canvas, matrix);
			} else {
				float[] values = new float[9];
				matrix.getValues(values);

				long x = (long) (values[Matrix.MTRANS_X] + (getPointX() * values[Matrix.MSCALE_X]));
				long y = (long) (values[Matrix.MTRANS_Y] + (getPointY() * values[Matrix.MSCALE_Y]));

				canvas.drawBitmap(bitmap, x, y, new Paint());
			}
		}
	}

	public byte getPointerType() {
		return pointerType;
	}

	public void setPointerType(byte pointerType) {
		this.pointerType = pointerType;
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
		// Any type other than TYPE_DEFAULT, not only TYPE_CUSTOM, takes the corner placement.
		if (pointerType == TYPE_DEFAULT) {
			drawCentered(canvas, matrix, defaultDrawable);
		} else {
			drawAtCorner(canvas, matrix, customDrawable);
		}
	}

	@Override
	public String toString() {
		return "AnnoPointerEx [pointerType=" + pointerType + " " + super.toString() + "]";
	}

}
