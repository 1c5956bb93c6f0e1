/*
 * Shows a form of nineteen CBC values plus a test date, used both to create a record and to edit
 * one. The mode and the prefilled values come from static fields in DaktarbhaiConstants set by the
 * calling screen. CBC_EDIT_STATUS selects fillFields with saveEditedReport, or submitNewReport,
 * and CBC_ID names the record to update. The check menu item first tests connectivity, then sends
 * every field as raw text with a loading dialog, closing the screen on status "200" and showing an
 * error toast otherwise. Back and the up arrow both ask for confirmation in a bottom sheet before
 * leaving.
 */
package com.dornedex.daktarbhai.activities.phr.medicalRecords.cbc;

import app.dialogs.LoadingDialogFragment;
import app.dialogs.TwoButtonBottomSheet;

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

import api.DaktarBhaiApi;
import api.MainApiClient;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.phr.cbc.record.CbcCreateRecord;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

import helpers.DatePickerHelper;

public class CreateCbcReport extends BaseActivity implements URLConstant {

    /**
     * Each value field is read as raw text and sent unchanged; nothing here parses it as a number.
     */
    private EditText hemoglobinField, rbcField, pcvField, mcvField, mchField, mchcField, rdwField;
    private EditText totalWbcField, plateletsField, neutrophilsField, lymphocytesField, monocytesField, basophilsField, whiteCellCountField;
    private EditText esrField, eosinophilsField, pdwField, mpvField, plateletCritField;
    /**
     * Filled by DatePickerHelper when tapped; its text is sent as the record date.
     */
    private AppCompatEditText dateField;
    private DatePickerHelper datePicker;
    private Context context;
    private UserSessionManager sessionManager;
    private LoadingDialogFragment loadingDialog;
    /**
     * Held in a field so the callback, which is built before the sheet exists, can dismiss it.
     */
    private TwoButtonBottomSheet consentDialog;

    /**
     * onOk leaves the screen without saving anything, while onCancel only hides the sheet and
     * keeps the form. Because the sheet is not cancelable, the user must pick one of its buttons.
     */
    private void showConsentDialog() {
        TwoButtonBottomSheet.ActionCallback callback = new TwoButtonBottomSheet.ActionCallback() {
            @Override
            public void onOk() {
                closeScreen();
                consentDialog.dismiss();
            }

            @Override
            public void onCancel() {
                consentDialog.dismiss();
            }
        };

        consentDialog = new TwoButtonBottomSheet(callback, getString(R.string.make_changes), getString(R.string.exit),
                getString(R.string.keep), getString(R.string.no_change));
        consentDialog.setCancelable(false);
        consentDialog.show(getSupportFragmentManager(), "#User_Consent_Common_Dialog");
    }

    /**
     * The check is on text, not on a number: "" and "0" fail, but "0.0", " 0" and "12.5" all pass.
     */
    private boolean isValidValue(String value) {
        if (value.isEmpty()) return false;
        return !value.equals("0");
    }

    private void saveEditedReport() {

        String hemoglobin = hemoglobinField.getText().toString();
        String rbc = rbcField.getText().toString();
        String pcv = pcvField.getText().toString();
        String mcv = mcvField.getText().toString();
        String mch = mchField.getText().toString();
        String mchc = mchcField.getText().toString();
        String rwd = rdwField.getText().toString();
        String totalWbc = totalWbcField.getText().toString();
        String platelets = plateletsField.getText().toString();
        String neutrophils = neutrophilsField.getText().toString();
        String lymphocytes = lymphocytesField.getText().toString();
        String monocytes = monocytesField.getText().toString();
        String basophils = basophilsField.getText().toString();
        String whiteCellCount = whiteCellCountField.getText().toString();
        String esr = esrField.getText().toString();
        String eosinophils = eosinophilsField.getText().toString();
        String pdw = pdwField.getText().toString();
        String mpv = mpvField.getText().toString();
        String plateletcrit = plateletCritField.getText().toString();

        // The single | evaluates every field, and the form passes when at least one field holds a
        // value. For example, hemoglobin "13" with all others empty is sent. Unlike
        // submitNewReport, this path does not require a date.
        if (isValidValue(hemoglobin) | isValidValue(rbc) | isValidValue(pcv) | isValidValue(mcv) |
                isValidValue(mch) | isValidValue(mchc) | isValidValue(rwd) | isValidValue(totalWbc) |
                isValidValue(platelets) | isValidValue(neutrophils) | isValidValue(lymphocytes) | isValidValue(monocytes) |
                isValidValue(basophils) | isValidValue(whiteCellCount) | isValidValue(esr) | isValidValue(eosinophils) |
                isValidValue(pdw) | isValidValue(mpv) | isValidValue(plateletcrit)) {

            DaktarBhaiApi apiService = MainApiClient.createApi();

            showLoadingDialog();

            // CBC_ID comes from the static field set by the screen that opened this form in edit
            // mode; the token precedes the values.
            ApiCall<CbcCreateRecord> call =
                    apiService.updateCbcRecord(DaktarbhaiConstants.CBC_ID, sessionManager.getSavedUserToken(), hemoglobin, rbc, pcv, mcv,
                            mch, mchc, rwd, totalWbc, platelets, neutrophils, lymphocytes, monocytes, basophils,
                            whiteCellCount, esr, eosinophils, pdw, mpv, plateletcrit,
                            dateField.getText().toString());

            ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback<CbcCreateRecord>() {
                @Override
                public void onResponse(ApiCall<CbcCreateRecord> call, ApiResponse<CbcCreateRecord> response) {
                    // On a successful response with a body, any status other than "200" (or none)
                    // dismisses the dialog and leaves the user on the form with the error message.
                    if (response.isSuccessful() && response.body() != null) {
                        String status = response.body().getStatusCode();
                        if ("200".equals(status)) {
                            ToastHelper.INSTANCE.showSuccessToast(context, getString(R.string.report_updated));
                            closeScreen();
                        } else {
                            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.common_messge_fail_record_edited));
                        }
                        dismissLoadingDialog();
                    } else {
                        dismissLoadingDialog();
                        ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.common_messge_fail_record_edited));
                    }
                }

                @Override
                public void onFailure(ApiCall<CbcCreateRecord> call, Throwable t) {
                    dismissLoadingDialog();
                    ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.common_messge_fail_record_edited));
                }
            });
        } else {
            // The dismiss only acts if a dialog from an earlier attempt is still attached, since
            // none was shown on this path.
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.error_empty_fields));
            dismissLoadingDialog();
        }
    }

    /**
     * Runs after initViews has set the create title, so this edit title replaces it. It copies the
     * stored CBC_ values into the fields, and the user can then change them before saving.
     */
    private void fillFields() {
        ActionBar app = getSupportActionBar();
        if (app != null) {
            app.setTitle(getString(R.string.edit_cbc_title));
        }
        hemoglobinField.setText(DaktarbhaiConstants.CBC_hemoglobin);
        rbcField.setText(DaktarbhaiConstants.CBC_rbc);
        pcvField.setText(DaktarbhaiConstants.CBC_pcv);
        mcvField.setText(DaktarbhaiConstants.CBC_mcv);
        mchField.setText(DaktarbhaiConstants.CBC_mch);
        mchcField.setText(DaktarbhaiConstants.CBC_mchc);
        rdwField.setText(DaktarbhaiConstants.CBC_rwd);
        totalWbcField.setText(DaktarbhaiConstants.CBC_total_wbc);
        plateletsField.setText(DaktarbhaiConstants.CBC_platelets);
        neutrophilsField.setText(DaktarbhaiConstants.CBC_neutrophils);
        lymphocytesField.setText(DaktarbhaiConstants.CBC_lymphocytes);
        monocytesField.setText(DaktarbhaiConstants.CBC_monocytes);
        basophilsField.setText(DaktarbhaiConstants.CBC_basophils);
        whiteCellCountField.setText(DaktarbhaiConstants.CBC_white_cell_count);
        esrField.setText(DaktarbhaiConstants.CBC_esr);
        eosinophilsField.setText(DaktarbhaiConstants.CBC_eosinophils);
        pdwField.setText(DaktarbhaiConstants.CBC_pdw);
        mpvField.setText(DaktarbhaiConstants.CBC_mpv);
        plateletCritField.setText(DaktarbhaiConstants.CBC_plateletcript);

        String date = DaktarbhaiConstants.CBC_date;
        // Keeps only the text before the first space, so a stored date followed by a time loses
        // the time; a value with no space is kept whole.
        String[] d = date.split(" ");
        dateField.setText(d[0]);
    }

    /**
     * Used on back confirmation and after a "200" save, with the same forward animation as the
     * list screen.
     */
    private void closeScreen() {
        finish();
        overridePendingTransition(R.anim.slide_forward_in, R.anim.slide_forward_out);
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Must run before fillFields and before the date listener is set in onCreate, since both use
     * the fields assigned here.
     */
    private void initViews() {
        setupToolbar();

        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);

        sessionManager = new UserSessionManager(this);

        hemoglobinField = findViewById(R.id.hemoglobin_et);
        rbcField = findViewById(R.id.rbc_et);
        pcvField = findViewById(R.id.pcv_et);
        mcvField = findViewById(R.id.mcv_et);
        mchField = findViewById(R.id.mch_et);
        mchcField = findViewById(R.id.mchc_et);
        rdwField = findViewById(R.id.rwd_et);

        totalWbcField = findViewById(R.id.total_wbc_et);
        plateletsField = findViewById(R.id.platelets_et);
        neutrophilsField = findViewById(R.id.neutrophils_et);
        lymphocytesField = findViewById(R.id.lymphocytes_et);
        monocytesField = findViewById(R.id.monocytes_et);
        basophilsField = findViewById(R.id.basophils_et);
        whiteCellCountField = findViewById(R.id.whiteCellCount_et);
        esrField = findViewById(R.id.esr_et);
        eosinophilsField = findViewById(R.id.eosinophils_et);
        pdwField = findViewById(R.id.pdw_et);
        mpvField = findViewById(R.id.mpv_et);
        plateletCritField = findViewById(R.id.plateletCrit_et);

        dateField = findViewById(R.id.cbc_date_et);
        datePicker = new DatePickerHelper(this);
    }

    /**
     * Unlike the edit path, a date is required, and that check comes first, returning before any
     * value is validated or any dialog is shown.
     */
    private void submitNewReport() {
        String hemoglobin = hemoglobinField.getText().toString();
        String rbc = rbcField.getText().toString();
        String pcv = pcvField.getText().toString();
        String mcv = mcvField.getText().toString();
        String mch = mchField.getText().toString();
        String mchc = mchcField.getText().toString();
        String rwd = rdwField.getText().toString();
        String totalWbc = totalWbcField.getText().toString();
        String platelets = plateletsField.getText().toString();
        String neutrophils = neutrophilsField.getText().toString();
        String lymphocytes = lymphocytesField.getText().toString();
        String monocytes = monocytesField.getText().toString();
        String basophils = basophilsField.getText().toString();
        String whiteCellCount = whiteCellCountField.getText().toString();
        String esr = esrField.getText().toString();
        String eosinophils = eosinophilsField.getText().toString();
        String pdw = pdwField.getText().toString();
        String mpv = mpvField.getText().toString();
        String plateletcrit = plateletCritField.getText().toString();

        boolean checkDate = dateField.getText().toString().isEmpty();
        if (checkDate) {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.error_medical_record_date));
            return;
        }

        // Uses the same at-least-one-value rule as saveEditedReport, with every field evaluated.
        if (isValidValue(hemoglobin) | isValidValue(rbc) | isValidValue(pcv) | isValidValue(mcv) |
                isValidValue(mch) | isValidValue(mchc) | isValidValue(rwd) | isValidValue(totalWbc) |
                isValidValue(platelets) | isValidValue(neutrophils) | isValidValue(lymphocytes) | isValidValue(monocytes) |
                isValidValue(basophils) | isValidValue(whiteCellCount) | isValidValue(esr) | isValidValue(eosinophils) |
                isValidValue(pdw) | isValidValue(mpv) | isValidValue(plateletcrit)) {

            DaktarBhaiApi apiService = MainApiClient.createApi();

            showLoadingDialog();

            // A new record needs no id, only the token, the nineteen values and the date text.
            ApiCall<CbcCreateRecord> call =
                    apiService.createCbcRecord(sessionManager.getSavedUserToken(), hemoglobin, rbc, pcv, mcv,
                            mch, mchc, rwd, totalWbc, platelets, neutrophils, lymphocytes, monocytes, basophils,
                            whiteCellCount, esr, eosinophils, pdw, mpv, plateletcrit, dateField.getText().toString());

            ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback<CbcCreateRecord>() {
                @Override
                public void onResponse(ApiCall<CbcCreateRecord> call, ApiResponse<CbcCreateRecord> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        String status = response.body().getStatusCode();
                        if ("200".equals(status)) {
                            ToastHelper.INSTANCE.showSuccessToast(context, getString(R.string.report_saved));
                            closeScreen();
                        } else {
                            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.common_messge_fail_record_saved));
                        }
                        dismissLoadingDialog();
                    } else {
                        dismissLoadingDialog();
                        ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.common_messge_fail_record_saved));
                    }
                }

                @Override
                public void onFailure(ApiCall<CbcCreateRecord> call, Throwable t) {
                    dismissLoadingDialog();
                    ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.common_messge_fail_record_saved));
                }
            });
        } else {
            // Unlike the edit path, this failure shows a no-test-information message and makes no
            // dismiss call.
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.error_no_test_information));
        }
    }

    private void onDateFieldClicked(View view) {
        // The helper writes the chosen date into dateField, which is what both save paths send.
        datePicker.showDatePicker(dateField);
    }

    private void showLoadingDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // Uses the same guards as the list screen: no show after state is saved, and no second
        // show while attached.
        if (!fm.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fm, "#Custom_Loading_Dialog");
        }
    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The create title is always set first; in edit mode fillFields overrides it through the
        // action bar.
        toolbar.setTitle(R.string.create_cbc);
        setSupportActionBar(toolbar);
        ActionBar app = getSupportActionBar();
        if (app != null) {
            app.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it goes through the consent sheet so unsaved values are not
        // dropped without asking.
        showConsentDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_cbc_report);

        // The activity itself serves as the context for every toast and for the connectivity
        // check.
        context = this;

        initViews();

        // The static flag is set by the caller; CBCActivity clears it before opening this screen
        // to create, so stale edit values load only when the flag is true.
        if (DaktarbhaiConstants.CBC_EDIT_STATUS) {
            fillFields();
        }

        dateField.setOnClickListener(this::onDateFieldClicked);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that supplies the action_check item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.check_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.action_check) {
            // When offline, only a toast appears and nothing is validated or sent, but the click
            // is still reported as handled.
            if (NetworkUtils.isNetworkAvailable(context)) {
                if (DaktarbhaiConstants.CBC_EDIT_STATUS) {
                    saveEditedReport();
                } else {
                    submitNewReport();
                }
            } else {
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.no_internet));
            }
            return true;
        } else if (id == android.R.id.home) {
            // The up arrow asks for confirmation like back, whereas the list screen finishes
            // directly.
            showConsentDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
