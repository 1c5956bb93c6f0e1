/*
 * Checks the prescription list screen against the rule's backend. One test stores a prescription
 * owned by StandInRule.TOKEN and expects the RecyclerView's adapter to hold one item. The other
 * stores nothing and expects no adapter to have been set.
 */
package com.dornedex.daktarbhai.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.StandInRule;
import com.dornedex.daktarbhai.activities.prescription.PrescriptionListActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user's prescriptions are listed; without any the empty state shows. */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionsTest {
    /**
     * JUnit builds a new test instance for each method, so each test gets its own StandInRule.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void storedPrescriptionsAreListed() throws Exception {
        // Owned by StandInRule.TOKEN so that it counts as the user's record, and stored in the
        // prescriptions collection before the screen is built.
        JsonObject prescription = new JsonObject();
        prescription.addProperty("owner", StandInRule.TOKEN);
        prescription.addProperty("prescription_code", "RX-1001");
        prescription.addProperty("practitioner_name", "Dr. Karim");
        prescription.addProperty("patient_name", "Karima Begum");
        prescription.addProperty("prescription_date", "2026-12-01");
        standIn.backend.store.add("prescriptions", prescription);

        PrescriptionListActivity screen = Robolectric.buildActivity(PrescriptionListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.prescription_list_recycler);
        // The adapter arrives after the list call answers, so counting before it is set would fail
        // on null.
        StandInRule.waitUntil(() -> list.getAdapter() != null);

        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void noPrescriptionsLeavesTheListEmpty() throws Exception {
        PrescriptionListActivity screen = Robolectric.buildActivity(PrescriptionListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.prescription_list_recycler);
        StandInRule.waitUntil(() -> false);

        assertNull(list.getAdapter());
    }
}
