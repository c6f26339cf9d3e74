/*
 * Stand-in for RxHttp's annotations (com.github.liujingxing.rxhttp:rxhttp, not served by any registry): marks the
 * static String field holding the domain that relative request paths are resolved against.
 */
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface DefaultDomain {
}
