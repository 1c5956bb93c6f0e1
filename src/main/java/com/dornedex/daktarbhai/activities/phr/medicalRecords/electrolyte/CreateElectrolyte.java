/*
 * Shows a form for one electrolyte record (sodium, potassium, chloride, bicarbonate, pH, notes and
 * a date) and sends it to the server, either as a new record or as an update. The mode comes from
 * the static flag DaktarbhaiConstants.ELECTROLYTE_EDIT_STATUS, which is read both in onCreate, to
 * prefill the form from the other static ELECTROLYTE_* fields, and again when Save is tapped, to
 * pick create or update. A save shows the loading dialog, enqueues the call through ApiHelper and
 * closes the screen only when the reply carries status code "200". Back and Up both go through a
 * yes/no bottom sheet before leaving.
 */
package com.dornedex.daktarbhai.activities.phr.medicalRecords.electrolyte;

import app.dialogs.LoadingDialog;
import app.dialogs.TwoButtonBottomSheet;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.phr.electrolyte.record.ElectrolyteCreateRecord;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import api.DaktarBhaiApi;
import api.MainApiClient;

import helpers.DatePickerHelper;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

public class CreateElectrolyte extends BaseActivity implements URLConstant {

    /**
     * The five measurement fields are sent as raw text. No number parsing happens here, so the
     * server gets exactly what was typed.
     */
    private EditText sodiumInput, potassiumInput, chlorideInput, bicarbonateInput, phInput, notesInput;
    /**
     * Holds the record date. It is filled by the date picker or by setValues, and both create and
     * update send its text as the date.
     */
    private AppCompatEditText choosDateInput;

    private LoadingDialog loadingDialog;
    private DatePickerHelper datePickerHelper;

    /**
     * A new sheet is built on every back request, and this field keeps the latest one so its
     * callbacks can dismiss it.
     */
    private TwoButtonBottomSheet dialogUserConsent;
    private UserSessionManager sessionManager;
    private Context ctx;


    /**
     * The toolbar is installed as the support action bar so the Up arrow arrives in
     * onOptionsItemSelected as android.R.id.home.
     */
    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.menu_electrolytes);
        setSupportActionBar(toolbar);

        // Enable the back button
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Back does not finish at once. It asks for confirmation so typed values are not lost by a
     * stray press.
     */
    @Override
    public void onBackPressed() {
        showCustomConsentDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_electrolyte);
        ctx = CreateElectrolyte.this;

        // Must run before setValues and the click listener below, because both use the views found
        // in initialization.
        initialization();

        // Edit mode
        if (DaktarbhaiConstants.ELECTROLYTE_EDIT_STATUS) {
            setValues();
        }

        // date field click
        choosDateInput.setOnClickListener(v -> showDatePickerDialog(v));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_common_save_action, menu);
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        int menuItemId = item.getItemId();
        // Save is only attempted with a network, and the static edit flag chooses update or
        // create. Without a network, only an error toast appears and the form stays open.
        if (menuItemId == R.id.action_save) {
            // Check network
            if (NetworkUtils.isNetworkAvailable(ctx)) {
                if (DaktarbhaiConstants.ELECTROLYTE_EDIT_STATUS) {
                    electrolyteUpdateRecord();
                } else {
                    electrolyteSaveRecord();
                }
            } else {
                ToastHelper.INSTANCE.showErrorToast(ctx, getString(R.string.network_not_available_text));
            }
            // Returning true here and for home stops the superclass from handling these items
            // again.
            return true;
        } else if (menuItemId == android.R.id.home) {
            showCustomConsentDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initialization() {
        setupToolbar();
        bicarbonateInput = findViewById(R.id.electrolyte_bicarbonate);
        chlorideInput = findViewById(R.id.electrolyte_chloride);
        sodiumInput = findViewById(R.id.electrolyte_sodium);
        potassiumInput = findViewById(R.id.electrolyte_potassium);
        notesInput = findViewById(R.id.record_notes);
        phInput = findViewById(R.id.electrolyte_ph);
        choosDateInput = findViewById(R.id.record_date);

        // The dialog is only created here. showLoading and dismissLoadingDialog check isAdded
        // before acting, so repeated saves do not stack dialogs.
        loadingDialog = new LoadingDialog();
        loadingDialog.setCancelable(true);

        sessionManager = new UserSessionManager(ctx);
        datePickerHelper = new DatePickerHelper(this);
    }

    /**
     * Prefills the form in edit mode from values some other screen left in the static
     * DaktarbhaiConstants fields, and retitles the bar as an edit screen.
     */
    private void setValues() {

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.label_edit_electrolyte));
        }

        sodiumInput.setText(DaktarbhaiConstants.ELECTROLYTE_SODIUM);
        chlorideInput.setText(DaktarbhaiConstants.ELECTROLYTE_CHLORIDE);
        bicarbonateInput.setText(DaktarbhaiConstants.ELECTROLYTE_BICARBONATE);
        potassiumInput.setText(DaktarbhaiConstants.ELECTROLYTE_POTASSIUM);
        phInput.setText(DaktarbhaiConstants.ELECTROLYTE_PH);
        String date = DaktarbhaiConstants.ELECTROLYTE_DATE;
        // Keep only the date part of "date time"
        String[] parts = date.split(" ");
        String firstPart = parts[0];

        choosDateInput.setText(firstPart);
    }



    /**
     * The transition is set right after finish so this exit plays the fade-in/slide-down pair
     * instead of the default animation.
     */
    private void closeWithAnimation() {
        finish();
        overridePendingTransition(R.anim.fade_in_anim, R.anim.slide_down_anim);
    }


    /**
     * The isAdded check avoids dismissing a dialog that was never shown, for example when
     * showLoading skipped it because state was already saved.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Creates a new record. A date is required, and at least one of the five measurements must be
     * non-empty; notes alone do not count. The checks run in order, so a missing date is reported
     * before empty measurements.
     */
    private void electrolyteSaveRecord() {
        String sodiumValue = sodiumInput.getText().toString();
        String potassiumValue = potassiumInput.getText().toString();
        String chlorideValue = chlorideInput.getText().toString();
        String bicarbonateValue = bicarbonateInput.getText().toString();
        String phValue = phInput.getText().toString();
        String notesValue = notesInput.getText().toString();

        // The date check only exists for create. The update path sends whatever date text is
        // present, including an empty one.
        if (choosDateInput.getText().toString().isEmpty()) {
            showToast(getString(R.string.please_fill_date_message));
        } else if (!isNotEmpty(sodiumValue) && !isNotEmpty(potassiumValue) && !isNotEmpty(chlorideValue) &&
                !isNotEmpty(bicarbonateValue) && !isNotEmpty(phValue)) {
            showToast(getString(R.string.atLeastOneRequired));
        } else {
            // The loading dialog is shown only after validation passes, so a rejected form never
            // flashes it.
            DaktarBhaiApi apiService = MainApiClient.createApi();
            showLoading();

            // Every field is sent as a string, including empty ones, along with the saved user
            // token.
            ApiCall<ElectrolyteCreateRecord> electrolyteSaveRecord = apiService.createElectrolyteRecord(sessionManager.getSavedUserToken(), sodiumValue,potassiumValue,chlorideValue,bicarbonateValue,phValue,notesValue,choosDateInput.getText().toString());
            ApiHelper.INSTANCE.enqueueCall(this, electrolyteSaveRecord, new ApiCallback() {
                @Override
                public void onResponse(@NonNull ApiCall call, @NonNull ApiResponse response) {
                    dismissLoadingDialog();
                    // Only a successful HTTP reply with a body and a status code of exactly "200"
                    // closes the screen. Any other reply just hides the loader and leaves the form
                    // open with no message.
                    if (response.isSuccessful() && (response.body() != null)) {
                        // Record created in back-end
                        ElectrolyteCreateRecord responseModel = (ElectrolyteCreateRecord) response.body();
                        if (responseModel.getStatusCode().equals("200")) {
                            ToastHelper.INSTANCE.showSuccessToast(ctx, getString(R.string.electrolyte_saved));
                            closeWithAnimation();
                        }

                    }
                }

                @Override
                public void onFailure(@NonNull ApiCall call, @NonNull Throwable t) {

                    // Network or parsing failures end here: the loader is hidden and a save-failed
                    // error toast is shown.
                    dismissLoadingDialog();
                    showToast(getString(R.string.common_messge_fail_record_saved));

                }
            });
        }
    }

    /**
     * Updates the record whose id is in DaktarbhaiConstants.ELECTROLYTE_ID, using the same
     * at-least-one-measurement rule as create but without the date check.
     */
    private void electrolyteUpdateRecord() {
        String sodiumValue = sodiumInput.getText().toString();
        String potassiumValue = potassiumInput.getText().toString();
        String chlorideValue = chlorideInput.getText().toString();
        String bicarbonateValue = bicarbonateInput.getText().toString();
        String phValue = phInput.getText().toString();
        String notesValue = notesInput.getText().toString();

        if (!isNotEmpty(sodiumValue) && !isNotEmpty(potassiumValue) && !isNotEmpty(chlorideValue) &&
                !isNotEmpty(bicarbonateValue) && !isNotEmpty(phValue)) {
            showToast(getString(R.string.atLeastOneRequired));
        } else {
            DaktarBhaiApi apiService = MainApiClient.createApi();
            showLoading();

            ApiCall<ElectrolyteCreateRecord> electrolyteUpdateRecord = apiService.updateElectrolyteRecord(DaktarbhaiConstants.ELECTROLYTE_ID, sessionManager.getSavedUserToken(), sodiumValue,potassiumValue,chlorideValue,bicarbonateValue,phValue,notesValue,choosDateInput.getText().toString());
            ApiHelper.INSTANCE.enqueueCall(this, electrolyteUpdateRecord, new ApiCallback() {
                @Override
                public void onResponse(@NonNull ApiCall call, @NonNull ApiResponse response) {
                    dismissLoadingDialog();
                    if (response.isSuccessful() && (response.body() != null)) {
                        // Record updated in back-end
                        ElectrolyteCreateRecord responseModel = (ElectrolyteCreateRecord) response.body();
                        // As with create, only the string status "200" counts as success and
                        // closes the form.
                        if (responseModel.getStatusCode().equals("200")) {
                            ToastHelper.INSTANCE.showSuccessToast(ctx, getString(R.string.updated));
                            closeWithAnimation();
                        }

                    }
                }

                @Override
                public void onFailure(@NonNull ApiCall call, @NonNull Throwable t) {

                    dismissLoadingDialog();
                    showToast(getString(R.string.common_messge_fail_record_edited));

                }
            });
        }
    }

    /**
     * Whitespace counts as content here. For example, a field holding " " passes the check.
     */
    private boolean isNotEmpty(String value) {
        return !value.isEmpty();
    }

    /**
     * Builds a yes/no bottom sheet. Yes finishes the activity and No only dismisses the sheet; the
     * label order passed to the constructor is cancel then ok.
     */
    private void showCustomConsentDialog() {

        // Constant data
        String dialogTitle = getString(R.string.common_dialog_confirmation_title);
        String okBtnLabel = getString(R.string.label_yes);
        String cancelBtnLabel = getString(R.string.label_no);
        String dialogMessage = getString(R.string.message_disable_user_confirm);

        // Prepare custom dialog
        dialogUserConsent = new TwoButtonBottomSheet(new TwoButtonBottomSheet.ActionCallback() {
            @Override
            public void onOk() {
                closeWithAnimation();
                dialogUserConsent.dismiss();
            }

            @Override
            public void onCancel() {
                dialogUserConsent.dismiss();
            }
        }, dialogTitle, dialogMessage, cancelBtnLabel, okBtnLabel);
        // Making the sheet non-cancelable forces a choice, so tapping outside or pressing back
        // cannot close it silently.
        dialogUserConsent.setCancelable(false);
        dialogUserConsent.show(getSupportFragmentManager(), "#User_Consent_Common_Dialog");
    }


    /**
     * The clicked view is not used, and the picker is always bound to the date field.
     */
    private void showDatePickerDialog(View target) {
        datePickerHelper.showDatePicker(choosDateInput);
    }



    private void showLoading() {
        //Open custom loading dialog
        FragmentManager fragmentManager = getSupportFragmentManager();
        // show is skipped once state is saved, because committing a fragment after
        // onSaveInstanceState throws, and also when the dialog is already added.
        if (!fragmentManager.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fragmentManager, "#Custom_Loading_Dialog");
        }
    }

    /**
     * Every message routed through here, including validation hints, is shown as an error toast.
     */
    private void showToast(String message) {
        ToastHelper.INSTANCE.showErrorToast(ctx,message);
    }
}
