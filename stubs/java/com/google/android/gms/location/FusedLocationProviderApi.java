/*
 * Stand-in for the fused location provider (location needs Play services, which no device here
 * has). The device's position is the setting daktarbhai.location, "latitude,longitude" (a system
 * property); without it there is no fix, as on a device whose location is off. A request is
 * answered with that position at once and then every interval until it is removed.
 */
package com.google.android.gms.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class FusedLocationProviderApi {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<LocationListener, Runnable> updates = new HashMap<>();

    FusedLocationProviderApi() {
    }

    public Location getLastLocation(GoogleApiClient client) {
        String setting = System.getProperty("daktarbhai.location");
        if (setting == null) {
            return null;
        }
        String[] degrees = setting.split(",");
        Location location = new Location("fused");
        location.setLatitude(Double.parseDouble(degrees[0].trim()));
        location.setLongitude(Double.parseDouble(degrees[1].trim()));
        return location;
    }

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        removeLocationUpdates(client, listener);
        Runnable update = new Runnable() {
            @Override
            public void run() {
                Location location = getLastLocation(client);
                if (location != null) {
                    listener.onLocationChanged(location);
                }
                if (updates.get(listener) == this) {
                    handler.postDelayed(this, Math.max(request.interval, request.fastestInterval));
                }
            }
        };
        updates.put(listener, update);
        handler.post(update);
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        Runnable update = updates.remove(listener);
        if (update != null) {
            handler.removeCallbacks(update);
        }
    }
}
