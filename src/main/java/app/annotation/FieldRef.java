/*
 * Field annotation carrying a required name plus an optional className defaulting to empty,
 * recorded in class files only.
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段引用注解
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface FieldRef {
    String className() default "";
    String name();
}
