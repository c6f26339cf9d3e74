/*
 * Pairs two independent FIFO queues, primary and secondary, each bounded by the constructor's
 * capacity. The put methods use offer and ignore its result, so an element is dropped when its
 * queue is full. poll returns null on an empty queue, while take blocks until an element arrives.
 * clearAll empties both queues.
 */
package app.util;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 阻塞池
 */
public class BlockingPool<T> {
    private LinkedBlockingQueue<T> primaryQueue;
    private LinkedBlockingQueue<T> secondaryQueue;

    private BlockingPool() {
    }

    public BlockingPool(int capacity) {
        if (primaryQueue == null) {
            primaryQueue = new LinkedBlockingQueue<T>(capacity);
        }
        if (secondaryQueue == null) {
            secondaryQueue = new LinkedBlockingQueue<T>(capacity);
        }
    }

    public void putPrimary(T v) {
        primaryQueue.offer(v);
    }

    public T pollPrimary() {
        return primaryQueue.poll();
    }

    public T pollSecondary() {
        return secondaryQueue.poll();
    }

    public void putSecondary(T v) {
        secondaryQueue.offer(v);
    }

    public void clearAll() {
        primaryQueue.clear();
        secondaryQueue.clear();
    }

    public T takePrimary() throws InterruptedException {
        return primaryQueue.take();
    }

    public T takeSecondary() throws InterruptedException {
        return secondaryQueue.take();
    }
}
