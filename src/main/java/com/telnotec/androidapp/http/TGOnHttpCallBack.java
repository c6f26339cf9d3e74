/*
 * Receives a request's result: a parsed response or a failure message.
 */
package com.telnotec.androidapp.http;

public interface TGOnHttpCallBack<T> {
    void onSuccessful(T requestResponseRecord);

    void onFaild(String message);
}
