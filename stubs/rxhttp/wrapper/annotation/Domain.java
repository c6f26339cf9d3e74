/*
 * Stand-in for RxHttp's annotations (com.github.liujingxing.rxhttp:rxhttp, not served by any registry): marks a
 * static String field holding a named domain; RxHttp gets a setDomainTo<name>IfAbsent() for it.
 */
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Domain {
    String className() default "";

    String name() default "";
}
