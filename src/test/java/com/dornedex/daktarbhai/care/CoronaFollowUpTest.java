package com.dornedex.daktarbhai.care;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.corona_followup.CFHistoryActivity;
import com.dornedex.daktarbhai.activities.corona_followup.CFHistoryDetailsActivity;
import com.dornedex.daktarbhai.activities.corona_followup.DoctorFollowUpAddressActivity;
import com.dornedex.daktarbhai.activities.corona_followup.DoctorFollowUpPackageActivity;
import com.dornedex.daktarbhai.activities.corona_followup.DoctorFollowUpRegistrationActivity;
import com.dornedex.daktarbhai.activities.corona_followup.DoctorFollowUpRequestDetailsActivity;
import com.dornedex.daktarbhai.activities.corona_followup.DoctorFollowUpRequestListActivity;
import com.dornedex.daktarbhai.activities.payment_gateway.PGWChooseActivity;
import com.dornedex.daktarbhai.model.corona_followup.FollowUpRegistrationRequest;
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
 * Corona follow-up: the user's requests, the packages (corona ones only) with the chosen
 * one handed on to the address screen and with the address to the registration, and the doctors'
 * follow-up calls.
 */
@RunWith(RobolectricTestRunner.class)
public class CoronaFollowUpTest {
    /**
     * JUnit makes a new instance of this class for each test method, so each test gets its own
     * rule. The tests reach its store, its stop() and its signed-in user through this field.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void requestListShowsOnlyTheUsersRequests() throws Exception {
        // The two requests are for the same package and differ only in their token. A count of one
        // therefore shows that the list filters on the signed-in token (StandInRule.TOKEN), not on
        // the package.
        standIn.backend.store.add("followup_requests", request(StandInRule.TOKEN, "Corona care 14 days"));
        standIn.backend.store.add("followup_requests", request("someone-else", "Corona care 14 days"));

        DoctorFollowUpRequestListActivity screen = Robolectric.buildActivity(DoctorFollowUpRequestListActivity.class).setup().get();
        RecyclerView list = StandInRule.list(screen.getWindow().getDecorView());
        // The rows arrive after an asynchronous call. Waiting for a first row keeps the count
        // below from reading zero while that call is still pending.
        StandInRule.waitUntil(() -> StandInRule.count(list) > 0);

        assertEquals(1, StandInRule.count(list));
        TextView name = StandInRule.row(list, 0).findViewById(R.id.packageNameText);
        assertEquals("Corona care 14 days", name.getText().toString());
        // The row opens its details, handing the request on through the shared field.
        StandInRule.row(list, 0).performClick();
        // getNextStartedActivity removes the recorded intent, so the details start can be read
        // only once in this test.
        assertEquals(DoctorFollowUpRequestDetailsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // request() sets no id, so the id read here is the one the store added to the record.
        // Index 0 is the first record added, which is the signed-in user's request.
        assertEquals(standIn.backend.store.all("followup_requests").get(0).get("id").getAsString(), DaktarbhaiConstants.FOLLOW_UP_REQUEST_ID);
    }

    @Test
    public void choosingAPackageCarriesItToTheAddressScreen() throws Exception {
        DoctorFollowUpPackageActivity screen = Robolectric.buildActivity(DoctorFollowUpPackageActivity.class).setup().get();
        RecyclerView list = StandInRule.list(screen.getWindow().getDecorView());
        StandInRule.waitUntil(() -> StandInRule.count(list) > 0);

        // The seed holds a corona package and an elder-care one: only the first is listed.
        assertEquals(1, StandInRule.count(list));
        StandInRule.row(list, 0).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DoctorFollowUpAddressActivity.class.getName(), next.getComponent().getClassName());
        // The extra is the same FollowUpRegistrationRequest type that the address and registration
        // screens receive under the "request" key in the tests below.
        FollowUpRegistrationRequest request = (FollowUpRegistrationRequest) next.getSerializableExtra("request");
        // The package screen fills four values: the package id as an Integer, the price as the
        // string "500", the duration as an Integer, and the token. The address screen later adds
        // its fields to the same object.
        assertEquals(Integer.valueOf(1), request.getPackage_id());
        assertEquals("500", request.getPayment_amount());
        assertEquals(Integer.valueOf(14), request.getPackage_duration());
        assertEquals(StandInRule.TOKEN, request.getApi_token());
    }

    @Test
    public void theRegistrationSendsTheRequestAndOpensPayment() throws Exception {
        // The request as the address screen hands it on.
        FollowUpRegistrationRequest request = new FollowUpRegistrationRequest();
        // These are the values the package and address screens would have set. No package name is
        // set, yet the stored record asserted below carries one.
        request.setApi_token(StandInRule.TOKEN);
        request.setPackage_id(1);
        request.setPackage_duration(14);
        request.setPayment_amount("500");
        request.setEmail("karima@example.com");
        request.setAddress("House 5, Road 2, Dhanmondi");
        request.setDivision("Dhaka");
        request.setDivision_id("3");
        request.setDistrict("Dhaka");
        request.setDistrict_id("47");
        request.setArea("Dhanmondi");
        request.setArea_id("1");
        // The request goes in as a Serializable inside a Bundle, under the same key that
        // getSerializableExtra reads in the other tests.
        Bundle extras = new Bundle();
        extras.putSerializable("request", request);
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), DoctorFollowUpRegistrationActivity.class).putExtras(extras);

        // setup() drives the activity through create, start and resume, so its views and first
        // loads exist before any click.
        DoctorFollowUpRegistrationActivity screen = Robolectric.buildActivity(DoctorFollowUpRegistrationActivity.class, start).setup().get();
        // The sample questions must be answered first, because the next test shows the form
        // rejects the submit over the sample date before it reaches the vaccine question.
        answerTheSampleQuestions(screen);
        // No vaccine taken: no dose dates are asked for.
        screen.findViewById(R.id.buttonNo).performClick();
        // Clicking reveal_card_0135 submits the form. In this test it stores the request and then
        // opens payment.
        screen.findViewById(R.id.reveal_card_0135).performClick();
        // The wait below polls this same list object, so the test relies on it showing records
        // that are added after this call.
        List<JsonObject> stored = standIn.backend.store.all("followup_requests");
        // The wait covers both the stored record and the started screen, so neither assertion
        // below can run before its result exists. peek leaves the intent in place for the
        // getNextStartedActivity read further down.
        StandInRule.waitUntil(() -> !stored.isEmpty() && shadowOf(screen).peekNextStartedActivity() != null);

        assertEquals(1, stored.size());
        JsonObject sent = stored.get(0);
        assertEquals("Corona care 14 days", sent.get("package_name").getAsString());
        assertEquals("House 5, Road 2, Dhanmondi", sent.get("address").getAsString());
        // The request carried the string "500", but the record holds it as the number 500.
        assertEquals(500, sent.get("payment_amount").getAsInt());
        assertEquals("Dr. Rahman", sent.get("tested_by").getAsString());
        // Clicking No stores 0 for the vaccine flag, and no dose dates are needed to get through.
        assertEquals(0, sent.get("is_vaccine_taken").getAsInt());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PGWChooseActivity.class.getName(), next.getComponent().getClassName());
        // Each flow passes PGWChooseActivity its own service_name: "followup" here, and
        // "elder-care" and "sample-collection" in the other test classes.
        assertEquals("followup", next.getStringExtra("service_name"));
    }

    @Test
    public void theRegistrationAsksForTheSampleDateAndTheFirstDose() throws Exception {
        // An empty request is enough here, because the form's own checks reject the submit before
        // anything is sent.
        Bundle extras = new Bundle();
        extras.putSerializable("request", new FollowUpRegistrationRequest());
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), DoctorFollowUpRegistrationActivity.class).putExtras(extras);

        DoctorFollowUpRegistrationActivity screen = Robolectric.buildActivity(DoctorFollowUpRegistrationActivity.class, start).setup().get();
        // With nothing answered, the toast names the sample date, so that check comes before the
        // others.
        screen.findViewById(R.id.reveal_card_0135).performClick();
        StandInRule.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(screen.getString(R.string.error_enter_sample_date), StandInRule.text(ShadowToast.getLatestToast().getView()));
        // With the sample answered, a vaccine taken (as the form starts) needs its first dose date.
        ShadowToast.reset();
        answerTheSampleQuestions(screen);
        screen.findViewById(R.id.reveal_card_0135).performClick();
        StandInRule.waitUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals(screen.getString(R.string.error_enter_first_dose_date), StandInRule.text(ShadowToast.getLatestToast().getView()));
        // The store stays empty and no screen is started, so a failed check stops the send
        // entirely.
        assertTrue(standIn.backend.store.all("followup_requests").isEmpty());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theAddressIsHandedOnToTheRegistration() throws Exception {
        // Only the package id is set, so the assertions below show that the address screen keeps
        // what it was handed and adds its own fields.
        FollowUpRegistrationRequest chosen = new FollowUpRegistrationRequest();
        chosen.setPackage_id(1);
        Bundle extras = new Bundle();
        extras.putSerializable("request", chosen);
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), DoctorFollowUpAddressActivity.class).putExtras(extras);

        DoctorFollowUpAddressActivity screen = Robolectric.buildActivity(DoctorFollowUpAddressActivity.class, start).setup().get();
        // Division, district and area as a user picks them, each list loaded from the stand-in.
        for (int id : new int[]{R.id.first_spinner, R.id.second_spinner, R.id.third_spinner}) {
            Spinner spinner = screen.findViewById(id);
            // Position 0 does not count as a choice: the next test gets the division error when
            // nothing is picked. So the wait needs a second entry, and the pick takes index 1. The
            // loop waits before each pick because each later list only fills after the earlier
            // choice.
            StandInRule.waitUntil(() -> spinner.getCount() > 1);
            // Passing false to setSelection skips the animation.
            spinner.setSelection(1, false);
        }
        ((TextView) screen.findViewById(R.id.first_input)).setText("House 5, Road 2");
        ((TextView) screen.findViewById(R.id.second_input)).setText("karima@example.com");
        // Clicking reveal_card moves on to the registration screen, carrying the request.
        screen.findViewById(R.id.reveal_card).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DoctorFollowUpRegistrationActivity.class.getName(), next.getComponent().getClassName());
        FollowUpRegistrationRequest request = (FollowUpRegistrationRequest) next.getSerializableExtra("request");
        assertEquals(Integer.valueOf(1), request.getPackage_id());
        assertEquals("House 5, Road 2", request.getAddress());
        assertEquals("karima@example.com", request.getEmail());
        // Both names and ids are carried: the division and area names, and the district id of the
        // entry at index 1 in each list.
        assertEquals("Dhaka", request.getDivision());
        assertEquals("47", request.getDistrict_id());
        assertEquals("Dhanmondi", request.getArea());
    }

    @Test
    public void theAddressScreenAsksForADivisionFirst() throws Exception {
        Bundle extras = new Bundle();
        extras.putSerializable("request", new FollowUpRegistrationRequest());
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), DoctorFollowUpAddressActivity.class).putExtras(extras);

        DoctorFollowUpAddressActivity screen = Robolectric.buildActivity(DoctorFollowUpAddressActivity.class, start).setup().get();
        StandInRule.waitUntil(() -> false);
        // Every spinner is still at position 0 and both inputs are empty, and the first complaint
        // is about the division.
        screen.findViewById(R.id.reveal_card).performClick();
        StandInRule.waitUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals(screen.getString(R.string.error_select_division), StandInRule.text(ShadowToast.getLatestToast().getView()));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void anAreaOfTheEarlierDistrictIsNotSent() throws Exception {
        // standIn.add puts a second district under division_id 3, which gives the district spinner
        // a position 2 to switch to.
        standIn.add("districts", "{\"district_id\":48,\"district_name\":\"Gazipur\",\"division_id\":3,\"division_name\":\"Dhaka\"}");
        Bundle extras = new Bundle();
        extras.putSerializable("request", new FollowUpRegistrationRequest());
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), DoctorFollowUpAddressActivity.class).putExtras(extras);

        DoctorFollowUpAddressActivity screen = Robolectric.buildActivity(DoctorFollowUpAddressActivity.class, start).setup().get();
        // This loop is the same as in the address test: it picks the first division, district and
        // area in order.
        for (int id : new int[]{R.id.first_spinner, R.id.second_spinner, R.id.third_spinner}) {
            Spinner spinner = screen.findViewById(id);
            StandInRule.waitUntil(() -> spinner.getCount() > 1);
            spinner.setSelection(1, false);
        }
        // Gazipur has no areas.
        ((Spinner) screen.findViewById(R.id.second_spinner)).setSelection(2, false);
        StandInRule.waitUntil(() -> false);
        screen.findViewById(R.id.reveal_card).performClick();
        StandInRule.waitUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals(screen.getString(R.string.error_select_area), StandInRule.text(ShadowToast.getLatestToast().getView()));
        // Nothing is started, so the screen stays on the address form.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void requestDetailsShowTheChosenRequest() throws Exception {
        // The extra properties give the details screen values that the list row does not show.
        JsonObject mine = request(StandInRule.TOKEN, "Corona care 14 days");
        mine.addProperty("tested_by", "Dr. Rahman");
        mine.addProperty("address", "House 5, Road 2, Dhanmondi");
        standIn.backend.store.add("followup_requests", mine);
        // The list hands the chosen request on through this shared field.
        DaktarbhaiConstants.FOLLOW_UP_REQUEST_ID = mine.get("id").getAsString();

        // No intent extras are passed, so the screen takes the request id only from the static
        // field set above.
        DoctorFollowUpRequestDetailsActivity screen = Robolectric.buildActivity(DoctorFollowUpRequestDetailsActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // shows searches the whole decor view, so these checks do not depend on which view holds
        // each value.
        StandInRule.waitUntil(() -> shows(root, "Corona care 14 days"));

        assertTrue(shows(root, "Corona care 14 days"));
        assertTrue(shows(root, "Dr. Rahman"));
        assertTrue(shows(root, "House 5, Road 2, Dhanmondi"));
    }

    @Test
    public void aFailedDetailsCallTellsTheUser() throws Exception {
        // Any id will do here, because with the backend stopped the details call fails whatever id
        // it asks for.
        DaktarbhaiConstants.FOLLOW_UP_REQUEST_ID = "1";
        standIn.backend.stop();
        DoctorFollowUpRequestDetailsActivity screen = Robolectric.buildActivity(DoctorFollowUpRequestDetailsActivity.class).setup().get();
        StandInRule.waitUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals(screen.getString(R.string.toast_something_wrong), StandInRule.text(ShadowToast.getLatestToast().getView()));
    }

    @Test
    public void anUnknownRequestTellsTheUser() throws Exception {
        // The store holds no request with this id, and the screen shows the same generic toast as
        // for a failed call.
        DaktarbhaiConstants.FOLLOW_UP_REQUEST_ID = "999";
        DoctorFollowUpRequestDetailsActivity screen = Robolectric.buildActivity(DoctorFollowUpRequestDetailsActivity.class).setup().get();
        StandInRule.waitUntil(() -> ShadowToast.getLatestToast() != null);

        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(screen.getString(R.string.toast_something_wrong), StandInRule.text(ShadowToast.getLatestToast().getView()));
    }

    @Test
    public void callDetailsShowTheChosenCall() throws Exception {
        JsonObject call = new JsonObject();
        // The call is tied to the rule's signed-in user, in the same way that the history test
        // ties calls when it filters by user.
        call.addProperty("user_id", standIn.user.get("id").getAsInt());
        call.addProperty("called_by", "Dr. Karim");
        // The call is marked as picked, with a call count of two, and the test then expects
        // noOfCallLayout to be VISIBLE.
        call.addProperty("is_call_picked", 1);
        call.addProperty("no_of_call", 2);
        standIn.backend.store.add("corona_followup_calls", call);
        // This screen takes its id as an int extra named "id", copied from the id the store gave
        // the call. The follow-up request details screen reads a static field instead.
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), CFHistoryDetailsActivity.class)
                .putExtra("id", call.get("id").getAsInt());

        CFHistoryDetailsActivity screen = Robolectric.buildActivity(CFHistoryDetailsActivity.class, start).setup().get();
        TextView calledBy = screen.findViewById(R.id.calledByText);
        StandInRule.waitUntil(() -> calledBy.getText().toString().contains("Dr. Karim"));

        assertTrue(calledBy.getText().toString().contains("Dr. Karim"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noOfCallLayout).getVisibility());
    }

    @Test
    public void historyShowsTheDoctorsCallsToTheUser() throws Exception {
        // Two calls to the signed-in user and one to someone else.
        String[][] calls = {{standIn.user.get("id").getAsString(), "Dr. Karim"}, {"1", "Dr. Hasan"}, {standIn.user.get("id").getAsString(), "Dr. Nila"}};
        // c[0] is a user id as a string. It is parsed so that user_id is stored as a number, as in
        // the call details test.
        for (String[] c : calls) {
            JsonObject call = new JsonObject();
            call.addProperty("user_id", Integer.parseInt(c[0]));
            call.addProperty("called_by", c[1]);
            // Every call gets the same date and status, so only the caller and the user differ
            // between the records.
            call.addProperty("next_followup_date", "2026-12-20");
            call.addProperty("patients_current_status", "Stable");
            standIn.backend.store.add("corona_followup_calls", call);
        }

        CFHistoryActivity screen = Robolectric.buildActivity(CFHistoryActivity.class).setup().get();
        RecyclerView list = StandInRule.list(screen.getWindow().getDecorView());
        StandInRule.waitUntil(() -> StandInRule.count(list) > 0);

        // Two rows remain, in the order the calls were added, and the other user's call that sat
        // between them is left out.
        assertEquals(2, StandInRule.count(list));
        assertEquals("Dr. Karim", ((TextView) StandInRule.row(list, 0).findViewById(R.id.calledByText)).getText().toString());
        assertEquals("Dr. Nila", ((TextView) StandInRule.row(list, 1).findViewById(R.id.calledByText)).getText().toString());
    }

    @Test
    public void aFailedPackageCallTellsTheUser() throws Exception {
        // With the backend stopped, the package call fails before any row can appear.
        standIn.backend.stop();
        DoctorFollowUpPackageActivity screen = Robolectric.buildActivity(DoctorFollowUpPackageActivity.class).setup().get();
        StandInRule.waitUntil(() -> ShadowToast.getLatestToast() != null);

        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(screen.getString(R.string.toast_something_wrong), StandInRule.text(ShadowToast.getLatestToast().getView()));
        // The list is still empty after the failure toast.
        assertEquals(0, StandInRule.count(StandInRule.list(screen.getWindow().getDecorView())));
    }

    /**
     * Builds a follow-up request record with its numbers stored as JSON numbers: package_id 1,
     * payment_amount 500 and payment_status 0. No id is set, because the store adds one when the
     * record is added, and the tests read it back after that.
     */
    private static JsonObject request(String token, String packageName) {
        JsonObject o = new JsonObject();
        o.addProperty("api_token", token);
        o.addProperty("package_id", 1);
        o.addProperty("package_name", packageName);
        o.addProperty("request_at", "2026-12-17 10:00:00");
        o.addProperty("request_status", "pending");
        o.addProperty("payment_amount", 500);
        o.addProperty("payment_status", 0);
        return o;
    }

    /** The sample and test answers (the dates as the date pickers write them). */
    private static void answerTheSampleQuestions(DoctorFollowUpRegistrationActivity screen) {
        ((TextView) screen.findViewById(R.id.confirm_button)).setText("2026/12/01");
        ((TextView) screen.findViewById(R.id.button_three)).setText("2026/12/03");
        ((TextView) screen.findViewById(R.id.input_field_two)).setText("City Diagnostic Lab");
        ((TextView) screen.findViewById(R.id.input_field_three)).setText("Dr. Rahman");
        ((TextView) screen.findViewById(R.id.input_field_one)).setText("1");
    }

    /** Whether a TextView under the view shows the text. */
    private static boolean shows(View root, String text) {
        // A TextView is where the search stops. Its text is matched with contains, so a value
        // shown inside a longer label still counts.
        if (root instanceof TextView) return ((TextView) root).getText().toString().contains(text);
        // The children of a ViewGroup are searched depth first, one by one, and the search stops
        // at the first match.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        // Any other kind of view, or a group where no child matched, gives false.
        return false;
    }
}
