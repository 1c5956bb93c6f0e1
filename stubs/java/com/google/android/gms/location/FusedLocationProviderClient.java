/* Stand-in for the fused location client (location needs Play services): the last position as a task. */
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FusedLocationProviderClient {
    FusedLocationProviderClient() {
    }

    public Task<Location> getLastLocation() {
        return Tasks.forResult(LocationServices.FusedLocationApi.getLastLocation(null));
    }

    /** The stand-in has one position, so a current fix is the last one, whatever the priority. */
    public Task<Location> getCurrentLocation(int priority, CancellationToken token) {
        return getLastLocation();
    }
}
