/*
 * Checks the nearest-hospital flow. With fine location granted, the first map screen starts the
 * final one, which lists the stored hospitals nearest first, puts a marker on the map for each,
 * and opens a dialog and then a detail screen for a tapped hospital. Positions are stored as
 * latitude and longitude strings, and the expected order and distance follow from the device
 * position in the class comment. The static fields in DaktarbhaiConstants carry hospital ids
 * between screens and persist between tests, so each test sets the fields it depends on.
 */
package com.dornedex.daktarbhai.directory;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elreNex.hospitals.PanelHospitalDoctors;
import com.dornedex.daktarbhai.activities.elreNex.hospitals.PanelHospitalDoctorsSearch;
import com.dornedex.daktarbhai.activities.nearestHospitals.NearestHospitalDetailsActivity;
import com.dornedex.daktarbhai.activities.nearestHospitals.NearestHospitalMapActivity;
import com.dornedex.daktarbhai.activities.nearestHospitals.NearestHospitalMapFinalActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * With location allowed, the map shows the hospitals near the device (Dhaka, 23.75, 90.41),
 * nearest first; a hospital's marker opens its dialog, which opens its details.
 */
@RunWith(RobolectricTestRunner.class)
public class NearestHospitalTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void showsTheNearestHospitalsOnTheMapAndTheChosenOnesDetails() throws Exception {
        // Stored first but farther away, at 24.90, 91.87, so it must sort after the Dhaka
        // hospital; its marker must still be on the map.
        standIn.add("hospitals", "{\"id\":\"72\",\"name\":\"Sylhet Clinic\",\"address\":\"Zindabazar\",\"latitude\":\"24.90\",\"longitude\":\"91.87\"}");
        standIn.add("hospitals", "{\"id\":\"71\",\"name\":\"United Hospital\",\"address\":\"Gulshan 2\",\"district_name\":\"Dhaka\","
                + "\"mobile\":\"01714000000\",\"email\":\"info@united.test\",\"latitude\":\"23.80\",\"longitude\":\"90.41\"}");
        DaktarbhaiConstants.NEAREST_HOSPITAL_FROM_DISCOUNT = false; // as the app starts; the discount search sets it
        // Granted before the map screen is built; the last test leaves the permission out and
        // expects no list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(NearestHospitalMapActivity.class).setup();
        NearestHospitalMapFinalActivity map = Screens.next(NearestHospitalMapFinalActivity.class);

        RecyclerView list = map.findViewById(R.id.hospital_list_recycler_view);
        Screens.hasRows(list, 2);
        // Creates and binds a holder for position 0 by hand so that the first row's text can be
        // read without layout. The hospital at 23.80, 90.41 must be first.
        RecyclerView.ViewHolder nearest = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(nearest, 0);
        assertEquals("United Hospital", text(nearest.itemView, R.id.service_textview));
        View mapView = map.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        assertNotNull(marker(mapView, "Sylhet Clinic"));

        marker(mapView, "United Hospital").performClick();
        // Runs the fragment transaction queued by the marker click, so the dialog is added before
        // it is looked up by its tag Description.
        map.getSupportFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) map.getSupportFragmentManager().findFragmentByTag("Description");
        StandInRule.waitUntil(() -> dialog.getView() != null && "United Hospital".equals(text(dialog.getView(), R.id.hospitalTV)));
        View sheet = dialog.getView();
        assertEquals("United Hospital", text(sheet, R.id.hospitalTV));
        assertEquals("Gulshan 2", text(sheet, R.id.addressTV));
        assertEquals("01714000000", text(sheet, R.id.phoneTV));
        assertEquals("info@united.test", text(sheet, R.id.emailTV));
        // The two points differ only by 0.05 degrees of latitude, about 5.56 km, which the dialog
        // is expected to show as 5.5.
        assertEquals("5.5", text(sheet, R.id.hospitalDistanceTV));

        sheet.findViewById(R.id.details).performClick();
        NearestHospitalDetailsActivity details = Screens.next(NearestHospitalDetailsActivity.class);
        // The details screen fills its fields after it opens, so the test waits for the name
        // first.
        StandInRule.waitUntil(() -> "United Hospital".equals(Screens.text(details, R.id.details_hospital_name)));
        assertEquals("United Hospital", Screens.text(details, R.id.details_hospital_name));
        assertEquals("Gulshan 2", Screens.text(details, R.id.details_hospital_address));
        assertEquals("Dhaka", Screens.text(details, R.id.details_hospital_district));
        assertEquals("01714000000", Screens.text(details, R.id.details_hospital_mobile));
        assertEquals("info@united.test", Screens.text(details, R.id.details_hospital_email));
    }

    @Test
    public void theDoctorsLinkListsAllTheHospitalsDoctorsAfterASearchElsewhere() throws Exception {
        // The search runs at hospital 65 first. The details link must then list only hospital 71's
        // doctor, so neither the earlier query nor the earlier hospital id may carry over.
        standIn.add("hospital_doctors", "{\"hospital_id\":\"65\",\"doctor_id\":\"8\",\"name\":\"Dr. Kamal Hossain\"}");
        standIn.add("hospital_doctors", "{\"hospital_id\":\"71\",\"doctor_id\":\"9\",\"name\":\"Dr. Farida Yasmin\"}");
        DaktarbhaiConstants.HOSPITAL_ID = "65";
        PanelHospitalDoctorsSearch search = Robolectric.buildActivity(PanelHospitalDoctorsSearch.class).setup().get();
        Screens.search(search.findViewById(R.id.search_panel_field), "Kamal");
        Screens.next(PanelHospitalDoctors.class);

        DaktarbhaiConstants.NEAREST_HOSPITAL_ID = "71";
        NearestHospitalDetailsActivity details = Robolectric.buildActivity(NearestHospitalDetailsActivity.class).setup().get();
        details.findViewById(R.id.hospital_doctors_link).performClick();
        PanelHospitalDoctors doctors = Screens.next(PanelHospitalDoctors.class);
        Screens.showsOnly(doctors.findViewById(R.id.panel_doctors_recyclerview), "Dr. Farida Yasmin");
    }

    @Test
    public void withoutALocationFixTheMapStaysOpen() throws Exception {
        // The property is cleared before the activity is built. The map must still not be
        // finishing after the main looper has run its queued tasks.
        System.clearProperty("daktarbhai.location");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        NearestHospitalMapActivity map = Robolectric.buildActivity(NearestHospitalMapActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(map.isFinishing());
    }

    @Test
    public void withoutLocationPermissionTheMapReadsNoPosition() throws Exception {
        // A hospital is stored but no permission is granted, so the screen must not build its list
        // and the adapter is expected to stay null.
        standIn.add("hospitals", "{\"id\":\"71\",\"name\":\"United Hospital\",\"latitude\":\"23.80\",\"longitude\":\"90.41\"}");
        NearestHospitalMapFinalActivity map = Robolectric.buildActivity(NearestHospitalMapFinalActivity.class).setup().get();
        RecyclerView list = map.findViewById(R.id.hospital_list_recycler_view);
        StandInRule.waitUntil(() -> list.getAdapter() != null);

        assertNull(list.getAdapter());
    }

    private static String text(View root, int id) {
        // Casts to TextView, so an id that names another view type throws ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The map's marker that shows the title. */
    static View marker(View map, String title) {
        // Searches the view tree depth first and returns a TextView whose text equals the title.
        // The first match in child order wins, and the method returns null when no view matches.
        if (map instanceof TextView && title.contentEquals(((TextView) map).getText())) return map;
        if (map instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) map).getChildCount(); i++) {
                View found = marker(((ViewGroup) map).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }
}
