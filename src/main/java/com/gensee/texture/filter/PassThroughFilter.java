/*
 * Copies the input texture unchanged into the filter's offscreen framebuffer, with alpha forced to
 * 1. init builds the program through ShaderFilter and then looks up the position and
 * texture-coordinate attribute handles and the sampler uniform. draw binds the program,
 * framebuffer and texture, enables both attributes around the renderer's vertex draw, then unbinds
 * everything.
 */
package com.gensee.texture.filter;

import android.opengl.GLES20;

/**
 * 直接绘制纹理，不做任何修改
 */

public class PassThroughFilter extends ShaderFilter {

    /**
     * These stay 0 until init runs, so draw must follow init.
     */
    private int positionHandle = 0;
    private int textureHandle = 0;
    private int texCoordHandle = 0;

    public PassThroughFilter() {
        // Passes width and height 0 and a one-slot id array. ShaderFilter.init throws on
        // non-positive sizes.
        this(0, 0, new int[1]);
    }

    public PassThroughFilter(int width, int height, int[] textureIds) {
        super(width, height, textureIds);
    }

    @Override
    public void init() {
        super.init();
        positionHandle = getAttribLocation("aPosition");
        textureHandle = getUniformLocation("uTexture");
        texCoordHandle = getAttribLocation("aTextureCoord");

        // The program is unbound after the lookup. prepareDraw binds it again for each draw.
        GLES20.glUseProgram(0);
    }

    @Override
    public void draw(float[] transformMatrix) {
        // The sampler reads texture unit 0, where prepareDraw binds textureIds[0].
        prepareDraw(textureHandle);
        //激活position
        enableVertexAttribs(positionHandle, texCoordHandle);

        prepareVertices();

        // The attributes are disabled after the draw, so they are not left enabled for whatever
        // program draws next.
        disableVertexAttribs(positionHandle, texCoordHandle);

        finishDraw();
    }

    @Override
    public String getVertexShader() {
        return "attribute vec4 aPosition;\n" +
                "attribute vec2 aTextureCoord;\n" +
                "varying vec2 vTextureCoord;\n" +
                "void main(){\n" +
                "    gl_Position= aPosition;\n" +
                "    vTextureCoord = aTextureCoord;\n" +
                "}";
    }

    @Override
    public String getFragmentShader() {
        // The sampled alpha is replaced with 1.0, so the output is opaque whatever the source
        // alpha.
        return "precision mediump float;\n" +
                "varying mediump vec2 vTextureCoord;\n" +
                "uniform sampler2D uTexture;\n" +
                "void main(){\n" +
                "    vec4 color = vec4(texture2D(uTexture, vTextureCoord).rgb, 1.0);\n" +
                "    gl_FragColor = color;\n" +
                "}";
    }
}
