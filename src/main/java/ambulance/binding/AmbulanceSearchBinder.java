/*
 * Hands a DivisionDistrictLoader to an AmbulanceSearchActivity by assigning it directly to that
 * activity's dbHelper field.
 */
package ambulance.binding;

import address.DivisionDistrictLoader;

import com.dornedex.daktarbhai.activities.elreNex.ambulance.AmbulanceSearchActivity;

public abstract class AmbulanceSearchBinder {

    public static void attachAdapter(final AmbulanceSearchActivity target, DivisionDistrictLoader loader) {

        target.dbHelper = loader;
    }
}
