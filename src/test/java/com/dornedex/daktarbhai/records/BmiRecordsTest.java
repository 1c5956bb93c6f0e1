package com.dornedex.daktarbhai.records;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.bmi.BMIActivity;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.bmi.BmiCreateUpdateActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 2, BMI: the list shows the user's records; the form adds one; an empty height is refused. */
@RunWith(RobolectricTestRunner.class)
public class BmiRecordsTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void listShowsTheStoredRecords() throws Exception {
        JsonObject record = new JsonObject();
        record.addProperty("owner", StandInRule.TOKEN);
        record.addProperty("height", "170");
        record.addProperty("weight", "70");
        record.addProperty("bmi", "24.2");
        record.addProperty("bmi_status", "normal");
        record.addProperty("taken_datetime", "2026-12-01 10:00");
        record.addProperty("report_datetime", "2026-12-01 10:00");
        standIn.backend.store.add("phr_bmi", record);

        BMIActivity screen = Robolectric.buildActivity(BMIActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.bmi_recycler_view);
        StandInRule.waitUntil(() -> list.getAdapter() != null);

        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void formAddsARecord() throws Exception {
        DaktarbhaiConstants.BMI_EDIT_STATUS = false;
        BmiCreateUpdateActivity screen = Robolectric.buildActivity(BmiCreateUpdateActivity.class).setup().get();
        Spinner heightUnits = screen.findViewById(R.id.heightUnitSpinner);
        heightUnits.getOnItemSelectedListener().onItemSelected(heightUnits, null, 1, 1);
        ((EditText) screen.findViewById(R.id.heightCmInput)).setText("170");
        ((EditText) screen.findViewById(R.id.weightKgInput)).setText("70");
        ((EditText) screen.findViewById(R.id.dateInput)).setText("2026-12-01");

        shadowOf(screen).clickMenuItem(R.id.menu_save);
        List<JsonObject> stored = standIn.backend.store.all("phr_bmi");
        StandInRule.waitUntil(() -> !stored.isEmpty() && screen.isFinishing());

        assertEquals(1, stored.size());
        assertEquals("170", stored.get(0).get("height").getAsString());
        assertEquals("24.2", stored.get(0).get("bmi").getAsString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyHeightIsNotSent() throws Exception {
        DaktarbhaiConstants.BMI_EDIT_STATUS = false;
        BmiCreateUpdateActivity screen = Robolectric.buildActivity(BmiCreateUpdateActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.weightKgInput)).setText("70");
        ((EditText) screen.findViewById(R.id.dateInput)).setText("2026-12-01");

        shadowOf(screen).clickMenuItem(R.id.menu_save);
        StandInRule.waitUntil(() -> false);

        assertTrue(standIn.backend.store.all("phr_bmi").isEmpty());
    }
}
