/*
 * Static pass-through asking ClassLoaders whether something is available for a given loader.
 */
package net.renvanix.core;

public abstract class ClassLoaderHelper {
    public static boolean isAvailable(ClassLoader loader) {
        return ClassLoaders.isAvailable(loader);
    }
}
