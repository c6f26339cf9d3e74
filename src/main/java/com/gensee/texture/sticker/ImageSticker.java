/*
 * Draws a bitmap sticker as a textured quad, placed by pixel margins from the top-right corner of
 * the content. setImageInfo swaps the ImageStickerInfo under a lock and recomputes the quad
 * through setSize, which calls updateLocation. draw uploads the current bitmap and then runs the
 * base class's prepare, render and finish steps. imageInfo must be set before setSize or init run,
 * because both read its margins.
 */
package com.gensee.texture.sticker;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.Size;

import com.gensee.utils.GenseeLog;

public class ImageSticker extends StickerRenderer {
    /**
     * Shared by draw and setImageInfo, so reading the bitmap for upload and replacing imageInfo do
     * not interleave.
     */
    private Object lock2 = new Object();
    private ImageStickerInfo imageInfo;

    public ImageSticker() {
        this(new int[]{0});
        this.name = "ImageSticker";
    }

    /**
     * In auto mode each term is a fraction of the content size. Example: content 1280x720, a
     * 128x72 bitmap, marginRight 40 and marginTop 20 give right 1-40/1280=0.96875, left 0.86875,
     * top 1-20/720≈0.9722 and bottom ≈0.8722.
     */
    private void updateLocation(boolean isAuto, int marginTop, int marginRight) {
        int width = imageInfo.bitmap.getWidth();
        int height = imageInfo.bitmap.getHeight();
        float bottom = 0.0f;
        float top = 0.0f;
        float left = 0.0f;
        float right = 0.0f;
        if(isAuto) {
            //当前要绘制图片的位置 我只需要修改数据就能改变图片的位置，大小
            left = (1 - ((float) marginRight / this.width)) - ((float) width / this.width);
            right = 1 - (float) marginRight / this.width;
            bottom = 1 - (float) marginTop / this.height - (float) height / this.height;
            top = 1 - (float) marginTop / this.height;
        }else{
            // Fits the content aspect ratio inside the view by shrinking the longer side. Content
            // 1280x720 in a 2000x1000 view gives width2 1777 and leaves height2 at 1000.
            int width2 = viewWidth;
            int height2 = viewHeight;
            float ratio = (float)this.width / this.height;
            if((float)width2 / height2 > ratio) {// 超出灰色区域的
                width2 = (int) (ratio * height2);
            }else{
                height2 = (int) (width2 / ratio);
            }
            left = (1 - (((float)viewWidth - width2) / 2 / viewHeight) - ((float) marginRight / viewWidth))-((float) width / width2);
            right = 1 - (((float)viewWidth - width2) / 2 / viewHeight) - (float) marginRight / viewWidth;
            bottom = (1 - (((float)viewHeight - height2) / 2 / viewHeight) - (float) marginTop / viewHeight) - (float) height / height2;
            top = 1 - (((float)viewHeight - height2) / 2 / viewHeight) - (float) marginTop / viewHeight;
        }
        // 非自动模式下顶点的上边固定为0.5
        float vertexTop = isAuto ? top : 0.5f;
        //当前要绘制图片的位置 我只需要修改数据就能改变图片的位置，大小
        float[] cords1 = new float[]{
                left, bottom,
                right, bottom,
                left, vertexTop,
                right, vertexTop,
        };

        //纹理映射
        float[] cords2 = new float[]{
                0.0f, 1.0f,
                1.0f, 1.0f,
                0.0f, 0.0f,
                1.0f, 0.0f,
        };
        // Top vertices get t=0 because the bitmap upload puts the image's top row there, which
        // keeps the sticker upright. Texture coordinates are passed first.
        updateCoordinates(cords2,cords1);
        GenseeLog.m(logTag,"calculateAndUpdateLocation left=" + left + ",right=" + right + ",bottom=" + bottom + ",top=" + top +",  marginTop = [" + marginTop + "], marginRight = [" + marginRight + "]");
    }
    @Override
    public void init() {
        // The base init throws when width or height is 0, so they must be set before this call.
        super.init();
        setSize(width,height,viewWidth,viewHeight);
    }
    @Override
    public void draw(float[] mat) {
        synchronized (lock2) {
            // The bitmap is re-uploaded every frame. A null or recycled bitmap is skipped, and the
            // texture keeps its last content.
            if (imageInfo.bitmap != null && !imageInfo.bitmap.isRecycled()) {
                uploadBitmap(imageInfo.bitmap);
            }
        }
        prepareDraw();
        renderFrame();
        finishDraw();
    }

    @Override
    protected RectF getBounds() {
        return imageInfo.computeRect(width, height);
    }

    @Override
    public void setSize(int width, int height, int viewWidth, int viewHeight) {
        this.width = width;
        this.height = height;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        updateLocation(true,imageInfo.marginTop,imageInfo.marginRight);
        vertexBuffer = positionBuffer;
        mirroredTexCoordBuffer = texCoordBuffer;

    }
    public void setImageInfo(ImageStickerInfo imageInfo){
        synchronized (lock2) {
            this.imageInfo = imageInfo;
        }
        setSize(width,height,viewWidth,viewHeight);
    }




    public ImageSticker(int[] textureIdsIn) {
        super(textureIdsIn);
    }

    public static class ImageStickerInfo {
        public Bitmap bitmap;
        public Size size;
        public float scale;
        public float paddingX;
        public float paddingY;
        public int screenWidth;
        public int screenHeight;
        public int marginTop;
        public int marginRight;

        public ImageStickerInfo(Bitmap bitmap, int screenWidth, int screenHeight,int marginTop,int marginRight) {
            this.bitmap = bitmap;
            this.size = new Size(bitmap.getWidth(), bitmap.getHeight());
            this.paddingX = 0.03f;
            this.paddingY = 0.02f;
            this.scale = 1.2f;
            this.screenWidth = screenWidth;
            this.screenHeight = screenHeight;
            this.marginTop = marginTop;
            this.marginRight = marginRight;
        }

        /**
         * Anchors the rectangle at the top-left corner in normalized device coordinates, where the
         * surface spans 2 units; that is why the padding is doubled. Example: size 128x72, margins
         * 40 and 20, 1280x720 and scale 1.2 give right -1+168/1280*1.2=-0.8425 and bottom
         * 1-92/720*1.2≈0.8467. The offset then shifts left to -0.94 and top to 0.96.
         */
        public RectF computeRect(int width, int height) {
            RectF rect = new RectF();

            rect.left = -1f;
            rect.top = 1f;
            rect.right = -1f + ((float) size.getWidth()+marginRight) / width * scale;
            rect.bottom = rect.top - ((float) size.getHeight()+marginTop) / height * scale;
            rect.offset(paddingX * 2, -paddingY * 2);
            return rect;
        }
    }
}
