/*
 * Builds a request body with no content and no media type, ignoring both the factory and the
 * parameter.
 */
package converter;

import java.io.IOException;

import okhttp3.RequestBody;

public final class RequestBodies {

    public static RequestBody emptyBody(ConverterFactory f, Object param) throws IOException {
        return RequestBody.create(null, new byte[0]);
    }

}
