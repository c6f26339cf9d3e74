/*
 * Resource holding a Cling LocalDevice model together with its URI, passing both straight to
 * ResourceBase.
 */
package app.upnp.resource;

import java.net.URI;

/**
 * 设备描述符类
 */
public class DeviceDescriptor extends ResourceBase<org.fourthline.cling.model.meta.LocalDevice> {

    public DeviceDescriptor(URI pathQuery, org.fourthline.cling.model.meta.LocalDevice model) {
        super(pathQuery, model);
    }

}
