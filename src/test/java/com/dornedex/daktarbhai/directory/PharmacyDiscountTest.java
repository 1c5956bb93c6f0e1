package com.dornedex.daktarbhai.directory;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elreNex.pharmacy.DiscountCardPharmacyFamilyActivity;
import com.dornedex.daktarbhai.activities.elreNex.pharmacy.GetDiscountPharmacyActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.squareup.picasso.PicassoProvider;

/** Job 3: a pharmacy's discount is taken, and a family ("MTB") card holder gets the family card. */
@RunWith(RobolectricTestRunner.class)
public class PharmacyDiscountTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    /** Android starts Picasso's provider with the app; Robolectric leaves it to the test. */
    @Before
    public void startPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    public void takesTheDiscountAndOpensTheFamilyCard() throws Exception {
        standIn.user.addProperty("card_type", "MTB");
        standIn.add("pharmacies", "{\"id\":\"24\",\"name\":\"Lazz Pharma\",\"address\":\"Kalabagan\"}");
        DaktarbhaiConstants.PHARMACY_ID = "24";

        GetDiscountPharmacyActivity screen = Robolectric.buildActivity(GetDiscountPharmacyActivity.class).setup().get();
        TextView name = screen.findViewById(R.id.nameTextView);
        StandInRule.waitUntil(() -> "Lazz Pharma".contentEquals(name.getText()));
        assertEquals("Lazz Pharma", name.getText().toString());

        screen.findViewById(R.id.actionButton).performClick();
        Application app = ApplicationProvider.getApplicationContext();
        StandInRule.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("pharmacy", standIn.backend.store.all("discounts").get(0).get("provider_type").getAsString());
        Intent card = shadowOf(app).getNextStartedActivity();
        assertEquals(DiscountCardPharmacyFamilyActivity.class.getName(), card.getComponent().getClassName());
    }
}
