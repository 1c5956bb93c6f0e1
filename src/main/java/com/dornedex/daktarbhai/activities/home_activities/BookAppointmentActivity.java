/*
 * Collects appointment search filters (district, hospital, speciality and a date) and, after
 * checking with the server that the user is subscribed, opens the doctor list. Selections travel
 * through static fields of DaktarbhaiConstants. Picker screens are launched with request codes 1
 * to 3, and onActivityResult reads those fields back into the labels rather than reading the
 * returned Intent. Before leaving, openAppointmentDoctors blanks any ID whose label still shows
 * its placeholder or whose card is hidden. It also stores the date and the advance_filter flag
 * that initViews reads on the next visit, and back navigation resets that flag.
 */
package com.dornedex.daktarbhai.activities.home_activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.card.MaterialCardView;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.bookAppointment.AppointmentDoctors;
import com.dornedex.daktarbhai.activities.bookAppointment.SelectBookHospitalActivity;
import com.dornedex.daktarbhai.activities.bookAppointment.SelectDistrictActivity;
import com.dornedex.daktarbhai.activities.bookAppointment.SelectSpecialitiesActivity;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.activities.user_subscription.ChooseVendorActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.ApiService;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.database.AppDatabase;
import com.dornedex.daktarbhai.dialogs.DatePickerHelper;
import com.dornedex.daktarbhai.dialogs.MessageAlertWithActionDialog;
import com.dornedex.daktarbhai.model.LoginModel.LoginModel;
import com.dornedex.daktarbhai.model.LoginModel.UserData;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.tasks.DivisionDataStoreTask;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.dornedex.daktarbhai.utility.KeyboardUtil;
import com.dornedex.daktarbhai.utility.LoadingDialog;
import com.dornedex.daktarbhai.utility.MessageHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import l.d_2;
import l.l_2;

public class BookAppointmentActivity extends BaseActivity implements URLConstant, View.OnClickListener {


    /**
     * Opens the date dialog for dateInput when onClick sees the date card or the field itself.
     */
    private DatePickerHelper datePicker;
    /**
     * Local database, consulted only to decide whether division and location data still need
     * storing.
     */
    private AppDatabase locationDataHelper;
    private EditText dateInput;
    private MaterialCardView locationCard, hospitalCard, specialityCard, dateCard;
    private CheckBox moreFilterCheckBox;
    /**
     * These labels double as selection state: openAppointmentDoctors compares their text with the
     * placeholder strings to tell whether a value was picked.
     */
    private TextView
            clearButton, locationText, hospitalText, specialityText;
    private Context context;
    private LoadingDialog progressDialog;
    private UserSessionManager sessionManager;

    /**
     * Needs setContentView to have run first, because every findViewById here reads the inflated
     * layout; onCreate calls it before filling the date and attaching the card listeners.
     */
    private void initViews() {
        setupToolbar();

        context = this;

        sessionManager = new UserSessionManager(this);

        locationDataHelper = AppDatabase.getInstance(this);

        (progressDialog = new LoadingDialog(this)).setCancelable(true);

        KeyboardUtil.prepare();

        datePicker = new DatePickerHelper(this.context);

        //TextView
        hospitalText   = findViewById(R.id.tv_select_hospitals);
        locationText    = findViewById(R.id.tv_select_location);
        specialityText = findViewById(R.id.tv_select_specialities);
        //MaterialCardView
        locationCard   = findViewById(R.id.card_select_location);
        hospitalCard   = findViewById(R.id.card_hospital);
        specialityCard = findViewById(R.id.card_speciality);
        dateCard = findViewById(R.id.card_select_date);
        //EditText
        dateInput = findViewById(R.id.et_appointment_date_picker);

        ///TextView
        clearButton = findViewById(R.id.clear_id);

        moreFilterCheckBox  = findViewById(R.id.cbFilter);
        Button searchButton = findViewById(R.id.btnSearch);

        //Setting Default Visibility
        hospitalCard.setVisibility(View.VISIBLE);
        specialityCard.setVisibility(View.VISIBLE);

        //OnClicks
        dateInput.setOnClickListener(this);
        dateCard.setOnClickListener(this);
        // The search button goes through validation first, so only a non-empty date leads to the
        // network call.
        searchButton.setOnClickListener(view -> validateAndSearch(view));
        moreFilterCheckBox.setOnCheckedChangeListener((button, isChecked) -> toggleMoreFilters(button, isChecked));

        //Storing Division Data If Not Saved Yet
        loadDivisionData();

        //Checking Advance Filter
        if(DaktarbhaiConstants.advance_filter){
            // openAppointmentDoctors leaves advance_filter true when the hospital card was
            // showing, so returning here reopens the extra filters. Checking the box fires
            // toggleMoreFilters through the listener registered above, when the box was unchecked,
            // which also switches the box text.
            specialityCard.setVisibility(View.VISIBLE);
            hospitalCard.setVisibility(View.VISIBLE);
            moreFilterCheckBox.setChecked(true);
        }

        //Loading Hospital Name Back
        if (!DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_HOSPITAL_SEARCH.equals("")) {
            // Restores the hospital label from the shared search field kept across visits; an
            // empty string means none was chosen.
            hospitalText.setText(DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_HOSPITAL_SEARCH);
        }
    }

    /**
     * isDateValid only checks emptiness, so any text in the field passes, including the default
     * date set in onCreate.
     */
    private void validateAndSearch(View v) {
        String date = dateInput.getText().toString();
        if (!isDateValid(date)) {
            MessageHelper.INSTANCE.showMessage(this.context, getString(R.string.please_select_appointment_date));
        } else {
            checkSubscriptionAndSearch();
        }
    }

    /**
     * Starts storing on a named background thread when either the division data or the location
     * data is missing; when both are present nothing starts. The screen does not wait for the
     * thread.
     */
    private void loadDivisionData() {
        if (!locationDataHelper.hasDivisionData() || !locationDataHelper.hasLocationData()) {
            new Thread(new DivisionDataStoreTask(this.context), "store_division_data").start();
        }
    }

    /**
     * Hiding a card only changes its visibility. The picked IDs stay in the shared fields until
     * openAppointmentDoctors sees the card is GONE and blanks them.
     */
    private void toggleMoreFilters(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            hospitalCard.setVisibility(View.VISIBLE);
            specialityCard.setVisibility(View.VISIBLE);
            moreFilterCheckBox.setText(R.string.hide_more_filter);
        } else {
            hospitalCard.setVisibility(View.GONE);
            specialityCard.setVisibility(View.GONE);
            moreFilterCheckBox.setText(R.string.more_filter);
        }
    }

    /**
     * Request code 1 is the one onActivityResult maps to the district label; codes 2 and 3 below
     * serve hospital and speciality.
     */
    private void openDistrictPicker(View view) {
        Intent intent = new Intent(this.context, SelectDistrictActivity.class);
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * Passes the district label text as the "district" extra; when no district was picked this is
     * the placeholder string from R.string.location_string.
     */
    private void openHospitalPicker(View view) {
        Intent intent = new Intent(this.context, SelectBookHospitalActivity.class);
        intent.putExtra("district", locationText.getText().toString());
        startActivityForResult(intent, 2);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    private void openSpecialityPicker(View view) {
        Intent intent = new Intent(this.context, SelectSpecialitiesActivity.class);
        startActivityForResult(intent, 3);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * Resets the three labels to their placeholders and, through resetSelectedFilters, also
     * empties the date field. A search right after clearing therefore shows the select-date
     * message until a new date is picked.
     */
    private void clearFilters(View v) {
        locationText.setText(getString(R.string.location_string));
        hospitalText.setText(getString(R.string.hospital_text));
        specialityText.setText(R.string.specialities_string);
        resetSelectedFilters();
    }

    /**
     * Shared by the toolbar up arrow and the back key; clearing advance_filter means initViews
     * will not reopen the extra filters on the next visit.
     */
    private void closeWithAppointmentTab() {
        DaktarbhaiConstants.advance_filter = false;
        DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHistory = "appointment";
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * Blanks every shared selection field, both display names and IDs, plus the date text;
     * clearFilters resets the labels separately.
     */
    private void resetSelectedFilters() {
        DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_HOSPITAL = "";
        DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_HOSPITAL_SEARCH = "";
        DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_DISTRICT = "";

        DaktarbhaiConstants.SELECT_BOOK_APP_HOSPITAL_ID = "";
        DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_SPECIALITIES = "";
        DaktarbhaiConstants.SELECT_BOOK_APP_SPECIALITIES_ID = "";

        //Resetting Date
        dateInput.setText("");
    }

    /**
     * Choosing the dialog's action leads to openVendorChooser.
     */
    private void showPremiumUpgradeDialog() {
        MessageAlertWithActionDialog messageAlertWithActionDialog = new MessageAlertWithActionDialog(getString(R.string.upgrade_to_premium), getString(R.string.purchase_package_appointment),
                "",
                () -> {
                    openVendorChooser();
                });
        messageAlertWithActionDialog.m2(getSupportFragmentManager(), "#UpgradeToPremiumAlertDialog");
    }

    /**
     * Decides what was picked from the labels rather than the fields: a label still equal to its
     * placeholder blanks the matching ID. For example, pick a hospital, then pick a new district.
     * onActivityResult returns hospitalText to its placeholder but leaves
     * SELECT_BOOK_APP_HOSPITAL_ID set, and the first check here blanks it before the doctor list
     * opens.
     */
    private void openAppointmentDoctors() {

        if (hospitalText.getText().toString().equals(getString(R.string.hospital_text))) {
            DaktarbhaiConstants.SELECT_BOOK_APP_HOSPITAL_ID = "";
        }
        if (specialityText.getText().toString().equals(getString(R.string.specialities_string))) {
            DaktarbhaiConstants.SELECT_BOOK_APP_SPECIALITIES_ID = "";
        }
        if (locationText.getText().toString().equals(getString(R.string.location_string))) {
            DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_DISTRICT = "";
        }

        // advance_filter follows the hospital card alone; the speciality card is checked below
        // only to blank its ID.
        if (hospitalCard.getVisibility() == View.GONE) {
            DaktarbhaiConstants.SELECT_BOOK_APP_HOSPITAL_ID = "";
            DaktarbhaiConstants.advance_filter = false;
        } else {
            DaktarbhaiConstants.advance_filter = true;
        }
        if (specialityCard.getVisibility() == View.GONE) {
            DaktarbhaiConstants.SELECT_BOOK_APP_SPECIALITIES_ID = "";
        }

        // The same date string goes into both shared date fields, and the module flag marks that
        // the doctor list was reached from this screen.
        DaktarbhaiConstants.appointmentFromWhichModuleFlag = "bookAppointment";
        DaktarbhaiConstants.appointment_date = dateInput.getText().toString();
        DaktarbhaiConstants.appointment_date_doctor = dateInput.getText().toString();

        Intent intent = new Intent(context, AppointmentDoctors.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    private void openVendorChooser() {
        // Tags the purchase flow with the feature that prompted it before opening the vendor list.
        DaktarbhaiConstants.discount_to_subscribe = "book appointment";
        Intent intent = new Intent(context, ChooseVendorActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_appointment_activity);
        initViews();

        // Default date is now plus 86,400,000 ms (24 hours), formatted as yyyy-MM-dd. Locale.US
        // keeps the digits ASCII whatever the device language. It must run after initViews so that
        // dateInput has been found.
        long tomorrow = System.currentTimeMillis() + 1000 * 60 * 60 * 24;
        String tomorrowDateFormatted = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(tomorrow));
        dateInput.setText(tomorrowDateFormatted);

        // Card and clear listeners are attached only after initViews has looked up those views.
        locationCard.setOnClickListener(view -> openDistrictPicker(view));
        hospitalCard.setOnClickListener(view -> openHospitalPicker(view));
        specialityCard.setOnClickListener(view -> openSpecialityPicker(view));
        clearButton.setOnClickListener(view -> clearFilters(view));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Labels are filled from the shared static fields, not from data. Only the district branch
        // also requires resultCode 1, and a new district resets the hospital and speciality labels
        // to their placeholders.
        if (requestCode == 1) {
            if (resultCode == 1) {
                if (!DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_DISTRICT.equals("")) {
                    locationText.setText(DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_DISTRICT);
                    hospitalText.setText(getString(R.string.hospital_text));
                    specialityText.setText(R.string.specialities_string);
                }
            }
        } else if (requestCode == 2) {
            // A null or empty hospital name leaves the label as it was; the speciality branch
            // below applies the same rule.
            if (!(DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_HOSPITAL == null || DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_HOSPITAL.equals(""))) {
                hospitalText.setText(DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_HOSPITAL);
            }
        } else if (requestCode == 3) {
            if (!(DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_SPECIALITIES == null
                    || DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_SPECIALITIES.equals(""))) {
                specialityText.setText(DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_SPECIALITIES);
            }
        }
    }

    /**
     * Looks up the toolbar from the layout, so it must run after setContentView; initViews calls
     * it first.
     */
    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.book_appointment_string));
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closes on the up arrow but still returns whatever the superclass reports.
        if (item.getItemId() == android.R.id.home) {
            closeWithAppointmentTab();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour so the shared flags are reset and the slide-out
        // animation plays.
        closeWithAppointmentTab();
    }

    /**
     * True for any non-empty text; no format or range check is made.
     */
    public boolean isDateValid(String date) {
        return !TextUtils.isEmpty(date);
    }

    @Override
    public void onClick(View view) {
        // The date card and the text field both open the same picker, which writes into dateInput.
        switch (view.getId()) {
            case R.id.card_select_date:
            case R.id.et_appointment_date_picker:
                datePicker.showDatePicker(dateInput);
                break;

        }
    }

    /**
     * Re-reads the user record with the saved token before every search, so the subscription flags
     * in the session are refreshed from the server. The progress dialog opens here and is closed
     * in both callback overrides: a hides it, b dismisses it after handling the response.
     */
    public void checkSubscriptionAndSearch() {
        progressDialog.show();

        l.b_2<LoginModel> call = ApiService.getApi().getUserInfo(sessionManager.getSavedUserToken());
        ApiHelper.INSTANCE.enqueueCall(this, call, new d_2<LoginModel>() {

            @Override
            public void a(l.b_2<LoginModel> call, Throwable t) {
                progressDialog.hide();
            }

            @Override
            public void b(l.b_2<LoginModel> call, l_2<LoginModel> response) {
                // Only a response with a body carrying status code "200" updates the session;
                // otherwise nothing changes on screen except that the dialog closes.
                if (response.c() && response.a() != null && response.a().getStatusCode().equals("200")) {
                    UserData userData = response.a().getUser();
                    sessionManager.setNumberSubscribe(userData.isSubscribedNumber());
                    sessionManager.setSubscribe(userData.isSubscribed());
                    if (userData.isSubscribed()) {
                        openAppointmentDoctors();
                    } else if (!((Activity) context).isFinishing()) {
                        showPremiumUpgradeDialog();
                    }
                }
                progressDialog.dismiss();
            }
        });
    }
}
