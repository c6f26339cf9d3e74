/*
 * Stand-in for Cling (org.fourthline.cling:cling-core, not served by any registry): the descriptive
 * details of a UPnP device, as far as dlna/DeviceListAdapter reads them (the friendly name).
 */
package org.fourthline.cling.model.meta;

public class DeviceDetails {
    private final String friendlyName;

    public DeviceDetails(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
