/*
 * Writes a DivisionDao and a DivisionDistrictLoader straight into UserChooseCity's addressDao and
 * dbHelper fields.
 */
package userprofile;

import address.DivisionDistrictLoader;
import app.reminder.dao.DivisionDao;
import com.dornedex.daktarbhai.activities.userProfile.UserChooseCity;

/**
 * Fills the injected fields of UserChooseCity.
 */
public final class UserChooseCityInjector {
    /**
     * The private constructor leaves only the static methods.
     */
    private UserChooseCityInjector() {
    }

    public static void injectAppDao(UserChooseCity instance, DivisionDao addressDao) {
        instance.addressDao = addressDao;
    }

    public static void injectDivisionLoader(UserChooseCity instance, DivisionDistrictLoader dbHelper) {
        instance.dbHelper = dbHelper;
    }
}
