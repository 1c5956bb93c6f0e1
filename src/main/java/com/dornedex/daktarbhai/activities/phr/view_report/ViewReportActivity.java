/*
 * Lets the user pick which test categories a report should cover and opens ViewReportDetails with
 * the choices. Each of twelve test checkboxes drives an int field that is 1 when checked and 0
 * when cleared, and a select-all box checks or clears them all. The allSelected flag links the two
 * directions: clearing one test also clears select-all, and the flag decides whether that must
 * leave the other tests alone. Every resume clears all boxes, so each visit starts with nothing
 * selected.
 */
package com.dornedex.daktarbhai.activities.phr.view_report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.URLConstant;

import app.common.ToastHelper;

public class ViewReportActivity extends BaseActivity implements URLConstant {
    MaterialButton detailsButton;
    /**
     * One box per test plus select-all; each test box gets its own handler in bindCheckListeners.
     */
    private CheckBox allCheckBox, bmiCheckBox, bpCheckBox, glucoseCheckBox, lipidCheckBox, electrolyteCheckBox, kidneyCheckBox, urineCheckBox, cbcCheckBox, tumorCheckBox, thyroidCheckBox, liverCheckBox, lorlezaCheckBox;
    TextView bmiValueText, bpValueText, glucoseValueText, lipidValueText, kidneyValueText, electrolyteValueText, cbcValueText, urineValueText, tumorValueText, liverValueText, thyroidValueText, lorlezaValueText, footerText;
    // While true, unchecking the select-all box also clears every test box
    private boolean allSelected = true;
    /**
     * Selection flags held as 0 or 1 and sent as int extras; openDetails reads these ints, not the
     * checkbox states.
     */
    private int bmiSelected = 0, bpSelected = 0, glucoseSelected = 0, kidneySelected = 0, lipidSelected = 0, electrolyteSelected = 0, cbcSelected = 0, urineSelected = 0, tumorSelected = 0, liverSelected = 0, thyroidSelected = 0, lorlezaSelected = 0;
    private Context context;

    private void closeActivity() {
        finish();
        overridePendingTransition(R.anim.stay_still, R.anim.slide_down_out);
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_test);

        // Application context, used to build the details intent and for the error toast.
        context = getApplicationContext();
        detailsButton = findViewById(R.id.show_details_btn);
        allCheckBox = findViewById(R.id.select_all_checkbox);


        bmiCheckBox = findViewById(R.id.bmi_checkbox);
        bpCheckBox = findViewById(R.id.blood_pressure_checkbox);
        glucoseCheckBox = findViewById(R.id.sugar_checkbox);
        lipidCheckBox = findViewById(R.id.lipid_profile_checkbox);
        electrolyteCheckBox = findViewById(R.id.electrolyte_checkbox);
        kidneyCheckBox = findViewById(R.id.kidney_checkbox);
        urineCheckBox = findViewById(R.id.urine_checkbox);
        cbcCheckBox = findViewById(R.id.cbc_checkbox);
        tumorCheckBox = findViewById(R.id.tumor_checkbox);
        thyroidCheckBox = findViewById(R.id.thyroid_checkbox);
        liverCheckBox = findViewById(R.id.liver_checkbox);
        lorlezaCheckBox = findViewById(R.id.lorleza_checkbox);


        bmiValueText = findViewById(R.id.bmi_text_view);
        bpValueText = findViewById(R.id.bp_text_view);
        glucoseValueText = findViewById(R.id.sugar_text_view);
        lipidValueText = findViewById(R.id.lipid_text_view);
        kidneyValueText = findViewById(R.id.kidney_text_view);
        electrolyteValueText = findViewById(R.id.electrolyte_text_view);
        cbcValueText = findViewById(R.id.cbc_text_view);
        urineValueText = findViewById(R.id.urine_text_view);
        tumorValueText = findViewById(R.id.tumor_text_view);
        liverValueText = findViewById(R.id.liver_text_view);
        thyroidValueText = findViewById(R.id.thyroid_text_view);
        lorlezaValueText = findViewById(R.id.lorleza_text_view);

        footerText = findViewById(R.id.report_footer_text);

        // Listeners are bound only after every view is found, because each test handler touches
        // allCheckBox and the select-all handler touches every test box.
        setupToolbar();
        bindCheckListeners();
        detailsButton.setOnClickListener(this::openDetails);
    }

    /**
     * Checking select-all checks every test. Clearing it clears the tests only while allSelected
     * is true: a test handler that clears this box sets allSelected false first, so unticking BMI
     * under a full selection leaves the other eleven ticked instead of wiping them.
     */
    private void onAllCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            checkAll();
        } else if (allSelected) {
            uncheckAll();
        }
    }

    /**
     * allSelected must become false before allCheckBox.setChecked(false), because that call runs
     * onAllCheckedChanged synchronously and would otherwise clear every test. Checking here leaves
     * allSelected untouched, unlike the glucose and later handlers.
     */
    private void onBmiChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            bmiSelected = 1;
        } else {
            bmiSelected = 0;
            allSelected = false;
            allCheckBox.setChecked(false);
        }
    }

    private void onBpChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            bpSelected = 1;
        } else {
            bpSelected = 0;
            allSelected = false;
            allCheckBox.setChecked(false);
        }
    }

    /**
     * Unlike BMI and BP, checking this box also clears allSelected; while checkAll runs it briefly
     * turns false, and checkAll sets it back to true at its end.
     */
    private void onGlucoseChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            glucoseSelected = 1;
            allSelected = false;
        } else {
            glucoseSelected = 0;
            allSelected = false;
            allCheckBox.setChecked(false);
        }
    }

    private void onLipidChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            lipidSelected = 1;
            allSelected = false;
        } else {
            lipidSelected = 0;
            allSelected = false;
            allCheckBox.setChecked(false);
        }
    }

    private void onKidneyChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            kidneySelected = 1;
            allSelected = false;
        } else {
            kidneySelected = 0;
            allSelected = false;
            allCheckBox.setChecked(false);
        }
    }

    private void onElectrolyteChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            electrolyteSelected = 1;
            allSelected = false;
        } else {
            electrolyteSelected = 0;
            allSelected = false;
            allCheckBox.setChecked(false);
        }
    }

    private void onCbcChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            cbcSelected = 1;
            allSelected = false;
        } else {
            cbcSelected = 0;
            allSelected = false;
            allCheckBox.setChecked(false);
        }
    }

    private void onUrineChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            urineSelected = 1;
            allSelected = false;
        } else {
            urineSelected = 0;
            allSelected = false;
            allCheckBox.setChecked(false);
        }
    }

    private void onTumorChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            tumorSelected = 1;
            allSelected = false;
        } else {
            tumorSelected = 0;
            allSelected = false;
            allCheckBox.setChecked(false);
        }
    }

    private void onThyroidChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            thyroidSelected = 1;
            allSelected = false;
        } else {
            thyroidSelected = 0;
            allSelected = false;
            allCheckBox.setChecked(false);
        }
    }

    private void onLiverChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            liverSelected = 1;
            allSelected = false;
        } else {
            liverSelected = 0;
            allSelected = false;
            allCheckBox.setChecked(false);
        }
    }

    /**
     * Follows the same pattern as the glucose handler. Adding a test means adding a field, a
     * handler like this one, a listener in bindCheckListeners, a line in checkAll and uncheckAll,
     * a term in openDetails' condition and an extra.
     */
    private void onLorlezaChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            lorlezaSelected = 1;
            allSelected = false;
        } else {
            lorlezaSelected = 0;
            allSelected = false;
            allCheckBox.setChecked(false);
        }
    }

    /**
     * Each box that was checked fires its handler, which zeros its flag, sets allSelected false
     * and clears select-all; boxes already clear fire nothing, since a listener runs only on a
     * real state change. So after this, allSelected is false whenever at least one box had been
     * checked.
     */
    private void uncheckAll() {
        bmiCheckBox.setChecked(false);
        bpCheckBox.setChecked(false);
        glucoseCheckBox.setChecked(false);
        electrolyteCheckBox.setChecked(false);
        kidneyCheckBox.setChecked(false);
        lipidCheckBox.setChecked(false);
        cbcCheckBox.setChecked(false);
        urineCheckBox.setChecked(false);
        tumorCheckBox.setChecked(false);
        liverCheckBox.setChecked(false);
        thyroidCheckBox.setChecked(false);
        lorlezaCheckBox.setChecked(false);
    }

    /**
     * Each box that was unchecked runs its handler and sets its flag to 1, and the glucose and
     * later handlers set allSelected false along the way. Setting allSelected true last is what
     * lets a later untick of select-all clear all twelve.
     */
    private void checkAll() {
        bmiCheckBox.setChecked(true);
        bpCheckBox.setChecked(true);
        glucoseCheckBox.setChecked(true);
        electrolyteCheckBox.setChecked(true);
        kidneyCheckBox.setChecked(true);
        lipidCheckBox.setChecked(true);
        cbcCheckBox.setChecked(true);
        urineCheckBox.setChecked(true);
        tumorCheckBox.setChecked(true);
        liverCheckBox.setChecked(true);
        thyroidCheckBox.setChecked(true);
        lorlezaCheckBox.setChecked(true);
        allSelected = true;
    }

    /**
     * At least one flag must be 1; otherwise an error toast is shown and nothing opens. All twelve
     * flags are always sent, e.g. with only urine checked the intent carries urine_report=1 and 0
     * under the other eleven keys.
     */
    private void openDetails(View view) {
        if (bpSelected == 1 || bmiSelected == 1 || glucoseSelected == 1 ||
                electrolyteSelected == 1 || kidneySelected == 1 || lipidSelected == 1 ||
                cbcSelected == 1 || urineSelected == 1 || tumorSelected == 1 ||
                liverSelected == 1 || thyroidSelected == 1 || lorlezaSelected == 1) {
            Intent intent = new Intent(context, ViewReportDetails.class);
            intent.putExtra("bmi_report", bmiSelected);
            intent.putExtra("bp_report", bpSelected);
            intent.putExtra("glucose_report", glucoseSelected);
            intent.putExtra("lipid_report", lipidSelected);
            intent.putExtra("kidney_report", kidneySelected);
            intent.putExtra("electrolyte_report", electrolyteSelected);
            intent.putExtra("cbc_report", cbcSelected);
            intent.putExtra("urine_report", urineSelected);
            intent.putExtra("tumor_report", tumorSelected);
            intent.putExtra("liver_report", liverSelected);
            intent.putExtra("thyroid_report", thyroidSelected);
            intent.putExtra("lorleza_report", lorlezaSelected);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_left_to_right, R.anim.slide_right_to_center);
        } else {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.select_test_error));
        }
    }

    /**
     * A checked-change listener fires only when the state actually changes, which stops the
     * select-all and test handlers from calling each other endlessly.
     */
    private void bindCheckListeners() {
        allCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onAllCheckedChanged(buttonView, isChecked);
        });
        bmiCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onBmiChanged(buttonView, isChecked);
        });
        bpCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onBpChanged(buttonView, isChecked);
        });
        glucoseCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onGlucoseChanged(buttonView, isChecked);
        });
        lipidCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onLipidChanged(buttonView, isChecked);
        });
        kidneyCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onKidneyChanged(buttonView, isChecked);
        });
        electrolyteCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onElectrolyteChanged(buttonView, isChecked);
        });
        cbcCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onCbcChanged(buttonView, isChecked);
        });
        urineCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onUrineChanged(buttonView, isChecked);
        });
        tumorCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onTumorChanged(buttonView, isChecked);
        });
        thyroidCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onThyroidChanged(buttonView, isChecked);
        });
        lorlezaCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onLorlezaChanged(buttonView, isChecked);
        });
        liverCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onLiverChanged(buttonView, isChecked);
        });
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.view_report));
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The up arrow repeats closeActivity's finish and exit animation instead of calling it.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.stay_still, R.anim.slide_down_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If select-all was checked while allSelected was true, clearing it already runs
        // uncheckAll through its handler. The explicit call covers the case where select-all was
        // clear but some tests were ticked. Either way every flag ends at 0.
        allCheckBox.setChecked(false);
        uncheckAll();
    }
}
