/*
 * Takes a pharmacy's discount as a signed-in subscriber and checks the family card screen that
 * follows against the discount record the backend stored. The sign-in runs first, then the user's
 * card type and the pharmacy are set. The discount screen is built with no intent extras, so the
 * pharmacy it loads comes from DaktarbhaiConstants.PHARMACY_ID.
 */
package com.dornedex.daktarbhai.directory;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elreNex.pharmacy.DiscountCardPharmacyFamilyActivity;
import com.dornedex.daktarbhai.activities.elreNex.pharmacy.GetDiscountPharmacyActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A pharmacy's discount is taken, and a subscribed family ("MTB") card holder gets the family card with the membership id and the grant's dates. */
@RunWith(RobolectricTestRunner.class)
public class PharmacyDiscountTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void takesTheDiscountAndOpensTheFamilyCard() throws Exception {
        Screens.subscriberSignsIn(standIn);
        standIn.user.addProperty("card_type", "MTB");
        standIn.add("pharmacies", "{\"id\":\"24\",\"name\":\"Lazz Pharma\",\"address\":\"Kalabagan\"}");
        DaktarbhaiConstants.PHARMACY_ID = "24";

        GetDiscountPharmacyActivity screen = Robolectric.buildActivity(GetDiscountPharmacyActivity.class).setup().get();
        TextView name = screen.findViewById(R.id.nameTextView);
        StandInRule.waitUntil(() -> "Lazz Pharma".contentEquals(name.getText()));
        assertEquals("Lazz Pharma", name.getText().toString());

        screen.findViewById(R.id.actionButton).performClick();
        DiscountCardPharmacyFamilyActivity card = Screens.next(DiscountCardPharmacyFamilyActivity.class);
        // The first record in the discounts store is the grant made by the action button's tap.
        // The card's dates are compared with its stored values, so the test fixes no date.
        JsonObject grant = standIn.backend.store.all("discounts").get(0);
        assertEquals("pharmacy", grant.get("provider_type").getAsString());
        assertEquals("Karima Begum", Screens.text(card, R.id.userNameTextView));
        // DB-1001 is the username that subscriberSignsIn gave the user, shown here as the
        // membership id.
        assertEquals("DB-1001", Screens.text(card, R.id.idTextView));
        assertEquals(grant.get("valid_till_date").getAsString(), Screens.text(card, R.id.expiryDateTextView));
        assertEquals(grant.get("effective_date").getAsString(), Screens.text(card, R.id.effectiveDateTextView));
    }
}
