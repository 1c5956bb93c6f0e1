/*
 * Opens PGWChooseActivity for the telemedicine service and checks three cases. Paying with a
 * chosen provider forwards the service and the provider's id to PGWBkashAndSSLActivity, paying
 * with no provider starts nothing, and a chooser opened without extras finishes.
 */
package com.dornedex.daktarbhai.consultations;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.payment_gateway.PGWBkashAndSSLActivity;
import com.dornedex.daktarbhai.activities.payment_gateway.PGWChooseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choosing a payment gateway, as the video consultation's confirm screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * Supplies service_name and navigatedFrom; theChooserWithoutAServiceLeaves builds the screen
     * without them.
     */
    private PGWChooseActivity open() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PGWChooseActivity.class);
        intent.putExtra("service_name", "telemedicine");
        intent.putExtra("navigatedFrom", "VCConfirmActivity");
        return Robolectric.buildActivity(PGWChooseActivity.class, intent).setup().get();
    }

    @Test
    public void payingWithAChosenProviderOpensTheGateway() {
        PGWChooseActivity screen = open();
        androidx.recyclerview.widget.RecyclerView providers = screen.findViewById(R.id.recycler_view);
        // Without a measure and a layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition(0) would return null.
        providers.measure(0, 0);
        providers.layout(0, 0, 1000, 1000);
        providers.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((android.widget.CheckBox) screen.findViewById(R.id.cb_terms)).setChecked(true);
        // The terms box is checked in both paying tests, so the only input that varies between
        // them is whether a provider row was clicked.
        screen.findViewById(R.id.btn_pay).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PGWBkashAndSSLActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("telemedicine", next.getStringExtra("service_name"));
        // The first listed provider is the one whose id is "5".
        assertEquals("5", next.getStringExtra("provider_id"));
    }

    @Test
    public void payingWithoutAProviderIsRefused() {
        PGWChooseActivity screen = open();
        ((android.widget.CheckBox) screen.findViewById(R.id.cb_terms)).setChecked(true);
        screen.findViewById(R.id.btn_pay).performClick();

        // With the terms checked but no row clicked, no screen is started.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theChooserWithoutAServiceLeaves() {
        PGWChooseActivity screen = Robolectric.buildActivity(PGWChooseActivity.class).setup().get();

        assertTrue(screen.isFinishing());
    }
}
