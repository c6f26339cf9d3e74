/*
 * Stand-in for the Umeng share SDK (com.umeng.umsdk:share-core, not served by any registry): the
 * outcome of one share. The stand-in calls onStart and then onError (it shares nothing).
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
