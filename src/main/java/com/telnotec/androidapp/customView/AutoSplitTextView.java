/*
 * TextView that holds a question type string and a helper that breaks text into lines by measured
 * glyph width. splitText reads the text and paint of the TextView it is given but takes the width
 * from this view's measured width, so its result depends on this view having been measured.
 */
package com.telnotec.androidapp.customView;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoSplitTextView extends AppCompatTextView {
    private String questionType;
    private SpannableString spannableText;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String splitText(TextView tv) {
        String rawText = tv.getText().toString(); //原始文本
        Paint tvPaint = tv.getPaint(); //paint，包含字体等信息
        float tvWidth = getMeasuredWidth(); //控件可用宽度

        //将原始文本按行拆分
        String [] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        StringBuilder sbNewText = new StringBuilder();
        for (String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                //如果整行宽度在控件可用宽度之内，就不处理了
                sbNewText.append(rawTextLine);
            } else {
                //如果整行宽度超过控件可用宽度，则按字符测量，并在超过可用宽度的前一个字符处手动换行
                float lineWidth = 0;
                // Character widths are summed one by one. When a character would push the total
                // past the width, a newline is written, the total resets and cnt steps back so the
                // same character is retried on the new line. With width 30 and characters 12 wide,
                // two fit (24) and the third (36) starts the next line.
                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                    char ch = rawTextLine.charAt(cnt);
                    lineWidth += tvPaint.measureText(String.valueOf(ch));
                    if (lineWidth <= tvWidth) {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        --cnt;
                    }
                }
            }
            sbNewText.append("\n");
        }

        //把结尾多余的\n去掉
        if (!rawText.endsWith("\n")) {
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }
        return sbNewText.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

     public void setquestionType(String questionType) {
        this.questionType = questionType;
    }

}
