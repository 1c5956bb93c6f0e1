/*
 * Declares one method that receives a SelectDistrictActivity to inject into.
 */
package ui.injection;

import com.dornedex.daktarbhai.activities.bookAppointment.SelectDistrictActivity;

public interface SelectDistrictMembersInjector {
    void inject(SelectDistrictActivity selectDistrictActivity);
}
