/* Stand-in for Google Maps' MarkerOptions (the map needs Play services): what a new marker shows. */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    String title;
    String snippet;
    float alpha = 1.0f;
    /**
     * An unset icon here is the hue-0 pin, while Google Maps leaves the icon null to mean its
     * default pin.
     */
    BitmapDescriptor icon = BitmapDescriptorFactory.defaultMarker(0.0f);

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
