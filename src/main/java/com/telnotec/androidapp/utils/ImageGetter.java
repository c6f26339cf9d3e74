/*
 * Acts as the image source for Html.fromHtml, which calls getDrawable once for each img tag while
 * building the text. Each call returns an empty LevelListDrawable at once and lets Glide fill it
 * in later. When a bitmap arrives it is scaled to the TextView's content width and set as level 1.
 * The text is then set again so the span is measured with the new bounds. ImageLoader.loadImg is
 * the entry point that ties the TextView, the HTML and the getter together.
 */
package com.telnotec.androidapp.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 题目文字（HTML，含 &lt;img&gt;）里的图片：先占位，Glide 取到图后按 TextView 宽度缩放放入，再刷新文字。
 */
public class ImageGetter implements Html.ImageGetter {

    private final TextView textView;

    public ImageGetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable holder = new LevelListDrawable();
        // Zero bounds keep an unloaded image from taking any space in the text.
        holder.setBounds(0, 0, 0, 0);
        Glide.with(textView.getContext()).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                BitmapDrawable drawable = new BitmapDrawable(textView.getResources(), bitmap);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int max = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                // Only images wider than the content width are scaled, keeping the aspect ratio
                // with integer division. A 2000×1000 bitmap with 800 px available becomes 800×400.
                // Before layout the width is 0 or less, so the image keeps its own size.
                if (max > 0 && width > max) {
                    height = height * max / width;
                    width = max;
                }
                // Level 0 is empty. Adding the bitmap as level 1 and switching to that level makes
                // the same holder object inside the span start drawing it.
                holder.addLevel(1, 1, drawable);
                holder.setBounds(0, 0, width, height);
                holder.setLevel(1);
                // Setting the same text again makes the TextView lay out with the holder's new
                // bounds. This happens once for each image that loads.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return holder;
    }

    /** 把题目 HTML（换行按 &lt;br&gt;）连同图片显示在 textView 上 */
    public static class ImageLoader {
        public static void loadImg(TextView textView, CharSequence html) {
            // HTML ignores raw line breaks, so each "\n" becomes "<br>" to keep the lines. A null
            // html shows empty text.
            String text = html == null ? "" : html.toString().replace("\n", "<br>");
            textView.setText(Html.fromHtml(text, new ImageGetter(textView), null));
        }
    }
}
