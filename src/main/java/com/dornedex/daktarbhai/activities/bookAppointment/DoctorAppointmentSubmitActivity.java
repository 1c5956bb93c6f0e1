/*
 * Shows a form for booking a doctor appointment: the doctor's details at the top, then who the
 * appointment is for, first or return visit, who should be contacted, a contact number, an
 * optional patient name and email, and a reason. State passes through static fields on
 * DaktarbhaiConstants. bindDoctorInfo reads the doctor's details from them, restoreSelections
 * refills the form from them, and submitAppointment writes the form back to them before opening
 * DoctorAppointmentConfirmationActivity. Radio group listeners keep the appointmentFor,
 * visitedType and communicateTo strings in step with the checked buttons. Leaving by back or up
 * first asks for confirmation, and quitting clears the stored appointment data.
 */
package com.dornedex.daktarbhai.activities.bookAppointment;

import app.dialogs.TwoButtonBottomSheet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.ToastHelper;
import app.common.CommonUtils;

public class DoctorAppointmentSubmitActivity extends BaseActivity {

    /**
     * Filled from DaktarbhaiConstants.DOCTOR_IMAGE_ICON by bindDoctorInfo, so it must be found
     * before that call.
     */
    private ImageView doctorImage;
    /**
     * Kept as a field so the callbacks can dismiss the same sheet that showConsentDialog created.
     */
    private TwoButtonBottomSheet consentDialog;

    /**
     * Clears the stored appointment data, then copies selected_date into appointment_date_doctor,
     * then closes with a slide animation. The copy runs after the clear, so the date written here
     * is the one left afterwards.
     */
    private void finishWithDate() {
        CommonUtils.clearAppointmentData();
        DaktarbhaiConstants.appointment_date_doctor = DaktarbhaiConstants.selected_date;
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.rigth_to_left);
    }


    /**
     * Builds a bottom sheet with a title, a message and two button labels. Only onOk leaves the
     * screen; onCancel just dismisses the sheet and keeps the form as it is.
     */
    private void showConsentDialog() {
        consentDialog = new TwoButtonBottomSheet(new TwoButtonBottomSheet.ActionCallback() {
            @Override public void onOk() {
                finishWithDate();
                consentDialog.dismiss();
            }
            @Override public void onCancel() {
                consentDialog.dismiss();
            }
        },
        getString(R.string.are_you_sure),
        getString(R.string.quite_form),
        getString(R.string.continue_title),
        getString(R.string.quit));
        // Not cancelable, so the user must pick one of the two buttons and can't dismiss the sheet
        // by tapping outside it or pressing back.
        consentDialog.setCancelable(false);
        consentDialog.show(getSupportFragmentManager(), "#User_Consent_Common_Dialog");

    }
    private TextView doctorNameView;
    private TextView doctorSpecificationView;
    private TextView doctorQualificationView;
    private TextView doctorDesignationView;

    private Context context;

    private RadioGroup appointmentForGroup;
    private RadioGroup visitTypeGroup;
    private RadioGroup communicateToGroup;

    /**
     * These three strings mirror the checked radio buttons. submitAppointment compares against
     * their exact text and stores them, and restoreSelections matches the stored text on a later
     * visit.
     */
    public String appointmentFor;
    public String visitedType;
    public String communicateTo;

    private EditText patientNameEditText;
    private EditText contactEditText;
    private EditText patientEmailEditText;
    private EditText reasonEditText;

    private LinearLayout patientDetailsLayout;

    private RadioButton radioMe, radioPatient, radioBoth;
    private RadioButton radioMyself, radioOthers;
    private RadioButton radioFirstTime, radioReturnPatient;

    private MaterialButton submitButton;
    private MaterialCardView patientInfoCard, visitInfoCard;
    private UserSessionManager sessionManager;

    /**
     * Doesn't call super, so back never closes the screen by itself; only confirming in the sheet
     * finishes it.
     */
    @Override
    public void onBackPressed() {
        showConsentDialog();
    }

    /**
     * Order matters here. context and the doctor views are set before bindDoctorInfo uses them,
     * initViews runs before any listener is attached, and restoreSelections runs last. Because it
     * runs after the listeners are attached, its setChecked calls fire them and update the
     * strings, card visibility and contact field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_appointment_submit);

        // Used by Glide in bindDoctorInfo, by the error toasts and by the confirmation Intent.
        context = this;

        doctorImage = findViewById(R.id.doctor_image);
        doctorNameView = findViewById(R.id.doctor_name);
        doctorSpecificationView = findViewById(R.id.department_name);
        doctorQualificationView = findViewById(R.id.doctor_qualification);
        doctorDesignationView = findViewById(R.id.doctor_category_title);

        bindDoctorInfo();

        sessionManager = new UserSessionManager(getApplicationContext());

        initViews();

        // Default UI states
        radioPatient.setVisibility(View.GONE);
        radioBoth.setVisibility(View.GONE);

        // Appointment For
        appointmentFor = "Myself";
        appointmentForGroup.setOnCheckedChangeListener((group, checkedId) -> onAppointmentForChanged(group, checkedId));

        // Communicate To
        communicateTo = "Me";
        // Gives an immediate value; restoreSelections overwrites it shortly after.
        contactEditText.setText(sessionManager.getSavedUserMobile());
        communicateToGroup.setOnCheckedChangeListener((group, checkedId) -> onCommunicateChanged(group, checkedId));

        // Visited Type
        visitedType = "First time ";
        visitTypeGroup.setOnCheckedChangeListener((group, checkedId) -> onVisitedTypeChanged(group, checkedId));

        // Replaces the listener set above; also toggles the card visibility
        communicateToGroup.setOnCheckedChangeListener((group, checkedId) -> onCommunicateChangedDetailed(group, checkedId));

        // Submit appointment
        submitButton.setOnClickListener(this::onSubmitClicked);

        restoreSelections();
    }

    /**
     * Looks up every form view and sets up the toolbar with an up arrow, which
     * onOptionsItemSelected handles. It must run before any field it assigns is used.
     */
    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.teleconsultation_form_header_label));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        appointmentForGroup = findViewById(R.id.appointmentFor);
        visitTypeGroup = findViewById(R.id.visitedType);
        communicateToGroup = findViewById(R.id.communicateTo);

        patientNameEditText = findViewById(R.id.patientNameView);
        contactEditText = findViewById(R.id.contectNumberView);
        patientEmailEditText = findViewById(R.id.patientEmailId);
        patientDetailsLayout = findViewById(R.id.patientDetails);
        submitButton = findViewById(R.id.buttonDoSubmit);
        reasonEditText = findViewById(R.id.editSubmitAppointment);

        radioMe = findViewById(R.id.SubmitAppointment_Me);
        radioPatient = findViewById(R.id.SubmitAppointment_Patient);
        radioBoth = findViewById(R.id.SubmitAppointment_Both);

        radioMyself = findViewById(R.id.SubmitAppointment_Myself);
        radioOthers = findViewById(R.id.SubmitAppointment_Others);

        radioFirstTime = findViewById(R.id.SubmitAppointment_FirstTime);
        radioReturnPatient = findViewById(R.id.SubmitAppointment_ReturnPatient);

        patientInfoCard = findViewById(R.id.patientInfoCard);
        visitInfoCard = findViewById(R.id.visitInfoCard);
    }

    /**
     * Whitespace alone counts as non-empty, because the text is not trimmed.
     */
    private boolean isEmptyText(EditText editText) {
        return editText.getText().toString().isEmpty();
    }

    /**
     * Choosing Myself hides Patient and Both and checks Me, which in turn fires the communicate
     * listener. Choosing Others only reveals the two buttons and leaves the current communicate
     * choice unchanged.
     */
    private void onAppointmentForChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.SubmitAppointment_Myself) {
            radioPatient.setVisibility(View.GONE);
            radioBoth.setVisibility(View.GONE);
            appointmentFor = "Myself";
            radioMe.setChecked(true);
        } else if (checkedId == R.id.SubmitAppointment_Others) {
            appointmentFor = "Others";
            radioPatient.setVisibility(View.VISIBLE);
            radioBoth.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the checked id to its communicateTo label and shows the patient details. It then fills
     * the contact with the saved mobile when logged in, or with the stored PATIENT_CONTACT
     * otherwise.
     */
    private void onCommunicateChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.SubmitAppointment_Me) {
            communicateTo = "Me";
            patientDetailsLayout.setVisibility(View.VISIBLE);
            if (sessionManager.isUserLogin()) {
                contactEditText.setText(sessionManager.getSavedUserMobile());
            } else {
                contactEditText.setText(DaktarbhaiConstants.PATIENT_CONTACT);
            }
        } else if (checkedId == R.id.SubmitAppointment_Patient) {
            patientDetailsLayout.setVisibility(View.VISIBLE);
            communicateTo = "Patient";
            if (sessionManager.isUserLogin()) {
                contactEditText.setText(sessionManager.getSavedUserMobile());
            } else {
                contactEditText.setText(DaktarbhaiConstants.PATIENT_CONTACT);
            }
        } else if (checkedId == R.id.SubmitAppointment_Both) {
            patientDetailsLayout.setVisibility(View.VISIBLE);
            communicateTo = "Both me and Patient";
            if (sessionManager.isUserLogin()) {
                contactEditText.setText(sessionManager.getSavedUserMobile());
            } else {
                contactEditText.setText(DaktarbhaiConstants.PATIENT_CONTACT);
            }
        }
    }

    /**
     * Ids other than the two buttons leave visitedType unchanged.
     */
    private void onVisitedTypeChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.SubmitAppointment_FirstTime) {
            visitedType = "First Time";
        } else if (checkedId == R.id.SubmitAppointment_ReturnPatient) {
            visitedType = "Return Patient";
        }
    }

    /**
     * Also switches the two info cards. Me hides the visit and patient cards, since the session
     * supplies those details, while Patient and Both show them for manual entry. The contact field
     * is refilled the same way as in onCommunicateChanged.
     */
    private void onCommunicateChangedDetailed(RadioGroup group, int checkedId) {
        if (checkedId == R.id.SubmitAppointment_Me) {
            communicateTo = "Me";
            patientDetailsLayout.setVisibility(View.VISIBLE);
            visitInfoCard.setVisibility(View.GONE);
            patientInfoCard.setVisibility(View.GONE);

            if (sessionManager.isUserLogin()) {
                if (!sessionManager.getSavedUserMobile().isEmpty() || sessionManager.getSavedUserMobile() != null) {
                    contactEditText.setText(sessionManager.getSavedUserMobile());
                }
            } else {
                contactEditText.setText(DaktarbhaiConstants.PATIENT_CONTACT);
            }

        } else if (checkedId == R.id.SubmitAppointment_Patient) {
            patientDetailsLayout.setVisibility(View.VISIBLE);
            visitInfoCard.setVisibility(View.VISIBLE);
            patientInfoCard.setVisibility(View.VISIBLE);
            communicateTo = "Patient";

            if (sessionManager.isUserLogin()) {
                if (!sessionManager.getSavedUserMobile().isEmpty() || sessionManager.getSavedUserMobile() != null) {
                    contactEditText.setText(sessionManager.getSavedUserMobile());
                }
            } else {
                contactEditText.setText(DaktarbhaiConstants.PATIENT_CONTACT);
            }
        } else if (checkedId == R.id.SubmitAppointment_Both) {
            patientDetailsLayout.setVisibility(View.VISIBLE);
            visitInfoCard.setVisibility(View.VISIBLE);
            patientInfoCard.setVisibility(View.VISIBLE);
            communicateTo = "Both me and Patient";

            if (sessionManager.isUserLogin()) {
                contactEditText.setText(sessionManager.getSavedUserMobile());
            } else {
                contactEditText.setText(DaktarbhaiConstants.PATIENT_CONTACT);
            }
        }
    }

    /**
     * Only checks that the contact field is non-empty before handing off. Focusable-in-touch-mode
     * is set so that requestFocus can move the cursor to the field that shows the error.
     */
    private void onSubmitClicked(View view) {
        if (isEmptyText(contactEditText)) {
            contactEditText.setFocusableInTouchMode(true);
            contactEditText.requestFocus();
            contactEditText.setError(getString(R.string.error_pleaseEnterMobileNumber));
        } else {
            submitAppointment();
        }
    }

    /**
     * Refills the form from the static fields left by an earlier submit. APPOINTMENT_FOR,
     * VISITED_TYPE and COMMUNICATE_TO must be non-null, since equals and switch are called on
     * them. Unknown values fall back to Myself, First Time and Me.
     */
    private void restoreSelections() {
        reasonEditText.setText(DaktarbhaiConstants.REASON);
        contactEditText.setText(DaktarbhaiConstants.PATIENT_CONTACT);

        // Restore "Appointment For" selection
        if (DaktarbhaiConstants.APPOINTMENT_FOR.equals("Myself")) {
            radioMyself.setChecked(true);
        } else if (DaktarbhaiConstants.APPOINTMENT_FOR.equals("Others")) {
            radioOthers.setChecked(true);
        } else {
            radioMyself.setChecked(true);
        }

        // Restore "Visited Type" selection
        if (DaktarbhaiConstants.VISITED_TYPE.equals("First Time")) {
            radioFirstTime.setChecked(true);
        } else if (DaktarbhaiConstants.VISITED_TYPE.equals("Return Patient")) {
            radioReturnPatient.setChecked(true);
        } else {
            radioFirstTime.setChecked(true);
        }

        // Set default contact number if logged in
        if (sessionManager.isUserLogin()) {
            contactEditText.setText(sessionManager.getSavedUserMobile());
        }

        // Restore "Communicate To" selection
        switch (DaktarbhaiConstants.COMMUNICATE_TO) {
            case "Me":
                radioMe.setChecked(true);
                break;
            case "Patient":
                if (DaktarbhaiConstants.APPOINTMENT_FOR.equals("Others")) {
                    radioPatient.setChecked(true);
                    patientEmailEditText.setText(DaktarbhaiConstants.PATIENT_EMAIL);
                    patientNameEditText.setText(DaktarbhaiConstants.PATIENT_NAME);
                }
                break;
            case "Both me and Patient":
                if (DaktarbhaiConstants.APPOINTMENT_FOR.equals("Others")) {
                    radioBoth.setChecked(true);
                    patientEmailEditText.setText(DaktarbhaiConstants.PATIENT_EMAIL);
                    patientNameEditText.setText(DaktarbhaiConstants.PATIENT_NAME);
                }
                break;
            default:
                radioMe.setChecked(true);
                break;
        }
    }


    /**
     * Up shows the confirmation sheet, but the item is still passed to super and its result is
     * returned.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            showConsentDialog();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The choices are written to the static fields before any check, so a rejected attempt still
     * keeps them for restoreSelections. Nothing else happens for a user who isn't logged in, and a
     * logged-in user without a subscription only gets a toast.
     */
    public void submitAppointment() {

        DaktarbhaiConstants.APPOINTMENT_FOR = appointmentFor;
        DaktarbhaiConstants.VISITED_TYPE = visitedType;
        DaktarbhaiConstants.REASON = reasonEditText.getText().toString();
        DaktarbhaiConstants.COMMUNICATE_TO = communicateTo;
        DaktarbhaiConstants.PATIENT_CONTACT = contactEditText.getText().toString();

        if (sessionManager.isUserLogin()) {
            if(sessionManager.isSubscribe()){
                // For Patient or Both, the contact must be non-empty and match Patterns.PHONE in
                // full. The email is optional but is checked when given, and falls back to the
                // session email when left blank. The name falls back to the session name when left
                // blank.
                if (communicateTo.equalsIgnoreCase("Patient") || communicateTo.equalsIgnoreCase("Both me and Patient")) {

                    if (contactEditText.getText().toString().isEmpty()) {
                        contactEditText.setError(getString(R.string.error_pleaseEnterMobileNumber));
                        return;
                    }
                    if (!Patterns.PHONE.matcher(contactEditText.getText().toString()).matches()) {
                        contactEditText.setError(getString(R.string.error_invalidMobileNumber));
                        return;
                    }

                    if (!isEmptyText(patientEmailEditText)) {
                        if (!CommonUtils.isValidEmail(patientEmailEditText.getText().toString())) {
                            patientEmailEditText.setError(getString(R.string.label_enter_valid_email));
                            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.label_enter_valid_email));
                            return;
                        } else {
                            DaktarbhaiConstants.PATIENT_EMAIL = patientEmailEditText.getText().toString();
                        }
                    } else {
                        DaktarbhaiConstants.PATIENT_EMAIL = sessionManager.getSavedUserEmail();
                    }

                    if (isEmptyText(patientNameEditText)) {
                        DaktarbhaiConstants.PATIENT_NAME = sessionManager.getSavedUserName();
                    } else {
                        DaktarbhaiConstants.PATIENT_NAME = patientNameEditText.getText().toString();
                    }
                }

                // For Me, the name and email always come from the session, and only the contact
                // number is checked.
                if (communicateTo.equalsIgnoreCase("Me")) {
                    DaktarbhaiConstants.PATIENT_EMAIL = sessionManager.getSavedUserEmail();
                    DaktarbhaiConstants.PATIENT_NAME = sessionManager.getSavedUserName();

                    if (isEmptyText(contactEditText)) {
                        contactEditText.setError(getString(R.string.error_pleaseEnterMobileNumber));
                        return;
                    }
                    if(!Patterns.PHONE.matcher(contactEditText.getText().toString()).matches()){
                        contactEditText.setError(getString(R.string.error_invalidMobileNumber));
                        return;
                    }
                }

                // Proceed to confirmation screen
                Intent intent = new Intent(context, DoctorAppointmentConfirmationActivity.class);
                startActivity(intent);

            }else{
                ToastHelper.INSTANCE.showErrorToast(context,getString(R.string.error_you_have_no_subscription));
            }

        }
    }

    /**
     * Copies the doctor's details from the static fields into the header views. DOCTOR_DESIGNATION
     * must be non-null because isEmpty is called on it.
     */
    public void bindDoctorInfo() {
        // Shows the default doctor drawable while the image loads.
        Glide.with(context)
                .load(DaktarbhaiConstants.DOCTOR_IMAGE_ICON)
                .centerCrop()
                .placeholder(R.drawable.ic_default_doctor)
                .into(doctorImage);

        doctorNameView.setText(DaktarbhaiConstants.DOCTOR_NAME);
        doctorSpecificationView.setText(DaktarbhaiConstants.DOCTOR_SPECIFICATION);
        // The qualification text is parsed as HTML, so its markup is rendered rather than shown as
        // text.
        doctorQualificationView.setText(Html.fromHtml(DaktarbhaiConstants.DOCTOR_QUALIFICATION));
        // Only shown when there is text; with an empty designation the view keeps whatever
        // visibility the layout gives it.
        if (!DaktarbhaiConstants.DOCTOR_DESIGNATION.isEmpty()) {
            doctorDesignationView.setVisibility(View.VISIBLE);
            doctorDesignationView.setText(DaktarbhaiConstants.DOCTOR_DESIGNATION);
        }

    }
}
