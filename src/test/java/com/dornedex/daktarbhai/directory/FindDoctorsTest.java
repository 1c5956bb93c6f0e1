package com.dornedex.daktarbhai.directory;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elreNex.findDoctor.FindDoctors;
import com.dornedex.daktarbhai.activities.elreNex.findDoctor.SearchedDoctors;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the directory's doctors are listed, and a search by name finds the matching ones. */
@RunWith(RobolectricTestRunner.class)
public class FindDoctorsTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void listsDoctorsAndFindsOneByName() throws Exception {
        standIn.add("doctors", "{\"doctor_id\":\"1\",\"name\":\"Dr. Rahima Khatun\",\"designation\":\"Consultant\",\"specialities\":\"Cardiology\"}");
        standIn.add("doctors", "{\"doctor_id\":\"2\",\"name\":\"Dr. Kamal Hossain\",\"designation\":\"Professor\",\"specialities\":\"Medicine\"}");

        FindDoctors list = Robolectric.buildActivity(FindDoctors.class).setup().get();
        RecyclerView doctors = list.findViewById(R.id.doctor_list_view);
        int stored = standIn.backend.store.all("doctors").size();
        StandInRule.waitUntil(() -> doctors.getAdapter().getItemCount() >= stored);
        assertEquals(stored, doctors.getAdapter().getItemCount());

        DaktarbhaiConstants.isSearchedByNameOrCategory = "name";
        DaktarbhaiConstants.searchByName = "Kamal";
        SearchedDoctors found = Robolectric.buildActivity(SearchedDoctors.class).setup().get();
        RecyclerView results = found.findViewById(R.id.rv_search_list);
        StandInRule.waitUntil(() -> results.getAdapter() != null);
        assertEquals(1, results.getAdapter().getItemCount());
        assertTrue(Rows.shows(results, 0, "Dr. Kamal Hossain"));
    }
}
