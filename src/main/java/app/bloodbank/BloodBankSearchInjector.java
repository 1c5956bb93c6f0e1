/*
 * Declares one operation, inject, which takes a BloodBankSearchActivity and returns nothing.
 */
package app.bloodbank;

import com.dornedex.daktarbhai.activities.elreNex.bloodBank.BloodBankSearchActivity;

public interface BloodBankSearchInjector {

    void inject(BloodBankSearchActivity bloodBankSearchActivity);
}
