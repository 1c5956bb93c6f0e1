package com.dornedex.daktarbhai.directory;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elreNex.hospitals.DiscountCardActivity;
import com.dornedex.daktarbhai.activities.elreNex.hospitals.GetDiscountActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.squareup.picasso.PicassoProvider;


/** Job 2: a panel hospital's discount is taken, stored, and its discount card opens. */
@RunWith(RobolectricTestRunner.class)
public class HospitalDiscountTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    /** Android starts Picasso\'s provider with the app; Robolectric leaves it to the test. */
    @Before
    public void startPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    public void takesTheDiscountAndOpensTheCard() throws Exception {
        standIn.add("hospitals", "{\"id\":\"61\",\"name\":\"Ibn Sina Hospital\",\"address\":\"Dhanmondi\",\"services\":[{\"service_name\":\"X-ray\",\"discount\":\"20%\"}]}");
        DaktarbhaiConstants.HOSPITAL_ID = "61";

        GetDiscountActivity screen = Robolectric.buildActivity(GetDiscountActivity.class).setup().get();
        TextView name = screen.findViewById(R.id.hospital_title_text);
        StandInRule.waitUntil(() -> "Ibn Sina Hospital".contentEquals(name.getText()));
        assertEquals("Ibn Sina Hospital", name.getText().toString());

        screen.findViewById(R.id.retry_button).performClick();
        Application app = ApplicationProvider.getApplicationContext();
        StandInRule.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(1, standIn.backend.store.all("discounts").size());
        Intent card = shadowOf(app).getNextStartedActivity();
        assertNotNull(card);
        assertEquals(DiscountCardActivity.class.getName(), card.getComponent().getClassName());
    }
}
