/*
 * Sizes and shows images against the screen dimensions from DensityUtils. adjustImageSize picks
 * one of four layout rules from how the image's width and height compare with the screen and
 * writes the result into the ImageView's layout params. showFullScreenImage places a bitmap in a
 * full-screen dialog holding a PhotoView, applies a starting scale when the bitmap exceeds the
 * screen, and closes the dialog on a photo tap.
 */
package com.telnotec.androidapp.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.customView.photoview.PhotoGestureController;
import com.telnotec.androidapp.customView.photoview.PhotoView;

public class ImageUtils {
    /**
     * @param context       上下文对象
     * @param imageView     要调整尺寸的控件
     */

    public static void adjustImageSize(Context context, double width, double height, ImageView imageView) {
        double scr_wd = DensityUtils.getScreenWidth(context);//宽度
        double scr_hd = DensityUtils.getScreenHeight(context);//高度
        // The aspect ratio is used only by the last branch to keep proportions.
        double ratio = width / height;

        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Comparisons are strict, so a dimension exactly equal to the screen, or an image larger
        // than the screen in both directions, falls through to the last branch.
        if (width > scr_wd && height < scr_hd) {//宽图 宽度>屏幕宽度>高度 => 缩小图片使全部加载出来
            params.width = (int) (scr_wd);
            double sc0 = width / scr_wd;//获得缩放倍数
            // The height shrinks by the same factor as the width, e.g. 2000x500 on a 1080-wide
            // screen becomes 1080x270.
            double scHeight = height / sc0;// 缩小后高度
            params.height = (int) (scHeight);
            imageView.setLayoutParams(params);
        } else if (height > scr_hd && width < scr_wd) {//高图  高度>屏幕高度>宽度
            // The width shrinks by the same factor as the height, e.g. 400x3000 on a 2340-high
            // screen becomes 312x2340.
            params.width = (int) (width / height * scr_hd);
            params.height = (int) (scr_hd);
            imageView.setLayoutParams(params);
        } else if (height < scr_hd && width < scr_wd && height > 2 * width) {//长图  高度超过宽度两倍且都小于屏幕 => 原尺寸
            params.width = (int) (width);
            params.height = (int) (height);
            imageView.setLayoutParams(params);
        } else {//适合的图      高度、宽度在应该的范围
            //将图片等比例放大宽大原来的4/5
            params.width = (int) (scr_wd * 4 / 5);
            params.height = (int) ((scr_wd * 4 / 5) / ratio);

            imageView.setLayoutParams(params);
        }
    }

    public static void showFullScreenImage(Context context, Bitmap bitmap) {
        final int bitmapWidth = bitmap.getWidth();
        final int bitmapHeight = bitmap.getHeight();

        //初始化一个dialog
        final Dialog dialog = new Dialog(context, R.style.Dialog_Fullscreen);
        //加载一个photoView
        PhotoView photoView = new PhotoView(context);
        //设置photoView的布局参数
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        photoView.setLayoutParams(layoutParams);
        //加载图片
        photoView.setImageBitmap(bitmap);

        Window window = dialog.getWindow();
        //设置全屏
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Window.setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(context.getResources().getColor(R.color.color_222222));
        }
        dialog.setContentView(photoView);
        //显示dialog
        dialog.show();

        int screenWidth = DensityUtils.getScreenWidth(context);
        int screenHeight = DensityUtils.getScreenHeight(context);

        // Scale is bitmap size over screen size, e.g. 2160 wide on a 1080 screen gives 2.0, passed
        // with focus point 0,0. If both dimensions exceed the screen, the height ratio is set last
        // and replaces the width ratio.
        if (bitmapWidth > screenWidth) {
            float scale = (float) bitmapWidth / screenWidth;
            photoView.setScale(scale, 0, 0);
        }
        if (bitmapHeight > screenHeight) {
            float scale = (float) bitmapHeight / screenHeight;
            photoView.setScale(scale, 0, 0);
        }

        // Tapping the photo dismisses the dialog.
        photoView.setOnPhotoTapListener(new PhotoGestureController.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                dialog.dismiss();
            }
        });
    }
}
