package converter;

/**
 * Like a function, but apply may throw any checked exception, so callers must handle Exception.
 */
public interface ThrowingFunction<T, R> {
    @r4.a_2
    R apply(@r4.a_2 T param) throws Exception;
}
