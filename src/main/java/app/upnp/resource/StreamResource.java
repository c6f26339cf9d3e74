/*
 * Resource pairing a URI with a Cling LocalService model, forwarded unchanged to ResourceBase.
 */
package app.upnp.resource;

import java.net.URI;

import org.fourthline.cling.model.meta.LocalService;

/**
 * 流媒体资源类
 */
public class StreamResource extends ResourceBase<LocalService> {

    public StreamResource(URI pathQuery, LocalService model) {
        super(pathQuery, model);
    }

}
