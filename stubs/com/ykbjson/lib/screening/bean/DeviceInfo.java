/*
 * Stand-in for the DLNA screening library (com.ykbjson.lib.screening, not served by any registry): a
 * device the search found, wrapping its Cling device.
 */
package com.ykbjson.lib.screening.bean;

import org.fourthline.cling.model.meta.Device;

public class DeviceInfo {
    private final Device device;

    public DeviceInfo(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }
}
