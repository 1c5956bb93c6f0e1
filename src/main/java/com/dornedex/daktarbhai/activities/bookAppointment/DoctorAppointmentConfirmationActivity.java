/*
 * Shows a summary of the pending appointment and submits it. Every value shown and sent is read
 * from static fields in DaktarbhaiConstants. The chamber screen and the other booking steps fill
 * those fields, so this screen has no data of its own beyond the session token. onCreate binds the
 * views, fills the doctor and appointment sections, and wires the confirm button to
 * submitAppointment. That method strips a leading '+' from the contact number, sends the booking
 * request, and passes the result to AppointmentSubmitCallback. The callback reaches this
 * activity's context through the package-level static accessor.
 */
package com.dornedex.daktarbhai.activities.bookAppointment;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.model.appoinment_submit.AppointmentSubmitModel;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import api.DaktarBhaiApi;
import api.MainApiClient;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import network.ApiCall;

public class DoctorAppointmentConfirmationActivity extends BaseActivity {
    private Context context;
    private ImageView doctorImage;

    private TextView doctorName, specialities, qualification, designation, patientContact,
            patientEmail, appointmentFor, visitedType,
            reason, communicateTo, patientName;

    /**
     * Left package-private, unlike the other views.
     */
    TextView appointmentDate, appointmentTime;

    private UserSessionManager sessionManager;

    /**
     * Gives AppointmentSubmitCallback, in the same package, the context stored by bindViews. It
     * returns null if called before onCreate has run bindViews.
     */
    static Context getActivityContext(DoctorAppointmentConfirmationActivity activity) {
        return activity.context;
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.hold, R.anim.slide_down);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_appointment_confirmation);
        // Must run first: the two bind methods after it use the views and context it assigns, and
        // Glide.with throws on a null context.
        bindViews();
        bindDoctorInfo();
        bindAppointmentDetails();
        MaterialButton confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(this::submitAppointment);
    }

    private void bindViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.confirmation));
        }
        context = this;
        doctorImage = findViewById(R.id.img_doc_image);
        specialities = findViewById(R.id.span_doc_specialities);
        qualification = findViewById(R.id.span_doc_qualification);
        designation = findViewById(R.id.span_doc_designation);
        patientContact = findViewById(R.id.txt_patient_contact);
        patientEmail = findViewById(R.id.txt_patient_email);
        doctorName = findViewById(R.id.txt_doc_name);
        // Uses the application context, so the session manager does not hold on to this activity.
        sessionManager = new UserSessionManager(getApplicationContext());

        // Appointment detail
        appointmentDate = findViewById(R.id.txt_appointment_date);
        appointmentTime = findViewById(R.id.txt_appointment_time);
        appointmentFor = findViewById(R.id.txt_appointment_for);
        visitedType = findViewById(R.id.txt_visited_type);
        reason = findViewById(R.id.txt_reason);
        communicateTo = findViewById(R.id.txt_communicated_to);
        patientName = findViewById(R.id.txt_patient_name);
    }

    private void bindDoctorInfo() {
        Glide.with(context)
                .load(DaktarbhaiConstants.DOCTOR_IMAGE_ICON)
                .centerCrop()
                .placeholder(R.drawable.ic_doctor_placeholder)
                .into(doctorImage);

        doctorName.setText(DaktarbhaiConstants.DOCTOR_NAME);
        specialities.setText(DaktarbhaiConstants.DOCTOR_SPECIFICATION);
        qualification.setText(DaktarbhaiConstants.DOCTOR_QUALIFICATION);
        // The designation view stays in its layout default state when the value is empty. This
        // call throws if DOCTOR_DESIGNATION is null; the chamber screen stores "" rather than
        // null.
        if (!DaktarbhaiConstants.DOCTOR_DESIGNATION.isEmpty()) {
            designation.setVisibility(View.VISIBLE);
            designation.setText(DaktarbhaiConstants.DOCTOR_DESIGNATION);
        }
    }

    private void bindAppointmentDetails() {
        doctorName.setText(DaktarbhaiConstants.DOCTOR_NAME);
        appointmentDate.setText(DaktarbhaiConstants.appointment_date);
        appointmentTime.setText(DaktarbhaiConstants.doctor_appointment_time);
        appointmentFor.setText(DaktarbhaiConstants.APPOINTMENT_FOR);
        visitedType.setText(DaktarbhaiConstants.VISITED_TYPE);
        // REASON and PATIENT_EMAIL below must be non-null, because isEmpty on null throws. When
        // empty, they show the not_mentioned string instead of a blank line.
        if (DaktarbhaiConstants.REASON.isEmpty()) {
            reason.setText(R.string.not_mentioned);
        } else {
            reason.setText(DaktarbhaiConstants.REASON);
        }
        patientContact.setText(DaktarbhaiConstants.PATIENT_CONTACT);
        communicateTo.setText(DaktarbhaiConstants.COMMUNICATE_TO);
        if (DaktarbhaiConstants.PATIENT_EMAIL.isEmpty()) {
            patientEmail.setText(R.string.not_mentioned);
        } else {
            patientEmail.setText(DaktarbhaiConstants.PATIENT_EMAIL);
        }
        patientName.setText(DaktarbhaiConstants.PATIENT_NAME);
    }

    /**
     * Linear scan of the string; an empty string returns false.
     */
    private boolean containsPlusSign(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '+') {
                return true;
            }
        }
        return false;
    }

    private void submitAppointment(View view) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            DaktarBhaiApi api = MainApiClient.createApi();
            String patientContact;
            // Send only the part after the '+' prefix
            if (containsPlusSign(DaktarbhaiConstants.PATIENT_CONTACT)) {
                String modifiedContact = DaktarbhaiConstants.PATIENT_CONTACT;
                // split on an escaped '+' gives the text on each side of it. For example, "+123"
                // splits into ["", "123"], so parts[1] is "123".
                String[] parts = modifiedContact.split("\\+");
                patientContact = parts[1];
            } else {
                patientContact = DaktarbhaiConstants.PATIENT_CONTACT;
            }
            
            // Argument order must match the sendBooking declaration, since most parameters
            // are plain strings and a swap would not fail to compile.
            ApiCall<AppointmentSubmitModel> call = api.sendBooking(
                sessionManager.getSavedUserToken(),
                DaktarbhaiConstants.doctor_id,
                DaktarbhaiConstants.doctor_schedule_id,
                DaktarbhaiConstants.appointment_date,
                DaktarbhaiConstants.doctor_appointment_time,
                DaktarbhaiConstants.APPOINTMENT_FOR,
                DaktarbhaiConstants.REASON,
                DaktarbhaiConstants.COMMUNICATE_TO,
                patientContact,
                DaktarbhaiConstants.VISITED_TYPE,
                DaktarbhaiConstants.PATIENT_NAME,
                DaktarbhaiConstants.PATIENT_EMAIL
            );
            
            // The display and the request use the same DaktarbhaiConstants values, so the booking
            // sent matches what the user just reviewed. The result is handled in
            // AppointmentSubmitCallback.
            ApiHelper.INSTANCE.enqueueCall(this, call, new AppointmentSubmitCallback(this));
        } else {
            // Offline, nothing is sent and the screen stays open, so the user can press confirm
            // again.
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.no_internet));
        }
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
        // Mirrors onBackPressed so the up button leaves with the same animation.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.hold, R.anim.slide_down);
        }
        return super.onOptionsItemSelected(item);
    }
}
