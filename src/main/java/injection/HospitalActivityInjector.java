/*
 * Declares one injection method that receives a SearchHospitalActivity.
 */
package injection;

import com.dornedex.daktarbhai.activities.elreNex.hospitals.SearchHospitalActivity;

public interface HospitalActivityInjector {
    void inject(SearchHospitalActivity activity);
}
