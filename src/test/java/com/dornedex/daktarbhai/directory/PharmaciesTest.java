/*
 * Drives the pharmacy directory from the menu tile through the full list, the district search and
 * a result's details, asserting row counts and shown text on each screen. Three pharmacies go into
 * the rule's backend and one division with one district into the app's database, and each later
 * screen is built with Screens.next from the intent that the previous tap started.
 */
package com.dornedex.daktarbhai.directory;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elreNex.ElreNexActivity;
import com.dornedex.daktarbhai.activities.elreNex.pharmacy.PharmacyActivity;
import com.dornedex.daktarbhai.activities.elreNex.pharmacy.PharmacyDetailsActivity;
import com.dornedex.daktarbhai.activities.elreNex.pharmacy.PharmacySearchActivity;
import com.dornedex.daktarbhai.activities.elreNex.pharmacy.PharmacySearchList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The directory's menu lists the pharmacies, a district chosen in the search screen lists that district's, and a found one's details show. */
@RunWith(RobolectricTestRunner.class)
public class PharmaciesTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void listsPharmaciesAndSearchesByDistrict() throws Exception {
        // Two of the three records name Sylhet as district_name, so the full list expects 3 rows
        // and the Sylhet search expects 2.
        standIn.add("pharmacies", "{\"id\":\"21\",\"name\":\"Lazz Pharma\",\"address\":\"Kalabagan\",\"district_name\":\"Dhaka\"}");
        standIn.add("pharmacies", "{\"id\":\"22\",\"name\":\"Tamanna Pharmacy\",\"address\":\"Zindabazar\",\"district_name\":\"Sylhet\",\"description\":\"Open until midnight\",\"services\":[]}");
        standIn.add("pharmacies", "{\"id\":\"23\",\"name\":\"Well Pharma\",\"address\":\"Ambarkhana\",\"district_name\":\"Sylhet\"}");

        // Division 7 holds only district 36, so child 0 of the Sylhet group, which districtRow
        // returns, is that district.
        Screens.addDistrict(7, "Sylhet", 36, "Sylhet");

        ElreNexActivity menu = Robolectric.buildActivity(ElreNexActivity.class, new Intent()).setup().get();
        menu.findViewById(R.id.card_pharmay).performClick();
        PharmacyActivity list = Screens.next(PharmacyActivity.class);
        Screens.hasRows(list.findViewById(R.id.pharmacies_recycler_view), 3);

        list.findViewById(R.id.edt_pharmacy_search_text).performClick();
        PharmacySearchActivity search = Screens.next(PharmacySearchActivity.class);
        Screens.districtRow(search, "Sylhet").performClick();
        PharmacySearchList results = Screens.next(PharmacySearchList.class);
        RecyclerView found = results.findViewById(R.id.pharmacy_search_recycler_view);
        // The search keeps ids 22 and 23 and drops 21, whose district is Dhaka.
        Screens.hasRows(found, 2);
        assertTrue(Rows.shows(found, 0, "Tamanna Pharmacy"));

        StandInRule.row(found, 0).performClick();
        PharmacyDetailsActivity details = Screens.next(PharmacyDetailsActivity.class);
        // The details fill in after the screen is built, so the name is waited for before the
        // address is read.
        StandInRule.waitUntil(() -> "Tamanna Pharmacy".equals(Screens.text(details, R.id.textViewName)));
        assertEquals("Zindabazar", Screens.text(details, R.id.textViewAddress));
    }
}
