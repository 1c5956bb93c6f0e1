/*
 * Hands a DivisionDistrictLoader to the search screen by setting its public divisionDistrictLoader
 * field directly.
 */
package app.elrenex;

import address.DivisionDistrictLoader;

import com.dornedex.daktarbhai.activities.elreNex.healthLiving.HealthLivingSearchActivity;

public abstract class HealthLivingSearchBinder {

    public static void bindAdapter(HealthLivingSearchActivity activity, DivisionDistrictLoader loader) {
        activity.divisionDistrictLoader = loader;
    }
}
