/*
 * Shows the details of one past appointment whose id arrives in the launching Intent's extras
 * under "id". onCreate runs initViews and then loadAppointmentDetails, which checks the network
 * and fetches the record with the saved token while a loading dialog is shown. On a 200 status
 * with an appointment, bindAppointment fills the text views and onErrorOccurred swaps
 * detailsLayout for errorLayout. A failed call, a missing appointment or any other status shows
 * detailsLayout instead. Back and the up arrow both go through closeScreen, which leaves a tab
 * name in a static field before finishing.
 */
package com.dornedex.daktarbhai.activities.userAccount;

import app.dialogs.LoadingDialogFragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.UserModel.AppointmentResponse;
import com.dornedex.daktarbhai.model.UserModel.Appointments;
import com.dornedex.daktarbhai.model.UserModel.ChamberInfo;
import com.dornedex.daktarbhai.model.UserModel.DoctorInfo;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import api.MainApiClient;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserAppointmentHistoryDetails extends BaseActivity implements URLConstant {


    private Context context;

    private UserSessionManager sessionManager;

    /**
     * Visibility of these two and detailsLayout is the whole screen state; each show or hide
     * helper below sets only some of them.
     */
    LinearLayout noInternetLayout, errorLayout;

    private RelativeLayout detailsLayout;
    private TextView doctorNameText;
    private TextView qualificationText;
    private TextView chamberNameText;
    private TextView chamberAddressText;

    private TextView bookingDateText;
    private TextView bookingTimeText;
    private TextView appointmentForText;
    private TextView visitTypeText;
    private TextView reasonText;
    private TextView contactPersonText;
    private TextView contactNumberText;

    private TextView patientNameText;
    private TextView patientEmailText;

    /**
     * One instance for the activity; show and dismiss both check isAdded, so extra calls have no
     * effect.
     */
    private LoadingDialogFragment loadingDialog;

    /**
     * Rebuilt on every bind and used only inside bindAppointment.
     */
    String qualification, designation;
    String reason;

    private void closeScreen() {
        // Leaves the appointment tab name in a static field for the screen shown after this one,
        // then finishes without overriding the closing animation.
        DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHistory = "appointment";

        finish();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    private void initViews() {

        // Needs setContentView to have run first, since it looks up the toolbar view; onCreate
        // calls initViews only after setting the layout.
        setupToolbar();


        loadingDialog = new LoadingDialogFragment();
        // Cancelable, so the user can close the dialog while the request is still running.
        loadingDialog.setCancelable(true);

        sessionManager = new UserSessionManager(this);
        this.context = this;

        doctorNameText = findViewById(R.id.doctorNameTextview);
        qualificationText = findViewById(R.id.qualificationTextview);
        chamberNameText = findViewById(R.id.chamberNameTextview);
        chamberAddressText = findViewById(R.id.chamberAddressTextview);
        bookingDateText = findViewById(R.id.bookingDateTextview);
        bookingTimeText = findViewById(R.id.bookingTimeTextview);
        appointmentForText = findViewById(R.id.forWhomTextview);
        visitTypeText = findViewById(R.id.visitTypeTextview);
        reasonText = findViewById(R.id.reasonTextview);
        contactPersonText = findViewById(R.id.contactPersonTextview);
        patientNameText = findViewById(R.id.patientNameTextview);
        patientEmailText = findViewById(R.id.patientEmailTextview);
        contactNumberText = findViewById(R.id.contactNumberTextview);
        detailsLayout = findViewById(R.id.detailsLayout);

        noInternetLayout = findViewById(R.id.noInternetLayout);

        errorLayout = findViewById(R.id.errorLayout);

        findViewById(R.id.detailsRetryButton).setOnClickListener(v -> onRetryClicked(v));


    }

    private static void onRetryClicked(View v) {
        // Intentionally does nothing.
    }

    private void loadAppointmentDetails() {

        // With no network, showNoInternet runs and no request is made.
        if (NetworkUtils.isNetworkAvailable(this)) {
            noInternetLayout.setVisibility(View.GONE);

            Bundle mBundle = getIntent().getExtras();
            // If the Intent has no extras nothing is fetched and the layouts keep their inflated
            // visibility; a missing "id" key yields null, which is still passed to the request.
            if (mBundle != null) {
                String appointmentId = mBundle.getString("id");
                // errorLayout is hidden before the request so it only appears when onErrorOccurred
                // runs.
                hideErrorLayout();
                fetchAppointment(appointmentId, sessionManager.getSavedUserToken());
            }
        } else {
            showNoInternet();
        }

    }

    private void fetchAppointment(String appointmentId, String token) {
        showLoadingDialog();

        Call<AppointmentResponse> call = MainApiClient.createApi().getAppointmentDetails(appointmentId, token);
        ApiHelper.INSTANCE.enqueueCall(this, call, new Callback() {
            @Override
            public void onFailure(Call call, Throwable error) {
                dismissLoadingDialog();
                // A failed call toasts and reveals detailsLayout, which holds the retry button.
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.failed_to_load));
                showDetailsView();
            }

            @Override
            public void onResponse(Call call, Response response) {
                dismissLoadingDialog();
                if (
                        response.isSuccessful()
                                && response.body() != null) {
                    // Only a "200" status code string in the body leads to binding; the HTTP
                    // status alone is not enough.
                    if (((AppointmentResponse) response.body())
                            .getStatus_code().equals("200")) {
                        Appointments appointment = ((AppointmentResponse) response.body()).getAppointment();
                        // Logs the appointment object's string form at debug level.
                        Log.d("UserAppointHistDet", "onResponse: Appointment - " + appointment);
                        if (appointment != null) {
                            // The fields just filled sit in errorLayout, which onErrorOccurred
                            // shows; detailsLayout holds the retry button.
                            bindAppointment(appointment);
                            onErrorOccurred();
                        } else {
                            showDetailsView();


                        }
                    } else {
                        // The dialog was already dismissed at the top of onResponse, so this call
                        // has no effect.
                        dismissLoadingDialog();

                        showDetailsView();


                    }
                }

            }
        });
    }

    /**
     * Fills every text view from one appointment. The doctor and chamber objects are expected to
     * be non-null, while qualification, designation, reason, patient name and email each have a
     * fallback.
     */
    private void bindAppointment(Appointments appointments) {
        DoctorInfo doctor = appointments.getDoctor();

        doctorNameText.setText(doctor.getName());

        // Example: qualification "MBBS" and designation "Consultant" give "MBBS,Consultant"; a
        // null designation gives "MBBS " with a trailing space; both null give a single space.
        if (doctor.getQualification() == null) {
            qualification = "";

        } else {
            qualification = doctor.getQualification();

        }
        if (doctor.getDesignation() == null) {
            designation = " ";
        } else {
            designation = "," + doctor.getDesignation();
        }

        String qualificationAndDesignation = qualification + designation;
        qualificationText.setText(qualificationAndDesignation);

        ChamberInfo onChamberInfo = appointments.getOnChamber();
        chamberNameText.setText(onChamberInfo.getChamber_name());
        chamberAddressText.setText(onChamberInfo.getChamber_address());
        bookingDateText.setText(appointments.getBooking_date());
        bookingTimeText.setText(appointments.getBooking_time());
        appointmentForText.setText(appointments.getAppointment_for());
        visitTypeText.setText(appointments.getVisit_type());

        String reasonString = appointments.getReason_for_appointment();

        // A null reason shows the fixed English text "Not provided", while name and email below
        // use the not_provided string resource.
        if (reasonString == null) {
            reason = "Not provided";
        } else {
            reason = reasonString;

        }
        reasonText.setText(reason);

        contactPersonText.setText(appointments.getContact_to_whom());
        contactNumberText.setText(appointments.getContact_number());
        String patientName = appointments.getPatient_name();
        if (patientName == null) {
            patientNameText.setText(R.string.not_provided);
        } else {
            patientNameText.setText(patientName);

        }
        String patientEmail = appointments.getPatient_email();
        if (patientEmail == null) {
            patientEmailText.setText(R.string.not_provided);

        } else {
            patientEmailText.setText(patientEmail);

        }

    }

    private void showLoadingDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // isStateSaved keeps the dialog from being shown after the activity's state has been
        // saved, where a fragment commit would throw; the dialog is then skipped.
        if (fm.isStateSaved() == false && !loadingDialog.isAdded()) {
            loadingDialog.show(fm, "#Custom_Loading_Dialog");
        }
    }

    private void onErrorOccurred() {
        // Hides detailsLayout, which holds the retry button, and shows errorLayout.
        detailsLayout.setVisibility(View.GONE);

        errorLayout.setVisibility(View.VISIBLE);

    }


    private void hideErrorLayout() {
        errorLayout.setVisibility(View.GONE);
    }

    private void showDetailsView() {
        // Also hides errorLayout; noInternetLayout is left as it was.
        detailsLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);

    }

    private void showNoInternet() {

        // Hides only errorLayout; detailsLayout keeps whatever visibility it had before.
        noInternetLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }


    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.appointment_details);

        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }


    @Override
    public void onBackPressed() {
        closeScreen();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_history_details);

        initViews();
        loadAppointmentDetails();


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closes the screen on up, then still returns the superclass result rather than true.
        if (item.getItemId() == android.R.id.home) {

            closeScreen();

        }

        return super.onOptionsItemSelected(item);
    }


}
