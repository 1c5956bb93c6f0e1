package com.dornedex.daktarbhai.records;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.Spinner;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.bmi.BmiCreateUpdateActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** BMI: an empty height and a zero weight written as 0.0 are refused (the add, list, edit and delete are in RecordKindsTest). */
@RunWith(RobolectricTestRunner.class)
public class BmiRecordsTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void emptyHeightIsNotSent() throws Exception {
        // A static flag read when the screen is built, so it must be set before buildActivity.
        DaktarbhaiConstants.BMI_EDIT_STATUS = false;
        BmiCreateUpdateActivity screen = Robolectric.buildActivity(BmiCreateUpdateActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.weightKgInput)).setText("70");
        ((EditText) screen.findViewById(R.id.dateInput)).setText("2026-12-01");

        shadowOf(screen).clickMenuItem(R.id.menu_save);
        // A condition that never holds, so the wait gives any save request its full time before
        // the empty store is checked.
        StandInRule.waitUntil(() -> false);

        assertTrue(standIn.backend.store.all("phr_bmi").isEmpty());
    }

    @Test
    public void zeroWeightWrittenWithADecimalPointIsNotSent() throws Exception {
        DaktarbhaiConstants.BMI_EDIT_STATUS = false;
        BmiCreateUpdateActivity screen = Robolectric.buildActivity(BmiCreateUpdateActivity.class).setup().get();
        Spinner heightUnits = screen.findViewById(R.id.heightUnitSpinner);
        // Calls the listener directly so the position-1 selection takes effect at once, before
        // heightCmInput is filled.
        heightUnits.getOnItemSelectedListener().onItemSelected(heightUnits, null, 1, 1);
        ((EditText) screen.findViewById(R.id.heightCmInput)).setText("170");
        ((EditText) screen.findViewById(R.id.weightKgInput)).setText("0.0");
        ((EditText) screen.findViewById(R.id.dateInput)).setText("2026-12-01");

        shadowOf(screen).clickMenuItem(R.id.menu_save);
        StandInRule.waitUntil(() -> false);

        assertTrue(standIn.backend.store.all("phr_bmi").isEmpty());
    }
}
