/*
 * Resource pairing a URI with a Cling RemoteService model, both handed to ResourceBase.
 */
package app.upnp.resource;

import java.net.URI;

import org.fourthline.cling.model.meta.RemoteService;

/**
 * 图标资源类
 */
public class IconResource extends ResourceBase<RemoteService> {

    public IconResource(URI pathQuery, RemoteService model) {
        super(pathQuery, model);
    }

}
