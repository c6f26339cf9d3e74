/*
 * Supplies the GL pipeline shared by stickers: a pass-through shader pair, one extra texture for
 * the sticker image, and draw steps that blend it into the framebuffer named by the base
 * renderer's first texture id. Subclasses supply getBounds, and setSize turns those bounds into
 * quad and texture coordinates. A draw calls prepareDraw, renderFrame and finishDraw in that
 * order, and finishDraw undoes the state that prepareDraw set.
 */
package com.gensee.texture.sticker;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.gensee.texture.BaseTextureRenderer;

import java.nio.FloatBuffer;

public abstract class StickerRenderer extends BaseTextureRenderer {
    private final String vertexShaderSource =
            "attribute vec4 aPosition;\n" +
                    "attribute vec2 aTextureCoord;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "void main(){\n" +
                    "    gl_Position= aPosition;\n" +
                    "    vTextureCoord = aTextureCoord;\n" +
                    "}";
    private final String fragmentShaderSource =
            "precision mediump float;\n" +
                    "varying mediump vec2 vTextureCoord;\n" +
                    "uniform sampler2D uTexture;\n" +
                    "void main(){\n" +
                    "    vec4 color = texture2D(uTexture, vTextureCoord);\n" +
                    "    gl_FragColor = color;\n" +
                    "}";

    /**
     * Content size in pixels. init refuses to run while either is 0 or less, so assign them first,
     * for example through setSize.
     */
    public int width = 0;
    public int height = 0;
    private int positionHandle = 0;
    private int texCoordHandle = 0;
    private int textureHandle = 0;
    /**
     * Holds the sticker's own texture, kept apart from the base renderer's textureIds.
     */
    private int textureIds2[] = new int[1];
    protected FloatBuffer vertexBuffer ;
    protected FloatBuffer mirroredVertexBuffer ;
    protected FloatBuffer mirroredTexCoordBuffer ;
    protected FloatBuffer texCoordBuffer2 ;
    public int viewWidth;
    public int viewHeight;

    public StickerRenderer(int[] textureIdsIn) {
        super(textureIdsIn);
    }

    private void initProgram() {
        program = createProgram(vertexShaderSource, fragmentShaderSource);
        positionHandle = getAttribLocation("aPosition");
        textureHandle = getUniformLocation("uTexture");
        texCoordHandle = getAttribLocation("aTextureCoord");
    }

    private void initTexture(int[] textureIds) {
        GLES20.glGenTextures(textureIds.length, textureIds, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
        // Clamped wrapping and linear filtering without mipmaps let OpenGL ES 2.0 sample textures
        // whose sides are not powers of two.
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }


    @Override
    public void init() {
        super.init();
        if(width <= 0 || height <= 0){
            throw new RuntimeException("Width and height cannot be 0");
        }
        initProgram();
        initTexture(textureIds2);
    }

    @Override
    public void release() {
        super.release();
        // Deletes the sticker texture created in init, after the base release.
        GLES20.glDeleteTextures(textureIds2.length, textureIds2, 0);
    }

    /**
     * Blending with GL_ONE and GL_ONE_MINUS_SRC_ALPHA adds the source color unscaled. That suits
     * premultiplied-alpha pixels such as Android bitmaps carry.
     */
    void prepareDraw() {
        GLES20.glUseProgram(program);
        // Rendering goes into the framebuffer whose name is textureIds[0], not the default one,
        // until finishDraw binds 0 again.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, textureIds[0]);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds2[0]);
        // Points the sampler at unit 0, matching the glActiveTexture call above.
        setUniformInt(textureHandle, 0);
        enableVertexAttribs(positionHandle, texCoordHandle);
        //开启透明度
        GLES20.glEnable(GLES20.GL_BLEND);
        // Set the blending factors
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    }

    void uploadBitmap(Bitmap bitmap) {
        // Re-specifies level 0 from the bitmap, so the texture size may change between calls. It
        // binds on whichever unit is active and leaves the target unbound afterwards.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds2[0]);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public void renderFrame() {
        drawer.draw();
    }

    void finishDraw() {
        disableVertexAttribs(positionHandle, texCoordHandle);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glDisable(GLES20.GL_BLEND);
        GLES20.glUseProgram(0);
        // Flushes so the queued commands are submitted before the caller continues.
        GLES20.glFlush();
    }

    // 计算位置
    protected abstract RectF getBounds();

    /**
     * Maps getBounds to quad corners in the order bottom-left, bottom-right, top-left, top-right,
     * each paired with the texture coordinate at the same index. getBounds runs after the sizes
     * are stored, so it sees the new values.
     */
    public void setSize(final int width, final int height,final int viewWidth,int viewHeight) {
        this.width = width;
        this.height = height;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        RectF rect = getBounds();

        //当前要绘制图片的位置 我只需要修改数据就能改变图片的位置，大小
        float[] cords1 = new float[] {
                rect.left, rect.bottom,
                rect.right, rect.bottom,
                rect.left, rect.top,
                rect.right, rect.top,
        };

        //纹理
        float[] cords2 = new float[] {
                0.0f, 1.0f,
                1.0f, 1.0f,
                0.0f, 0.0f,
                1.0f, 0.0f,
        };

        updateCoordinates(cords2,cords1);
    }
}
