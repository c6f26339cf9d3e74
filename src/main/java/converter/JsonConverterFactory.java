/*
 * Marks a ConverterFactory as JSON-based and fixes its UTF-8 JSON media type.
 */
package converter;

import okhttp3.MediaType;

public interface JsonConverterFactory extends ConverterFactory {
    MediaType mediaType = MediaType.get("application/json; charset=UTF-8");
}
