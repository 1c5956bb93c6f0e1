/*
 * Shows a grid of thirteen medical record categories and opens the matching record screen when a
 * cell is tapped. onCreate inflates the layout, fills the title and icon lists in loadRecordItems,
 * hands them to the adapter, sets up the toolbar and then registers openSelectedRecord as the
 * click handler. The tapped position is compared directly against fixed numbers, so the order of
 * the titles, the icons and the position checks must stay in step. The back key and the toolbar up
 * arrow both end the screen through closeActivity.
 */
package com.dornedex.daktarbhai.activities.phr.medicalRecords;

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
import com.dornedex.daktarbhai.activities.phr.medicalRecords.covid_vaccine.PHRCovidVaccineActivity;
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
     * Raw list of title strings, rebuilt on each call to loadRecordItems; the item at position n
     * is the one openSelectedRecord handles at position n.
     */
    ArrayList recordTitles;
    /**
     * Icon resource ids listed in the same order as recordTitles, thirteen entries to match the
     * thirteen titles.
     */
    int[] recordIcons;
    private GridView recordGrid;
    MedicalRecordAdapter recordAdapter;
    /**
     * Set to the activity itself in onCreate before loadRecordItems runs, because the adapter and
     * every Intent built here use it.
     */
    private Context context;

    /**
     * Finishes the activity and applies one fixed pair of exit transition animations; both back
     * paths route through here so they animate the same way.
     */
    private void closeActivity() {

        finish();
        overridePendingTransition(2130772016, 2130772019);
    }

    /**
     * Compares the position against 0 through 12, and each branch starts one record activity with
     * the same pair of opening animations. For example, tapping the third cell gives position 2,
     * which opens GlucoseActivity. The checks are separate ifs, but the positions are distinct, so
     * at most one fires, and a position outside 0 to 12 starts nothing. parent, v and id are not
     * read.
     */
    private void openSelectedRecord(AdapterView<?> parent, View v, int position, long id) {

        if (position == 0) {
            Intent i = new Intent(context, BMIActivity.class);
            startActivity(i);
            overridePendingTransition(2130772017, 2130772018);
        }
        if (position == 1) {
            Intent i = new Intent(context, BloodPressureActivity.class);
            startActivity(i);
            overridePendingTransition(2130772017, 2130772018);
        }
        if (position == 2) {
            Intent i = new Intent(context, GlucoseActivity.class);
            startActivity(i);
            overridePendingTransition(2130772017, 2130772018);
        }
        if (position == 3) {
            Intent i = new Intent(context, LipidActivity.class);
            startActivity(i);
            overridePendingTransition(2130772017, 2130772018);
        }
        if (position == 4) {
            Intent i = new Intent(context, KidneyActivity.class);
            startActivity(i);
            overridePendingTransition(2130772017, 2130772018);
        }
        if (position == 5) {
            Intent i = new Intent(context, ElectrolyteActivity.class);
            startActivity(i);
            overridePendingTransition(2130772017, 2130772018);
        }
        if (position == 6) {
            Intent i = new Intent(context, CBCActivity.class);
            startActivity(i);
            overridePendingTransition(2130772017, 2130772018);
        }
        if (position == 7) {
            Intent i = new Intent(context, UrineActivity.class);
            startActivity(i);
            overridePendingTransition(2130772017, 2130772018);
        }
        if (position == 8) {
            Intent i = new Intent(context, TumorActivity.class);
            startActivity(i);
            overridePendingTransition(2130772017, 2130772018);
        }
        if (position == 9) {
            Intent i = new Intent(context, LiverActivity.class);
            startActivity(i);
            overridePendingTransition(2130772017, 2130772018);
        }
        if (position == 10) {
            Intent i = new Intent(context, ThyroidActivity.class);
            startActivity(i);
            overridePendingTransition(2130772017, 2130772018);
        }
        if (position == 11) {
            Intent i = new Intent(context, LorlezaActivity.class);
            startActivity(i);
            overridePendingTransition(2130772017, 2130772018);
        }
        if (position == 12) {
            Intent i = new Intent(context, PHRCovidVaccineActivity.class);
            startActivity(i);
            overridePendingTransition(2130772017, 2130772018);
        }

    }

    /**
     * Builds a new list each time, so clear() on it has no effect. Titles come from string
     * resources and so follow the device language.
     */
    private void loadRecordItems() {

        recordTitles = new ArrayList<>();

        recordTitles.clear();
        recordTitles.add(getString(2132017961));
        recordTitles.add(getString(2132017962));
        recordTitles.add(getString(2132017966));
        recordTitles.add(getString(2132017968));
        recordTitles.add(getString(2132017967));
        recordTitles.add(getString(2132017965));
        recordTitles.add(getString(2132017963));
        recordTitles.add(getString(2132017975));
        recordTitles.add(getString(2132017974));
        recordTitles.add(getString(2132017969));
        recordTitles.add(getString(2132017972));
        recordTitles.add(getString(2132017971));
        recordTitles.add(getString(2132017478));

        // Must keep the same length and order as recordTitles, since both are handed to the
        // adapter together.
        recordIcons = new int[]{2131231245, 2131231244, 2131231248,
                2131231250, 2131231249, 2131231247, 2131231246,
                2131231255, 2131231254, 2131231251,
                2131231253, 2131231252, 2131231176};

        // Thirteen titles are always added just above, so this check always passes and the adapter
        // is always set.
        if (recordTitles.size() > 0) {
            recordAdapter = new MedicalRecordAdapter(context, recordTitles, recordIcons);
            // recordGrid must already be looked up, which is why onCreate calls findViewById
            // before loadRecordItems.
            recordGrid.setAdapter(recordAdapter);
        }
    }

    /**
     * The title comes from a string resource. Enabling home-as-up shows the back arrow, whose taps
     * arrive in onOptionsItemSelected as android.R.id.home.
     */
    private void setupToolbar() {

        Toolbar toolbar = findViewById(R.id.record_activity_toolbar);
        toolbar.setTitle(getString(2132017970));

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public void onBackPressed() {

        closeActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131558499);
        context = this;

        recordGrid = findViewById(R.id.medical_record_grid);
        loadRecordItems();
        setupToolbar();

        // The method reference matches the four-argument OnItemClickListener callback, so every
        // tap is passed to openSelectedRecord.
        recordGrid.setOnItemClickListener(this::openSelectedRecord);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Toolbar Menu Controller
        switch (item.getItemId()) {
            // When Back is Pressed
            case android.R.id.home: {
                // Returns true after closing so the default handling does not also run for the up
                // arrow.
                closeActivity();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
