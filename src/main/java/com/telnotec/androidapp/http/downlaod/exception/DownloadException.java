/*
 * Unchecked download error, built either from a message or from a numeric code that messageForCode
 * turns into text.
 */
package com.telnotec.androidapp.http.downlaod.exception;

public class DownloadException extends RuntimeException {
    public static final int ERROR_NO_DATA = 2;

    public DownloadException(int code) {
        this(messageForCode(code));
    }

    public DownloadException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Only ERROR_NO_DATA maps to its own message; every other code falls through to "error".
     */
    private static String messageForCode(int code) {
        switch (code) {
            case ERROR_NO_DATA:
                return "无数据";
        }
        return "error";
    }
}
