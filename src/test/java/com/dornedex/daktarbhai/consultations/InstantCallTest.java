package com.dornedex.daktarbhai.consultations;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.agora.PatientWaitingActivity;
import com.dornedex.daktarbhai.activities.bookAppointment.AppointmentGeneralDoctorsActivity;
import com.dornedex.daktarbhai.activities.payment_gateway.InstantCallPaymentActivity;
import com.dornedex.daktarbhai.activities.video_conference.VCCInstantCallConfirmActivity;
import com.dornedex.daktarbhai.activities.video_conference.VCDoctorSpecialityActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The general doctors' path: a doctor on duty takes an instant call, whose payment is
 * billing (unpaid unless a test says otherwise); the paid call waits in the waiting room.
 */
@RunWith(RobolectricTestRunner.class)
public class InstantCallTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void aDoctorOnDutyTakesAnInstantCallRequest() throws Exception {
        // This doctor has is_live set to 1 and every profile field filled in, unlike the record in
        // the next test.
        standIn.add("doctors", "{\"doctor_id\": \"21\", \"name\": \"Dr. Selina Haque\", \"qualification\": \"MBBS\","
                + " \"designation\": \"Medical officer\", \"gender\": \"Female\", \"mobile\": \"01700000021\", \"image\": \"\","
                + " \"is_live\": 1, \"doctor_category\": \"1\"}");
        VCDoctorSpecialityActivity start = Robolectric.buildActivity(VCDoctorSpecialityActivity.class).setup().get();
        // The click only records the next intent in the shadow; the test builds that activity
        // itself from the intent.
        start.findViewById(R.id.first_card).performClick();
        Intent toDoctors = shadowOf(start).getNextStartedActivity();
        assertEquals(AppointmentGeneralDoctorsActivity.class.getName(), toDoctors.getComponent().getClassName());

        AppointmentGeneralDoctorsActivity doctors =
                Robolectric.buildActivity(AppointmentGeneralDoctorsActivity.class, toDoctors).setup().get();
        RecyclerView list = doctors.findViewById(R.id.recyclerView);
        // The rows fill in after the load returns, so the test waits for two of them and books the
        // one at index 1.
        StandInRule.waitUntil(() -> StandInRule.count(list) == 2);
        StandInRule.row(list, 1).findViewById(R.id.btn_book_doctor).performClick();
        Intent toConfirm = shadowOf(doctors).getNextStartedActivity();
        assertEquals(VCCInstantCallConfirmActivity.class.getName(), toConfirm.getComponent().getClassName());

        VCCInstantCallConfirmActivity confirm =
                Robolectric.buildActivity(VCCInstantCallConfirmActivity.class, toConfirm).setup().get();
        // Booking stores a video call in the backend. The payment screen starts only after that
        // answer, so the wait uses peekNextStartedActivity, which looks at the intent without
        // consuming it.
        confirm.findViewById(R.id.btnBook).performClick();
        List<JsonObject> calls = standIn.backend.store.all("video_calls");
        StandInRule.waitUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);

        assertEquals(1, calls.size());
        assertEquals("21", calls.get(0).get("doctor_id").getAsString());
        Intent toPayment = shadowOf(confirm).getNextStartedActivity();
        assertEquals(InstantCallPaymentActivity.class.getName(), toPayment.getComponent().getClassName());
        // The payment screen must receive the stored call's own id under videoCallId; the default
        // of 0 would mean the extra is missing.
        assertEquals(calls.get(0).get("id").getAsInt(), toPayment.getIntExtra("videoCallId", 0));
    }

    @Test
    public void aDoctorWithoutAllFieldsDoesNotCrashTheList() throws Exception {
        // This record has only an id, a name, the live flag and a category, so every other field
        // the row binds is absent.
        standIn.add("doctors", "{\"doctor_id\": \"22\", \"name\": \"Dr. Rafiq Islam\", \"is_live\": 1, \"doctor_category\": \"1\"}");
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // An exception on another thread does not fail a JUnit test by itself. The default handler
        // is therefore swapped to catch any such exception into crash[0], and the finally block
        // restores the old handler for later tests.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            Robolectric.buildActivity(AppointmentGeneralDoctorsActivity.class).setup();
            StandInRule.waitUntil(() -> crash[0] != null);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }

        // The test passes only if no thread threw while the list loaded the partial record.
        assertNull(crash[0]);
    }

    @Test
    public void aCallForAnUnknownDoctorStaysOnTheConfirmation() throws Exception {
        // No doctor record is added under "404", so the booking should create no call and start no
        // screen.
        DaktarbhaiConstants.doctorID = "404";
        VCCInstantCallConfirmActivity confirm = Robolectric.buildActivity(VCCInstantCallConfirmActivity.class).setup().get();
        confirm.findViewById(R.id.btnBook).performClick();
        // The loading dialog going away marks the request as finished, whether or not it
        // succeeded.
        StandInRule.waitUntil(() -> confirm.getSupportFragmentManager().findFragmentByTag("#Custom_Loading_Dialog") == null);

        assertTrue(standIn.backend.store.all("video_calls").isEmpty());
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    /**
     * Shared setup for the payment tests: doctor 21, fee 300 and call id 1007. The screen is
     * returned once its web view has been given a URL.
     */
    private InstantCallPaymentActivity openPayment() throws Exception {
        DaktarbhaiConstants.doctorID = "21";
        DaktarbhaiConstants.VC_DOCTOR_VISIT_FEE = "300";
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), InstantCallPaymentActivity.class);
        intent.putExtra("videoCallId", 1007);
        InstantCallPaymentActivity screen = Robolectric.buildActivity(InstantCallPaymentActivity.class, intent).setup().get();
        WebView page = screen.findViewById(R.id.payment_web_view);
        // Returning before any URL has loaded would leave the callers nothing to pass to
        // onPageFinished.
        StandInRule.waitUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        return screen;
    }

    @Test
    public void aFailedPaymentRequestEndsTheLoadingWithAMessage() throws Exception {
        DaktarbhaiConstants.doctorID = "21";
        DaktarbhaiConstants.VC_DOCTOR_VISIT_FEE = "300";
        // Stopping the backend before setup makes the payment request fail from the start.
        standIn.backend.stop();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), InstantCallPaymentActivity.class);
        intent.putExtra("videoCallId", 1007);
        InstantCallPaymentActivity screen = Robolectric.buildActivity(InstantCallPaymentActivity.class, intent).setup().get();
        StandInRule.waitUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals(screen.getString(R.string.failed_request_without_edit), StandInRule.text(ShadowToast.getLatestToast().getView()));
        // A failure must both show the message and dismiss the loading dialog.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("#Custom_Loading_Dialog"));
    }

    @Test
    public void theCallsPaymentEndsUnpaid() throws Exception {
        InstantCallPaymentActivity screen = openPayment();
        WebView page = screen.findViewById(R.id.payment_web_view);
        String gateway = shadowOf(page).getLastLoadedUrl();
        // Finishing the gateway's own URL, with no status appended, stands for a page that never
        // reports a payment.
        shadowOf(page).getWebViewClient().onPageFinished(page, gateway);

        List<JsonObject> payments = standIn.backend.store.all("payment_requests");
        assertEquals(1, payments.size());
        // The payment request carries the call id 1007 as request_id, together with the
        // video-calling service name.
        assertEquals("1007", payments.get(0).get("request_id").getAsString());
        assertEquals("video-calling", payments.get(0).get("service_name").getAsString());
        assertTrue(gateway.startsWith(standIn.backend.url()));
        // Because no activity is started, the call stays unpaid.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aPaidCallWaitsInTheWaitingRoom() throws Exception {
        InstantCallPaymentActivity screen = openPayment();
        WebView page = screen.findViewById(R.id.payment_web_view);
        // Only a test sets "paid": the gateway's page reports success.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl() + "&payment_status=success");

        Intent toWaiting = shadowOf(screen).getNextStartedActivity();
        assertEquals(PatientWaitingActivity.class.getName(), toWaiting.getComponent().getClassName());
        assertEquals(1007, toWaiting.getIntExtra("videoCallId", 0));
        PatientWaitingActivity waiting = Robolectric.buildActivity(PatientWaitingActivity.class, toWaiting).setup().get();
        // The waiting room shows the request number taken from the videoCallId extra, 1007 here.
        assertTrue(((TextView) waiting.findViewById(R.id.tv_waiting_request)).getText().toString().contains("1007"));
    }

    @Test
    public void aPromoCodeLowersTheCallsFeeAndAWrongOneUndoesIt() throws Exception {
        // The chamber's fixed_new_visit_price of 300 is the fee the price view is expected to
        // show, and the promo code takes 50 off it.
        standIn.add("tm_doctors", "{\"doctor_id\": \"21\", \"name\": \"Dr. Selina Haque\", \"is_live\": 1, \"chambers\": [{\"chamber_id\": 3,"
                + " \"doctor_id\": \"21\", \"fixed_new_visit_price\": \"300\", \"slots\": []}]}");
        standIn.add("promo_codes", "{\"promocode\": \"CALL50\", \"discount_amount\": \"50\"}");
        DaktarbhaiConstants.VC_BOOK_APP_DOCTOR_ID = "21";
        VCCInstantCallConfirmActivity confirm = Robolectric.buildActivity(VCCInstantCallConfirmActivity.class).setup().get();
        TextView discounted = confirm.findViewById(R.id.discountPrice);
        EditText code = confirm.findViewById(R.id.promocodeInput);
        StandInRule.waitUntil(() -> ((TextView) confirm.findViewById(R.id.price)).getText().toString().contains("300"));

        // Applying with an empty code is refused with a prompt to enter one.
        confirm.findViewById(R.id.btn_apply_promo).performClick();
        StandInRule.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(confirm.getString(R.string.input_apply_promo_code_below), StandInRule.text(ShadowToast.getLatestToast().getView()));

        code.setText("CALL50");
        confirm.findViewById(R.id.btn_apply_promo).performClick();
        // The fee of 300 minus the code's 50 gives the 250 expected in the discounted price.
        StandInRule.waitUntil(() -> discounted.getVisibility() == View.VISIBLE);
        assertTrue(discounted.getText().toString().contains("250"));

        code.setText("WRONG");
        confirm.findViewById(R.id.btn_apply_promo).performClick();
        // An unknown code hides the discounted price again, so the earlier discount does not
        // persist.
        StandInRule.waitUntil(() -> discounted.getVisibility() == View.GONE);
        assertEquals(View.GONE, discounted.getVisibility());
    }

    @Test
    public void theCallIsChargedThePromoCodesFeeOffThisDoctorsOwnFee() throws Exception {
        String doctor = "{\"doctor_id\": \"21\", \"name\": \"Dr. Selina Haque\", \"is_live\": 1, \"chambers\": [{\"chamber_id\": 3,"
                + " \"doctor_id\": \"21\", \"fixed_new_visit_price\": \"800\", \"slots\": []}]}";
        // The same doctor is stored in both collections, so both lookups return one record with
        // the fee of 800.
        standIn.add("doctors", doctor);
        standIn.add("tm_doctors", doctor);
        standIn.add("promo_codes", "{\"promocode\": \"CALL50\", \"discount_amount\": \"50\"}");
        DaktarbhaiConstants.doctorID = "21";
        DaktarbhaiConstants.VC_BOOK_APP_DOCTOR_ID = "21";
        // The fee of a doctor seen on an earlier screen.
        DaktarbhaiConstants.VC_DOCTOR_VISIT_FEE = "300";
        VCCInstantCallConfirmActivity confirm = Robolectric.buildActivity(VCCInstantCallConfirmActivity.class).setup().get();
        TextView fee = confirm.findViewById(R.id.price);
        TextView discounted = confirm.findViewById(R.id.discountPrice);
        // The shown price must be this doctor's chamber fee of 800, not the static 300.
        StandInRule.waitUntil(() -> fee.getText().toString().contains("800"));
        ((EditText) confirm.findViewById(R.id.promocodeInput)).setText("CALL50");
        confirm.findViewById(R.id.btn_apply_promo).performClick();
        StandInRule.waitUntil(() -> discounted.getVisibility() == View.VISIBLE);
        // 800 minus 50 gives 750; using the static fee would have given 250.
        assertTrue(discounted.getText().toString().contains("750"));

        confirm.findViewById(R.id.btnBook).performClick();
        StandInRule.waitUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        // By the time the payment screen starts, the loading dialog must already be gone.
        assertNull(confirm.getSupportFragmentManager().findFragmentByTag("#Custom_Loading_Dialog"));
        Intent toPayment = shadowOf(confirm).getNextStartedActivity();
        assertEquals(InstantCallPaymentActivity.class.getName(), toPayment.getComponent().getClassName());

        Robolectric.buildActivity(InstantCallPaymentActivity.class, toPayment).setup();
        List<JsonObject> payments = standIn.backend.store.all("payment_requests");
        StandInRule.waitUntil(() -> payments.size() == 1);
        // The payment request's price must carry the same 750, which shows the discount survives
        // the hand-over to the payment screen.
        assertTrue(payments.get(0).get("price").getAsString().contains("750"));
    }
}
