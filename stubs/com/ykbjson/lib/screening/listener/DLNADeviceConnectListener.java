/*
 * Stand-in for the DLNA screening library (com.ykbjson.lib.screening, not served by any registry): the
 * outcome of DLNAPlayer.connect. onConnect carries 100000 on success; a failed connect goes to
 * onDisconnect with 100001.
 */
package com.ykbjson.lib.screening.listener;

import com.ykbjson.lib.screening.bean.DeviceInfo;

public interface DLNADeviceConnectListener {
    void onConnect(DeviceInfo deviceInfo, int errorCode);

    void onDisconnect(DeviceInfo deviceInfo, int type, int errorCode);
}
