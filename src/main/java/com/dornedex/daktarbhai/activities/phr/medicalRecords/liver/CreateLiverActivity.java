/*
 * A form for entering liver function test values that either creates a new record or updates an
 * existing one, depending on the static flag DaktarbhaiConstants.LIVER_EDIT_STATUS (LiverActivity
 * sets it to false before opening this screen). In edit mode, onCreate fills the fields from
 * static values in DaktarbhaiConstants, and the update call sends the record id held in LIVER_ID.
 * The save menu item checks the network, then saveRecord or updateRecord reads every field,
 * validates, shows the loading dialog and enqueues the API call. The callbacks dismiss the dialog,
 * then close the screen on status "200" or hand "401" to the session manager. Back and the Up
 * arrow both go through a confirmation bottom sheet instead of closing directly.
 */
package com.dornedex.daktarbhai.activities.phr.medicalRecords.liver;

import app.dialogs.LoadingDialogFragment;
import app.dialogs.TwoButtonBottomSheet;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import api.MainApiClient;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.phr.liver.record.LiverCreateRecord;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import helpers.DatePickerHelper;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

public class CreateLiverActivity extends BaseActivity implements URLConstant {

    /**
     * Created once in initViews and reused for every request. The show and dismiss helpers check
     * isAdded, so repeated calls neither add it twice nor dismiss it when absent.
     */
    private LoadingDialogFragment loadingDialog;
    /**
     * Kept as a field so the callbacks built inside showConsentDialog can dismiss the same
     * instance.
     */
    private TwoButtonBottomSheet consentDialog;
    /**
     * Set to the activity in onCreate before initViews. All toasts use it, including those raised
     * later from API callbacks.
     */
    private Context context;
    private UserSessionManager sessionManager;
    private DatePickerHelper datePickerHelper;

    private AppCompatEditText dateField;
    private EditText alkalinePhosphateField;
    private EditText totalProteinField;
    private EditText totalBilirubinField;
    private EditText albuminField;
    private EditText sgptField;
    private EditText sgotField;
    private EditText globulinField;
    private EditText ggtField;
    private EditText astField;
    private EditText altField;
    private EditText remarksField;

    /**
     * Asks before leaving the form. onOk closes the screen and then dismisses the sheet; onCancel
     * only dismisses it and keeps the user on the form. The sheet is made non-cancelable, so the
     * user has to pick one of the two buttons.
     */
    private void showConsentDialog() {
        consentDialog = new TwoButtonBottomSheet(new TwoButtonBottomSheet.ActionCallback() {
            @Override
            public void onOk() {
                closeScreen();
                consentDialog.dismiss();
            }

            @Override
            public void onCancel() {
                consentDialog.dismiss();
            }
        }, getString(R.string.are_you_sure_do_you_want_to_cancel_it),
                getString(R.string.insufficient_data_for_consent), getString(R.string.no),
                getString(R.string.Yes));

        consentDialog.setCancelable(false);
        consentDialog.show(getSupportFragmentManager(), "#User_Consent_Common_Dialog");
    }

    private boolean isNotEmpty(String value) {
        // Only a zero length counts as empty, so a field holding just spaces passes as filled.
        return !value.isEmpty();
    }

    /**
     * Edit mode only: shows the update title and copies the stored record into the fields.
     */
    private void populateFields() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.update));
        }

        // Each value comes from a static field in DaktarbhaiConstants, which must already hold the
        // record being edited when this screen opens in edit mode.
        alkalinePhosphateField.setText(DaktarbhaiConstants.LIVER_ALKALINE_PHOSPHATE);
        albuminField.setText(DaktarbhaiConstants.LIVER_ALBUMIN);
        globulinField.setText(DaktarbhaiConstants.LIVER_GLOBULIN);
        ggtField.setText(DaktarbhaiConstants.LIVER_GGT);
        astField.setText(DaktarbhaiConstants.LIVER_AST);
        altField.setText(DaktarbhaiConstants.LIVER_ALT);
        sgptField.setText(DaktarbhaiConstants.LIVER_SGPT);
        sgotField.setText(DaktarbhaiConstants.LIVER_SGOT);
        totalBilirubinField.setText(DaktarbhaiConstants.LIVER_TOTAL_BILIRUBIN);
        totalProteinField.setText(DaktarbhaiConstants.LIVER_TOTAL_PROTEIN);
        remarksField.setText(DaktarbhaiConstants.LIVER_REMARKS);

        // Only the date part of the stored date-time is shown
        String[] dateParts = DaktarbhaiConstants.LIVER_DATE.split(" ");
        // Element 0 is everything before the first space. For a value such as "<date> <time>" only
        // "<date>" remains; with no space the whole string is kept.
        dateField.setText(dateParts[0]);
    }

    private void closeScreen() {
        // finish comes first, then overridePendingTransition replaces the default exit animation
        // with a slide out to the right.
        finish();
        overridePendingTransition(R.anim.stay_still, R.anim.slide_out_to_right);
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Must run after setContentView, because findViewById only finds views in the inflated layout.
     * It also creates sessionManager and datePickerHelper, which the save, update and date-click
     * paths depend on.
     */
    private void initViews() {
        setupToolbar();

        alkalinePhosphateField = findViewById(R.id.ventricular_rate_et);
        totalProteinField = findViewById(R.id.total_protein_et);
        totalBilirubinField = findViewById(R.id.total_bilirubin_et);
        albuminField = findViewById(R.id.albumin_et);
        sgptField = findViewById(R.id.sgpt_et);
        sgotField = findViewById(R.id.sgot_et);
        globulinField = findViewById(R.id.globulin_et);
        ggtField = findViewById(R.id.ggt_et);
        astField = findViewById(R.id.ast_et);
        altField = findViewById(R.id.alt_et);
        dateField = findViewById(R.id.selected_date_tv);
        remarksField = findViewById(R.id.remarks_et);

        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);
        sessionManager = new UserSessionManager(this);
        datePickerHelper = new DatePickerHelper(this);
    }

    /**
     * Creates a new record. A date is required, and at least one of alkaline phosphate, total
     * bilirubin, AST or ALT must be filled; other fields may be empty and are sent as "". For
     * example, a date plus ALT "35" with every other field blank passes both checks.
     */
    private void saveRecord() {
        String alkalinePhosphate = alkalinePhosphateField.getText().toString();
        String totalProtein = totalProteinField.getText().toString();
        String totalBilirubin = totalBilirubinField.getText().toString();
        String albumin = albuminField.getText().toString();
        String sgpt = sgptField.getText().toString();
        String sgot = sgotField.getText().toString();
        String globulin = globulinField.getText().toString();
        String ggt = ggtField.getText().toString();
        String ast = astField.getText().toString();
        String alt = altField.getText().toString();
        String remarks = remarksField.getText().toString();
        String date = dateField.getText().toString();

        if (date.isEmpty()) {
            showToast(getString(R.string.select_date_heading));
            return;
        }

        boolean hasValidData = isNotEmpty(alkalinePhosphate) || isNotEmpty(totalBilirubin) ||
                isNotEmpty(ast) || isNotEmpty(alt);

        if (!hasValidData) {
            showToast(getString(R.string.liver_missing_error));
            return;
        }

        // Shown only after validation passes, so a rejected form never leaves the dialog on
        // screen.
        showLoadingDialog();

        // The arguments are positional and follow the API method's order, not the order the fields
        // are read in. Keep that order when adding a parameter.
        ApiCall<LiverCreateRecord> apiCall = MainApiClient.createApi().createLiverRecord(
                sessionManager.getSavedUserToken(),
                totalProtein, albumin, globulin, alkalinePhosphate, totalBilirubin,
                ggt, ast, alt, sgpt, sgot, date, remarks
        );

        ApiHelper.INSTANCE.enqueueCall(this, apiCall, new ApiCallback() {
            @Override
            public void onFailure(ApiCall call, Throwable t) {
                // On transport failure the loading dialog is dismissed and an error is shown.
                Log.e("Lipid", "Not liver data added");
                // The dialog is dismissed first on every path so it cannot outlive the request.
                dismissLoadingDialog();
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.data_added_failed));
            }

            @Override
            public void onResponse(ApiCall call, ApiResponse response) {
                dismissLoadingDialog();
                // An unsuccessful HTTP response or an empty body only dismisses the dialog. The
                // form stays open with its input intact.
                if (response.isSuccessful() && response.body() != null) {
                    String statusCode = ((LiverCreateRecord) response.body()).getStatusCode();

                    // The status arrives as a string inside the body. "200" means saved, and "401"
                    // hands control to userAccessDenied in the session manager.
                    if (statusCode.equals("200")) {
                        // The toast is shown after finish; it uses the stored context rather than
                        // the closing screen's views.
                        closeScreen();
                        ToastHelper.INSTANCE.showSuccessToast(context, getString(R.string.data_added_successfully));
                    } else if (statusCode.equals("401")) {
                        sessionManager.userAccessDenied();
                    } else {
                        ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.data_added_failed));
                    }
                }
            }
        });
    }

    /**
     * Bound as the date field's click listener in onCreate. The helper opens a picker and writes
     * the chosen date into dateField, which saveRecord then requires.
     */
    private void onDateClick(View view) {
        datePickerHelper.showDatePicker(dateField);
    }

    private void showLoadingDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Showing a DialogFragment after the activity's state is saved throws
        // IllegalStateException, so the dialog is skipped then. The isAdded check stops a second
        // show while it is already up.
        if (!fragmentManager.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fragmentManager, "#Custom_Loading_Dialog");
        }
    }

    private void showToast(String message) {
        ToastHelper.INSTANCE.showErrorToast(context, message);
    }

    /**
     * Mirrors saveRecord, with these differences: there is no date check, the stored LIVER_ID
     * identifies the record, the success toast comes before closing, and failures use the generic
     * "something went wrong" message.
     */
    private void updateRecord() {
        String alkalinePhosphate = alkalinePhosphateField.getText().toString();
        String totalProtein = totalProteinField.getText().toString();
        String totalBilirubin = totalBilirubinField.getText().toString();
        String albumin = albuminField.getText().toString();
        String sgpt = sgptField.getText().toString();
        String sgot = sgotField.getText().toString();
        String globulin = globulinField.getText().toString();
        String ggt = ggtField.getText().toString();
        String ast = astField.getText().toString();
        String alt = altField.getText().toString();
        String remarks = remarksField.getText().toString();
        String date = dateField.getText().toString();

        boolean hasValidData = isNotEmpty(alkalinePhosphate) || isNotEmpty(totalBilirubin) ||
                isNotEmpty(ast) || isNotEmpty(alt);

        if (!hasValidData) {
            showToast(getString(R.string.liver_missing_error));
            return;
        }

        showLoadingDialog();

        // The record id goes first, ahead of the token, then the same field order as the create
        // call.
        ApiCall<LiverCreateRecord> apiCall = MainApiClient.createApi().updateLiverRecord(
                DaktarbhaiConstants.LIVER_ID,
                sessionManager.getSavedUserToken(),
                totalProtein, albumin, globulin, alkalinePhosphate, totalBilirubin,
                ggt, ast, alt, sgpt, sgot, date, remarks
        );

        ApiHelper.INSTANCE.enqueueCall(this, apiCall, new ApiCallback() {
            @Override
            public void onFailure(ApiCall call, Throwable t) {
                dismissLoadingDialog();
                showToast(getString(R.string.something_went_wrong));
            }

            @Override
            public void onResponse(ApiCall call, ApiResponse response) {
                dismissLoadingDialog();
                if (response.isSuccessful() && response.body() != null) {
                    String statusCode = ((LiverCreateRecord) response.body()).getStatusCode();

                    if (statusCode.equals("200")) {
                        ToastHelper.INSTANCE.showSuccessToast(context, getString(R.string.data_updated));
                        closeScreen();
                    } else if (statusCode.equals("401")) {
                        sessionManager.userAccessDenied();
                    } else {
                        showToast(getString(R.string.something_went_wrong));
                    }
                }
            }
        });
    }

    /**
     * Called from initViews. Enabling the home-as-up arrow makes its taps arrive in
     * onOptionsItemSelected as android.R.id.home.
     */
    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.liver_function_test);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back action goes through the same confirmation as the Up arrow instead of
        // closing immediately.
        showConsentDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liver_create);

        context = this;

        initViews();

        // The flag is read once at creation, and read again only when saving, where it picks
        // update or create.
        if (DaktarbhaiConstants.LIVER_EDIT_STATUS) {
            populateFields();
        }

        dateField.setOnClickListener(view -> onDateClick(view));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the save action; returning true makes the menu visible.
        getMenuInflater().inflate(R.menu.save_button, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.save_record) {
            // Connectivity is checked before either request. When offline only a toast appears,
            // and no validation runs.
            if (NetworkUtils.isNetworkAvailable(this)) {
                if (DaktarbhaiConstants.LIVER_EDIT_STATUS) {
                    updateRecord();
                } else {
                    saveRecord();
                }
            } else {
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.no_internet_msg));
            }
            return true;
        } else if (itemId == android.R.id.home) {
            showConsentDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
