/*
 * Wraps each emoji in chat text in a span that draws it larger than the surrounding text.
 */
package com.telnotec.androidapp.customView.EmotionKeyBoard;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

/**
 * 给聊天文字里的表情字符加上放大样式，使表情在 TextView 中比文字略大、便于辨认。
 */
public class EmotionSpanHelper {
    private static final float EMOTION_SCALE = 1.3f;

    private EmotionSpanHelper() {
    }

    public static CharSequence getEmotionSpan(Context context, TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            // Null or empty text gives an empty string, never null.
            return "";
        }
        SpannableString span = new SpannableString(text);
        for (String emoji : EmotionHelper.EMOJIS) {
            int from = 0;
            int index;
            // Each search starts just past the previous match, so every repeat of an emoji gets
            // its own span.
            while ((index = text.indexOf(emoji, from)) >= 0) {
                // A scale of 1.3 draws each emoji at 130% of the text size.
                span.setSpan(new RelativeSizeSpan(EMOTION_SCALE), index, index + emoji.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = index + emoji.length();
            }
        }
        return span;
    }
}
