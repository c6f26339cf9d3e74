/*
 * Draws a text annotation at the document position (left, top), one canvas line per
 * newline-separated part of its text. On its first call render builds the Paint, the shared
 * typeface and the split lines. On every call it scales the font by the larger of the matrix's x
 * and y scale and draws each non-empty line one line height below the previous slot.
 */
package com.gensee.pdu;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.gensee.utils.GenseeLog;

/**
 * 标注文字对象，文档上的标注文字与画面上的文字标注对应
 * 
 */
public class AnnoText extends Anno {
    // 画笔颜色值
    private int color;
    // 字号
    private byte fontSize;
    // 文本内容
    private String text;

    // 文字区域在文档坐标系上的位置，(0,0)左上角
    private float left;
    private float top;
    private float right;
    private float bottom;

    /**
     * Shared by all text annotations; the first render that finds it null creates a normal-style
     * sans typeface.
     */
    public static Typeface typeface;
    /**
     * 文本内容的行
     */
    String lines[] = null;
    /**
     * 行高
     */
    float lineHeight = 0;
    Paint paint;

    public AnnoText() {
        super();
        setType(4);
    }

    public float getBottom() {
        return bottom;
    }

    public int getColor() {
        return color;
    }

    public byte getFontSize() {
        return fontSize;
    }

    public float getLeft() {
        return left;
    }


    public float getRight() {
        return right;
    }

    public String getText() {
        return text;
    }

    public float getTop() {
        return top;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setFontSize(byte fontSize) {
        this.fontSize = fontSize;
    }

    public void setLeft(float left) {
        this.left = left;
    }


    public void setRight(float right) {
        this.right = right;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTop(float top) {
        this.top = top;
    }

    @Override
    public boolean contains(float x, float y) {
        float l = left;
        float t = top;
        float r = right;
        float b = bottom;

        if (l > r) {
            l = right;
            r = left;
        }

        if (t > b) {
            t = bottom;
            b = top;
        }

        // Inclusive box test after putting the edges in order; unlike AnnoRect, the whole interior
        // counts.
        return (x >= l && x <= r && y >= t && y <= b);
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

        String text = this.text;
        if (text == null || "".equals(text)) {
            return;
        }
        if (paint == null) {
            if (paintColor == -1) {
                paintColor = resolveColor(color);
            }
            paint = new Paint();
            paint.setColor(paintColor);
            // fontSize is a byte, so sizes above 127 cannot be stored.
            paint.setTextSize(fontSize);

            paint.setAntiAlias(true);
            paint.setDither(true); // 防抖动
            paint.setStyle(Paint.Style.FILL); // 画笔头类型
            if (typeface == null) {
                typeface = Typeface.create("sans", 0);
            }
            if (typeface != null) {
                paint.setTypeface(typeface);
            }
            // 更新下内容，以便计算行高
            Paint.FontMetrics fm = paint.getFontMetrics();
            lineHeight = fm.bottom - fm.descent - fm.ascent;
            lineHeight = (float) Math.ceil(lineHeight);

            // Lines are split only here, while paint is still null, so a later setText changes the
            // empty-text check but not the lines that are drawn.
            lines = this.text.split(String.valueOf('\n'));
        }
        if (lines == null) {
            return;
        }
        float[] values = new float[9];
        matrix.getValues(values);
        // 取放大缩小倍数较大者
        float scLine = values[0];
        // Indices 0 and 4 are MSCALE_X and MSCALE_Y; the text follows whichever axis is zoomed
        // more.
        scLine = scLine < values[4] ? values[4] : scLine;
        // 放大后的字体
        paint.setTextSize(fontSize * scLine);
        paint.getFontMetrics();
        lineHeight = fontSize * scLine;
        float x = (values[Matrix.MTRANS_X] + (left * values[Matrix.MSCALE_X]));
        float y = (values[Matrix.MTRANS_Y] + (top * values[Matrix.MSCALE_Y]));

        for (int i = 0, len = lines.length; i < len; i++) {
            String line = lines[i];
            if (line == null || "".equals(line)) {
                // Empty lines are skipped but still use their slot, since the vertical offset
                // comes from the index i.
                continue;
            }

            GenseeLog.A("AnnoText canvas.drawText currentTimeMillis:" + System.currentTimeMillis());
            canvas.drawText((this.text == null ? "" : line), x, y + (i + 1) * lineHeight, paint);
        }
    }

    @Override
    public int setPaintColor(int paintColor) {
        this.paintColor = paintColor;
        color = super.setPaintColor(paintColor);
        return color;
    }

    @Override
    public String toString() {
        return "AnnoText [color=" + color + ", fontsize=" + fontSize + ", text=" + text + ", left="
                + left + ", right=" + right + ", top=" + top + ", bottom=" + bottom + ","
                + super.toString() + "]";
    }
}
