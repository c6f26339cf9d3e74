/*
 * Stand-in for Cling (org.fourthline.cling:cling-core, not served by any registry): one call of a UPnP
 * action on a device (SetAVTransportURI, Play, Pause, Stop, Seek, SetVolume, GetVolume,
 * GetPositionInfo), handed to the DLNA control callbacks.
 */
package org.fourthline.cling.model.action;

public class ActionInvocation {
    private final String actionName;

    public ActionInvocation(String actionName) {
        this.actionName = actionName;
    }

    @Override
    public String toString() {
        return "(ActionInvocation) " + actionName;
    }
}
