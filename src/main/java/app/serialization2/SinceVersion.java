/*
 * Runtime annotation holding a single version number as a double.
 */
package app.serialization2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SinceVersion {
    double value();
}
