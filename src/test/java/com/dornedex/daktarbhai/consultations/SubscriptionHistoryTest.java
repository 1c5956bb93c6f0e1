package com.dornedex.daktarbhai.consultations;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.HomeActivity;
import com.dornedex.daktarbhai.activities.user_subscription.SubscriptionHistoryDetailsActivity;
import com.dornedex.daktarbhai.activities.user_subscription.UnsubscribeOkActivity;
import com.dornedex.daktarbhai.activities.user_subscription.UserSubscriptionHistoryActivity;
import com.dornedex.daktarbhai.activities.user_subscription.bKashPayment;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** A subscription's details, unsubscribing, and the bKash payment (which ends unpaid). */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionHistoryTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    /** Opens the user's subscription from the history list, as the profile's history does. */
    private SubscriptionHistoryDetailsActivity openDetails(String provider) throws Exception {
        // A sub_status of "1" marks the record active, which the details screen is expected to
        // show through ly_sub_status.
        JsonObject mine = standIn.add("subscriptions", "{\"plan_name\": \"Prerona\", \"plan_slug\": \"prerona-3\","
                + " \"plan_id\": \"46\", \"plan_duration\": \"90\", \"sub_status\": \"1\"}");
        // The record is tied to the rule's token, and its provider_name comes from the caller so
        // the tests can take different unsubscribe routes.
        mine.addProperty("api_token", StandInRule.TOKEN);
        mine.addProperty("provider_name", provider);
        // The session starts subscribed, so a later false isSubscribe shows that unsubscribing
        // cleared it.
        new UserSessionManager(ApplicationProvider.getApplicationContext()).setSubscribe(true);
        UserSubscriptionHistoryActivity history = Robolectric.buildActivity(UserSubscriptionHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recycler_view_user_subscription_history);
        // Rows arrive after the list loads, so the click waits for the single row.
        StandInRule.waitUntil(() -> StandInRule.count(list) == 1);
        StandInRule.row(list, 0).performClick();
        Intent toDetails = shadowOf(history).getNextStartedActivity();
        assertEquals(SubscriptionHistoryDetailsActivity.class.getName(), toDetails.getComponent().getClassName());

        SubscriptionHistoryDetailsActivity details =
                Robolectric.buildActivity(SubscriptionHistoryDetailsActivity.class, toDetails).setup().get();
        TextView plan = details.findViewById(R.id.txt_plan_name);
        // The plan name is filled from the details response, so any text at all shows that the
        // response has arrived.
        StandInRule.waitUntil(() -> plan.getText().length() > 0);
        assertEquals("Prerona", plan.getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.ly_sub_status).getVisibility());
        return details;
    }

    /** Unsubscribes, consenting in the dialog by its button's word, and returns the screen that follows. */
    private Intent unsubscribe(SubscriptionHistoryDetailsActivity details) throws Exception {
        details.findViewById(R.id.btn_unsubscribe).performClick();
        // Showing a DialogFragment commits a fragment transaction that runs on the main looper, so
        // idling is needed before findFragmentByTag can return it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment consent = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("#User_Consent_Common_Dialog");
        // The yes button is found by its string, R.string.yes_consent_us, not by an id.
        StandInRule.withText(consent.requireView(), details.getString(R.string.yes_consent_us)).performClick();
        // The next screen starts only after the backend answers, so the helper waits before taking
        // the intent.
        StandInRule.waitUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
        return shadowOf(details).getNextStartedActivity();
    }

    @Test
    public void unsubscribingEndsTheSubscription() throws Exception {
        SubscriptionHistoryDetailsActivity details = openDetails("bKash");
        Intent next = unsubscribe(details);

        assertEquals(UnsubscribeOkActivity.class.getName(), next.getComponent().getClassName());
        // Unsubscribing changes the stored record's sub_status from "1" to "0".
        assertEquals("0", standIn.backend.store.all("subscriptions").get(0).get("sub_status").getAsString());
        assertFalse(new UserSessionManager(details).isSubscribe());
        UnsubscribeOkActivity done = Robolectric.buildActivity(UnsubscribeOkActivity.class, next).setup().get();
        // Advancing the looper by ten seconds lets the delayed done card appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.VISIBLE, done.findViewById(R.id.done_card).getVisibility());
        done.findViewById(R.id.home_button).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theInvoiceOpensInTheBrowser() throws Exception {
        SubscriptionHistoryDetailsActivity details = openDetails("bKash");
        // The storage permission is granted before the click so that the invoice button goes on to
        // open the link.
        shadowOf(details.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        details.findViewById(R.id.btn_download_invoice).performClick();

        Intent invoice = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, invoice.getAction());
        // The link's invoice_id must equal the id of the stored subscription.
        assertEquals(standIn.backend.store.all("subscriptions").get(0).get("id").getAsString(),
                invoice.getData().getQueryParameter("invoice_id"));
    }

    @Test
    public void anOperatorSubscriptionIsEndedWithTheOperator() throws Exception {
        UserSessionManager session = new UserSessionManager(ApplicationProvider.getApplicationContext());
        // These session values are stored before the details open, so the operator route finds
        // them present.
        session.setSavedMembershipID("M-100");
        session.setSavedUserMobile("01911000000");
        SubscriptionHistoryDetailsActivity details = openDetails("banglalink");
        Intent next = unsubscribe(details);

        assertEquals(UnsubscribeOkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", standIn.backend.store.all("subscriptions").get(0).get("sub_status").getAsString());
        // The session object created before opening the details must also report not subscribed
        // once the operator route has finished.
        assertFalse(session.isSubscribe());
    }

    @Test
    public void theBkashPaymentEndsUnpaid() throws Exception {
        DaktarbhaiConstants.DISCOUNT_INFORMATION.clear();
        // Both fields are static. The discounts are cleared and the plan price is set so the
        // screen starts from 300 with no discount.
        DaktarbhaiConstants.planOriginalPrice = "300";
        bKashPayment screen = Robolectric.buildActivity(bKashPayment.class).setup().get();

        // An empty number is refused before anything is sent.
        screen.findViewById(R.id.bkash_payment_now_button).performClick();
        // The empty field is refused with the R.string.phone toast, and no bkash_checks record is
        // created.
        StandInRule.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(screen.getString(R.string.phone), StandInRule.text(ShadowToast.getLatestToast().getView()));
        List<JsonObject> checks = standIn.backend.store.all("bkash_checks");
        assertTrue(checks.isEmpty());

        ((EditText) screen.findViewById(R.id.bkash_phone_field)).setText("TRX8842");
        // The field's text is sent as the trx_id of one check.
        screen.findViewById(R.id.bkash_payment_now_button).performClick();
        // The wait needs both the stored check and the loading dialog's removal, so the assertions
        // below see the finished request.
        StandInRule.waitUntil(() -> !checks.isEmpty()
                && screen.getSupportFragmentManager().findFragmentByTag("#Custom_Loading_Dialog") == null);

        assertEquals("TRX8842", checks.get(0).get("trx_id").getAsString());
        // The check leaves the user unsubscribed and starts no screen.
        assertFalse(new UserSessionManager(screen).isSubscribe());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
