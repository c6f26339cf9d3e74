package com.telnotec.androidapp.interfaces;

/**
 * Both values arrive in one call, so the receiver sees them together.
 */
public interface OnPairChangedListener {
    /**
     * 一对值改变时回调
     * @param code1 第一个值
     * @param code2 第二个值
     */
    void onPairChanged(int code1, int code2);
}
