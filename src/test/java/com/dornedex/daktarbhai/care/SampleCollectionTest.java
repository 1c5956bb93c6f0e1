package com.dornedex.daktarbhai.care;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.payment_gateway.PGWChooseActivity;
import com.dornedex.daktarbhai.activities.sample_collection.SCInvoiceActivity;
import com.dornedex.daktarbhai.activities.sample_collection.SCInvoiceDetailsActivity;
import com.dornedex.daktarbhai.activities.sample_collection.SCRequestHistoryActivity;
import com.dornedex.daktarbhai.activities.sample_collection.SCRequestHistoryDetailsActivity;
import com.dornedex.daktarbhai.activities.sample_collection.SCScheduleActivity;
import com.dornedex.daktarbhai.activities.sample_collection.SCVendorDetailsActivity;
import com.dornedex.daktarbhai.activities.sample_collection.SCVendorListActivity;
import com.dornedex.daktarbhai.model.sample_collection.SCLabTestNamesItem;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.TimeZone;

import app.samplecollection.adapters.CheckableLabTestAdapter;

/**
 * Sample collection: the partners, one partner's tests (a checked one going on to the
 * schedule), the invoice sending the request
 * (shared fields set as the earlier screens set them), the request history and a paid request's invoice.
 */
@RunWith(RobolectricTestRunner.class)
public class SampleCollectionTest {
    /**
     * Each test method gets its own rule, and with it an empty "sc_requests" store.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Before
    public void givePicassoItsContext() {
        // On a device Picasso's provider gives Picasso.get() its context before any screen opens.
        try {
            // Picasso accepts a singleton only once, so every test after the first one in the run
            // reaches the catch below.
            Picasso.setSingletonInstance(new Picasso.Builder(ApplicationProvider.getApplicationContext()).build());
        } catch (IllegalStateException alreadySet) {
            // Set by an earlier test of this run.
        }
    }

    @After
    public void clearChosenTests() {
        // Both collections are reached statically, so without this a test's checked tests would
        // still be there when the next test starts.
        CheckableLabTestAdapter.getCheckedItems().clear();
        DaktarbhaiConstants.scCheckedItemsMap.clear();
    }

    @Test
    public void vendorListShowsThePartners() throws Exception {
        SCVendorListActivity screen = Robolectric.buildActivity(SCVendorListActivity.class).setup().get();
        RecyclerView list = StandInRule.list(screen.getWindow().getDecorView());
        StandInRule.waitUntil(() -> StandInRule.count(list) > 0);

        assertEquals(2, StandInRule.count(list));
    }

    @Test
    public void aPartnersCheckedTestGoesOnToTheSchedule() throws Exception {
        SCVendorListActivity partners = Robolectric.buildActivity(SCVendorListActivity.class).setup().get();
        RecyclerView partnerList = StandInRule.list(partners.getWindow().getDecorView());
        StandInRule.waitUntil(() -> StandInRule.count(partnerList) > 0);
        // The click goes to the row's partner_item_layout, not to the row itself.
        StandInRule.row(partnerList, 0).findViewById(R.id.partner_item_layout).performClick();
        Intent open = shadowOf(partners).getNextStartedActivity();
        assertEquals(SCVendorDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The click sets SC_PARTNER_ID. Finding that id in the store and comparing names shows
        // that SC_PARTNER_NAME was set from the same partner.
        JsonObject partner = standIn.backend.store.find("sc_partners", "id", DaktarbhaiConstants.SC_PARTNER_ID);
        assertEquals(partner.get("name").getAsString(), DaktarbhaiConstants.SC_PARTNER_NAME);

        // The details screen is built from the intent that the list started. The next test shows
        // the static fields alone are also enough to open it.
        SCVendorDetailsActivity screen = Robolectric.buildActivity(SCVendorDetailsActivity.class, open).setup().get();
        RecyclerView groups = StandInRule.list(screen.getWindow().getDecorView());
        StandInRule.waitUntil(() -> StandInRule.count(groups) > 0);
        // Each outer row is a group of tests and holds its own RecyclerView of tests, found by
        // searching inside that row.
        RecyclerView tests = StandInRule.list(StandInRule.row(groups, 0));
        StandInRule.row(tests, 0).performClick();
        // Clicking a test checks it. Clicking btnDeleteSelected then moves on to the schedule.
        screen.findViewById(R.id.btnDeleteSelected).performClick();

        assertEquals(SCScheduleActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The one checked test now sits in the adapter's static list, which is where the invoice
        // reads checked tests (see checkABloodCount).
        assertEquals(1, CheckableLabTestAdapter.getCheckedItems().size());
    }

    @Test
    public void vendorDetailsShowThePartnersTestCategories() throws Exception {
        // These fields are set the way a click in the partner list sets them, so the screen can
        // open without an intent.
        DaktarbhaiConstants.SC_PARTNER_ID = "1";
        DaktarbhaiConstants.SC_PARTNER_NAME = "City Diagnostic Lab";
        SCVendorDetailsActivity screen = Robolectric.buildActivity(SCVendorDetailsActivity.class).setup().get();
        RecyclerView list = StandInRule.list(screen.getWindow().getDecorView());
        StandInRule.waitUntil(() -> StandInRule.count(list) > 0);

        assertEquals(2, StandInRule.count(list));
        // Loading the screen sets SC_SERVICE_CHARGE to 200, which the invoice tests later use by
        // setting it directly.
        assertEquals(200, DaktarbhaiConstants.SC_SERVICE_CHARGE);
    }

    @Test
    public void theScheduleKeepsTheAddressAndOpensTheInvoice() throws Exception {
        SCScheduleActivity screen = Robolectric.buildActivity(SCScheduleActivity.class).setup().get();
        StandInRule.waitUntil(() -> false);
        ((EditText) screen.findViewById(R.id.time_input)).setText("10:00 AM");
        ((EditText) screen.findViewById(R.id.email_input)).setText("karima@example.com");
        ((EditText) screen.findViewById(R.id.address_input)).setText("House 5, Road 2, Dhanmondi");
        // No spinner is touched: a time, an email and an address are enough to reach the invoice.
        screen.findViewById(R.id.reveal_card).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SCInvoiceActivity.class.getName(), next.getComponent().getClassName());
        // The schedule passes its inputs on as static fields, which invoice() and the invoice test
        // set directly instead.
        assertEquals("House 5, Road 2, Dhanmondi", DaktarbhaiConstants.SC_SCHEDULE_ADDRESS);
        assertEquals("karima@example.com", DaktarbhaiConstants.SC_SCHEDULE_EMAIL);
        assertEquals("10:00 AM", DaktarbhaiConstants.SC_SCHEDULE_TIME);
    }

    @Test
    public void theScheduleKeepsTheChosenArea() throws Exception {
        SCScheduleActivity screen = Robolectric.buildActivity(SCScheduleActivity.class).setup().get();
        Spinner division = screen.findViewById(R.id.division_spinner);
        Spinner district = screen.findViewById(R.id.district_spinner);
        Spinner area = screen.findViewById(R.id.area_spinner);
        // Each wait comes after the earlier pick because the next list fills only after that
        // choice. The area wait needs at least three entries because index 2 is the one picked.
        StandInRule.waitUntil(() -> division.getCount() > 1);
        division.setSelection(1);
        StandInRule.waitUntil(() -> district.getCount() > 1);
        district.setSelection(1);
        StandInRule.waitUntil(() -> area.getCount() > 2);
        area.setSelection(2);
        ((EditText) screen.findViewById(R.id.time_input)).setText("10:00 AM");
        ((EditText) screen.findViewById(R.id.email_input)).setText("karima@example.com");
        ((EditText) screen.findViewById(R.id.address_input)).setText("House 5, Road 2, Mirpur");
        screen.findViewById(R.id.reveal_card).performClick();

        assertEquals(SCInvoiceActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The ids are kept as strings, and the area's name is kept alongside them.
        assertEquals("3", DaktarbhaiConstants.SC_SCHEDULE_DIVISION_ID);
        assertEquals("47", DaktarbhaiConstants.SC_SCHEDULE_DISTRICT_ID);
        assertEquals("2", DaktarbhaiConstants.SC_SCHEDULE_AREA_ID);
        assertEquals("Mirpur", DaktarbhaiConstants.SC_SCHEDULE_AREA_NAME);
    }

    @Test
    public void theScheduleAsksForATimeFirst() throws Exception {
        SCScheduleActivity screen = Robolectric.buildActivity(SCScheduleActivity.class).setup().get();
        StandInRule.waitUntil(() -> false);
        // Nothing has been entered, and the first complaint is about the time.
        screen.findViewById(R.id.reveal_card).performClick();
        StandInRule.waitUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals(screen.getString(R.string.error_select_time), StandInRule.text(ShadowToast.getLatestToast().getView()));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aDayPickedInDhakaTimeIsBooked() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // setDefault changes the zone for the whole JVM, so the old zone is saved first and
        // restored in finally.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Dhaka"));
        try {
            SCScheduleActivity screen = Robolectric.buildActivity(SCScheduleActivity.class).setup().get();
            // Opening the screen sets SC_SCHEDULE_DATE to the first day shown, and the value is
            // read before any click.
            String earliest = DaktarbhaiConstants.SC_SCHEDULE_DATE;
            // date_input is a list of day cards. Clicking row 1 picks the day after the one in row
            // 0.
            StandInRule.row(screen.findViewById(R.id.date_input), 1).findViewById(R.id.calendarCardView).performClick();

            // The expected value comes from LocalDate, which has no zone, so the stored date must
            // match the calendar day of the card under the zone set above.
            assertEquals(LocalDate.parse(earliest).plusDays(1).toString(), DaktarbhaiConstants.SC_SCHEDULE_DATE);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void theInvoiceSendsTheRequestAndOpensPayment() throws Exception {
        // These are the values the partner, details and schedule screens would have left behind
        // before the invoice opens.
        checkABloodCount();
        DaktarbhaiConstants.SC_PARTNER_ID = "1";
        DaktarbhaiConstants.SC_PARTNER_NAME = "City Diagnostic Lab";
        DaktarbhaiConstants.SC_SERVICE_CHARGE = 200;
        DaktarbhaiConstants.SC_SCHEDULE_DATE = "2026-12-20";
        DaktarbhaiConstants.SC_SCHEDULE_TIME = "10:00 AM";
        DaktarbhaiConstants.SC_SCHEDULE_ADDRESS = "House 5, Road 2, Dhanmondi";
        DaktarbhaiConstants.SC_SCHEDULE_EMAIL = "rahima@example.com";

        SCInvoiceActivity screen = Robolectric.buildActivity(SCInvoiceActivity.class).setup().get();
        screen.findViewById(R.id.button).performClick();
        List<JsonObject> stored = standIn.backend.store.all("sc_requests");
        // The wait covers both the stored record and the payment screen. peek leaves the intent in
        // place for the read below.
        StandInRule.waitUntil(() -> !stored.isEmpty() && shadowOf(screen).peekNextStartedActivity() != null);

        assertEquals(1, stored.size());
        JsonObject request = stored.get(0);
        assertEquals(1, request.get("partner_id").getAsInt());
        // The ids of the checked tests are sent as one string, so the single test with id 11 gives
        // "[11]".
        assertEquals("[11]", request.get("lab_test_ids").getAsString());
        assertEquals("House 5, Road 2, Dhanmondi", request.get("address").getAsString());
        // The expected 600 is the test's 400 plus the 200 service charge, with a discount of 0.
        // The amount is sent as a string, hence parseDouble.
        assertEquals(600.0, Double.parseDouble(request.get("payment_amount").getAsString()), 0.001);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PGWChooseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sample-collection", next.getStringExtra("service_name"));
    }

    @Test
    public void aRefusedRequestTellsTheUserAndStaysOnTheInvoice() throws Exception {
        checkABloodCount();
        // A partner the stand-in does not know: the request is refused.
        DaktarbhaiConstants.SC_PARTNER_ID = "99";
        // The partner is the only value changed here, so the refusal expected below comes from the
        // unknown partner id.
        DaktarbhaiConstants.SC_SERVICE_CHARGE = 200;

        SCInvoiceActivity screen = Robolectric.buildActivity(SCInvoiceActivity.class).setup().get();
        screen.findViewById(R.id.button).performClick();
        StandInRule.waitUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals(screen.getString(R.string.toast_something_wrong), StandInRule.text(ShadowToast.getLatestToast().getView()));
        // Nothing is stored and no payment screen is started, so the user stays on the invoice.
        assertTrue(standIn.backend.store.all("sc_requests").isEmpty());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aRejectedPromoKeepsTheItemDiscountInTheAmountSent() throws Exception {
        checkABloodCount();
        ((SCLabTestNamesItem) CheckableLabTestAdapter.getCheckedItems().get(0)).setDiscountAmount("50");
        SCInvoiceActivity screen = invoice();
        ((EditText) screen.findViewById(R.id.promo_code_input)).setText("NOPE");
        screen.findViewById(R.id.apply_promo_button).performClick();
        // The code is rejected with a toast. Waiting for it means the rejection has been handled
        // before the amount is sent.
        StandInRule.waitUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals(550.0, Double.parseDouble(sent(screen).get("payment_amount").getAsString()), 0.001);
    }

    @Test
    public void anAppliedPromoIsCheckedAgainWhenPrintIsAdded() throws Exception {
        checkABloodCount();
        SCInvoiceActivity screen = invoice();
        // The payable text is polled below, because the promo and print changes update it
        // asynchronously.
        TextView payable = screen.findViewById(R.id.payable_amount_text);
        ((EditText) screen.findViewById(R.id.promo_code_input)).setText("CARE100");
        screen.findViewById(R.id.apply_promo_button).performClick();
        // CARE100 takes 100 off the 600, so the payable text reads 500 once the promo has been
        // accepted.
        StandInRule.waitUntil(() -> payable.getText().toString().contains("500"));
        ((CompoundButton) screen.findViewById(R.id.print_check_box)).setChecked(true);
        StandInRule.waitUntil(() -> payable.getText().toString().contains("700"));

        JsonObject request = sent(screen);
        // The applied code is sent with the request.
        assertEquals("CARE100", request.get("promo_code").getAsString());
        // 800 less the promo's 100, with the print charge of 200 sent apart.
        assertEquals(500.0, Double.parseDouble(request.get("payment_amount").getAsString()), 0.001);
    }

    @Test
    public void historyShowsTheUsersRequests() throws Exception {
        // The record has no payment, and it is stored under the signed-in token, so it shows in
        // this user's history.
        storedRequest(StandInRule.TOKEN, false);

        SCRequestHistoryActivity screen = Robolectric.buildActivity(SCRequestHistoryActivity.class).setup().get();
        RecyclerView list = StandInRule.list(screen.getWindow().getDecorView());
        StandInRule.waitUntil(() -> StandInRule.count(list) > 0);

        // Exactly one row appears for the one stored request.
        assertEquals(1, StandInRule.count(list));
    }

    @Test
    public void requestDetailsShowTheChosenTests() throws Exception {
        // The details screen opens with the extras its history row would pass.
        SCRequestHistoryDetailsActivity screen = details(storedRequest(StandInRule.TOKEN, false));
        RecyclerView list = StandInRule.list(screen.getWindow().getDecorView());
        StandInRule.waitUntil(() -> StandInRule.count(list) > 0);

        // There are two rows, one for each id in the stored lab_test_ids "[11,12]".
        assertEquals(2, StandInRule.count(list));
    }

    @Test
    public void aPaidRequestOpensItsInvoice() throws Exception {
        // paid true gives request_status "completed" and payment_status true.
        JsonObject mine = storedRequest(StandInRule.TOKEN, true);
        JsonObject invoice = new JsonObject();
        invoice.addProperty("payment_media", "bKash");
        invoice.addProperty("transaction_price", "600");
        invoice.addProperty("payment_date", "2026-12-17");
        invoice.addProperty("internal_trx_id", "TRX-9");
        // invoice_details is nested on the stored record, and the details and invoice screens read
        // their payment values from it.
        mine.add("invoice_details", invoice);

        SCRequestHistoryDetailsActivity screen = details(mine);
        View invoiceButton = screen.findViewById(R.id.invoice_button);
        // The invoice button shows only once the details have loaded. For a paid request the pay
        // button is GONE.
        StandInRule.waitUntil(() -> invoiceButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.pay_button).getVisibility());
        invoiceButton.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SCInvoiceDetailsActivity.class.getName(), next.getComponent().getClassName());

        // The started intent is passed straight in, so the invoice screen reads what the details
        // screen put into it.
        SCInvoiceDetailsActivity invoiceScreen = Robolectric.buildActivity(SCInvoiceDetailsActivity.class, next).setup().get();
        assertEquals("2026-12-17", ((TextView) invoiceScreen.findViewById(R.id.date_text)).getText().toString());
        assertEquals("TRX-9", ((TextView) invoiceScreen.findViewById(R.id.transaction_id_text)).getText().toString());
        // endsWith and contains leave room for a label or other text around the method and the
        // amount.
        assertTrue(((TextView) invoiceScreen.findViewById(R.id.payment_method_text)).getText().toString().endsWith("bKash"));
        assertTrue(((TextView) invoiceScreen.findViewById(R.id.amount_text)).getText().toString().contains("600"));
    }

    @Test
    public void anotherUsersRequestIsNotShown() throws Exception {
        // This request is stored under another token, so the details call fails for the signed-in
        // user.
        SCRequestHistoryDetailsActivity screen = details(storedRequest("someone-else", false));
        StandInRule.waitUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals(screen.getString(R.string.toast_something_wrong), StandInRule.text(ShadowToast.getLatestToast().getView()));
        // The details stay hidden behind the loader.
        assertFalse(screen.findViewById(R.id.tracking_number_text).isShown());
    }

    @Test
    public void anEmptyHistoryHidesTheList() throws Exception {
        SCRequestHistoryActivity screen = Robolectric.buildActivity(SCRequestHistoryActivity.class).setup().get();
        RecyclerView list = StandInRule.list(screen.getWindow().getDecorView());
        // When there are no requests, the screen sets the list to GONE instead of leaving it
        // visible and empty.
        StandInRule.waitUntil(() -> list.getVisibility() == View.GONE);

        assertEquals(View.GONE, list.getVisibility());
        assertEquals(0, StandInRule.count(list));
    }

    /** A request for two of the seed's tests, stored under the token. */
    private JsonObject storedRequest(String token, boolean paid) {
        // The record refers to tests 11 and 12, and the details test expects one row for each.
        // Here payment_status is a boolean, while the follow-up records use a number.
        JsonObject request = new JsonObject();
        request.addProperty("api_token", token);
        request.addProperty("partner_id", 1);
        request.addProperty("partner_name", "City Diagnostic Lab");
        request.addProperty("lab_test_ids", "[11,12]");
        request.addProperty("tracking_no", "SC1");
        request.addProperty("request_at", "2026-12-17 10:00:00");
        request.addProperty("request_status", paid ? "completed" : "pending");
        request.addProperty("payment_status", paid);
        request.addProperty("hard_copy_price", 0);
        // add returns the stored record with the id the store gave it, which details() reads.
        return standIn.backend.store.add("sc_requests", request);
    }

    /** The invoice, with the shared fields set as the earlier screens set them. */
    private static SCInvoiceActivity invoice() {
        // Sets the fields the invoice reads before building it. SC_PARTNER_NAME and
        // SC_SCHEDULE_EMAIL are not set here.
        DaktarbhaiConstants.SC_PARTNER_ID = "1";
        DaktarbhaiConstants.SC_SERVICE_CHARGE = 200;
        DaktarbhaiConstants.SC_SCHEDULE_DATE = "2026-12-20";
        DaktarbhaiConstants.SC_SCHEDULE_TIME = "10:00 AM";
        DaktarbhaiConstants.SC_SCHEDULE_ADDRESS = "House 5, Road 2, Dhanmondi";
        return Robolectric.buildActivity(SCInvoiceActivity.class).setup().get();
    }

    /** Proceeds from the invoice and returns the request that the stand-in stored. */
    private JsonObject sent(SCInvoiceActivity screen) throws Exception {
        // Clicking the button sends the request. The size check below makes a second stored record
        // fail the calling test.
        screen.findViewById(R.id.button).performClick();
        List<JsonObject> stored = standIn.backend.store.all("sc_requests");
        // The wait polls this same list object, so it relies on the list showing the record once
        // it is added.
        StandInRule.waitUntil(() -> !stored.isEmpty());
        assertEquals(1, stored.size());
        return stored.get(0);
    }

    /** The request's details, opened as its history row opens them. */
    private static SCRequestHistoryDetailsActivity details(JsonObject request) {
        // The keys are the screen's full-name extras. provider_name carries the partner name, and
        // request_id carries the store's id as a string.
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), SCRequestHistoryDetailsActivity.class)
                .putExtra("com.dornedex.daktarbhai.activities.sc.provider_name", "City Diagnostic Lab")
                .putExtra("com.dornedex.daktarbhai.activities.sc.request_id", request.get("id").getAsString());
        return Robolectric.buildActivity(SCRequestHistoryDetailsActivity.class, start).setup().get();
    }

    /** The user has checked one test, a 400-taka blood count. */
    @SuppressWarnings("unchecked")
    private static void checkABloodCount() {
        // The test is checked with id 11, a price of 400 and a discount of 0, both given as
        // strings. The invoice tests send id 11 in lab_test_ids, and these prices give their 600
        // total.
        SCLabTestNamesItem test = new SCLabTestNamesItem();
        test.setId(11);
        test.setTestName("Complete blood count");
        test.setOriginalPrice("400");
        test.setDiscountAmount("0");
        CheckableLabTestAdapter.getCheckedItems().add(test);
    }
}
