/*
 * Stand-in for the Banner 1.4 library (com.youth.banner:banner, not served by any registry): told which image of
 * the banner was clicked.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
