package app.upnp.resource;

import java.net.URI;

import org.fourthline.cling.model.meta.h_2;

/**
 * 媒体资源类
 */
public class MediaResource extends ResourceBase<h_2> {

    /**
     * Adds nothing to ResourceBase beyond fixing its type parameter.
     */
    public MediaResource(URI pathQuery, h_2 model) {
        super(pathQuery, model);
    }

}
