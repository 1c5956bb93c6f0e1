/*
 * Checks the doctor list and its search screen against doctors and specialities stored in the
 * rule's backend. The search screen opens a results screen from a typed name or from a tapped
 * speciality, and stays alive underneath the results. A second test sets the static search fields
 * directly and checks where back leads from each screen.
 */
package com.dornedex.daktarbhai.directory;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elreNex.findDoctor.FindDoctors;
import com.dornedex.daktarbhai.activities.elreNex.findDoctor.FindDoctorsSearch;
import com.dornedex.daktarbhai.activities.elreNex.findDoctor.SearchedDoctors;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The directory's doctors are listed, and the search screen finds them by name and by speciality. */
@RunWith(RobolectricTestRunner.class)
public class FindDoctorsTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void findsDoctorsByNameAndBySpeciality() throws Exception {
        standIn.add("specialities", "{\"id\":41,\"name\":\"Cardiology\"}");
        // Category 41 ties this doctor to the speciality stored above with id 41. The other doctor
        // has no category, so it must not come up for that speciality.
        standIn.add("doctors", "{\"doctor_id\":\"1\",\"name\":\"Dr. Rahima Khatun\",\"designation\":\"Consultant\",\"specialities\":\"Cardiology\",\"category\":\"41\"}");
        standIn.add("doctors", "{\"doctor_id\":\"2\",\"name\":\"Dr. Kamal Hossain\",\"designation\":\"Professor\",\"specialities\":\"Medicine\"}");

        FindDoctors list = Robolectric.buildActivity(FindDoctors.class).setup().get();
        // The expected count comes from the store, 2 here, so adding a doctor above keeps this
        // check right.
        Screens.hasRows(list.findViewById(R.id.doctor_list_view), standIn.backend.store.all("doctors").size());

        list.findViewById(R.id.doctor_search_field).performClick();
        FindDoctorsSearch search = Screens.next(FindDoctorsSearch.class);
        Screens.search(search.findViewById(R.id.doctor_search_field), "Kamal");
        SearchedDoctors byName = Screens.next(SearchedDoctors.class);
        Screens.showsOnly(byName.findViewById(R.id.rv_search_list), "Dr. Kamal Hossain");

        // This is still the search activity built above, so its speciality list is read after the
        // name results have opened.
        RecyclerView specialities = search.findViewById(R.id.results_view);
        Screens.hasRows(specialities, 1);
        tap(specialities, StandInRule.row(specialities, 0));
        SearchedDoctors bySpeciality = Screens.next(SearchedDoctors.class);
        Screens.showsOnly(bySpeciality.findViewById(R.id.rv_search_list), "Dr. Rahima Khatun");
    }

    @Test
    public void backFromTheResultsAndFromTheSearchFinishesEach() throws Exception {
        // The results screen reads these static fields when it is built, so they are set before
        // buildActivity, and they stay set for later tests in the same run.
        DaktarbhaiConstants.isSearchedByNameOrCategory = "name";
        DaktarbhaiConstants.searchByName = "Kamal";
        SearchedDoctors found = Robolectric.buildActivity(SearchedDoctors.class).setup().get();
        found.onBackPressed();
        assertTrue(found.isFinishing());

        FindDoctorsSearch search = Screens.next(FindDoctorsSearch.class);
        search.onBackPressed();
        assertTrue(search.isFinishing());
        Screens.next(FindDoctors.class);
    }

    /** A finger's tap on the row (the speciality list reads taps from touch events). */
    private static void tap(RecyclerView list, View row) {
        // Finds the centre of the row in the list's coordinates, so top 0 and height 200 give y
        // 100. Down and up are sent at the same point, with the up 50 ms later.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
