/*
 * Stand-in for the Gensee live-class SDK (com.gensee.*, proprietary, not served by any registry):
 * the string helpers that the kept entity/InitParam and utils/DateUtils2 call.
 */
package com.gensee.utils;

import android.util.Base64;

public class StringUtil {

    /** null and "" both count as empty. */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Encodes bytes as one line of Base64 text. */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
