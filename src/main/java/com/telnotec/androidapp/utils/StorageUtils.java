/*
 * Resolves the app's storage directories, choosing external storage when it is mounted and the
 * app's internal files directory otherwise, and deletes files or whole directory trees.
 * getImagePath builds on getCachePath, which builds on getAppStoragePath, so all three share that
 * choice of root. createImageFile creates the image directory before naming a file in it.
 * getStorageVolumes reads the mounted volumes from the system storage service through the
 * application context.
 */
package com.telnotec.androidapp.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class StorageUtils {

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Deletes only plain files directly inside dir that pass the filter, or all of them when
     * filter is null; subdirectories and their contents are left. If dir names a file, that file
     * itself is deleted and the method returns.
     */
    public static void deleteFiles(String dir, FilenameFilter filter) {
        if (TextUtils.isEmpty(dir)) {
            return;
        }

        File path = new File(dir);
        if (!path.exists()) {
            return;
        }

        if (path.isFile()) {
            //noinspection ResultOfMethodCallIgnored
            path.delete();
        }

        if (!path.isDirectory()) {
            return;
        }

        File[] files;
        if (filter != null) {
            files =  path.listFiles(filter);
        } else {
            files = path.listFiles();
        }

        // listFiles returns null when the directory cannot be read, and then nothing is deleted.
        if (files == null) {
            return;
        }

        for (File f : files) {
            if (f.isFile()) {
                //noinspection ResultOfMethodCallIgnored
                f.delete();
            }
        }
    }

    /**
     * Deletes files directly and recurses into subdirectories through deletePath. The results of
     * the child deletions are ignored; only the final delete of file decides the result, which is
     * false if anything inside remained. A path that does not exist counts as success.
     */
    public static boolean deleteRecursively(File file) {
        Objects.requireNonNull(file, "file is null");

        if (!file.exists()) {
            return true;
        }

        if (file.isFile()) {
            return file.delete();
        }

        if (!file.isDirectory()) {
            return false;
        }

        File[] files = file.listFiles();
        // When the listing fails, the directory delete is tried anyway, and it succeeds only if
        // the directory is empty.
        if (files == null) {
            return file.delete();
        }

        for (File f : files) {
            if (f.isFile()) {
                //noinspection ResultOfMethodCallIgnored
                f.delete();
            } else if (f.isDirectory()) {
                deletePath(f.getAbsolutePath());
            }
        }

        return file.delete();
    }

    public static boolean deletePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return true;
        }

        File forDeletion = new File(path);
        return deleteRecursively(forDeletion);
    }

    public static String getCachePath(Context context) {
        return getAppStoragePath(context) + cacheSubPath;
    }

    /**
     * Takes the text after the last separator and before the last dot, ignoring a dot that sits in
     * a directory name. For example, "a.b/c" gives "c", "a/c.txt" gives "c", and "c.txt" with no
     * separator gives "c". Null or empty input is returned unchanged.
     */
    public static String getFileNameWithoutExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }

        int fileExtensionIndex = path.lastIndexOf(DOT);
        int fileNameIndex = path.lastIndexOf(File.separator);
        if (fileNameIndex == -1) {
            if (fileExtensionIndex != -1) {
                return path.substring(0, fileExtensionIndex);
            }
            return path;
        }

        if (fileExtensionIndex == -1) {
            return path.substring(fileNameIndex + 1);
        }

        return fileNameIndex < fileExtensionIndex ? path.substring(fileNameIndex + 1, fileExtensionIndex) : path.substring(fileNameIndex + 1);
    }

    public static String getImagePath(Context context) {
        return getCachePath(context) + imageSubPath;
    }

    public static File createImageFile(Context context) {
        File imagePath = new File(getImagePath(context));
        if (!imagePath.exists()) {
            //noinspection ResultOfMethodCallIgnored
            imagePath.mkdirs();
        }
        // The name has one-second resolution, so two calls within the same second return the same
        // path. The file itself is not created here.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "IMG_" + timeStamp;
        imageFileName += ".jpg";
        return new File(imagePath.getAbsolutePath() + File.separator + imageFileName);
    }

    public static String getAppStoragePath(Context context) {
        // Both roots end with appDataPath, so callers get the same layout under whichever root is
        // chosen.
        return isExternalStorageMounted() ? getExternalAppPath() : getInternalAppPath(context);
    }

    public static String getInternalAppPath(Context context) {
        return context.getFilesDir().getAbsolutePath() + appDataPath;
    }

    public static String getExternalAppPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + appDataPath;
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** One mounted storage volume, by its root path. */
    public static class Volume {
        public final String path;

        Volume(String path) {
            this.path = path;
        }
    }

    /** The mounted storage volumes, the primary one first, so index 1 is the first removable card. */
    public static java.util.List<Volume> getStorageVolumes() {
        java.util.List<Volume> volumes = new java.util.ArrayList<>();
        Context context = com.telnotec.androidapp.application.TGApplication.appContext;
        // Without the application context there is nothing to query, so an empty list is returned.
        if (context == null) {
            return volumes;
        }
        android.os.storage.StorageManager manager = (android.os.storage.StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        for (android.os.storage.StorageVolume volume : manager.getStorageVolumes()) {
            File dir = volume.getDirectory();
            // Volumes without a directory, or not in the mounted state, are skipped, so list
            // indices count only usable volumes.
            if (dir != null && Environment.MEDIA_MOUNTED.equals(volume.getState())) {
                volumes.add(new Volume(dir.getAbsolutePath()));
            }
        }
        return volumes;
    }

    public static final String CACHE_DIR_NAME = "Cache";
    public static final String IMAGE_DIR_NAME = "Image";
    public static final String DOT = ".";
    public static final String APP_PACKAGE = "com.example.civil";

    /**
     * Each sub-path starts and ends with a separator, so the sub-paths can be appended directly
     * onto a root path.
     */
    public static final String appDataPath = File.separator + APP_PACKAGE + File.separator;
    public static final String cacheSubPath = File.separator + CACHE_DIR_NAME + File.separator;
    public static final String imageSubPath = File.separator + IMAGE_DIR_NAME + File.separator;
}
