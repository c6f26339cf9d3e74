/*
 * A TextView subclass whose onLayout and onDraw delegate to the superclass, so text is laid out
 * and drawn by the standard AppCompatTextView path. Its private helpers describe a per-character
 * justification scheme. It draws a line one glyph at a time with equal extra gaps, using baselineY
 * and lineWidth as the line's baseline and target width.
 */
package com.telnotec.androidapp.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.text.StaticLayout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class JustifyTextView extends AppCompatTextView {

    /**
     * The indent marker is two half-width spaces.
     */
    public static final String INDENT = "  ";  //无格式缩进  用2个空格代替
    /**
     * These hold the baseline y of the line being drawn and the width a justified line should
     * fill; drawJustifiedLine reads both.
     */
    private int baselineY;
    private int lineWidth;

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void drawJustifiedLine(Canvas canvas, int lineNo, String text, float widthExcludingSpaces) {
        //添加缩进
        float x = 0;
        if (hasIndent(lineNo, text)) {
            canvas.drawText(INDENT, x, baselineY, getPaint());
            x += StaticLayout.getDesiredWidth(INDENT, getPaint());
            text = text.substring(3);
        }

        //两端对齐
        int spaceCount = text.length() - 1;
        int start = 2;
        //两个全角空格缩进
        if (text.length() > 2 && text.charAt(0) == '\u3000' && text.charAt(1) == '\u3000') {
            String substring = text.substring(0, 2);
            float substringWidth = StaticLayout.getDesiredWidth(substring, getPaint());
            canvas.drawText(substring, x, baselineY, getPaint());
            x += substringWidth;
        } else {
            start = 0;
        }

        // The leftover width is spread over the gaps between characters. For example, lineWidth
        // 300, widthExcludingSpaces 280 and 11 characters give 20 / 10 = 2 px after each glyph.
        float space = (lineWidth - widthExcludingSpaces) / spaceCount;
        for (int i = start; i < text.length(); i++) {
            String curCharTxt = String.valueOf(text.charAt(i));
            float curCharWidth = StaticLayout.getDesiredWidth(curCharTxt, getPaint());

            canvas.drawText(curCharTxt, x, baselineY, getPaint());

            x += curCharWidth + space;
        }
    }

    private boolean hasIndent(int lineNo, String text) {
        return text.length() > 3 && text.charAt(0) == INDENT.charAt(0) && text.charAt(1) == INDENT.charAt(1);
    }

    private boolean isJustifiable(String text) {
        // A line ending in a newline closes a paragraph; such a line, an empty one or null is not
        // justified.
        return text != null && text.length() != 0 && text.charAt(text.length() - 1) != '\n';
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
