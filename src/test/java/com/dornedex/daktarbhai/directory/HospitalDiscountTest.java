/*
 * Takes a panel hospital's discount as a signed-in subscriber. The discount screen loads the
 * hospital named by DaktarbhaiConstants.HOSPITAL_ID, and its button stores one discount and opens
 * the card. The card's fields must match the subscriber signed in by Screens.subscriberSignsIn.
 */
package com.dornedex.daktarbhai.directory;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elreNex.hospitals.DiscountCardActivity;
import com.dornedex.daktarbhai.activities.elreNex.hospitals.GetDiscountActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A panel hospital's discount is taken, stored, and its discount card shows the subscriber's name, membership id and expiry. */
@RunWith(RobolectricTestRunner.class)
public class HospitalDiscountTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void takesTheDiscountAndOpensTheCard() throws Exception {
        Screens.subscriberSignsIn(standIn);
        standIn.add("hospitals", "{\"id\":\"61\",\"name\":\"Ibn Sina Hospital\",\"address\":\"Dhanmondi\",\"services\":[{\"service_name\":\"X-ray\",\"discount\":\"20%\"}]}");
        // Must match the id stored above; the screen reads it when it is built.
        DaktarbhaiConstants.HOSPITAL_ID = "61";

        GetDiscountActivity screen = Robolectric.buildActivity(GetDiscountActivity.class).setup().get();
        TextView name = screen.findViewById(R.id.hospital_title_text);
        // The title arrives after the load, so the test waits for it.
        StandInRule.waitUntil(() -> "Ibn Sina Hospital".contentEquals(name.getText()));
        assertEquals("Ibn Sina Hospital", name.getText().toString());

        // The button with id retry_button is the one that takes the discount on this screen.
        screen.findViewById(R.id.retry_button).performClick();
        DiscountCardActivity card = Screens.next(DiscountCardActivity.class);
        // Exactly one discount record, so the click sends a single request.
        assertEquals(1, standIn.backend.store.all("discounts").size());
        assertEquals("Karima Begum", Screens.text(card, R.id.max_user_name));
        assertEquals("DB-1001", Screens.text(card, R.id.max_membership_id));
        assertEquals("31, Dec, 2026", Screens.text(card, R.id.max_expiry_date));
    }
}
