/*
 * Checks the panel hospital list reached from the directory menu, the search by district, and the
 * loading row at the end of a paged list. The search screen lists the districts added with
 * Screens.addDistrict, and a district's row opens a list of that district's hospitals. The two
 * paging tests store 21 hospitals, more than either page size, so each list ends with an extra
 * loading row that must start no activity when clicked.
 */
package com.dornedex.daktarbhai.directory;

import com.dornedex.daktarbhai.StandInRule;
import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elreNex.ElreNexActivity;
import com.dornedex.daktarbhai.activities.elreNex.hospitals.HospitalSearchListActivity;
import com.dornedex.daktarbhai.activities.elreNex.hospitals.PanelHospitalActivity;
import com.dornedex.daktarbhai.activities.elreNex.hospitals.SearchHospitalActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The directory's menu lists the panel hospitals, and a district chosen in the search screen lists that district's hospitals. */
@RunWith(RobolectricTestRunner.class)
public class HospitalsTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void listsHospitalsAndSearchesByDistrict() throws Exception {
        standIn.add("hospitals", "{\"id\":\"11\",\"name\":\"Square Hospital\",\"address\":\"Panthapath\",\"district_name\":\"Dhaka\"}");
        standIn.add("hospitals", "{\"id\":\"12\",\"name\":\"Chevron Clinic\",\"address\":\"O.R. Nizam Road\",\"district_name\":\"Chattogram\"}");

        // Adds the district that the search screen will offer; the Chattogram hospital above
        // carries the same district_name.
        Screens.addDistrict(2, "Chattogram", 8, "Chattogram");

        ElreNexActivity menu = Robolectric.buildActivity(ElreNexActivity.class, new Intent()).setup().get();
        menu.findViewById(R.id.card_hospital).performClick();
        PanelHospitalActivity list = Screens.next(PanelHospitalActivity.class);
        Screens.hasRows(list.findViewById(R.id.recycler_view_panel_hospital), 2);

        list.findViewById(R.id.search_panel_field).performClick();
        SearchHospitalActivity search = Screens.next(SearchHospitalActivity.class);
        Screens.districtRow(search, "Chattogram").findViewById(R.id.district_container).performClick();
        HospitalSearchListActivity found = Screens.next(HospitalSearchListActivity.class);
        // Only the hospital whose district_name is Chattogram may come back; the one in Dhaka must
        // be left out.
        Screens.showsOnly(found.findViewById(R.id.rvHospital), "Chevron Clinic");
    }

    /** Stores more hospitals than a page holds; a tap on the list's last row, the loading row, opens nothing. */
    private void theLoadingRowOpensNothing(Activity list, int listId, int perPage) throws Exception {
        RecyclerView hospitals = list.findViewById(listId);
        // A full page plus the loading row: 21 rows when perPage is 20, and 16 rows when it is 15.
        Screens.hasRows(hospitals, perPage + 1);
        // Scrolls so that the loading row, at index perPage, is on screen before it is fetched and
        // clicked.
        hospitals.scrollToPosition(perPage);
        StandInRule.row(hospitals, perPage).performClick();
        // No intent may have been started; getNextStartedActivity gives null when none was.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    private void addHospitals() {
        for (int i = 1; i <= 21; i++) standIn.add("hospitals", "{\"name\":\"Hospital " + i + "\",\"address\":\"Dhaka\"}");
    }

    @Test
    public void thePanelListsLoadingRowOpensNothing() throws Exception {
        addHospitals();
        theLoadingRowOpensNothing(Robolectric.buildActivity(PanelHospitalActivity.class).setup().get(),
                R.id.recycler_view_panel_hospital, 20);
    }

    @Test
    public void theSearchListsLoadingRowOpensNothing() throws Exception {
        addHospitals();
        // The search list reads its mode and keyword from these static fields, so they are set
        // before it is built. Every stored name contains Hospital, so all 21 hospitals match.
        DaktarbhaiConstants.search_indicator_panel_hospital = "search_by_name";
        DaktarbhaiConstants.search_keyword_panel_hospital = "Hospital";
        theLoadingRowOpensNothing(Robolectric.buildActivity(HospitalSearchListActivity.class).setup().get(),
                R.id.rvHospital, 15);
    }
}
