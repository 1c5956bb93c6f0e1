package bloodbank;

import address.DivisionDistrictLoader;
import com.dornedex.daktarbhai.activities.elreNex.bloodBank.BloodBankSearchActivity;

/**
 * Fills the injected fields of BloodBankSearchActivity.
 */
public final class BloodBankSearchFieldInjector {
    private BloodBankSearchFieldInjector() {
    }

    public static void setPresenter(BloodBankSearchActivity instance, DivisionDistrictLoader dbHelper) {
        instance.dbHelper = dbHelper;
    }
}
