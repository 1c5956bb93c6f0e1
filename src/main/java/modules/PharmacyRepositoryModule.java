package modules;

import address.DivisionDistrictLoader;

import app.reminder.dao.DivisionDao;

/**
 * Provides the loader of divisions with their districts.
 */
public final class PharmacyRepositoryModule {
    private PharmacyRepositoryModule() {
    }

    public static DivisionDistrictLoader providePharmacyRepository(DivisionDao addressDao) {
        return new DivisionDistrictLoader(addressDao);
    }
}
