/*
 * Exercises the healthy-living screens against outlets stored in the rule's backend. The detail
 * screens load the outlet named by the static DaktarbhaiConstants.HEALTHY_LIVING_ID, so a test
 * sets that id before building them. Their text is filled in after a load, so checks wait with
 * StandInRule.waitUntil before asserting. The subscribe path runs from details to the discount
 * screen to the discount card, and also checks the stored discount record. The last test covers an
 * id that the backend does not hold.
 */
package com.dornedex.daktarbhai.directory;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elreNex.healthLiving.GetDiscountHealthyLivingActivity;
import com.dornedex.daktarbhai.activities.elreNex.healthLiving.HealthLivingSearchActivity;
import com.dornedex.daktarbhai.activities.elreNex.healthLiving.HealthLivingSearchList;
import com.dornedex.daktarbhai.activities.elreNex.healthLiving.HealthyOutletActivity;
import com.dornedex.daktarbhai.activities.elreNex.healthLiving.HealthyOutletDetails;
import com.dornedex.daktarbhai.activities.elreNex.pharmacy.DiscountCardPharmacyActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Healthy-living outlets are listed, a name typed in the search screen lists the matching
 * ones, and a subscriber takes an outlet's discount and gets the discount card.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthyLivingTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void listsOutletsAndSearchesByName() throws Exception {
        standIn.add("healthy_livings", "{\"id\":\"51\",\"name\":\"Green Gym\",\"address\":\"Banani\",\"district_name\":\"Dhaka\"}");
        standIn.add("healthy_livings", "{\"id\":\"52\",\"name\":\"Yoga House\",\"address\":\"Gulshan\",\"district_name\":\"Dhaka\"}");

        HealthyOutletActivity list = Robolectric.buildActivity(HealthyOutletActivity.class).setup().get();
        RecyclerView outlets = list.findViewById(R.id.healthy_outlet_recycler);
        // Both stored outlets are listed before the search narrows them to the one whose name
        // contains Yoga.
        Screens.hasRows(outlets, 2);

        HealthLivingSearchList results = Screens.searchFrom(list, R.id.searchEditText, HealthLivingSearchActivity.class,
                "Yoga", HealthLivingSearchList.class);
        Screens.showsOnly(results.findViewById(R.id.recycler_view), "Yoga House");
    }

    @Test
    public void aSubscriberTakesTheDiscountAndGetsTheCard() throws Exception {
        // A subscriber signs in first; the card at the end is checked for that subscriber's name,
        // membership id and expiry.
        Screens.subscriberSignsIn(standIn);
        standIn.add("healthy_livings", "{\"id\":\"53\",\"name\":\"Fit Life Gym\",\"address\":\"Dhanmondi 27\","
                + "\"services\":[{\"service_name\":\"Membership\",\"discount\":\"10%\"}]}");
        // Matches the id of the outlet just stored; the details screen reads it when it is built.
        DaktarbhaiConstants.HEALTHY_LIVING_ID = "53";

        HealthyOutletDetails details = Robolectric.buildActivity(HealthyOutletDetails.class).setup().get();
        StandInRule.waitUntil(() -> "Fit Life Gym".equals(Screens.text(details, R.id.outlet_name)));
        assertEquals("Dhanmondi 27", Screens.text(details, R.id.address));
        details.findViewById(R.id.btn_subscribe_directory).performClick();
        GetDiscountHealthyLivingActivity discount = Screens.next(GetDiscountHealthyLivingActivity.class);
        TextView name = discount.findViewById(R.id.get_discount_healthyLiving_name_text);
        StandInRule.waitUntil(() -> "Fit Life Gym".contentEquals(name.getText()));
        assertEquals("Dhanmondi 27", Screens.text(discount, R.id.get_discount_healthyLiving_address_text));
        // One row, for the single service stored with the outlet.
        assertEquals(1, StandInRule.count(discount.findViewById(R.id.get_discount_healthyLiving_services_recyclerView)));

        discount.findViewById(R.id.healthyLiving_bottom_subscribe_button).performClick();
        DiscountCardPharmacyActivity card = Screens.next(DiscountCardPharmacyActivity.class);
        // Checks the request the backend stored as well as the card: the first discount record's
        // provider_type must be healthy_living.
        assertEquals("healthy_living", standIn.backend.store.all("discounts").get(0).get("provider_type").getAsString());
        assertEquals("Karima Begum", Screens.text(card, R.id.userNameTextView));
        assertEquals("DB-1001", Screens.text(card, R.id.idTextView));
        assertEquals("31, Dec, 2026", Screens.text(card, R.id.expiryDateTextView));
    }

    @Test
    public void anOutletTheServerDoesNotFindClosesTheDialogWithAnError() throws Exception {
        // No outlet with id 59 is stored, so the details request finds nothing.
        DaktarbhaiConstants.HEALTHY_LIVING_ID = "59";

        HealthyOutletDetails details = Robolectric.buildActivity(HealthyOutletDetails.class).setup().get();
        // Waits for any toast, then expects the could-not-connect message and no loading dialog
        // left under its tag, so a failed load must both report the failure and dismiss the
        // dialog.
        StandInRule.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(details.getString(R.string.unable_to_connect_to_server), StandInRule.text(ShadowToast.getLatestToast().getView()));
        assertNull(details.getSupportFragmentManager().findFragmentByTag("#Custom_Loading_Dialog"));
    }
}
