/*
 * Converts durations between milliseconds, seconds, colon-separated HH:MM:SS text and text marked
 * with the Chinese hour, minute and second characters 时, 分 and 秒. The millisecond formatters split
 * a total second count into hour, minute and second with division and remainder; the parsers read
 * the fields back and multiply them out. The methods are independent and keep no state.
 */
package com.telnotec.androidapp.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class TimeUtils
{
    public static String formatMillis(long millis)
    {
        // Sub-second remainders are dropped and hours are not wrapped, e.g. 3725000 ms is 3725 s,
        // giving 01:02:05.
        int seconds = (int) (millis / 1000);
        int second = seconds % 60;
        int minute = (seconds - second) / 60 % 60;
        int hour = (seconds - second) / 60 / 60;
        DecimalFormat df = new DecimalFormat("00");
        return df.format(hour) + ":" + df.format(minute) + ":" + df.format(second);
    }

    public static String normalizeTimeText(String text)
    {
        // Parses marker-delimited text into zero-padded HH:MM:SS; each marker's text is cut off
        // before looking for the next, e.g. 1时5分30秒 becomes 01:05:30 and 5分 becomes 00:05:00.
        if (TextUtils.isEmpty(text))
            return "00:00:00";
        StringBuilder hour = new StringBuilder(), minute = new StringBuilder(), second = new StringBuilder();
        if (text.contains("时"))
        {  // 包含时
            String[] timeRegions = text.split("时");
            hour.append(timeRegions[0]);
            if (timeRegions.length > 1)
                text = timeRegions[1];
        }
        if (text.contains("分"))
        {  // 包含分
            String[] timeRegions = text.split("分");
            minute.append(timeRegions[0]);
            if (timeRegions.length > 1)
                text = timeRegions[1];
        }
        if (text.contains("秒"))
        {  // 包含秒
            String[] timeRegions = text.split("秒");
            second.append(timeRegions[0]);
        }

        if (TextUtils.isEmpty(hour))
        {
            hour.append("00");
        }
        if (TextUtils.isEmpty(minute))
        {
            minute.append("00");
        }
        if (TextUtils.isEmpty(second))
        {
            second.append("00");
        }
        // Only single digits are padded; longer parts are kept as given.
        if (hour.length() == 1)
        {
            hour.insert(0, "0");
        }
        if (minute.length() == 1)
        {
            minute.insert(0, "0");
        }
        if (second.length() == 1)
        {
            second.insert(0, "0");
        }

        return hour.append(":").toString() + minute.append(":").toString() + second.toString();
    }

    /**
     * 返回毫秒数
     *
     * @param secondsText 秒数
     */
    public static long secondsToMillis(String secondsText)
    {
        long durationMillis = 0;
        // A null value counts as zero seconds; text that is not a whole number makes
        // Long.parseLong throw NumberFormatException.
        if (secondsText == null)
        {
            secondsText = "0";
        }
        durationMillis = Long.parseLong(secondsText) * 1000;
        return durationMillis;
    }

    /**
     * 判断分钟数是否相等
     *
     * @param millis        已使用的毫秒数
     * @param durationMills 规定的时间
     */
    public static boolean isWholeMinutesEqual(long millis, long durationMills)
    {
        // Only the minute field, modulo 60, counts: 300000 ms is exactly 5 minutes, so it matches
        // 300000. Any leftover seconds leave iMills at 0, so then only a duration of 0 matches.
        int seconds = (int) (millis / 1000);
        int second = seconds % 60;
        int minute = (seconds - second) / 60 % 60;
        DecimalFormat df = new DecimalFormat("00");
        int iSeconds = Integer.parseInt(df.format(second));
        long iMills = 0;
        if (iSeconds == 0)
        {
            iMills = Integer.parseInt(df.format(minute)) * 60 * 1000;
        }
        return iMills == durationMills;
    }

    /**
     * Fields are not padded, e.g. 3725 becomes 1时2分5秒; a null argument fails on unboxing.
     */
    public static String formatSecondsChinese(Integer seconds) {
        Integer hour = seconds / 60 / 60;
        Integer minutes = seconds / 60 % 60;
        Integer second = seconds % 60;
        return hour + "时" + minutes + "分" + second + "秒";
    }

    public static int parseDurationToMillis(String durationText)
    {
        if (durationText == null)
            return 0;
        // Two parts are read as minutes and seconds, three as hours, minutes and seconds, e.g.
        // 02:30 gives 150000 and 1:00:00 gives 3600000; any other count, including text without a
        // colon, returns 0.
        String[] splits = durationText.split(":");
        if (splits.length == 0)
            return 0;
        else if (splits.length == 2)
        {
            String minute = splits[0];
            String seconds = splits[1];
            return Integer.parseInt(minute) * 60 * 1000 + Integer.parseInt(seconds) * 1000;
        } else if (splits.length == 3)
        {
            String hour = splits[0];
            String minute = splits[1];
            String seconds = splits[2];
            return Integer.parseInt(hour) * 60 * 60 * 1000 + Integer.parseInt(minute) * 60 * 1000 + Integer.parseInt(seconds) * 1000;
        }
        return 0;
    }
}
