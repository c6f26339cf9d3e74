/*
 * Adds zoom and pan to an ImageView by taking over its touches, switching it to matrix scaling,
 * and recomputing on layout changes. A base matrix fits the drawable centred in the padded view; a
 * second matrix holds the user's scale and offset. Every gesture edits the second matrix and calls
 * applyMatrix, which clamps the pan with checkBounds and gives base followed by user matrix to the
 * view. Scale is kept between 1 and maxScale; double tap toggles between 1 and 2, and a single tap
 * on the image reports its position as fractions of the image size.
 */
package com.telnotec.androidapp.customView.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * PhotoView 的手势处理：双指缩放、单指拖动、双击在 1 倍与 2 倍间切换、单击回调 OnPhotoTapListener。
 * 图片先按 fitCenter 放进视图（基础矩阵），用户的缩放与平移记在附加矩阵里，两者相乘后交给 ImageView。
 */
public class PhotoGestureController implements View.OnTouchListener, View.OnLayoutChangeListener {
    /**
     * Scale 1 means the fitCenter size; gestures never shrink below it.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float DEFAULT_MAX_SCALE = 3.0f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    /**
     * User scale and translation only; getScale reads the scale from this matrix alone.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Reused output and scratch matrix; getDisplayRect fills it too, and applyMatrix overwrites it
     * afterwards.
     */
    private final Matrix drawMatrix = new Matrix();
    private Drawable shownDrawable;
    /**
     * Scratch array for Matrix.getValues, avoiding an allocation per call.
     */
    private final float[] values = new float[9];
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private float maxScale = DEFAULT_MAX_SCALE;
    private OnPhotoTapListener photoTapListener;

    public PhotoGestureController(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float target = getScale() * factor;
                // Clamps the step so the result lands exactly on a limit, e.g. at scale 2.8 with
                // factor 1.2 the target 3.36 exceeds 3, so the factor becomes 3 / 2.8 ≈ 1.071.
                if (target < MIN_SCALE) {
                    factor = MIN_SCALE / getScale();
                } else if (target > maxScale) {
                    factor = maxScale / getScale();
                }
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning is ignored while two fingers are scaling, so the zoom focus does not
                // drift.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // Scroll distances are previous minus current position, so they are negated to
                // move the image with the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below 2 goes to 2, or to maxScale if that is smaller; at 2 or above goes back to
                // 1.
                float target = getScale() < 2.0f ? Math.min(2.0f, maxScale) : MIN_SCALE;
                setScale(target, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    // Fractions of the displayed image, e.g. a tap 150 px right of the left edge
                    // of a 600 px wide image gives x = 0.25.
                    float x = (e.getX() - rect.left) / rect.width();
                    float y = (e.getY() - rect.top) / rect.height();
                    photoTapListener.onPhotoTap(PhotoGestureController.this.imageView, x, y);
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public float getScale() {
        suppMatrix.getValues(values);
        // Length of the first column, which stays the scale factor even if the matrix were
        // rotated.
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    /**
     * 以 (focalX, focalY) 为中心缩放到 scale 倍（相对 fitCenter 的大小）。
     */
    public void setScale(float scale, float focalX, float focalY) {
        // Asking for more than maxScale raises the limit, so later pinches can reach that scale
        // too.
        if (scale > maxScale) {
            maxScale = scale;
        }
        float target = Math.max(MIN_SCALE, scale);
        // setScale replaces the whole user matrix, dropping the previous offset before checkBounds
        // centres or clamps again.
        suppMatrix.setScale(target, target, focalX, focalY);
        applyMatrix();
    }

    /** 图片或视图尺寸变化后重新计算 fitCenter 基础矩阵。 */
    public void update() {
        Drawable d = imageView.getDrawable();
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        // 换了图片才清掉用户的缩放与平移；只是布局变化时保留（调用方可能在首次布局前已 setScale）
        if (d != shownDrawable) {
            suppMatrix.reset();
            shownDrawable = d;
        }
        // With no drawable or no size the base stays identity; the matrix is still applied so the
        // view is not left with a stale one.
        if (d == null || viewWidth <= 0 || viewHeight <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            applyMatrix();
            return;
        }
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, viewWidth, viewHeight);
        // Fits the whole image inside the padded area keeping its aspect ratio, centred on the
        // spare axis.
        baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        applyMatrix();
    }

    private RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        // Image bounds in view coordinates after both matrices.
        drawMatrix.mapRect(rect);
        return rect;
    }

    /** 限制平移范围：图片比视图小时居中，比视图大时不露出边外空白。 */
    private void checkBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        int viewWidth = imageView.getWidth();
        int viewHeight = imageView.getHeight();
        float dx = 0;
        float dy = 0;
        // Per axis: a smaller image is centred, e.g. a 600 px tall image at top 100 in a 1000 px
        // view moves by 200 - 100 = 100. A larger image is pulled back so no gap shows, e.g. top
        // 50 moves by -50.
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        }
        // The correction goes into the user matrix, so later gestures start from the clamped
        // position.
        suppMatrix.postTranslate(dx, dy);
    }

    private void applyMatrix() {
        // Bounds are checked before composing, so the view never gets an unclamped matrix.
        checkBounds();
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without a drawable touches are not consumed, so the view and its parents handle them
        // normally.
        if (imageView.getDrawable() == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
            // Stops scrolling parents from taking the gesture as soon as a finger goes down.
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Both detectors see every event: the scale detector handles pinches, the gesture detector
        // handles pans and taps.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this listener.
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only real size or position changes recompute the base matrix, so user zoom survives
        // unchanged layout passes.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            update();
        }
    }

    public interface OnPhotoTapListener {
        /**
         * @param x 点击处在图片宽度上的比例（0~1）
         * @param y 点击处在图片高度上的比例（0~1）
         */
        void onPhotoTap(View view, float x, float y);
    }
}
