package app.upnp.resource;

import java.net.URI;

/**
 * 服务描述符类
 */
public class ServiceDescriptor extends ResourceBase<org.fourthline.cling.model.meta.f_2> {

    /**
     * Adds nothing to ResourceBase beyond fixing its type parameter.
     */
    public ServiceDescriptor(URI pathQuery, org.fourthline.cling.model.meta.f_2 model) {
        super(pathQuery, model);
    }

}
