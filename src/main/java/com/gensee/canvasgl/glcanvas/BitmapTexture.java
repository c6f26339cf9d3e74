/*
 * Wraps a Bitmap as an uploadable texture. getBitmapInternal hands the stored bitmap to
 * UploadableTexture, and updateBitmap leaves it unchanged.
 */
package com.gensee.canvasgl.glcanvas;

import android.graphics.Bitmap;

public class BitmapTexture extends UploadableTexture {
    protected Bitmap bitmap;

    public BitmapTexture(Bitmap bitmap, boolean hasBorder) {
        super(hasBorder);
        this.bitmap = bitmap;
    }

    public BitmapTexture(Bitmap bitmap) {
        this(bitmap, false);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    protected void updateBitmap(Bitmap bitmap) {

    }

    @Override
    protected Bitmap getBitmapInternal() {
        return bitmap;
    }
}
