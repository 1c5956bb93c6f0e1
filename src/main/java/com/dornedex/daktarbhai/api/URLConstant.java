package com.dornedex.daktarbhai.api;

/**
 * Marker of the classes that talk to the app's APIs; the base URLs stand in the API clients.
 */
public interface URLConstant {
}
