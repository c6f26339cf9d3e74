/*
 * Adapts Glide to the picture-selector library's ImageEngine interface, so the selector can load
 * full images, album covers and grid thumbnails and pause or resume loading through one shared
 * instance. Every method first passes the context to ActivityCompatHelper.assertValidRequest and
 * returns without touching Glide when that check fails.
 */
package com.telnotec.androidapp.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.telnotec.androidapp.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

public class GlideImageEngine implements ImageEngine {

    /**
     * The holder class is initialised only on the first getInstance call, and the JVM's class
     * initialisation makes that creation happen once even across threads.
     */
    private static final class SingletonHolder {
        static final GlideImageEngine instance = new GlideImageEngine();
    }

    public static GlideImageEngine getInstance() {
        return SingletonHolder.instance;
    }

    private GlideImageEngine() {
    }

    /**
     * 加载图片
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载图片
     */
    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // override makes Glide decode at the given width and height instead of the view's measured
        // size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // sizeMultiplier 0.5 halves the 180x180 override, so covers decode at about 90x90. The
        // crop runs before the 8-pixel rounding, so the corners are cut on the final square.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    /**
     * 加载图片列表图片
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Thumbnails are decoded at 200x200 and centre-cropped, and the placeholder shows until
        // the load finishes.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Stops the loads of the request manager for this context until resumeRequests is called
        // for it.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).resumeRequests();
    }
}
