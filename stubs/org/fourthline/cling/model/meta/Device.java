/*
 * Stand-in for Cling (org.fourthline.cling:cling-core, not served by any registry): a UPnP device found
 * on the network, as far as dlna/DeviceListAdapter reads it (its details and its display string, which
 * is manufacturer, model name and device type).
 */
package org.fourthline.cling.model.meta;

public class Device {
    private final DeviceDetails details;
    private final String manufacturer;
    private final String modelName;
    private final String deviceType;

    public Device(DeviceDetails details, String manufacturer, String modelName, String deviceType) {
        this.details = details;
        this.manufacturer = manufacturer;
        this.modelName = modelName;
        this.deviceType = deviceType;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    public String getDisplayString() {
        return manufacturer + " " + modelName + " " + deviceType;
    }
}
