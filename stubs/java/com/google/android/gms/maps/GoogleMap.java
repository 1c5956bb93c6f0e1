/*
 * Stand-in for Google Maps' GoogleMap (the map needs Play services, which no device here has): it
 * draws no tiles; it keeps the camera position, lists its markers as views, shows the my-location
 * button when that layer is on, and hands a marker's click to the listener. When the listener
 * returns false the camera centres on the marker, as the map does by default.
 */
package com.google.android.gms.maps;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final ViewGroup markers;
    private final View myLocationButton;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2, 0);
    private OnMarkerClickListener onMarkerClickListener;

    GoogleMap(ViewGroup markers, View myLocationButton) {
        this.markers = markers;
        this.myLocationButton = myLocationButton;
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options, markers, this::onMarkerClick);
    }

    private void onMarkerClick(Marker marker) {
        if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
            moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.move.apply(cameraPosition);
    }

    /** The stand-in does not animate: the camera is where the move ends. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }
}
