/*
 * Checks the ambulance screens against the backend that StandInRule provides. Rows are seeded into
 * its store with add, screens are built with Robolectric, and each step from list to search to
 * results to details is followed through Screens.next. Failure cases stop that backend or point
 * the daktarbhai.backend property at a local HttpServer that gives a fixed status and body. They
 * then check that the loading dialog tagged "#Custom_Loading_Dialog" is gone and that the retry or
 * empty view shows. AmbulanceSearchList reads its search mode and keyword from static
 * DaktarbhaiConstants fields, which tests set before building it. Paging after a failed page, the
 * dialer, and an empty image path are covered as well.
 */
package com.dornedex.daktarbhai.directory;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elreNex.ambulance.AmbulanceActivity;
import com.dornedex.daktarbhai.activities.elreNex.ambulance.AmbulanceDetailsActivity;
import com.dornedex.daktarbhai.activities.elreNex.ambulance.AmbulanceSearchActivity;
import com.dornedex.daktarbhai.activities.elreNex.ambulance.AmbulanceSearchList;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** Ambulances are listed, a district chosen in the search screen's division list lists its ambulances, and a found one's details show. */
@RunWith(RobolectricTestRunner.class)
public class AmbulancesTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void listsAmbulancesAndSearchesByDistrict() throws Exception {
        // A Dhaka ambulance with no service block; it only has to be counted in the list and left
        // out of the Rajshahi search.
        standIn.add("ambulances", "{\"ambulance_id\":\"31\",\"service_provider_name\":\"Alif Ambulance\",\"address\":\"Mirpur\",\"district_name\":\"Dhaka\"}");
        // The service block gives the charge type and amount that the details screen shows joined
        // as "Fixed 1500/=", which is checked at the end.
        standIn.add("ambulances", "{\"ambulance_id\":\"32\",\"service_provider_name\":\"Rajshahi Ambulance Service\",\"address\":\"Shaheb Bazar\",\"district_name\":\"Rajshahi\","
                + "\"service\":{\"service_charge_type\":\"Fixed\",\"service_charge\":\"1500\"}}");
        // Gives the search screen's division list a Rajshahi district row to tap.
        Screens.addDistrict(5, "Rajshahi", 61, "Rajshahi");

        AmbulanceActivity list = Robolectric.buildActivity(AmbulanceActivity.class).setup().get();
        RecyclerView ambulances = list.findViewById(R.id.special_doctor_list);
        // Both seeded ambulances show, whatever their district.
        Screens.hasRows(ambulances, 2);

        // Tapping the search field starts AmbulanceSearchActivity, which Screens.next then picks
        // up.
        list.findViewById(R.id.et_searchField).performClick();
        AmbulanceSearchActivity search = Screens.next(AmbulanceSearchActivity.class);
        // The click goes to the card view inside the district row, the view that opens that
        // district's results.
        Screens.districtRow(search, "Rajshahi").findViewById(R.id.expandable_card_view_district).performClick();
        AmbulanceSearchList results = Screens.next(AmbulanceSearchList.class);
        RecyclerView found = results.findViewById(R.id.search_list_recyclerview);
        // Only the Rajshahi provider is listed, so the results are filtered on district_name.
        Screens.showsOnly(found, "Rajshahi Ambulance Service");

        StandInRule.row(found, 0).performClick();
        AmbulanceDetailsActivity details = Screens.next(AmbulanceDetailsActivity.class);
        // The name fills in only once the details call answers, so it is awaited before the other
        // fields are read.
        StandInRule.waitUntil(() -> "Rajshahi Ambulance Service".equals(Screens.text(details, R.id.ambulance_name)));
        assertEquals("Shaheb Bazar", Screens.text(details, R.id.ambulance_address));
        assertEquals("Fixed 1500/=", Screens.text(details, R.id.ambulance_service_charge));
    }

    @Test
    public void aFailedFirstPageClosesTheDialogAndShowsTheRetryView() throws Exception {
        // With the backend stopped before the screen is built, the request for the first page
        // fails.
        standIn.backend.stop();

        AmbulanceActivity list = Robolectric.buildActivity(AmbulanceActivity.class).setup().get();
        View retry = list.findViewById(R.id.no_network_view);
        StandInRule.waitUntil(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // A null lookup shows that the loading dialog opened for the request was dismissed when
        // the request failed.
        assertNull(list.getSupportFragmentManager().findFragmentByTag("#Custom_Loading_Dialog"));
    }

    @Test
    public void aFailedProviderSearchClosesTheDialogAndSaysSo() throws Exception {
        // AmbulanceSearchList reads these static fields when it starts, so they must be set before
        // buildActivity.
        DaktarbhaiConstants.search_indicator_ambulance = "search_by_provider";
        DaktarbhaiConstants.search_keyword_ambulance = "Alif";
        standIn.backend.stop();

        AmbulanceSearchList results = Robolectric.buildActivity(AmbulanceSearchList.class).setup().get();
        String failed = results.getString(R.string.failed_message);
        StandInRule.waitUntil(() -> failed.equals(Screens.text(results, R.id.empty_text)));
        assertEquals(failed, Screens.text(results, R.id.empty_text));
        assertEquals(View.VISIBLE, results.findViewById(R.id.empty_view).getVisibility());
        assertNull(results.getSupportFragmentManager().findFragmentByTag("#Custom_Loading_Dialog"));
    }

    @Test
    public void aFirstPageAnsweredWithAnErrorOrWithoutAStatusCodeClosesTheDialog() throws Exception {
        DaktarbhaiConstants.search_indicator_ambulance = "search_by_provider";
        DaktarbhaiConstants.search_keyword_ambulance = "Alif";
        // First answer: status 500 with an empty body, which is sent with length -1 so no body is
        // written.
        HttpServer failing = answering(500, "");
        AmbulanceSearchList results = Robolectric.buildActivity(AmbulanceSearchList.class).setup().get();
        String failed = results.getString(R.string.failed_message);
        StandInRule.waitUntil(() -> failed.equals(Screens.text(results, R.id.empty_text)));
        // Stopped only after the wait, so the request has been answered with 500 before the server
        // goes away.
        failing.stop(0);
        assertEquals(failed, Screens.text(results, R.id.empty_text));
        assertEquals(View.VISIBLE, results.findViewById(R.id.empty_view).getVisibility());
        assertNull(results.getSupportFragmentManager().findFragmentByTag("#Custom_Loading_Dialog"));

        // Second answer: status 200 with an empty JSON object, a response that has no status code
        // field; for this one only the dialog closing is checked.
        HttpServer noStatus = answering(200, "{}");
        AmbulanceSearchList second = Robolectric.buildActivity(AmbulanceSearchList.class).setup().get();
        StandInRule.waitUntil(() -> second.getSupportFragmentManager().findFragmentByTag("#Custom_Loading_Dialog") == null);
        noStatus.stop(0);
        assertNull(second.getSupportFragmentManager().findFragmentByTag("#Custom_Loading_Dialog"));
    }

    @Test
    public void aNextPageThatFailedLoadsOnTheNextScroll() throws Exception {
        // Sixteen matching rows, one more than the fifteen the list holds while the next page
        // fails, as the counts below show.
        for (int i = 1; i <= 16; i++) {
            standIn.add("ambulances", "{\"ambulance_id\":\"" + (100 + i) + "\",\"service_provider_name\":\"Alif Ambulance " + i + "\"}");
        }
        DaktarbhaiConstants.search_indicator_ambulance = "search_by_provider";
        DaktarbhaiConstants.search_keyword_ambulance = "Alif";
        AmbulanceSearchList results = Robolectric.buildActivity(AmbulanceSearchList.class).setup().get();
        RecyclerView found = results.findViewById(R.id.search_list_recyclerview);
        Screens.hasRows(found, 16);
        int port = Integer.parseInt(standIn.backend.url().replaceAll(".*:", ""));

        standIn.backend.stop();
        // This scroll asks for the next page while nothing listens on the port, so the failed
        // request adds no rows.
        StandInRule.scrollToEnd(found);
        assertEquals(15, StandInRule.count(found));
        // Reopened on the same port, so the address the app already holds reaches a live server
        // again.
        standIn.backend.listen(port);
        // A second scroll asks again for the page that failed, and this time the sixteenth row
        // arrives.
        StandInRule.scrollToEnd(found);

        assertEquals(16, StandInRule.count(found));
        // Position 15 is scrolled into view so its row is bound and its text can be read.
        found.scrollToPosition(15);
        assertTrue(Rows.shows(found, 15, "Alif Ambulance 16"));
    }

    /** Points the app at a server that gives every request this answer. */
    private static HttpServer answering(int status, String body) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // A length of -1 tells HttpServer there is no body; otherwise the exact byte count is
        // sent, then the bytes are written and the exchange closed.
        server.createContext("/", ex -> { ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length); ex.getResponseBody().write(bytes); ex.close(); });
        server.start();
        // Overrides the backend address, so it has to run before the screen is built; the caller
        // stops the returned server.
        System.setProperty("daktarbhai.backend", "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    @Test
    public void withCallPermissionTappingTheNumberOpensTheDialer() throws Exception {
        standIn.add("ambulances", "{\"ambulance_id\":\"33\",\"service_provider_name\":\"Alif Ambulance\",\"mobile\":\"01711000000\","
                + "\"service\":{\"service_charge_type\":\"Fixed\",\"service_charge\":\"1200\"}}");
        Application app = ApplicationProvider.getApplicationContext();
        // With CALL_PHONE granted, tapping the number leads to the dialer intent checked below.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);

        // The details screen is opened directly, with the ambulance id in the "ambulance_id"
        // extra.
        AmbulanceDetailsActivity details = Robolectric.buildActivity(AmbulanceDetailsActivity.class,
                new Intent(app, AmbulanceDetailsActivity.class).putExtra("ambulance_id", "33")).setup().get();
        StandInRule.waitUntil(() -> "Alif Ambulance".equals(Screens.text(details, R.id.ambulance_name)));
        details.findViewById(R.id.ambulance_mobile_1).performClick();

        // Robolectric records the intent the tap tried to start without running it, so its action
        // and data can be read.
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number from the mobile field goes unchanged into a tel: URI.
        assertEquals("tel:01711000000", dial.getDataString());
    }

    @Test
    public void anAmbulanceWithAnEmptyImagePathShowsItsDetails() throws Exception {
        // An empty image_path must not stop the other details from showing.
        standIn.add("ambulances", "{\"ambulance_id\":\"34\",\"service_provider_name\":\"Alif Ambulance\",\"address\":\"Mirpur\",\"image_path\":\"\","
                + "\"service\":{\"service_charge_type\":\"Fixed\",\"service_charge\":\"1200\"}}");

        AmbulanceDetailsActivity details = Robolectric.buildActivity(AmbulanceDetailsActivity.class,
                new Intent().putExtra("ambulance_id", "34")).setup().get();
        StandInRule.waitUntil(() -> "Alif Ambulance".equals(Screens.text(details, R.id.ambulance_name)));
        assertEquals("Mirpur", Screens.text(details, R.id.ambulance_address));
    }
}
