/*
 * Collects a urine test report on one form and sends it to the server as a new record or as an
 * update to an existing one. onCreate lays out the views and fills the spinners from string
 * arrays. When the shared DaktarbhaiConstants edit flag is set, it also prefills the form from
 * that class's static fields. The toolbar confirm button checks the network, then runs
 * submitNewReport or submitReportUpdate, which validate the form, show a loading dialog and
 * enqueue the API call. A reply with status "200" shows a toast and closes the screen, and Back
 * and Up both ask before leaving.
 */
package com.dornedex.daktarbhai.activities.phr.medicalRecords.urine_profile;

import app.dialogs.TwoButtonBottomSheet;
import app.dialogs.LoadingDialogFragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.phr.urine.urineCreate.UrineCreateRecord;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import api.DaktarBhaiApi;
import api.MainApiClient;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import helpers.DatePickerHelper;
import helpers.TimePickerHelper;

import adapters.SpinnerTextAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

/**
 * Create or edit mode is not passed in; it is read from DaktarbhaiConstants.URINE_EDIT_STATUS,
 * once in onCreate and again each time the confirm button is pressed.
 */
public class CreateUrineReport extends BaseActivity implements URLConstant {

    /**
     * Set to this activity in onCreate and used for toasts, the network check and the spinner
     * adapters, so it is null until onCreate has run.
     */
    private Context activityContext;
    /**
     * Built once in initViews, then shown and dismissed around each request; showLoadingDialog
     * skips showing while it is already added.
     */
    private LoadingDialogFragment loadingDialog;
    /**
     * Kept in a field because the sheet's own callback closes it through this reference;
     * showConsentDialog builds a new sheet on every call.
     */
    private TwoButtonBottomSheet consentDialog;
    /**
     * In these spinners position 0 is treated as nothing chosen: getSpinnerValue sends an empty
     * string for it and isSpinnerSelected reports false.
     */
    private Spinner colorSpinner, appearanceSpinner, reactionSpinner,
            sedimentSpinner, phosphateSpinner, glucoseSpinner,
            albuminSpinner, redBloodCellSpinner, cellCastsSpinner,
            crystalsSpinner, pusCellSpinner, epithelialCellSpinner;
    /**
     * Free-text fields whose text is sent as typed; the pus and epithelial min/max pairs are read
     * only when the matching checkbox is unchecked.
     */
    private EditText phEditText,specificGravityEditText, ketonesEditText,leucocytesEditText, erythrocytesEditText,wbcEditText,
            pusCellMinEditText, pusCellMaxEditText,epithelialMinEditText,epithelialMaxEditText;
    /**
     * Both submit methods join the texts of these two fields with one space to form the report's
     * date-time value.
     */
    private AppCompatEditText dateEditText, timeEditText;
    private DatePickerHelper datePicker;
    private TimePickerHelper timePicker;
    /**
     * Hold the pus and epithelial values for submitNewReport between presses; each pair of min/max
     * and single value belongs to one of the two input modes, and an empty string is sent as a
     * blank field.
     */
    private String pusCellMinValue = "", pusCellMaxValue = "", epithelialMinValue = "", epithelialMaxValue = "",
            pusCellValue = "", epithelialValue = "";
    /**
     * Checked means the count is picked from a spinner; unchecked means it is typed as a min and
     * max range. The listeners attached in onCreate swap the visible widgets to match.
     */
    private CheckBox pusCellCheckBox, epithelialCheckBox;
    private LinearLayout pusCellLayout, epithelialLayout;
    private TextView pusCellLabel, epithelialLabel;
    /**
     * Supplies the saved user token, sent as the first argument of the create call and the second
     * of the update call.
     */
    private UserSessionManager sessionManager;

    /**
     * Each populate method copies a string array into a list and wraps it in a SpinnerTextAdapter;
     * whatever item sits at position 0 of the array is the one treated as nothing chosen.
     */
    private void populateAppearanceSpinner() {
        ArrayList<String> dataList = new ArrayList<>();
        String[] textArray  = getResources().getStringArray(R.array.appearance);
        Collections.addAll(dataList, textArray);

        SpinnerTextAdapter dataAdapter = new SpinnerTextAdapter(activityContext, dataList);
        appearanceSpinner.setAdapter(dataAdapter);
    }

    /**
     * Both spinners share one adapter over the range array. This runs after populateSpinners in
     * initViews, so it replaces the positivity adapter that method also gives pusCellSpinner;
     * swapping the order would leave the pus spinner on the positivity list.
     */
    private void populatePusAndEpithelialSpinners() {
        ArrayList<String> dataList = new ArrayList<>();
        String[] textArray  = getResources().getStringArray(R.array.range);
        Collections.addAll(dataList, textArray);

        SpinnerTextAdapter dataAdapter = new SpinnerTextAdapter(activityContext, dataList);
        pusCellSpinner.setAdapter(dataAdapter);
        epithelialCellSpinner.setAdapter(dataAdapter);
    }

    private void populateColorSpinner() {
        ArrayList<String> dataList = new ArrayList<>();
        String[] textArray  = getResources().getStringArray(R.array.color);
        Collections.addAll(dataList, textArray);

        SpinnerTextAdapter dataAdapter = new SpinnerTextAdapter(activityContext, dataList);
        colorSpinner.setAdapter(dataAdapter);
    }

    /**
     * One adapter over the positivity array is shared by the spinners below; sharing works because
     * each spinner keeps its own selected position.
     */
    private void populateSpinners() {
        ArrayList<String> dataList = new ArrayList<>();
        String[] textArray  = getResources().getStringArray(R.array.positivity);
        Collections.addAll(dataList, textArray);

        SpinnerTextAdapter dataAdapter = new SpinnerTextAdapter(activityContext, dataList);
        sedimentSpinner.setAdapter(dataAdapter);
        glucoseSpinner.setAdapter(dataAdapter);
        albuminSpinner.setAdapter(dataAdapter);
        redBloodCellSpinner.setAdapter(dataAdapter);
        cellCastsSpinner.setAdapter(dataAdapter);
        crystalsSpinner.setAdapter(dataAdapter);
        phosphateSpinner.setAdapter(dataAdapter);
        pusCellSpinner.setAdapter(dataAdapter);
    }

    private void populateReactionSpinner() {
        ArrayList<String> dataList = new ArrayList<>();
        String[] textArray  = getResources().getStringArray(R.array.reaction);
        Collections.addAll(dataList, textArray);

        SpinnerTextAdapter dataAdapter = new SpinnerTextAdapter(activityContext, dataList);
        reactionSpinner.setAdapter(dataAdapter);
    }

    /**
     * Asks before leaving the form, from both Back and the Up arrow. Confirming finishes the
     * activity with the slide animation and then dismisses the sheet; cancelling only dismisses
     * it, keeping everything entered.
     */
    private void showConsentDialog() {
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
        },getString(R.string.critical_action), getString(R.string.are_you_sure_to_reset_the_form), getString(R.string.go_back), getString(R.string.yes_text));
        // Not cancelable, so the sheet closes only through one of its two buttons.
        consentDialog.setCancelable(false);
        if(!consentDialog.isAdded()){
            consentDialog.show(getSupportFragmentManager(), "#User_Consent_Common_Dialog");
        }
    }


    /**
     * Any text counts, including only spaces, since the value is not trimmed; used only by the
     * all-empty check before sending.
     */
    private boolean isEditTextFilled(EditText editText) {
        String value = editText.getText().toString();
        return !value.isEmpty();
    }

    /**
     * True for any position other than 0, so the first entry counts as no answer.
     */
    private boolean isSpinnerSelected(Spinner spinner) {
        return spinner.getSelectedItemPosition() != 0;
    }

    /**
     * Prefills the form from the record held in DaktarbhaiConstants' static fields. It runs after
     * initViews, since the views must be found and the spinners need their adapters before
     * setSelection. The stored spinner values are positions, not texts, so they match only while
     * the string arrays keep their order.
     */
    private void populateFormForEdit() {
        // Replaces the title set in setupToolbar so the edit mode shows its own title.
        ActionBar suportActionBar = getSupportActionBar();
        if (suportActionBar != null) {
            suportActionBar.setTitle(getString(R.string.update_urine_report));
        }

        colorSpinner.setSelection(DaktarbhaiConstants.URINE_COLOR);
        appearanceSpinner.setSelection(DaktarbhaiConstants.URINE_APPEARANCE);
        sedimentSpinner.setSelection(DaktarbhaiConstants.URINE_SEDIMENT);
        reactionSpinner.setSelection(DaktarbhaiConstants.URINE_REACTION);
        phosphateSpinner.setSelection(DaktarbhaiConstants.URINE_PHOSPHATE);
        glucoseSpinner.setSelection(DaktarbhaiConstants.URINE_GLUCOSE);
        albuminSpinner.setSelection(DaktarbhaiConstants.URINE_ALBUMIN);
        redBloodCellSpinner.setSelection(DaktarbhaiConstants.URINE_RED_BLOOD_CELL);
        cellCastsSpinner.setSelection(DaktarbhaiConstants.URINE_CASTS);
        crystalsSpinner.setSelection(DaktarbhaiConstants.URINE_CRYSTALS);
        phEditText.setText(DaktarbhaiConstants.URINE_pHValue);
        ketonesEditText.setText(DaktarbhaiConstants.URINE_Ketones);
        leucocytesEditText.setText(DaktarbhaiConstants.URINE_Leucocytes);
        erythrocytesEditText.setText(DaktarbhaiConstants.URINE_Erythrocytes);
        specificGravityEditText.setText(DaktarbhaiConstants.URINE_SG);
        wbcEditText.setText(DaktarbhaiConstants.URINE_Wbc);

        // A status above 0 is a spinner position and selects spinner mode; 0 or below selects
        // range mode, where the stored min and max are shown instead.
        int pusCellSpinner_status = DaktarbhaiConstants.URINE_PUS_Cell_STATUS;
        int epithelialCellSpinner_status = DaktarbhaiConstants.URINE_Epithelial_Cell_STATUS;

        if(pusCellSpinner_status > 0){
            pusCellSpinner.setSelection(pusCellSpinner_status);
            pusCellLayout.setVisibility(View.GONE);
            pusCellSpinner.setVisibility(View.VISIBLE);
            // The checkbox listeners are attached only after this method returns in onCreate, so
            // setChecked does not run onPusCellCheckChanged; the visibility calls here do that
            // work by hand, and the epithelial branch below does the same.
            pusCellCheckBox.setChecked(true);
            pusCellLabel.setVisibility(View.VISIBLE);
        }else{
            pusCellMinEditText.setText(DaktarbhaiConstants.URINE_PUS_Cell_MIN);
            pusCellMaxEditText.setText(DaktarbhaiConstants.URINE_PUS_Cell_MAX);
        }
        if(epithelialCellSpinner_status > 0){
            epithelialCellSpinner.setSelection(epithelialCellSpinner_status);
            epithelialLayout.setVisibility(View.GONE);
            epithelialCellSpinner.setVisibility(View.VISIBLE);
            epithelialLabel.setVisibility(View.VISIBLE);
            epithelialCheckBox.setChecked(true);
        }else{
            epithelialMinEditText.setText(DaktarbhaiConstants.URINE_Epithelial_Cell_MIN);
            epithelialMaxEditText.setText(DaktarbhaiConstants.URINE_Epithelial_Cell_MAX);
        }

        // URINE_date holds the date and an HH:mm:ss time separated by a space
        String[] dateTime = DaktarbhaiConstants.URINE_date.split(" ");
        // The part before the first space, the date, goes into the date field as stored.
        dateEditText.setText(dateTime[0]);

        // Converts the stored 24-hour time to 12-hour form, for example "14:30:00" becomes "02:30
        // PM"; Locale.US keeps the AM/PM marker in English whatever the device language.
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a",Locale.US);
        SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm:ss",Locale.US);

        try {
            // If URINE_date has no space, dateTime[1] throws inside this try and is caught below,
            // leaving the time field empty; a null parse result is skipped the same way.
            Date inputDate = inputFormat.parse(dateTime[1]);
            if(inputDate != null) {
                String outputTime = outputFormat.format(inputDate);
                timeEditText.setText(outputTime);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * overridePendingTransition is called right after finish so the slide animations replace the
     * default exit animation.
     */
    private void finishWithAnimation(){
        finish();
        overridePendingTransition(R.anim.from_left,
                R.anim.to_right); //ending effect
    }

    /**
     * Checks isAdded first, so it does nothing when the dialog was not shown, for example when
     * showLoadingDialog skipped it because state was already saved.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Must run after setContentView, since every findViewById here reads the inflated layout, and
     * before populateFormForEdit and the listener setup in onCreate, which use these fields.
     */
    private void initViews() {
        // Initialize toolbar
        setupToolbar();
        // Initialize loading dialog
        loadingDialog = new LoadingDialogFragment();
        // Cancelable, so the user can close it while a request is still running; the callback's
        // dismiss then finds it not added and does nothing.
        loadingDialog.setCancelable(true);

        // Initialize session manager
        sessionManager = new UserSessionManager(this);
        // Initialize spinners
        colorSpinner = findViewById(R.id.colorSpinner);
        appearanceSpinner = findViewById(R.id.appearanceSpinner);
        sedimentSpinner = findViewById(R.id.sedimentSpinner);
        reactionSpinner = findViewById(R.id.reactionSpinner);
        glucoseSpinner = findViewById(R.id.glucoseSpinner);
        albuminSpinner = findViewById(R.id.albuminSpinner);
        redBloodCellSpinner = findViewById(R.id.redBloodCellSpinner);
        cellCastsSpinner = findViewById(R.id.cellCastsSpinner);
        crystalsSpinner = findViewById(R.id.crystalsSpinner);
        phosphateSpinner = findViewById(R.id.phosphateSpinner);
        pusCellSpinner = findViewById(R.id.pusCellSpinner);
        epithelialCellSpinner = findViewById(R.id.epithelialCellSpinner);
        // Initialize EditTexts
        dateEditText = findViewById(R.id.dateEditText);
        timeEditText = findViewById(R.id.timeEditText);
        phEditText = findViewById(R.id.phEditText);
        specificGravityEditText = findViewById(R.id.specificGravityEditText);
        ketonesEditText = findViewById(R.id.ketonesEditText);
        leucocytesEditText = findViewById(R.id.leucocytesEditText);
        erythrocytesEditText = findViewById(R.id.erythrocytesEditText);
        wbcEditText = findViewById(R.id.wbcEditText);
        pusCellMaxEditText = findViewById(R.id.pusCellMaxEditText);
        pusCellMinEditText = findViewById(R.id.pusCellMinEditText);
        epithelialMinEditText = findViewById(R.id.epithelialMinEditText);
        epithelialMaxEditText = findViewById(R.id.epithelialMaxEditText);
        // Initialize Pickers
        datePicker = new DatePickerHelper(this);
        timePicker = new TimePickerHelper(this);
        // Initialize pus/epithelial layout
        pusCellLayout = findViewById(R.id.pusCellLayout);
        epithelialLayout = findViewById(R.id.epithelialLayout);
        // Initialize TextViews
        pusCellLabel = findViewById(R.id.pusCellLabel);
        epithelialLabel = findViewById(R.id.epithelialLabel);
        // initialize CheckBoxes
        pusCellCheckBox = findViewById(R.id.pusCellCheck);
        epithelialCheckBox = findViewById(R.id.epithelialCheck);
        // Populate spinners
        populateColorSpinner();
        populateAppearanceSpinner();
        populateReactionSpinner();
        populateSpinners();
        // Has to come after populateSpinners so the range adapter is the last one set on
        // pusCellSpinner.
        populatePusAndEpithelialSpinners();
    }

    /**
     * Returns the selected item's text, or an empty string at position 0, so an unanswered spinner
     * is sent as a blank field; choosing position 2, for instance, sends the third item of that
     * spinner's array.
     */
    private String getSpinnerValue(Spinner id) {
        int flag_pos = id.getSelectedItemPosition();
        if(flag_pos == 0) {
            return "";
        }
        return id.getSelectedItem().toString();
    }






    /**
     * Builds and sends a new report. It stops with an error toast when the date or time is
     * missing, fixes the pus and epithelial values for the chosen mode, then refuses to send when
     * every main field is blank.
     */
    private void submitNewReport() {
        String date_  = dateEditText.getText().toString();
        String time_  = timeEditText.getText().toString();

        if(date_.isEmpty()){
            showMessage(getString(R.string.missing_date));
            return;
        }
        if(time_.isEmpty()){
            showMessage(getString(R.string.missing_time));
            return;
        }
        // These fields keep values from earlier presses, so each branch also clears the fields of
        // the mode not chosen; a range and a spinner value are never sent together.
        if(epithelialCheckBox.isChecked()){
            epithelialValue = getSpinnerValue(epithelialCellSpinner);
            epithelialMinValue = "";
            epithelialMaxValue = "";
        }else {
            epithelialMinValue = epithelialMinEditText.getText().toString();
            epithelialMaxValue = epithelialMaxEditText.getText().toString();
            epithelialValue = "";
        }
        if(pusCellCheckBox.isChecked()){
            pusCellValue = getSpinnerValue(pusCellSpinner);
            pusCellMinValue = "";
            pusCellMaxValue = "";
        }else {
            pusCellMinValue = pusCellMinEditText.getText().toString();
            pusCellMaxValue = pusCellMaxEditText.getText().toString();
            pusCellValue = "";
        }

        // The server gets date and time as one string: the date text, a space, then the time text
        // as shown in the field.
        String DateTime_ = date_ + " " + time_;

        // The single & evaluates every check, and the message shows only when all sixteen fields
        // are empty; filling just the pH field, for example, makes this false and the report is
        // sent. Pus and epithelial values play no part in this check.
        if (!isSpinnerSelected(colorSpinner) &
                !isSpinnerSelected(appearanceSpinner) &
                !isSpinnerSelected(reactionSpinner) &
                !isSpinnerSelected(sedimentSpinner) &
                !isSpinnerSelected(phosphateSpinner) &
                !isSpinnerSelected(glucoseSpinner) &
                !isSpinnerSelected(albuminSpinner) &
                !isSpinnerSelected(redBloodCellSpinner) &
                !isSpinnerSelected(cellCastsSpinner) &
                !isSpinnerSelected(crystalsSpinner) &
                !isEditTextFilled(phEditText) &
                !isEditTextFilled(specificGravityEditText) &
                !isEditTextFilled(ketonesEditText) &
                !isEditTextFilled(leucocytesEditText) &
                !isEditTextFilled(erythrocytesEditText) &
                !isEditTextFilled(wbcEditText)) {

            showMessage(getString(R.string.required_input_is_missing));
        } else {
            // A new API service is created for each submission.
            DaktarBhaiApi apiService = MainApiClient.createApi();
            // Shown before the call is queued so it covers the whole request; both callbacks
            // dismiss it.
            showLoadingDialog(); // Show loading dialog

            // Arguments are positional, so their order must match the createUrineRecord
            // declaration; unanswered fields go as empty strings.
            ApiCall<UrineCreateRecord> call = apiService.createUrineRecord(sessionManager.getSavedUserToken(),
                    phEditText.getText().toString(),
                    getSpinnerValue(colorSpinner),
                    getSpinnerValue(appearanceSpinner),
                    getSpinnerValue(sedimentSpinner),
                    getSpinnerValue(reactionSpinner),
                    getSpinnerValue(phosphateSpinner),
                    getSpinnerValue(glucoseSpinner),
                    specificGravityEditText.getText().toString(),
                    ketonesEditText.getText().toString(),
                    leucocytesEditText.getText().toString(),
                    erythrocytesEditText.getText().toString(),
                    wbcEditText.getText().toString(),
                    pusCellMinValue, pusCellMaxValue, pusCellValue,
                    epithelialMinValue, epithelialMaxValue, epithelialValue,
                    getSpinnerValue(albuminSpinner),
                    getSpinnerValue(redBloodCellSpinner),
                    getSpinnerValue(cellCastsSpinner),
                    getSpinnerValue(crystalsSpinner),
                    DateTime_);

            // The request runs through ApiHelper with this activity passed in; the two callbacks
            // below are where the loading dialog closes after sending.
            ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback() {
                @Override
                public void onFailure(ApiCall apiCall, Throwable error) {
                    // A failure only closes the dialog; the form stays open with its data so the
                    // user can press confirm again.
                    dismissLoadingDialog();
                }

                @Override
                public void onResponse(ApiCall apiCall, ApiResponse response) {
                    dismissLoadingDialog();
                    if (response.isSuccessful() && response.body() != null) {
                        // Success needs an HTTP success with a body and a statusCode of "200" in
                        // that body; any other reply closes the dialog but leaves the form open
                        // without a message.
                        if(((UrineCreateRecord)response.body()).getStatusCode().equals("200")){
                            ToastHelper.INSTANCE.showSuccessToast(activityContext, getString(R.string.report_added_successfully));
                            finishWithAnimation();
                        }
                    }
                }
            });
        }
    }


    /*         View Click Listeners            */

    private void onDateFieldClick(View view){
        // Show date picker
        datePicker.showDatePicker(dateEditText);
    }

    /**
     * Hands the time field to the picker helper; both submit methods later read the text of this
     * field.
     */
    private void onTimeFieldClick(View view){
        // Show time picker
        timePicker.showTimePicker(timeEditText);
    }

    /**
     * Checked shows the spinner and its label and hides the min/max row; unchecked does the
     * reverse. Only visibility changes here; the submit methods read isChecked to decide which
     * widgets to send.
     */
    private void onEpithelialCheckChanged(CompoundButton buttonView, boolean isChecked){
        if(isChecked){
            epithelialLayout.setVisibility(View.GONE);
            epithelialCellSpinner.setVisibility(View.VISIBLE);
            epithelialLabel.setVisibility(View.VISIBLE);
        }else{
            epithelialLayout.setVisibility(View.VISIBLE);
            epithelialCellSpinner.setVisibility(View.GONE);
            epithelialLabel.setVisibility(View.GONE);
        }
    }

    /**
     * The same toggle as for epithelial cells, applied to the pus cell widgets.
     */
    private void onPusCellCheckChanged(CompoundButton buttonView, boolean isChecked){
        if(isChecked){
            pusCellLayout.setVisibility(View.GONE);
            pusCellSpinner.setVisibility(View.VISIBLE);
            pusCellLabel.setVisibility(View.VISIBLE);
        }else{
            pusCellLayout.setVisibility(View.VISIBLE);
            pusCellSpinner.setVisibility(View.GONE);
            pusCellLabel.setVisibility(View.GONE);
        }
    }

    /*         View Click Listeners  Ends         */





    private void showLoadingDialog() {
        // isStateSaved keeps the dialog from being shown after onSaveInstanceState, when
        // committing the fragment would throw; isAdded stops a second show. In either case the
        // request is still sent, only without the dialog.
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!fragmentManager.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fragmentManager, "#Custom_Loading_Dialog");
        }
    }

    /**
     * Validation and missing-input messages are shown as error toasts through this method.
     */
    private void showMessage(String message) {
        ToastHelper.INSTANCE.showErrorToast(activityContext, message);
    }


    /**
     * Sends the edited record identified by DaktarbhaiConstants.URINE_ID, with the same blank-form
     * check and callbacks as submitNewReport.
     */
    private void submitReportUpdate() {

        // Unlike a new report, the date is not checked here, as the saved record fills it in; an
        // empty time is refused, so the value never ends in a bare space.
        String date_  = dateEditText.getText().toString();
        String time_  = timeEditText.getText().toString();
        if(time_.isEmpty()){
            showMessage(getString(R.string.missing_time));
            return;
        }

        // These locals start empty on every call, so only the mode chosen by the checkbox gets
        // values and nothing carries over from an earlier press.
        String epithelialMin_Value = "";
        String epithelialMax_Value = "";
        String epithelial_Value = "";

        if(epithelialCheckBox.isChecked()){
            epithelial_Value = getSpinnerValue(epithelialCellSpinner);
        }else {
            epithelialMin_Value = epithelialMinEditText.getText().toString();
            epithelialMax_Value = epithelialMaxEditText.getText().toString();
        }


        String pusCellMin_Value = "";
        String pusCellMax_Value = "";
        String pusCell_Value = "";

        // In spinner mode the selected text is what goes out as the pus cell value, while the min
        // and max locals stay empty.
        if(pusCellCheckBox.isChecked()){
            pusCellValue = getSpinnerValue(pusCellSpinner);
            pusCellMinValue = "";
            pusCell_Value = pusCellValue;
        }else {
            pusCellMin_Value = pusCellMinEditText.getText().toString();
            pusCellMax_Value = pusCellMaxEditText.getText().toString();
        }

        // With the date field empty, the string starts with the space followed by the time.
        String DateTime_ = date_ + " " + time_;

        // The same sixteen-field check as for new reports: sending is refused only when all of
        // them are empty.
        if (!isSpinnerSelected(colorSpinner) &
                !isSpinnerSelected(appearanceSpinner) &
                !isSpinnerSelected(reactionSpinner) &
                !isSpinnerSelected(sedimentSpinner) &
                !isSpinnerSelected(phosphateSpinner) &
                !isSpinnerSelected(glucoseSpinner) &
                !isSpinnerSelected(albuminSpinner) &
                !isSpinnerSelected(redBloodCellSpinner) &
                !isSpinnerSelected(cellCastsSpinner) &
                !isSpinnerSelected(crystalsSpinner) &
                !isEditTextFilled(phEditText) &
                !isEditTextFilled(specificGravityEditText) &
                !isEditTextFilled(ketonesEditText) &
                !isEditTextFilled(leucocytesEditText) &
                !isEditTextFilled(erythrocytesEditText) &
                !isEditTextFilled(wbcEditText)) {

            showMessage(getString(R.string.required_input_is_missing));
        } else {
            DaktarBhaiApi apiService = MainApiClient.createApi();
            showLoadingDialog(); // Show loading dialog

            // URINE_ID comes first, before the token; the remaining arguments follow the same
            // order as the create call.
            ApiCall<UrineCreateRecord> call = apiService.updateUrineRecord(DaktarbhaiConstants.URINE_ID, sessionManager.getSavedUserToken(),
                    phEditText.getText().toString(),
                    getSpinnerValue(colorSpinner),
                    getSpinnerValue(appearanceSpinner),
                    getSpinnerValue(sedimentSpinner),
                    getSpinnerValue(reactionSpinner),
                    getSpinnerValue(phosphateSpinner),
                    getSpinnerValue(glucoseSpinner),
                    specificGravityEditText.getText().toString(),
                    ketonesEditText.getText().toString(),
                    leucocytesEditText.getText().toString(),
                    erythrocytesEditText.getText().toString(),
                    wbcEditText.getText().toString(),
                    pusCellMin_Value, pusCellMax_Value, pusCell_Value,
                    epithelialMin_Value, epithelialMax_Value, epithelial_Value,
                    getSpinnerValue(albuminSpinner),
                    getSpinnerValue(redBloodCellSpinner),
                    getSpinnerValue(cellCastsSpinner),
                    getSpinnerValue(crystalsSpinner), DateTime_);

            ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback() {
                @Override
                public void onFailure(ApiCall apiCall, Throwable error) {
                    dismissLoadingDialog();
                }

                @Override
                public void onResponse(ApiCall apiCall, ApiResponse response) {
                    dismissLoadingDialog();
                    if (response.isSuccessful() && response.body() != null) {
                        // Only status "200" closes the screen; any other status is logged under
                        // the tag "urine" and the form stays open for another try.
                        if(((UrineCreateRecord)response.body()).getStatusCode().equals("200")){
                            ToastHelper.INSTANCE.showSuccessToast(activityContext, getString(R.string.updated_urine_profile_report));
                            finishWithAnimation();
                        }else{
                            Log.e("urine", "not data updated");
                        }
                    }
                }
            });
        }
    }




    /* Toolbar Setup Begins  */

    public void setupToolbar() {
        // Setting the title before setSupportActionBar makes it the action bar title; edit mode
        // later overwrites it.
        Toolbar toolbar = findViewById(R.id.urine_toolbar_layout);
        toolbar.setTitle(R.string.urine_report);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Shows the Up arrow, which onOptionsItemSelected routes to the consent dialog instead
            // of closing directly.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * super is not called, so Back does not close the screen; leaving goes through the consent
     * dialog's confirm button.
     */
    @Override
    public void onBackPressed() {
        showConsentDialog();
    }

    /* Toolbar Setup Ends  */


    /* Activity Life Cycle Starts  */




    /* On Create  */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.medicine_report_urine_profile);

        activityContext = this;

        initViews();
        // Prefill comes after initViews, which finds the views and sets the adapters, and before
        // the listeners are attached.
        if(DaktarbhaiConstants.URINE_EDIT_STATUS) {
            populateFormForEdit();
        }
        // The date and time fields get their values through the pickers opened on click.
        dateEditText.setOnClickListener(view -> onDateFieldClick(view));
        timeEditText.setOnClickListener(view -> onTimeFieldClick(view));

        // Attached last so the setChecked calls in populateFormForEdit do not trigger them; from
        // here on each check change swaps the visible widgets.
        epithelialCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onEpithelialCheckChanged(buttonView, isChecked));
        pusCellCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onPusCellCheckChanged(buttonView, isChecked));
    }

    /* Add toolbar button  */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the confirm item whose id, checkCircleId, starts submission in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.confirm_menu, menu);
        return true;
    }

    /* Handle toolbar button clicks */
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id = item.getItemId();
        if (id == R.id.checkCircleId) {
            // Without a network the form is neither validated nor sent; an error toast is shown
            // instead.
            if(NetworkUtils.isNetworkAvailable(activityContext)) {
                // Reads the shared edit flag at press time to choose between update and create.
                if(DaktarbhaiConstants.URINE_EDIT_STATUS) {
                    submitReportUpdate();
                }
                else {
                    submitNewReport();
                }
            } else {
                ToastHelper.INSTANCE.showErrorToast(activityContext, getString(R.string.no_internet_connection_msg));
            }
            // Returns true so the press counts as handled whether or not anything was sent.
            return true;
        } else if (id == android.R.id.home) {
            showConsentDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /* Handle toolbar button clicks ends */
}
