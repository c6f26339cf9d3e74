/*
 * Stand-in for the DLNA screening library (com.ykbjson.lib.screening, not served by any registry): tells
 * whether DLNAManager's UPnP service is ready.
 */
package com.ykbjson.lib.screening.listener;

public interface DLNAStateCallback {
    void onConnected();

    void onDisconnected();
}
