/*
 * Places a bitmap from a file on the document as a movable, resizable rectangle annotation. Its
 * bounds live in the document coordinates inherited from AnnoRect. dragTo and scaleFromPoint move
 * or resize them within the area given by setBounds, and each then rebuilds the outline path.
 * render stretches the bitmap over the mapped bounds and, when selected, strokes a dashed outline
 * through AnnoRect.
 */
package com.gensee.pdu;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class AnnoPicture extends AnnoRect {
	private String imagePath;
	private String imageName;
	private Bitmap bitmap;
	private float maxWidth;
	private float maxHeight;
	private static final String TAG = "AnnoPicture";

	public AnnoPicture(String imageName, String imagePath) {
		this();
		// The image starts at the document origin at its natural pixel size. If decoding fails,
		// the bounds collapse to zero and render retries the decode through loadBitmap on each
		// call.
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
		float bottom = bitmap == null ? 0.0f : bitmap.getHeight() + 0.0f;
		float right = bitmap == null ? 0.0f : bitmap.getWidth() + 0.0f;
		float left = 0.0f;
		float top = 0.0f;

		setLeft(left);
		setTop(top);
		setRight(right);
		setBottom(bottom);

		setImageName(imageName);
		setBitmap(bitmap);
		setImagePath(imagePath);
	}

	private Bitmap loadBitmap() {
		if (bitmap != null) {
			return bitmap;
		}
		if (imagePath != null) {
			bitmap = BitmapFactory.decodeFile(imagePath);
		}
		return bitmap;

	}

	public AnnoPicture() {
		super();
		setType(24);
		setPaintColor(Color.RED);
		setLineSize((byte) 2);
	}

	// 对齐实际的坐标
	private void updateRect() {
		// The outline is inset by the line size on every side so the stroke stays over the image;
		// with size 2 and bounds (0,0,100,50) the path is (2,2,98,48).
		Path path = getPath();
		path.reset();
		path.addRect(getLeft()+getLineSize(), getTop()+getLineSize(), getRight()-getLineSize(), getBottom()-getLineSize(), Path.Direction.CW);
	}

	@Override
	public void setStart(float x, float y) {
		// Unlike AnnoRect.setStart, the bounds are kept, so a touch starts a move from this point
		// rather than a new rectangle.
		startX = x;
		anchorX = x;
		startY = y;
		anchorY = y;
	}

	@Override
	public void draw(Canvas canvas, Matrix matrix) {
		render(canvas, matrix);
	}

	@Override
	public void dragTo(float offsetX, float offsetY) {
		// Offsets are measured from the previous touch point, which is stored at the end, so each
		// call moves the picture by the step since the last call.
		float xforword = offsetX - startX;
		float yforword = offsetY - startY;

		float left = getLeft() + xforword;
		float right = getRight() + xforword;
		float top = getTop() + yforword;
		float bottom = getBottom() + yforword;

		if (left<=0){
			left = 0;
			right = getRight()-getLeft();
		}else if (right > maxWidth){
			right = maxWidth;
			left = getLeft()+(maxWidth - getRight());
		}
		if (top<0){
			top = 0;
			bottom = getBottom()-getTop();
		}else if (bottom>maxHeight){
			bottom = maxHeight;
			top = getTop()+(maxHeight-getBottom());
		}

		setLeft(left);
		setRight(right);
		setTop(top);
		setBottom(bottom);

		// 记录当前坐标
		startX = offsetX;
		startY = offsetY;
		// 更新path
		updateRect();
	}

	public String getImagePath() {
		return imagePath;
	}

	public String getImageName() {
		return imageName;
	}

	float mapX(float[] values, float x) {
		return values[Matrix.MTRANS_X] + (x * values[Matrix.MSCALE_X]);
	}

	float mapY(float[] values, float y) {
		return values[Matrix.MTRANS_Y] + (y * values[Matrix.MSCALE_Y]);
	}

	public void scaleFromPoint(float scale, float centerX, float centerY){
		float left = getLeft();
		float right = getRight();
		float top = getTop();
		float bottom= getBottom();

		float leftSpan = centerX - left;
		float scaledLeft = centerX - leftSpan*scale;
		float rightSpan = right - centerX;
		float scaledRight = centerX + rightSpan*scale;
		float topSpan = centerY - top;
		float scaledTop = centerY - topSpan*scale;
		float bottomSpan = bottom - centerY;
		float scaledBottom = centerY + bottomSpan*scale;

		// limit the scale so the picture stays inside the bounds
		float scaleX = centerX/leftSpan;
		float rightLimit = (maxWidth - centerX) / rightSpan;
		if (scaledLeft <=0 && scaledRight>=maxWidth){
			scaleX = Math.min(scaleX, rightLimit);
		}else if (!(scaledLeft<=0)){
			if (scaledRight>=maxWidth){
				scaleX = rightLimit;
			}else{
				scaleX = scale;
			}
		}

		float scaleY = centerY/topSpan;
		float bottomLimit = (maxHeight - centerY) / bottomSpan;
		if (scaledTop <=0 && scaledBottom>=maxHeight){
			scaleY = Math.min(scaleY, bottomLimit);
		}else if (!(scaledTop<=0)){
			if (scaledBottom>=maxHeight){
				scaleY = (maxHeight - centerY) / bottomSpan;
			}else{
				scaleY = scale;
			}
		}
		// The smaller axis factor is used on both axes so the picture keeps its aspect ratio.
		float finalScale = Math.min(scaleX, scaleY);
		setLeft(centerX - leftSpan*finalScale);
		setRight(centerX + rightSpan*finalScale);
		setTop(centerY - topSpan*finalScale);
		setBottom(centerY + bottomSpan*finalScale);
		updateRect();


	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setBounds(float maxWidth, float maxHeight) {
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public void copyFrom(Anno anno) {
		// Only the bounds are copied from another picture; the image, name and path stay as they
		// are, and other annotation types are ignored.
		if (anno instanceof AnnoPicture) {
			AnnoPicture a = (AnnoPicture) anno;
			this.setLeft(a.getLeft());
			this.setRight( a.getRight());
			this.setTop( a.getTop());
			this.setBottom( a.getBottom());

			updateRect();
		}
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

		Bitmap bitmap = loadBitmap();
		if (bitmap == null) {
			return;
		}
		float[] values = new float[9];
		matrix.getValues(values);

		// A null source rectangle draws the whole bitmap, stretched into the bounds as mapped by
		// scale and translation only.
		canvas.drawBitmap(
				bitmap,
				null,
				new RectF(mapX(values, getLeft()), mapY(values, getTop()), mapX(
						values, getRight()), mapY(values, getBottom())),
				new Paint());
		if (selected) {
			DashPathEffect dashPathEffect = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 1);
			getPaint().setPathEffect(dashPathEffect);
			super.render(canvas, matrix);
		}
	}

	@Override
	public boolean contains(float x, float y) {
		if (x <=getRight() && x>= getLeft() && y>=getTop() && y<=getBottom()){
			return true;
		}
		return false ;
	}

}
