/* Stand-in for Google Maps' CameraPosition (the map needs Play services): where the camera looks. */
package com.google.android.gms.maps.model;

/**
 * Has no tilt, unlike Google Maps, whose constructor also takes a tilt between zoom and bearing.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.bearing = bearing;
    }

    public static Builder builder(CameraPosition from) {
        return new Builder(from);
    }

    public static final class Builder {
        private final LatLng target;
        private final float zoom;
        private float bearing;

        Builder(CameraPosition from) {
            target = from.target;
            zoom = from.zoom;
            bearing = from.bearing;
        }

        public Builder bearing(float bearing) {
            this.bearing = bearing;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom, bearing);
        }
    }
}
