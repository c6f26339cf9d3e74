/*
 * Lists the operations of a camera backend: open, stop, close, release, configure with a callback,
 * switch cameras, torch and autofocus queries.
 */
package com.gensee.camera;

import video.CameraCallback;

public interface CameraDevice2 {

    void open();

    void close();

    void release();

    void stop();

    void configure(Object param, CameraCallback listener);

    boolean hasTorch();

    boolean isAutoFocusSupported();

    void switchCamera();

    void setTorch(boolean turnOn);
}
