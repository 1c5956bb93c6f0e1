/*
 * Stores a DivisionDistrictLoader directly into the given BloodBankSearchActivity's
 * divisionDistrictLoader field, replacing any loader already set there.
 */
package app.bloodbank;

import address.DivisionDistrictLoader;

import com.dornedex.daktarbhai.activities.elreNex.bloodBank.BloodBankSearchActivity;

public abstract class BloodBankSearchBinder {

    public static void setPresenter(BloodBankSearchActivity act, DivisionDistrictLoader loader) {
        act.divisionDistrictLoader = loader;
    }
}
