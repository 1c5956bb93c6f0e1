/*
 * Checks that five care history and details screens each report a missing connection with a toast.
 * The test clears the active network once, then builds the screens in turn and passes each one to
 * assertToast. assertToast waits for a toast, compares its text with the expected string, and
 * clears the toast record so the next screen's check starts empty.
 */
package com.dornedex.daktarbhai.care;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.corona_followup.CFHistoryActivity;
import com.dornedex.daktarbhai.activities.corona_followup.CFHistoryDetailsActivity;
import com.dornedex.daktarbhai.activities.corona_followup.DoctorFollowUpRequestDetailsActivity;
import com.dornedex.daktarbhai.activities.sample_collection.SCRequestHistoryActivity;
import com.dornedex.daktarbhai.activities.sample_collection.SCRequestHistoryDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Offline, the care history and details screens say so. */
@RunWith(RobolectricTestRunner.class)
public class CareOfflineTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void offlineTheHistoryAndDetailsScreensSayIt() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // With the active network set to null, every later connectivity lookup in this test finds
        // no network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        assertToast(Robolectric.buildActivity(CFHistoryActivity.class).setup().get(), R.string.no_internet_connection);
        // The two details screens each get an id: an int under "id" here, and a string under the
        // package-qualified key below.
        Intent call = new Intent(app, CFHistoryDetailsActivity.class).putExtra("id", 1);
        assertToast(Robolectric.buildActivity(CFHistoryDetailsActivity.class, call).setup().get(), R.string.no_internet_connection);
        // The corona follow-up history and call details screens show no_internet_connection, while
        // this screen and the sample-collection screens show toast_no_internet.
        assertToast(Robolectric.buildActivity(DoctorFollowUpRequestDetailsActivity.class).setup().get(), R.string.toast_no_internet);
        Intent request = new Intent(app, SCRequestHistoryDetailsActivity.class)
                .putExtra("com.dornedex.daktarbhai.activities.sc.request_id", "1");
        assertToast(Robolectric.buildActivity(SCRequestHistoryDetailsActivity.class, request).setup().get(), R.string.toast_no_internet);
        assertToast(Robolectric.buildActivity(SCRequestHistoryActivity.class).setup().get(), R.string.toast_no_internet);
    }

    private static void assertToast(Activity screen, int text) throws Exception {
        StandInRule.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(screen.getString(text), StandInRule.text(ShadowToast.getLatestToast().getView()));
        // Without this reset, the next wait would end at once on this screen's toast and the next
        // comparison would read the wrong text.
        ShadowToast.reset();
    }
}
