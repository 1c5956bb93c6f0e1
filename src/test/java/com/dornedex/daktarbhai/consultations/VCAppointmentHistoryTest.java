/*
 * Exercises the video consultation history list, its details screen and its payment button.
 * booking stores one confirmed, upcoming booking under the test token, with an invoice only when
 * asked. It returns the stored object, so a test can change that object after the list has loaded.
 * openList builds the list screen and waits for the single upcoming row, handing the activity back
 * through a one-element array. Tests then follow the started intent to the details or the gateway
 * choice, or check the toast and empty view when details or payment are refused.
 */
package com.dornedex.daktarbhai.consultations;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.payment_gateway.PGWChooseActivity;
import com.dornedex.daktarbhai.activities.video_conference.VCAppointmentDetailsActivity;
import com.dornedex.daktarbhai.activities.video_conference.VCAppointmentHistoryListActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The history: the user's paid video consultations and their payment details. */
@RunWith(RobolectricTestRunner.class)
public class VCAppointmentHistoryTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    /** A booking of the signed-in user; "paid" is set here, by the test, never by the stand-in. */
    private JsonObject booking(boolean withInvoice) {
        // standIn.add stores the parsed row and returns it; a test below reads an id from the
        // returned object, so the store gives each row one.
        JsonObject item = standIn.add("telemedicine", "{\"doctor_id\": \"12\", \"doctor_name\": \"Dr. Nasrin Akter\","
                + " \"speciality\": \"Medicine\", \"booking_date\": \"2026-12-21\", \"booking_time\": \"11:00 AM\","
                + " \"doctor_schedule_id\": \"120\", \"chamber_visit_price_fee\": \"500\", \"chamber_fee\": \"paid\","
                + " \"booking_status\": \"confirmed\", \"current_status\": \"upcoming\"}");
        // Tagging the row with the test token makes it the signed-in user's booking.
        item.addProperty("api_token", StandInRule.TOKEN);
        // payment_status is set from the same flag that decides whether invoice_details is added,
        // so the two always agree in these tests.
        item.addProperty("payment_status", withInvoice);
        if (withInvoice) {
            JsonObject invoice = new JsonObject();
            invoice.addProperty("payment_media", "bKash");
            invoice.addProperty("payment_date", "2026-12-18");
            invoice.addProperty("internal_trx_id", "TRX-4411");
            invoice.addProperty("transaction_price", 500);
            // The invoice's internal transaction id is what the details screen later shows in its
            // payment row.
            item.add("invoice_details", invoice);
        }
        return item;
    }

    /**
     * The method returns the list, so the activity goes back through the caller's one-element
     * array.
     */
    private RecyclerView openList(VCAppointmentHistoryListActivity[] screen) throws Exception {
        screen[0] = Robolectric.buildActivity(VCAppointmentHistoryListActivity.class).setup().get();
        RecyclerView upcoming = screen[0].findViewById(R.id.upcoming_recycler);
        // Each test stores exactly one booking, so the wait is for exactly one row.
        StandInRule.waitUntil(() -> StandInRule.count(upcoming) == 1);
        return upcoming;
    }

    @Test
    public void aPaidAppointmentShowsItsPaymentDetails() throws Exception {
        booking(true);
        VCAppointmentHistoryListActivity[] screen = new VCAppointmentHistoryListActivity[1];
        // The row itself is clicked, which opens details because this booking has an invoice.
        StandInRule.row(openList(screen), 0).performClick();

        Intent toDetails = shadowOf(screen[0]).getNextStartedActivity();
        assertEquals(VCAppointmentDetailsActivity.class.getName(), toDetails.getComponent().getClassName());
        VCAppointmentDetailsActivity details =
                Robolectric.buildActivity(VCAppointmentDetailsActivity.class, toDetails).setup().get();
        assertEquals("Dr. Nasrin Akter", ((TextView) details.findViewById(R.id.doctor_name_tv)).getText().toString());
        // The date row joins the time and the date, time first, separated by a comma.
        assertEquals("11:00 AM, 2026-12-21", ((TextView) details.findViewById(R.id.appointment_date_tv)).getText().toString());
        assertEquals("TRX-4411", ((TextView) details.findViewById(R.id.payment_trx_tv)).getText().toString());
    }

    @Test
    public void thePaymentButtonOpensTheGatewayChoiceForTheBooking() throws Exception {
        JsonObject item = booking(true);
        VCAppointmentHistoryListActivity[] screen = new VCAppointmentHistoryListActivity[1];
        // The payment text is its own view inside the row, with a click separate from the row's,
        // which opens details.
        TextView payment = StandInRule.row(openList(screen), 0).findViewById(R.id.tv_vc_payment);
        assertEquals(screen[0].getString(R.string.payment_title), payment.getText().toString());
        payment.performClick();
        // peekNextStartedActivity leaves the intent queued for the getNextStartedActivity call
        // below.
        StandInRule.waitUntil(() -> shadowOf(screen[0]).peekNextStartedActivity() != null);

        Intent next = shadowOf(screen[0]).getNextStartedActivity();
        assertEquals(PGWChooseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("telemedicine", next.getStringExtra("service_name"));
        // The booking id and fee reach the gateway through DaktarbhaiConstants statics rather than
        // intent extras, so they are checked there.
        assertEquals(item.get("id").getAsString(), DaktarbhaiConstants.VC_BOOK_APP_ID);
        // The fee matches chamber_visit_price_fee of the stored booking.
        assertEquals("500", DaktarbhaiConstants.VC_DOCTOR_VISIT_FEE);
    }

    @Test
    public void refusedDetailsAndPayments() throws Exception {
        // Without an invoice, the same booking tests both refusals.
        JsonObject item = booking(false);
        VCAppointmentHistoryListActivity[] screen = new VCAppointmentHistoryListActivity[1];
        RecyclerView upcoming = openList(screen);

        // Without payment details there is nothing to show.
        StandInRule.row(upcoming, 0).performClick();
        // The toast is the only sign the click was handled, so the wait is on it.
        StandInRule.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertNull(shadowOf(screen[0]).getNextStartedActivity());
        assertEquals(screen[0].getString(R.string.vc_no_payment_detail), StandInRule.text(ShadowToast.getLatestToast().getView()));

        // A booking discarded since the list loaded is not paid for, and leaves the list.
        item.addProperty("booking_status", "discard");
        // The stored object is changed after the list loaded while the row still shows the old
        // state, so only a check made when payment is tapped can see the discard.
        StandInRule.row(upcoming, 0).findViewById(R.id.tv_vc_payment).performClick();
        View empty = screen[0].findViewById(R.id.vc_empty_view);
        // Waits for both the empty view and the decline toast, since either may appear before the
        // other.
        StandInRule.waitUntil(() -> empty.getVisibility() == View.VISIBLE
                && screen[0].getString(R.string.booking_declained_error).equals(StandInRule.text(ShadowToast.getLatestToast().getView())));
        assertEquals(screen[0].getString(R.string.booking_declained_error), StandInRule.text(ShadowToast.getLatestToast().getView()));
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The discarded booking must not lead to any gateway screen.
        assertNull(shadowOf(screen[0]).getNextStartedActivity());
    }
}
