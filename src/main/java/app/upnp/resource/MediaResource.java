/*
 * Resource pairing a URI with a Cling LocalService model, both handed to ResourceBase.
 */
package app.upnp.resource;

import java.net.URI;

import org.fourthline.cling.model.meta.LocalService;

/**
 * 媒体资源类
 */
public class MediaResource extends ResourceBase<LocalService> {

    public MediaResource(URI pathQuery, LocalService model) {
        super(pathQuery, model);
    }

}
