package com.dornedex.daktarbhai.care;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.cashClaim.CashClaimActivity;
import com.dornedex.daktarbhai.activities.cashClaim.ClaimHistoryDetailsActivity;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 4, cash claims: a claim's details from the stand-in, the premium check for an unsubscribed
 * user, and a claim without receipts that is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class CashClaimTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Before
    public void completeProfile() {
        UserSessionManager session = new UserSessionManager(ApplicationProvider.getApplicationContext());
        session.setSavedUserName("Rahima Begum");
        session.setSavedUserDOB("1980-05-01");
        session.setSavedUserMobile("01711000000");
    }

    @Test
    public void claimDetailsShowTheStoredClaim() throws Exception {
        JsonObject claim = new JsonObject();
        claim.addProperty("api_token", StandInRule.TOKEN);
        claim.addProperty("insurance_type", "IPD");
        claim.addProperty("claimed_on", "2026-12-01");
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
        claim.add("insurance_claim_docs", new JsonArray());
        standIn.backend.store.add("insurance_claims", claim);

        Intent start = new Intent(ApplicationProvider.getApplicationContext(), ClaimHistoryDetailsActivity.class)
                .putExtra("Id", claim.get("id").getAsString());
        ClaimHistoryDetailsActivity screen = Robolectric.buildActivity(ClaimHistoryDetailsActivity.class, start).setup().get();
        TextView ticketNo = screen.findViewById(R.id.issue_date);
        StandInRule.waitUntil(() -> ticketNo.getText().length() > 0);

        assertEquals("CLM-77", ticketNo.getText().toString());
        assertEquals("Health plan", ((TextView) screen.findViewById(R.id.plan_name)).getText().toString());
        assertEquals("City Hospital", ((TextView) screen.findViewById(R.id.providerName)).getText().toString());
        assertEquals("Pending", ((TextView) screen.findViewById(R.id.verification)).getText().toString());
        assertEquals("01711000000", ((TextView) screen.findViewById(R.id.mobile_number)).getText().toString());
    }

    @Test
    public void anUnsubscribedUserIsAskedToUpgrade() throws Exception {
        CashClaimActivity screen = Robolectric.buildActivity(CashClaimActivity.class).setup().get();
        StandInRule.waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("#UpgradeToPremiumAlertDialog") != null);

        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("#UpgradeToPremiumAlertDialog"));
    }

    @Test
    public void aClaimWithoutReceiptsIsNotSent() throws Exception {
        standIn.user.addProperty("is_subscribed", true);
        JsonArray plans = new JsonArray();
        JsonObject plan = new JsonObject();
        plan.addProperty("plan_id", "3");
        plan.addProperty("plan_name", "Health plan");
        plan.addProperty("plan_slug", "bl");
        plans.add(plan);
        standIn.user.add("subscribed_plans", plans);

        CashClaimActivity screen = Robolectric.buildActivity(CashClaimActivity.class).setup().get();
        StandInRule.waitUntil(() -> false);
        screen.findViewById(R.id.cancel_button_012e).performClick();
        StandInRule.waitUntil(() -> ShadowToast.getLatestToast() != null);

        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(screen.getString(R.string.select_image_file), StandInRule.text(ShadowToast.getLatestToast().getView()));
        assertTrue(standIn.backend.store.all("insurance_claims").isEmpty());
    }
}
