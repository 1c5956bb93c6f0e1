/*
 * Drives the discount screens against records stored in the rule's backend: each test stores
 * records with add, opens a screen and checks which names its list shows. Filtering rests on each
 * record's display field, so a record without it, or with another value, must stay out. The search
 * screens reached through Screens.searchFrom are checked the same way. One test stops and restarts
 * the backend to check that a page that failed to load is fetched again.
 */
package com.dornedex.daktarbhai.directory;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.enjoyDiscount.EnjoyDiscountActivity;
import com.dornedex.daktarbhai.activities.elreNex.hospitals.SearchHospitalActivity;
import com.dornedex.daktarbhai.activities.enjoyDiscount.discounthealthliving.DiscountHealthyOutletListActivity;
import com.dornedex.daktarbhai.activities.enjoyDiscount.discounthospitals.DiscountHospitalListActivity;
import com.dornedex.daktarbhai.activities.enjoyDiscount.discounthospitals.DiscountHospitalSearchListActivity;
import com.dornedex.daktarbhai.activities.elreNex.pharmacy.PharmacySearchActivity;
import com.dornedex.daktarbhai.activities.enjoyDiscount.discountpharmacy.DiscountPharmacyListActivity;
import com.dornedex.daktarbhai.activities.enjoyDiscount.discountpharmacy.DiscountPharmacySearchList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** The discount lists of hospitals, pharmacies and outlets, and their searches, show only what the app asks for. */
@RunWith(RobolectricTestRunner.class)
public class EnjoyDiscountTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void listsAndSearchesOnlyDiscountPharmacies() throws Exception {
        // Only this record carries display discount. The second has none, so it must appear in
        // neither the list nor the search results, even though both names match the query Pharma.
        standIn.add("pharmacies", "{\"id\":\"81\",\"name\":\"Lazz Pharma\",\"address\":\"Kalabagan\",\"display\":\"discount\"}");
        standIn.add("pharmacies", "{\"id\":\"82\",\"name\":\"City Pharma\",\"address\":\"Mohammadpur\"}");

        EnjoyDiscountActivity menu = Robolectric.buildActivity(EnjoyDiscountActivity.class).setup().get();
        // The sixth section card is the one expected to open the discount pharmacy list.
        menu.findViewById(R.id.sixth_section).performClick();
        DiscountPharmacyListActivity list = Screens.next(DiscountPharmacyListActivity.class);
        Screens.showsOnly(list.findViewById(R.id.pharmacy_list_recycler_view), "Lazz Pharma");

        DiscountPharmacySearchList found = Screens.searchFrom(list, R.id.pharmacy_search_text_tv, PharmacySearchActivity.class,
                "Pharma", DiscountPharmacySearchList.class);
        Screens.showsOnly(found.findViewById(R.id.pharmacy_search_recycler_view), "Lazz Pharma");
    }

    @Test
    public void aNextPageThatFailedLoadsOnTheNextScroll() throws Exception {
        // Stores 21 discount pharmacies, named Pharmacy 1 to Pharmacy 21 with ids 101 to 121; the
        // last one is the one checked at index 20 after the reload.
        for (int i = 1; i <= 21; i++) {
            standIn.add("pharmacies", "{\"id\":\"" + (100 + i) + "\",\"name\":\"Pharmacy " + i + "\",\"display\":\"discount\"}");
        }
        DiscountPharmacyListActivity list = Robolectric.buildActivity(DiscountPharmacyListActivity.class).setup().get();
        RecyclerView pharmacies = list.findViewById(R.id.pharmacy_list_recycler_view);
        Screens.hasRows(pharmacies, 21);
        // Deletes everything up to the last colon of the URL, so an address ending in :41234 gives
        // 41234. The port is kept so that the backend can come back on the address the list
        // already uses.
        int port = Integer.parseInt(standIn.backend.url().replaceAll(".*:", ""));

        // The scroll to the end while the backend is stopped makes the next request fail. The
        // backend then listens again on the saved port, and a second scroll must send the request
        // again.
        standIn.backend.stop();
        StandInRule.scrollToEnd(pharmacies);
        standIn.backend.listen(port);
        StandInRule.scrollToEnd(pharmacies);

        // Still 21 rows, but index 20 must now hold the 21st pharmacy; the scroll brings that row
        // on screen before Rows.shows reads it.
        assertEquals(21, StandInRule.count(pharmacies));
        pharmacies.scrollToPosition(20);
        assertTrue(Rows.shows(pharmacies, 20, "Pharmacy 21"));
    }

    @Test
    public void listsTheDiscountHospitals() throws Exception {
        EnjoyDiscountActivity menu = Robolectric.buildActivity(EnjoyDiscountActivity.class).setup().get();
        // The display values come from string resources, so the menu is built first to read them.
        // The records are stored before the card click opens the list.
        String display = menu.getString(R.string.txt_employee_panel_based);
        standIn.add("hospitals", "{\"id\":\"83\",\"name\":\"Popular Medical Centre\",\"address\":\"Dhanmondi\",\"display\":\"" + display + "\"}");
        // This record has no display field, so it must appear in neither list.
        standIn.add("hospitals", "{\"id\":\"84\",\"name\":\"City Hospital\",\"address\":\"Uttara\"}");
        // the search sends another display value than the list
        String searched = menu.getString(R.string.hospital_display_discount);
        standIn.add("hospitals", "{\"id\":\"85\",\"name\":\"Square Hospital\",\"address\":\"Panthapath\",\"display\":\"" + searched + "\"}");

        menu.findViewById(R.id.fourth_section).performClick();
        DiscountHospitalListActivity list = Screens.next(DiscountHospitalListActivity.class);
        RecyclerView hospitals = list.findViewById(R.id.recycler_view_hospital_search);
        Screens.showsOnly(hospitals, "Popular Medical Centre");
        assertTrue(Rows.shows(hospitals, 0, "Dhanmondi"));

        // Of the three records, only the one carrying the search's display value may come back,
        // even though two of the names contain Hospital.
        DiscountHospitalSearchListActivity found = Screens.searchFrom(list, R.id.et_discovery_search, SearchHospitalActivity.class,
                "Hospital", DiscountHospitalSearchListActivity.class);
        Screens.showsOnly(found.findViewById(R.id.root_scrollable_list_rv_recyclerview), "Square Hospital");
    }

    @Test
    public void listsOnlyDiscountOutlets() throws Exception {
        // Same check for outlets: the record without display discount must be left out.
        standIn.add("healthy_livings", "{\"id\":\"86\",\"name\":\"Fit Life Gym\",\"address\":\"Dhanmondi 27\",\"display\":\"discount\"}");
        standIn.add("healthy_livings", "{\"id\":\"87\",\"name\":\"Green Gym\",\"address\":\"Banani\"}");

        EnjoyDiscountActivity menu = Robolectric.buildActivity(EnjoyDiscountActivity.class).setup().get();
        menu.findViewById(R.id.third_section).performClick();
        DiscountHealthyOutletListActivity list = Screens.next(DiscountHealthyOutletListActivity.class);
        Screens.showsOnly(list.findViewById(R.id.recyclerViewHealthyLiving), "Fit Life Gym");
    }
}
