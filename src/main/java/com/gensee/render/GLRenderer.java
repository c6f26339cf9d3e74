/*
 * Drives a camera preview through a shader filter and onto a screen surface. Every GL step is
 * posted to the shared pipeline thread, so the steps run in order on one thread. init stores sizes
 * and queues initRender, which initializes the current filter (or a pass-through one) on the
 * camera's framebuffer textures and then builds the ScreenTexture that shows the filter's output
 * texture. Each requestRender queues one frame: the camera texture draws the new frame, the filter
 * draws at output size, and the screen draws the result at view size. Beauty and logo setters
 * rebuild the filter asynchronously, and lock guards filter replacement, resizing and drawing.
 */
package com.gensee.render;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.gensee.pipline.EventPipeline;
import com.gensee.pipline.SharedEventPipeline;
import com.gensee.texture.CameraTexture;
import com.gensee.texture.ScreenTexture;
import com.gensee.texture.filter.BeautyFilter;
import com.gensee.texture.filter.OverlayFilter;
import com.gensee.texture.filter.PassThroughFilter;
import com.gensee.texture.filter.ShaderFilter;
import com.gensee.texture.sticker.ImageSticker;
import com.gensee.utils.GenseeLog;

/**
 * openGL绘制滤镜图片角标等
 */
public class GLRenderer {
    /**
     * Set at the end of initFilter and cleared by release. rebuildFilter checks it to decide
     * whether a new filter can be initialized right away.
     */
    public boolean ready;
    private ScreenTexture screenManager;
    private ShaderFilter filter;

    private boolean beautyEnabled;
    private Bitmap logoBitmap;

    /**
     * Filled from the camera SurfaceTexture each frame and reused for both the camera draw and the
     * screen draw.
     */
    private final float[] transformMatrix = new float[16];
    private final Object lock = new Object();

    private static final String TAG = "GLRender";

    private final EventPipeline pipeline;
    /**
     * Hold the current filter's first framebuffer and its texture. The getters return these arrays
     * themselves, so callers see new values after a filter rebuild.
     */
    private final int[] textureHandles = new int[1];
    private final int[] outputHandles = new int[1];

    private final CameraTexture cameraTexture;

    private OverlayFilter stickerFilter;
    private ImageSticker logoSticker;

    // Logo margins
    private int localLogoMarginTop;
    private int localLogoMarginRight;
    private int desLogoMarginTop;
    private int desLogoMarginRight;
    private int viewWidth;
    private int viewHeight;
    private int outputWidth;
    private int outputHeight;
    private int inputWidth;
    private int inputHeight;
    private SurfaceTexture surfaceTexture;

    /**
     * 采集渲染核心流程
     *
     */
    public GLRenderer(CameraTexture camera, ShaderFilter filter) {
        this.filter = filter;
        this.cameraTexture = camera;
        this.pipeline = SharedEventPipeline.getInstance();
    }

    public void setBeauty(boolean beauty) {
        GenseeLog.m(TAG, " setBeauty=" + beauty);
        this.beautyEnabled = beauty;
        rebuildFilter();
    }

    public void setLogo(Bitmap bitmap) {
        GenseeLog.m(TAG, " setVideoDataPng isBeauty=" + beautyEnabled);
        this.logoBitmap = bitmap;
        rebuildFilter();
    }

    public void setLogoWithMargins(Bitmap bitmap, int localVideoLogoMarginTop, int localVideoLogoMarginRight,
                                   int desVideoLogoMarginTop, int desVideoLogoMarginRight) {
        GenseeLog.m(TAG, " setVideoDataPng isBeauty=" + beautyEnabled + ",bitmap = [" + bitmap + "], " +
                "localVideoLogoMarginTop = [" + localVideoLogoMarginTop + "], " +
                "localVideoLogoMarginRight = [" + localVideoLogoMarginRight + "], " +
                "desVideoLogoMarginTop = [" + desVideoLogoMarginTop + "], " +
                "desVideoLogoMarginRight = [" + desVideoLogoMarginRight + "]");
        this.logoBitmap = bitmap;
        this.localLogoMarginTop = localVideoLogoMarginTop;
        this.localLogoMarginRight = localVideoLogoMarginRight;
        this.desLogoMarginTop = desVideoLogoMarginTop;
        this.desLogoMarginRight = desVideoLogoMarginRight;
        rebuildFilter();
    }

    /**
     * Sizes are stored on the caller thread, but the GL setup runs later on the pipeline thread.
     * View size applies to the screen pass and output size to the filter framebuffer, while input
     * size is used for the camera texture's placement.
     */
    public void init(final SurfaceTexture surfaceTexture, int viewWidth, int viewHeight,
                     int inputWidth, int inputHeight, int outputWidth, int outputHeight) {
        this.surfaceTexture = surfaceTexture;
        this.inputWidth = inputWidth;
        this.inputHeight = inputHeight;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
        pipeline.post(new Runnable() {
            @Override
            public void run() {
                initRender();
            }
        });
    }

    /**
     * Queues two tasks behind any frames already pending: the camera texture's placement is
     * updated first, then the filter is resized under lock.
     */
    public void updateSize(final int outputWidth, final int outputHeight) {
        GenseeLog.l("updateSize outputWidth=" + outputWidth + ",outputHeight=" + outputHeight);
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
        pipeline.post(new Runnable() {
            @Override
            public void run() {
                cameraTexture.egl.makeCurrent();
                // Update camera texture location
                cameraTexture.updateLocation(inputWidth, inputHeight, outputWidth, outputHeight);
            }
        });

        pipeline.post(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    cameraTexture.egl.makeCurrent();

                    filter.resize(outputWidth, outputHeight);
                }
            }
        });
    }

    /**
     * The screen is created once, and only after a surface has been given. Later calls only point
     * it at the current filter output texture and refresh its placement for the view and output
     * sizes.
     */
    private void setupScreenManager() {
        GenseeLog.l("screenManager=" + screenManager + ",screenTexture=" + surfaceTexture);
        if (screenManager == null) {
            if (surfaceTexture != null) {
                screenManager = new ScreenTexture(surfaceTexture, getOutputHandles(), cameraTexture.egl.textureIds);
            }
        }
        if (screenManager == null) return;
        screenManager.setTextureIds(getOutputHandles());
        screenManager.egl.makeCurrent();
        screenManager.updateLocation(viewWidth, viewHeight, outputWidth, outputHeight);
    }

    private void rebuildFilter() {
        pipeline.post(new Runnable() {
            @Override
            public void run() {
                ShaderFilter tmpFilter;
                ShaderFilter newFilter;
                // Runs on the pipeline thread and reads beautyEnabled, logoBitmap and the margins
                // as they stand when the task runs, so it may already see values from later setter
                // calls.
                if (beautyEnabled) {
                    tmpFilter = new BeautyFilter();
                } else {
                    tmpFilter = new PassThroughFilter();
                }
                // A logo wraps the base filter in an OverlayFilter that carries a fresh
                // ImageSticker built from the bitmap and the four margins.
                if (logoBitmap != null) {
                    stickerFilter = OverlayFilter.wrap(tmpFilter);
                    logoSticker = new ImageSticker();
                    logoSticker.setImageInfo(new ImageSticker.ImageStickerInfo(logoBitmap,
                            localLogoMarginTop, localLogoMarginRight, desLogoMarginTop, desLogoMarginRight));
                    stickerFilter.setSticker(logoSticker);
                    newFilter = stickerFilter;
                } else {
                    newFilter = tmpFilter;
                }
                // Before init has run and without a ready camera frame, the new filter is only
                // stored. initRender later initializes whatever filter is in the field.
                if (ready || (cameraTexture != null && cameraTexture.isFrameReady())) {
                    initFilter(newFilter);
                } else {
                    filter = newFilter;
                }
            }
        });
    }

    private void renderCamera() {
        if (cameraTexture == null || cameraTexture.egl == null) {
            return ;
        }

        cameraTexture.egl.makeCurrent();

        // updateTexImage latches the newest camera frame, and the matching transform is copied out
        // for both draws of this frame.
        if (cameraTexture.surfaceTexture != null) {
            cameraTexture.surfaceTexture.updateTexImage();
            cameraTexture.surfaceTexture.getTransformMatrix(transformMatrix);
        }

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glClearColor(0.300f, 0.300f, 0.300f, 0f);
        cameraTexture.draw(transformMatrix);
    }

    private void renderFilter() {
        synchronized (lock) {
            if (cameraTexture == null || cameraTexture.egl == null) return;

            cameraTexture.egl.makeCurrent();

            // The filter renders at output size, independent of the on-screen view size.
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            GLES20.glClearColor(0.300f, 0.300f, 0.300f, 0f);

            filter.draw(null);
        }
    }

    private void renderFrame() {
        renderCamera();

        renderFilter();

        // Without a surface the frame still passes through the camera and filter steps but is not
        // shown.
        if (screenManager == null) return;
        // 呈现到屏幕
        screenManager.egl.makeCurrent();
        // The screen pass uses the view size, and swapBuffers presents the frame on the surface.
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        screenManager.draw(transformMatrix);
        screenManager.egl.swapBuffers();
    }

    private void initRender() {
        GenseeLog.m(TAG, "render init start");
        // A filter given to the constructor or stored by rebuildFilter before readiness is used
        // here; otherwise a pass-through filter is used.
        ShaderFilter tmpFilter = filter == null ? new PassThroughFilter() : filter;
        initFilter(tmpFilter);
    }

    private void initFilter(ShaderFilter newFilter) {
        synchronized (lock) {
            GenseeLog.m(TAG, "initFilter, Camera texture: " + cameraTexture.getFrameBuffers()[0] + ","
                    + cameraTexture.getFrameBufferTextures()[0] + ",outputWidth=" + outputWidth + ",outputHeight=" + outputHeight);
            cameraTexture.egl.makeCurrent();

            // The outgoing filter is released with the camera context current before the new one
            // is configured. The new filter reads the camera's framebuffer textures at output
            // size.
            if (this.filter != null) {
                this.filter.release();
            }
            this.filter = newFilter;
            this.filter.width = outputWidth;
            this.filter.height = outputHeight;
            this.filter.inputTextures = cameraTexture.getFrameBufferTextures();
            if (filter instanceof OverlayFilter) {
                OverlayFilter tmp = (OverlayFilter) filter;
                // An overlay also needs the view size to place the logo relative to the visible
                // area.
                tmp.setViewport(outputWidth, outputHeight, viewWidth, viewHeight);
            }
            filter.init();
            // The filter's first framebuffer and its texture become the handles that the screen
            // manager draws from.
            textureHandles[0] = filter.frameBuffers[0];
            outputHandles[0] = filter.frameBufferTextures[0];
        }
        // setupScreenManager runs outside lock before ready is set. From then on, rebuildFilter
        // tasks initialize a new filter immediately.
        setupScreenManager();
        ready = true;
    }

    public void requestRender() {
        pipeline.post(new Runnable() {
            @Override
            public void run() {
                renderFrame();
            }
        });
    }

    /**
     * ready is cleared at once on the caller thread, and again by the queued task after the screen
     * is destroyed. Later rebuildFilter tasks then only store the new filter unless the camera
     * reports a ready frame.
     */
    public void release() {
        pipeline.post(new Runnable() {
            @Override
            public void run() {
                if (screenManager != null) {
                    screenManager.destroy();
                    screenManager = null;
                }
                ready = false;
            }
        });
        this.ready = false;
    }

    /**
     * Runs directly on the caller thread rather than through the pipeline, and needs screenManager
     * to exist, which means initRender must already have run with a surface.
     */
    public void updateSurfaceTexture(SurfaceTexture surfaceTexture) {
        GenseeLog.l("GLRender updateSurfaceTexture ");
        this.surfaceTexture = surfaceTexture;
        filter.init();
        screenManager.updateSurface(surfaceTexture, getOutputHandles(), cameraTexture.egl.textureIds);
    }

    /**
     * Lets callers queue work on the rendering thread, behind any frames already queued.
     */
    public void post(Runnable r) {
        pipeline.postOrFront(r, false);
    }

    /**
     * The lock covers only reading the reference; the array returned is the field itself.
     */
    public int[] getTextureHandles() {
        synchronized (lock) {
            return textureHandles;
        }
    }

    public int[] getOutputHandles() {
        synchronized (lock) {
            return outputHandles;
        }
    }
}
