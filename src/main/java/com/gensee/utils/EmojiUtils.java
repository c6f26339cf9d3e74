/*
 * Detects and strips characters that count as emoji: a fixed set of code points and ranges, plus
 * control characters, surrogates and U+FFFE to U+FFFF.
 */
package com.gensee.utils;

import android.text.TextUtils;

public class EmojiUtils {
	/**
	 * 是否包含表情符号
	 * @param source
	 * @return
	 */
    public static boolean containsEmoji(String source) {
        if (TextUtils.isEmpty(source)) {
            return false;
        }
        for (int i=0;i<source.length();i++){
            int cp = source.codePointAt(i);
            if (isEmojiCodePoint(cp))
                return true;
        }
        return false;
    }

    // 非法的BMP字符或表情符号范围内的字符
    private static boolean isEmojiCodePoint(int cp){
        // The && group matches, below 0x10000, controls under 0x20 other than NUL, tab, LF and CR,
        // the surrogate block 0xD800 to 0xDFFF, and 0xFFFE to 0xFFFF. Each || term adds a symbol
        // or emoji range.
        return (cp != 0x0) && (cp != 0x9) && (cp != 0xA) && (cp != 0xD)
                && ((cp < 0x20) || (cp > 0xD7FF))
                && ((cp < 0xE000) || (cp > 0xFFFD))
                && (cp < 0x10000)
                ||(cp==0xa9)
                ||(cp==0xae)
                ||(cp==0x2122)
                ||(cp==0x3030)
                ||(cp>=0x25B6)&&(cp<=0x27BF)
                ||(cp==0x2328)
                ||(cp>=0x23E9)&&(cp<=0x23FA)
                ||(cp>=0x1F000)&&(cp<=0x1FFFF)
                ||(cp>=0x2702)&&(cp<=0x27B0)
                ||(cp>=0x1F601)&&(cp<=0x1F64F);
    }
	/**
	 * 过滤表情符号
	 * @param source
	 * @return
	 */
	public static String removeEmoji(String source) {
		if (!containsEmoji(source)) {
			return source;// 如果不包含，直接返回
		}

		StringBuilder buf = null;
		int len = source.length();
		for (int i =0;i<len; i++) {
			// Checks single chars, so each half of a supplementary emoji falls in the surrogate
			// block and both halves are dropped.
			char codePoint = source.charAt(i);
			if (!isEmojiCodePoint(codePoint)) { // 不是表情符号则保留
				if (buf == null) {
					buf = new StringBuilder(source.length());
				}
				buf.append(codePoint);
			}
		}
		if (buf == null) {
			return "";// 如果全部都是表情符号
		} else {
			return buf.toString();
		}
	}
}
