/*
 * Stand-in for the DLNA screening library (com.ykbjson.lib.screening, not served by any registry): hears
 * the whole list of renderers each time a search changes it.
 */
package com.ykbjson.lib.screening.listener;

import com.ykbjson.lib.screening.bean.DeviceInfo;

import java.util.List;

public interface DLNARegistryListener {
    void onDeviceChanged(List<DeviceInfo> deviceInfoList);
}
