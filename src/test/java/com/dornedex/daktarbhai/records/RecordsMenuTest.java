/*
 * Builds the records menu, checks that its grid holds thirteen entries, then taps the first and
 * the last entry and reads the class each tap starts from the shadow's queue of started intents.
 */
package com.dornedex.daktarbhai.records;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.MedicalHealthRecord;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.bmi.BMIActivity;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.covid_vaccine.PHRCovidVaccineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The records menu lists the thirteen record kinds and opens the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class RecordsMenuTest {

    @Test
    public void tappingAKindOpensItsList() {
        MedicalHealthRecord screen = Robolectric.buildActivity(MedicalHealthRecord.class).setup().get();
        GridView grid = screen.findViewById(R.id.medical_record_grid);
        assertEquals(13, grid.getAdapter().getCount());

        // performItemClick with a null view takes only the position and row id. Position 0 is
        // expected to open BMI, and position 12, the last of thirteen, the vaccine list.
        grid.performItemClick(null, 0, 0);
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // second tap's intent.
        Intent first = shadowOf(screen).getNextStartedActivity();
        assertEquals(BMIActivity.class.getName(), first.getComponent().getClassName());

        grid.performItemClick(null, 12, 12);
        Intent last = shadowOf(screen).getNextStartedActivity();
        assertEquals(PHRCovidVaccineActivity.class.getName(), last.getComponent().getClassName());
    }
}
