/*
 * Runs a camera2 device whose preview frames are drawn into the SurfaceTexture of a CameraTexture,
 * as a subclass of AbstractCamera. The constructor starts a background handler thread.
 * openCameraInternal calls openCameraDevice, which picks a preview size and opens the device.
 * Device and session callbacks then build the preview request, create the session, choose an fps
 * range near 30 and start the repeating request. captureSession and a single shared
 * previewRequestBuilder are guarded by lock: flash and tap-to-focus edit that builder and reissue
 * the repeating request. releaseCamera closes the session and device, and switchCamera calls it
 * before reopening a camera that faces the other way.
 */
package com.gensee.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import app.util.ResourceUtil;
import com.gensee.texture.CameraTexture;
import com.gensee.utils.GenseeLog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

public class Camera2Controller extends AbstractCamera {
    private static final int REQUEST_ID_PREVIEW  = 10000000;
    private static final int REQUEST_ID_FOCUS    = 10000001;
    private static final int REQUEST_ID_FLASH    = 10000002;
    /**
     * Taken from textureRenderer when the device opens; a Surface wrapping it is the only output
     * the preview session is given.
     */
    private SurfaceTexture   previewTexture;
    private CameraTexture textureRenderer;
    private HandlerThread    backgroundThread;
    /**
     * Handler on backgroundThread; openCamera, createCaptureSession and every setRepeatingRequest
     * deliver their callbacks here, off the caller's thread.
     */
    private Handler          backgroundHandler;
    private CameraManager    cameraManager;
    private CameraCharacteristics cameraCharacteristics;
    /**
     * Sensor active array bounds read in openCameraDevice; focusAt uses them as the crop region
     * when the request builder has none set.
     */
    private Rect                   activeArrayRect;
    private CameraDevice           cameraDevice;
    /**
     * One builder for the whole session: fps, AF, flash and focus settings all accumulate on it
     * and every setRepeatingRequest is built from it, so a setting written by one feature stays in
     * force for the others.
     */
    private CaptureRequest.Builder previewRequestBuilder;
    private CameraCaptureSession   captureSession;
    /**
     * Single-permit semaphores taken by openCameraDevice before openCamera and handed back by
     * whichever device state callback fires, or by openCameraDevice itself when opening throws.
     */
    private final Semaphore cameraOpenLock = new Semaphore(1);
    private final Semaphore cameraCloseLock  = new Semaphore(1);
    /**
     * Set true just before openCamera is called, so openCameraDevice returns early while an open
     * is pending; cleared by onClosed, onDisconnected, onError, releaseCamera and a failed open.
     */
    private boolean cameraOpened;
    /**
     * Runs on backgroundHandler; each of the four callbacks returns both permits taken in
     * openCameraDevice.
     */
    private CameraDevice.StateCallback deviceStateCallback = new CameraDevice.StateCallback() {
        // Fires once close() has finished, including the close started by releaseCamera.
        @Override
        public void onClosed(CameraDevice camera) {
            super.onClosed(camera);
            cameraOpenLock.release();
            cameraCloseLock.release();
            GenseeLog.m(tag, "onClosed camera = " + camera);
            cameraOpened = false;
        }

        // Only builds the preview request and asks for a session; the preview itself starts later
        // in sessionStateCallback.onConfigured, so stateListener hears onCameraOpen(true) before
        // any frames flow.
        @Override
        public void onOpened(CameraDevice cameraDevice) {
            GenseeLog.m(tag, "onOpened camera = " + cameraDevice);
            cameraOpenLock.release();
            cameraCloseLock.release();
            // Assigning the device and builder under lock pairs with the null check in
            // onConfigured and with releaseCamera, which both synchronize on the same object.
            synchronized (lock) {
                Camera2Controller.this.cameraDevice = cameraDevice;
                try {
                    //preview request builder
                    previewRequestBuilder = Camera2Controller.this.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                    List<Surface> surfaceList = new ArrayList<Surface>();
                    previewTexture = textureRenderer.surfaceTexture;
                    // Without a texture the request has no target and the session is asked for
                    // with an empty surface list.
                    if (previewTexture != null) {
                        Surface surface = new Surface(previewTexture);
                        previewRequestBuilder.addTarget(surface);
                        surfaceList.add(surface);
                    } else {
                        GenseeLog.D(tag, "mSurfaceTexture is null");
                    }
                    Camera2Controller.this.cameraDevice.createCaptureSession(surfaceList, sessionStateCallback, backgroundHandler);
                } catch (Exception e) {
                    GenseeLog.i(tag, "createCaptureRequest previewBuilder CameraAccessException=" + e);
                }
            }
            if (stateListener != null) {
                stateListener.onCameraOpen(true);
            }
            cameraOpened = true;
        }

        // Clears the device without notifying any listener, unlike onError.
        @Override
        public void onDisconnected(CameraDevice cameraDevice) {
            cameraOpenLock.release();
            cameraCloseLock.release();
            GenseeLog.m(tag, "onDisconnected camera = " + cameraDevice);
            cameraDevice.close();
            Camera2Controller.this.cameraDevice = null;
            cameraOpened = false;
        }

        // The only place in this class that reports onCameraOpen(false).
        @Override
        public void onError(CameraDevice cameraDevice, int error) {
            cameraOpenLock.release();
            cameraCloseLock.release();
            GenseeLog.D(tag, "onError camera = " + cameraDevice + " error = " + error);
            cameraDevice.close();
            Camera2Controller.this.cameraDevice = null;
            cameraOpened = false;
            if (stateListener != null) {
                stateListener.onCameraOpen(false);
            }
        }
    };
    /**
     * Combines display rotation with sensor orientation, mirrored for the front lens. Example:
     * back lens with sensor 90 and ROTATION_90 gives (90-90+360)%360 = 0; front lens with sensor
     * 270 and ROTATION_0 gives (270+0)%360 = 270, then (360-270)%360 = 90.
     */
    public int getCameraRotation(Activity context, CameraCharacteristics cameraCharacteristics) {
        int rotation = context.getWindowManager().getDefaultDisplay().getRotation();
        int degree = 0;
        switch (rotation) {
            case Surface.ROTATION_0: degree = 0;
                break;
            case Surface.ROTATION_90: degree = 90;
                break;
            case Surface.ROTATION_180: degree = 180;
                break;
            case Surface.ROTATION_270: degree = 270;
                break;
        }
        int result;
        int lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
        if (lensFacing == CameraCharacteristics.LENS_FACING_FRONT) {
            result = (cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) + degree) % 360;
            // Front camera images are mirrored, so the summed angle is negated modulo 360.
            result = (360 - result) % 360;
        } else {
            // Adding 360 keeps the difference non-negative before the modulo, e.g. sensor 0 and
            // display 270 gives 90 rather than -270.
            result = (cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) - degree + 360) % 360;
        }
        return result;
    }
    /**
     * onConfigureFailed only logs, so a failed session leaves cameraOpened and previewing
     * untouched and no preview starts.
     */
    private CameraCaptureSession.StateCallback sessionStateCallback = new CameraCaptureSession.StateCallback() {
        @Override
        public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
            GenseeLog.D(tag, "onConfigureFailed session = " + cameraCaptureSession.toString());
        }

        @Override
        public void onConfigured(CameraCaptureSession cameraCaptureSession) {
            synchronized (lock) {
                // cameraDevice is null when releaseCamera, onDisconnected or onError ran after the
                // session was requested; the late session is then ignored.
                if (null == cameraDevice) {
                    return;
                }
                GenseeLog.m(tag, "onConfigured session = " + cameraCaptureSession.toString());
                captureSession = cameraCaptureSession;
                try {
                    CaptureRequest.Key<Range<Integer>> FPS_RANGE_KEY = CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE;
                    Range[] fpsRanges = (Range[]) cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
                    Range<Integer> fpsRange = chooseFpsRange(fpsRanges);
                    if (fpsRange != null) {
                        previewRequestBuilder.set(FPS_RANGE_KEY, fpsRange);
                    } else {
                        GenseeLog.i(tag, " Get SuiteFps Error!");
                    }
                    // Continuous-video AF is set only if the device lists it; otherwise the AF
                    // mode from TEMPLATE_PREVIEW stays.
                    for (int mode : cameraCharacteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES)) {
                        if (mode == CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO) {
                            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                                    CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
                        }
                    }
                    // captureCallback is attached only to this first preview request; setFlash and
                    // the focus flow later replace it with requests carrying another callback or
                    // none.
                    captureSession.setRepeatingRequest(previewRequestBuilder.build(), captureCallback, backgroundHandler);
                    previewing = true;
                    updateOrientation();
                } catch (CameraAccessException cameraAccessException) {
                    GenseeLog.i(tag, "setRepeatingRequest cameraAccessException");
                    previewing = false;
                    releaseCamera();
                }
            }
        }
    };
    /**
     * Before Android R (API 30) each completed preview result has its metadata closed through
     * releaseMetadata; from R on the callback returns at once.
     */
    private CameraCaptureSession.CaptureCallback captureCallback = new
            CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
                    super.onCaptureCompleted(session, request, result);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        return;
                    }
                    releaseMetadata(result);
                }

                @Override
                public void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
                    super.onCaptureStarted(session, request, timestamp, frameNumber);
                }
            };
    /**
     * Receives the results of the tap-to-focus request issued by focusAt, partial and complete
     * alike.
     */
    private CameraCaptureSession.CaptureCallback focusCaptureCallback = new
            CameraCaptureSession.CaptureCallback() {
                // When AF reports FOCUSED_LOCKED or NOT_FOCUSED_LOCKED, restores continuous-video
                // AF and auto exposure, cancels the AF trigger, reports success only for
                // FOCUSED_LOCKED and reissues the repeating request; any other AF state leaves the
                // focus request running.
                private void handleResult(CaptureResult result) {
                    // Returns if a release has cleared the device, session or builder; unlike the
                    // other builder edits this runs without taking lock.
                    if (null == cameraDevice || null == captureSession || null == previewRequestBuilder) {
                        return;
                    }
                    Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
                    if (afState == null) {
                        return;
                    }
                    GenseeLog.e(tag, "mAfCaptureCallback afState = " + afState);
                    if (CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED == afState ||
                            CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED == afState) {
                        //设置成连续聚焦模式
                        previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
                        //取消聚焦
                        previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
                        //开启自动曝光
                        previewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                        try {
                            if (stateListener != null) {
                                stateListener.onFocusResult(afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED);
                            }
                            // With a null callback, later frames reach neither this callback nor
                            // captureCallback.
                            captureSession.setRepeatingRequest(previewRequestBuilder.build(), null, backgroundHandler);
                        } catch (CameraAccessException cae) {
                            GenseeLog.i(tag, "setRepeatingRequest failed, errMsg: " + cae.getMessage());
                        }
                    }
                }

                @Override
                public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
                    handleResult(result);
                }

                @Override
                public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
                    handleResult(partialResult);
                }
            };
    /**
     * Static reflection handles shared by every instance, filled on the first call to
     * releaseMetadata.
     */
    static Field resultsField;
    static Method closeMetadataMethod;

    /**
     * Among ranges whose bounds include 30, keeps the one with the smallest upper bound, with ties
     * going to the lower bound closest to 30. Example [15,30], [30,30], [7,60]: [15,30] is kept
     * first, [30,30] has the same upper and |30-30| < |15-30| so replaces it, [7,60] has a larger
     * upper and is skipped, giving [30,30]. With no match it returns the first listed range, or
     * null for a null or empty list.
     */
    private Range<Integer> chooseFpsRange(Range<Integer>[] rangeList) {
        int fpsMin = 0;
        int fpsMax = 0;
        if (rangeList != null && rangeList.length > 0) {
            for (Range<Integer> fpsRange : rangeList) {
                if (30 >= fpsRange.getLower() &&
                        30 <= fpsRange.getUpper()) { //contains the appointed fps
                    // fpsMin and fpsMax stay 0 until a match is kept; a kept match with lower
                    // bound 0 leaves this test false, so the next match overwrites it, and it
                    // fails the final check.
                    if (fpsMin > 0 && fpsMax > 0) {
                        if (fpsRange.getUpper() <= fpsMax) {
                            if (fpsRange.getUpper() == fpsMax) { //get more suitable
                                if (Math.abs(fpsRange.getLower() - 30) <
                                        Math.abs(fpsMin - 30)) {
                                    fpsMin = fpsRange.getLower();
                                    fpsMax = fpsRange.getUpper();
                                }
                                } else {
                                    fpsMin = fpsRange.getLower();
                                    fpsMax = fpsRange.getUpper();
                                }
                        }
                    } else {
                        fpsMin = fpsRange.getLower();
                        fpsMax = fpsRange.getUpper();
                    }
                }
            }
        }

        if (fpsMin > 0 && fpsMax > 0) {
            GenseeLog.m(tag, "camera fps fpsMin = " + fpsMin + " fpsMax = " + fpsMax);
            return new Range<>(fpsMin, fpsMax);
        }
        GenseeLog.D(tag, "camera suitable fps not found");
        return (rangeList != null && rangeList.length > 0) ? rangeList[0] : null;

    }
    /**
     * Reads field mResults, declared in the superclass of the result's class, and calls close() on
     * its value via android.hardware.camera2.impl.CameraMetadataNative. Only the listed reflective
     * exceptions are caught and printed; any other exception propagates into onCaptureCompleted.
     */
    @SuppressLint("SoonBlockedPrivateApi")
    private void releaseMetadata(TotalCaptureResult result) {
        try {
            if (resultsField == null) {
                // Looked up once from the first result's superclass and reused for every later
                // result.
                resultsField = result.getClass().getSuperclass().getDeclaredField("mResults");
                resultsField.setAccessible(true);
            }
            if (closeMetadataMethod == null) {
                Class<?> cameraMetadataNativeCls =
                        Class.forName("android.hardware.camera2.impl.CameraMetadataNative");
                closeMetadataMethod = cameraMetadataNativeCls.getDeclaredMethod("close");
                closeMetadataMethod.setAccessible(true);
            }
            // 获取字段的值
            Object resultsValue = resultsField.get(result);
            closeMetadataMethod.invoke(resultsValue);
        } catch (NoSuchFieldException | InvocationTargetException
                | NoSuchMethodException | IllegalAccessException
                | ClassNotFoundException ex) {
            ex.printStackTrace();
        }
    }
    /**
     * camera at background thread
     */
    private void startBackgroundThread() {
        // Does nothing if a thread already exists; the public constructor is the only caller, so
        // the thread starts once per instance.
        if (Camera2Controller.this.backgroundThread == null) {
            Camera2Controller.this.backgroundThread = new HandlerThread("CameraBackground");
            Camera2Controller.this.backgroundThread.start();
            Camera2Controller.this.backgroundHandler = new Handler(Camera2Controller.this.backgroundThread.getLooper());
        }
    }

    /**
     * quitSafely lets messages already due run, join waits for the thread to end, and only then
     * are both fields cleared; an interrupted join leaves them set.
     */
    private void stopBackgroundThread() {
        if (Camera2Controller.this.backgroundThread != null) {
            Camera2Controller.this.backgroundThread.quitSafely();
            try {
                Camera2Controller.this.backgroundThread.join();
                Camera2Controller.this.backgroundThread = null;
                Camera2Controller.this.backgroundHandler = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Also stores the CameraManager in the field that switchCamera requires to be non-null; any
     * exception is printed and reported as false.
     */
    @Override
    public boolean hasMultipleCameras() {
        try {
            cameraManager = (CameraManager) ResourceUtil.getInstance().getContext().getSystemService(Context.CAMERA_SERVICE);
            String[] cameraIdList = cameraManager.getCameraIdList();
            return cameraIdList != null && cameraIdList.length > 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only stops the background thread and clears backgroundHandler; the device is closed by
     * closeCamera or stopCamera, not here.
     */
    @Override
    public void release() {
        stopBackgroundThread();
    }

    @Override
    protected void setTextureSize(int width, int height) {
        textureRenderer.setTargetSize(width, height);
    }


    /**
     * The renderer's texture must exist before openCameraDevice, which sets its default buffer
     * size, and before onOpened wraps it in a Surface; updateLocation gets the preview size set by
     * openCameraDevice, or left from an earlier open when it returns early.
     */
    @Override
    protected void openCameraInternal() {
        textureRenderer.initCamera();
        textureRenderer.surfaceTexture.setOnFrameAvailableListener(frameListener);
        openCameraDevice();
        textureRenderer.updateLocation(previewWidth, previewHeight, cameraConfig.width, cameraConfig.height);
    }
    private void openCameraDevice() {
        if(cameraOpened) {
            GenseeLog.m(tag, "_doCameraOpen cameradevice have opened");
            return;
        }
        updateOrientation();
        // On a denied permission the listener is told and no permit is taken.
        if(!checkCameraPermission()) {
            if(permissionListener != null) {
                permissionListener.onPermissionDenied();
            }
            return ;
        }
        try{
            GenseeLog.m(tag, "_doCameraOpen begin open cameraIndex=" + cameraIndex);
            // acquire blocks the calling thread while a permit is out; both permits go back
            // through the device callbacks or the catch below.
            cameraOpenLock.acquire();
            GenseeLog.m(tag, "_doCameraOpen get Semaphore cameraopenlock success");
            cameraCloseLock.acquire();
            GenseeLog.m(tag, "_doCameraOpen get Semaphore cameracloselock success");
            cameraManager = (CameraManager) ResourceUtil.getInstance().getContext().getSystemService(Context.CAMERA_SERVICE);
            // Camera ids are built as the decimal string of cameraIndex.
            cameraCharacteristics = cameraManager
                    .getCameraCharacteristics("" + cameraIndex);
            int hwLevel = cameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
            GenseeLog.D(tag, "camera2 feature support hardwarelevel = " +hwLevel);
            CameraCharacteristics.Key<Rect> activeArrayKey = CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE;
            activeArrayRect = cameraCharacteristics.get(activeArrayKey);

            StreamConfigurationMap streamConfigMap = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            Size[] sizes = streamConfigMap.getOutputSizes(SurfaceTexture.class);
            List<Size> suiteSizes = null;
            if (sizes != null) {
                suiteSizes = new ArrayList<Size>();
                for (int i = 0; i < sizes.length; i++) {
                    // Sizes whose longer side is under 300 pixels are dropped: 320x240 stays,
                    // 176x144 is removed.
                    if (Math.max(sizes[i].getWidth(), sizes[i].getHeight()) < 300) {
                        GenseeLog.m(tag, "Supported w = " + sizes[i].getWidth() + " h = " + sizes[i].getHeight() + "(size too small, remove this)");
                        continue;
                    }
                    GenseeLog.m(tag, "Supported w = " + sizes[i].getWidth() + " h = " + sizes[i].getHeight());
                    suiteSizes.add(sizes[i]);
                }
            }
            Size suiteSize = chooseOptimalSize(suiteSizes);
            GenseeLog.m(tag, "getOptimalPreviewSize suiteSize widht = " + suiteSize.getWidth() + " height = " + suiteSize.getHeight());

            // The chosen size becomes both the preview size and the texture's default buffer size,
            // so frames arrive at that resolution before notifySizeChanged runs.
            previewWidth = suiteSize.getWidth();
            previewHeight = suiteSize.getHeight();
            if (textureRenderer != null) {
                textureRenderer.surfaceTexture.setDefaultBufferSize(suiteSize.getWidth(), suiteSize.getHeight());
            }
            notifySizeChanged();
            GenseeLog.m(tag, "Get Suite Preview fbv width = " + suiteSize.getWidth() + " height = " + suiteSize.getHeight());
            GenseeLog.m(tag, "openCamera cameraIndex = " + cameraIndex);
            // The device itself arrives later in onOpened on backgroundHandler.
            cameraOpened = true;
            cameraManager.openCamera("" + cameraIndex, deviceStateCallback, backgroundHandler);
        } catch (Exception e) {
            // Any failure from the characteristics lookup to openCamera clears the flag and
            // returns both permits, with no listener call.
            cameraOpened = false;
            cameraOpenLock.release();
            cameraCloseLock.release();
            e.printStackTrace();
            GenseeLog.i(tag, "doCameraOpen exception message = " + e.getMessage());
        }
    }
    /**
     * Closes the session, then the device, under lock and clears the fields at once without
     * waiting for onClosed; reached from closeCamera, stopCamera, switchCamera and a failed
     * session start.
     */
    private void releaseCamera() {
        try {
            synchronized (lock) {
                // The finally block returns this permit whether or not closing succeeds.
                cameraOpenLock.acquire();
                if (captureSession != null) {
                    captureSession.close();
                }
                if (cameraDevice != null) {
                    GenseeLog.m(tag, "videocapture releaseCamera camera not null");
                    cameraDevice.close();
                } else {
                    // With no device to close no onClosed follows, so the close permit is returned
                    // here instead.
                    cameraCloseLock.release();
                    GenseeLog.m(tag, "videocapture releaseCamera camera null");
                }
                captureSession = null;
                cameraDevice = null;
                cameraOpened = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            GenseeLog.i(tag, "_releaseCamera Exception=" + e);
        } finally {
            cameraOpenLock.release();
        }
    }

    /**
     * Releases the current camera and reopens the first camera facing the other way: back if the
     * current lens is front, otherwise front, also when the current facing is unknown. With no
     * match cameraIndex is unchanged and the same camera reopens; onCameraSwitched fires once
     * openCameraDevice returns, before the device has opened.
     */
    @Override
    public void switchCamera() {
        // cameraManager is set only by hasMultipleCameras or openCameraDevice, so switching before
        // either has run does nothing.
        if (cameraManager == null) {
            GenseeLog.D(tag, "_doSwitchCamera cameraManager==null");
            return;
        }
        int deviceNum = 0;
        try {
            deviceNum = cameraManager.getCameraIdList().length;
        } catch (CameraAccessException e) {
            GenseeLog.i(tag, "do camera switch ids length failure");
        }
        if (deviceNum < 2) {
            GenseeLog.D(tag, "this divice can't switch camera");
            return;
        }
        GenseeLog.e(tag, "cameraIdList size = " + deviceNum);
        releaseCamera();
        CameraManager manager = (CameraManager) ResourceUtil.getInstance().getContext().getSystemService(Context.CAMERA_SERVICE);
        try {
            CameraCharacteristics characteristic;
            Integer lenFac = null;
            String[] idLists = manager.getCameraIdList();
            for (String idList : idLists) {
                // The current facing comes from the cached characteristics of the open camera,
                // used only when cameraIndex is still listed.
                if (TextUtils.equals(idList, "" + cameraIndex)) {
                    characteristic = cameraCharacteristics;
                    lenFac = characteristic.get(CameraCharacteristics.LENS_FACING);
                    break;
                }
            }
            int facingTarget = CameraCharacteristics.LENS_FACING_FRONT;
            if (lenFac != null && lenFac == CameraCharacteristics.LENS_FACING_FRONT) {
                facingTarget = CameraCharacteristics.LENS_FACING_BACK;
            }
            // Ids are tried as the decimal strings 0 to n-1; cameras without a stream
            // configuration map are skipped.
            for (int i = 0; i < manager.getCameraIdList().length; i++) {
                characteristic = manager.getCameraCharacteristics("" + i);
                StreamConfigurationMap map = characteristic.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                if (map == null) {
                    continue;
                }
                lenFac = characteristic.get(CameraCharacteristics.LENS_FACING);
                if (lenFac != null && lenFac == facingTarget) {
                    cameraIndex = i;
                    break;
                }
            }
        } catch (CameraAccessException e) {
            GenseeLog.i(tag, "CameraAccessException e" + e);
            e.printStackTrace();
        }
        // releaseCamera cleared cameraOpened, so openCameraDevice does not return early here.
        openCameraDevice();
        if (cameraCallback != null) {
            cameraCallback.onCameraSwitched(cameraIndex);
        }
    }

    /**
     * Reflects the camera whose characteristics openCameraDevice loaded last; false before any
     * open.
     */
    @Override
    public boolean isFlashSupported() {
        if (cameraCharacteristics != null) {
            return cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        } else {
            return false;
        }
    }

    /**
     * Torch mode keeps the flash lit during preview; the value stays in the shared builder for
     * later requests, and the reissued request has no callback. Ignored until a session exists.
     */
    @Override
    public void setFlash(boolean open) {
        synchronized (lock) {
            if (previewRequestBuilder == null || captureSession == null) {
                GenseeLog.D(tag, "switchFlashOnOrOff return");
                return;
            }
            if (open) {
                previewRequestBuilder.set(CaptureRequest.FLASH_MODE,
                        CaptureRequest.FLASH_MODE_TORCH);
            } else {
                previewRequestBuilder.set(CaptureRequest.FLASH_MODE,
                        CaptureRequest.FLASH_MODE_OFF);
            }

            try {
                captureSession.setRepeatingRequest(previewRequestBuilder.build(), null, backgroundHandler);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps a tap at (xP, yP) in a view of previewWN x previewHN pixels to a metering rectangle in
     * sensor coordinates: undo the centre-crop fit of the rotated preview in the view, rotate back
     * to sensor-oriented preview pixels, then scale into the crop region. It then starts an AF and
     * exposure trigger whose outcome focusCaptureCallback reports.
     */
    @Override
    public void focusAt(double xP, double yP, int widthSize, int heightSize, int previewWN, int previewHN) {
        if (previewRequestBuilder == null || cameraCharacteristics == null) {
            if (stateListener != null) {
                stateListener.onFocusResult(false);
            }
            return;
        }


        double previewWidth = this.previewWidth;
        double previewHeight = this.previewHeight;
        // fixOri is 0 when orientation is 2 and 90 otherwise, unless an Activity context lets
        // getCameraRotation supply the real angle.
        int fixOri = 2 == orientation ? 0 : 90;
        Context context = ResourceUtil.getInstance().getContext();
        if (context != null) {
            if (context instanceof Activity) {
                fixOri = getCameraRotation((Activity) context, cameraCharacteristics);
            } else {
                fixOri = 2 == orientation ? 0 : 90;
            }
        }
        // At 90 or 270 the preview appears rotated in the view, so the local width and height swap
        // for the fit below; this.previewWidth and this.previewHeight keep the sensor-oriented
        // values.
        if (90 == fixOri || 270 == fixOri) {
            previewWidth = this.previewHeight;
            previewHeight = this.previewWidth;
        }
        double windowW = previewWN;
        double windowH = previewHN;

        double preW2WindowW = 0;
        double preH2WindowH = 0;

        double preRoi2WindowRoi = 0;//窗口/预览
        // The preview fills the view and is cut on one axis: relatively taller than the view, it
        // is scaled to the view's width and cut top and bottom; otherwise it is scaled to the
        // height and cut at the sides. Example: 1280x720 swapped to 720x1280 in a 1080x1920 view:
        // 1280*1080 equals 720*1920, so the else branch gives ratio 1920/1280 = 1.5 and a side
        // margin of (720 - 1080/1.5)/2 = 0.
        if (previewHeight * windowW > previewWidth * windowH) {
            // 预览以高为类似居中
            preRoi2WindowRoi = windowW * 1.0 / previewWidth;
            preW2WindowW = 0;
            preH2WindowH = (previewHeight - windowH / preRoi2WindowRoi) / 2;
        } else {
            preRoi2WindowRoi = windowH * 1.0 / previewHeight;
            preW2WindowW = (previewWidth - windowW / preRoi2WindowRoi) / 2;
            preH2WindowH = 0;
        }
        // Continuing the example, a tap at (540, 960) maps to preview point (360, 640).
        double x = preW2WindowW + xP / preRoi2WindowRoi;
        double y = preH2WindowH + yP / preRoi2WindowRoi;
        // 按相机方向旋转坐标
        if (90 == fixOri) {
            // For 90, (x, y) becomes (y, previewHeight - x), so (360, 640) becomes (640, 720 -
            // 360) = (640, 360), the centre of 1280x720; for 270 it becomes (previewWidth - y, x).
            double temp = x;
            x = y;
            y = this.previewHeight - temp;
        } else if (270 == fixOri) {
            double temp = x;
            x = this.previewWidth - y;
            y = temp;
        }
        // The crop region is the sensor area the preview shows; with none set, the full active
        // array is assumed.
        Rect cropRegion = previewRequestBuilder.get(CaptureRequest.SCALER_CROP_REGION);
        if (cropRegion == null) {
            GenseeLog.i(tag, "can't get crop region");
            cropRegion = activeArrayRect;
        }
        double cropW = cropRegion.width();
        double cropH = cropRegion.height();
        double cameraX = 0;
        double cameraY = 0;
        double camera2Preview = 0;
        // Fits the sensor-oriented preview into the crop the same way. Example: crop 4000x3000,
        // preview 1280x720: 720*4000 < 1280*3000, so scale = 4000/1280 = 3.125 and cameraY = (3000
        // - 720*3.125)/2 = 375; point (640, 360) becomes (2000, 1500) with a crop origin of 0.
        if (this.previewHeight * cropW > this.previewWidth * cropH) {
            camera2Preview = cropH * 1.0 / this.previewHeight;
            cameraX = (cropW - this.previewWidth * camera2Preview) / 2;
            cameraY = 0;
        } else {
            camera2Preview = cropW * 1.0 / this.previewWidth;
            cameraX = 0;
            cameraY = (cropH - this.previewHeight * camera2Preview) / 2;
        }
        x = cameraX + x * camera2Preview + cropRegion.left;
        y = cameraY + y * camera2Preview + cropRegion.top;

        // The box reaches 5% of the crop size on each side of the point: in the example 200 and
        // 150, giving left 1800, right 2200, top 1350 and bottom 1650 before clamp with 0 and the
        // crop width or height.
        double param = 0.05;

        Rect rect = new Rect();
        rect.left = clamp((int) (x - param * cropRegion.width()), 0, cropRegion.width());
        rect.right = clamp((int) (x + param * cropRegion.width()), 0, cropRegion.width());
        rect.top = clamp((int) (y - param * cropRegion.height()), 0, cropRegion.height());
        rect.bottom = clamp((int) (y + param * cropRegion.height()), 0, cropRegion.height());
        GenseeLog.e(tag, " rect left = " + rect.left + " right = "  + rect.right + " top = " + rect.top +  " bottom = " + rect.bottom);

        // Checked again under lock because the camera may have been released while the coordinates
        // were computed.
        synchronized (lock) {
            if (null == this.cameraDevice || null == this.captureSession || previewRequestBuilder == null) {
                if (stateListener != null) {
                    stateListener.onFocusResult(false);
                }
                return;
            }
            //设置测光区域（用户点击屏幕的位置）
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS,
                    new MeteringRectangle[]{new MeteringRectangle(rect, MeteringRectangle.METERING_WEIGHT_MAX)});
            //设置曝光测光区域
            previewRequestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS,
                    new MeteringRectangle[]{new MeteringRectangle(rect, MeteringRectangle.METERING_WEIGHT_MAX)});
            //手动聚焦
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
            //触发对焦
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
            //手动曝光
            previewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
            // Every result of this request goes to focusCaptureCallback; the AF trigger stays
            // START in the builder until handleResult sets CANCEL once AF locks.
            try {
                captureSession.setRepeatingRequest(previewRequestBuilder.build(),
                        focusCaptureCallback, backgroundHandler);
            } catch (CameraAccessException e) {
                GenseeLog.i(tag, "setRepeatingRequest failed, " + e.getMessage()) ;
            }
        }
    }

    /**
     * True only when AF mode AUTO, the mode focusAt switches to, is listed for the loaded camera;
     * continuous modes alone do not count.
     */
    @Override
    public boolean isAutoFocusSupported() {
        synchronized (lock) {
            if (cameraCharacteristics != null) {
                int[] availableAfModes = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
                if (availableAfModes == null || availableAfModes.length <= 0) {
                    return false;
                }
                for (int af : availableAfModes) {
                    GenseeLog.e(tag, "isSupportFocusAuto af = " + af);
                    if (af == CameraCharacteristics.CONTROL_AF_MODE_AUTO) {
                        return true;
                    }
                }
                return false;
            } else {
                return false;
            }
        }
    }
    /**
     * The background thread keeps running, so the camera can be opened again afterwards.
     */
    @Override
    public void closeCamera() {
        releaseCamera();
    }
    @Override
    protected void stopCamera() {
        releaseCamera();
    }

    /**
     * Blocks construction without a renderer, which setTextureSize and openCameraInternal
     * dereference.
     */
    private Camera2Controller() {
    }

    /**
     * Starts the background thread at once, so backgroundHandler exists before any open.
     */
    public Camera2Controller(CameraTexture textureRenderer) {
        this.textureRenderer = textureRenderer;
        startBackgroundThread();
    }

    // 无需额外处理
    @Override
    protected void updateOrientation() {
    }
}
