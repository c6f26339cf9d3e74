/*
 * Field annotation whose className and name both default to empty, so it can be applied bare;
 * CLASS retention.
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 可选字段注解
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface OptionalField {
    String className() default "";
    String name() default "";

}
