/*
 * An ImageView subclass that hands zoom, drag and tap handling to a PhotoGestureController built
 * at the end of the constructor chain. setScale, getScale and setOnPhotoTapListener only forward
 * to that controller, and every later drawable change asks it to update.
 */
package com.telnotec.androidapp.customView.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放、拖动的图片视图，手势由 PhotoGestureController 处理。
 */
public class PhotoView extends AppCompatImageView {
    /**
     * Stays null until the three-argument constructor finishes, so the forwarding methods need a
     * fully built view.
     */
    private PhotoGestureController controller;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        controller = new PhotoGestureController(this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // 父类构造函数里也会调用本方法，此时 controller 尚未创建
        if (controller != null) {
            // After the drawable has been set on the view, the controller is updated so it works
            // from the new image.
            controller.update();
        }
    }

    public void setScale(float scale, float focalX, float focalY) {
        controller.setScale(scale, focalX, focalY);
    }

    public float getScale() {
        return controller.getScale();
    }

    public void setOnPhotoTapListener(PhotoGestureController.OnPhotoTapListener listener) {
        controller.setOnPhotoTapListener(listener);
    }
}
