package com.gensee.canvasgl.glcanvas;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

import com.gensee.canvasgl.textureFilter.TextureFilter;
import render.RenderOptions;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

/**
 * Drawing surface over GL. Transforms go to a draw matrix that save and restore push and pop.
 * Textures are drawn, uploaded and deleted through it.
 */
public interface GLCanvas {

    /**
     * Same value as BasicTexture.INVALID_ID.
     */
    int INVALID_VALUE = -1;
    int MODE_ONE = 1;
    int MODE_TWO = 2;


    /**
    *用于获取透明度
     */
    float getAlpha();
    /**
    *用于设置透明度
     */
    void setAlpha(float alpha);
    /**
    * 保存矩阵
     */
    void save();
    /**
    *恢复矩阵
     */
    void restore();

    /**
     *重置矩阵
     */
    void resetMatrix();
    /**
     *固定矩阵
     * @param offset 表示偏移量
     * matrixBuffer 表示矩阵数据缓冲区。
    */
    void loadMatrix(float[] matrixBuffer, int offset);

    /**
     * 移动drawMatrix关数据
     * @param x
     * @param y
     * @param v
     */
    void translate(float x, float y, float v);
    /**
     *缩放drawMatix矩阵
     */
    void scale(float sx, float sy);
    /**
    * 旋转drawMatix矩阵
    */
    void rotate(float angle, float x, float y);
    /**
    *矩阵相乘
     */
    void multiplyMatrix(float[] matrixBuffer);

    /**
    *清屏
    */
    void clearScreen();

    /**
    *设置模式
     *@param mode 模式
     */
    void setDrawMode(int mode);
    /**
    *设置渲染器
     */
    void setRenderer(Renderer r);

    /**
     * 设置结果回调
     * @param bitmap
     */
    void setBitmapListener(ResultCallback bitmap);

    /**
     * The callback receives the id, texture and filter after a filter pass.
     */
    void setDrawListener(FilterCallback drawCallback);

    /**
     * 开始一帧
     */
    void beginFrame();
    /**
     * 结束一帧
     */
    void endFrame();
    /**
     *绑定纹理
     * @param texture
     */
    void bindTexture(BasicTexture texture);
    /**
     * 删除 BasicTexture中对应ID的纹理
     * @param texture 纹理
     */
    boolean deleteTexture(BasicTexture texture);
    /**
     * 绘制纹理
     */
    void drawTexture(BasicTexture texture,int x,int y);
    /**
     * 绘制纹理区域
     */
    void drawTextureRegion(BasicTexture texture, int x, int y, int width, int height, int srcX, int srcY, int mode);
    /**
     * //绘制纹理数据
     * @param texture
     * @param x 绘制位置
     * @param y
     * @param width  宽
     * @param height
     * @param filter 过滤
     * @param provider
     */
    void drawTextureFiltered(BasicTexture texture, int x,
                                    int y,  int width, int height, TextureFilter filter, MatrixProvider provider);
    /**
     * 按透明度绘制纹理
     * @param texture
     * @param mode
     * @param alpha
     * @param x
     * @param y
     * @param width
     * @param height
     * @param renderOptions
     */
    void drawTextureWithAlpha(BasicTexture texture,int mode,float alpha, int x, int y, int width, int height,RenderOptions renderOptions);


    /**
     * 设置BUFFER数据
     * @param texture 目标
     * @param bitmap 数据
     */
    void uploadBitmap(BasicTexture texture,Bitmap bitmap);
    /**
     * 上传bitmap到texture。bitmap的大小可以不等于texture的大小。
     * @param texture 纹理
     * @param bitmap  位图
     * @param x 纹理的位置
     * @param y
     * @param srcX bitmap选取的起始位置
     * @param srcY
     */
    void uploadBitmapAt(BasicTexture texture,int x, int y, Bitmap bitmap, int srcX, int srcY);

    /**
     * 填充矩形
     * @param x
     * @param y
     * @param width 宽
     * @param height
     * @param color 颜色
     */
    void fillRect(float x, float y, float width, float height,int color, RenderOptions texture);
    /**
     * 填充点
     * @param x
     * @param y
     * @param radius 半径
     * @param paint
     */
    void fillQuad(float x, float y, float radius,
                         FillPaint paint, RenderOptions texture);
    /**
     * 填充矩形
     * @param x
     * @param y
     * @param width 宽
     * @param height
     * @param paint
     */
    void drawDot(float x, float y, float width, float height, FillPaint paint, RenderOptions texture);

    /**
     * 用画笔填充矩形
     * @param x 左上角位置
     * @param y
     * @param width  宽
     * @param height
     * @param paint
     */
    void fillRectWithPaint(float x, float y,
                                  float width, float height, FillPaint paint, RenderOptions texture);
    /*映射绘制纹理*/
    void drawMappedTexture(BasicTexture texture, int mode, float alpha, RectF source, RectF target, RenderOptions renderOptions);

    /**
     * The source rect picks the region of the texture and the target rect places it. The filter
     * and provider play the same roles as in drawTextureFiltered.
     */
    void drawRectTexture(BasicTexture texture, RectF source, RectF target, TextureFilter textureFilter, MatrixProvider matrixProvider);

    //渲染
    void drawTextureWithFilter(BasicTexture texture, float[] source, int targetWidth, int targetHeight, int sourceWidth, int sourceHeight, TextureFilter textureFilter, MatrixProvider matrixProvider);

    // 设置显示 viewport
    void setViewport(int width, int height);
    // 使用裁切
    void setClipBounds(float minX, float minY, float maxX, float maxY);
    // 裁切纹理
    void clipRect(Rect clipRect, int left, int top, int right, int bottom);

    /**
     * 获取渲染状态
     */
    RenderState getRenderState();
    //设置线宽
    void setLineWidth(float lineWidth);
    /**
     * 重置状态
     */
    void resetState();
    /**
     * 把bytebuffer上传到GPU
     * @param bytes 字节缓冲
     */
    int createByteBuffer(ByteBuffer bytes);
    /**
     * 把VBO上传到GPU
     * @param verticesBuffer 顶点缓冲
     */
    int createVertexBuffer(FloatBuffer verticesBuffer);
    //设置混合模式
    void setBlendMode(int mode);
    /*结果回调*/
    interface ResultCallback{
        /**
         * Reports the resulting texture id along with the options used for the operation.
         */
        void onOperationDone(int textureId, RenderOptions renderOptions);
    }

    interface FilterCallback {
        /**
         * Called with the id, texture and filter involved in the applied pass.
         */
        void onFilterApplied(int id, BasicTexture texture, TextureFilter textureFilter);
    }

    interface MatrixProvider {
        /**
         * Receives both sizes and both aspect ratios and returns the matrix for one draw.
         * BasicTexture.draw passes a null provider, so canvases must accept none.
         */
        float[] calculateMatrix(int targetWidth, int targetHeight,
                                float sourceWidth, float sourceHeight,
                                float targetAspectRatio, float sourceAspectRatio);
    }
}
