package com.dornedex.daktarbhai.directory;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elreNex.hospitals.HospitalSearchListActivity;
import com.dornedex.daktarbhai.activities.elreNex.hospitals.PanelHospitalActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2: panel hospitals are listed, and a district search lists that district's hospitals. */
@RunWith(RobolectricTestRunner.class)
public class HospitalsTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void listsHospitalsAndSearchesByDistrict() throws Exception {
        standIn.add("hospitals", "{\"id\":\"11\",\"name\":\"Square Hospital\",\"address\":\"Panthapath\",\"district_name\":\"Dhaka\"}");
        standIn.add("hospitals", "{\"id\":\"12\",\"name\":\"Chevron Clinic\",\"address\":\"O.R. Nizam Road\",\"district_name\":\"Chattogram\"}");

        PanelHospitalActivity list = Robolectric.buildActivity(PanelHospitalActivity.class).setup().get();
        RecyclerView hospitals = list.findViewById(R.id.recycler_view_panel_hospital);
        StandInRule.waitUntil(() -> hospitals.getAdapter().getItemCount() >= 2);
        assertEquals(2, hospitals.getAdapter().getItemCount());

        DaktarbhaiConstants.search_indicator_panel_hospital = "search_by_division";
        DaktarbhaiConstants.search_keyword_panel_hospital = "Chattogram";
        HospitalSearchListActivity search = Robolectric.buildActivity(HospitalSearchListActivity.class).setup().get();
        RecyclerView found = search.findViewById(R.id.rvHospital);
        StandInRule.waitUntil(() -> found.getAdapter().getItemCount() >= 1);
        assertEquals(1, found.getAdapter().getItemCount());
        assertTrue(Rows.shows(found, 0, "Chevron Clinic"));
    }
}
