/*
 * Stand-in for the DLNA screening library (com.ykbjson.lib.screening, not served by any registry): the
 * media to cast: an id, its URI and its type (1 image, 2 video, 3 audio, 4 mirror).
 */
package com.ykbjson.lib.screening.bean;

public class MediaInfo {
    private String mediaId;
    private String uri;
    private int mediaType;

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getMediaType() {
        return mediaType;
    }
}
