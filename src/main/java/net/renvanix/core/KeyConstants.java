/*
 * Re-exports two metadata keys defined on Status as static constants.
 */
package net.renvanix.core;

public abstract class KeyConstants {
    public static final Metadata.Key primaryKey = Status.PRIMARY_KEY;
    public static final Metadata.Key secondaryKey = Status.SECONDARY_KEY;
}
