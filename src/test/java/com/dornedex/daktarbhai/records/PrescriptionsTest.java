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
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void storedPrescriptionsAreListed() throws Exception {
        JsonObject p = new JsonObject();
        p.addProperty("owner", StandInRule.TOKEN);
        p.addProperty("prescription_code", "RX-1001");
        p.addProperty("practitioner_name", "Dr. Karim");
        p.addProperty("patient_name", "Karima Begum");
        p.addProperty("prescription_date", "2026-12-01");
        standIn.backend.store.add("prescriptions", p);

        PrescriptionListActivity screen = Robolectric.buildActivity(PrescriptionListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.prescription_list_recycler);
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
