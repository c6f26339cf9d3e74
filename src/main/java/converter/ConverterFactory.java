/*
 * Contract for turning an HTTP response body into an object of a given type, and a parameter into
 * a request body.
 */
package converter;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface ConverterFactory {
    @NonNull
    <T> T fromResponse(@NonNull ResponseBody response, @NonNull Type type, boolean isJson) throws IOException;

    <T> RequestBody convert(T param) throws IOException;
}
