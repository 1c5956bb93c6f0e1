package com.dornedex.daktarbhai.consultations;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.user_subscription.BlinkSubscription;
import com.dornedex.daktarbhai.activities.user_subscription.UserSubscriptionHistoryActivity;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Subscriptions. The operator's charge is billing, so its stand-in answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    /**
     * A fresh rule for each test, so charges and subscriptions added in one test are not seen by
     * another.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void theOperatorChargeEndsUnpaid() throws Exception {
        // Profile fields are written before the activity is built, so they are already in the
        // session when the screen starts.
        UserSessionManager session = new UserSessionManager(ApplicationProvider.getApplicationContext());
        session.setSavedMembershipID("M-100");
        session.setSavedUserDOB("1990-01-01");
        session.setSavedUserName("Rahim Uddin");
        session.setSavedUserMobile("01911000000");
        session.setSavedUserGender("male");
        session.setSavedUserNomineeName("Karima");
        session.setSavedUserNomineeRelation("spouse");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), BlinkSubscription.class);
        intent.putExtra("plan_slug", "bl-daily");
        BlinkSubscription screen = Robolectric.buildActivity(BlinkSubscription.class, intent).setup().get();

        screen.findViewById(R.id.submitProfileData).performClick();
        // The wait below re-reads this same list object, so it only ends if the store adds to this
        // list after this call.
        List<JsonObject> charges = standIn.backend.store.all("charge_requests");
        // Waiting for the loading dialog to go as well as for the charge means the screen has
        // handled the unpaid answer before the asserts run.
        StandInRule.waitUntil(() -> !charges.isEmpty()
                && screen.getSupportFragmentManager().findFragmentByTag("#Custom_Loading_Dialog") == null);

        // Exactly one charge: a repeated submission would leave two rows here.
        assertEquals(1, charges.size());
        assertEquals("bl-daily", charges.get(0).get("plan_slug").getAsString());
        // The success dialog stays absent because the charge comes back unpaid.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("#Subscription_Ok_Bottom_Dialog"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theHistoryListsTheUsersSubscriptions() throws Exception {
        JsonObject mine = new JsonObject();
        // Only this row carries the test token, which makes it the signed-in user's subscription.
        mine.addProperty("api_token", StandInRule.TOKEN);
        mine.addProperty("plan_name", "Prerona");
        mine.addProperty("sub_status", "active");
        standIn.backend.store.add("subscriptions", mine);
        JsonObject other = new JsonObject();
        other.addProperty("api_token", "someone-else");
        other.addProperty("plan_name", "Shuchona");
        standIn.backend.store.add("subscriptions", other);

        UserSubscriptionHistoryActivity screen =
                Robolectric.buildActivity(UserSubscriptionHistoryActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view_user_subscription_history);
        // The adapter only appears once the answer is in, so its presence marks the end of
        // loading.
        StandInRule.waitUntil(() -> list.getAdapter() != null);

        // One item: the row under the other token must not be counted.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aChargeWithoutMembershipIdIsNotSent() throws Exception {
        // Unlike the first test, no session fields are set, so the membership id is missing.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), BlinkSubscription.class);
        intent.putExtra("plan_slug", "bl-daily");
        BlinkSubscription screen = Robolectric.buildActivity(BlinkSubscription.class, intent).setup().get();

        screen.findViewById(R.id.submitProfileData).performClick();
        StandInRule.waitUntil(() -> true);

        // An empty store shows that the screen refused before sending any request.
        assertTrue(standIn.backend.store.all("charge_requests").isEmpty());
    }
}
