/*
 * Stand-in for the Banner 1.4 library (com.youth.banner:banner, not served by any registry): makes the ImageView of
 * one banner page and loads an image path into it (subclasses do the loading).
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
