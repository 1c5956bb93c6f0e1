/*
 * Checks that the operator offer screen continues only for numbers found in the loyal_numbers
 * store. openWith saves a mobile number in the session and then builds the screen. A stored number
 * leads, on tapping the note text, to the subscription confirm screen with a fixed plan slug; an
 * unstored number starts nothing.
 */
package com.dornedex.daktarbhai.consultations;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.gp_star.TorveNixOffer;
import com.dornedex.daktarbhai.activities.user_subscription.ConfirmUserSubscribe;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The operator offer opens the subscription only for a number the operator confirms. */
@RunWith(RobolectricTestRunner.class)
public class TorveNixOfferTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * The number is saved before the activity is built; reversing the two lines would create the
     * screen without it.
     */
    private TorveNixOffer openWith(String mobile) {
        new UserSessionManager(ApplicationProvider.getApplicationContext()).setSavedUserMobile(mobile);
        return Robolectric.buildActivity(TorveNixOffer.class).setup().get();
    }

    @Test
    public void aConfirmedMemberGetsTheSubscription() throws Exception {
        JsonObject loyal = new JsonObject();
        loyal.addProperty("mobile_no", "01711000000");
        standIn.backend.store.add("loyal_numbers", loyal);
        TorveNixOffer screen = openWith("01711000000");

        screen.findViewById(R.id.note_text).performClick();
        // peekNextStartedActivity leaves the intent in the queue, so getNextStartedActivity below
        // still finds it.
        StandInRule.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ConfirmUserSubscribe.class.getName(), next.getComponent().getClassName());
        assertEquals("prerona-3", next.getStringExtra("plan_slug"));
    }

    @Test
    public void anotherOperatorsNumberIsRefused() throws Exception {
        // No loyal number is stored in this test, so the check has nothing to match.
        TorveNixOffer screen = openWith("01911000000");

        screen.findViewById(R.id.note_text).performClick();
        // The always-true wait lets the tap's queued work finish before asserting that nothing was
        // started.
        StandInRule.waitUntil(() -> true);

        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
