/*
 * Callback type whose single method, onSearchReady, is handed an AmbulanceSearchActivity instance.
 */
package ambulance.binding;

import com.dornedex.daktarbhai.activities.elreNex.ambulance.AmbulanceSearchActivity;

public interface AmbulanceSearchCallback {

    void onSearchReady(AmbulanceSearchActivity ambulanceSearchActivity);
}
