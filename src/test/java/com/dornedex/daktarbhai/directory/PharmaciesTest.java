package com.dornedex.daktarbhai.directory;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elreNex.pharmacy.PharmacyActivity;
import com.dornedex.daktarbhai.activities.elreNex.pharmacy.PharmacyDetailsActivity;
import com.dornedex.daktarbhai.activities.elreNex.pharmacy.PharmacySearchList;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 3: pharmacies are listed, a district search lists that district's pharmacies, and a found one's details show. */
@RunWith(RobolectricTestRunner.class)
public class PharmaciesTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void listsPharmaciesAndSearchesByDistrict() throws Exception {
        standIn.add("pharmacies", "{\"id\":\"21\",\"name\":\"Lazz Pharma\",\"address\":\"Kalabagan\",\"district_name\":\"Dhaka\"}");
        standIn.add("pharmacies", "{\"id\":\"22\",\"name\":\"Tamanna Pharmacy\",\"address\":\"Zindabazar\",\"district_name\":\"Sylhet\",\"description\":\"Open until midnight\",\"services\":[]}");
        standIn.add("pharmacies", "{\"id\":\"23\",\"name\":\"Well Pharma\",\"address\":\"Ambarkhana\",\"district_name\":\"Sylhet\"}");

        PharmacyActivity list = Robolectric.buildActivity(PharmacyActivity.class).setup().get();
        RecyclerView pharmacies = list.findViewById(R.id.pharmacies_recycler_view);
        StandInRule.waitUntil(() -> pharmacies.getAdapter().getItemCount() >= 3);
        assertEquals(3, pharmacies.getAdapter().getItemCount());

        DaktarbhaiConstants.search_indicator_pharmacy = "search_by_district";
        DaktarbhaiConstants.search_keyword_pharmacy = "Sylhet";
        PharmacySearchList search = Robolectric.buildActivity(PharmacySearchList.class).setup().get();
        RecyclerView found = search.findViewById(R.id.pharmacy_search_recycler_view);
        StandInRule.waitUntil(() -> found.getAdapter().getItemCount() >= 2);
        assertEquals(2, found.getAdapter().getItemCount());
        assertTrue(Rows.shows(found, 0, "Tamanna Pharmacy"));

        StandInRule.row(found, 0).performClick();
        PharmacyDetailsActivity details = Screens.next(PharmacyDetailsActivity.class);
        StandInRule.waitUntil(() -> "Tamanna Pharmacy".equals(Screens.text(details, R.id.textViewName)));
        assertEquals("Zindabazar", Screens.text(details, R.id.textViewAddress));
    }
}
