/*
 * Runs posted Runnables one at a time on its own HandlerThread; each task travels as a Message's
 * obj and is executed in handleMessage. Every posting method drops the task with a log once quit
 * has cleared the alive flag. postWhat uses its key as the message's what so that
 * removeMessages(key) can cancel it, while the other posting methods use what 0. awaitIdle and
 * wakeWaiters share lock to park and release the pipeline thread.
 */
package com.gensee.pipline;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.gensee.utils.GenseeLog;

/**
 * 消息处理任务管理类
 */
public class HandlerEventPipeline implements EventPipeline{
    private Handler handler;
    private HandlerThread thread;
    private Object lock = new Object();
    private boolean alive = false;

    private HandlerEventPipeline(String name) {
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Object obj = msg.obj;
                // Messages whose obj is not a Runnable are ignored.
                if (obj == null || !(obj instanceof Runnable)) {
                    return;
                }
                Runnable runnable = (Runnable) obj;
                runnable.run();
            }
        };
        // Set only after the thread is started and the handler is bound to its looper, so posts
        // can be accepted from here on.
        alive = true;
    }

    public static HandlerEventPipeline create(String name) {
        return new HandlerEventPipeline(name);
    }

    @Override
    public void removeMessages(int key) {
        if (!alive) {
            GenseeLog.d("EventPipeline has quited");
            return;
        }
        handler.removeMessages(key);
    }

    @Override
    public void post(Runnable r) {
        postOrFront(r, false);
    }

    @Override
    public boolean isAlive() {
        return alive;
    }

    @Override
    public void awaitIdle() {
        // awaitIdle does not block the caller. It queues a task that blocks the pipeline thread on
        // lock until wakeWaiters notifies it or the thread is interrupted, so every task queued
        // behind it waits as well.
        postOrFront(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, false);
    }

    @Override
    public void postDelayed(Runnable r, long delayMillis) {
        if (!alive) {
            GenseeLog.d("EventPipeline has quited");
            return;
        }
        handler.sendMessageDelayed(handler.obtainMessage(0, r), delayMillis);
    }


    @Override
    public void postWhat(Runnable r, int key) {
        if (!alive) {
            GenseeLog.d("EventPipeline has quited");
            return;
        }
        handler.sendMessage(handler.obtainMessage(key, r));
    }

    @Override
    public void wakeWaiters() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public String getName() {
        return thread.getName();
    }

    @Override
    public void postOrFront(Runnable r, boolean front) {
        if (!alive) {
            GenseeLog.d("EventPipeline has quited");
            return;
        }
        if (front) {
            // Front posting lets a task overtake everything already queued, including a pending
            // awaitIdle task that has not started yet.
            handler.sendMessageAtFrontOfQueue(handler.obtainMessage(0, r));
        } else {
            handler.sendMessage(handler.obtainMessage(0, r));
        }
    }

    @Override
    public void quit() {
        if (!alive) {
            GenseeLog.d("EventPipeline has quited");
            return;
        }
        alive = false;
        // interrupt breaks a wait started by awaitIdle. quitSafely then lets messages that are
        // already due run, while dropping delayed ones.
        thread.interrupt();
        thread.quitSafely();
    }
}
