/*
 * Draws a texture onto the screen surface wrapped by a SurfaceTexture, fitting the video into the
 * view by crop or letterbox. The constructor and updateSurface build an EGL context for the
 * surface, shared with the given context, make it current, and create a SimpleTextureRenderer.
 * updateLocation turns view and video sizes into normalized corner positions and passes them to
 * the renderer. draw forwards the transform matrix. updateLocation uses drawer directly, so it
 * must run after a renderer exists.
 */
package com.gensee.texture;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;

import com.gensee.egl.EglContext;
import com.gensee.utils.GenseeLog;

public class ScreenTexture extends BaseTexture {

    public enum ScaleType {
        /**
         * 默认屏幕模式，将图像按比例缩放到宽和高中的某一边完全填充到屏幕
         */
        CENTER_CROP,
        /**
         * 将图像按比例缩放，使整个图像显示在屏幕内
         */
        CENTER_INSIDE
    }

    /**
     * Read on every updateLocation call, so a change takes effect the next time updateLocation
     * runs.
     */
    public ScaleType scaleType = ScaleType.CENTER_CROP;

    public ScreenTexture(SurfaceTexture surfaceTexture, int[] textureId, EGLContext sharedContext) {
        this.surfaceTexture = surfaceTexture;
        // setupRender must run before setTextureIds, which writes into drawer. With a null
        // surface, setupRender creates no renderer and setTextureIds then throws a
        // NullPointerException.
        setupRender(surfaceTexture, textureId, sharedContext);
        setTextureIds(textureId);
    }

    /**
     * The context is made current before the renderer is built, so GL calls made from here on go
     * to this surface. A context made for an earlier surface is released first. A null surface
     * returns early and leaves no new context.
     */
    private void setupRender(SurfaceTexture surfaceTexture, int[] textureId, EGLContext sharedContext) {
        if (surfaceTexture != null) {
            if (egl != null) {
                egl.release();
            }
            egl = new EglContext(">>Screen<<");
            egl.init(surfaceTexture, sharedContext);
            egl.makeCurrent();
        } else {
            GenseeLog.error("Egl create failed");
            return;
        }

        if (textureId == null) {
            throw new RuntimeException("textureId can not be null");
        }
        // The renderer is kept across surface changes. Only its texture ids are replaced later,
        // through setTextureIds.
        if (drawer == null) {
            drawer = new SimpleTextureRenderer(textureId);
        }
        drawer.name = "Screen Texture";
    }


    @Override
    public void draw(float[] transformMatrix) {
        if (drawer != null) {
            drawer.draw(transformMatrix);
        } else {
            GenseeLog.error("Render failed. Texture is null");
        }
    }

    @Override
    public void updateLocation(int viewWidth, int viewHeight, int videoWidth, int videoHeight) {
        float[] vertex = new float[8];
        float[] textureVertices = new float[8];

        // The output arrays are filled in place as four x,y pairs each.
        calculateLocation2(viewWidth, viewHeight, videoWidth, videoHeight, vertex, textureVertices);

        drawer.updateCoordinates(textureVertices, vertex);
    }

    /**
     * 更新相关绘制信息
     *
     * @param viewWidth       View的宽度
     * @param viewHeight      View的高度
     * @param videoWidth      视频的宽度
     * @param videoHeight     视频的高度
     * @param vertex          输出的顶点坐标
     * @param textureVertices 输出的纹理坐标
     */
    private void calculateLocation2(int viewWidth, int viewHeight, int videoWidth, int videoHeight,
                               float[] vertex, float[] textureVertices) {
        GenseeLog.debug("calculateLocation() viewWidth = [" + viewWidth + "], viewHeight = [" + viewHeight + "], outputWidth = [" + videoWidth + "], outputHeight = [" + videoHeight + "], location = [" + vertex + "], textureLocation = [" + textureVertices + "]");
        // A null scaleType matches neither branch and leaves all four edges at 0, collapsing the
        // quad to a point.
        float left = 0, right = 0, top = 0, bottom = 0;
        if (scaleType == ScaleType.CENTER_CROP) {
            //center crop，需要得到video的四个角的坐标，像素表示，绘制区域以中心点为中心
            float scale = Math.max((float) viewWidth / videoWidth, (float) viewHeight / videoHeight);

            // Casting to int drops the fractional pixel, as in 3413.33 becoming 3413.
            int scaleWidth = (int) (videoWidth * scale);
            int scaleHeight = (int) (videoHeight * scale);
            //中心缩放，除以View的宽高换算到归一化坐标
            left = (-scaleWidth) / (float) viewWidth;
            right = -left;
            bottom = (-scaleHeight) / (float) viewHeight;
            top = -bottom;
        } else if (scaleType == ScaleType.CENTER_INSIDE) {
            float viewRatio = (float) viewWidth / viewHeight;
            int videoPixelWidth = viewWidth, videoPixelHeight = viewHeight;
            float videoRatio = (float) videoWidth / videoHeight;
            // The video fits inside the view, leaving bars on one axis. For a 1080x1920 view and a
            // 1280x720 video, the view ratio 0.5625 is below the video ratio 1.778, so the else
            // branch runs. It gives a height of 1080 / 1.778 = 607, so left = -1 and bottom is
            // about -0.316, with bars above and below.
            if (viewRatio > videoRatio) {
                //左右是padding部分， 调整x轴的
                videoPixelWidth = (int) (viewHeight * videoRatio);
            }else {
                videoPixelHeight = (int) ( viewWidth / videoRatio);
            }
            left = (-videoPixelWidth) / (float) viewWidth;
            right = -left;
            bottom = (-videoPixelHeight) / (float) viewHeight;
            top = -bottom;
        }
        GenseeLog.debug("screen left=" + left +",right=" + right +",bottom=" + bottom +",top=" + top);
        // The corners run bottom-left, bottom-right, top-left, top-right. The texture coordinates
        // below use the same order, so each corner samples the matching corner of the full
        // texture.
        float[] tmpVertex = new float[]{
                left, bottom, // left-bottom
                right, bottom, // right-bottom
                left, top, // left-top
                right, top, // right-top
        };
        System.arraycopy(tmpVertex, 0, vertex, 0, tmpVertex.length);

        float[] tmpCoord = new float[]{
                0.0f, 0.0f,     // A. left-bottom
                1.0f, 0.0f,     // F. right-bottom
                0.0f, 1.0f,     // B. left-top
                1.0f, 1.0f      // E. right-top
        };
        System.arraycopy(tmpCoord, 0, textureVertices, 0, tmpCoord.length);
    }

    /**
     * 纹理坐标的翻转
     */
    private float invertCoordinate(float coord) {
        return 0 != coord ? 1.0f - coord : coord;
    }


    public void updateSurface(SurfaceTexture surface, int[] textureCacheId, EGLContext sharedContext) {
        // Only a different surface rebuilds the context. setupRender reads the argument before the
        // field is replaced. A null surface is logged and keeps the old context, but it is still
        // stored here.
        if (surfaceTexture != surface) {
            setupRender(surface, textureCacheId, sharedContext);
            surfaceTexture = surface;
        }
        setTextureIds(textureCacheId);
    }
}
