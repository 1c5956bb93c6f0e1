package com.dornedex.daktarbhai.directory;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elreNex.ambulance.AmbulanceActivity;
import com.dornedex.daktarbhai.activities.elreNex.ambulance.AmbulanceDetailsActivity;
import com.dornedex.daktarbhai.activities.elreNex.ambulance.AmbulanceSearchList;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 4: ambulances are listed, a district chosen in the division list lists its ambulances, and a found one's details show. */
@RunWith(RobolectricTestRunner.class)
public class AmbulancesTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void listsAmbulancesAndSearchesByDistrict() throws Exception {
        standIn.add("ambulances", "{\"ambulance_id\":\"31\",\"service_provider_name\":\"Alif Ambulance\",\"address\":\"Mirpur\",\"district_name\":\"Dhaka\"}");
        standIn.add("ambulances", "{\"ambulance_id\":\"32\",\"service_provider_name\":\"Rajshahi Ambulance Service\",\"address\":\"Shaheb Bazar\",\"district_name\":\"Rajshahi\","
                + "\"service\":{\"service_charge_type\":\"Fixed\",\"service_charge\":\"1500\"}}");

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

        StandInRule.row(found, 0).performClick();
        AmbulanceDetailsActivity details = Screens.next(AmbulanceDetailsActivity.class);
        StandInRule.waitUntil(() -> "Rajshahi Ambulance Service".equals(Screens.text(details, R.id.ambulance_name)));
        assertEquals("Shaheb Bazar", Screens.text(details, R.id.ambulance_address));
        assertEquals("Fixed 1500/=", Screens.text(details, R.id.ambulance_service_charge));
    }
}
