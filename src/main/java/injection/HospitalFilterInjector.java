/*
 * Assigns a given DivisionDistrictLoader to the activity's dbHelper field through a single static
 * method.
 */
package injection;

import address.DivisionDistrictLoader;

import com.dornedex.daktarbhai.activities.elreNex.hospitals.SearchHospitalActivity;

public abstract class HospitalFilterInjector {
    public static void injectFilter(SearchHospitalActivity activity,
                                    DivisionDistrictLoader divisionDistrictLoader) {
        activity.dbHelper = divisionDistrictLoader;
    }
}
