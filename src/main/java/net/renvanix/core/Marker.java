/*
 * Empty marker interface with no methods.
 */
package net.renvanix.core;

public interface Marker {
}
