/*
 * Resource pairing a URI with a Cling Icon model, both handed to ResourceBase.
 */
package app.upnp.resource;

import java.net.URI;

/**
 * 服务描述符类
 */
public class ServiceDescriptor extends ResourceBase<org.fourthline.cling.model.meta.Icon> {

    public ServiceDescriptor(URI pathQuery, org.fourthline.cling.model.meta.Icon model) {
        super(pathQuery, model);
    }

}
