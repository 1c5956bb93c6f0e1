/* Stand-in for Google Maps' BitmapDescriptorFactory (the map needs Play services): default pins by hue. */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    public static final float HUE_AZURE = 210.0f;
    public static final float HUE_BLUE = 240.0f;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
