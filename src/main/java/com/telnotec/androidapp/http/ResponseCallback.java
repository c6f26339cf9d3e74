/*
 * Reports one outcome of an operation: a typed result, or an error message.
 */
package com.telnotec.androidapp.http;

public interface ResponseCallback<T> {
    void onSuccess(T result);

    void onError(String error);
}
