package com.dornedex.daktarbhai.directory;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elreNex.ambulance.AmbulanceActivity;
import com.dornedex.daktarbhai.activities.elreNex.ambulance.AmbulanceSearchList;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.squareup.picasso.PicassoProvider;

/** Job 4: ambulances are listed, and a district chosen in the division list lists its ambulances. */
@RunWith(RobolectricTestRunner.class)
public class AmbulancesTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    /** Android starts Picasso\'s provider with the app; Robolectric leaves it to the test. */
    @Before
    public void startPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    public void listsAmbulancesAndSearchesByDistrict() throws Exception {
        standIn.add("ambulances", "{\"ambulance_id\":\"31\",\"service_provider_name\":\"Alif Ambulance\",\"address\":\"Mirpur\",\"district_name\":\"Dhaka\"}");
        standIn.add("ambulances", "{\"ambulance_id\":\"32\",\"service_provider_name\":\"Rajshahi Ambulance Service\",\"address\":\"Shaheb Bazar\",\"district_name\":\"Rajshahi\"}");

        AmbulanceActivity list = Robolectric.buildActivity(AmbulanceActivity.class).setup().get();
        RecyclerView ambulances = list.findViewById(R.id.special_doctor_list);
        StandInRule.waitUntil(() -> ambulances.getAdapter().getItemCount() >= 2);
        assertEquals(2, ambulances.getAdapter().getItemCount());

        DaktarbhaiConstants.search_indicator_ambulance = "search_by_division";
        DaktarbhaiConstants.search_keyword_ambulance = "Rajshahi";
        AmbulanceSearchList search = Robolectric.buildActivity(AmbulanceSearchList.class).setup().get();
        RecyclerView found = search.findViewById(R.id.search_list_recyclerview);
        StandInRule.waitUntil(() -> found.getAdapter().getItemCount() >= 1);
        assertEquals(1, found.getAdapter().getItemCount());
        assertTrue(Rows.shows(found, 0, "Rajshahi Ambulance Service"));
    }
}
