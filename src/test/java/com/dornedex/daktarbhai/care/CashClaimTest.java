/*
 * Exercises the cash-claim screens against a StandInRule backend with a signed-in user. Before
 * each test the session gets a name, birth date and mobile number. subscribe adds a plan to the
 * backend's user, and claimFormWithItsGallery builds on it: it grants image access, opens the form
 * and starts the form's gallery request. Tests give the form receipt paths either as a gallery
 * result built by the test or through the real CustomGalleryActivity fed by DeviceImages. They
 * then fill fields, press the send button, and check toasts, the stored insurance_claims, or the
 * details and history screens. assertRefused and storedClaim keep the refusal check and the
 * stored-claim shape in one place.
 */
package com.dornedex.daktarbhai.care;

import com.dornedex.daktarbhai.DeviceImages;
import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.cashClaim.CashClaimActivity;
import com.dornedex.daktarbhai.activities.cashClaim.ClaimHistoryDetailsActivity;
import com.dornedex.daktarbhai.activities.cashClaim.CustomGalleryActivity;
import com.dornedex.daktarbhai.activities.userAccount.UserHistoryActivity;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Cash claims: a claim's details from the stand-in, the claim history opening them, the
 * premium check for an unsubscribed user, a claim with two receipts checked in the gallery, and claims
 * not sent (without receipts; without hospital, with discharge before admission, without the terms).
 */
@RunWith(RobolectricTestRunner.class)
public class CashClaimTest {
    /**
     * A signed-in rule, unlike the signed-out one in the account tests; standIn.user is that
     * user's backend record.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * These values are what the form sends as claimer details; the sent claim's claimer_name is
     * the name set here.
     */
    @Before
    public void completeProfile() {
        UserSessionManager session = new UserSessionManager(ApplicationProvider.getApplicationContext());
        session.setSavedUserName("Rahima Begum");
        session.setSavedUserDOB("1980-05-01");
        session.setSavedUserMobile("01711000000");
    }

    @Test
    public void aClaimIsNotSentUntilItsFieldsAreRight() throws Exception {
        // The helper returns the form with its gallery request already started; the next lines
        // answer that request.
        CashClaimActivity screen = claimFormWithItsGallery();
        File receipt = receipt(ApplicationProvider.getApplicationContext(), "receipt.jpg");
        // The gallery does not run here. Its request is answered with RESULT_OK and an
        // "ImageArray" string holding the chosen paths inside square brackets, one path in this
        // case.
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().putExtra("ImageArray", "[" + receipt.getAbsolutePath() + "]"));

        // An in-patient claim (the first type) names its hospital.
        assertRefused(screen, R.string.enter_hospital_name);
        ((EditText) screen.findViewById(R.id.city_field)).setText("City Hospital");
        ((EditText) screen.findViewById(R.id.email_field)).setText("2026-12-05");
        ((EditText) screen.findViewById(R.id.notes_field)).setText("2026-12-01");
        ((Spinner) screen.findViewById(R.id.second_spinner_0934)).setSelection(1, false);
        // The wait follows the spinner change. With city_field filled, the next send is refused
        // for the dates, since notes_field holds a date earlier than the one in email_field;
        // moving notes_field later than email_field clears that refusal.
        StandInRule.waitUntil(() -> false);
        // Discharged before admitted.
        assertRefused(screen, R.string.status_admission);
        ((EditText) screen.findViewById(R.id.notes_field)).setText("2026-12-09");
        ((EditText) screen.findViewById(R.id.end_date_field)).setText("01711000000");
        // The terms not agreed to.
        assertRefused(screen, R.string.agree_string);

        // Every send above was refused, so none reached the backend.
        assertTrue(standIn.backend.store.all("insurance_claims").isEmpty());
    }

    @Test
    public void aBirthDateAddedAfterTheFormOpenedCounts() throws Exception {
        UserSessionManager session = new UserSessionManager(ApplicationProvider.getApplicationContext());
        // The birth date is emptied before the form opens, undoing the value completeProfile set.
        session.setSavedUserDOB("");
        CashClaimActivity screen = claimFormWithItsGallery();
        File receipt = receipt(ApplicationProvider.getApplicationContext(), "receipt.jpg");
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().putExtra("ImageArray", "[" + receipt.getAbsolutePath() + "]"));
        // As the profile screen, which the form sends the user to, saves it.
        session.setSavedUserDOB("1980-05-01");

        // The first refusal is the hospital name, the same as with a complete profile, so the form
        // reads the birth date when the claim is sent, not only when it opened.
        assertRefused(screen, R.string.enter_hospital_name);
    }

    private static void assertRefused(CashClaimActivity screen, int message) throws Exception {
        // Clearing first makes the wait below end on the toast from this click, not on an earlier
        // one.
        ShadowToast.reset();
        // cancel_button_012e is the button that sends the claim, as aClaimWithTwoReceiptsIsSent
        // shows by finding a stored claim after clicking it.
        screen.findViewById(R.id.cancel_button_012e).performClick();
        StandInRule.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(screen.getString(message), StandInRule.text(ShadowToast.getLatestToast().getView()));
    }

    /** An IPD claim of the signed-in user, paid out to a bKash number, as the stand-in stores it. */
    private JsonObject storedClaim() {
        JsonObject claim = new JsonObject();
        claim.addProperty("api_token", StandInRule.TOKEN);
        claim.addProperty("insurance_type", "IPD");
        claim.addProperty("claimed_on", "2026-12-01");
        // The nested objects hold what the details test reads back: ticket number, plan name,
        // hospital, verification status and payment number.
        JsonObject ticket = new JsonObject();
        ticket.addProperty("claim_ticket_no", "CLM-77");
        ticket.addProperty("claim_ticket_status", "Open");
        claim.add("claim_ticket_info", ticket);
        JsonObject plan = new JsonObject();
        plan.addProperty("name", "Health plan");
        claim.add("subscription_plan_info", plan);
        JsonObject hospital = new JsonObject();
        hospital.addProperty("hospital_name", "City Hospital");
        hospital.addProperty("admission_date", "2026-11-20");
        hospital.addProperty("discharge_date", "2026-11-25");
        claim.add("hospital_info", hospital);
        JsonObject verification = new JsonObject();
        verification.addProperty("verification_status", "Pending");
        claim.add("verification_info", verification);
        JsonObject payment = new JsonObject();
        payment.addProperty("payment_method", "BKASH");
        payment.addProperty("payment_number", "01711000000");
        claim.add("payment_info", payment);
        JsonArray docs = new JsonArray();
        JsonObject receipt = new JsonObject();
        receipt.addProperty("doc_path", "data:image/jpeg;base64,AQIDBA==");
        // One doc entry, so the details screen's list has exactly one row.
        docs.add(receipt);
        claim.add("insurance_claim_docs", docs);
        // Callers read "id" from the returned object after this call, so they rely on the store
        // having given the added claim an id.
        standIn.backend.store.add("insurance_claims", claim);
        return claim;
    }

    @Test
    public void claimDetailsShowTheStoredClaim() throws Exception {
        JsonObject claim = storedClaim();

        Intent start = new Intent(ApplicationProvider.getApplicationContext(), ClaimHistoryDetailsActivity.class)
                .putExtra("Id", claim.get("id").getAsString());
        ClaimHistoryDetailsActivity screen = Robolectric.buildActivity(ClaimHistoryDetailsActivity.class, start).setup().get();
        // The ticket number shows in the view with id issue_date. The wait ends when it has text,
        // and the other fields are read after that.
        TextView ticketNo = screen.findViewById(R.id.issue_date);
        StandInRule.waitUntil(() -> ticketNo.getText().length() > 0);

        assertEquals("CLM-77", ticketNo.getText().toString());
        assertEquals("Health plan", ((TextView) screen.findViewById(R.id.plan_name)).getText().toString());
        assertEquals("City Hospital", ((TextView) screen.findViewById(R.id.providerName)).getText().toString());
        assertEquals("Pending", ((TextView) screen.findViewById(R.id.verification)).getText().toString());
        assertEquals("01711000000", ((TextView) screen.findViewById(R.id.mobile_number)).getText().toString());
        assertEquals(1, StandInRule.count(screen.findViewById(R.id.rv)));
    }

    @Test
    public void theClaimHistoryOpensAClaimsDetails() throws Exception {
        JsonObject claim = storedClaim();
        // As the profile tab opens the history.
        DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHistory = "appointment";

        UserHistoryActivity screen = Robolectric.buildActivity(UserHistoryActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerViewClaimHistory);
        // The list is filled from the backend's reply, so the test waits for a first row before
        // counting.
        StandInRule.waitUntil(() -> StandInRule.count(list) > 0);

        assertEquals(1, StandInRule.count(list));
        assertEquals("Health plan", ((TextView) StandInRule.row(list, 0).findViewById(R.id.titleText)).getText().toString());
        // Clicking the first row starts the details screen within the click, carrying the stored
        // claim's id.
        StandInRule.row(list, 0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ClaimHistoryDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(claim.get("id").getAsString(), next.getStringExtra("Id"));
    }

    @Test
    public void anUnsubscribedUserIsAskedToUpgrade() throws Exception {
        CashClaimActivity screen = Robolectric.buildActivity(CashClaimActivity.class).setup().get();
        // Without subscribe the user holds no plan, and the form adds the upgrade dialog under
        // this tag after opening, with no click needed.
        StandInRule.waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("#UpgradeToPremiumAlertDialog") != null);

        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("#UpgradeToPremiumAlertDialog"));
    }

    @Test
    public void aClaimWithTwoReceiptsIsSent() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        File receipt = receipt(app, "receipt.jpg");
        File second = receipt(app, "receipt2.jpg");

        CashClaimActivity screen = claimFormWithItsGallery();
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CustomGalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());
        // The gallery lists the device's images (the two receipts); both are checked.
        DeviceImages.paths = new String[]{receipt.getAbsolutePath(), second.getAbsolutePath()};
        // The provider is created under the "media" authority, so the gallery's image query is
        // answered by DeviceImages.
        Robolectric.buildContentProvider(DeviceImages.class).create("media");
        CustomGalleryActivity picker = Robolectric.buildActivity(CustomGalleryActivity.class, gallery.intent).setup().get();
        GridView grid = picker.findViewById(R.id.galleryImageGrid);
        // Both grid rows are taken from the adapter and checked, one for each receipt.
        for (int i = 0; i < 2; i++) {
            ((CheckBox) grid.getAdapter().getView(i, null, grid).findViewById(R.id.checkBoxSelect)).setChecked(true);
        }
        picker.findViewById(R.id.submitButton).performClick();
        // The picker's result code and intent are handed back to the form as the answer to its
        // gallery request, so the form receives both chosen paths.
        shadowOf(screen).receiveResult(gallery.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        ((Spinner) screen.findViewById(R.id.first_spinner_0933)).setSelection(1, false);
        ((Spinner) screen.findViewById(R.id.second_spinner_0934)).setSelection(1, false);
        // first_spinner_0933 at position 1 is expected to give the type stored as "accidental",
        // and second_spinner_0934 at 1 the BKASH payment method; the wait follows both selections.
        StandInRule.waitUntil(() -> false);
        ((EditText) screen.findViewById(R.id.end_date_field)).setText("01711000000");
        ((CheckBox) screen.findViewById(R.id.enabled_check_box)).setChecked(true);
        // The send is asynchronous. The wait ends only when a claim is stored and the form is
        // finishing.
        screen.findViewById(R.id.cancel_button_012e).performClick();
        List<JsonObject> stored = standIn.backend.store.all("insurance_claims");
        StandInRule.waitUntil(() -> !stored.isEmpty() && screen.isFinishing());

        assertEquals(1, stored.size());
        JsonObject claim = stored.get(0);
        assertEquals("Rahima Begum", claim.getAsJsonObject("claimer_info").get("claimer_name").getAsString());
        assertEquals("BKASH", claim.getAsJsonObject("payment_info").get("payment_method").getAsString());
        assertEquals("01711000000", claim.getAsJsonObject("payment_info").get("payment_number").getAsString());
        assertEquals("accidental", claim.get("insurance_type").getAsString());
        // The plan id is the one subscribe gave the user.
        assertEquals("3", claim.getAsJsonObject("subscription_plan_info").get("id").getAsString());
        // Both checked receipts arrive as docs.
        assertEquals(2, claim.getAsJsonArray("insurance_claim_docs").size());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aClaimWithoutReceiptsIsNotSent() throws Exception {
        // Subscribing first gets the form past the plan check, so the refusal comes from the
        // missing receipts.
        subscribe();

        CashClaimActivity screen = Robolectric.buildActivity(CashClaimActivity.class).setup().get();
        StandInRule.waitUntil(() -> false);
        screen.findViewById(R.id.cancel_button_012e).performClick();
        StandInRule.waitUntil(() -> ShadowToast.getLatestToast() != null);

        assertNotNull(ShadowToast.getLatestToast());
        // With no receipt chosen, select_image_file is the refusal even though every other field
        // is also empty.
        assertEquals(screen.getString(R.string.select_image_file), StandInRule.text(ShadowToast.getLatestToast().getView()));
        assertTrue(standIn.backend.store.all("insurance_claims").isEmpty());
    }

    private static File receipt(Application app, String name) throws Exception {
        // The file sits in the app's cache directory and its absolute path is what the tests pass
        // on; the four bytes only give it content.
        File receipt = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(receipt)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        return receipt;
    }

    /** The claim form of a subscribed user who lets it read images, its gallery opened. */
    private CashClaimActivity claimFormWithItsGallery() throws Exception {
        subscribe();
        // Granted on the application before the form opens, so the permission is already in place
        // when save_button is clicked.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        CashClaimActivity screen = Robolectric.buildActivity(CashClaimActivity.class).setup().get();
        // This wait has no condition to meet; it comes between opening the form and clicking
        // save_button.
        StandInRule.waitUntil(() -> false);
        // The gallery opens once the permission is there; its answer is the chosen paths.
        screen.findViewById(R.id.save_button).performClick();
        return screen;
    }

    /** The signed-in user holds one plan. */
    private void subscribe() {
        // subscribe edits standIn.user, so it must run before the form opens;
        // anUnsubscribedUserIsAskedToUpgrade shows the plan check happens at opening.
        standIn.user.addProperty("is_subscribed", true);
        JsonArray plans = new JsonArray();
        JsonObject plan = new JsonObject();
        // "3" is the plan id the sent claim must carry in subscription_plan_info.
        plan.addProperty("plan_id", "3");
        plan.addProperty("plan_name", "Health plan");
        plan.addProperty("plan_slug", "bl");
        plans.add(plan);
        standIn.user.add("subscribed_plans", plans);
    }
}
