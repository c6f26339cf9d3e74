package com.telnotec.androidapp.http;

/**
 * Callback 回调
 *
 */
public interface ActionCallback {

    /** 开始请求 */
    public void onRequestStart();

    /** 请求成功接口 */
    public void onSuccess(String tag);

    /** 请求失败接口 */
    public void onError(String tag);

    /** 结束请求 */
    public void onFinish();

}
