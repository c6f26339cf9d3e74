/*
 * Contract for a playback control overlay: it is given a MediaPlayerControl to drive and anchor
 * and preview views, and it can be enabled, shown, shown for a timeout, hidden and queried for
 * visibility.
 */
package com.telnotec.androidapp.media;

import android.view.View;
import android.widget.MediaController;

public interface VideoControllerView {
    /**
     * 设置 MediaPlayerControl，用于控制播放器。
     */
    void setMediaPlayer(MediaController.MediaPlayerControl player);

    /**
     * 设置锚定视图。
     */
    void setAnchorView(View view);

    /**
     * 设置预览视图。
     */
    void setPreviewView(View view);

    /**
     * 控制器是否可用。
     */
    void setEnabled(boolean enabled);

    /**
     * 是否正在显示控制器。
     */
    boolean isShowing();

    /**
     * 隐藏控制器。
     */
    void hide();

    /**
     * 显示控制器。
     */
    void show();

    /**
     * 在指定超时时间内显示控制器。
     */
    void showWithTimeout(int timeout);
}
