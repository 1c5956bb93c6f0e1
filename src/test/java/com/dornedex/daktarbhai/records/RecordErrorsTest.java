/*
 * Drives record screens into their error paths and checks what the user sees. Forms for every kind
 * in RecordKindsTest.ALL refuse to send without a date or a value, and the blood pressure form
 * refuses a diastolic above the systolic. List and delete calls fail once the rule's backend is
 * stopped, and a reload is left in flight by stopping its screen. Refusals are judged by the
 * absence of the "#Custom_Loading_Dialog" fragment, and failures by toasts, retry views and that
 * dialog being gone.
 */
package com.dornedex.daktarbhai.records;

import static com.dornedex.daktarbhai.records.RecordKind.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.StandInRule;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.bp.BPCreateEditActivity;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.bp.BloodPressureActivity;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.cbc.CBCActivity;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.kidney.KidneyActivity;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.thyroid.ThyroidActivity;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.urine_profile.UrineActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import api.MainApiClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Error paths: forms without a date or without any value, a wrong pair of values, a failed list call, a failed delete. */
@RunWith(RobolectricTestRunner.class)
public class RecordErrorsTest {
    /**
     * A new StandInRule per test, since JUnit builds a fresh instance for each method.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void formsWithoutADateSendNothing() throws Exception {
        // refused(false) fills the value but leaves the date empty, for each of the twelve kinds
        // in turn.
        for (RecordKind kind : RecordKindsTest.ALL) kind.refused(false);
    }

    @Test
    public void formsWithoutAValueSendNothing() throws Exception {
        // refused(true) fills the date and leaves the value empty.
        for (RecordKind kind : RecordKindsTest.ALL) kind.refused(true);
    }

    @Test
    public void aDiastolicAboveTheSystolicIsRefused() {
        // A static field keeps its value from one test to the next, so it is set here before the
        // form is built instead of being left as an earlier test had it.
        DaktarbhaiConstants.BP_EDIT_STATUS = false;
        BPCreateEditActivity form = Robolectric.buildActivity(BPCreateEditActivity.class).setup().get();
        set(form, R.id.bp_systolic, "80");
        set(form, R.id.bp_diastolic, "120");
        set(form, R.id.bp_date, "2026-12-01");
        set(form, R.id.bp_time, "10:30 AM");
        // With 80 over 120 the diastolic is the larger, so saving must stop at the check; the
        // looper is idled so the toast and any dialog are posted before the asserts.
        shadowOf(form).clickMenuItem(R.id.action_bp_save);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(form.getSupportFragmentManager().findFragmentByTag("#Custom_Loading_Dialog"));
        // The toast's text is read from its view through StandInRule.text and must be the
        // diastolic-lower-than-systolic message.
        assertEquals(form.getString(R.string.pressure_diastolic_lower_than_systolic),
                StandInRule.text(ShadowToast.getLatestToast().getView()));
    }

    @Test
    public void aFailedListCallShowsTheErrorToast() throws Exception {
        // Stopping the backend before the screen is built makes its first list call fail.
        standIn.backend.stop();
        BloodPressureActivity screen = Robolectric.buildActivity(BloodPressureActivity.class).setup().get();
        StandInRule.waitUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals(screen.getString(R.string.general_error_toast_message), StandInRule.text(ShadowToast.getLatestToast().getView()));
    }

    @Test
    public void aFailedCbcListCallClosesTheDialogAndOffersARetry() throws Exception {
        // The same failure for CBC, where the screen is expected to drop the loading dialog and
        // show the no_network retry view.
        standIn.backend.stop();
        CBCActivity screen = Robolectric.buildActivity(CBCActivity.class).setup().get();
        View retry = screen.findViewById(R.id.no_network);
        StandInRule.waitUntil(() -> retry.getVisibility() == View.VISIBLE);

        assertNull(screen.getSupportFragmentManager().findFragmentByTag("#Custom_Loading_Dialog"));
        assertEquals(View.VISIBLE, retry.getVisibility());
    }

    @Test
    public void aFailedCbcDeleteSaysSo() throws Exception {
        // Seeds one CBC record straight through the backend's HTTP endpoint, with the values in
        // the query and an empty POST body.
        new OkHttpClient().newCall(new Request.Builder().url(standIn.backend.url() + "/api/v2/phr/cbc?hemoglobin=13.5&api_token="
                + StandInRule.TOKEN + "&taken_datetime=2026-12-01").post(RequestBody.create(new byte[0])).build()).execute().close();
        CBCActivity screen = Robolectric.buildActivity(CBCActivity.class).setup().get();
        RecyclerView records = screen.findViewById(R.id.cbc_report_recyclerView);
        StandInRule.waitUntil(() -> StandInRule.count(records) == 1);
        // Delete is picked from the row's menu, which shows the consent sheet. The backend is
        // stopped only after that, so the list has loaded but the delete request fails.
        RecordKind.pick(screen, StandInRule.row(records, 0).findViewById(R.id.menu_option_button), R.id.box_delete);
        standIn.backend.stop();
        ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("#User_Consent_Common_Dialog"))
                .requireView().findViewById(R.id.negativeButton).performClick();
        StandInRule.waitUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals(screen.getString(R.string.cbc_error_delete), StandInRule.text(ShadowToast.getLatestToast().getView()));
        // The failed delete must leave the row in place.
        assertEquals(1, StandInRule.count(records));
    }

    @Test
    public void aListLeftWhileItReloadsDoesNotCrash() throws Exception {
        // The controller is kept so the screen can be paused, saved and stopped while its retry
        // reload is in flight.
        ActivityController<UrineActivity> listing = Robolectric.buildActivity(UrineActivity.class).setup();
        UrineActivity screen = listing.get();
        // With no records the empty layout shows, and its retry button starts a reload.
        StandInRule.waitUntil(() -> screen.findViewById(R.id.no_item_layout).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.retry_button).performClick();
        listing.pause().saveInstanceState(new Bundle()).stop();
        // Runs 100 ms of looper time after the stop so the reload's posted work lands on a stopped
        // screen; the test passes if this ends without a crash and the loading dialog is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StandInRule.waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("#Custom_Loading_Dialog") == null);

        assertNull(screen.getSupportFragmentManager().findFragmentByTag("#Custom_Loading_Dialog"));
    }

    @Test
    public void aFailedListCallClosesTheLoadingDialog() throws Exception {
        standIn.backend.stop();
        // Kidney's failed list must both dismiss the loading dialog and show networkGoneLayout.
        KidneyActivity screen = Robolectric.buildActivity(KidneyActivity.class).setup().get();
        StandInRule.waitUntil(() -> screen.findViewById(R.id.networkGoneLayout).getVisibility() == View.VISIBLE);

        assertNull(screen.getSupportFragmentManager().findFragmentByTag("#Custom_Loading_Dialog"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.networkGoneLayout).getVisibility());
    }

    @Test
    public void retryLoadsTheRecords() throws Exception {
        ThyroidActivity screen = Robolectric.buildActivity(ThyroidActivity.class).setup().get();
        // The list first loads empty. A thyroid record is then created through the app's own API
        // client, so only a reload can show it.
        StandInRule.waitUntil(() -> screen.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        MainApiClient.createApi().createNewThyroidRecord(StandInRule.TOKEN, "4.2", "", "", "", "", "2026-12-01", "").execute();
        // madRetryButton reloads, and idling the looper for 100 ms lets the request start before
        // the wait for the single row.
        screen.findViewById(R.id.madRetryButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView records = screen.findViewById(R.id.recyclerView);
        StandInRule.waitUntil(() -> StandInRule.count(records) == 1);

        assertEquals(1, StandInRule.count(records));
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("#Custom_Loading_Dialog"));
    }
}
