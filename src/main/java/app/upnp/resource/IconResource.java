package app.upnp.resource;

import java.net.URI;

import org.fourthline.cling.model.meta.n_2;

/**
 * 图标资源类
 */
public class IconResource extends ResourceBase<n_2> {

    /**
     * Adds nothing to ResourceBase beyond fixing its type parameter.
     */
    public IconResource(URI pathQuery, n_2 model) {
        super(pathQuery, model);
    }

}
