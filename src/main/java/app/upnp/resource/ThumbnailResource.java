/*
 * Resource holding a URI and a Cling LocalService model, forwarded unchanged to the ResourceBase
 * constructor.
 */
package app.upnp.resource;

import java.net.URI;

import org.fourthline.cling.model.meta.LocalService;

/**
 * 缩略图资源类
 */
public class ThumbnailResource extends ResourceBase<LocalService> {

    public ThumbnailResource(URI pathQuery, LocalService model) {
        super(pathQuery, model);
    }

}
