/*
 * Base class for GL textures. It tracks a texture id, the load state, the real and padded size,
 * and the GLCanvas that owns the GPU object. Every instance registers in a static weak map, so
 * clearStates and recycleAll can reach all live textures without keeping them alive. Releasing
 * deletes the GPU texture through the canvas only when both a canvas and an id are set, and always
 * resets the state to unloaded. finalize marks the current thread in a ThreadLocal so that
 * isInFinalizer can tell when a release runs from the finalizer.
 */
package com.gensee.canvasgl.glcanvas;

import android.util.Log;

import com.gensee.canvasgl.textureFilter.IdentityFilter;

import java.util.WeakHashMap;

public abstract class BasicTexture implements Drawable {
    private static final String TAG = "BasicTexture";

    protected static final int INVALID_ID = -1;

    protected static final int STATE_UNLOADED = 0;    // 纹理未被加载
    protected static final int STATE_LOADED = 1;        // 纹理已经被加载
    protected static final int STATE_ERROR = -1;
    // 纹理最大尺寸
    private static final int MAX_TEXTURE_SIZE = 4096;

    /**
     * Weak keys let unreferenced textures be collected; the map itself is the lock for every
     * access.
     */
    private static WeakHashMap<BasicTexture, Object> sAllTextures = new WeakHashMap<>();
    private static ThreadLocal sInFinalizer = new ThreadLocal();

    private boolean opaque; // 纹理是否不透明
    protected int textureId = INVALID_ID; // 纹理ID
    protected int state;        // 纹理状态
    protected int width = -1; // 纹理真实宽度
    protected int height = -1;// 纹理真实高度
    protected int paddedWidth; // 纹理对齐宽度
    protected int paddedHeight;// 纹理对齐高度
    private boolean released; // 纹理是否被释放
    protected GLCanvas glCanvas = null;

    protected BasicTexture() {
        this(null, 0, STATE_UNLOADED);
    }

    /**
     * Registers the texture under the map lock. The null value is never read, so the map acts as a
     * weak set.
     */
    protected BasicTexture(GLCanvas canvas, int id, int state) {
        setCanvas(canvas); // 设置GLCanvas
        textureId = id; // 设置纹理ID
        this.state = state;// 设置纹理状态
        synchronized (sAllTextures) {
            sAllTextures.put(this, null); // 纹理放到sAllTextures内存中
        }
    }

    /**
     * 清空纹理状态
     */
    public static void clearStates() {
        // Resets the state and canvas without calling deleteTexture, so textureId is kept and GPU
        // objects are left untouched.
        synchronized (sAllTextures) {
            for (BasicTexture texture : sAllTextures.keySet()) {
                texture.state = STATE_UNLOADED;
                texture.setCanvas(null);
            }
        }
    }

    /**
     * 回收所有纹理
     */
    public static void recycleAll() {
        synchronized (sAllTextures) {
            // recycle deletes the GPU texture where a canvas and id exist but, unlike release,
            // does not set the released flag.
            for (BasicTexture texture : sAllTextures.keySet()) {
                texture.recycle();
            }
        }
    }

    /**
     * 纹理绘制
     *
     * @param canvas 画布
     * @param x      绘制位置
     * @param y      绘制位置
     */
    @Override
    public void draw(final GLCanvas canvas, final int x, final int y) {
        canvas.drawTextureFiltered(this, x, y, getTextureWidth(), getHeight(),
                new IdentityFilter(), null);
    }

    /**
     * 获取纹理宽度
     */
    @Override
    public int getTextureWidth() {
        return this.width;
    }

    /**
     * 纹理绘制
     *
     * @param canvas 画布
     * @param x      绘制位置
     * @param y      绘制位置
     * @param width  宽
     * @param height 高
     */
    @Override
    public void drawWithSize(GLCanvas canvas, int x, int y, int width, int height) {
        canvas.drawTextureFiltered(this, x, y, width, height, new IdentityFilter(), null);
    }


    public int getId() {
        return textureId;
    }

    @Override
    protected void finalize() {
        // The marker is set before release and cleared after it, so isInFinalizer is true only
        // during this call on this thread.
        sInFinalizer.set(BasicTexture.class);
        release();
        sInFinalizer.set(null);
    }

    public int getPaddedHeight() {
        return paddedHeight;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public int getPaddedWidth() {
        return paddedWidth;
    }

    protected abstract int getTarget();

    /**
     * 是否有 mipmap
     */
    public boolean hasMipmaps() {
        return false;
    }

    // Returns true if this texture is opaque.
    public boolean isOpaque() {
        return opaque;
    }

    public boolean isLoaded() {
        return state == STATE_LOADED;
    }

    public boolean isReleased() {
        return released;
    }

    /**
     * 纹理释放
     */
    public void release() {
        released = true;       // 已经释放
        releaseTexture(); // 释放GPU资源
    }

    public static boolean isInFinalizer() {
        return sInFinalizer.get() != null;
    }

    protected abstract boolean onLoad(GLCanvas canvas);

    /**
     * 释放GPU纹理并重置状态
     */
    private void releaseTexture() {
        // A texture never bound to a canvas, or whose id is already invalid, skips deleteTexture;
        // the state and canvas are reset either way.
        if (glCanvas != null && textureId != INVALID_ID) {
            glCanvas.deleteTexture(this); // 释放GPU资源
            textureId = INVALID_ID; //重置纹理ID
        }
        state = STATE_UNLOADED;
        setCanvas(null);
    }

    /**
     * 设置GLCanvas
     */
    protected void setCanvas(GLCanvas glCanvas) {
        this.glCanvas = glCanvas;
    }

    protected void setOpaque(boolean opaque) {
        this.opaque = opaque;
    }

    protected void setReleased(boolean released) {
        this.released = released;
    }


    /**
     * 设置纹理输入的宽和高
     * 这里做了一些纹理宽和高的最大值判断
     */
    public void setSize(int width, int height) {
        // Both sizes are stored first. Each positive side is padded with
        // TextureUtils.nextPowerOf2, and a non-positive side gets 0. If a padded side exceeds
        // 4096, only a warning with a stack trace is logged and the values are kept.
        this.width = width;
        this.height = height;

        this.paddedWidth = width > 0 ? TextureUtils.nextPowerOf2(width) : 0;
        this.paddedHeight = height > 0 ? TextureUtils.nextPowerOf2(height) : 0;
        if (paddedWidth > MAX_TEXTURE_SIZE || paddedHeight > MAX_TEXTURE_SIZE) {
            Log.w(TAG, String.format("secondBitmap is too large: %d x %d",
                    paddedWidth, paddedHeight), new Exception());
        }
    }

    public void recycle() {
        releaseTexture();
    }
}
