/*
 * Collects lorleza test results from four radio groups, two text fields, a spinner and a date
 * field, then sends them to the server as a new record or as an update to an existing one.
 * DaktarbhaiConstants.LORLEZA_EDIT_STATUS is read twice: in onCreate, where edit mode prefills the
 * views from the LORLEZA_* statics, and again when save is pressed, so it must not change while
 * the screen is open. Save does not read radio choices from the views; the checked-change
 * listeners and the prefill step copy them into string fields, and the save methods send those.
 * Leaving by back or up goes through a confirmation sheet, while a save with status 200 closes the
 * screen directly.
 */
package com.dornedex.daktarbhai.activities.phr.medicalRecords.lorleza;

import app.dialogs.LoadingDialogFragment;
import app.dialogs.TwoButtonBottomSheet;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.phr.lorleza.record.LorlezaCreateRecord;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import api.MainApiClient;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import helpers.DatePickerHelper;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

import adapters.SpinnerTextAdapter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Screen that both creates and edits one lorleza record. The edit/create mode and all prefill
 * values come from static fields in DaktarbhaiConstants, so the caller must set
 * LORLEZA_EDIT_STATUS (and the LORLEZA_* values for edit) before starting it.
 */
public class CreateLorlezaActivity extends BaseActivity implements URLConstant {
    private EditText crpInput;
    private EditText asoTiterInput;
    private RadioGroup hbsagGroup, tphaGroup, raGroup, vdrlGroup;
    private Context context;
    private Spinner widalSpinner;
    /**
     * One loading dialog instance is reused for every save; the show and dismiss helpers check
     * isAdded so it is never added twice.
     */
    private LoadingDialogFragment loadingDialog;
    private RadioButton hbsagPositive,hbsagNegative, tphaPositive, tphaNegative,
                        raPositive,raNegative,raStrongPositive,
                        hbsagStrongPositive,vdrlNonreactive,vdrlReactive;
    private AppCompatEditText dateInput;
    private UserSessionManager sessionManager;
    private DatePickerHelper datePicker;
    /**
     * Result strings sent to the server, where empty means not answered. They change only in
     * prefillFields and the checked-change listeners, which store "Positive", "Negative" or
     * "Strongly Positive", or "reactive" and "nonreactive" for vdrl.
     */
    private String hbsagResult="",tphaResult="",raResult="",vdrlResult="";
    private TwoButtonBottomSheet consentDialog;


    /**
     * The order of lorleza_widal_options sets both the spinner positions that LORLEZA_WIDAL
     * selects and the text sent as widal on save.
     */
    private void populateWidalSpinner() {
        ArrayList<String> options = new ArrayList<>();
        Collections.addAll(options, getResources().getStringArray(R.array.lorleza_widal_options));
        SpinnerTextAdapter adapter = new SpinnerTextAdapter(context, options);
        widalSpinner.setAdapter(adapter);
    }
    private void showConsentDialog() {
        // The callbacks refer to consentDialog, which this statement assigns before either
        // callback can run. onOk closes the activity and dismisses the sheet. onCancel only
        // dismisses it, and the user stays on the form.
        consentDialog = new TwoButtonBottomSheet(new TwoButtonBottomSheet.ActionCallback() {
            @Override
            public void onOk() {
                closeWithTransition();
                consentDialog.dismiss();
            }
            @Override
            public void onCancel() {
                consentDialog.dismiss();
            }
        }, getString(R.string.alert_leave), getString(R.string.msg_leave), getString(R.string.consent_caption), getString(R.string.btn_leave));
        // Because the sheet is not cancelable, tapping outside it or pressing back does not close
        // it; the user must press one of its two buttons.
        consentDialog.setCancelable(false);
        consentDialog.show(getSupportFragmentManager(),"#User_Consent_Common_Dialog");
    }

    /**
     * Check if input field has text or not
     */
    private boolean hasText(String value) {
        // Every caller passes either a result field that starts as "" or EditText text turned into
        // a String, so the value is not null here.
        return !value.isEmpty();
    }
    /**
     * Check if spinner has any value or not
     */
    private boolean hasSelection(Spinner spinner) {
        // Position 0 of the widal spinner is treated as "nothing chosen", so the first entry of
        // lorleza_widal_options must stay a placeholder.
        return spinner.getSelectedItemPosition() != 0;
    }

    /**
     * Runs only in edit mode, after bindViews, so the views exist and the add title set by
     * setupToolbar can be replaced. Each stored result is matched ignoring case and mapped to a
     * radio button and a fixed spelling. For example "positive" checks hbsagPositive and stores
     * "Positive". An unknown value leaves the group unchecked and the result empty. A null or
     * empty value leaves the field at its default "".
     */
    private void prefillFields(){
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.activity_edit_lorleza));
        }
        if (DaktarbhaiConstants.LORLEZA_HBSAG!=null && !DaktarbhaiConstants.LORLEZA_HBSAG.isEmpty()) {
            if (DaktarbhaiConstants.LORLEZA_HBSAG.equalsIgnoreCase("Positive")) {
                hbsagPositive.setChecked(true);
                hbsagResult = "Positive";
            } else if (DaktarbhaiConstants.LORLEZA_HBSAG.equalsIgnoreCase("Negative")) {
                hbsagNegative.setChecked(true);
                hbsagResult = "Negative";
            }else if (DaktarbhaiConstants.LORLEZA_HBSAG.equalsIgnoreCase("Strongly Positive")) {
                hbsagStrongPositive.setChecked(true);
                hbsagResult = "Strongly Positive";
            } else {
                hbsagResult = "";
            }
        }
        if (DaktarbhaiConstants.LORLEZA_TPHA!=null && !DaktarbhaiConstants.LORLEZA_TPHA.isEmpty()) {
            if (DaktarbhaiConstants.LORLEZA_TPHA.equalsIgnoreCase("Positive")) {
                tphaPositive.setChecked(true);
                tphaResult = "Positive";
            } else if (DaktarbhaiConstants.LORLEZA_TPHA.equalsIgnoreCase("Negative")) {
                tphaNegative.setChecked(true);
                tphaResult = "Negative";
            }else if (DaktarbhaiConstants.LORLEZA_TPHA.equalsIgnoreCase("Strongly Positive")) {
                // There is no field for the tpha strong positive button, so the group checks it by
                // view id. This has the same effect as setChecked on the button.
                tphaGroup.check(R.id.id_lorleza_tpha_strong_positive_radio_button_attribute);
                tphaResult = "Strongly Positive";
            } else {
                tphaResult = "";
            }
        }
        if (DaktarbhaiConstants.LORLEZA_RA!=null && !DaktarbhaiConstants.LORLEZA_RA.isEmpty()) {
            if (DaktarbhaiConstants.LORLEZA_RA.equalsIgnoreCase("Positive")) {
                raPositive.setChecked(true);
                raResult = "Positive";
            } else if (DaktarbhaiConstants.LORLEZA_RA.equalsIgnoreCase("Negative")) {
                raNegative.setChecked(true);
                raResult = "Negative";
            }
            else if (DaktarbhaiConstants.LORLEZA_RA.equalsIgnoreCase("Strongly Positive")) {
                raStrongPositive.setChecked(true);
                raResult = "Strongly Positive";
            }
            else {
                raResult = "";
            }
        }
        if (DaktarbhaiConstants.LORLEZA_VDRL!=null && !DaktarbhaiConstants.LORLEZA_VDRL.isEmpty()) {
            if (DaktarbhaiConstants.LORLEZA_VDRL.equalsIgnoreCase("reactive")) {
                vdrlReactive.setChecked(true);
                vdrlResult = "reactive";
            } else if (DaktarbhaiConstants.LORLEZA_VDRL.equalsIgnoreCase("nonreactive")) {
                vdrlNonreactive.setChecked(true);
                vdrlResult = "nonreactive";
            }else {
                vdrlResult = "";
            }
        }

        crpInput.setText(DaktarbhaiConstants.LORLEZA_CRP);
        asoTiterInput.setText(DaktarbhaiConstants.LORLEZA_ASO_TITER);
        // LORLEZA_WIDAL is used directly as a spinner position, so it must index into
        // lorleza_widal_options, with 0 meaning nothing selected.
        widalSpinner.setSelection(DaktarbhaiConstants.LORLEZA_WIDAL);

        // Only the part before the first space is shown, e.g. "2023-05-01 10:30:00" becomes
        // "2023-05-01". A null LORLEZA_DATE throws here.
        String modifiedDate = DaktarbhaiConstants.LORLEZA_DATE;
        String[] dateTimeArr = modifiedDate.split(" ");
        dateInput.setText(dateTimeArr[0]);//Set Date

    }
    /**
     * overridePendingTransition is called after finish so the closing slide replaces the default
     * exit animation.
     */
    private void closeWithTransition() {
        finish();
        overridePendingTransition(R.anim.close_slide_in, R.anim.close_slide_out);
    }
    private void dismissLoadingDialog() {
        // Dismisses only a dialog that was actually shown, since showLoadingDialog may have
        // skipped it. dismissAllowingStateLoss still works when a response arrives after
        // onSaveInstanceState, for example when the screen is in the background.
        if(loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    private void bindViews() {
        // Sets the add title first; in edit mode prefillFields, which runs later, replaces it with
        // the edit title.
        setupToolbar();

        hbsagGroup = findViewById(R.id.id_lorleza_hbsag_radio_group_attribute);
        raGroup = findViewById(R.id.id_lorleza_ra_radio_group_attribute);
        tphaGroup = findViewById(R.id.id_lorleza_tpha_radio_group_attribute);
        vdrlGroup = findViewById(R.id.id_lorleza_vdrl_radio_group_attribute);

        hbsagPositive  = findViewById(R.id.id_lorleza_hbsag_positive_radio_button_attribute);
        hbsagNegative = findViewById(R.id.id_lorleza_hbsag_negative_radio_button_attribute);

        tphaPositive  = findViewById(R.id.id_lorleza_tpha_positive_radio_button_attribute);
        tphaNegative = findViewById(R.id.id_lorleza_tpha_negative_radio_button_attribute);

        raPositive = findViewById(R.id.id_lorleza_ra_positive_radio_button_attribute);
        raNegative = findViewById(R.id.id_lorleza_ra_negative_radio_button_attribute);
        raStrongPositive  = findViewById(R.id.id_lorleza_ra_strong_positive_radio_button_attribute);

        hbsagStrongPositive = findViewById(R.id.id_lorleza_hbsag_strong_positive_radio_button_attribute);

        vdrlNonreactive  = findViewById(R.id.id_lorleza_vdrl_non_reactive_radio_button_attribute);
        vdrlReactive = findViewById(R.id.id_lorleza_vdrl_reactive_radio_button_attribute);

        widalSpinner = findViewById(R.id.id_lorleza_widal_spinner);
        asoTiterInput = findViewById(R.id.id_lorleza_aso_titer_input);
        crpInput = findViewById(R.id.crp_input);

        dateInput = findViewById(R.id.id_lorleza_date_input);

        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);
        sessionManager = new UserSessionManager(this);
        // The date picker fills dateInput, and the save methods read the date from that field.
        datePicker = new DatePickerHelper(this);

        //De-select the radio button groups
        hbsagGroup.clearCheck();
        raGroup.clearCheck();
        tphaGroup.clearCheck();

        populateWidalSpinner();
    }

    /**
     * Builds a new record from the form. A date is required. Beyond the date, at least one of the
     * seven values must be given, so a form with only a date is rejected with msg_lorleza_input. A
     * network failure only hides the loader. A 200 status shows success and closes the screen, 401
     * is handed to the session manager, and any other code shows err_unknown. An unsuccessful HTTP
     * response or an empty body only hides the loader.
     */
    private void createRecord(){

        String date=dateInput.getText().toString();

        String asoTiter = asoTiterInput.getText().toString();

        String crp = crpInput.getText().toString();

        if (date.isEmpty()){
            String errDate = getString(R.string.select_test_date);
            showErrorToast(errDate);
            return;
        }

        if (!hasText(hbsagResult) && !hasText(tphaResult) && !hasText(asoTiter)
                && !hasText(raResult) && !hasText(vdrlResult) && !hasSelection(widalSpinner) && !hasText(crp)) {
            String err = getString(R.string.msg_lorleza_input);
            showErrorToast(err);
            return;
        }

        // Position 0 is the placeholder and is sent as an empty string. Any other position sends
        // that entry's text; for example, position 2 sends the third string of
        // lorleza_widal_options.
        String widal = widalSpinner.getSelectedItemPosition() != 0
                ? widalSpinner.getSelectedItem().toString()
                : "";

        showLoadingDialog();

        // The arguments go in this order: token, then hbsag, tpha, aso titer, ra, crp, vdrl, widal
        // and date. The call must match this order.
        ApiCall<LorlezaCreateRecord> call = MainApiClient.createApi().createLorlezaRecord(
                sessionManager.getSavedUserToken(),
                hbsagResult,tphaResult,asoTiter,raResult,crp,vdrlResult,widal,date
        );
        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback() {
            @Override
            public void onFailure(ApiCall call, Throwable t) {

                dismissLoadingDialog();
            }
            @Override
            public void onResponse(ApiCall call, ApiResponse response) {

                dismissLoadingDialog();
                if (response.isSuccessful() && response.body() != null) {
                    String code = ((LorlezaCreateRecord) response.body()).getStatusCode();
                    switch (code) {
                        case "200":
                            ToastHelper.INSTANCE.showSuccessToast(context, getString(R.string.msg_data_added_successful));
                            closeWithTransition();
                            break;

                        case "401":
                            sessionManager.userAccessDenied();
                            break;

                        default:
                            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.err_unknown));
                            break;
                    }

                }
            }
        });
    }
    /**
     * The view argument is not used. It is there so the method fits View.OnClickListener as a
     * method reference.
     */
    private void showDatePicker(View view) {
        datePicker.showDatePicker(dateInput);
    }
    /**
     * Maps the checked button id to its result string. Any other id, such as -1 when the group is
     * cleared, keeps the current value.
     */
    private void onHbsagChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.id_lorleza_hbsag_positive_radio_button_attribute) {
            hbsagResult = "Positive";
        } else if (checkedId == R.id.id_lorleza_hbsag_negative_radio_button_attribute) {
            hbsagResult = "Negative";
        }else if (checkedId == R.id.id_lorleza_hbsag_strong_positive_radio_button_attribute) {
            hbsagResult = "Strongly Positive";
        }

    }
    private void onRaChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.id_lorleza_ra_positive_radio_button_attribute) {
            raResult = "Positive";
        } else if (checkedId == R.id.id_lorleza_ra_negative_radio_button_attribute) {
            raResult = "Negative";
        }
        else if (checkedId == R.id.id_lorleza_ra_strong_positive_radio_button_attribute) {
            raResult = "Strongly Positive";
        }
    }
    private void onTphaChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.id_lorleza_tpha_positive_radio_button_attribute) {
            tphaResult = "Positive";
        } else if (checkedId == R.id.id_lorleza_tpha_negative_radio_button_attribute) {
            tphaResult = "Negative";
        }
        else if (checkedId == R.id.id_lorleza_tpha_strong_positive_radio_button_attribute) {
            tphaResult = "Strongly Positive";
        }
    }

    /**
     * Stores lowercase words, the same spellings that prefillFields compares and sends back.
     */
    private void onVdrlChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.id_lorleza_vdrl_non_reactive_radio_button_attribute) {
            vdrlResult = "nonreactive";
        } else if (checkedId == R.id.id_lorleza_vdrl_reactive_radio_button_attribute) {
            vdrlResult = "reactive";
        }
    }


    /**
     * Skips showing once state has been saved, because committing a fragment after
     * onSaveInstanceState throws IllegalStateException. The isAdded check stops a second save tap
     * from adding the same instance again.
     */
    private void showLoadingDialog() {
        FragmentManager fm = getSupportFragmentManager();
        if (!fm.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fm, "#Custom_Loading_Dialog");
        }
    }
    private void showErrorToast(String msg){
        ToastHelper.INSTANCE.showErrorToast(context, msg);
    }

    /**
     * Uses the same seven-value check as createRecord but does not require a date, so an empty
     * date can be sent. Every status other than 200, 401 included, shows update_err.
     */
    private void updateRecord(){
        String date=dateInput.getText().toString();
        String asoTiter = asoTiterInput.getText().toString();
        String crp = crpInput.getText().toString();

        if (!hasText(hbsagResult) && !hasText(tphaResult) && !hasText(asoTiter)
                && !hasText(raResult) && !hasText(vdrlResult) && !hasSelection(widalSpinner) && !hasText(crp)) {
            String err = getString(R.string.msg_lorleza_input);
            showErrorToast(err);
            return;
        }

        String widal = widalSpinner.getSelectedItemPosition() != 0
                ? widalSpinner.getSelectedItem().toString()
                : "";
        // The loader is shown only after validation passes, so a rejected form never shows it.
        showLoadingDialog();

        // Updates the record whose id the list screen stored in LORLEZA_ID; the record id is
        // passed before the token.
        ApiCall<LorlezaCreateRecord> call = MainApiClient.createApi().updateLorlezaRecord(
                DaktarbhaiConstants.LORLEZA_ID,
                sessionManager.getSavedUserToken(),hbsagResult,tphaResult,asoTiter,raResult,
                crp,vdrlResult,widal,date
        );
        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback() {
            @Override
            public void onFailure(ApiCall call, Throwable t) {

                dismissLoadingDialog();
            }
            @Override
            public void onResponse(ApiCall call, ApiResponse response) {
                dismissLoadingDialog();
                if (response.isSuccessful() && response.body() != null) {
                    String statusCode = ((LorlezaCreateRecord) response.body()).getStatusCode();
                    if(statusCode.equals("200")){
                        ToastHelper.INSTANCE.showSuccessToast(context, getString(R.string.msg_data_update_successful));
                        closeWithTransition();
                    }
                    else {
                        ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.update_err));
                    }
                }
            }
        });
    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.id_lorleza_toolbar);
        toolbar.setTitle(R.string.activity_add_lorleza);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }


    @Override
    public void onBackPressed() {
        showConsentDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews, because findViewById needs it.
        setContentView(R.layout.activity_lorleza_create);

        // The activity itself serves as context for toasts and for the spinner adapter.
        context = this;

        bindViews();

        // Prefill runs before the listeners are attached, so the buttons it checks do not trigger
        // them. That is why prefillFields sets the result strings itself.
        if(DaktarbhaiConstants.LORLEZA_EDIT_STATUS){
            prefillFields();
        }

        dateInput.setOnClickListener(this::showDatePicker);

        hbsagGroup.setOnCheckedChangeListener((group, checkedId) -> {
            onHbsagChanged(group, checkedId);
        });

        raGroup.setOnCheckedChangeListener((group, checkedId) -> {
            onRaChanged(group, checkedId);
        });

        tphaGroup.setOnCheckedChangeListener((group, checkedId) -> {
            onTphaChanged(group, checkedId);
        });

        vdrlGroup.setOnCheckedChangeListener((group, checkedId) -> {
            onVdrlChanged(group, checkedId);
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.id_save_data_action_save) {
            // Connectivity is checked before either save. When offline only a toast is shown, and
            // no loader or request starts.
            boolean hasNetwork = NetworkUtils.isNetworkAvailable(this);
            if (hasNetwork) {
                if(DaktarbhaiConstants.LORLEZA_EDIT_STATUS){
                    updateRecord();
                }else{
                    createRecord();
                }
            } else {
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.no_active_internet_error_msg));
            }
            return true; // Indicate that the action was handled
        }
        if (id == android.R.id.home) {
            showConsentDialog();
            return true; // Indicate that the action was handled
        }

        return super.onOptionsItemSelected(item); // Call the superclass's implementation for other menu items
    }

}
