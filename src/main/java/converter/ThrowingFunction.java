/*
 * A one-argument function whose apply may throw any exception; argument and result are annotated
 * non-null.
 */
package converter;

import androidx.annotation.NonNull;

public interface ThrowingFunction<T, R> {
    @NonNull
    R apply(@NonNull T param) throws Exception;
}
