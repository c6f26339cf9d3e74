/*
 * Starts a one-image gallery pick and shrinks the chosen file before the result returns. Both
 * public entry points open the same picker. The picker hands the selected items to
 * LubanCompressEngine.onStartCompress. That method decodes each item at a reduced size, writes a
 * JPEG to the cache directory and marks the item. It then gives the same list back through the
 * listener, and the picker delivers it to the calling activity.
 */
package com.telnotec.androidapp.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 打开图片选择器（PictureSelector）选一张图，选中的图先压缩；结果回到调用页的 onActivityResult（CHOOSE_REQUEST）。
 */
public class ImagePickerUtils {

    /** 选一张图片（压缩后返回） */
    public static void openSingleImage(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCompressEngine(new LubanCompressEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 选一张头像图片（压缩后返回）。裁剪要 uCrop（io.github.lucksiege:ucrop，没有可用的包），这里不裁剪。
     */
    public static void openSingleImageWithCrop(Activity activity) {
        openSingleImage(activity);
    }

    /**
     * 压缩引擎：长边大于 1280 像素的图按 2 的幂缩小，再以 JPEG（质量 80）写到缓存目录，
     * 把路径记为 compressPath 并标记 compressed。读不了的图原样返回（未压缩）。
     */
    public static class LubanCompressEngine implements CompressEngine {
        @Override
        public void onStartCompress(Context context, ArrayList<LocalMedia> list, OnCallbackListener<ArrayList<LocalMedia>> listener) {
            for (LocalMedia media : list) {
                // Prefers the real file path. If the path is not a readable file, decoding below
                // returns null and the item is left uncompressed.
                String path = media.getRealPath() != null ? media.getRealPath() : media.getPath();
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                // This pass reads only the image size, without allocating pixels. If it fails, the
                // sizes are not above 1280, so sample stays 1.
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, bounds);
                int sample = 1;
                // Doubles the sample until the long side fits. For 4000×3000: 4000, then 2000,
                // then 1000 ≤ 1280, so sample is 4 and the decoded bitmap is about 1000×750.
                while (Math.max(bounds.outWidth, bounds.outHeight) / sample > 1280) {
                    sample *= 2;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sample;
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                if (bitmap == null) {
                    continue;
                }
                // A timestamp plus the original file name gives each run a new file. ".jpg" is
                // always appended, so "a.png" becomes "compress_<ms>_a.png.jpg". These files land
                // in the cache directory that CacheUtils.clearCache empties.
                File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
                try (FileOutputStream fos = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                    // The compressed path and flag are set only after compress() returns. If
                    // opening or writing the file throws, the item stays unmarked and only a log
                    // entry is left.
                    media.setCompressPath(out.getAbsolutePath());
                    media.setCompressed(true);
                } catch (Exception e) {
                    LogUtils.logError("LubanCompressEngine", String.valueOf(e.getMessage()));
                } finally {
                    // Recycled in finally on both success and failure, since the bitmap is not
                    // used after writing.
                    bitmap.recycle();
                }
            }
            // Called once, after every item has been tried, with the same list in the same order.
            // Items that could not be compressed come back unmarked.
            listener.onCall(list);
        }
    }
}
