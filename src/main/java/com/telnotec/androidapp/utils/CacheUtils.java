/*
 * Measures and clears the app's internal cache directory and, when it exists, the external one.
 * getCacheSize walks both trees recursively, adds up file lengths and formats the total through
 * formatSize. clearCache empties the same two directories through FileUtils2.
 */
package com.telnotec.androidapp.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存（内部和外部缓存目录）的大小和清除。
 */
public class CacheUtils {

    /** 缓存总大小，已格式化 */
    public static String getCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir() returns null when shared storage is unavailable; that part is then
        // skipped instead of failing.
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null) {
            size += getFolderSize(externalCacheDir);
        }
        return formatSize(size);
    }

    /** 清空两个缓存目录的内容（目录本身保留） */
    public static void clearCache(Context context) {
        FileUtils2.deleteDirectoryContents(context.getCacheDir());
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null) {
            FileUtils2.deleteDirectoryContents(externalCacheDir);
        }
    }

    /**
     * A file counts its length and a directory the sum of its children. A null or missing path
     * counts 0, as does a directory whose listFiles() returns null.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /** 字节数格式化，如 0K、512.00KB、1.50MB、2.00GB */
    public static String formatSize(double size) {
        // Divides by 1024 step by step and stops at the first unit whose value is below 1024,
        // rounding HALF_UP to two places. For example, 1,572,864 bytes gives 1536 KB, then 1.5 MB,
        // so the result is "1.50MB". Anything under 1024 bytes gives "0K".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraByte = gigaByte / 1024;
        if (teraByte < 1) {
            return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
