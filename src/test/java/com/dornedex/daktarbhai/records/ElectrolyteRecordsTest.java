package com.dornedex.daktarbhai.records;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.electrolyte.CreateElectrolyte;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.electrolyte.ElectrolyteActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 2, electrolytes: the form adds a record with its status and the list shows it; a form without a date is refused. */
@RunWith(RobolectricTestRunner.class)
public class ElectrolyteRecordsTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void addedRecordIsListed() throws Exception {
        DaktarbhaiConstants.ELECTROLYTE_EDIT_STATUS = false;
        CreateElectrolyte form = Robolectric.buildActivity(CreateElectrolyte.class).setup().get();
        ((EditText) form.findViewById(R.id.electrolyte_sodium)).setText("150");
        ((EditText) form.findViewById(R.id.electrolyte_potassium)).setText("4.0");
        ((EditText) form.findViewById(R.id.record_date)).setText("2026-12-01");
        shadowOf(form).clickMenuItem(R.id.action_save);
        List<JsonObject> stored = standIn.backend.store.all("phr_electrolyte");
        StandInRule.waitUntil(() -> !stored.isEmpty());

        assertEquals(1, stored.size());
        assertEquals("above", stored.get(0).getAsJsonObject("status").get("sodium").getAsString());
        assertEquals("normal", stored.get(0).getAsJsonObject("status").get("potassium").getAsString());

        ElectrolyteActivity list = Robolectric.buildActivity(ElectrolyteActivity.class).setup().get();
        RecyclerView records = list.findViewById(R.id.recycler_view);
        StandInRule.waitUntil(() -> records.getAdapter() != null);
        assertEquals(1, records.getAdapter().getItemCount());
    }

    @Test
    public void formWithoutDateIsNotSent() throws Exception {
        DaktarbhaiConstants.ELECTROLYTE_EDIT_STATUS = false;
        CreateElectrolyte form = Robolectric.buildActivity(CreateElectrolyte.class).setup().get();
        ((EditText) form.findViewById(R.id.electrolyte_sodium)).setText("140");
        shadowOf(form).clickMenuItem(R.id.action_save);
        StandInRule.waitUntil(() -> false);

        assertTrue(standIn.backend.store.all("phr_electrolyte").isEmpty());
    }
}
