/*
 * Stand-in for okhttputils (com.zhy:okhttputils, not served by any registry): a POST whose body is the given
 * string with the given media type (plain text by default).
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private String content;
    private MediaType mediaType;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        MediaType type = mediaType != null ? mediaType : MediaType.get("text/plain;charset=utf-8");
        return new RequestCall(requestBuilder(url).post(RequestBody.create(type, content)).build(), id);
    }
}
