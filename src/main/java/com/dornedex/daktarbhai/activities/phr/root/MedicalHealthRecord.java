/*
 * Menu of twelve medical record categories shown as a grid of titled icons; tapping a cell opens
 * that category's screen with a slide-in from the right. onCreate inflates the layout, builds a
 * title list and an icon array in one fixed order, and hands both to MedicalRecordAdapter. It then
 * wires a click listener that maps the grid position back to an activity by that same order. The
 * three orders must stay aligned, or a cell will show one record and open another. The back key
 * and the toolbar up arrow both leave through goBack with the reverse slide.
 */
package com.dornedex.daktarbhai.activities.phr.root;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.bmi.BMIActivity;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.bp.BloodPressureActivity;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.cbc.CBCActivity;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.electrolyte.ElectrolyteActivity;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.glucose.GlucoseActivity;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.kidney.KidneyActivity;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.lipid.LipidActivity;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.liver.LiverActivity;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.lorleza.LorlezaActivity;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.thyroid.ThyroidActivity;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.tumor.TumorActivity;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.urine_profile.UrineActivity;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.adapters.phr.medical.records.MedicalRecordAdapter;

import java.util.ArrayList;

public class MedicalHealthRecord extends BaseActivity {

    /**
     * Set to this activity in onCreate before setUpRecords runs, because both the adapter and
     * every Intent built in onRecordSelected use it.
     */
    private Context context;

    private GridView gridView;
    /**
     * Parallel sequences filled in setUpRecords: index i of recordTitles, index i of recordIcons
     * and position i in onRecordSelected all describe the same record.
     */
    ArrayList<String> recordTitles;
    int[] recordIcons;
    MedicalRecordAdapter adapter;

    /**
     * The "Go Back" method
     */
    private void goBack() {
        finish();
        // Applied right after finish so the left-to-right slide is used for this screen's exit.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void onCreate (final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_phr_medial_recrod);
        context = this;

        // Looked up before setUpRecords because that method attaches the adapter to this grid.
        gridView = findViewById(R.id.insList);
        setUpRecords();
        setUpToolbar();

        // Registered after the adapter is set; the lambda only forwards the grid's arguments to
        // onRecordSelected.
        gridView.setOnItemClickListener((parent, view, position, id) -> onRecordSelected(parent, view, position, id));

    }

    @Override
    public boolean onOptionsItemSelected (final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            goBack();
            // Returning true marks the up arrow as handled, so the superclass does not process it
            // again.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A method to handle user selected record item
     * and start relevant activity
     * @param parent: AdapterView
     * @param view: View
     * @param position: int
     * @param id: long
     */
    private void onRecordSelected (final AdapterView<?> parent, final View view, final int position, final long id) {

        // Each position is checked on its own, and only one can match. Example: tapping the fourth
        // cell gives position 3, which opens LipidActivity and matches the lipid title and icon
        // added fourth in setUpRecords. A position outside 0 to 11 matches none of the checks and
        // does nothing.
        if (position == 0) {
            startActivity(new Intent(context, BMIActivity.class));
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
        if (position == 1) {
            startActivity(new Intent(context, BloodPressureActivity.class));
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
        if (position == 2) {
            startActivity(new Intent(context, GlucoseActivity.class));
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
        if (position == 3) {
            startActivity(new Intent(context, LipidActivity.class));
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
        if (position == 4) {
            startActivity(new Intent(context, KidneyActivity.class));
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
        if (position == 5) {
            startActivity(new Intent(context, ElectrolyteActivity.class));
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
        if (position == 6) {
            startActivity(new Intent(context, CBCActivity.class));
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
        if (position == 7) {
            startActivity(new Intent(context, UrineActivity.class));
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
        if (position == 8) {
            startActivity(new Intent(context, TumorActivity.class));
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
        if (position == 9) {
            startActivity(new Intent(context, LiverActivity.class));
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
        if (position == 10) {
            startActivity(new Intent(context, ThyroidActivity.class));
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
        if (position == 11) {
            // Position 11 is the last entry, so a thirteenth record would need a title, an icon
            // and a new check here, all at the same index.
            startActivity(new Intent(context, LorlezaActivity.class));
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
        

    }

    /**
     * A method to set up the records grid
     * with record titles and relevant icons
     */
    private void setUpRecords() {

        // The list is rebuilt from string resources on each onCreate, so the titles follow the
        // current locale after the activity is recreated.
        recordTitles = new ArrayList<>();

        recordTitles.clear();
        recordTitles.add(getString(R.string.medical_bmi_string));
        recordTitles.add(getString(R.string.medical_bp_string));
        recordTitles.add(getString(R.string.medical_glucose_string));
        recordTitles.add(getString(R.string.medical_lipid_string));
        recordTitles.add(getString(R.string.medical_kidney_string));
        recordTitles.add(getString(R.string.medical_electrolytes_string));
        recordTitles.add(getString(R.string.medical_cbc_string));
        recordTitles.add(getString(R.string.medical_urine_profile_string));
        recordTitles.add(getString(R.string.medical_tumor_string));
        recordTitles.add(getString(R.string.medical_liver_string));
        recordTitles.add(getString(R.string.medical_thyroid_string));
        recordTitles.add(getString(R.string.medical_lorleza_string));



        // Icons must be listed in the same order as the titles above, because both are handed
        // together to the adapter and the click handler relies on this order.
        recordIcons = new int[] {
                R.drawable.ic_phr_bmi_new,
                R.drawable.ic_phr_blood_pressure_new,
                R.drawable.ic_phr_glucose_new,
                R.drawable.ic_phr_lipid_new,
                R.drawable.ic_phr_kidney_new,
                R.drawable.ic_phr_electrolytes_new,
                R.drawable.ic_phr_cbc_new,
                R.drawable.ic_phr_urine_new,
                R.drawable.ic_phr_tumor_new,
                R.drawable.ic_phr_liver_new,
                R.drawable.ic_phr_thyroid_new,
                R.drawable.ic_phr_lorleza_new
        };

        if (recordTitles.size() > 0) {

            // Built with the context set in onCreate; setting it on the grid is what makes the
            // cells appear.
            adapter = new MedicalRecordAdapter(context, recordTitles, recordIcons);
            gridView.setAdapter(adapter);

        }

    }

    /**
     * A method to set up toolbar
     */
    private void setUpToolbar() {

        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.medical_report_string));
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        // The up arrow is enabled only when an action bar exists, and its taps reach
        // onOptionsItemSelected as android.R.id.home.
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

    }

}
