/*
 * Base for filters that render a texture into an offscreen framebuffer, using a program built from
 * shader sources the subclass supplies. init checks the size, compiles the program, then creates
 * the framebuffer. A draw is bracketed by prepareDraw and finishDraw, with prepareVertices in
 * between issuing the renderer's geometry. Between those two calls, output goes to frameBuffers[0]
 * rather than the screen.
 */
package com.gensee.texture.filter;

import android.opengl.GLES20;

import com.gensee.texture.BaseFrameBufferTexture;

/**
 * Description: 着色滤镜的父类
 */
public abstract class ShaderFilter extends BaseFrameBufferTexture {

    public ShaderFilter(int width, int height, int[] textureIds) {
        super(width, height, textureIds);
    }

    public abstract String getVertexShader();

    public abstract String getFragmentShader();

    @Override
    public void init() {
        super.init();
        // The size check runs after the parent's init, so a 0 width or height fails here before
        // any program or framebuffer is created.
        if (width <= 0|| height <= 0) {
            throw new RuntimeException("Width and height cannot be 0");
        }
        // 创建一个 program 程序
        program = createProgram(getVertexShader(), getFragmentShader());
        initFrameBuffer();
    }

    /**
     * @param textureHandle 纹理uniform的句柄
     */
    public void prepareDraw(int textureHandle) {
        // 渲染到FrameBuffer，选择program 程序
        GLES20.glUseProgram(program);

        // Binding the framebuffer redirects the draw into its attached texture instead of the
        // current surface.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[0]);
        
        // Set the texture
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // Unit 0 is activated first, which matches the value 0 then written to the sampler
        // uniform.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);

        //设置纹理属性
        setUniformInt(textureHandle, 0);
    }

    protected void prepareVertices() {
        drawer.drawVertices();
    }

    public void finishDraw() {
        // 结束渲染到FrameBuffer
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
        GLES20.glFlush();
    }

}
