/*
 * Single shared Observable that forwards an int network value to every registered observer.
 */
package com.telnotec.androidapp.been;

import java.util.Observable;

public class NetworkChange extends Observable {
    private static NetworkChange instance;
    public static NetworkChange getInstance() {
        if (instance == null) {
            instance = new NetworkChange();
        }
        return instance;
    }
    public void notifyDataChange(int net) {
        // Observable.notifyObservers skips all observers unless this flag is set first.
        setChanged();
        notifyObservers(net);
    }
}
