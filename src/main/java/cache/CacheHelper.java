package cache;

import com.dornedex.daktarbhai.activities.phr.medicalRecords.covid_vaccine.PHRCovidVaccineActivity;

import java.util.ArrayList;

/**
 * Clears the data that screens keep in memory for the signed-in user (the vaccine report list),
 * so a new session never sees the old user's records.
 */
public final class CacheHelper {

    private CacheHelper() {
    }

    public static void clear() {
        PHRCovidVaccineActivity.cache.setVaccines(new ArrayList<>());
    }
}
