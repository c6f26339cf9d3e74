/*
 * Process-wide singleton that forwards each EventPipeline call to one HandlerEventPipeline thread
 * named GLEventPipeline. The posting calls and removeMessages create that thread on demand. quit
 * discards it, so the next post starts a fresh thread.
 */
package com.gensee.pipline;

import android.os.Handler;

public class SharedEventPipeline implements EventPipeline {
    private HandlerEventPipeline pipeline;
    private static SharedEventPipeline instance;

    public static SharedEventPipeline getInstance() {
        if (instance == null) {
            instance = new SharedEventPipeline();
        }
        return instance;
    }

    private SharedEventPipeline() {

    }

    private void ensurePipeline() {
        if (pipeline == null) {
            pipeline = HandlerEventPipeline.create("GLEventPipeline");
        }
    }

    @Override
    public void removeMessages(int key) {
        ensurePipeline();
        pipeline.removeMessages(key);
    }

    @Override
    public void post(Runnable r) {
        postOrFront(r, false);
    }

    @Override
    public boolean isAlive() {
        // Returns false before the first post and after quit, because both leave pipeline null.
        return pipeline != null && pipeline.isAlive();
    }

    /**
     * awaitIdle, wakeWaiters and getHandler skip ensurePipeline, so they need a pipeline that a
     * posting call has already created and that has not been quit.
     */
    @Override
    public void awaitIdle() {
        pipeline.awaitIdle();
    }

    @Override
    public void postDelayed(Runnable r, long delayMillis) {
        ensurePipeline();
        pipeline.postDelayed(r, delayMillis);
    }

    @Override
    public void postWhat(Runnable r, int key) {
        ensurePipeline();
        pipeline.postWhat(r, key);
    }

    @Override
    public void wakeWaiters() {
        pipeline.wakeWaiters();
    }

    @Override
    public Handler getHandler() {
        return pipeline.getHandler();
    }

    @Override
    public String getName() {
        return pipeline == null ? "UNKNOWN" : pipeline.getName();
    }

    @Override
    public void postOrFront(Runnable r, boolean front) {
        ensurePipeline();
        pipeline.postOrFront(r, front);
    }

    @Override
    public void quit() {
        if (pipeline != null) {
            pipeline.quit();
            // Clearing the reference lets ensurePipeline build a new thread on the next post.
            pipeline = null;
        }
    }
}
