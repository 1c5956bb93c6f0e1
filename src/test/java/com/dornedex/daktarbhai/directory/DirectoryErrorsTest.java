/*
 * Runs the directory's failure and empty cases, one screen each, against the StandInRule backend
 * or a replacement for it. The cases are a null active network, searches whose keyword matches no
 * seeded row, a saved token followed by a sign-out, a stopped backend, a local HttpServer
 * answering 500, and a denied location permission. Most cases build the screen with Robolectric,
 * wait with StandInRule.waitUntil until a view becomes visible or a toast appears, and then assert
 * on it. Toast text is read through StandInRule.text from the toast's view. Static
 * DaktarbhaiConstants fields pick the hospital or search mode and are set before the screen or
 * dialog that reads them.
 */
package com.dornedex.daktarbhai.directory;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.app.Application;
import android.widget.TextView;
import android.widget.Toast;

import com.dornedex.daktarbhai.activities.elreNex.findDoctor.SearchedDoctors;
import com.dornedex.daktarbhai.activities.elreNex.hospitals.GetDiscountActivity;
import com.dornedex.daktarbhai.activities.elreNex.hospitals.HospitalSearchListActivity;
import com.dornedex.daktarbhai.activities.elreNex.hospitals.PanelHospitalDoctors;
import com.dornedex.daktarbhai.activities.elreNex.hospitals.PanelHospitalDoctorsSearch;
import com.dornedex.daktarbhai.activities.nearestHospitals.NearestHospitalMapActivity;
import com.dornedex.daktarbhai.activities.nearestHospitals.NearestHospitalMapFinalActivity;
import com.dornedex.daktarbhai.activities.signup.SignUpActivity;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.sun.net.httpserver.HttpServer;

import app.dialogs.HospitalDetailsDialog;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elreNex.ambulance.AmbulanceActivity;
import com.dornedex.daktarbhai.activities.elreNex.bloodBank.BloodSearchListActivity;
import com.dornedex.daktarbhai.activities.elreNex.pharmacy.PharmacyActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/** The error paths the directory's screens check: no network, searches that find nothing, a refused token, failed calls. */
@RunWith(RobolectricTestRunner.class)
public class DirectoryErrorsTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void withoutNetworkTheListShowsTheOfflineView() {
        ConnectivityManager connectivity = (ConnectivityManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline; the checks below run without
        // waiting, so the offline view is already shown once setup returns.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        AmbulanceActivity list = Robolectric.buildActivity(AmbulanceActivity.class).setup().get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_network_view).getVisibility());
        RecyclerView ambulances = list.findViewById(R.id.special_doctor_list);
        // The list adapter holds no rows while offline.
        assertEquals(0, ambulances.getAdapter().getItemCount());
    }

    @Test
    public void aSearchThatFindsNothingShowsTheEmptyView() throws Exception {
        // One seeded bank, named so that the keyword "Nowhere" matches nothing.
        standIn.add("blood_banks", "{\"id\":\"91\",\"name\":\"Sandhani Blood Bank\",\"address\":\"Shahbag\"}");
        DaktarbhaiConstants.search_indicator_blood_bank = "search_by_name";
        DaktarbhaiConstants.search_keyword_blood_bank = "Nowhere";

        BloodSearchListActivity search = Robolectric.buildActivity(BloodSearchListActivity.class).setup().get();
        View empty = search.findViewById(R.id.empty_layout);
        StandInRule.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void aTokenTheServerRefusesSignsTheUserOut() throws Exception {
        // The hospital is seeded so its name loads, which marks the screen as ready before the
        // retry tap.
        standIn.add("hospitals", "{\"id\":\"62\",\"name\":\"Labaid Hospital\",\"address\":\"Dhanmondi\"}");
        DaktarbhaiConstants.HOSPITAL_ID = "62";
        Application app = ApplicationProvider.getApplicationContext();
        // The saved token that the screen's requests carry; the outcome this test expects is a
        // sign-out.
        new UserSessionManager(app).setSavedUserToken("expired-token");

        GetDiscountActivity screen = Robolectric.buildActivity(GetDiscountActivity.class).setup().get();
        TextView name = screen.findViewById(R.id.hospital_title_text);
        // contentEquals is used because getText returns a CharSequence, which need not be a
        // String.
        StandInRule.waitUntil(() -> "Labaid Hospital".contentEquals(name.getText()));
        // The retry tap sends the request whose answer leads to the sign-out.
        screen.findViewById(R.id.retry_button).performClick();
        // The sign-out screen is looked for on the application's shadow, which records activities
        // started from any context.
        StandInRule.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

        assertEquals(SignUpActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // After sign-out the saved token is empty and no discount row has been written to the
        // backend's store.
        assertEquals("", new UserSessionManager(app).getSavedUserToken());
        assertEquals(0, standIn.backend.store.all("discounts").size());
    }

    @Test
    public void aFailedCallShowsTheErrorToast() throws Exception {
        DaktarbhaiConstants.HOSPITAL_ID = "63";
        // With the backend stopped, the screen's first call fails and the error toast follows.
        standIn.backend.stop();

        GetDiscountActivity screen = Robolectric.buildActivity(GetDiscountActivity.class).setup().get();
        StandInRule.waitUntil(() -> ShadowToast.getLatestToast() != null);
        // The expected message is looked up by its numeric resource id.
        assertEquals(screen.getString(2132018344), StandInRule.text(ShadowToast.getLatestToast().getView()));
    }

    @Test
    public void aFailedHospitalSearchClosesTheLoadingDialogAndSaysSo() throws Exception {
        // HospitalSearchListActivity reads these static fields when it starts, so they are set
        // before buildActivity.
        DaktarbhaiConstants.search_indicator_panel_hospital = "search_by_name";
        DaktarbhaiConstants.search_keyword_panel_hospital = "Labaid";
        standIn.backend.stop();

        HospitalSearchListActivity search = Robolectric.buildActivity(HospitalSearchListActivity.class).setup().get();
        StandInRule.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(search.getString(R.string.media_system_error_bn), StandInRule.text(ShadowToast.getLatestToast().getView()));
        // A null lookup shows that the loading dialog was dismissed after the failed search.
        assertNull(search.getSupportFragmentManager().findFragmentByTag("#Custom_Loading_Dialog"));
    }

    @Test
    public void aDoctorSearchTheServerFailsShowsTheRetryView() throws Exception {
        // Port 0 picks a free port; every request gets status 500 with no body.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", ex -> { ex.sendResponseHeaders(500, -1); ex.close(); });
        failing.start();
        // Points the app at the failing server; this must happen before the screen is built.
        System.setProperty("daktarbhai.backend", "http://127.0.0.1:" + failing.getAddress().getPort());
        // A search by name, with the keyword taken from searchByName.
        DaktarbhaiConstants.isSearchedByNameOrCategory = "name";
        DaktarbhaiConstants.searchByName = "Kamal";

        SearchedDoctors found = Robolectric.buildActivity(SearchedDoctors.class).setup().get();
        // The view this test checks as the retry view is progress_container.
        View retry = found.findViewById(R.id.progress_container);
        StandInRule.waitUntil(() -> retry.getVisibility() == View.VISIBLE);
        // Stopped only after the wait, so the 500 has been received first.
        failing.stop(0);

        assertEquals(View.VISIBLE, retry.getVisibility());
        assertNull(found.getSupportFragmentManager().findFragmentByTag("#Custom_Loading_Dialog"));
    }

    @Test
    public void aFailedPharmacyListShowsTheRetryView() throws Exception {
        // With the backend stopped, the pharmacy list's request fails.
        standIn.backend.stop();

        PharmacyActivity list = Robolectric.buildActivity(PharmacyActivity.class).setup().get();
        View retry = list.findViewById(R.id.ln_connectionError);
        StandInRule.waitUntil(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, retry.getVisibility());
    }

    @Test
    public void aDoctorSearchThatFindsNothingShowsTheEmptyView() throws Exception {
        // One doctor for hospital 66, whose name does not contain "Nobody".
        standIn.add("hospital_doctors", "{\"hospital_id\":\"66\",\"doctor_id\":\"9\",\"name\":\"Dr. Farida Yasmin\"}");
        DaktarbhaiConstants.HOSPITAL_ID = "66";

        PanelHospitalDoctorsSearch search = Robolectric.buildActivity(PanelHospitalDoctorsSearch.class).setup().get();
        // The search is sent from the panel search field, and the results open as
        // PanelHospitalDoctors.
        Screens.search(search.findViewById(R.id.search_panel_field), "Nobody");

        PanelHospitalDoctors found = Screens.next(PanelHospitalDoctors.class);
        View empty = found.findViewById(R.id.empty_list_view);
        StandInRule.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void aFailedCallInTheMapsHospitalDialogShowsTheErrorToast() throws Exception {
        // The map screen supplies the fragment manager that shows the dialog.
        NearestHospitalMapActivity map = Robolectric.buildActivity(NearestHospitalMapActivity.class).setup().get();
        // Set after the map screen is built but before the dialog is shown, since the dialog's
        // call is the one meant to fail.
        DaktarbhaiConstants.HOSPITAL_ID = "73";
        standIn.backend.stop();

        // "Description" is the tag the dialog fragment is shown under.
        new HospitalDetailsDialog().show(map.getSupportFragmentManager().beginTransaction(), "Description");
        StandInRule.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(map.getString(R.string.unknown_error_code_2), StandInRule.text(ShadowToast.getLatestToast().getView()));
    }

    @Test
    public void theNearestHospitalMapSaysWhenLocationIsRefusedOrNoHospitalIsNear() throws Exception {
        NearestHospitalMapActivity start = Robolectric.buildActivity(NearestHospitalMapActivity.class).setup().get();
        // Setup has already asked for fine location; the first requested permission is checked.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(start).getLastRequestedPermission().requestedPermissions[0]);
        // Cleared so the assertion after the denial can show that no screen was started.
        shadowOf(start).clearNextStartedActivities();
        // Simulates the user refusing the location prompt by calling the result callback directly.
        start.onRequestPermissionsResult(200, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(start.getString(R.string.permission_required), StandInRule.text(ShadowToast.getLatestToast().getView()));
        // Denied: a toast is shown and no next screen starts.
        assertNull(shadowOf(start).getNextStartedActivity());

        // Granted on the application's shadow too, so checks made by the next screen find the
        // permission held.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        start.onRequestPermissionsResult(200, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED});
        NearestHospitalMapFinalActivity map = Screens.next(NearestHospitalMapFinalActivity.class);
        String notFound = map.getString(R.string.hospital_not_found);
        // The whole toast history is searched, not just the latest toast, so a toast shown after
        // it cannot hide it.
        StandInRule.waitUntil(() -> shownToasts().contains(notFound));
        assertTrue(shownToasts().contains(notFound));
    }

    /**
     * Collects the text of every toast the application has shown so far, read from each toast's
     * view.
     */
    private static List<String> shownToasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf((Application) ApplicationProvider.getApplicationContext()).getShownToasts()) {
            texts.add(StandInRule.text(toast.getView()));
        }
        return texts;
    }
}
