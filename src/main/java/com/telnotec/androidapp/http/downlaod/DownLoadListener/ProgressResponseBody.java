/*
 * Response body wrapper that passes content type and length through to the wrapped body and
 * reports reading progress. source() wraps the real source in a forwarding source that counts
 * bytes on every read and notifies the listener.
 */
package com.telnotec.androidapp.http.downlaod.DownLoadListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private ResponseBody responseBody;

    private ProgressListener progressListener;

    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    /**
     * 重写调用实际的响应体的contentType
     */
    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    /**
     * 重写调用实际的响应体的contentLength
     */
    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    /**
     * 重写进行下载监听
     */
    @Override
    public BufferedSource source() {

        if (bufferedSource == null) {
            // Built once and cached, so repeated source() calls share one stream and one running
            // byte count.
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    /**
     * 包装
     */
    private Source wrapSource(Source source) {

        return new ForwardingSource(source) {
            long totalRead = 0;

            @Override
            public long read(Buffer sink, long byteCount)
                    throws IOException {

                long read = super.read(sink, byteCount);
                // A read of -1 marks end of stream and adds nothing. For example, reads of 8192
                // and 1808 bytes from a 10000-byte body report 8192 and then 10000 with done
                // false, and the closing -1 reports 10000 with done true.
                totalRead += read != -1 ? read : 0;
                if (progressListener != null) {
                    progressListener.onProgress(totalRead, responseBody.contentLength(), read == -1);
                }
                return read;
            }
        };
    }
}
