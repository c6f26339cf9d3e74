package app.callback;

/**
 * 基础处理器
 */
public abstract class BaseHandler implements StatusProvider {
    // 状态查询方法将由子类实现
}
