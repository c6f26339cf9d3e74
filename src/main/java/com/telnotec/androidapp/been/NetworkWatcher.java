/*
 * Observer whose update accepts any notification and does nothing with it.
 */
package com.telnotec.androidapp.been;

import java.util.Observable;
import java.util.Observer;

public class NetworkWatcher implements Observer {
    @Override
    public void update(Observable observable, Object data) {
    }
}
