package pharmacy;

import com.dornedex.daktarbhai.activities.elreNex.pharmacy.PharmacySearchActivity;

/**
 * Injects the dependencies of a PharmacySearchActivity.
 */
public interface PharmacyActivityInjector {
    void inject(PharmacySearchActivity activity);
}
