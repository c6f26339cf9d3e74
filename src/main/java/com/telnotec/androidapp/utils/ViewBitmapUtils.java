/*
 * Draws an already laid-out view into a bitmap of its current width and height, returning null
 * when either is zero or less.
 */
package com.telnotec.androidapp.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 把已布局的 View 画成 Bitmap。
 */
public class ViewBitmapUtils {

    public static Bitmap loadBitmapFromView(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        // A view not yet laid out reports 0 here, and Bitmap.createBitmap throws
        // IllegalArgumentException for a zero size.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
