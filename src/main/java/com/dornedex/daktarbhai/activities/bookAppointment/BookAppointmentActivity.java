/*
 * Lets the user pick an appointment date (tomorrow by default) and optional district, hospital and
 * speciality filters, then checks the user's subscription before opening the doctor list.
 * Selections pass through static fields of DaktarbhaiConstants: the picker screens store values
 * there, onActivityResult and onResume copy them into the labels, and searchDoctors writes the
 * final filter IDs and date back before starting AppointmentDoctors. initViews must run first in
 * onCreate, because it sets context, the session manager, the loading dialog and every view that
 * later handlers use. Search runs a date check, then a profile request; a subscribed user goes on
 * to the doctor search, and anyone else gets an upgrade sheet that leads to ChooseVendorActivity.
 */
package com.dornedex.daktarbhai.activities.bookAppointment;

import app.dialogs.DatePickerHelper;
import app.dialogs.MessageBottomSheet;
import app.dialogs.LoadingDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.activities.user_subscription.ChooseVendorActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.LoginModel.LoginModel;
import com.dornedex.daktarbhai.model.LoginModel.UserData;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.ToastHelper;
import app.common.CommonUtils;

import api.MainApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Implements View.OnClickListener only for the date input and the date row; other views use
 * lambdas.
 */
public class BookAppointmentActivity extends BaseActivity implements URLConstant, View.OnClickListener {

    /**
     * Set to this in initViews; used for intents and toasts, and cast to Activity in the profile
     * callback.
     */
    private Context context;

    private EditText appointmentDateInput;
    private TextView clearFilters;

    private TextView hospitalText;
    private TextView districtText;
    private TextView specialitiesText;

    private MaterialCardView generalDoctorsCard;
    private MaterialCardView districtCard;
    private MaterialCardView hospitalCard;
    private MaterialCardView specialitiesCard;
    private MaterialCardView datePickerRow;

    private UserSessionManager sessionManager;

    private DatePickerHelper datePickerHelper;

    private CheckBox advanceFilterCheckBox;

    private LoadingDialogFragment loadingDialog;


    /**
     * Shared by the system back button and the toolbar home arrow, so both reset advance_filter
     * and set the tab value to "appointment" before finishing.
     */
    private void goBack() {
        DaktarbhaiConstants.advance_filter = false;
        DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHistory = "appointment";
        finish();
        overridePendingTransition(2130772016, 2130772019);
    }

    /**
     * TextUtils.isEmpty treats null and length zero alike, so "" gives false and any non-empty
     * text, even a space, gives true.
     */
    public boolean isDateSelected(String appointmentDate) {


        if (!TextUtils.isEmpty(appointmentDate)) {
            return true;

        } else {

            return false;
        }

    }

    private void openChooseVendor() {

        // Records in a shared static field that the vendor screen was reached from booking, before
        // it is started.
        DaktarbhaiConstants.discount_to_subscribe = "book appointment";
        Intent intent = new Intent(context, ChooseVendorActivity.class);
        startActivity(intent);

    }

    /**
     * Opens the general doctors list directly, with no date check and no subscription check.
     */
    private void onGeneralDoctorsClick(View view) {

        DaktarbhaiConstants.appointmentFromWhichModuleFlag = "bookAppointment";
        startActivity(new Intent(context, AppointmentGeneralDoctorsActivity.class));
        overridePendingTransition(R.anim.close_main, R.anim.open_next);
    }

    /**
     * The date must be non-empty before the network check starts; otherwise only an error toast is
     * shown.
     */
    private void onSearchClick(View view) {

        if (!isDateSelected(appointmentDateInput.getText().toString())) {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.appointment_date_is_missing));
        } else {
            checkSubscription();
        }

    }

    /**
     * Only the checkbox changes the hospital and speciality card visibility here; searchDoctors
     * later reads that visibility to set advance_filter and to drop hidden filter IDs.
     */
    private void onAdvanceFilterChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            hospitalCard.setVisibility(View.VISIBLE);
            specialitiesCard.setVisibility(View.VISIBLE);
            advanceFilterCheckBox.setText(R.string.close_advance_filter);
        } else {
            hospitalCard.setVisibility(View.GONE);
            specialitiesCard.setVisibility(View.GONE);
            advanceFilterCheckBox.setText(R.string.open_advance_filter);
        }
    }

    private void onDistrictClick(View view) {
        // Request code 1 is matched in onActivityResult, which also requires result code 1.
        startActivityForResult(new Intent(context, SelectDistrictActivity.class), 1);
        overridePendingTransition(R.anim.close_main, R.anim.open_next);
    }

    private void onHospitalClick(View view) {
        Intent intent = new Intent(context, SelectBookHospitalActivity.class);
        // Passes the displayed district label, which may be the "all districts" text rather than a
        // picked district.
        intent.putExtra("district", districtText.getText().toString());
        startActivityForResult(intent, 2);
        overridePendingTransition(R.anim.close_main, R.anim.open_next);
    }

    private void onSpecialitiesClick(View view) {
        // Request code 3; onActivityResult ignores the result code for this request.
        startActivityForResult(new Intent(context, SelectSpecialitiesActivity.class), 3);
        overridePendingTransition(R.anim.close_main, R.anim.open_next);
    }

    /**
     * Labels go back to their "all" texts first, then clearSelections empties the stored
     * selections and the date field, so a search right after a reset shows the missing-date toast
     * until a date is picked again.
     */
    private void onResetFiltersClick(View view) {

        districtText.setText(getString(R.string.all_districts));
        hospitalText.setText(getString(R.string.all_hospitals));
        specialitiesText.setText(R.string.all_specialities);
        clearSelections();
    }

    private void showUpgradeToPremiumDialog() {
        MessageBottomSheet messageBottomSheet = new MessageBottomSheet(
                getString(R.string.upgrade_to_premium_to_use_all_features),
                getString(R.string.common_get_premium_option),
                getString(R.string.cons_label_choose_vendor_button),
                () -> openChooseVendor()
        );
        // Not cancelable, so the sheet stays until the user acts on it; its action opens the
        // vendor screen.
        messageBottomSheet.setCancelable(false);
        if (!messageBottomSheet.isAdded()) {
            messageBottomSheet.show(getSupportFragmentManager(), "#UpgradeToPremiumAlertDialog");
        }
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_book_appointment);

        // Cleared before initViews, so the first onResume keeps the default speciality label
        // instead of one stored by an earlier visit.
        DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_SPECIALITIES = "";
        initViews();

        Calendar calendar = Calendar.getInstance();
        int yy = calendar.get(Calendar.YEAR);
        int mm = calendar.get(Calendar.MONTH);
        int dd = calendar.get(Calendar.DAY_OF_MONTH);

        // Adds 86,400,000 ms (24 × 60 × 60 × 1000) to the current time; Locale.US keeps the
        // yyyy-MM-dd digits in ASCII whatever the device language.
        long tomorrow = System.currentTimeMillis() + 24 * 60 * 60 * 1000;
        String dateForAppointment = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(tomorrow));
        appointmentDateInput.setText(dateForAppointment);


        // Set after initViews, because the cards and clearFilters are only assigned there.
        districtCard.setOnClickListener(view -> onDistrictClick(view));
        hospitalCard.setOnClickListener(view -> onHospitalClick(view));
        specialitiesCard.setOnClickListener(view -> onSpecialitiesClick(view));
        clearFilters.setOnClickListener(view -> onResetFiltersClick(view));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home arrow goes through goBack, and super is still called for every menu item.
        if (menuItem.getItemId() == android.R.id.home) {
            goBack();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Empties every stored district, hospital and speciality value and ID, and also the
     * appointment date field.
     */
    private void clearSelections() {
        //clear and intilite data here.
        DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_HOSPITAL = "";
        DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_HOSPITAL_SEARCH = "";
        DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_DISTRICT = "";
        DaktarbhaiConstants.SELECT_BOOK_APP_HOSPITAL_ID="";
        DaktarbhaiConstants.SELECT_BOOK_APP_SPECIALITIES_ID="";
        DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_SPECIALITIES = "";
        appointmentDateInput.setText("");

    }

    /**
     * Picking a district (result code 1 with a non-empty stored district) resets the hospital and
     * speciality labels to their "all" texts. Requests 2 and 3 ignore resultCode and only check
     * that the stored value is non-null and non-empty, so a cancelled picker still shows any value
     * already stored.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == 1 && !DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_DISTRICT.equals("")) {
                districtText.setText(DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_DISTRICT);
                hospitalText.setText(getString(R.string.all_hospitals));
                specialitiesText.setText(R.string.all_specialities);
            }
        } else if (requestCode == 2) {
            if ((DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_HOSPITAL != null) && !DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_HOSPITAL.equals("")) {
                hospitalText.setText(DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_HOSPITAL);
            }
        } else if (requestCode == 3) {
            if ((DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_SPECIALITIES != null) && !DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_SPECIALITIES.equals("")) {
                specialitiesText.setText(DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_SPECIALITIES);
            }
        }

    }


    /**
     * The isAdded check keeps dismiss from running on a dialog that was never shown, for example
     * when showLoading skipped it because state was saved.
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    // Initialise Activity Here
    private void initViews() {

        setupToolbar();

        // Include Context
        context = this;

        // Provides the saved token for the profile request and stores the subscription flags
        // returned by it.
        sessionManager = new UserSessionManager(context);
        // loading dialog
        loadingDialog = new LoadingDialogFragment();
        // Cancelable, so the user can close the loading dialog while the profile request is still
        // running.
        loadingDialog.setCancelable(true);
        CommonUtils.clearAppointmentData();
        datePickerHelper = new DatePickerHelper(context);

        // Include Tools Here
        hospitalText = findViewById(R.id.tv_doctor_hospital);
        districtText = findViewById(R.id.tv_doctor_district);
        specialitiesText = findViewById(R.id.tv_doctor_specialties);
        generalDoctorsCard = findViewById(R.id.rl_button);
        generalDoctorsCard.setOnClickListener(view -> onGeneralDoctorsClick(view));
        districtCard = findViewById(R.id.rl_doctor_district);
        hospitalCard = findViewById(R.id.rl_doctor_hospital);
        specialitiesCard = findViewById(R.id.rl_doctor_specialties);
        datePickerRow = findViewById(R.id.date_picker_row);
        appointmentDateInput = findViewById(R.id.et_patient_name);
        clearFilters = findViewById(R.id.toggle_advance_filter);
        advanceFilterCheckBox = findViewById(R.id.cb_want_to_filter);
        MaterialButton searchButton = findViewById(R.id.submit_patient_name);

        // Both cards start visible; only a checkbox change can hide them.
        hospitalCard.setVisibility(View.VISIBLE);
        specialitiesCard.setVisibility(View.VISIBLE);


        appointmentDateInput.setOnClickListener(this);
        datePickerRow.setOnClickListener(this);


        // Click Here To Perform Search
        searchButton.setOnClickListener(view -> onSearchClick(view));
        // Registered before setChecked(true) below, so restoring a saved advance filter also runs
        // onAdvanceFilterChanged and sets the "close" label.
        advanceFilterCheckBox.setOnCheckedChangeListener((button, isChecked) -> onAdvanceFilterChanged(button, isChecked));
        // advance filter checking
        if (DaktarbhaiConstants.advance_filter) {
            specialitiesCard.setVisibility(View.VISIBLE);
            hospitalCard.setVisibility(View.VISIBLE);
            advanceFilterCheckBox.setChecked(true);
        }
        // Restores the hospital label from an earlier search value when one is stored.
        if (!DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_HOSPITAL_SEARCH.equals("")) {
            hospitalText.setText(DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_HOSPITAL_SEARCH);
        }
    }

    /**
     * Uses the toolbar as the action bar with the up arrow shown; onOptionsItemSelected handles
     * that arrow.
     */
    public void setupToolbar() {

        Toolbar toolbar = findViewById(R.id.app_toolbar);
        toolbar.setTitle(getString(R.string.appointment));
        setSupportActionBar(toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Runs on every return to the screen, so a speciality stored by another screen replaces the
     * label even without onActivityResult.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_SPECIALITIES.isEmpty()) {
            specialitiesText.setText(DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_SPECIALITIES);
        }
    }

    private void showLoading() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Showing a DialogFragment after state is saved throws IllegalStateException, so the
        // loading dialog is skipped in that case.
        if (!fragmentManager.isStateSaved()) {
            if (!loadingDialog.isAdded()) {
                loadingDialog.show(fragmentManager, "#Custom_Loading_Dialog");
            }
        }
    }

    public void checkSubscription() {
        {
            showLoading();

            // Fetches the user profile with the saved session token; its subscription flags decide
            // between the search and the upgrade sheet.
            Call<LoginModel> checkSubscriptionCall = MainApiClient.createApi().getUserProfile(sessionManager.getSavedUserToken());
            ApiHelper.INSTANCE.enqueueCall(this, checkSubscriptionCall, new Callback<LoginModel>() {
                @Override
                public void onFailure(Call<LoginModel> apiCall, Throwable t) {
                    // A network failure only hides the loading dialog; no toast is shown.
                    hideLoading();
                }

                @Override
                public void onResponse(Call<LoginModel> apiCall, Response<LoginModel> response) {


                    // Loading is hidden for every response, whatever its status code or body,
                    // and in onFailure; a response without status "200" shows an error.
                    hideLoading();
                    // Success needs an HTTP success code, a non-null body and a body status of
                    // exactly "200"; every other outcome falls through to the error toast.
                    if (response.isSuccessful() && ((response.body()) != null)) {
                        if (response.body().getStatusCode().equals("200")) {
                            UserData userData = response.body().getUser();

                            // Both subscription flags are saved to the session before branching,
                            // so they are refreshed even when the upgrade sheet is shown.
                            sessionManager.setNumberSubscribe(userData.isSubscribedNumber());
                            sessionManager.setSubscribe(userData.isSubscribed());

                            if (userData.isSubscribed()) {

                                searchDoctors();
                            } else {
                                // Skips the sheet if the activity is finishing by the time the
                                // response arrives.
                                if (!((Activity) context).isFinishing()) {
                                    showUpgradeToPremiumDialog();

                                }
                            }
                            // Returning here skips the error toast for both the search and the
                            // upgrade path.
                            return;
                        }
                    }
                    ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.something_wrong));
                }
            });
        }
    }

    /**
     * Filters whose label still shows an "all" text are cleared to "", for example a hospital
     * label equal to all_hospitals gives an empty hospital ID, so no earlier pick is sent with the
     * search.
     */
    private void searchDoctors() {
        //if "Hospital" is "All Hospital"
        if (hospitalText.getText().toString().equals(getString(R.string.all_hospitals))){
            DaktarbhaiConstants.SELECT_BOOK_APP_HOSPITAL_ID="";
        }

        //if "specialitia" is "All specialitia"
        if (specialitiesText.getText().toString().equals(getString(R.string.all_specialities))){
            DaktarbhaiConstants.SELECT_BOOK_APP_SPECIALITIES_ID="";
        }

        //if "districts" is "All districts"
        if (districtText.getText().toString().equals(getString(R.string.all_districts))){
            DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_DISTRICT="";
        }

        // A hidden hospital card also drops the hospital ID and stores advance_filter as false; a
        // visible card stores true, so initViews shows the cards the next time this screen opens.
        if (hospitalCard.getVisibility() == View.GONE) {
            DaktarbhaiConstants.SELECT_BOOK_APP_HOSPITAL_ID="";
            DaktarbhaiConstants.advance_filter = false;
        } else {
            DaktarbhaiConstants.advance_filter = true;
        }


        if (specialitiesCard.getVisibility() == View.GONE) {
            DaktarbhaiConstants.SELECT_BOOK_APP_SPECIALITIES_ID="";
        }

        DaktarbhaiConstants.appointmentFromWhichModuleFlag = "bookAppointment";
        // The same date text is copied into two static fields before AppointmentDoctors starts.
        DaktarbhaiConstants.appointment_date = appointmentDateInput.getText().toString();
        DaktarbhaiConstants.appointment_date_doctor = appointmentDateInput.getText().toString();
        startActivity(new Intent(context, AppointmentDoctors.class));
        overridePendingTransition(R.anim.close_main, R.anim.open_next);
    }

    @Override
    public void onClick(View view) {

        // Both the date input and its row open the picker, which is given appointmentDateInput to
        // write the chosen date into.
        if (view.getId() == R.id.date_picker_row || view.getId() == R.id.et_patient_name) {
            datePickerHelper.showDatePicker(appointmentDateInput);
        }
    }
}
