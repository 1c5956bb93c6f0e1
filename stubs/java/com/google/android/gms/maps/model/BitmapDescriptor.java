/* Stand-in for Google Maps' marker icon (the map needs Play services): the default pin in one hue. */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
