/*
 * Contract for objects exposing a UniqueIdentifier; TransportRegistry keys its entries by that
 * identifier's id.
 */
package net.renvanix.core;

public interface Identified {
    UniqueIdentifier getIdentifier();
}
