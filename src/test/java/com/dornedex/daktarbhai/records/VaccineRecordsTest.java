package com.dornedex.daktarbhai.records;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.activities.phr.medicalRecords.covid_vaccine.PHRCovidVaccineActivity;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.covid_vaccine.PHRCovidVaccineEntryActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 3: the user's COVID-19 vaccine records are listed and the form adds one; a form without a vaccine name is refused. */
@RunWith(RobolectricTestRunner.class)
public class VaccineRecordsTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void storedVaccineIsListed() throws Exception {
        standIn.add("phr_vaccine", "{\"owner\":\"" + StandInRule.TOKEN + "\",\"vaccine_name\":\"Moderna\","
                + "\"first_vaccine_date\":\"2021-03-05\",\"is_vaccinated\":1,\"is_2nd_vaccine_complete\":0,"
                + "\"is_3rd_vaccine_complete\":0}");

        PHRCovidVaccineActivity screen = Robolectric.buildActivity(PHRCovidVaccineActivity.class).setup().get();
        RecyclerView records = screen.getBinding().searchRecyclerView;
        StandInRule.waitUntil(() -> StandInRule.count(records) > 0);

        assertEquals(1, StandInRule.count(records));
    }

    @Test
    public void addedVaccineIsStored() throws Exception {
        PHRCovidVaccineEntryActivity.companion.setEditing(false);
        PHRCovidVaccineEntryActivity.companion.setVaccineData(null);
        PHRCovidVaccineEntryActivity form = Robolectric.buildActivity(PHRCovidVaccineEntryActivity.class).setup().get();
        Spinner names = form.getBinding().speciality;
        StandInRule.waitUntil(() -> names.getAdapter() != null && names.getAdapter().getCount() > 2);

        names.getOnItemSelectedListener().onItemSelected(names, null, 1, 1);
        form.getBinding().button2.setText("2021-03-05");
        form.getBinding().button4.performClick();
        StandInRule.waitUntil(() -> !standIn.backend.store.all("phr_vaccine").isEmpty());

        List<JsonObject> stored = standIn.backend.store.all("phr_vaccine");
        assertEquals(1, stored.size());
        assertEquals(names.getAdapter().getItem(1).toString(), stored.get(0).get("vaccine_name").getAsString());
        assertEquals("2021-03-05", stored.get(0).get("first_vaccine_date").getAsString());
        assertTrue(form.isFinishing());
    }

    @Test
    public void formWithoutVaccineNameIsNotSent() throws Exception {
        PHRCovidVaccineEntryActivity.companion.setEditing(false);
        PHRCovidVaccineEntryActivity.companion.setVaccineData(null);
        PHRCovidVaccineEntryActivity form = Robolectric.buildActivity(PHRCovidVaccineEntryActivity.class).setup().get();
        form.getBinding().button2.setText("2021-03-05");
        form.getBinding().button4.performClick();
        StandInRule.waitUntil(() -> false);

        assertTrue(standIn.backend.store.all("phr_vaccine").isEmpty());
    }
}
