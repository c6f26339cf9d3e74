/*
 * Draws an annotation's bitmap centred on its point after mapping that point to screen space with
 * the view matrix. When there is no usable bitmap it falls back to the parent's render.
 */
package com.gensee.pdu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

public class CenteredBitmapLayer extends AnnoPointerEx{
    @Override
    protected void drawAtCorner(Canvas canvas, Matrix matrix, BitmapDrawable bitmapDrawable) {
        if (bitmapDrawable == null) {
            return;
        }
        Bitmap bitmap = bitmapDrawable.getBitmap();
        // A missing or zero-sized bitmap cannot be centred, so the parent's rendering is used
        // instead.
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            super.render(canvas, matrix);
            return;
        }
        float[] matrixArr = new float[9];
        matrix.getValues(matrixArr);
        // Only scale (indices 0 and 4) and translation (2 and 5) are applied. For example, x 10
        // with scale 2 and translate 5 maps to 25, and a 20-pixel-wide bitmap is then drawn from
        // 15.
        long wScreen = (long) (getPointX() * matrixArr[0] + matrixArr[2]);
        long hScreen = (long) (getPointY() * matrixArr[4] + matrixArr[5]);
        canvas.drawBitmap(bitmap, wScreen - bitmap.getWidth() / 2, hScreen - bitmap.getHeight() / 2, new Paint());
    }
}
