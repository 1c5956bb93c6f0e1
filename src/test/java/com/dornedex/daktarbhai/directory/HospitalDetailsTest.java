/*
 * Checks a panel hospital's detail screen and its doctors against records in the rule's backend.
 * The screen loads the hospital named by the static DaktarbhaiConstants.HOSPITAL_ID, and doctors
 * are tied to a hospital by hospital_id, so the two must agree (65 here). From the details, the
 * test goes to the doctor list, then through the search menu item to the search screen, whose
 * query opens a new doctor list holding only the match.
 */
package com.dornedex.daktarbhai.directory;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elreNex.hospitals.PanelHospitalDoctors;
import com.dornedex.daktarbhai.activities.elreNex.hospitals.PanelHospitalDoctorsSearch;
import com.dornedex.daktarbhai.activities.elreNex.hospitals.PanelHospitalsDetailsActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** A hospital's details show what the backend holds, and its doctors are listed and searched. */
@RunWith(RobolectricTestRunner.class)
public class HospitalDetailsTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void showsTheHospitalAndListsAndSearchesItsDoctors() throws Exception {
        standIn.add("hospitals", "{\"id\":\"65\",\"name\":\"Evercare Hospital\",\"address\":\"Bashundhara\",\"district_name\":\"Dhaka\","
                + "\"email\":\"info@evercare.test\",\"services\":[{\"service_name\":\"MRI\",\"discount\":\"15%\"}]}");
        standIn.add("hospital_doctors", "{\"hospital_id\":\"65\",\"doctor_id\":\"7\",\"name\":\"Dr. Nasrin Akter\",\"specialities\":\"Cardiology\"}");
        standIn.add("hospital_doctors", "{\"hospital_id\":\"65\",\"doctor_id\":\"8\",\"name\":\"Dr. Kamal Hossain\",\"specialities\":\"Neurology\"}");
        DaktarbhaiConstants.HOSPITAL_ID = "65";

        PanelHospitalsDetailsActivity details = Robolectric.buildActivity(PanelHospitalsDetailsActivity.class).setup().get();
        TextView name = details.findViewById(R.id.name_text);
        // The name is filled in after the load, so the test waits for it before reading the
        // address fields.
        StandInRule.waitUntil(() -> "Evercare Hospital".contentEquals(name.getText()));
        assertEquals("Bashundhara", Screens.text(details, R.id.common_address_address_text));
        assertEquals("Dhaka", Screens.text(details, R.id.common_address_district_text));
        assertEquals("info@evercare.test", Screens.text(details, R.id.common_address_email_text));
        ListView services = details.findViewById(R.id.health_directory_content_services_list);
        // The services list is a ListView with one entry, from the one service stored.
        assertEquals(1, services.getAdapter().getCount());

        details.findViewById(R.id.doctor_list).performClick();
        PanelHospitalDoctors doctors = Screens.next(PanelHospitalDoctors.class);
        RecyclerView list = doctors.findViewById(R.id.panel_doctors_recyclerview);
        Screens.hasRows(list, 2);
        assertTrue(Rows.shows(list, 0, "Dr. Nasrin Akter"));

        // Calls the options handler directly with a menu item that holds the search id, as a menu
        // tap would.
        doctors.onOptionsItemSelected(new RoboMenuItem(R.id.search));
        PanelHospitalDoctorsSearch search = Screens.next(PanelHospitalDoctorsSearch.class);
        Screens.search(search.findViewById(R.id.search_panel_field), "Kamal");

        // The search starts another doctor list rather than returning to the first one, and that
        // list must hold only the matching doctor.
        PanelHospitalDoctors found = Screens.next(PanelHospitalDoctors.class);
        Screens.showsOnly(found.findViewById(R.id.panel_doctors_recyclerview), "Dr. Kamal Hossain");
    }

    @Test
    public void backFromTheDoctorSearchLeavesItForTheFullList() throws Exception {
        standIn.add("hospital_doctors", "{\"hospital_id\":\"65\",\"doctor_id\":\"7\",\"name\":\"Dr. Nasrin Akter\"}");
        standIn.add("hospital_doctors", "{\"hospital_id\":\"65\",\"doctor_id\":\"8\",\"name\":\"Dr. Kamal Hossain\"}");
        DaktarbhaiConstants.HOSPITAL_ID = "65";

        PanelHospitalDoctorsSearch search = Robolectric.buildActivity(PanelHospitalDoctorsSearch.class).setup().get();
        Screens.search(search.findViewById(R.id.search_panel_field), "Kamal");
        // This first next takes the results list that the search started, so the next call after
        // back reaches the screen that back started.
        Screens.next(PanelHospitalDoctors.class);
        search.onBackPressed();

        assertTrue(search.isFinishing());
        PanelHospitalDoctors all = Screens.next(PanelHospitalDoctors.class);
        // Both doctors are listed again, so the earlier query must not carry into the list opened
        // by back.
        Screens.hasRows(all.findViewById(R.id.panel_doctors_recyclerview), 2);
    }
}
