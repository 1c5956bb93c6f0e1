/*
 * Runtime annotation naming an adapter class, with a null-safety flag that defaults to true.
 */
package app.serialization2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TypeAdapterBinding {
    Class value();
    boolean nullSafe() default true;
}
