/*
 * Extends the base reply type with two generic payload fields, Data and ResultData, exposed
 * through getters only.
 */
package com.telnotec.androidapp.been;

import java.io.Serializable;

/**
 * 根基返回
 */
public class LRBaseHttpObjectBean<T> extends LRBaseHttpBean implements Serializable {

    /**
     * Nothing in this class assigns Data or ResultData, so both stay null unless filled from
     * outside.
     */
    private T Data;

    private T ResultData;

    public T getData() {
        return Data;
    }

    public T getResultData() {
        return ResultData;
    }
}
