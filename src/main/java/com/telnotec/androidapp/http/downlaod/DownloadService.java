/*
 * Retrofit endpoint for streamed downloads: a GET to a caller-given URL with a caller-supplied
 * RANGE header.
 */
package com.telnotec.androidapp.http.downlaod;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface DownloadService {

    @GET
    @Streaming
    Observable<ResponseBody> downloadRange(@Header("RANGE") String range, @Url String fileUrl);

}
