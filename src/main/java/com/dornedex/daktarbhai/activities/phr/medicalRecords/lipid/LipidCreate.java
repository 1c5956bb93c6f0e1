/*
 * A form that either creates a new lipid record or updates an existing one, chosen by the static
 * DaktarbhaiConstants.LIPID_EDIT_STATUS flag, which the caller sets before starting it. In edit
 * mode, onCreate fills the fields from static LIPID_* values, and the save action calls
 * submitUpdate with LIPID_ID; otherwise it calls submitCreate. Both submit paths require at least
 * one of the four biomarker fields to be non-empty. Each then shows the loading dialog, sends the
 * typed text with the session token, and closes the screen on a "200" status. Back and the home
 * arrow open a confirmation sheet instead of leaving directly.
 */
package com.dornedex.daktarbhai.activities.phr.medicalRecords.lipid;

import app.dialogs.TwoButtonBottomSheet;
import app.dialogs.LoadingDialogFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.phr.lipid.record.LipidCreateRecord;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.ToastHelper;
import app.common.NetworkUtils;

import api.MainApiClient;

import helpers.DatePickerHelper;

import network.ApiResponse;
import network.ApiCall;
import network.ApiCallback;

public class LipidCreate extends BaseActivity implements URLConstant {

    /**
     * Values are read as raw strings with no numeric parsing, so the server receives exactly what
     * was typed.
     */
    private EditText cholesterolEdit, hdlEdit, ldlEdit, triglyceridesEdit, notesEdit;
    private AppCompatEditText dateEdit;
    private Context context;
    private DatePickerHelper datePicker;
    /**
     * Kept in a field so its own callbacks can dismiss it; a new sheet is built on every
     * showConsentDialog call.
     */
    private TwoButtonBottomSheet consentDialog;
    private LoadingDialogFragment loadingDialog;
    private UserSessionManager sessionManager;

    @Override
    public void onBackPressed() {
        // super is not called, so back only leaves the screen through the sheet's confirm button.
        showConsentDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lipid_create);
        // The activity itself serves as the context for toasts, the network check and the session
        // manager. It must be set before initViews, which builds the session manager from it.
        context = LipidCreate.this;

        initViews();
        // Because the mode comes from static state, it reflects whatever the launching screen last
        // set.
        if (DaktarbhaiConstants.LIPID_EDIT_STATUS) {
            populateFields();
        }

        dateEdit.setOnClickListener(this::onDateClicked);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_save) {
            // Offline, neither submit runs; a toast appears and the form stays open with its
            // input.
            if (NetworkUtils.isNetworkAvailable(context)) {
                if (DaktarbhaiConstants.LIPID_EDIT_STATUS) {
                    submitUpdate();
                } else {
                    submitCreate();
                }
            } else {
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.string_connection_error));
            }
            // Returning true consumes the save action whether or not a request was sent.
            return true;
        } else if (id == android.R.id.home) {
            showConsentDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /***
     * This function will show the consent dialog and navigate back to
     * the previous screen if user want to do so
     */
    private void showConsentDialog() {
        this.consentDialog = new TwoButtonBottomSheet(
            new TwoButtonBottomSheet.ActionCallback() {
                @Override
                public void onOk() {
                    finishWithTransition();
                    consentDialog.dismiss();
                }

                @Override
                public void onCancel() {
                    consentDialog.dismiss();
                }
            }, getString(R.string.string_alert), getString(R.string.string_are_you_sure_want_to_go_back),
                    getString(R.string.string_cancel),
                    getString(R.string.string_yes));

        // Not cancelable, so only its two buttons can close it.
        this.consentDialog.setCancelable(false);
        this.consentDialog.show(getSupportFragmentManager(), "#User_Consent_Common_Dialog");
    }

    /***
     * This function will check a given string is empty or not
     */
    private boolean isFilled(@NonNull String textContent) {
        // Whitespace counts as filled: " " is not empty, so it passes.
        return !textContent.isEmpty();
    }

    /***
     * When editing, we populate the fields with the existing record's values
     */
    private void populateFields() {

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setTitle(getString(R.string.lipid_update_toolbar_name));

        ldlEdit.setText(DaktarbhaiConstants.LIPID_LDL);
        hdlEdit.setText(DaktarbhaiConstants.LIPID_HDL);
        cholesterolEdit.setText(DaktarbhaiConstants.LIPID_CHOLESTEROL);
        triglyceridesEdit.setText(DaktarbhaiConstants.LIPID_TRIGLYCERIDES);
        notesEdit.setText(DaktarbhaiConstants.LIPID_NOTES);
        // Only the part before the first space is shown, so a stored value "X Y" gives "X"; a
        // value with no space is kept whole.
        String[] date = DaktarbhaiConstants.LIPID_DATE.split(" ");
        dateEdit.setText(date[0]);
    }

    private void finishWithTransition() {
        finish();
        overridePendingTransition(R.anim.slide_right_out, R.anim.slide_right_in);
    }

    /***
     * This function dismisses the loading dialog
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /***
     * This function initializes all the java variables
     */
    private void initViews() {
        // The toolbar is set up before the fields so that populateFields can retitle the action
        // bar.
        setupToolbar();

        cholesterolEdit = findViewById(R.id.edit_cholesterol);
        hdlEdit = findViewById(R.id.edit_hdl);
        ldlEdit = findViewById(R.id.edit_ldl);
        triglyceridesEdit = findViewById(R.id.edit_triglycerides);
        notesEdit = findViewById(R.id.edit_notes);
        dateEdit = findViewById(R.id.edittext_date);

        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);
        sessionManager = new UserSessionManager(context);
        datePicker = new DatePickerHelper(this);

    }

    /***
     * This function gets the user input and sends them to the server for record creation, for new lipid record
     */
    private void submitCreate() {
        String inputLDL = ldlEdit.getText().toString();
        String inputHDL = hdlEdit.getText().toString();
        String inputCholesterol = cholesterolEdit.getText().toString();
        String inputTriglycerides = triglyceridesEdit.getText().toString();
        String inputNotes = notesEdit.getText().toString();

        // Only the create path requires a date; submitUpdate sends the date text as it is.
        if (dateEdit.getText().toString().isEmpty()) {
            showError(getString(R.string.string_assessment_date_error));
            return;
        }
        // For example, all four fields empty gives the biomarker error, and only HDL filled as
        // "45" passes; notes alone do not count.
        if (!isFilled(inputLDL) && !isFilled(inputHDL) && !isFilled(inputCholesterol) && !isFilled(inputTriglycerides)) {
            showError(getString(R.string.string_alt_biomarker));
        } else {
            showLoadingDialog();
            // The arguments go in the order cholesterol, HDL, LDL, triglycerides, date, notes,
            // which differs from the order they are read in and must match the API method's
            // parameters.
            ApiCall<LipidCreateRecord> call = MainApiClient.createApi().createLipidCholestrolRecord(
                sessionManager.getSavedUserToken(), inputCholesterol, inputHDL, inputLDL, inputTriglycerides,
                            dateEdit.getText().toString(), inputNotes);

            ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback < LipidCreateRecord > () {
                @Override
                public void onResponse(@NonNull ApiCall<LipidCreateRecord> call, @NonNull ApiResponse<LipidCreateRecord> response) {
                    dismissLoadingDialog();
                    if (response.isSuccessful() && response.body() != null) {
                        // An unsuccessful HTTP response or a null body only dismisses the dialog,
                        // leaving the form open with no message.
                        switch (response.body().getStatusCode()) {
                            case "200":
                                ToastHelper.INSTANCE.showSuccessToast(context, getString(R.string.string_add_successful));
                                finishWithTransition();
                                break;
                            case "401":
                                sessionManager.userAccessDenied();
                                break;
                            default:
                                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.string_response_error));
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull ApiCall<LipidCreateRecord> call, @NonNull Throwable t) {
                    dismissLoadingDialog();
                    showError(getString(R.string.string_connection_error));
                }
            });
        }
    }

    private void onDateClicked(View view) {
        // The helper writes the chosen date into dateEdit, which submitCreate later requires to be
        // non-empty.
        datePicker.showDatePicker(dateEdit);
    }

    /***
     * This function displays the loading dialog
     */
    private void showLoadingDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // Skipped once state is saved, since the fragment commit would throw, and skipped when the
        // dialog is already showing.
        if (!fm.isStateSaved() && !this.loadingDialog.isAdded()) {
            this.loadingDialog.show(fm, "#Custom_Loading_Dialog");
        }
    }

    private void showError(String text) {
        ToastHelper.INSTANCE.showErrorToast(context, text);
    }

    /***
     * This function gets the user inputs and sends them to the server for updating the record,
     * for an existing lipid record
     */
    private void submitUpdate() {
        String inputLDL = ldlEdit.getText().toString();
        String inputHDL = hdlEdit.getText().toString();
        String inputCholesterol = cholesterolEdit.getText().toString();
        String inputTriglycerides = triglyceridesEdit.getText().toString();
        String inputNotes = notesEdit.getText().toString();

        if (!isFilled(inputLDL) && !isFilled(inputHDL) && !isFilled(inputCholesterol) && !isFilled(inputTriglycerides)) {
            showError(getString(R.string.string_alt_biomarker));
        } else {
            showLoadingDialog();

            // LIPID_ID names the record to change and comes from the same static state as the
            // prefilled values.
            ApiCall<LipidCreateRecord> call = MainApiClient.createApi().updateLipidCholestrolRecord(
                DaktarbhaiConstants.LIPID_ID, sessionManager.getSavedUserToken(), inputCholesterol, inputHDL,
                            inputLDL, inputTriglycerides, dateEdit.getText().toString(), inputNotes);

            ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback < LipidCreateRecord > () {
                @Override
                public void onResponse(@NonNull ApiCall<LipidCreateRecord> call, @NonNull ApiResponse<LipidCreateRecord> response) {
                    dismissLoadingDialog();
                    if (response.isSuccessful() && response.body() != null) {
                        // A "200" finishes the screen, "401" hands off to the session manager, and
                        // any other code shows an error while keeping the form open.
                        if (response.body().getStatusCode().equals("200")) {
                            ToastHelper.INSTANCE.showSuccessToast(context, getString(R.string.string_update_successful));
                            finishWithTransition();
                        } else if (response.body().getStatusCode().equals("401")) {
                            sessionManager.userAccessDenied();
                        } else {
                            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.string_response_error));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull ApiCall<LipidCreateRecord> call, @NonNull Throwable t) {
                    dismissLoadingDialog();
                    showError(getString(R.string.string_connection_error));
                }
            });
        }
    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_main);
        // The default title for create mode; populateFields replaces it when editing.
        toolbar.setTitle(R.string.toolbar_lipid_name);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
