/*
 * Maps a zero-based option index to one capital letter and back by offsetting from the character
 * 'A', so toIndex(toLabel(i)) returns i for each i in 0..25.
 */
package com.telnotec.androidapp.utils;

/**
 * 选项序号和字母互转：0 -> "A"，1 -> "B" ... 25 -> "Z"。
 */
public class OptionLabels {

    /** 序号转字母；超出 0..25 时返回空串 */
    public static String toLabel(int index) {
        if (index < 0 || index > 25) {
            return "";
        }
        // Adds the index to the code of 'A', e.g. 2 gives 'C'.
        return String.valueOf((char) ('A' + index));
    }

    /** 字母（不分大小写，忽略首尾空白）转序号；不是 A..Z 时返回 -1 */
    public static int toIndex(String label) {
        if (label == null) {
            return -1;
        }
        String s = label.trim();
        if (s.length() != 1) {
            return -1;
        }
        // Upper-casing after the trim lets " b " map to 1; a string such as "AB" was already
        // rejected by the length check.
        char c = Character.toUpperCase(s.charAt(0));
        if (c < 'A' || c > 'Z') {
            return -1;
        }
        return c - 'A';
    }
}
