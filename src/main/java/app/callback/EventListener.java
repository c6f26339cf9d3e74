package app.callback;

/**
 * 事件监听器接口
 */
public interface EventListener {
    /**
     * 处理事件回调
     *
     * @param success 事件是否成功
     * @param error   错误码
     * @param message 错误信息
     */
    void onEvent(boolean success, int error, String message);

    // 事件类型常量
    int TYPE_FIRST = 1;
    /**
     * Interface constants are implicitly public static final and shared by every implementer.
     */
    int TYPE_SECOND = 2;
}
