package converter;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.f0_2;

/**
 * Converts responses into typed values and values into request bodies.
 */
public interface ConverterFactory {
    @r4.a_2
    <T> T fromResponse(@r4.a_2 f0_2 response, @r4.a_2 Type type, boolean isJson) throws IOException;

    <T> RequestBody convert(T param) throws IOException;
}
