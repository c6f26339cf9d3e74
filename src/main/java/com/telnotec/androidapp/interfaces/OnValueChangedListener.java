/*
 * Callback that receives a single new int value when it changes.
 */
package com.telnotec.androidapp.interfaces;

public interface OnValueChangedListener {
    void onValueChanged(int value);
}
