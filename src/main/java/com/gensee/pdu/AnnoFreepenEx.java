/*
 * Extends the freehand pen with a step type that says how a received or saved step changes the
 * stroke. Reset replaces the points, append and draw add to them, and end adds them and finishes
 * the stroke. restoreStep applies such a step and lastPoint remembers the newest point.
 * drawAnimated draws the stroke, then draws the shared pen bitmap at that point while the stroke
 * is still in progress.
 */
package com.gensee.pdu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

/**
 * 自由笔类
 */
public class AnnoFreepenEx extends AnnoFreepen {

	public static final int STEP_RESET = 0;
	public static final int STEP_APPEND = 1;
	public static final int STEP_DRAW = 2;
	public static final int STEP_END = 3;

	/**
	 * Shared by all instances; drawAnimated skips the pen image while this is null or its bitmap
	 * is recycled.
	 */
	private static BitmapDrawable penBitmap = null;
	private int stepType;
	/**
	 * The newest point added; null hides the pen image.
	 */
	private AnnoFPoint lastPoint;

	public AnnoFreepenEx() {
		setType(16);
	}

	/**
	 * 复制自由笔信息
	 */
	static public AnnoFreepenEx copyState(AnnoFreepenEx orig) {
		// Copies identity, style and timestamp but not the points or the step type, so stepType
		// stays at its default 0, STEP_RESET.
		AnnoFreepenEx ret = new AnnoFreepenEx();

		ret.setTimestamp(orig.getTimestamp());
		ret.setLineSize((byte) orig.getPenSize());
		ret.setPenColor(orig.getPenColor());
		ret.setFileHandle(orig.getFileHandle());
		ret.setBlockHandle(orig.getBlockHandle());
		ret.setId(orig.getId());
		ret.setOwner(orig.getOwner());

		return ret;
	}

	/**
	 * 绘图工具
	 * @return 返回笔刷
	 */
	public static BitmapDrawable getPenBitmap() {
		return penBitmap;
	}

	/**
	 * 绘图工具
	 * @param penBitmap 笔刷
	 */
	public static void setPenBitmap(BitmapDrawable penBitmap) {
		AnnoFreepenEx.penBitmap = penBitmap;
	}

	@Override
	public void onTouchUp(float x, float y) {
		super.onTouchUp(x, y);
		setStepType(STEP_END);
	}

	@Override
	protected boolean isEnded() {
		return STEP_END == getStepType();
	}

	@Override
	protected void appendPoints(AnnoFPoint[] fPoints) {
		// A null or empty array leaves both the points and lastPoint unchanged.
		if (null != fPoints && fPoints.length > 0) {
			super.appendPoints(fPoints);
			lastPoint = fPoints[fPoints.length - 1];
		}
	}

	/**
	 * 恢复指定动作节点
	 * 
	 * @param savedStep
	 *            恢复数据
	 * 
	 * @return true 恢复成功
	 */
	public boolean restoreStep(AnnoFreepenEx savedStep) {
		if (null == savedStep) {
			return false;
		}

		// An unknown step type is still stored and reported as success, but it changes no points.
		int type = savedStep.getStepType();
		setStepType(type);
		AnnoFPoint[] pois = savedStep.getPoints();

		if (STEP_DRAW == type) {
			addPoints(pois);
			lastPoint = null == pois || 0 >= pois.length ? null
					: pois[pois.length - 1];
		} else if (STEP_END == type) {
			addPoints(pois);
			lastPoint = null;
		} else if (STEP_APPEND == type) {
			addPoints(pois);
			lastPoint = null == pois || 0 >= pois.length ? null
					: pois[pois.length - 1];
		} else if (STEP_RESET == type) {
			// Reset clears first, so the saved points replace the stroke instead of extending it.
			clearPoints();
			addPoints(pois);
			lastPoint = null;
		}

		return true;
	}

	public int getStepType() {
		return stepType;
	}

	public void setStepType(int stepType) {
		this.stepType = stepType;
	}

	@Override
	public void draw(Canvas canvas, Matrix matrix) {
		super.draw(canvas, matrix);
	}

	/**
	 * 绘制自由笔,绘制自由笔动画
	 */
	@Override
	public void drawAnimated(Canvas canvas, Matrix matrix) {
		draw(canvas, matrix);

		AnnoFPoint lastPoint = this.lastPoint;
		BitmapDrawable bitmapDrawable = penBitmap;
		// The pen image shows only while a stroke is in progress: not after a reset or end, and
		// only once a last point exists.
		if (STEP_RESET == getStepType() || STEP_END == getStepType()
				|| null == bitmapDrawable || null == lastPoint) {
			return;
		}

		Bitmap bitmap = bitmapDrawable.getBitmap();
		if (null == bitmap || bitmap.isRecycled()) {
			return;
		}

		float[] values = new float[9];
		matrix.getValues(values);

		// Maps the last point with translation and scale only; for example, scale 2 and
		// translation 10 put x = 5 at 20. The bitmap's top-left corner sits there, and the long
		// cast drops fractions.
		float left = values[Matrix.MTRANS_X];
		float top = values[Matrix.MTRANS_Y];

		top += lastPoint.y * values[Matrix.MSCALE_Y];
		left += lastPoint.x * values[Matrix.MSCALE_X];

		canvas.drawBitmap(bitmap, (long) (left), (long) (top), new Paint());
	}

	@Override
	public String toString() {
		return "AnnoFreepenEx [stepType=" + stepType + ", " + super.toString()
				+ "]";
	}

}
