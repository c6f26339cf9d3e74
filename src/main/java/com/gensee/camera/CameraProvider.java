/*
 * Ties a camera backend to a GL renderer and an optional hardware video encoder. The constructor
 * picks a Camera2-based controller when every camera reports a hardware level above LEGACY, and a
 * Camera1 device otherwise. Both backends share one CameraTexture with the GLRenderer. Camera
 * open, stop, close and release are posted to the renderer rather than called directly. Each
 * available camera frame triggers a render and then a FrameProcessor pass, and the processor
 * reports frames back to onEncodedFrame. From there a frame goes either to the VideoEncoder (hard
 * encode) or straight to the CameraCallback. The encode size set through configure is read when
 * startPreview first creates the encoder and frame processor.
 */
package com.gensee.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.os.Build;

import com.gensee.common.SharedPref;
import com.gensee.pipline.SharedEventPipeline;
import com.gensee.render.GLRenderer;
import com.gensee.texture.CameraTexture;
import com.gensee.texture.filter.PassThroughFilter;
import com.gensee.texture.filter.ShaderFilter;
import com.gensee.utils.GenseeLog;
import com.gensee.view.CameraListener;
import com.gensee.view.VideoEncoder;
import frame.FrameProcessor;
import app.util.ResourceUtil;
import video.CameraCallback;
import video.CameraConfig;
import video.EncoderSettings;

public class CameraProvider implements SurfaceTexture.OnFrameAvailableListener,
        FrameProcessor.Listener,
        AbstractCamera.SizeChangedListener {
    /**
     * Size of the SurfaceTexture last reported to onSurfaceTextureAvailable; renderer.init
     * receives it.
     */
    private int textureWidth;
    private int textureHeight;
    /**
     * Camera preview size; setPreviewSize stores it, and onSizeChanged overwrites it whenever the
     * camera reports a new size.
     */
    private int previewWidth;
    private int previewHeight;
    /**
     * Landscape encode size chosen by setVideoParam; it stays 0 until configure receives a
     * CameraConfig.
     */
    private int encodeWidth = 0;
    private int encodeHeight = 0;
    /**
     * Size from setViewSize; setFrameListener replays it to a listener attached later.
     */
    private int viewWidth;
    private int viewHeight;

    /**
     * Kept here so that createEncoder can apply them to a new encoder, while the setters forward
     * them to an encoder that already exists.
     */
    private int bitRate;
    private int fps;
    private boolean hardEncode;
    private EncoderSettings encoderSettings;

    private GLRenderer renderer;
    private CameraTexture textureRenderer;
    private ShaderFilter filter;
    private SurfaceTexture surfaceTexture;
    /**
     * Either Camera2Controller or Camera1Device, chosen once in the constructor.
     */
    private AbstractCamera cameraDevice;

    /**
     * Created by startPreview in hard-encode mode. Closing it and feeding it frames both happen
     * under synchronized(this).
     */
    private VideoEncoder encoder;
    private FrameProcessor frameProcessor;
    private CameraCallback encodeListener;


    private static final String TAG = "CameraProvider";

    /**
     * Allocated on the first soft-encode frame and reused afterwards; its fields are overwritten
     * for every frame.
     */
    private CameraConfig frameParam;

    /**
     * textureRenderer must exist before the camera device and the GLRenderer, since both receive
     * it. This provider is registered as both the frame listener and the size listener of the
     * camera.
     */
    private CameraProvider() {
        filter = new PassThroughFilter();
        textureRenderer = new CameraTexture();

        // 创建CameraDevice
        if (isCamera2Supported(ResourceUtil.getInstance().getContext())) {
            cameraDevice = new Camera2Controller(textureRenderer);
        } else {
            cameraDevice = new Camera1Device(textureRenderer);
        }

        cameraDevice.setFrameListener(this);
        cameraDevice.setSizeChangedListener(this);
        renderer = new GLRenderer(textureRenderer, filter);
    }

    /**
     * Turns the requested size to landscape, then keeps it only if either side exceeds the saved
     * user size (default 320x240); otherwise the saved size wins. Example: 480x640 becomes
     * 640x480, which is larger than 320x240, so it is used. A request of 240x320 becomes 320x240,
     * which is not larger, so the saved size is used. A null param leaves the previous encode
     * size.
     */
    private void setVideoParam(CameraConfig param) {
        if (param == null) {
            return;
        }

        int encodeWidth = param.width;
        int encodeHeight = param.height;

        if (encodeWidth < encodeHeight) {
            encodeWidth = param.height;
            encodeHeight = param.width;
        }

        // These stay 0 when SharedPref is unavailable, so any requested size with a positive side
        // is then kept.
        int userSettingWidth = 0;
        int userSettingHeight = 0;

        SharedPref RTSharePref = SharedPref.getInstance();
        if (RTSharePref != null) {
            userSettingWidth = RTSharePref.getInstance().getInt("save.video.width", 320);
            userSettingHeight = RTSharePref.getInstance().getInt("save.video.height", 240);
        }

        GenseeLog.e(TAG, "setVideoParam param.width = " + param.width + " param.height = " + param.height
                + " userSettingWidth = " + userSettingWidth + " userSettingHeight = " + userSettingHeight);

        if (encodeWidth > userSettingWidth || encodeHeight > userSettingHeight) {
            this.encodeWidth = encodeWidth;
            this.encodeHeight = encodeHeight;
        } else {
            this.encodeWidth = userSettingWidth;
            this.encodeHeight = userSettingHeight;
        }

    }

    public static CameraProvider create() {
        return new CameraProvider();
    }

    /**
     * Builds and starts the encoder only when none exists. The bitRate, fps and settings stored so
     * far are applied before start; later setter calls reach it through the non-null checks in
     * each setter.
     */
    private void createEncoder() {
        if (encoder == null) {
            encoder = new VideoEncoder(encodeWidth, encodeHeight, encodeListener);
            encoder.setEncodeListener(encodeListener);

            encoder.setEncoderSettings(encoderSettings);
            encoder.setBitRate(bitRate);
            encoder.setFps(fps);
            encoder.start();
        }
    }

    /**
     * Returns true only on Lollipop or later with at least one camera, where every camera id is
     * non-blank and none reports LEGACY level. A null context gives false. So does any thrown
     * error, including the unboxing of a missing level value.
     */
    private boolean isCamera2Supported(Context context) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        try {
            boolean isCamera2FullSupport = true;
            CameraCharacteristics characteristics;
            int supportLevel;
            CameraManager cm = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            String[] cameraIds = cm.getCameraIdList();

            if (cameraIds.length == 0) {
                // 没有摄像头
                isCamera2FullSupport = false;
            } else {
                // 任一摄像头为 LEGACY 级别即不使用 Camera2
                for (String id : cameraIds) {
                    if (id == null || id.trim().isEmpty()) {
                        isCamera2FullSupport = false;
                        break;
                    }
                    characteristics = cm.getCameraCharacteristics(id);
                    supportLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                    GenseeLog.m(TAG, "camera2 supportLevel=" + supportLevel);
                    if (supportLevel == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                        isCamera2FullSupport = false;
                        break;
                    }
                }
            }

            GenseeLog.m(TAG, "isCamera2FullSupport = " + isCamera2FullSupport);
            return isCamera2FullSupport;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Stores the surface and its size for startPreview. If the camera is already ready, reopening
     * it and handing the new surface to the renderer are queued on the renderer.
     */
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        this.surfaceTexture = surfaceTexture;
        this.textureWidth = width;
        this.textureHeight = height;

        if (cameraDevice.isReady()) {
            renderer.post(new Runnable() {
                @Override
                public void run() {
                    cameraDevice.open();
                    renderer.updateSurfaceTexture(surfaceTexture);
                }
            });
        }

    }

    /**
     * Size changes are ignored; the size from onSurfaceTextureAvailable stays in use.
     */
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    public void pausePreview() {
        renderer.post(new Runnable() {
            @Override
            public void run() {
                cameraDevice.stop();
            }
        });
    }

    /**
     * In hard-encode mode an existing encoder is asked for a key frame, and a new one is created
     * if none exists. In soft-encode mode any encoder is closed. The posted task then opens the
     * camera and either rebinds the surface to a ready renderer or initializes the renderer with
     * the texture, preview and encode sizes. If the renderer is not ready and no surface has
     * arrived yet, it stays uninitialized.
     */
    public void startPreview() {
        if (hardEncode) {
            // 硬编状态
            if (encoder != null) {
                // 重新发起IDR帧
                GenseeLog.d("videocapture forceKeyFrame");
                encoder.requestKeyFrame();
            } else {
                createEncoder();
            }
        } else {
            // 软编状态
            synchronized (this) {
                if (encoder != null) {
                    encoder.close();
                    encoder = null;
                }
            }
        }

        renderer.post(new Runnable() {
            @Override
            public void run() {
                cameraDevice.open();

                if (renderer.ready) {
                    renderer.updateSurfaceTexture(surfaceTexture);
                } else if (surfaceTexture != null) {
                    renderer.init(surfaceTexture,
                            textureWidth, textureHeight,
                            previewWidth, previewHeight,
                            encodeWidth, encodeHeight);
                    renderer.updateSize(encodeWidth, encodeHeight);
                }

                if (frameProcessor == null) {
                    // Created once, so it keeps the encode size and output handles in effect on
                    // the first startPreview.
                    frameProcessor = new FrameProcessor(renderer.getOutputHandles(),
                            textureRenderer.config.targetWidth,
                            encodeWidth,
                            encodeHeight);
                }
                frameProcessor.setListener(CameraProvider.this);
            }
        });
    }

    public void openCamera() {
        renderer.post(new Runnable() {
            @Override
            public void run() {
                cameraDevice.open();
            }
        });
    }

    /**
     * Listener and settings are cleared at once, but the GL objects are torn down in a posted
     * task. textureRenderer is set to null there, so nothing may use it after release. The shared
     * pipeline is quit after everything else has been released.
     */
    public void release() {
        encoderSettings = null;
        encodeListener = null;
        try {
            renderer.post(new Runnable() {
                @Override
                public void run() {
                    cameraDevice.release();
                    textureRenderer.release();
                    textureRenderer = null;
                    if (frameProcessor != null) {
                        frameProcessor.release();
                    }
                    renderer.release();
                    // 释放GL环境
                    SharedEventPipeline.getInstance().quit();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            GenseeLog.i(TAG, "release exception=" + e);
        }
    }

    public void setFlip(boolean flip) {
        renderer.setBeauty(flip);
    }

    /**
     * Stored for an encoder created later and forwarded to a live one; setFps and
     * setEncoderSettings follow the same pattern.
     */
    public void setBitRate(int bitRate) {
        GenseeLog.e(TAG, "setBitRate bitRate = " + bitRate + " encoder = " + encoder);

        this.bitRate = bitRate;
        if (encoder != null) {
            encoder.setBitRate(bitRate);
        }
    }

    public void setFps(int fps) {
        GenseeLog.e(TAG, "setFps fps = " + fps + " encoder = " + encoder);

        this.fps = fps;

        if (encoder != null) {
            encoder.setFps(fps);
        }
    }

    /**
     * Only stored; it takes effect on the next startPreview, close, requestKeyFrame or frame, and
     * does not itself create or close the encoder.
     */
    public void setHardEncode(boolean isHardEncode) {

        GenseeLog.e(TAG, "setHardEncode isHardEncode " + isHardEncode);

        this.hardEncode = isHardEncode;
    }

    public void setEncoderSettings(EncoderSettings encoderSettings) {
        this.encoderSettings = encoderSettings;
        if (encoder != null) {
            encoder.setEncoderSettings(encoderSettings);
        }
    }

    public void setStateListener(CameraListener.CameraStateListener listener) {
        cameraDevice.setStateListener(listener);
    }

    public void setCameraListener(CameraListener.PermissionListener listener) {
        cameraDevice.setPermissionListener(listener);
    }


    /**
     * The size is recorded for renderer.init and passed to the camera. A later onSizeChanged from
     * the camera can overwrite the recorded values.
     */
    public void setPreviewSize(Context context, int width, int height) {
        GenseeLog.m(TAG, "setPreviewSize width = " + width + " height = " + height);

        this.previewWidth = width;
        this.previewHeight = height;
        cameraDevice.setPreviewSize(width, height);
    }

    /**
     * Replays the current view size to the new listener at once; the size is 0x0 if setViewSize
     * has not run yet.
     */
    public void setFrameListener(CameraCallback listener) {
        this.encodeListener = listener;

        if (encodeListener != null) {
            encodeListener.onSizeChanged(ResourceUtil.getInstance().getContext(), viewWidth, viewHeight);
        }

    }

    public void setWatermark(Bitmap bitmap) {
        renderer.setLogo(bitmap);
    }

    public void setLogoWithMargins(Bitmap bitmap, int localLogoMarginTop, int localLogoMarginRight,
                                   int desLogoMarginTop, int desLogoMarginRight) {
        renderer.setLogoWithMargins(bitmap, localLogoMarginTop, localLogoMarginRight, desLogoMarginTop, desLogoMarginRight);
    }

    /**
     * Also replaces the frame listener. Only a CameraConfig updates the encode size, while the
     * camera device receives the config whatever its type.
     */
    public void configure(Object config, CameraCallback listener) {
        encodeListener = listener;
        if (config instanceof CameraConfig) {
            CameraConfig param = (CameraConfig) config;
            setVideoParam(param);
        }
        cameraDevice.configure(config, listener);
    }

    public boolean isHardEncode() {
        return hardEncode;
    }

    /**
     * The view size also becomes the camera's preview size, but previewWidth and previewHeight are
     * left unchanged here.
     */
    public void setViewSize(Context context, int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;

        if (encodeListener != null) {
            encodeListener.onSizeChanged(context, width, height);
        }
        cameraDevice.setPreviewSize(width, height);
    }

    public void setMute(boolean isMute) {
        cameraDevice.setTorch(isMute);
    }

    public boolean isFlashSupported() {
        return cameraDevice.hasTorch();
    }

    public boolean isPreviewRunning() {
        return cameraDevice.previewing;
    }

    public void pauseCamera() {
        renderer.post(new Runnable() {
            @Override
            public void run() {
                cameraDevice.stop();
            }
        });
    }

    public void setFocus(double x, double y, int width, int height,
                         int pwidth, int pheight) {
        cameraDevice.focusAt(x, y, width, height, pwidth, pheight);
    }

    public boolean isFocusSupported() {
        return cameraDevice.isAutoFocusSupported();
    }

    /**
     * Does nothing in soft-encode mode or before an encoder exists.
     */
    public void requestKeyFrame() {
        if (encoder != null) {
            if (hardEncode) {
                // 硬编状态
                encoder.requestKeyFrame();
            }
        }
    }

    /**
     * Closes the hardware encoder under the lock. If the saved join status is 1, the listener is
     * told the camera index is now -1. The camera itself is closed in a task posted to the
     * renderer.
     */
    public void close() {
        GenseeLog.m(TAG, "close start");

        if (hardEncode) {
            // 硬编状态
            synchronized (this) {
                if (encoder != null) {
                    encoder.close();
                    encoder = null;
                }
            }
        }

        SharedPref RTSharePref = SharedPref.getInstance();
        // The listener is notified only when SharedPref exists and reports join status 1; any
        // other case just logs.
        if (RTSharePref != null && RTSharePref.getInt("KEY_JOIN_STATUS", 0) == 1) {
            if (encodeListener != null) {
                encodeListener.onCameraIndexChanged(-1);
            }
        } else {
            GenseeLog.D(TAG, "no switch camera index, RTSharePref getIns is null");
        }

        renderer.post(new Runnable() {
            @Override
            public void run() {
                cameraDevice.close();
            }
        });
    }


    //------------------------------------------------------------------------
    @Override
    public void onEncodedFrame(byte[] buffer, int width, int height) {
        // In hard-encode mode the raw buffer goes to the encoder under the lock, with 0 as the
        // last argument. Otherwise the listener gets the buffer with frameParam, which carries the
        // frame size and fixed rate and quality values.
        if (frameParam == null) {
            frameParam = new CameraConfig();
        }

        frameParam.width = width;
        frameParam.height = height;

        // 1000 * 1000 / 8 = 125000. These fixed values are filled in even in hard-encode mode,
        // where frameParam is not passed on.
        frameParam.bitRate = 1000 * 1000 / 8;
        frameParam.quality = 16;

        if (hardEncode) {
            // 硬编状态
            synchronized (this) {
                if (encoder != null) {
                    encoder.encode(buffer, width, height, 0);
                }
            }
        } else if (encodeListener != null) {
            encodeListener.onEncodedFrame(buffer, frameParam);
        }
    }

    //------------------------------------------------------------------------
    @Override
    public void onSizeChanged(int width, int height) {
        // The camera reports its actual preview size here, replacing the size stored by
        // setPreviewSize. renderer.init reads these values on the next startPreview that
        // initializes it.
        this.previewWidth = width;
        this.previewHeight = height;
    }

    /**
     * Each camera frame first asks the renderer to draw, then queues a FrameProcessor pass at the
     * current encode size. That pass reports to onEncodedFrame through the listener set in
     * startPreview.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        renderer.requestRender();

        renderer.post(new Runnable() {
            @Override
            public void run() {
                frameProcessor.process(encodeWidth, encodeHeight);
            }
        });
    }
}
