package com.gensee.pipline;

import android.os.Handler;

/**
 * 线程管理执行类
 */
public interface EventPipeline {
    /**
     * 通用消息，任务队列
     *
     * @param r
     */
    void post(Runnable r);

    /**
     * 以 key 作为消息的 what 投递任务，可通过 removeMessages 移除。
     *
     * @param r
     * @param key
     */
    void postWhat(final Runnable r, int key);

    void postDelayed(final Runnable r, final long delayMillis);

    /**
     * Blocks the pipeline thread, not the caller, until wakeWaiters is called.
     */
    void awaitIdle();

    boolean isAlive();

    /**
     * 唤醒等待任务
     */
    void wakeWaiters();

    Handler getHandler();

    String getName();

    void removeMessages(int key);

    /**
     * With front true, the task runs ahead of everything already queued.
     */
    void postOrFront(Runnable r, boolean front);

    void quit();
}
