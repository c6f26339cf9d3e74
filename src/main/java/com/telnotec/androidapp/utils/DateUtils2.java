/*
 * Converts between Date and text with a new SimpleDateFormat for each call, in Locale.CHINA and
 * the default time zone. A fresh instance per call means no formatter is shared between threads.
 */
package com.telnotec.androidapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 按格式串转换日期和文字。
 */
public class DateUtils2 {

    /** date 为 null 时返回空串 */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** 文字为空或不合格式时返回 null */
    public static Date parseDate(String text, String pattern) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            // Parsing is lenient by default and reads from the start of the text, so out-of-range
            // fields roll over. An invalid pattern throws IllegalArgumentException, which is not
            // caught here.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
