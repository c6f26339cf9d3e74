package app.upnp.resource;

import java.net.URI;

import org.fourthline.cling.model.meta.h_2;

/**
 * 缩略图资源类
 */
public class ThumbnailResource extends ResourceBase<h_2> {

    /**
     * Adds nothing to ResourceBase beyond fixing its type parameter.
     */
    public ThumbnailResource(URI pathQuery, h_2 model) {
        super(pathQuery, model);
    }

}
