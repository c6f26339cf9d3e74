/*
 * Stand-in for the Banner 1.4 library (com.youth.banner:banner, not served by any registry): the page transformer
 * classes Banner.setBannerAnimation accepts.
 */
package com.youth.banner;

import androidx.viewpager.widget.ViewPager;

import com.youth.banner.transformer.DefaultTransformer;

public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;
}
