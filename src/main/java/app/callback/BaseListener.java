/*
 * Abstract listener giving onEvent an empty default body, so subclasses only have to implement
 * handle.
 */
package app.callback;

/**
 * 事件监听器基类
 */
public abstract class BaseListener implements EventListener {
    @Override
    public void onEvent(boolean success, int error, String message) {
        // 默认实现，子类可以重写
    }

    public abstract void handle(Object data1, String data2);
}
