/*
 * Lets the user enter or edit a height, weight and date reading and sends it to the server through
 * MainApiClient. onCreate builds the toolbar and form, and when
 * DaktarbhaiConstants.BMI_EDIT_STATUS is set it fills the form from the static bmi values there.
 * The unit spinners switch which inputs are visible and set heightUnit and weightUnit, which pick
 * the fields read on save. The save menu item runs submitBmiRecord for a new reading or
 * updateBmiRecord for an edit, and each closes the screen on a "200" status. Back and the home
 * arrow both ask before closing.
 */
package com.dornedex.daktarbhai.activities.phr.medicalRecords.bmi;

import app.dialogs.LoadingDialogFragment;
import app.dialogs.TwoButtonBottomSheet;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.commonStatus.APIStatus;
import com.dornedex.daktarbhai.model.phr.bmi.BmiCreateRecord;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.ToastHelper;
import app.common.NetworkUtils;

import api.MainApiClient;

import helpers.DatePickerHelper;
import adapters.SpinnerTextAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BmiCreateUpdateActivity extends BaseActivity implements URLConstant {
    Toolbar toolbar;
    private EditText heightCmInput, heightFeetInput, heightInchInput, weightKgInput, weightLbInput;
    private Spinner heightUnitSpinner, weightUnitSpinner;
    private LinearLayout heightFeetLayout;
    private AppCompatEditText dateInput;
    private TwoButtonBottomSheet consentDialog;
    private Context context;
    private UserSessionManager sessionManager;
    private LoadingDialogFragment loadingDialog;
    private DatePickerHelper inputHelper;

    /**
     * Unit strings sent with each request: heightUnit is "cm" or "feet" and weightUnit is "kg" or
     * "lb". Each spinner listener rewrites its field, and the save methods read only the inputs
     * matching the current value. The starting "cm" holds only until the height spinner reports a
     * selection, and its position 0 means feet.
     */
    private String heightUnit = "cm";
    private String weightUnit = "kg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmi_create_update);
        // Must be set before initViews, because UserSessionManager and both spinner adapters are
        // built from context.
        context = this;

        setupToolbar();
        initViews();

        // Runs after setupToolbar and initViews because it changes the toolbar title and writes
        // into the spinners and inputs those methods create.
        if (DaktarbhaiConstants.BMI_EDIT_STATUS) {
            populateFormForEdit();
        }

        // Attached after initViews, since dateInput is only assigned there.
        dateInput.setOnClickListener(this::showDatePicker);
    }

    private void initViews() {
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);

        sessionManager = new UserSessionManager(context);
        heightCmInput = findViewById(R.id.heightCmInput);
        heightFeetInput = findViewById(R.id.heightFeetInput);
        heightInchInput = findViewById(R.id.heightInchInput);
        weightKgInput = findViewById(R.id.weightKgInput);
        weightLbInput = findViewById(R.id.weightLbInput);
        dateInput = findViewById(R.id.dateInput);
        heightFeetLayout = findViewById(R.id.heightFeetLayout);
        heightUnitSpinner = findViewById(R.id.heightUnitSpinner);
        weightUnitSpinner = findViewById(R.id.weightUnitSpinner);
        inputHelper = new DatePickerHelper(this);

        setupHeightUnitSpinner();
        setupWeightUnitSpinner();

        heightUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 means feet and shows the feet and inch layout. Any other position
                // means cm and shows the single cm input.
                if (position == 0) {
                    heightCmInput.setVisibility(View.GONE);
                    heightFeetLayout.setVisibility(View.VISIBLE);
                    heightUnit = "feet";
                } else {
                    heightCmInput.setVisibility(View.VISIBLE);
                    heightFeetLayout.setVisibility(View.GONE);
                    heightUnit = "cm";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        weightUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 means lb and any other position means kg. The hidden input keeps its
                // text, but only the one matching weightUnit is read on save.
                if (position == 0) {
                    weightKgInput.setVisibility(View.GONE);
                    weightLbInput.setVisibility(View.VISIBLE);
                    weightUnit = "lb";
                } else {
                    weightKgInput.setVisibility(View.VISIBLE);
                    weightLbInput.setVisibility(View.GONE);
                    weightUnit = "kg";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    private void setupHeightUnitSpinner() {
        String[] items = getResources().getStringArray(R.array.height_units);
        ArrayList<String> spinnerItemList = new ArrayList<>(Arrays.asList(items));
        SpinnerTextAdapter dataAdapter = new SpinnerTextAdapter(context, spinnerItemList);
        heightUnitSpinner.setAdapter(dataAdapter);
    }

    private void setupWeightUnitSpinner() {
        String[] items = getResources().getStringArray(R.array.weight_units);
        ArrayList<String> spinnerItemList = new ArrayList<>(Arrays.asList(items));
        SpinnerTextAdapter dataAdapter = new SpinnerTextAdapter(context, spinnerItemList);
        weightUnitSpinner.setAdapter(dataAdapter);
        // Index 1 selects kg, matching the weightUnit default. The height spinner gets no such
        // call, so it starts at index 0, which is feet.
        weightUnitSpinner.setSelection(1);
    }

    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_report_bmi);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void populateFormForEdit() {
        if (toolbar != null) {
            toolbar.setTitle(R.string.title_report_bmi_edit);
        }

        weightUnitSpinner.setSelection(1);

        // The stored weight unit "kg" picks index 1 and any other value picks index 0 (lb). Height
        // works the same way: "cm" picks 1 and anything else picks 0 (feet). The spinner listeners
        // then set heightUnit and weightUnit to match.
        if (DaktarbhaiConstants.bmiWeightStatus.equals("kg")) {
            weightUnitSpinner.setSelection(1);
        } else {
            weightUnitSpinner.setSelection(0);
        }
        if (DaktarbhaiConstants.bmiHeightStatus.equals("cm")) {
            heightUnitSpinner.setSelection(1);
        } else {
            heightUnitSpinner.setSelection(0);
        }

        // All three height inputs and both weight inputs are filled, so whichever unit stays
        // selected already shows a value.
        heightFeetInput.setText(DaktarbhaiConstants.bmiHeightFt);
        heightInchInput.setText(DaktarbhaiConstants.bmiHeightIn);
        heightCmInput.setText(DaktarbhaiConstants.bmiHeightCm);
        weightKgInput.setText(DaktarbhaiConstants.bmiWidth);
        weightLbInput.setText(DaktarbhaiConstants.bmiWidth);

        // Only the text before the first space is kept, so a stored value like "<date> <time>"
        // shows just "<date>". A value with no space is kept whole.
        String[] separatedDate = DaktarbhaiConstants.bmiDateTime.split(" ");
        dateInput.setText(separatedDate[0]);
    }


    private void showDatePicker(View view) {
        // dateInput is passed so the helper can write the picked date back into it.
        inputHelper.showDatePicker(dateInput);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly. It goes through the confirmation sheet, whose OK button
        // closes the screen.
        showExitConsentDialog();
    }

    private void showExitConsentDialog() {
        consentDialog = new TwoButtonBottomSheet(new TwoButtonBottomSheet.ActionCallback() {
            @Override
            public void onOk() {
                finishWithTransition();
                consentDialog.dismiss();
            }

            @Override
            public void onCancel() {
                consentDialog.dismiss();
            }

        }, getString(R.string.text_exit_warning_title), getString(R.string.text_text_exit_warning), getString(R.string.cancel), getString(R.string.ok));
        // With the sheet not cancelable, tapping outside or pressing back does not close it, so
        // only its two buttons do.
        consentDialog.setCancelable(false);

        // Guards against a second show if back is pressed while the sheet is already up.
        if (!consentDialog.isAdded()) {
            consentDialog.show(getSupportFragmentManager(), "#User_Consent_Common_Dialog");
        }
    }

    /**
     * Checks height, then date, then weight, and stops at the first failure with a warning toast.
     * It then posts the values with the saved user token. The fields of the unused height unit are
     * sent as empty strings.
     */
    private void submitBmiRecord() {
        String heightCmString = heightCmInput.getText().toString();
        String heightFeetString = heightFeetInput.getText().toString();
        String heightInchString = heightInchInput.getText().toString();
        String weightKgString = weightKgInput.getText().toString();
        String weightLbString = weightLbInput.getText().toString();
        String dateInputString = dateInput.getText().toString();

        String heightCm, heightFeet, heightInch, weight;

        if (heightUnit.equalsIgnoreCase("cm")) {
            // An empty field or any value that reads as zero, such as "0", "0.0" or "00", is
            // rejected.
            if (isZeroOrEmpty(heightCmString)) {
                ToastHelper.INSTANCE.showWarningToast(context, getString(R.string.msg_general_invalid_number_warning));
                return;
            } else {
                heightCm = heightCmInput.getText().toString();
                heightFeet = "";
                heightInch = "";
            }
        } else {
            // The feet path uses a plain text test: only an empty field or the exact text "0" is
            // rejected. Text such as "00" or "0.0" is accepted here.
            if (heightFeetString.equals("0") || heightFeetString.isEmpty()) {
                ToastHelper.INSTANCE.showWarningToast(context, getString(R.string.msg_general_invalid_height_warning));
                return;
            } else {
                // A blank inch field becomes "0". For example, 5 feet with no inches sends
                // heightFeet "5", heightInch "0" and heightCm "".
                if (heightInchString.isEmpty()) {
                    heightInch = "0";
                } else {
                    heightInch = heightInchInput.getText().toString();
                }
                heightFeet = heightFeetInput.getText().toString();
                heightCm = "";
            }
        }

        if (dateInputString.isEmpty()) {
            ToastHelper.INSTANCE.showWarningToast(context, getString(R.string.msg_general_empty_date_warning));
            return;
        }

        if (weightUnit.equalsIgnoreCase("kg")) {
            if (isZeroOrEmpty(weightKgString)) {
                ToastHelper.INSTANCE.showWarningToast(context, getString(R.string.msg_general_invalid_number_warning));
                return;
            } else {
                weight = weightKgInput.getText().toString();
            }
        } else {
            if (isZeroOrEmpty(weightLbString)) {
                ToastHelper.INSTANCE.showWarningToast(context, getString(R.string.msg_general_invalid_number_warning));
                return;
            } else {
                weight = weightLbInput.getText().toString();
            }
        }

        // Shown only after every check has passed, so a validation failure never leaves the
        // loading dialog open.
        showLoadingDialog();

        Call<BmiCreateRecord> postBmiHelpCall = MainApiClient.createApi().createBmiRecord(sessionManager.getSavedUserToken(),
                heightCm,
                weight,
                heightFeet,
                heightInch,
                heightUnit,
                weightUnit,
                dateInputString
        );

        ApiHelper.INSTANCE.enqueueCall(this, postBmiHelpCall, new Callback<BmiCreateRecord>() {

            @Override
            public void onResponse(Call call, Response response) {
                // The dialog is hidden on every response. Only a successful HTTP response whose
                // body has status code "200" shows the success toast and closes the screen. Any
                // other response leaves the form open with no message.
                hideLoadingDialog();

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        BmiCreateRecord body = (BmiCreateRecord) response.body();
                        if (body.getStatusCode().equals("200")) {
                            ToastHelper.INSTANCE.showSuccessToast(context, getString(R.string.msg_bmi_updated));
                            finishWithTransition();
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                // Reached when the request itself fails, such as a network error, as opposed to a
                // server reply.
                hideLoadingDialog();
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.msg_data_update_error));
            }
        });

    }

    /**
     * This is the same validation as submitBmiRecord, but it sends an update keyed by the stored
     * bmiID. Like create, a network failure shows an error toast.
     */
    private void updateBmiRecord() {
        String heightCmString = heightCmInput.getText().toString();
        String heightFeetString = heightFeetInput.getText().toString();
        String heightInchString = heightInchInput.getText().toString();
        String weightKgString = weightKgInput.getText().toString();
        String weightLbString = weightLbInput.getText().toString();
        String dateInputString = dateInput.getText().toString();

        // Unlike submitBmiRecord, the date is checked before height and weight, so an empty date
        // is reported even when the other fields are also invalid.
        if (dateInputString.isEmpty()) {
            ToastHelper.INSTANCE.showWarningToast(context, getString(R.string.msg_general_empty_date_warning));
            return;
        }
        String heightCm, heightFeet, heightInch, weight;

        if (heightUnit.equalsIgnoreCase("cm")) {
            if (isZeroOrEmpty(heightCmString)) {
                ToastHelper.INSTANCE.showWarningToast(context, getString(R.string.msg_general_invalid_number_warning));
                return;
            } else {
                heightCm = heightCmInput.getText().toString();
                heightFeet = "";
                heightInch = "";
            }
        } else {
            if (heightFeetString.equals("0") || heightFeetString.isEmpty()) {
                ToastHelper.INSTANCE.showWarningToast(context, getString(R.string.msg_general_invalid_height_warning));
                return;
            } else {
                if (heightInchString.isEmpty()) {
                    heightInch = "0";
                } else {
                    heightInch = heightInchInput.getText().toString();
                }
                heightFeet = heightFeetInput.getText().toString();
                heightCm = "";
            }
        }

        if (weightUnit.equalsIgnoreCase("kg")) {
            if (isZeroOrEmpty(weightKgString)) {
                ToastHelper.INSTANCE.showWarningToast(context, getString(R.string.msg_general_invalid_number_warning));
                return;
            } else {
                weight = weightKgInput.getText().toString();
            }
        } else {
            if (isZeroOrEmpty(weightLbString)) {
                ToastHelper.INSTANCE.showWarningToast(context, getString(R.string.msg_general_invalid_number_warning));
                return;
            } else {
                weight = weightLbInput.getText().toString();
            }
        }

        showLoadingDialog();

        // DaktarbhaiConstants.bmiID picks the record to change. The remaining arguments follow the
        // create call's order, with the token in second place.
        Call<APIStatus> postBmiHelpCall = MainApiClient.createApi().updateBmiRecord(DaktarbhaiConstants.bmiID,
                sessionManager.getSavedUserToken(),
                heightCm,
                weight,
                heightFeet,
                heightInch,
                heightUnit,
                weightUnit,
                dateInputString
        );

        ApiHelper.INSTANCE.enqueueCall(this, postBmiHelpCall, new Callback<APIStatus>() {

            @Override
            public void onFailure(Call call, Throwable throwable) {
                hideLoadingDialog();
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.msg_data_update_error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                hideLoadingDialog();

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        APIStatus body = (APIStatus) response.body();
                        if (body.getStatusCode().equals("200")) {
                            // Uses msg_data_update_success, while the create path shows
                            // msg_bmi_updated.
                            ToastHelper.INSTANCE.showSuccessToast(context, getString(R.string.msg_data_update_success));
                            finishWithTransition();
                        }
                    }

                }
            }
        });

    }

    private void finishWithTransition() {
        finish();
        // Called right after finish, this replaces the default exit animation with a fade.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void showLoadingDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // FragmentManager refuses a show after its state is saved by throwing
        // IllegalStateException, and isAdded keeps a second call from showing the dialog twice.
        if (!fragmentManager.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fragmentManager, "#Custom_Loading_Dialog");
        }
    }

    /**
     * Returns true for empty text or text that parses to a double equal to zero; "-0" counts too,
     * since -0.0 == 0. Text that does not parse, such as "abc", returns false and so passes the
     * checks that use this method.
     */
    private static boolean isZeroOrEmpty(String value) {
        if (value.isEmpty()) {
            return true;
        }
        try {
            return Double.parseDouble(value) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void hideLoadingDialog() {
        // Does nothing when the dialog is not shown, for example after the user cancelled it, so
        // every callback can call this unconditionally.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bmi, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.menu_save) {
            // The network check comes before any validation, so when offline the form is not
            // examined at all. The item is consumed either way.
            if (NetworkUtils.isNetworkAvailable(context)) {

                // This is the same flag onCreate reads, so the edit title and pre-filled form
                // always go with an update call, never a create.
                if (DaktarbhaiConstants.BMI_EDIT_STATUS) {
                    updateBmiRecord();
                } else {
                    submitBmiRecord();
                }

            } else {
                ToastHelper.INSTANCE.showWarningToast(context, getString(R.string.msg_warning_offline));
            }
            return true;
        } else if (id == android.R.id.home) {
            // The home arrow shares back's confirmation, so both exits ask before discarding the
            // form.
            showExitConsentDialog();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
