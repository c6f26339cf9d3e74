/*
 * Stand-in for the Gensee live-class SDK (com.gensee.*, proprietary, not served by any registry):
 * the file helper that http/PdfDownload/PdfDownloadManager uses to drop a cancelled, partly written PDF.
 */
package com.gensee.utils;

import java.io.File;

public class FileUtil {

    /**
     * Deletes the file, or the directory with everything under it. Returns true when nothing is
     * left at the path; a null or empty path deletes nothing and returns false.
     */
    public static boolean deleteFile(String path) {
        if (StringUtil.isEmpty(path)) {
            return false;
        }
        return deleteFile(new File(path));
    }

    private static boolean deleteFile(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete() || !file.exists();
    }
}
