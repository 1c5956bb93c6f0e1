/*
 * Adds no methods; the registry's add and remove methods accept only this type.
 */
package net.renvanix.core;

public interface IdentifiedEntity extends Identified {
}
