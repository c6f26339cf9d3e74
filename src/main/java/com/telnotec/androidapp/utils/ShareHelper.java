/*
 * Drives web-link sharing through the Umeng social SDK. The constructor creates one
 * SharePopupWindow for the activity; share fills in a default title from resources and a listener
 * that toasts success, cancel, or a missing app, then showShareBoard shows the popup at the bottom
 * of the window. When the user picks a platform, the popup's callback builds the web media and
 * starts a ShareAction with that listener.
 */
package com.telnotec.androidapp.utils;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

import com.telnotec.androidapp.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareHelper {
    private Activity activity;
    private SharePopupWindow sharePopup;  // 分享弹窗

    public ShareHelper(Activity activity) {
        this.activity = activity;
        sharePopup = new SharePopupWindow(activity);
    }

    // 构建网页媒体
    private UMWeb buildWebMedia(String url, String title, String description) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        // The thumbnail is always the app launcher icon.
        web.setThumb(new UMImage(activity, R.mipmap.ic_launcher));  //缩略图
        web.setDescription(description);//描述
        return web;
    }

    /**
     * QQ、QQ空间、微信好友、微信朋友圈、新浪微博
     */
    public void share(final String url, final String description) {
        // The title comes from the title_share string, then the three-argument overload does the
        // work.
        String title = activity.getString(R.string.title_share);
        share(url, title, description);
    }

    /**
     * QQ、QQ空间、微信好友、微信朋友圈、新浪微博
     *
     */
    public void share(final String url, final String title, final String description) {
        showShareBoard(url, title, description, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtils.logWarn("share", "onStart" + share_media);
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Toast.makeText(activity, "分享成功了", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                LogUtils.logWarn("share", "onError" + share_media + throwable.toString());
                UMShareAPI shareAPI = UMShareAPI.get(activity);
                // The toast appears only when the chosen platform's app is not installed; other
                // errors are only logged.
                boolean isInstall = shareAPI.isInstall(activity, share_media);
                if (!isInstall) {
                    Toast.makeText(activity, "您还没有安装此应用", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toast.makeText(activity, "分享取消了", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 展示分享面板
     */
    public void showShareBoard(final String url, final String title, final String description, final UMShareListener listener) {
        // The listener is replaced on every call, so the popup shares the url, title and
        // description from the most recent showShareBoard.
        sharePopup.setShareListener(new SharePopupWindow.OnShareListener() {
            @Override
            public void onShare(SHARE_MEDIA platform) {
                // 构建媒体目标
                UMWeb umWeb = buildWebMedia(url, title, description);
                ShareAction shareAction = new ShareAction(activity);
                shareAction.withMedia(umWeb);
                shareAction.setPlatform(platform);
                shareAction.setCallback(listener);
                shareAction.share();
                // The popup also dismisses itself after calling onShare, so this repeats that
                // step.
                sharePopup.dismiss();
            }
        });
        sharePopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
