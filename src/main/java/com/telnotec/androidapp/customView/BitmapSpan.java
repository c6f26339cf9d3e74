/*
 * Draws a run of text over a bitmap stretched to the text's width, tinting the text and shrinking
 * it by a scale factor. The span reserves the text width measured with the unscaled paint.
 */
package com.telnotec.androidapp.customView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class BitmapSpan extends ReplacementSpan {

    private final Bitmap bitmap;

    private final int color;

    private final float textScale;

    public BitmapSpan(Bitmap bitmap, @ColorInt int textColor, float textScale) {
        this.bitmap = bitmap;
        this.color = textColor;
        this.textScale = textScale;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        paint.setColor(color);
        paint.setTextSize(paint.getTextSize() * textScale);
        // Vertical inset that makes the bitmap shrink with the text. For example, a 40 px line box
        // with textScale 0.75 gives 40 × 0.25 / 2 = 5, so the bitmap spans top+5 to bottom−5.
        float padding = (bottom - top) * (1f - textScale) / 2;
        Rect rect = new Rect(Math.round(x), (int) (top + padding),
                Math.round(paint.measureText(text, start, end) + x), (int) (bottom - padding));
        // The bitmap is drawn first so that the text lands on top of it.
        canvas.drawBitmap(bitmap, null, rect, paint);
        canvas.drawText(text, start, end, x, y, paint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end));
    }
}
