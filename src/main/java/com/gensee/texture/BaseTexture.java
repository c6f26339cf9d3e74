/*
 * Manages one OpenGL texture target together with the EGL context and renderer that draw it.
 * Subclasses supply draw and updateLocation, and createTexture gives them one linearly filtered,
 * edge-clamped texture. The renderer holds the same texture-id array as this object: setTextureIds
 * updates both at once. release tears down the renderer while its context is current, then
 * releases the context.
 */
package com.gensee.texture;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import app.util.GlUtils;
import com.gensee.egl.EglContext;

/**
 * Description: 用来管理纹理的基类，持有OpenGL环境，绘制时渲染纹理
 */
public abstract class BaseTexture {

    protected BaseTextureRenderer drawer;
    public EglContext egl = null;

    public SurfaceTexture surfaceTexture;
    public int[] textureIds;

    protected void createTexture(int textureType) {
        // A first call allocates the one-slot array. A later call deletes the previous texture
        // first, so slot 0 holds only the newest generated id.
        if (textureIds == null) {
            textureIds = new int[1];
        } else {
            GLES20.glDeleteTextures(1, textureIds, 0);
        }
        textureIds[0] = 0;
        GLES20.glGenTextures(1, textureIds, 0);
        // The texture must be bound before the parameters are set, because glTexParameterf applies
        // to whatever texture is bound to textureType.
        GLES20.glBindTexture(textureType, textureIds[0]);
        GLES20.glTexParameterf(textureType, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(textureType, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(textureType, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(textureType, GLES20.GL_TEXTURE_WRAP_T,
                GLES20.GL_CLAMP_TO_EDGE);

        GlUtils.checkGlError("createTexture");
    }


    /**
     * 进行绘制操作
     *
     * @param transformMatrix 矩阵
     */
    public abstract void draw(float[] transformMatrix);


    public abstract void updateLocation(int viewWidth, int viewHeight, int videoWidth, int videoHeight);

    /**
     * 释放操作
     */
    public void release() {
        // The context is made current first so the GL calls made during the renderer's release go
        // to this context. Afterwards egl and drawer are null, so release can run only once.
        egl.makeCurrent();
        drawer.release();
        drawer =null;
        egl.release();
        egl = null;
    }

    /**
     * drawer must already exist. Both fields end up referring to the same array, so later writes
     * into it reach the renderer too.
     */
    public void setTextureIds(int[] textureIds) {
        this.textureIds = textureIds;
        drawer.textureIds = textureIds;
    }
}
