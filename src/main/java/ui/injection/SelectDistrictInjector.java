/*
 * Assigns the supplied DivisionDistrictLoader to a SelectDistrictActivity's dbHelper field, the
 * only assignment this injector makes.
 */
package ui.injection;

import address.DivisionDistrictLoader;

import com.dornedex.daktarbhai.activities.bookAppointment.SelectDistrictActivity;

public abstract class SelectDistrictInjector {

    public static void injectPresenter(SelectDistrictActivity view, DivisionDistrictLoader presenter) {
        view.dbHelper = presenter;
    }
}
