/*
 * Form screen that either creates a glucose record or edits one, chosen by the shared
 * DaktarbhaiConstants.GLUCOSE_EDIT_STATUS flag that the caller sets before starting it. In edit
 * mode, initViews prefills every field from other shared DaktarbhaiConstants values, and
 * updateRecord sends the record id held there. The save menu item checks the network and then runs
 * saveNewRecord or updateRecord. Both methods validate the same fields in the same order, send the
 * spinner texts, level, note and a joined date-time string with the saved user token, and close
 * the screen when the body reports "200". Leaving by back or by the up arrow goes through a
 * confirmation sheet instead of closing at once.
 */
package com.dornedex.daktarbhai.activities.phr.medicalRecords.glucose;

import app.dialogs.TwoButtonBottomSheet;
import app.dialogs.LoadingDialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.commonStatus.APIStatus;
import com.dornedex.daktarbhai.model.phr.glucose.GlucoseCreateRecord;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.NetworkUtils;
import app.common.ToastHelper;
import helpers.DatePickerHelper;
import helpers.TimePickerHelper;
import api.DaktarBhaiApi;
import api.MainApiClient;
import adapters.SpinnerTextAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class GlucoseCreateEditActivity extends BaseActivity implements URLConstant {

    /**
     * Each spinner lists a string array whose first entry serves as a placeholder, so position 0
     * counts as no choice.
     */
    private Spinner dayTimeSpinner, levelTypeSpinner, measurementTypeSpinner, medicationStatusSpinner;
    private AppCompatEditText dateEditText, timeEditText;
    private EditText levelEditText, noteEditText;
    /**
     * Set to the activity itself in onCreate, so the toasts, the adapters and the session manager
     * get an activity context.
     */
    private Context context;
    private UserSessionManager sessionManager;
    private DatePickerHelper datePicker;
    private TimePickerHelper timePicker;
    private LoadingDialog loadingDialog;
    /**
     * Kept in a field so the callbacks built with it can dismiss it.
     */
    private TwoButtonBottomSheet consentDialog;

    /**
     * The four setup methods differ only in which string array they load and which spinner they
     * fill; each copies the array into an ArrayList for SpinnerTextAdapter.
     */
    private void setupDayTimeSpinner() {
        String[] languages = getResources().getStringArray(2130903046);
        ArrayList<String> titleList = new ArrayList<>(Arrays.asList(languages));
        SpinnerTextAdapter customSpinnerAdapter = new SpinnerTextAdapter(context, titleList);
        dayTimeSpinner.setAdapter(customSpinnerAdapter);
    }

    private void setupMeasurementTypeSpinner() {
        String[] languages = getResources().getStringArray(2130903049);
        ArrayList<String> titleList = new ArrayList<>(Arrays.asList(languages));
        SpinnerTextAdapter customSpinnerAdapter = new SpinnerTextAdapter(context, titleList);
        measurementTypeSpinner.setAdapter(customSpinnerAdapter);
    }

    private void setupMedicationStatusSpinner() {
        String[] languages = getResources().getStringArray(2130903047);
        ArrayList<String> titleList = new ArrayList<>(Arrays.asList(languages));
        SpinnerTextAdapter customSpinnerAdapter = new SpinnerTextAdapter(context, titleList);
        medicationStatusSpinner.setAdapter(customSpinnerAdapter);
    }

    private void setupLevelTypeSpinner() {
        String[] languages = getResources().getStringArray(2130903048);
        ArrayList<String> titleList = new ArrayList<>(Arrays.asList(languages));
        SpinnerTextAdapter customSpinnerAdapter = new SpinnerTextAdapter(context, titleList);
        levelTypeSpinner.setAdapter(customSpinnerAdapter);
    }

    private void showConsentDialog() {
        // OK finishes the screen and drops whatever was typed; cancel only closes the sheet and
        // keeps the form.
        consentDialog = new TwoButtonBottomSheet(new TwoButtonBottomSheet.ActionCallback() {
            @Override
            public void onOk() {
                closeActivity();
                consentDialog.dismiss();
            }

            @Override
            public void onCancel() {
                consentDialog.dismiss();
            }
        }, getString(2132017254),
                getString(2132017567), getString(2132018094),
                getString(2132018844));

        // Not cancelable, so touching outside or pressing back cannot close the sheet until a
        // button is chosen.
        consentDialog.setCancelable(false);
        consentDialog.show(getSupportFragmentManager(), "#User_Consent_Common_Dialog");
    }

    /**
     * True for the placeholder at position 0. Only the day-time and level-type spinners are
     * checked this way, so the other two may be sent with their first entry.
     */
    private boolean isSpinnerUnselected(Spinner spinner) {
        return spinner.getSelectedItemPosition() == 0;
    }

    /**
     * Runs only in edit mode. The spinner positions come straight from the shared constants, so
     * they must match the order of the string arrays loaded just before.
     */
    private void fillFormForEdit() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(2132018789));
        }
        levelTypeSpinner.setSelection(DaktarbhaiConstants.GLUCOSELevelType);
        dayTimeSpinner.setSelection(DaktarbhaiConstants.GLUCOSEDayTime);
        measurementTypeSpinner.setSelection(DaktarbhaiConstants.GLUCOSEUnitGlType);
        medicationStatusSpinner.setSelection(DaktarbhaiConstants.GlucoseMedicationStatus);
        levelEditText.setText(DaktarbhaiConstants.GLUCOSE_LEVEL);
        noteEditText.setText(DaktarbhaiConstants.GLUCOSENote);
        // Saved value holds the date and a 24-hour time separated by a space
        String[] dateArray = DaktarbhaiConstants.GLUCOSESelectDate.split(" ");
        // The part before the space fills the date field; a time part such as 14:30:00 is turned
        // into 02:30 PM below.
        dateEditText.setText(dateArray[0]);
        // Locale.US keeps the hour digits and the AM/PM marker fixed whatever the device language
        // is.
        DateFormat twelveHourFormat = new SimpleDateFormat("hh:mm a", Locale.US);
        DateFormat twentyFourHourFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
        try {
            // A time part that does not parse as HH:mm:ss lands in the catch and leaves the time
            // field as it was.
            Date dateObject = twentyFourHourFormat.parse(dateArray[1]);
            if (dateObject != null) {
                timeEditText.setText(twelveHourFormat.format(dateObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeActivity() {
        this.finish();
        overridePendingTransition(2130772016,
                2130772019);
    }

    /**
     * Acts only while the dialog is added.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    private void initViews() {
        setupToolbar();
        loadingDialog = new LoadingDialog();
        loadingDialog.setCancelable(true);
        sessionManager = new UserSessionManager(context);
        dayTimeSpinner = findViewById(2131362913);
        levelTypeSpinner = findViewById(2131362915);
        measurementTypeSpinner = findViewById(2131364153);
        medicationStatusSpinner = findViewById(2131364154);
        dateEditText = findViewById(2131362771);
        timeEditText = findViewById(2131362773);
        levelEditText = findViewById(2131362772);
        noteEditText = findViewById(2131362791);
        datePicker = new DatePickerHelper(this);
        timePicker = new TimePickerHelper(this);
        setupDayTimeSpinner();
        setupLevelTypeSpinner();
        setupMeasurementTypeSpinner();
        setupMedicationStatusSpinner();
        // Runs after the spinner setup, so the prefilled positions refer to entries that are
        // already loaded.
        if(DaktarbhaiConstants.GLUCOSE_EDIT_STATUS){
            fillFormForEdit();
        }
    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(2131364392);
        toolbar.setTitle(2132017815);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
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
        setContentView(2131558702);
        context = GlucoseCreateEditActivity.this;
        initViews();
        dateEditText.setOnClickListener(this::openDatePicker);
        timeEditText.setOnClickListener(this::openTimePicker);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131689483, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The single save item. When offline, it shows a warning toast and sends nothing.
        if (id == 2131361872) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                if(DaktarbhaiConstants.GLUCOSE_EDIT_STATUS){
                    updateRecord();
                } else {
                    saveNewRecord();
                }
            } else {
                ToastHelper.INSTANCE.showWarningToast(context, getString(2132017341));
            }
            // Returns true, marking the item handled, even when validation stops before any
            // request.
            return true;
        } else if (id == android.R.id.home) {
            showConsentDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void saveNewRecord() {
        String date = dateEditText.getText().toString();
        String time = timeEditText.getText().toString();
        String level = levelEditText.getText().toString();
        String note = noteEditText.getText().toString();

        // Checks run in this order: day time, level type, date, time, then level. The first
        // failure shows its message and stops. Spinner, date and time problems show as warning
        // toasts; level problems show as an error on the level field.
        if (isSpinnerUnselected(dayTimeSpinner)) {
            showMessage(getString(2132018235));
            return;
        }

        if (isSpinnerUnselected(levelTypeSpinner)) {
            showMessage(getString(2132018243));
            return;
        }

        if (date.isEmpty()) {
            showMessage(getString(2132018233));
            return;
        }

        if (time.isEmpty()) {
            showMessage(getString(2132018242));
            return;
        }

        if (level.isEmpty()) {
            levelEditText.setError(getString(2132017316));
            return;
        }

        // Only the exact text "0" is rejected here, as a string comparison.
        if (level.equals("0")) {
            levelEditText.setError(getString(2132017317));
            return;
        }

        // Joins the two fields with a single space. A prefilled edit sends the date text followed
        // by a time like 02:30 PM, and otherwise whatever text the time picker left in the field.
        String currentDateTime = date + " " + time;

        DaktarBhaiApi apiService = MainApiClient.createApi();
        showLoadingDialog();
        // Each spinner value is sent as its displayed text, not its position.
        final Call<GlucoseCreateRecord> request = apiService.createNewGlucoseRecord(
                sessionManager.getSavedUserToken(),
                dayTimeSpinner.getSelectedItem().toString(),
                levelTypeSpinner.getSelectedItem().toString(),
                level,
                measurementTypeSpinner.getSelectedItem().toString(),
                medicationStatusSpinner.getSelectedItem().toString(),
                note,
                currentDateTime
        );
        ApiHelper.INSTANCE.enqueueCall(this, request, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                dismissLoadingDialog();
                // Only a body status of "200" shows the success toast and closes the screen. Any
                // other status, a failed HTTP reply or a network failure just closes the loader
                // and leaves the form open for another attempt.
                if (response.isSuccessful() && response.body() != null) {
                    String responseMessage = ((GlucoseCreateRecord) response.body()).getStatusCode();
                    if (responseMessage.equals("200")) {
                        //Show success
                        ToastHelper.INSTANCE.showSuccessToast(context, getString(2132017509));
                        closeActivity();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Same checks and request fields as saveNewRecord, but it calls the update endpoint with the
     * shared GLUCOSE_ID in front and reads the reply as APIStatus.
     */
    private void updateRecord() {
        String date = dateEditText.getText().toString();
        String level = levelEditText.getText().toString();
        String time = timeEditText.getText().toString();
        String note = noteEditText.getText().toString();

        if (isSpinnerUnselected(dayTimeSpinner)) {
            showMessage(getString(2132018235));
            return;
        }

        if (isSpinnerUnselected(levelTypeSpinner)) {
            showMessage(getString(2132018243));
            return;
        }

        if (date.isEmpty()) {
            showMessage(getString(2132018233));
            return;
        }

        if (time.isEmpty()) {
            showMessage(getString(2132018242));
            return;
        }

        if (level.isEmpty()) {
            levelEditText.setError(getString(2132017316));
            return;
        }

        if (level.equals("0")) {
            levelEditText.setError(getString(2132017317));
            return;
        }

        String currentDateTime = date + " " + time;

        DaktarBhaiApi apiService = MainApiClient.createApi();
        showLoadingDialog();
        // GLUCOSE_ID holds whatever the caller stored before opening this screen in edit mode;
        // nothing in this class sets it.
        final Call<APIStatus> request = apiService.updateGlucoseRecord(
                DaktarbhaiConstants.GLUCOSE_ID,
                sessionManager.getSavedUserToken(),
                dayTimeSpinner.getSelectedItem().toString(),
                levelTypeSpinner.getSelectedItem().toString(),
                level,
                measurementTypeSpinner.getSelectedItem().toString(),
                medicationStatusSpinner.getSelectedItem().toString(),
                note,
                currentDateTime
        );
        ApiHelper.INSTANCE.enqueueCall(this, request, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                dismissLoadingDialog();
                if (response.isSuccessful() && response.body() != null) {
                    String responseMessage = ((APIStatus) response.body()).getStatusCode();
                    if (responseMessage.equals("200")) {
                        //Show success
                        ToastHelper.INSTANCE.showSuccessToast(context, getString(2132017515));
                        closeActivity();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Each picker helper receives the field it serves; the save methods read whatever text those
     * fields hold.
     */
    private void openDatePicker(View view) {
        datePicker.showDatePicker(dateEditText);
    }

    private void openTimePicker(View view) {
        timePicker.showTimePicker(timeEditText);
    }


    private void showLoadingDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Returns early when the state is already saved, because the fragment transaction would
        // throw, or when the dialog is already added, so a second tap never adds it twice.
        if (fragmentManager.isStateSaved() || loadingDialog.isAdded()) return;
        loadingDialog.show(fragmentManager, "#Custom_Loading_Dialog");
    }

    /**
     * Every validation message goes through this warning toast except the level ones, which show
     * as an error on the field.
     */
    private void showMessage(String message) {
        ToastHelper.INSTANCE.showWarningToast(context, message);
    }
}
