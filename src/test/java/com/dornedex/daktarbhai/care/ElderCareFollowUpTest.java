package com.dornedex.daktarbhai.care;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elder_care.ElderCareFollowUpPackageActivity;
import com.dornedex.daktarbhai.activities.elder_care.ElderCareFollowUpPersonalInfoActivity;
import com.dornedex.daktarbhai.activities.elder_care.ElderCareFollowUpRegistrationActivity;
import com.dornedex.daktarbhai.activities.elder_care.ElderCareFollowUpRequestListActivity;
import com.dornedex.daktarbhai.activities.payment_gateway.PGWChooseActivity;
import com.dornedex.daktarbhai.model.elder_care.ElderCareFollowUpRequest;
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
 * Elder-care follow-up: the user's requests, the elder-care packages with the chosen one
 * handed on, and the personal-info form sent to the stand-in before payment.
 */
@RunWith(RobolectricTestRunner.class)
public class ElderCareFollowUpTest {
    /**
     * Each test method gets its own rule, so records stored in one test do not show up in another.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void requestListShowsOnlyTheUsersRequestsAndPaysForOne() throws Exception {
        // addProperty replaces the string "0" values that request() wrote. Status becomes
        // "pending" and payment_status becomes the number 0, and with these values the row's
        // button leads to payment below.
        JsonObject mine = request(StandInRule.TOKEN, "Abdul Jalil");
        mine.addProperty("request_status", "pending");
        mine.addProperty("payment_status", 0);
        standIn.backend.store.add("senior_citizens", mine);
        // This record has a different token, so it must not appear in the signed-in user's list.
        standIn.backend.store.add("senior_citizens", request("someone-else", "Someone Else"));

        ElderCareFollowUpRequestListActivity screen = Robolectric.buildActivity(ElderCareFollowUpRequestListActivity.class).setup().get();
        RecyclerView list = StandInRule.list(screen.getWindow().getDecorView());
        StandInRule.waitUntil(() -> StandInRule.count(list) > 0);

        assertEquals(1, StandInRule.count(list));
        // An unpaid, pending request offers payment.
        StandInRule.row(list, 0).findViewById(R.id.row_button).performClick();
        // The intent is read once and removed, and then the static fields it relies on are
        // checked.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PGWChooseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("elder-care", next.getStringExtra("service_name"));
        // Payment receives the request through static fields rather than extras. The id is the one
        // the store gave, and the price is the string "1000" that request() put in payment_amount.
        assertEquals(mine.get("id").getAsString(), DaktarbhaiConstants.ELDER_CARE_FOLLOW_UP_REQUEST_ID);
        assertEquals("1000", DaktarbhaiConstants.ELDER_CARE_FOLLOW_UP_PACKAGE_PRICE);
    }

    @Test
    public void choosingAPackageCarriesItToThePersonalInfoScreen() throws Exception {
        ElderCareFollowUpPackageActivity screen = Robolectric.buildActivity(ElderCareFollowUpPackageActivity.class).setup().get();
        RecyclerView list = StandInRule.list(screen.getWindow().getDecorView());
        StandInRule.waitUntil(() -> StandInRule.count(list) > 0);

        // Only the elder-care package of the seed is listed.
        assertEquals(1, StandInRule.count(list));
        StandInRule.row(list, 0).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ElderCareFollowUpPersonalInfoActivity.class.getName(), next.getComponent().getClassName());
        ElderCareFollowUpRequest request = (ElderCareFollowUpRequest) next.getSerializableExtra("request");
        // The amount arrives here as the Integer 1000, while the list test sees the same price as
        // the string "1000" in a static field.
        assertEquals(Integer.valueOf(1000), request.getPayment_amount());
    }

    @Test
    public void submittingThePersonalInfoStoresTheRequestAndOpensPayment() throws Exception {
        // Only a name and an amount are set, and those are enough for the save to go through.
        ElderCareFollowUpRequest request = new ElderCareFollowUpRequest();
        request.setName("Abdul Jalil");
        request.setPayment_amount(1000);
        Bundle extras = new Bundle();
        extras.putSerializable("request", request);
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), ElderCareFollowUpPersonalInfoActivity.class).putExtras(extras);

        ElderCareFollowUpPersonalInfoActivity screen = Robolectric.buildActivity(ElderCareFollowUpPersonalInfoActivity.class, start).setup().get();
        screen.findViewById(R.id.save_button).performClick();
        // The wait below polls this same list object, so the test relies on it showing records
        // that are added after this call.
        List<JsonObject> stored = standIn.backend.store.all("senior_citizens");
        // The wait covers both the stored record and the started screen. peek leaves the intent in
        // place for the read below.
        StandInRule.waitUntil(() -> !stored.isEmpty() && shadowOf(screen).peekNextStartedActivity() != null);

        assertEquals(1, stored.size());
        assertEquals("Abdul Jalil", stored.get(0).get("name").getAsString());
        // The stored record carries the rule's token, even though the request object had no token
        // set.
        assertEquals(StandInRule.TOKEN, stored.get(0).get("api_token").getAsString());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PGWChooseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("elder-care", next.getStringExtra("service_name"));
    }

    @Test
    public void theMedicalFormSendsTheAnswers() throws Exception {
        ElderCareFollowUpRequest request = new ElderCareFollowUpRequest();
        request.setName("Abdul Jalil");
        Bundle extras = new Bundle();
        extras.putSerializable("request", request);
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), ElderCareFollowUpRegistrationActivity.class).putExtras(extras);

        ElderCareFollowUpRegistrationActivity screen = Robolectric.buildActivity(ElderCareFollowUpRegistrationActivity.class, start).setup().get();
        // The radio choices are stored as the strings "yes" and "no". Clicking material_button
        // submits the form.
        screen.findViewById(R.id.radioCovid_yes).performClick();
        screen.findViewById(R.id.radioDiabetesPatient_no).performClick();
        screen.findViewById(R.id.material_button).performClick();
        List<JsonObject> stored = standIn.backend.store.all("senior_citizens");
        // This test waits only for the stored record and does not check which screen comes next.
        StandInRule.waitUntil(() -> !stored.isEmpty());

        assertEquals(1, stored.size());
        assertEquals("Abdul Jalil", stored.get(0).get("name").getAsString());
        assertEquals("yes", stored.get(0).get("is_covid19_vaccinate").getAsString());
        assertEquals("no", stored.get(0).get("is_diabetes_patient").getAsString());
    }

    @Test
    public void aFailedListCallTellsTheUser() throws Exception {
        standIn.backend.stop();
        ElderCareFollowUpRequestListActivity screen = Robolectric.buildActivity(ElderCareFollowUpRequestListActivity.class).setup().get();
        StandInRule.waitUntil(() -> ShadowToast.getLatestToast() != null);

        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(screen.getString(R.string.toast_something_wrong), StandInRule.text(ShadowToast.getLatestToast().getView()));
    }

    @Test
    public void aFailedSubmitTellsTheUserAndStays() throws Exception {
        // The backend stays stopped for both screens in this test, and one intent is used to open
        // both of them.
        standIn.backend.stop();
        Bundle extras = new Bundle();
        extras.putSerializable("request", new ElderCareFollowUpRequest());
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), ElderCareFollowUpPersonalInfoActivity.class).putExtras(extras);
        ElderCareFollowUpPersonalInfoActivity info = Robolectric.buildActivity(ElderCareFollowUpPersonalInfoActivity.class, start).setup().get();
        info.findViewById(R.id.save_button).performClick();
        StandInRule.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(info.getString(R.string.toast_something_wrong), StandInRule.text(ShadowToast.getLatestToast().getView()));
        assertNull(shadowOf(info).getNextStartedActivity());

        // Clearing the toast keeps the second wait from passing on the first screen's toast.
        ShadowToast.reset();
        // setClass points the same intent, with its request extra, at the medical form.
        start.setClass(info, ElderCareFollowUpRegistrationActivity.class);
        ElderCareFollowUpRegistrationActivity form = Robolectric.buildActivity(ElderCareFollowUpRegistrationActivity.class, start).setup().get();
        form.findViewById(R.id.material_button).performClick();
        StandInRule.waitUntil(() -> ShadowToast.getLatestToast() != null);
        // The medical form reports the failure with server_error_message, while the personal-info
        // screen uses toast_something_wrong.
        assertEquals(form.getString(R.string.server_error_message), StandInRule.text(ShadowToast.getLatestToast().getView()));
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /**
     * Builds a senior-citizens record with every value as a string, including payment_amount
     * "1000", which the list test expects back in the static price field. No id is set, because
     * the store adds one when the record is added.
     */
    private static JsonObject request(String token, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("api_token", token);
        o.addProperty("name", name);
        o.addProperty("request_at", "2026-12-17 10:00:00");
        o.addProperty("request_status", "0");
        o.addProperty("payment_status", "0");
        o.addProperty("payment_amount", "1000");
        return o;
    }
}
