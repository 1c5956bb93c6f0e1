/*
 * Describes each record kind as a RecordKind built by chained calls and runs each one through
 * addListEditDelete. The chain gives the list screen, recycler, add button and backend collection,
 * the form's save item, date input and extra inputs, and the value input with its stored field,
 * first value and edited value. It also gives the row's menu and the texts the row must show. ALL
 * gathers the twelve kinds for the error tests. Further tests seed records by POSTing to the
 * backend with StandInRule.TOKEN, then check that edits keep the glucose unit and the notes, that
 * two deletes confirmed back to back remove just those two rows, and that urine ranges print min
 * first.
 */
package com.dornedex.daktarbhai.records;

import static com.dornedex.daktarbhai.records.RecordKind.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.StandInRule;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.bmi.BMIActivity;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.bp.BloodPressureActivity;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.cbc.CBCActivity;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.electrolyte.ElectrolyteActivity;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.glucose.GlucoseActivity;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.glucose.GlucoseCreateEditActivity;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.kidney.KidneyActivity;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.lipid.LipidActivity;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.liver.CreateLiverActivity;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.liver.LiverActivity;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.lorleza.LorlezaActivity;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.thyroid.CreateThyroidActivity;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.thyroid.ThyroidActivity;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.tumor.CreateTumorActivity;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.tumor.TumorActivity;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.urine_profile.UrineActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** For each record kind, a record is added, listed with its ranges, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class RecordKindsTest {
    /**
     * JUnit makes a new instance for each test method, so each test has its own StandInRule.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * BMI: 70 kg at 170 cm gives 70 / 1.7² = 70 / 2.89 ≈ 24.2, the value the row must show beside
     * the 18.5 - 24.9 range; the weight is then edited to 64.
     */
    static final RecordKind BMI = new RecordKind(BMIActivity.class, R.id.bmi_recycler_view, R.id.bmi_float_add_btn, "phr_bmi")
            .form(R.id.menu_save, R.id.dateInput, form -> {
                Spinner heightUnits = form.findViewById(R.id.heightUnitSpinner);
                // Calls the unit spinner's listener directly with position 1, so its handling runs
                // at once, before heightCmInput is filled.
                heightUnits.getOnItemSelectedListener().onItemSelected(heightUnits, null, 1, 1);
                set(form, R.id.heightCmInput, "170");
            })
            .value(R.id.weightKgInput, "weight", "70", "64").menu(R.id.iv_more_btn, R.id.menu_edit, R.id.menu_delete)
            .shows("24.2", "18.5 - 24.9");

    /**
     * Blood pressure: systolic 150 over diastolic 85, edited to 130. The row shows both normal
     * ranges, and delete is confirmed by the button reading R.string.dialog_ok rather than
     * negativeButton.
     */
    static final RecordKind BLOOD_PRESSURE = new RecordKind(BloodPressureActivity.class, R.id.bp_recycler_view,
            R.id.btn_create_blood_pressure, "phr_bp")
            .form(R.id.action_bp_save, R.id.bp_date, form -> {
                set(form, R.id.bp_diastolic, "85");
                set(form, R.id.bp_time, "10:30 AM");
            })
            .value(R.id.bp_systolic, "systolic", "150", "130").menu(R.id.menuButton, R.id.menu_edit, R.id.menu_delete)
            .shows("150", "90 - 119", "60 - 79").confirm(R.string.dialog_ok);

    /**
     * Glucose: the form saves through the item with id action_delete_entry, and both spinners are
     * moved to their second entry before 6.8 is entered.
     */
    static final RecordKind GLUCOSE = new RecordKind(GlucoseActivity.class, R.id.glucose_recycler_view, R.id.fab, "phr_glucose")
            .form(R.id.action_delete_entry, R.id.date_edit_text, form -> {
                ((Spinner) form.findViewById(R.id.day_time_spinner)).setSelection(1);
                ((Spinner) form.findViewById(R.id.level_type_spinner)).setSelection(1);
                set(form, R.id.time_edit_text, "08:00 AM");
            })
            .value(R.id.level_edit_text, "level", "6.8", "5.0").menu(R.id.menuButton, R.id.menu_edit, R.id.menu_delete)
            .shows("6.8", "Fasting 3.9 - 5.5 mmol/L");

    /**
     * CBC needs no extra inputs. Its menu items use the box_edit_pupo and box_delete ids, and the
     * row is checked only for the hemoglobin value.
     */
    static final RecordKind CBC = new RecordKind(CBCActivity.class, R.id.cbc_report_recyclerView, R.id.cbc_fab, "phr_cbc")
            .form(R.id.action_check, R.id.cbc_date_et, form -> { })
            .value(R.id.hemoglobin_et, "hemoglobin", "13.5", "12.1")
            .menu(R.id.menu_option_button, R.id.box_edit_pupo, R.id.box_delete)
            .shows("13.5");

    /**
     * Electrolytes: a sodium of 150 is listed with its 135 - 145 range, then edited to 140.
     */
    static final RecordKind ELECTROLYTES = new RecordKind(ElectrolyteActivity.class, R.id.recycler_view, R.id.btn_add, "phr_electrolyte")
            .form(R.id.action_save, R.id.record_date, form -> { })
            .value(R.id.electrolyte_sodium, "sodium", "150", "140").menu(R.id.menuButton, R.id.menu_edit, R.id.menu_delete)
            .shows("150", "135 - 145");

    /**
     * Kidney: opener 0 makes pick click the row itself to open its menu; urea 55 shows with 15 -
     * 40.
     */
    static final RecordKind KIDNEY = new RecordKind(KidneyActivity.class, R.id.kidneyRecordList, R.id.addKidneyButton, "phr_kidney")
            .form(R.id.save_record, R.id.dateField, form -> { })
            .value(R.id.ureaField, "serum_urea_level", "55", "30").menu(0, R.id.menu_edit, R.id.menu_delete)
            .shows("55", "15 - 40");

    /**
     * Lipid: total cholesterol is the checked field, and its menu uses popup_menu_edit and
     * popup_menu_delete.
     */
    static final RecordKind LIPID = new RecordKind(LipidActivity.class, R.id.recyclerview_lipid_test, R.id.fab_button, "phr_lipid")
            .form(R.id.action_save, R.id.edittext_date, form -> { })
            .value(R.id.edit_cholesterol, "total_cholesterol", "210", "180")
            .menu(R.id.id_menu_btn, R.id.popup_menu_edit, R.id.popup_menu_delete)
            .shows("210");

    /**
     * Liver: besides the AST value, the row must show the text "ast: -".
     */
    static final RecordKind LIVER = new RecordKind(LiverActivity.class, R.id.myRecyclerView, R.id.add_fab, "phr_liver")
            .form(R.id.save_record, R.id.selected_date_tv, form -> { })
            .value(R.id.ast_et, "ast_value", "35", "20").menu(R.id.menuButton, R.id.menu_edit, R.id.menu_delete)
            .shows("35", "ast: -");

    static final RecordKind LORLEZA = new RecordKind(LorlezaActivity.class, R.id.id_list_lorleza_record_attributes,
            R.id.id_add_lorleza_button, "phr_lorleza")
            .form(R.id.id_save_data_action_save, R.id.id_lorleza_date_input, form -> { })
            .value(R.id.crp_input, "crp_value", "8", "3").menu(R.id.menu_button, R.id.menu_edit, R.id.menu_delete)
            .shows("8");

    /**
     * Thyroid: the menu opens from thyroidEditIcon and its items are m_edit and m_delete.
     */
    static final RecordKind THYROID = new RecordKind(ThyroidActivity.class, R.id.recyclerView, R.id.addThyroidRecord, "phr_thyroid")
            .form(R.id.menuSave, R.id.importedDate, form -> { })
            .value(R.id.importedTsh, "tsh", "4.2", "2.5").menu(R.id.thyroidEditIcon, R.id.m_edit, R.id.m_delete)
            .shows("4.2");

    /**
     * Tumor markers: saved through action_compact, with menuEdit and menuDelete on the row's menu.
     */
    static final RecordKind TUMOR_MARKERS = new RecordKind(TumorActivity.class, R.id.tumorListRecyclerView, R.id.tumorFAButton, "phr_tumor")
            .form(R.id.action_compact, R.id.dateInput, form -> { })
            .value(R.id.ca125Input, "ca125_value", "40", "20").menu(R.id.menuButton, R.id.menuEdit, R.id.menuDelete)
            .shows("40");

    /**
     * Urine: the extra step fills timeEditText, and pH 6.0 is edited to 6.5.
     */
    static final RecordKind URINE = new RecordKind(UrineActivity.class, R.id.urine_RecyclerView, R.id.create_report_fab, "phr_urine")
            .form(R.id.checkCircleId, R.id.dateEditText, form -> set(form, R.id.timeEditText, "09:00 AM"))
            .value(R.id.phEditText, "ph_value", "6.0", "6.5").menu(R.id.menuButton, R.id.edit, R.id.delete)
            .shows("6.0");

    /**
     * Read by RecordErrorsTest, which runs refused on every one of these twelve kinds.
     */
    static final RecordKind[] ALL = {BMI, BLOOD_PRESSURE, GLUCOSE, CBC, ELECTROLYTES, KIDNEY, LIPID, LIVER, LORLEZA, THYROID, TUMOR_MARKERS, URINE};

    /**
     * One test per kind, each running add, list, edit and delete on that kind with this test's
     * rule.
     */
    @Test
    public void bmi() throws Exception {
        BMI.addListEditDelete(standIn);
    }

    @Test
    public void bloodPressure() throws Exception {
        BLOOD_PRESSURE.addListEditDelete(standIn);
    }

    @Test
    public void glucose() throws Exception {
        GLUCOSE.addListEditDelete(standIn);
    }

    @Test
    public void cbc() throws Exception {
        CBC.addListEditDelete(standIn);
    }

    @Test
    public void electrolytes() throws Exception {
        ELECTROLYTES.addListEditDelete(standIn);
    }

    @Test
    public void kidney() throws Exception {
        KIDNEY.addListEditDelete(standIn);
    }

    @Test
    public void lipid() throws Exception {
        LIPID.addListEditDelete(standIn);
    }

    @Test
    public void liver() throws Exception {
        LIVER.addListEditDelete(standIn);
    }

    @Test
    public void lorleza() throws Exception {
        LORLEZA.addListEditDelete(standIn);
    }

    @Test
    public void thyroid() throws Exception {
        THYROID.addListEditDelete(standIn);
    }

    @Test
    public void tumorMarkers() throws Exception {
        TUMOR_MARKERS.addListEditDelete(standIn);
    }

    @Test
    public void urine() throws Exception {
        URINE.addListEditDelete(standIn);
    }

    /**
     * Seeds a fasting reading of 120 in mg/dL; the query is URL-encoded, with %20 standing for a
     * space.
     */
    @Test
    public void glucoseEditKeepsTheMeasurementUnit() throws Exception {
        post("glucose", "daytime=Fasting&type=Blood%20sugar&level=120&unit=mg/dL&medication_taken_status=No&taken_datetime=2026-12-01%2008:00%20AM");
        GlucoseActivity screen = Robolectric.buildActivity(GlucoseActivity.class).setup().get();
        RecyclerView records = screen.findViewById(R.id.glucose_recycler_view);
        StandInRule.waitUntil(() -> StandInRule.count(records) == 1);

        RecordKind.pick(screen, StandInRule.row(records, 0).findViewById(R.id.menuButton), R.id.menu_edit);
        // The editor that the edit item started, as a GlucoseCreateEditActivity.
        GlucoseCreateEditActivity editor = StandInRule.next(screen, GlucoseCreateEditActivity.class);
        // Saves without touching any input, after which the stored unit must still read mg/dL.
        shadowOf(editor).clickMenuItem(R.id.action_delete_entry);
        StandInRule.waitUntil(editor::isFinishing);
        assertEquals("mg/dL", standIn.backend.store.all("phr_glucose").get(0).get("unit").getAsString());
    }

    @Test
    public void lipidDeletesOfTwoRowsSentTogetherRemoveThoseTwo() throws Exception {
        // Three records in posting order. Rows 0 and 1 hold 210 and 190, so deleting them must
        // leave 170.
        for (String total : new String[]{"210", "190", "170"}) {
            post("lipid", "total_cholesterol=" + total + "&hdl=50&ldl=100&triglycerides=140&taken_datetime=2026-12-01");
        }
        LipidActivity screen = Robolectric.buildActivity(LipidActivity.class).setup().get();
        deleteFirstTwoOfThree(screen, screen.findViewById(R.id.recyclerview_lipid_test), R.id.id_menu_btn, R.id.popup_menu_delete,
                "phr_lipid", R.id.id_total_cholesterol, "170");
    }

    @Test
    public void thyroidDeletesOfTwoRowsSentTogetherRemoveThoseTwo() throws Exception {
        // The same check for thyroid: deleting the rows for 4.2 and 3.1 must leave 2.5.
        for (String tsh : new String[]{"4.2", "3.1", "2.5"}) {
            post("thyroid", "tsh=" + tsh + "&taken_datetime=2026-12-01");
        }
        ThyroidActivity screen = Robolectric.buildActivity(ThyroidActivity.class).setup().get();
        deleteFirstTwoOfThree(screen, screen.findViewById(R.id.recyclerView), R.id.thyroidEditIcon, R.id.m_delete,
                "phr_thyroid", R.id.tshValue, "2.5");
    }

    @Test
    public void cbcDeletesOfTwoRowsSentTogetherRemoveThoseTwo() throws Exception {
        // For CBC, deleting 13.5 and 12.1 must leave 11.0.
        for (String hemoglobin : new String[]{"13.5", "12.1", "11.0"}) {
            post("cbc", "hemoglobin=" + hemoglobin + "&taken_datetime=2026-12-01");
        }
        CBCActivity screen = Robolectric.buildActivity(CBCActivity.class).setup().get();
        deleteFirstTwoOfThree(screen, screen.findViewById(R.id.cbc_report_recyclerView), R.id.menu_option_button, R.id.box_delete,
                "phr_cbc", R.id.hemoglobin_result, "11.0");
    }

    @Test
    public void urineDeletesOfTwoRowsSentTogetherRemoveThoseTwo() throws Exception {
        // For urine, deleting pH 6.0 and 6.5 must leave 7.0.
        for (String ph : new String[]{"6.0", "6.5", "7.0"}) {
            post("urine-profile", "ph_value=" + ph + "&taken_datetime=2026-12-01");
        }
        UrineActivity screen = Robolectric.buildActivity(UrineActivity.class).setup().get();
        deleteFirstTwoOfThree(screen, screen.findViewById(R.id.urine_RecyclerView), R.id.menuButton, R.id.delete,
                "phr_urine", R.id.phValue, "7.0");
    }

    /**
     * Confirms the deletes of the first two of three listed records one after the other, before the
     * server answers, and checks that the third record is the one left on screen.
     */
    private void deleteFirstTwoOfThree(FragmentActivity screen, RecyclerView records, int menuButton, int deleteItem,
                                       String table, int valueView, String left) throws Exception {
        // All three rows must be listed before the first delete, so the two rows picked are the
        // first two records.
        StandInRule.waitUntil(() -> StandInRule.count(records) == 3);
        // A card can be taller than the screen: the list is laid out tall enough to hold the first two.
        records.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        // Without this layout, findViewHolderForAdapterPosition can return null for a row that is
        // not laid out; exactly 1080 by 6000 pixels gives room for the first two cards.
        records.layout(0, 0, 1080, 6000);
        // Both rows are captured before either delete, so the second pick uses the view that was
        // at position 1.
        View first = records.findViewHolderForAdapterPosition(0).itemView, second = records.findViewHolderForAdapterPosition(1).itemView;
        for (View row : new View[]{first, second}) {
            // Each delete is confirmed through the sheet's negativeButton without waiting for the
            // server, so the two requests go out together.
            RecordKind.pick(screen, row.findViewById(menuButton), deleteItem);
            ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("#User_Consent_Common_Dialog"))
                    .requireView().findViewById(R.id.negativeButton).performClick();
        }
        // Waits until both the store and the list are down to one record.
        StandInRule.waitUntil(() -> standIn.backend.store.all(table).size() == 1 && StandInRule.count(records) == 1);
        // The remaining row's value view must show the third posted value.
        assertEquals(left, ((TextView) StandInRule.row(records, 0).findViewById(valueView)).getText().toString());
    }

    @Test
    public void thyroidEditKeepsTheRemarks() throws Exception {
        // Seeds a thyroid record whose additional_notes is "After breakfast", encoded with %20.
        post("thyroid", "tsh=4.2&taken_datetime=2026-12-01&additional_notes=After%20breakfast");
        ThyroidActivity screen = Robolectric.buildActivity(ThyroidActivity.class).setup().get();
        editKeepsTheNotes(screen, screen.findViewById(R.id.recyclerView), R.id.thyroidEditIcon, R.id.m_edit,
                CreateThyroidActivity.class, R.id.menuSave, "phr_thyroid", "After breakfast");
    }

    @Test
    public void tumorEditKeepsTheNotes() throws Exception {
        // A tumor record with the notes "Before surgery", saved through action_compact.
        post("tumor-marker", "ca125_value=40&taken_datetime=2026-12-01&additional_notes=Before%20surgery");
        TumorActivity screen = Robolectric.buildActivity(TumorActivity.class).setup().get();
        editKeepsTheNotes(screen, screen.findViewById(R.id.tumorListRecyclerView), R.id.menuButton, R.id.menuEdit,
                CreateTumorActivity.class, R.id.action_compact, "phr_tumor", "Before surgery");
    }

    @Test
    public void liverEditKeepsTheRemarks() throws Exception {
        // A liver record with the notes "Fasting", opened through menuButton and menu_edit.
        post("liver", "ast_value=35&taken_datetime=2026-12-01&additional_notes=Fasting");
        LiverActivity screen = Robolectric.buildActivity(LiverActivity.class).setup().get();
        editKeepsTheNotes(screen, screen.findViewById(R.id.myRecyclerView), R.id.menuButton, R.id.menu_edit,
                CreateLiverActivity.class, R.id.save_record, "phr_liver", "Fasting");
    }

    /** Opens the one listed record's form through the row's menu, saves it untouched, and checks that its notes are kept. */
    private void editKeepsTheNotes(FragmentActivity screen, RecyclerView records, int menuButton, int editItem,
                                   Class<? extends Activity> form, int save, String table, String notes) throws Exception {
        StandInRule.waitUntil(() -> StandInRule.count(records) == 1);
        RecordKind.pick(screen, StandInRule.row(records, 0).findViewById(menuButton), editItem);
        Activity editor = StandInRule.next(screen, form);
        // Saves the form as it opened, with no input changed, so the notes survive only if the
        // form loaded them.
        shadowOf(editor).clickMenuItem(save);
        StandInRule.waitUntil(editor::isFinishing);
        // The stored additional_notes must still equal the seeded text.
        assertEquals(notes, standIn.backend.store.all(table).get(0).get("additional_notes").getAsString());
    }

    /** Stores a record of the kind through the stand-in's endpoint, as the user's. */
    private void post(String kind, String query) throws Exception {
        // The values go in the query string beside api_token and the POST body is empty; the
        // response is closed at once because only the stored record matters.
        new OkHttpClient().newCall(new Request.Builder().url(standIn.backend.url() + "/api/v2/phr/" + kind + "?api_token="
                + StandInRule.TOKEN + "&" + query).post(RequestBody.create(new byte[0])).build()).execute().close();
    }

    @Test
    public void urineRangesReadFromMinToMax() throws Exception {
        // Looks up the ranges entry whose kind is urine and reaches range.ph_value.normal.
        JsonObject normal = standIn.backend.store.find("phr_ranges", "kind", "urine").getAsJsonObject("range")
                .getAsJsonObject("ph_value").getAsJsonObject("normal");
        // Sets the normal pH bounds to min 4.6 and max 8, as strings, before the screen loads
        // them.
        normal.addProperty("min", "4.6");
        normal.addProperty("max", "8");
        new OkHttpClient().newCall(new Request.Builder().url(standIn.backend.url() + "/api/v2/phr/urine-profile?ph_value=6.0&api_token="
                + StandInRule.TOKEN + "&taken_datetime=2026-12-01").post(RequestBody.create(new byte[0])).build()).execute().close();
        UrineActivity screen = Robolectric.buildActivity(UrineActivity.class).setup().get();
        RecyclerView records = screen.findViewById(R.id.urine_RecyclerView);
        StandInRule.waitUntil(() -> StandInRule.count(records) == 1);

        String ph = ((TextView) StandInRule.row(records, 0).findViewById(R.id.phRange)).getText().toString();
        // With min 4.6 and max 8 the text must read "<normal>: 4.6-8", min before max.
        assertTrue(ph, ph.contains(screen.getString(R.string.normal) + ": 4.6-8"));
    }
}
