/*
 * Shows a form for kidney lab values (urea, creatinine, uric acid, calcium, phosphate, ger and a
 * note) plus a date, and sends them to the API as either a new record or an update. The static
 * flag DaktarbhaiConstants.KIDNEY_EDIT_STATUS picks the mode. onCreate reads it to prefill the
 * form from other static fields, and the save menu item reads it again to choose the create or
 * update call. bindViews must run before fillFormForEdit and before the date listener is attached,
 * because both use the fields it assigns. Leaving by back or up goes through a confirmation bottom
 * sheet, and a save whose response carries status "200" closes the screen.
 */
package com.dornedex.daktarbhai.activities.phr.medicalRecords.kidney;

import app.dialogs.TwoButtonBottomSheet;
import app.dialogs.LoadingDialogFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.phr.kidney.record.KidneyCreateRecord;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.ToastHelper;
import app.common.NetworkUtils;

import network.ApiResponse;
import network.ApiCall;
import network.ApiCallback;

import api.DaktarBhaiApi;
import api.MainApiClient;
import helpers.DatePickerHelper;

public class CreateKidney extends BaseActivity implements URLConstant {

    /**
     * All of these are null until bindViews runs from onCreate.
     */
    private EditText uricAcidField, creatinineField, calciumField, ureaField, phosphateField, gerField, noteField;
    private LoadingDialogFragment loadingDialog;
    /**
     * This is the activity itself, used for toasts, including those shown from network callbacks.
     */
    private Context context;
    private UserSessionManager sessionManager;
    private AppCompatEditText dateField;
    private DatePickerHelper datePicker;
    /**
     * A new sheet is built on every showExitConsent call, and its callbacks dismiss whichever
     * instance this field holds at that moment.
     */
    private TwoButtonBottomSheet consentDialog;

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_kidney);
        context = this;
        bindViews();
        // Static global state set by the caller before this screen starts, so it decides the mode.
        // KidneyActivity sets it to false before opening a blank form.
        if (DaktarbhaiConstants.KIDNEY_EDIT_STATUS) {
            fillFormForEdit();
        }
        // This is attached after bindViews, since dateField is null before that.
        dateField.setOnClickListener(this::openDatePicker);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.create_record, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.save_record) {
            // Network is checked before either save path. When offline, no validation runs and
            // only the error toast appears.
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                if (DaktarbhaiConstants.KIDNEY_EDIT_STATUS) {
                    updateRecord();
                } else {
                    submitNewRecord();
                }
            } else {
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.network_error));
            }
            return true;
        }

        // The toolbar up arrow goes through the same confirmation as back instead of finishing at
        // once.
        if (id == android.R.id.home) {
            showExitConsent();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly. Only the sheet's Ok
        // action finishes it.
        showExitConsent();
    }

    /**
     * Sets the "add" title. In edit mode fillFormForEdit runs later and overwrites it, so this
     * must come first.
     */
    public void setupToolbar() {
        @SuppressLint({"MissingInflatedId", "LocalSuppress"})
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.add_new_kidney_record);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void openDatePicker(View view) {
        datePicker.showDatePicker(dateField);
    }

    /**
     * Besides the views, this creates the loading dialog, session manager and date picker, which
     * later methods use without null checks.
     */
    private void bindViews() {
        setupToolbar();
        @SuppressLint({"MissingInflatedId", "LocalSuppress"})
        EditText creatinineField = findViewById(R.id.creatinineField);
        this.creatinineField = creatinineField;
        @SuppressLint({"MissingInflatedId", "LocalSuppress"})
        EditText uricAcidField = findViewById(R.id.uricAcidField);
        this.uricAcidField = uricAcidField;
        @SuppressLint({"MissingInflatedId", "LocalSuppress"})
        EditText calciumField = findViewById(R.id.calciumField);
        this.calciumField = calciumField;
        @SuppressLint({"MissingInflatedId", "LocalSuppress"})
        EditText phosphateField = findViewById(R.id.phosphateField);
        this.phosphateField = phosphateField;
        @SuppressLint({"MissingInflatedId", "LocalSuppress"})
        EditText gerField = findViewById(R.id.gerField);
        this.gerField = gerField;
        @SuppressLint({"MissingInflatedId", "LocalSuppress"})
        EditText noteField = findViewById(R.id.noteField);
        this.noteField = noteField;
        @SuppressLint({"MissingInflatedId", "LocalSuppress"})
        EditText ureaField = findViewById(R.id.ureaField);
        this.ureaField = ureaField;
        loadingDialog = new LoadingDialogFragment();
        // Cancelable, so the user can dismiss the spinner while a request is still pending.
        loadingDialog.setCancelable(true);
        sessionManager = new UserSessionManager(this);
        @SuppressLint({"MissingInflatedId", "LocalSuppress"})
        AppCompatEditText dateField = findViewById(R.id.dateField);
        this.dateField = dateField;
        datePicker = new DatePickerHelper(this);
    }

    private void fillFormForEdit() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.update_kidney_record));
        }
        ureaField.setText(DaktarbhaiConstants.KIDNEY_UREA);
        gerField.setText(DaktarbhaiConstants.KIDNEY_GER);
        creatinineField.setText(DaktarbhaiConstants.KIDNEY_CREATININE);
        uricAcidField.setText(DaktarbhaiConstants.KIDNEY_URIC_ACID);
        calciumField.setText(DaktarbhaiConstants.KIDNEY_CALCIUM);
        phosphateField.setText(DaktarbhaiConstants.KIDNEY_PHOSPHATE);
        // Keeps only the text before the first space, e.g. a stored "<day> <time>" becomes
        // "<day>". A value with no space is kept whole.
        String[] dateParts = DaktarbhaiConstants.KIDNEY_DATE.split(" ");
        dateField.setText(dateParts[0]);
    }

    /**
     * Only empty text counts as missing, so whitespace such as " " passes.
     */
    private boolean isFilled(String value) {
        return !value.isEmpty();
    }

    private void showMessage(String message) {
        ToastHelper.INSTANCE.showErrorToast(context, message);
    }

    private void showLoading() {
        FragmentManager fm = getSupportFragmentManager();
        // Showing after the state is saved would commit a fragment transaction too late and throw
        // IllegalStateException. The isAdded check stops repeated calls from stacking dialogs.
        if (!fm.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fm, "#Custom_Loading_Dialog");
        }
    }

    private void dismissLoadingDialog() {
        // The guard makes this a no-op when the dialog was never shown or is already gone.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    private void finishWithAnimation() {
        finish();
        // Called right after finish so the closing transition uses these animations.
        overridePendingTransition(R.anim.nothing, R.anim.down_out);
    }

    /**
     * Validation runs in order: the date is required first, then at least one of the six values;
     * the note does not count. For example, a date with only creatinine "1.2" passes, but a date
     * with just a note fails. Blank values are sent as empty strings.
     */
    private void submitNewRecord() {
        String urea = ureaField.getText().toString();
        String creatinine = creatinineField.getText().toString();
        String uricAcid = uricAcidField.getText().toString();
        String calcium = calciumField.getText().toString();
        String phosphate = phosphateField.getText().toString();
        String ger = gerField.getText().toString();
        String note = noteField.getText().toString();
        if (dateField.getText().toString().isEmpty()) {
            showMessage(getString(R.string.date_cannot_be_empty));
            return;
        }

        if (!isFilled(urea) && !isFilled(creatinine) && !isFilled(uricAcid) &&
                !isFilled(calcium) && !isFilled(phosphate) && !isFilled(ger)) {
            showMessage(getString(R.string.provide_at_least_one_data));
            return;
        }

        DaktarBhaiApi apiService = MainApiClient.createApi();
            // The loader appears only after validation passes, so a rejected form never leaves a
            // spinner open.
            showLoading();
        ApiCall<KidneyCreateRecord> call = apiService.createKidneyRecord(
                sessionManager.getSavedUserToken(),
                urea,
                creatinine,
                uricAcid,
                calcium,
                phosphate,
                ger,
                dateField.getText().toString(),
                note
        );
        // The response handler dismisses the loader first in every case. Only an HTTP success with
        // a body whose status code is "200" shows the toast and closes. Any other result leaves
        // the form open with its values and no message.
        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback() {
            @Override
            public void onResponse(ApiCall apiCall, ApiResponse response) {
                dismissLoadingDialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (((KidneyCreateRecord) response.body()).getStatusCode().equals("200")) {
                            ToastHelper.INSTANCE.showSuccessToast(context, getString(R.string.record_added_successfully));
                            finishWithAnimation();
                        }
                    }
                }
            }

            @Override
            public void onFailure(ApiCall apiCall, Throwable throwable) {
                // A failure only hides the loader, and the form stays filled so the user can save
                // again.
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Unlike submitNewRecord, no date-empty check runs here, so the date field's current text is
     * sent as is. The record id comes from the static KIDNEY_ID.
     */
    private void updateRecord() {
        String urea = ureaField.getText().toString();
        String creatinine = creatinineField.getText().toString();
        String uricAcid = uricAcidField.getText().toString();
        String calcium = calciumField.getText().toString();
        String phosphate = phosphateField.getText().toString();
        String ger = gerField.getText().toString();
        String note = noteField.getText().toString();

        if (!isFilled(urea) && !isFilled(creatinine) && !isFilled(uricAcid) && !isFilled(calcium) && !isFilled(phosphate) && !isFilled(ger)) {
            showMessage(getString(R.string.provide_at_least_one_data));
            return;
        }

        DaktarBhaiApi apiService = MainApiClient.createApi();
        showLoading();
        ApiCall<KidneyCreateRecord> call = apiService.updateKidneyRecord(
                DaktarbhaiConstants.KIDNEY_ID,
                sessionManager.getSavedUserToken(),
                urea,
                creatinine,
                uricAcid,
                calcium,
                phosphate,
                ger,
                dateField.getText().toString(),
                note
        );

        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback() {
            @Override
            public void onResponse(ApiCall apiCall, ApiResponse response) {
                dismissLoadingDialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Same success rule as the create path, with the update toast.
                        if (((KidneyCreateRecord) response.body()).getStatusCode().equals("200")) {
                            ToastHelper.INSTANCE.showSuccessToast(context, getString(R.string.record_updated_successfully));
                            finishWithAnimation();
                        }
                    }
                }
            }

            @Override
            public void onFailure(ApiCall apiCall, Throwable throwable) {
                dismissLoadingDialog();
            }
        });
    }

    private void showExitConsent() {
        // Ok finishes the activity and then dismisses the sheet, while Cancel only dismisses it.
        consentDialog = new TwoButtonBottomSheet(new TwoButtonBottomSheet.ActionCallback() {
            @Override
            public void onOk() {
                finishWithAnimation();
                consentDialog.dismiss();
            }

            @Override
            public void onCancel() {
                consentDialog.dismiss();
            }
        },
                getString(R.string.go_back),
                getString(R.string.go_back_confirmation),
                getString(R.string.stay),
                getString(R.string.exit)
        );
        // Not cancelable, so tapping outside or pressing back won't close the sheet; one of its
        // two buttons must be chosen.
        consentDialog.setCancelable(false);
        consentDialog.show(getSupportFragmentManager(), "#User_Consent_Common_Dialog");
    }
}
