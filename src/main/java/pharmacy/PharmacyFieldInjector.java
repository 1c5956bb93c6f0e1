package pharmacy;

import address.DivisionDistrictLoader;

import com.dornedex.daktarbhai.activities.elreNex.pharmacy.PharmacySearchActivity;

public abstract class PharmacyFieldInjector {

    /**
     * Writes the loader into the activity's dbHelper field.
     */
    public static void injectDivisionLoader(PharmacySearchActivity activity, DivisionDistrictLoader loader) {
        activity.dbHelper = loader;
    }
}
