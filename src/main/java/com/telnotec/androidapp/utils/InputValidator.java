/*
 * Independent static helpers: a special-character check, display formatters for class hours,
 * percentages, download speed and durations, an MD5 hex digest and a comma join. The only shared
 * state is the compiled pattern.
 */
package com.telnotec.androidapp.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 输入检查和显示用的格式化。
 */
public class InputValidator {

    /** 中英文字母和数字以外的字符 */
    private static final Pattern SPECIAL_CHAR = Pattern.compile("[^a-zA-Z0-9\\u4e00-\\u9fa5]");

    /** 含有中英文字母和数字以外的字符时为 true */
    public static boolean containsSpecialChars(String text) {
        // find() stops at the first special character. Null and empty text both give false.
        return text != null && SPECIAL_CHAR.matcher(text).find();
    }

    /** 课时数，如 12 -> "12课时"；null 时为空串 */
    public static String formatClassHours(Integer classHours) {
        return classHours == null ? "" : classHours + "课时";
    }

    /** 比例转百分数，如 (0.25, 0) -> "25%" */
    public static String formatPercent(double ratio, int fractionDigits) {
        // The percent format multiplies by 100 and fixes the fraction digits at exactly the
        // requested count, so (0.1234, 1) gives "12.3%". Grouping applies to large values, so 12.5
        // gives "1,250%".
        NumberFormat format = NumberFormat.getPercentInstance(Locale.CHINA);
        format.setMinimumFractionDigits(fractionDigits);
        format.setMaximumFractionDigits(fractionDigits);
        return format.format(ratio);
    }

    /** 下载速度（字节/秒），如 "512KB/s"、"1.50MB/s" */
    public static String formatSpeed(double bytesPerSecond) {
        // Below 1024 KB/s whole KB are shown, rounded half up: 1536 bytes/s is 1.5 KB, which shows
        // as "2KB/s". From there up it switches to MB: 1,572,864 bytes/s shows as "1.50MB/s".
        double kb = bytesPerSecond / 1024;
        if (kb < 1024) {
            return String.format(Locale.CHINA, "%.0fKB/s", kb);
        }
        return String.format(Locale.CHINA, "%.2fMB/s", kb / 1024);
    }

    /** 时长（秒），如 50 -> "00:50"，3725 -> "01:02:05" */
    public static String formatTimeLength(int seconds) {
        // Hours have no upper bound, so 90000 seconds gives "25:00:00". Under one hour only
        // minutes and seconds are shown.
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /** 文字的 MD5（32 位小写十六进制）；null 按空串算 */
    public static String hexDigest(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest((text == null ? "" : text).getBytes("UTF-8"));
            // Signum 1 keeps the number positive. toString(16) drops leading zeros, so the loop
            // pads the text back to 32 characters. A digest whose first byte is 0x0f yields 31
            // digits and gets one "0" in front.
            String hex = new BigInteger(1, digest).toString(16);
            StringBuilder sb = new StringBuilder();
            for (int i = hex.length(); i < 32; i++) {
                sb.append('0');
            }
            return sb.append(hex).toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Java platforms are required to provide MD5 and UTF-8, so this branch is not expected
            // to run.
            throw new IllegalStateException(e);
        }
    }

    /** 用逗号连接，如 [1, 2] -> "1,2"；空列表为空串 */
    public static String joinWithComma(List<String> items) {
        // Null and empty lists both give an empty string. A null element is written as "null".
        if (items == null) {
            return "";
        }
        return String.join(",", items);
    }
}
