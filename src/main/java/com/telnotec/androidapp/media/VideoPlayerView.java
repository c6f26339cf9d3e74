/*
 * Contract for a video render view: callers set the render mode, video size, rotation and aspect
 * ratio. They register RenderCallback listeners, which receive a RenderHolder when a surface
 * changes or is destroyed. The holder gives access to the surface objects and binds an
 * IMediaPlayer to them.
 */
package com.telnotec.androidapp.media;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface VideoPlayerView {
    /**
     * Render mode codes passed to setRender.
     */
    int STATE_RENDER_NONE = 0;

    int STATE_RENDER_SURFACE = 1;

    int STATE_RENDER_TEXTURE = 2;

    int STATE_RENDER_UNUSED = 3;

    int STATE_RENDER_EXTRA = 4;

    int STATE_RENDER_RESERVED = 5;

    void setRender(int state);

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoRotation(int degree, int whatOnVideo);

    boolean isRenderReady();

    void setAspectRatio(int ratio);

    /**
     * 添加渲染回调监听器。
     * @param callback 回调监听器
     */
    void addRenderCallback(@NonNull RenderCallback callback);

    /**
     * 移除渲染回调监听器。
     */
    void removeRenderCallback(@NonNull RenderCallback callback);

    interface RenderHolder {
        /** 获取对应的 VideoPlayerView 实例 */
        @NonNull
        VideoPlayerView getVideoView();

        @Nullable
        Surface getSurface();

        /**
         * 绑定播放器。
         */
        void bindPlayer(IMediaPlayer player);

        /**
         * The surface holder and the surface texture are both nullable, so a caller must check
         * which one a given holder provides before using it.
         */
        @Nullable
        SurfaceHolder getSurfaceHolder();

        @Nullable
        SurfaceTexture getSurfaceTexture();
    }

    /**
     * 渲染视图回调接口
     */
    interface RenderCallback {
        void onSurfaceChanged(@NonNull RenderHolder holder, int width, int height);

        void onSurfaceChangedFormat(@NonNull RenderHolder holder, int format, int width, int height);

        /**
         * 渲染视图销毁时调用。
         */
        void onSurfaceDestroyed(@NonNull RenderHolder holder);
    }

    /**
     * Returns the Android view to add to a layout.
     */
    View getView();
}
