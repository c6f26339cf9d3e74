/*
 * Draws a horizontal progress bar with its percentage text riding at the end of the filled part.
 * setProgress clamps the value to 0..100 and invalidates; onMeasure sizes the height to the taller
 * of bar and text; onDraw shares the width left after the text and two gaps between the filled and
 * grey parts, so when the view is wide enough the two parts add up to that same width at every
 * progress.
 */
package com.telnotec.androidapp.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带百分数的水平进度条（0..100）：已完成部分、数字、未完成部分依次排开。
 */
public class ZYNumberProgressBar extends View {

    private static final int MAX = 100;

    /**
     * Kept within 0..MAX by setProgress, so onDraw never computes a filled part past the bar.
     */
    private int progress;

    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private final float barHeight;
    private final float textGap;

    public ZYNumberProgressBar(Context context) {
        this(context, null);
    }

    public ZYNumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZYNumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // The 2 dp bar height and 4 dp gap are converted to pixels once; the colours are fixed
        // here, not read from attributes.
        barHeight = 2 * density;
        textGap = 4 * density;
        reachedPaint.setColor(Color.rgb(66, 145, 241));
        unreachedPaint.setColor(Color.rgb(204, 204, 204));
        textPaint.setColor(Color.rgb(66, 145, 241));
        // 12 sp, scaled by the user's font size setting through scaledDensity.
        textPaint.setTextSize(12 * scaledDensity);
    }

    public void setProgress(int progress) {
        // Example: 150 becomes 100 and -5 becomes 0; invalidate() schedules a redraw with the new
        // text.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the taller of the bar and the font's ascent-to-descent span, rounded up, plus
        // vertical padding; resolveSize then honours an exact or at-most height from the parent.
        int wanted = (int) Math.ceil(Math.max(barHeight, textPaint.descent() - textPaint.ascent()))
                + getPaddingTop() + getPaddingBottom();
        // Width takes the spec size as given, so wrap_content fills the space offered.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // Example: width 300 with no padding, text 30 wide and gaps of 8 give a bar width of 254;
        // at 50% the filled part ends at 127, the text spans 135 to 165 and grey runs from 173 to
        // 300, also 127.
        float barWidth = right - left - textWidth - 2 * textGap;
        if (barWidth < 0) {
            barWidth = 0;
        }
        float reachedEnd = left + barWidth * progress / MAX;
        // At 0 no filled part is drawn and the text starts at the left padding.
        if (progress > 0) {
            canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint);
        }
        float textStart = progress > 0 ? reachedEnd + textGap : left;
        // Subtracting the average of descent and ascent (ascent is negative) puts the text's
        // vertical middle on centerY.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + textGap;
        // At 100 the grey part would start at the right edge and is skipped; in the example it
        // would begin at 300.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, right, centerY + barHeight / 2, unreachedPaint);
        }
    }
}
