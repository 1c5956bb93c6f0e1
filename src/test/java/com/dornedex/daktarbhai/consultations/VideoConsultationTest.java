/*
 * Tests the video consultation confirm screen after a slot has been chosen. Before each test,
 * chooseASlot fills the DaktarbhaiConstants statics and the session profile. open then builds the
 * screen with a regular visit type. Tests fill the dob field and press done, then read the
 * telemedicine store to see what was saved and whether the gateway choice opened. Others apply and
 * replace promo codes and watch the discounted fee view, or clear the name to see the booking
 * refused.
 */
package com.dornedex.daktarbhai.consultations;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.payment_gateway.PGWChooseActivity;
import com.dornedex.daktarbhai.activities.video_conference.VCConfirmActivity;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Confirming a video consultation, with and without a promo code. */
@RunWith(RobolectricTestRunner.class)
public class VideoConsultationTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Before
    public void chooseASlot() {
        // Statics outlive a single test, so every field is set again here rather than relying on
        // what an earlier test left behind.
        DaktarbhaiConstants.VC_DOCTOR_VISIT_FEE = "500";
        DaktarbhaiConstants.VC_BOOK_APP_DATE = "2026-12-21";
        DaktarbhaiConstants.VC_BOOK_APP_TIME = "11:00 AM";
        DaktarbhaiConstants.VC_BOOK_APP_DOCTOR_ID = "12";
        DaktarbhaiConstants.VC_DOCTOR_NAME = "Dr. Nasrin";
        DaktarbhaiConstants.VC_DOCTOR_MOBILE = "01700000012";
        DaktarbhaiConstants.VC_BOOK_APP_DOCTOR_SCHEDULE_ID = "120";
        DaktarbhaiConstants.VC_BOOK_APP_SPECIALTY_NAME = "Medicine";
        DaktarbhaiConstants.VC_BOOK_APP_SPECIALITIES_ID = "3";
        DaktarbhaiConstants.VC_DOCTOR_IMAGE_ICON = "";
        // The name, mobile and gender saved here end up in the stored booking, as the first test
        // checks for the name.
        UserSessionManager session = new UserSessionManager(ApplicationProvider.getApplicationContext());
        session.setSavedUserName("Rahim Uddin");
        session.setSavedUserMobile("01711000000");
        session.setSavedUserGender("male");
    }

    private VCConfirmActivity open() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VCConfirmActivity.class);
        // The same visit type the slot screen passes on in the booking path.
        intent.putExtra("visit_type", "regular");
        return Robolectric.buildActivity(VCConfirmActivity.class, intent).setup().get();
    }

    @Test
    public void confirmingStoresTheRequestAndOpensPayment() throws Exception {
        VCConfirmActivity screen = open();
        ((EditText) screen.findViewById(R.id.dob_text_input)).setText("30");
        // The dob field is filled first, so the press on done is not stopped for an empty field.
        screen.findViewById(R.id.done).performClick();
        // The wait below re-reads this list object, so it must be the store's list that receives
        // later additions.
        List<JsonObject> stored = standIn.backend.store.all("telemedicine");
        // Waits for both the stored request and the started gateway screen, since the asserts
        // check both.
        StandInRule.waitUntil(() -> !stored.isEmpty() && shadowOf(screen).peekNextStartedActivity() != null);

        assertEquals(1, stored.size());
        // The doctor id and fee saved in the request come from the statics set in chooseASlot.
        assertEquals("12", stored.get(0).get("doctor_id").getAsString());
        assertEquals("Rahim Uddin", stored.get(0).get("customer_name").getAsString());
        assertEquals("500", stored.get(0).get("chamber_visit_price_fee").getAsString());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PGWChooseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("telemedicine", next.getStringExtra("service_name"));
    }

    @Test
    public void aRefusedPromoCodeUndoesTheDiscount() throws Exception {
        JsonObject promo = new JsonObject();
        // A known code worth 100 off the 500 fee.
        promo.addProperty("promocode", "CARE100");
        promo.addProperty("discount_amount", "100");
        standIn.backend.store.add("promo_codes", promo);
        VCConfirmActivity screen = open();
        View discount = screen.findViewById(R.id.consultation_fee_after_discount);

        ((EditText) screen.findViewById(R.id.promo_code)).setText("CARE100");
        screen.findViewById(R.id.apply_promo).performClick();
        // The discounted fee view only appears once the code is accepted.
        StandInRule.waitUntil(() -> discount.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, discount.getVisibility());

        ((EditText) screen.findViewById(R.id.promo_code)).setText("WRONG");
        // A code not in the store is refused, and the discounted fee view is set to GONE rather
        // than INVISIBLE.
        screen.findViewById(R.id.apply_promo).performClick();
        StandInRule.waitUntil(() -> discount.getVisibility() != View.VISIBLE);
        assertEquals(View.GONE, discount.getVisibility());
    }

    @Test
    public void aDiscountedBookingCarriesItsPromoCode() throws Exception {
        // The same promo row as above, added from JSON in one call.
        standIn.add("promo_codes", "{\"promocode\": \"CARE100\", \"discount_amount\": \"100\"}");
        VCConfirmActivity screen = open();
        EditText code = screen.findViewById(R.id.promo_code);
        code.setText("CARE100");
        screen.findViewById(R.id.apply_promo).performClick();
        StandInRule.waitUntil(() -> screen.findViewById(R.id.consultation_fee_after_discount).getVisibility() == View.VISIBLE);
        // Clearing the field and applying again does not drop the code already accepted: the
        // stored booking below still carries it.
        code.setText("");
        screen.findViewById(R.id.apply_promo).performClick();

        ((EditText) screen.findViewById(R.id.dob_text_input)).setText("30");
        screen.findViewById(R.id.done).performClick();
        List<JsonObject> stored = standIn.backend.store.all("telemedicine");
        StandInRule.waitUntil(() -> !stored.isEmpty());
        // The 500 fee minus the 100 discount gives the stored 400.
        assertEquals("400", stored.get(0).get("chamber_visit_price_fee").getAsString());
        assertEquals("CARE100", stored.get(0).get("promo_code").getAsString());
    }

    @Test
    public void aMissingNameIsRefused() throws Exception {
        // The @Before method runs first, so this empty name replaces the one it saved.
        new UserSessionManager(ApplicationProvider.getApplicationContext()).setSavedUserName("");
        VCConfirmActivity screen = open();
        ((EditText) screen.findViewById(R.id.dob_text_input)).setText("30");
        screen.findViewById(R.id.done).performClick();
        // The always-true wait lets any queued request run before the store is checked.
        StandInRule.waitUntil(() -> true);

        // No booking is stored and no screen is started, so the refusal happens on the screen
        // before any request.
        assertTrue(standIn.backend.store.all("telemedicine").isEmpty());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
