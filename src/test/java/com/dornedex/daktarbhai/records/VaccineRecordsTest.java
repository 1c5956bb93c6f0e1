/*
 * Drives the vaccine list and entry screens under Robolectric against the backend held by
 * StandInRule. Records are seeded with standIn.add and screens are built with setup(). Each
 * assertion waits on a waitUntil condition for loading that finishes after setup returns. Edit
 * tests reach the form through the list's edit menu and the intent it starts, while tests of a new
 * record reset the form's static companion first. button4 submits, and results are read back from
 * the backend store or from the seeded JsonObject.
 */
package com.dornedex.daktarbhai.records;

import com.dornedex.daktarbhai.StandInRule;
import com.dornedex.daktarbhai.R;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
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
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import cache.CacheHelper;

/** The user's COVID-19 vaccine records are listed (and its reports, also when a reload fails), the form adds one (one dose or three with the booster) and edits one; a form without a vaccine name is refused. */
@RunWith(RobolectricTestRunner.class)
public class VaccineRecordsTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own rule and its own backend
     * store.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void storedVaccineIsListed() throws Exception {
        // Only the first dose is marked complete; the test needs only that this one record shows
        // as one row.
        standIn.add("phr_vaccine", "{\"owner\":\"" + StandInRule.TOKEN + "\",\"vaccine_name\":\"Moderna\","
                + "\"first_vaccine_date\":\"2021-03-05\",\"is_vaccinated\":1,\"is_2nd_vaccine_complete\":0,"
                + "\"is_3rd_vaccine_complete\":0}");

        PHRCovidVaccineActivity screen = Robolectric.buildActivity(PHRCovidVaccineActivity.class).setup().get();
        RecyclerView records = screen.getBinding().searchRecyclerView;
        // The list fills after setup returns, so the count is read only once a row has appeared.
        StandInRule.waitUntil(() -> StandInRule.count(records) > 0);

        assertEquals(1, StandInRule.count(records));
    }

    @Test
    public void reportsListedBeforeStayListedWhenTheirReloadFails() throws Exception {
        // The report is typed covid_19_vaccine, and it is expected in this screen's report list.
        standIn.add("attach_reports", "{\"owner\":\"" + StandInRule.TOKEN + "\",\"title\":\"Vaccine card\","
                + "\"attach_report_type\":\"covid_19_vaccine\",\"report_src\":\"data:image/png;base64,iVBORw0KGgo=\"}");
        PHRCovidVaccineActivity first = Robolectric.buildActivity(PHRCovidVaccineActivity.class).setup().get();
        // The first screen must have loaded the report before the backend is stopped, or the
        // second screen would have nothing earlier to show.
        StandInRule.waitUntil(() -> StandInRule.count(first.getBinding().recyclerView) == 1);

        // Stopping the backend makes the second screen's reload fail.
        standIn.backend.stop();
        PHRCovidVaccineActivity second = Robolectric.buildActivity(PHRCovidVaccineActivity.class).setup().get();
        // loading2 going GONE marks the end of the failed load. The refresher must still be shown
        // and the earlier report still listed.
        StandInRule.waitUntil(() -> second.getBinding().loading2.getVisibility() == View.GONE);

        assertEquals(View.VISIBLE, second.getBinding().refresher.getVisibility());
        assertEquals(1, StandInRule.count(second.getBinding().recyclerView));
        // Clears CacheHelper so nothing this test left there carries into later tests.
        CacheHelper.clear();
    }

    @Test
    public void editedVaccineIsStored() throws Exception {
        // The returned JsonObject is read again after the form is submitted, and the assertions
        // expect the update to show up on this same object.
        JsonObject record = standIn.add("phr_vaccine", "{\"owner\":\"" + StandInRule.TOKEN + "\",\"vaccine_name\":\"Moderna\","
                + "\"first_vaccine_date\":\"2021-03-05\",\"second_vaccine_date\":\"2021-04-05\",\"is_vaccinated\":1,"
                + "\"is_2nd_vaccine_complete\":1,\"is_3rd_vaccine_complete\":0}");
        PHRCovidVaccineActivity screen = Robolectric.buildActivity(PHRCovidVaccineActivity.class).setup().get();
        RecyclerView records = screen.getBinding().searchRecyclerView;
        StandInRule.waitUntil(() -> StandInRule.count(records) > 0);
        // RecordKind.pick is given the screen, the first row and the edit menu item id.
        RecordKind.pick(screen, StandInRule.row(records, 0), R.id.menu_edit);
        // The form's intent appears only after the pick returns, so the test waits for it before
        // consuming it.
        StandInRule.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);

        // The form is built from the intent the list started, so it opens with the chosen record.
        PHRCovidVaccineEntryActivity form = Robolectric.buildActivity(PHRCovidVaccineEntryActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // The wait is for a spinner selection past position 0, which the form reaches once the
        // record's name is shown.
        StandInRule.waitUntil(() -> form.getBinding().speciality.getSelectedItemPosition() > 0);
        // With is_2nd_vaccine_complete set to 1, the second-dose row is visible; button3 carries
        // that date.
        assertEquals(View.VISIBLE, form.getBinding().contentDate.getVisibility());
        form.getBinding().button3.setText("2021-04-20");
        form.getBinding().button4.performClick();
        // The form finishes once its save is done, so finishing marks the point where the record
        // can be checked.
        StandInRule.waitUntil(form::isFinishing);

        assertEquals("2021-04-20", record.get("second_vaccine_date").getAsString());
        // Only the second date was changed; checking the name shows that the update kept the other
        // fields.
        assertEquals("Moderna", record.get("vaccine_name").getAsString());
    }

    @Test
    public void anEditRotatedMidwayStillUpdatesTheRecord() throws Exception {
        JsonObject record = standIn.add("phr_vaccine", "{\"owner\":\"" + StandInRule.TOKEN + "\",\"vaccine_name\":\"Moderna\","
                + "\"first_vaccine_date\":\"2021-03-05\",\"second_vaccine_date\":\"2021-04-05\",\"is_vaccinated\":1,"
                + "\"is_2nd_vaccine_complete\":1,\"is_3rd_vaccine_complete\":0}");
        PHRCovidVaccineActivity screen = Robolectric.buildActivity(PHRCovidVaccineActivity.class).setup().get();
        RecyclerView records = screen.getBinding().searchRecyclerView;
        StandInRule.waitUntil(() -> StandInRule.count(records) > 0);
        RecordKind.pick(screen, StandInRule.row(records, 0), R.id.menu_edit);
        StandInRule.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        ActivityController<PHRCovidVaccineEntryActivity> controller = Robolectric.buildActivity(PHRCovidVaccineEntryActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup();
        // The first form must finish loading before the rotation, so that recreate hits a form
        // that already holds the record.
        StandInRule.waitUntil(() -> controller.get().getBinding().speciality.getSelectedItemPosition() > 0);

        // recreate destroys and rebuilds the form as a configuration change does; controller.get
        // then returns the new instance, so the form is fetched again after it.
        controller.recreate();
        PHRCovidVaccineEntryActivity form = controller.get();
        StandInRule.waitUntil(() -> form.getBinding().speciality.getSelectedItemPosition() > 0);
        form.getBinding().button3.setText("2021-04-20");
        form.getBinding().button4.performClick();
        StandInRule.waitUntil(form::isFinishing);

        // One stored record shows that the rebuilt form updated the seeded record instead of
        // adding a second one.
        assertEquals(1, standIn.backend.store.all("phr_vaccine").size());
        assertEquals("2021-04-20", record.get("second_vaccine_date").getAsString());
    }

    @Test
    public void addedVaccineIsStored() throws Exception {
        // The helper picks item 1 of the name spinner, so that name is what the store must hold.
        PHRCovidVaccineEntryActivity form = newVaccineWithTheFirstName();
        Spinner names = form.getBinding().speciality;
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
    public void threeDosesWithTheBoosterAreStored() throws Exception {
        PHRCovidVaccineEntryActivity form = newVaccineWithTheFirstName();
        Spinner names = form.getBinding().speciality;
        // twoDoseButton shows buttonCategory1, where selectType chooses the booster.
        form.findViewById(R.id.twoDoseButton).performClick();
        assertEquals(View.VISIBLE, form.getBinding().buttonCategory1.getVisibility());
        // The listener is called directly with position 2. The assertion below takes item 2 of the
        // name spinner as the expected booster name.
        form.getBinding().selectType.getOnItemSelectedListener().onItemSelected(form.getBinding().selectType, null, 2, 2);
        form.getBinding().button2.setText("2021-03-05");
        form.getBinding().button3.setText("2021-05-05");
        // button5 holds the third-dose date, beside the first in button2 and the second in
        // button3.
        form.getBinding().button5.setText("2022-01-10");
        form.getBinding().button4.performClick();
        StandInRule.waitUntil(() -> !standIn.backend.store.all("phr_vaccine").isEmpty());

        JsonObject stored = standIn.backend.store.all("phr_vaccine").get(0);
        assertEquals(1, stored.get("is_3rd_vaccine_complete").getAsInt());
        assertEquals("2022-01-10", stored.get("third_vaccine_date").getAsString());
        assertEquals(names.getAdapter().getItem(2).toString(), stored.get("booster_vaccine_name").getAsString());
    }

    @Test
    public void aNamePickedBeforeLeavingTheFormIsKeptOnReturn() throws Exception {
        // The companion's editing flag and record are static and outlive a test, so a blank form
        // needs both reset first.
        PHRCovidVaccineEntryActivity.companion.setEditing(false);
        PHRCovidVaccineEntryActivity.companion.setVaccineData(null);
        ActivityController<PHRCovidVaccineEntryActivity> controller = Robolectric.buildActivity(PHRCovidVaccineEntryActivity.class).setup();
        PHRCovidVaccineEntryActivity form = controller.get();
        Spinner names = form.getBinding().speciality;
        // More than two entries means positions 1 and 2 both exist.
        StandInRule.waitUntil(() -> names.getAdapter() != null && names.getAdapter().getCount() > 2);
        // The adapter instance is kept so that a new adapter replacing it reveals that the form
        // has reloaded its names.
        Object shown = names.getAdapter();
        names.setSelection(1);

        // This sequence leaves the form and comes back without destroying it, as opening another
        // screen and returning does.
        controller.pause().stop().restart().start().resume();
        // The form builds a new names adapter on return, and the saved pick must still be item 1
        // of that new adapter.
        StandInRule.waitUntil(() -> names.getAdapter() != shown);
        form.getBinding().button2.setText("2021-03-05");
        form.getBinding().button4.performClick();
        StandInRule.waitUntil(() -> !standIn.backend.store.all("phr_vaccine").isEmpty());

        JsonObject stored = standIn.backend.store.all("phr_vaccine").get(0);
        assertEquals(names.getAdapter().getItem(1).toString(), stored.get("vaccine_name").getAsString());
    }

    @Test
    public void theDatePickerOutlivesARotation() throws Exception {
        PHRCovidVaccineEntryActivity.companion.setEditing(false);
        PHRCovidVaccineEntryActivity.companion.setVaccineData(null);
        ActivityController<PHRCovidVaccineEntryActivity> controller = Robolectric.buildActivity(PHRCovidVaccineEntryActivity.class).setup();
        // Tapping button2 opens the date picker, which is then found by its fragment tag.
        controller.get().getBinding().button2.performClick();
        StandInRule.waitUntil(() -> controller.get().getSupportFragmentManager().findFragmentByTag("#DatePickerDialogFragment") != null);

        controller.recreate();

        // After recreate, the fragment manager has restored the dialog, so the new instance still
        // finds it by tag.
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("#DatePickerDialogFragment"));
    }

    /** Opens the form for a new record and picks the first vaccine name once the names are loaded. */
    private static PHRCovidVaccineEntryActivity newVaccineWithTheFirstName() throws InterruptedException {
        PHRCovidVaccineEntryActivity.companion.setEditing(false);
        PHRCovidVaccineEntryActivity.companion.setVaccineData(null);
        PHRCovidVaccineEntryActivity form = Robolectric.buildActivity(PHRCovidVaccineEntryActivity.class).setup().get();
        Spinner names = form.getBinding().speciality;
        StandInRule.waitUntil(() -> names.getAdapter() != null && names.getAdapter().getCount() > 2);
        // Calls the spinner's listener itself, so the form handles the pick at once rather than
        // after the spinner's layout.
        names.getOnItemSelectedListener().onItemSelected(names, null, 1, 1);
        return form;
    }

    @Test
    public void formWithoutVaccineNameIsNotSent() throws Exception {
        PHRCovidVaccineEntryActivity.companion.setEditing(false);
        PHRCovidVaccineEntryActivity.companion.setVaccineData(null);
        PHRCovidVaccineEntryActivity form = Robolectric.buildActivity(PHRCovidVaccineEntryActivity.class).setup().get();
        form.getBinding().button2.setText("2021-03-05");
        form.getBinding().button4.performClick();
        // The condition never holds; it is used only to let queued work run before checking that
        // nothing was sent.
        StandInRule.waitUntil(() -> false);

        // No name was picked in the spinner, so the phr_vaccine store stays empty.
        assertTrue(standIn.backend.store.all("phr_vaccine").isEmpty());
    }
}
