/* Stand-in for the fused location provider's listener (location comes from Play services, which no device here has). */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
