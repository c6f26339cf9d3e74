/*
 * Image span that stretches a given Drawable behind its text run, covering the whole line box from
 * top to bottom across the text's measured width, and then draws the text over it.
 */
package com.telnotec.androidapp.customView;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 自定义图片ImageSpan
 */
public class DrawableSpan extends ImageSpan {
    private Drawable drawable;
    public DrawableSpan(Drawable drawable) {
        // The ImageSpan base receives an empty BitmapDrawable; the drawable that is actually
        // painted is kept in the field.
        super(new BitmapDrawable());
        this.drawable = drawable;
    }
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        if (fm != null) {
            // Copying the paint's font metrics into fm keeps the line height the same as for plain
            // text.
            paint.getFontMetricsInt(fm);
        }
        return Math.round(paint.measureText(text, start, end));
    }
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, @NonNull Paint paint) {
        int width = Math.round(paint.measureText(text,  start, end) + x);
        Rect rect = new Rect(Math.round(x), top,  width, bottom);
        drawable.setBounds(rect);
        drawable.draw(canvas);
        canvas.drawText(text, start, end, x, y, paint);
        // save and restore keep the translation from affecting anything drawn after this span.
        canvas.save();
        canvas.translate(x, y);
        super.draw(canvas, text, start,  end, 0, top, 0, bottom, paint);
        canvas.restore();
    }
}
