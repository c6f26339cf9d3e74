/*
 * Stand-in for the Banner 1.4 library (com.youth.banner:banner, not served by any registry): the plain slide
 * between pages, with each page kept at its rest state.
 */
package com.youth.banner.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class DefaultTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setRotationX(0);
        page.setRotationY(0);
        page.setRotation(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setTranslationX(0);
        page.setTranslationY(0);
        page.setAlpha(1);
    }
}
