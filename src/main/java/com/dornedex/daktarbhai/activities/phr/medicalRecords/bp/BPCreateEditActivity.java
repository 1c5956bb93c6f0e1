package com.dornedex.daktarbhai.activities.phr.medicalRecords.bp;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.dornedex.daktarbhai.model.commonStatus.APIStatus;
import com.dornedex.daktarbhai.model.phr.bp.BPCreateRecord;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import api.MainApiClient;
import app.common.NetworkUtils;
import app.common.ToastHelper;
import app.dialogs.LoadingDialogFragment;
import app.dialogs.TwoButtonBottomSheet;
import helpers.DatePickerHelper;
import helpers.TimePickerHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

/**
 * Activity for creating or editing Blood Pressure records.
 *
 * This activity provides:
 * - Systolic and diastolic pressure input fields
 * - Date and time picker functionality
 * - Create and update modes based on DaktarbhaiConstants.BP_EDIT_STATUS
 * - Toast messages for user feedback (validation, success, error messages)
 *
 * Features:
 * - Dual-mode operation: create new record or edit existing record
 * - Input validation for pressure values and dates
 * - User consent confirmation before exit
 * - Network availability check before API calls
 * - Success/failure toast notifications
 * - Automatic edit mode detection via BP_EDIT_STATUS constant
 */
public class BPCreateEditActivity extends BaseActivity implements URLConstant {

    // Network request overlay UI
    private LoadingDialogFragment loadingDialog;

    // Input fields for pressure values
    private EditText systolicField, diastolicField;

    // Date and time input fields
    private AppCompatEditText dateField, timeField;

    // Date and time picker utility classes
    private TimePickerHelper timePicker;
    private DatePickerHelper datePicker;

    // Holds the logged-in user's session and token
    private UserSessionManager sessionManager;

    // Exit confirmation dialog
    private TwoButtonBottomSheet consentDialog;
    private Context context;

    /**
     * Called when activity is first created.
     * Initializes views and sets up click listeners.
     * Populates fields if in edit mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bp_create_edit);

        // context must be set before initViews(), which passes it to UserSessionManager.
        context = this;
        // Initialize all views and dependencies
        initViews();

        // Populate fields with existing data if in edit mode
        if (DaktarbhaiConstants.BP_EDIT_STATUS) populateFields();

        dateField.setOnClickListener(this::onDateFieldClick);
        timeField.setOnClickListener(this::onTimeFieldClick);
    }

    /**
     * Handles date field click event.
     * Shows date picker dialog for date selection.
     *
     * @param view The date field view that was clicked
     */
    private void onDateFieldClick(View view) {
        datePicker.showDatePicker(dateField);
    }

    /**
     * Handles time field click event.
     * Shows time picker dialog for time selection.
     *
     * @param view The time field view that was clicked
     */
    private void onTimeFieldClick(View view) {
        timePicker.showTimePicker(timeField);
    }

    /**
     * Handles option menu item selection.
     * Routes to exit confirmation or save operations.
     *
     * @param item The selected menu item
     * @return True if handled, false otherwise
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int menuItemId = item.getItemId();

        // Handle save/edit button click
        if (menuItemId == R.id.action_bp_save) {
            // Connectivity is checked before validation, so an offline user sees the connection
            // toast even if the fields are invalid.
            if (NetworkUtils.isNetworkAvailable(context)) {
                if (DaktarbhaiConstants.BP_EDIT_STATUS) updateRecord();
                else createRecord();
            } else {
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.connection_error_toast_message));
            }
            return true;
        }
        // Handle back navigation with confirmation dialog
        else if (menuItemId == android.R.id.home) {
            showExitConfirmation();
            return true;
        }

        // Handle other menu items
        return super.onOptionsItemSelected(item);
    }

    /**
     * Creates a new BP record with user input.
     * Validates all fields and calls API to save to the server.
     *
     * Process:
     * 1. Validate systolic pressure field
     * 2. Validate diastolic pressure field
     * 3. Validate date and time selection
     * 4. Display loading dialog
     * 5. Call create API endpoint
     * 6. Handle response (success, auth error, network error)
     * 7. Show success toast and close activity on success
     */
    private void createRecord() {
        String systolic = systolicField.getText().toString();
        String diastolic = diastolicField.getText().toString();
        String date = dateField.getText().toString();
        String time = timeField.getText().toString();

        // Exactly "0" is rejected, but "00" or "0.0" still gets through here. This check also runs
        // before the empty checks, so an empty field reaches them unchanged.
        if (systolic.equals("0") || diastolic.equals("0")) {
            showToast(getString(R.string.pressure_required));
            return;
        }
        // Validate systolic pressure input
        if (systolic.isEmpty()) {
            systolicField.setError(getString(R.string.error_field_empty));
            return;
        }

        // Validate diastolic pressure input
        if (diastolic.isEmpty()) {
            diastolicField.setError(getString(R.string.error_field_empty));
            return;
        }

        // Validate date selection
        if (date.isEmpty()) {
            showToast(getString(R.string.error_empty_date));
            return;
        }

        // Validate time selection
        if (time.isEmpty()) {
            showToast(getString(R.string.error_empty_time));
            return;
        }

        // Both strings are known non-empty at this point. Input such as "." or "1.2.3" that is not
        // numeric is rejected before parsing. Equal values like 80/80 pass,
        // because only a strictly lower systolic is rejected.
        if (!isNumber(systolic) || !isNumber(diastolic)) {
            showToast(getString(R.string.pressure_required));
            return;
        }
        if (Double.parseDouble(systolic) < Double.parseDouble(diastolic)){
            showToast(getString(R.string.pressure_diastolic_lower_than_systolic));
            return;
        } else {
            // Format date and time for API
            date += " " + time;

            // Show loading dialog
           showLoadingDialog();

            // Call create BP record API
            ApiCall<BPCreateRecord> call = MainApiClient.createApi().createNewBloodPressureRecord(sessionManager.getSavedUserToken(), systolic, diastolic, date);
            // The callback captures this activity and context. It can run after the user leaves
            // through the exit dialog.
            ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback<BPCreateRecord>() {
                @Override
                public void onResponse(@NonNull ApiCall<BPCreateRecord> call, @NonNull ApiResponse<BPCreateRecord> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // Handle successful API response
                        final String status_code = response.body().getStatusCode();

                        // The HTTP call can succeed while the body carries its own status code.
                        // Codes other than 200 or 401 just close the loading dialog and show no
                        // message.
                        if (status_code.equals("200")) {
                            // Record created successfully
                            ToastHelper.INSTANCE.showSuccessToast(context, getString(R.string.success_record_save));
                            // Close activity and return to previous screen
                            finishWithAnimation();
                        } else if (status_code.equals("401")) {
                            // User session expired or invalid token
                            sessionManager.userAccessDenied();
                        }
                        // On 200, the dialog is dismissed after finish(). The activity may then be
                        // finishing, and the isAdded() check inside dismissLoadingDialog covers
                        // that.
                        dismissLoadingDialog();
                    } else {
                        // API response failed or body is null
                        dismissLoadingDialog();
                        ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.general_error_toast_message));
                    }
                }

                @Override
                public void onFailure(@NonNull ApiCall<BPCreateRecord> call, @NonNull Throwable t) {
                    // Network or unexpected error occurred
                    dismissLoadingDialog();
                    ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.general_error_toast_message));
                }
            });
        }
    }

    /**
     * Updates an existing BP record with modified values.
     * Validates all fields and calls API to update it on the server.
     *
     * Process:
     * 1. Validate systolic pressure field
     * 2. Validate diastolic pressure field
     * 3. Validate date selection
     * 4. Display loading dialog
     * 5. Call update API endpoint with bloodPressureId
     * 6. Handle response (success, network error)
     * 7. Show success toast and close activity on success
     */
    private void updateRecord() {
        // Update mode validates in a different order and with different messages than
        // createRecord.
        final String systolic = systolicField.getText().toString();
        final String diastolic = diastolicField.getText().toString();
        final String date = dateField.getText().toString();
        final String time = timeField.getText().toString();

        // Validate systolic pressure input
        if (systolic.isEmpty()) {
            showToast(getString(R.string.error_empty_systolic));
            return;
        }

        // Validate diastolic pressure input
        if (diastolic.isEmpty()) {
            showToast(getString(R.string.error_empty_diastolic));
            return;
        }

        // Validate date selection
        if (date.isEmpty()) {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.error_empty_bp_date));
            return;
        }
        if (time.isEmpty()) {
            showToast(getString(R.string.error_empty_time));
            return;
        }
        if (systolic.equals("0") || diastolic.equals("0")) {
            showToast(getString(R.string.pressure_required));
            return;
        }
        // If the user kept the prefilled values, these are the strings from DaktarbhaiConstants.
        // Non-numeric text is rejected before parsing.
        if (!isNumber(systolic) || !isNumber(diastolic)) {
            showToast(getString(R.string.pressure_required));
            return;
        }
        if (Double.parseDouble(systolic) < Double.parseDouble(diastolic)){
            showToast(getString(R.string.pressure_diastolic_lower_than_systolic));
            return;
        } else {

            // Format date and time for API
            String dateTime = date + " " + time;

            // Show loading dialog
            showLoadingDialog();

            // Call update BP record API with existing bloodPressureId
            ApiCall<APIStatus> call = MainApiClient.createApi()
                    .updateBloodPressureRecord(DaktarbhaiConstants.bloodPressureId, sessionManager.getSavedUserToken(), systolic, diastolic, dateTime);

            ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback<APIStatus>() {
                @Override
                public void onResponse(@NonNull ApiCall<APIStatus> call, @NonNull ApiResponse<APIStatus> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // Handle successful API response
                        final String statusCode = response.body().getStatusCode();

                        // A 401 status triggers session handling, and any other status
                        // besides 200 shows an update failure message.
                        if (statusCode.equals("200")) {
                            // Record updated successfully
                            ToastHelper.INSTANCE.showSuccessToast(context, getString(R.string.bp_update_successful));
                            // Close activity and return to previous screen
                            finishWithAnimation();
                        } else if (statusCode.equals("401")) {
                            sessionManager.userAccessDenied();
                        } else {
                            showToast(getString(R.string.bp_update_failed));
                        }
                        dismissLoadingDialog();
                    } else {
                        // API response failed or body is null
                        dismissLoadingDialog();
                        showToast(getString(R.string.bp_update_failed));
                    }
                }

                @Override
                public void onFailure(@NonNull ApiCall<APIStatus> call, @NonNull Throwable t) {
                    // Network or unexpected error occurred
                    dismissLoadingDialog();
                    showToast(getString(R.string.general_error_toast_message));
                }
            });
        }
    }

    /**
     * Initializes the toolbar/action bar.
     * Sets the toolbar title and enables back navigation.
     */
    public void setupToolbar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.bp_activity_label);
        setSupportActionBar(toolbar);
        final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Populates all form fields with existing BP data.
     * Called when activity is in edit mode for existing record.
     *
     * Populates:
     * - Activity title to show record details
     * - Systolic and diastolic pressure values
     * - Date and time from the bpDate constant
     */
    private void populateFields() {
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        // Update activity title to indicate edit mode
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.bp_details));
        }

        // Populate systolic and diastolic values
        systolicField.setText(DaktarbhaiConstants.bpSystolic);
        diastolicField.setText(DaktarbhaiConstants.bpDiastolic);

        // Parse and populate date and time
        String dateTime = DaktarbhaiConstants.bpDate;
        // bpDate is expected as "date time", for example "2020-01-05 14:30:00". If there is no
        // space, timeDate[1] throws ArrayIndexOutOfBoundsException inside the try block. The catch
        // swallows it and leaves timeField empty.
        String[] timeDate = dateTime.split(" ");
        String date = timeDate[0];

        // Only the date part goes into dateField. The time part is filled separately below.
        dateField.setText(date);

        // Format time to 12-hour format with AM/PM
        SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a", Locale.US);
        // The stored time is 24-hour with seconds, and it is shown as 12-hour. For example
        // "14:30:00" displays as "02:30 PM". Locale.US keeps AM/PM in Latin letters.
        SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);

        try {
            // Convert time string to Date object
            Date convertedTime = parseFormat.parse(timeDate[1]);

            if (convertedTime != null) {
                // Format time for display
                String amPmTime = displayFormat.format(convertedTime);
                timeField.setText(amPmTime);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Initializes all views and dependencies.
     * Sets up UI components, session manager, and date/time pickers.
     */
    private void initViews() {
        // setupToolbar must run before populateFields, which reads getSupportActionBar() to change
        // the title.
        setupToolbar();

        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);

        sessionManager = new UserSessionManager(this.context);

        systolicField = findViewById(R.id.bp_systolic);
        diastolicField = findViewById(R.id.bp_diastolic);
        dateField = findViewById(R.id.bp_date);
        timeField = findViewById(R.id.bp_time);
        timePicker = new TimePickerHelper(this);
        datePicker = new DatePickerHelper(this);
    }

    /**
     * Called when back button is pressed.
     * Shows exit confirmation dialog to prevent accidental loss of data.
     */
    @Override
    public void onBackPressed() {
        showExitConfirmation();
    }

    /**
     * Inflates the options menu from XML resource.
     *
     * @param menu The menu to inflate items into
     * @return True if menu created successfully
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_bp_create_edit, menu);
        return true;
    }

    /**
     * Closes activity with transition animation.
     */
    private void finishWithAnimation() {
        finish();
        this.overridePendingTransition(R.anim.animation_enter,
                R.anim.animation_leave);
    }

    /**
     * Shows exit confirmation dialog.
     * Prompts user to confirm before closing activity and discarding changes.
     */
    private void showExitConfirmation() {
        // Create confirmation dialog with callback for button actions
        consentDialog = new TwoButtonBottomSheet(new TwoButtonBottomSheet.ActionCallback() {
            @Override
            public void onOk() {
                // User confirmed exit - close activity
                finishWithAnimation();
                // finishWithAnimation runs before the sheet is dismissed. Both are needed because
                // finish() does not itself remove the sheet.
                consentDialog.dismiss();
            }

            @Override
            public void onCancel() {
                // User cancelled exit - close dialog
                consentDialog.dismiss();
            }
        },
                getString(R.string.exit),
                getString(R.string.exit_button_text),
                getString(R.string.cancel),
                getString(R.string.ok));

        // Prevent dismissing by tapping outside
        consentDialog.setCancelable(false);

        // Show the dialog
        consentDialog.show(getSupportFragmentManager(), "#User_Consent_Common_Dialog");
    }

    /**
     * Displays a toast message to the user.
     *
     * @param message The message to display
     */
    private void showToast(String message) {
        ToastHelper.INSTANCE.showErrorToast(this.context, message);
    }

    private boolean isNumber(String value) {
        try {
            Double.parseDouble(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Shows loading dialog during network operations.
     * Checks if dialog is not already visible before showing.
     */
    private void showLoadingDialog(){
        FragmentManager manager = getSupportFragmentManager();
        // The dialog is not shown when the FragmentManager reports state saved. Showing it then
        // would risk an IllegalStateException. isAdded() prevents a second copy.
        if(!manager.isStateSaved()){
            if(!loadingDialog.isAdded()){
                loadingDialog.show(manager, "#Custom_Loading_Dialog");
            }
        }
    }

    /**
     * Dismisses loading dialog when network operations complete.
     * Checks if dialog is currently visible before dismissing.
     */
    private void dismissLoadingDialog(){
        if (loadingDialog != null &&loadingDialog.isAdded()){
            loadingDialog.dismiss();
        }
    }
}
