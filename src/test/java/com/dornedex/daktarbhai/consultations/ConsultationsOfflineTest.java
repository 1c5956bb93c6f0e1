/*
 * Runs three screens with the shadowed connectivity service reporting no active network, and
 * checks that each one tells the user and loads nothing. It then points the backend property at a
 * port with no listener and checks that the failed request dismisses the loading dialog. Each test
 * builds its activities through Robolectric, and the StandInRule field is a JUnit rule applied
 * around every test.
 */
package com.dornedex.daktarbhai.consultations;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.bookAppointment.AppointmentGeneralDoctorsActivity;
import com.dornedex.daktarbhai.activities.user_subscription.SubscriptionHistoryDetailsActivity;
import com.dornedex.daktarbhai.activities.video_conference.VCAppointmentHistoryListActivity;
import com.dornedex.daktarbhai.activities.video_conference.VideoCallActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The checks of the network: offline screens say so and send nothing; a failed call lets go. */
@RunWith(RobolectricTestRunner.class)
public class ConsultationsOfflineTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void offlineTheScreensSayItAndLoadNothing() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // A null active network is what the screens treat as offline. It is set before any
        // activity is built, so their first check already sees it.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        // These permissions are granted up front so that the network is the only thing the call
        // screen lacks when it starts.
        shadowOf((Application) app).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.CAMERA,
                android.Manifest.permission.MODIFY_AUDIO_SETTINGS, android.Manifest.permission.RECORD_AUDIO);
        VideoCallActivity call = Robolectric.buildActivity(VideoCallActivity.class).setup().get();
        StandInRule.waitUntil(() -> ShadowToast.getLatestToast() != null);
        // A null last URL means the web view was never given a page while offline.
        assertNull(shadowOf((WebView) call.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(call.getString(R.string.toast_no_internet), StandInRule.text(ShadowToast.getLatestToast().getView()));

        VCAppointmentHistoryListActivity history = Robolectric.buildActivity(VCAppointmentHistoryListActivity.class).setup().get();
        StandInRule.waitUntil(() -> true);
        assertEquals(history.getString(R.string.network_error), StandInRule.text(ShadowToast.getLatestToast().getView()));
        assertEquals(View.VISIBLE, history.findViewById(R.id.vc_empty_view).getVisibility());

        AppointmentGeneralDoctorsActivity doctors = Robolectric.buildActivity(AppointmentGeneralDoctorsActivity.class).setup().get();
        // The doctors' list shows its no-internet layout and keeps zero rows.
        assertEquals(View.VISIBLE, doctors.findViewById(R.id.noInternetLayout).getVisibility());
        assertEquals(0, StandInRule.count(StandInRule.list(doctors.findViewById(R.id.recyclerView))));
    }

    @Test
    public void aFailedCallLetsTheLoadingGo() throws Exception {
        // Nothing listens there, so the call fails.
        System.setProperty("daktarbhai.backend", "http://127.0.0.1:1");
        // The property is set before setup() so that the screen's first request goes to the unused
        // port.
        SubscriptionHistoryDetailsActivity details = Robolectric.buildActivity(SubscriptionHistoryDetailsActivity.class).setup().get();
        StandInRule.waitUntil(() -> details.getSupportFragmentManager().findFragmentByTag("#Custom_Loading_Dialog") == null);

        assertNull(details.getSupportFragmentManager().findFragmentByTag("#Custom_Loading_Dialog"));
        // An empty plan name shows that the failed response filled in none of the details.
        assertEquals("", ((android.widget.TextView) details.findViewById(R.id.txt_plan_name)).getText().toString());
    }
}
