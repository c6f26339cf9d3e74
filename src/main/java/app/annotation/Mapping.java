/*
 * Type annotation carrying a required name and a wrappers class array that defaults to empty, with
 * CLASS retention.
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 映射注解
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Mapping {
    String name();

    Class<?>[] wrappers() default {};
}
