/*
 * Renders a view that need not be on screen into an ARGB_8888 bitmap by forcing an exact measure
 * and a layout at the origin, then can save a bitmap as a PNG in the app's pictures folder and
 * also insert it into the system gallery. saveBitmapToGallery returns the written file, or null
 * when the bitmap is null or any step fails.
 */
package com.telnotec.androidapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把（未显示的）View 按给定大小画成图片，并存进相册。
 */
public class ScreenshotUtils {

    /** 按 width x height（像素）测量、布局并绘制 view */
    public static Bitmap captureView(View view, int width, int height) {
        // EXACTLY specs force the given pixel size whatever the view's layout params ask for, so
        // the view's drawing matches the bitmap size.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 存成 PNG 文件（应用的图片目录），并加入系统相册。失败时返回 null。
     */
    public static File saveBitmapToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // getExternalFilesDir returns null when shared storage is unavailable; the internal files
        // folder is then used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // The name is a millisecond timestamp, so two saves within the same millisecond write the
        // same file.
        String name = "IMG_" + System.currentTimeMillis() + ".png";
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        // insertImage stores its own copy taken from the bitmap, not from the file; when it
        // returns null the method returns null although the PNG written above stays on disk.
        if (MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, null) == null) {
            return null;
        }
        return file;
    }
}
