/*
 * Shows the confirmation step of a video consultation booking. The chosen doctor, slot and visit
 * fee come from shared static fields in DaktarbhaiConstants, and the patient fields are prefilled
 * from the saved session, with known values locked. An optional promo code is checked on the
 * server against the undiscounted fee. A 200 reply makes the discounted amount the working fee and
 * strikes through the original, and any other reply restores the original. On confirm the fields
 * are validated, the working fee is written back to the shared fee constant and the booking is
 * posted, so a 200 reply opens the payment gateway chooser and a 400 reply shows the server's
 * message in a sheet that closes this screen.
 */
package com.dornedex.daktarbhai.activities.video_conference;

import app.dialogs.MessageBottomSheet;
import app.dialogs.LoadingDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.payment_gateway.PGWChooseActivity;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import api.MainApiClient;
import app.common.AgeCalculator;
import app.common.CommonUtils;
import app.common.ToastHelper;
import com.dornedex.daktarbhai.model.commonStatus.ResponseError;
import com.dornedex.daktarbhai.model.promo_code.PromoCodeResponse;
import com.dornedex.daktarbhai.model.video_conference.VideoConferenceBookingResponse;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import adapters.SpinnerTextAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VCConfirmActivity extends BaseActivity {

    private Context context;
    private UserSessionManager sessionManager;
    private LoadingDialogFragment loadingDialog;
    private TextInputEditText nameInput, mobileInput, dobInput, genderInput;
    /**
     * Slot text, the full fee (struck through once a promo is accepted) and the discounted fee.
     */
    TextView appointmentDateTime, feeText, discountText;;
    private Spinner genderSpinner;
    private TextInputLayout genderLayout;
    private MaterialButton confirmButton;
    private ImageView doctorImage;
    private TextView doctorName, doctorSpecialization, doctorQualification, doctorDesignation;
    EditText promoCodeInput;
    MaterialButton applyPromoButton;
    /**
     * Overwritten from the "visit_type" intent extra when extras exist, and sent unchanged with
     * the booking; stays "regular" otherwise.
     */
    private String visitType = "regular";
    /**
     * Last code the server accepted; it is sent with the booking only while promoApplied is true,
     * so a code rejected later is never sent.
     */
    private String promoCode = "";
    private boolean promoApplied = false;
    /**
     * Fee captured at screen start; every promo check prices against this value rather than the
     * current fee, so a second code replaces the first discount instead of stacking on it.
     */
    private String originalFee = "0";
    /**
     * Working fee: equals originalFee until a promo is accepted, then holds the server's
     * discounted amount; onConfirmClick copies it into the shared fee constant.
     */
    private String fee = "0";

    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }

    /**
     * initViews must look up every view before bindDoctorDetails writes to them and before the
     * click listeners are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_conference_confirm_activity);
        initViews();
        bindDoctorDetails();

        applyPromoButton.setOnClickListener(this::onPromoButtonClick);
        confirmButton.setOnClickListener(this::onConfirmClick);

    }

    private void initViews() {

        context = this;
        setupToolbar();

        // Both fees start from the shared constant, the same field onConfirmClick later overwrites
        // with the possibly discounted fee.
        fee = originalFee = DaktarbhaiConstants.VC_DOCTOR_VISIT_FEE;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            visitType = extras.getString("visit_type", "regular");
        }

        sessionManager = new UserSessionManager(context);
        appointmentDateTime = findViewById(R.id.appointment_day_time);
        feeText = findViewById(R.id.consultation_fee_text);
        discountText = findViewById(R.id.consultation_fee_after_discount);
        confirmButton = findViewById(R.id.done);
        nameInput = findViewById(R.id.name_text_input);
        dobInput = findViewById(R.id.dob_text_input);
        mobileInput = findViewById(R.id.mobile_text_input);
        genderSpinner = findViewById(R.id.gender_text_input_spinner);
        genderInput = findViewById(R.id.gender_text_input);
        genderLayout = findViewById(R.id.gender_text_input_layout);
        doctorImage = findViewById(R.id.image);
        doctorName = findViewById(R.id.name);
        doctorSpecialization = findViewById(R.id.specialty);
        doctorQualification = findViewById(R.id.qualification);
        doctorDesignation = findViewById(R.id.employee_details);
        promoCodeInput = findViewById(R.id.promo_code);
        applyPromoButton = findViewById(R.id.apply_promo);
        // One dialog instance serves every show/dismiss pair; being cancelable lets the user close
        // it while a request is still running.
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);

    }

    public void setupToolbar() {

        Toolbar mToolbar = findViewById(R.id.toolbar);

        mToolbar.setTitle(R.string.vc_confirm_appointment);
        setSupportActionBar(mToolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finishWithAnimation();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Slide-back exit shared by the system back key and the toolbar up arrow.
     */
    private void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    private void bindDoctorDetails() {

        // The spinner gets its adapter before setGenderField decides whether the spinner or the
        // text field is shown.
        setupGenderSpinner();

        // This label always shows the shared fee; a discount is shown separately in discountText.
        String formatted = CommonUtils.formatStringWithUnit(this, DaktarbhaiConstants.VC_DOCTOR_VISIT_FEE);
        feeText.setText(formatted);

        // Time comes first, e.g. "10:30" and "Monday" give "10:30 | Monday".
        String dateTime = DaktarbhaiConstants.VC_BOOK_APP_TIME + " | " + DaktarbhaiConstants.VC_BOOK_APP_DATE;
        appointmentDateTime.setText(dateTime);

        setLockedText(sessionManager.getSavedUserName(), nameInput);

        // The field receives the age in years computed from the saved date, and onConfirmClick
        // sends whatever this field holds as the patient DOB; with no saved date it stays empty
        // and editable.
        if (!sessionManager.getSavedUserDOB().isEmpty()) {
            setLockedText(AgeCalculator.getYearsFromDate(sessionManager.getSavedUserDOB()), dobInput);
        }

        // A known gender is shown read-only with the spinner hidden; otherwise the text layout is
        // hidden and the spinner is used.
        setGenderField(sessionManager.getSavedUserGender(), genderInput, genderLayout, genderSpinner);

        setLockedText(sessionManager.getSavedUserMobile(), mobileInput);

        Glide.with(context)
                .load(DaktarbhaiConstants.VC_DOCTOR_IMAGE_ICON)
                .centerCrop()
                .placeholder(R.drawable.default_avatar)
                .into(doctorImage);

        doctorName.setText(DaktarbhaiConstants.VC_DOCTOR_NAME);
        doctorSpecialization.setText(DaktarbhaiConstants.VC_DOCTOR_SPECIFICATION);
        // Qualification and designation are HTML strings rendered through Html.fromHtml.
        doctorQualification.setText(Html.fromHtml(DaktarbhaiConstants.VC_DOCTOR_QUALIFICATION));

        // The designation view is made visible only when there is text; otherwise it keeps the
        // visibility set in the layout.
        if (DaktarbhaiConstants.VC_DOCTOR_DESIGNATION != null &&
                !DaktarbhaiConstants.VC_DOCTOR_DESIGNATION.isEmpty()) {

            doctorDesignation.setText(Html.fromHtml(
                    DaktarbhaiConstants.VC_DOCTOR_DESIGNATION));
            doctorDesignation.setVisibility(View.VISIBLE);

        }

    }

    /**
     * onConfirmClick rejects position 0, so the first entry of the gender array acts as the
     * "nothing chosen" state.
     */
    private void setupGenderSpinner() {

        String[] genderArray = getResources().getStringArray(R.array.gender_array);

        // Convert to ArrayList
        ArrayList<String> gender_list = new ArrayList<>(Arrays.asList(genderArray));

        SpinnerTextAdapter adapter =
                new SpinnerTextAdapter(context, gender_list);

        genderSpinner.setAdapter(adapter);

    }

    /**
     * data must not be null. With empty data the text input stays empty, which is what makes
     * onConfirmClick fall back to the spinner.
     */
    private void setGenderField(String data,
                                TextInputEditText input,
                                TextInputLayout layout,
                                Spinner spinner) {

        if (!data.equalsIgnoreCase("")) {

            input.setText(capitalize(data));
            input.setTextColor(Color.GRAY);
            input.setFocusableInTouchMode(false);
            input.setFocusable(false);

            spinner.setVisibility(View.GONE);

        } else {

            layout.setVisibility(View.GONE);
            spinner.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Upper-cases only the first character, e.g. "male" becomes "Male"; it needs at least one
     * character, and setGenderField calls it only for non-empty data.
     */
    private String capitalize(String text) {
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    /**
     * data must not be null. Empty data leaves the field editable for the user to fill; otherwise
     * it is filled and disabled, whereas the gender field is only made unfocusable.
     */
    private void setLockedText(String data, TextInputEditText input) {

        if (!data.equalsIgnoreCase("")) {

            input.setText(data);
            input.setTextColor(Color.GRAY);
            input.setFocusableInTouchMode(false);
            input.setEnabled(false);

        }

    }

    /**
     * An empty code is refused locally and no request is made.
     */
    private void onPromoButtonClick(View view) {
        String enteredCode = promoCodeInput.getText().toString();

        if (enteredCode.isEmpty()){
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.err_msg_vc_promo_code));
            return;
        }

        // Always prices against originalFee, whatever discount is currently applied.
        applyPromoCode( enteredCode, originalFee );
    }

    private void applyPromoCode(String promoCode, String visitFee) {

        showLoadingDialog();
        String token = sessionManager.getSavedUserToken();
        String pId = "1";
        Call<PromoCodeResponse> apiCall = MainApiClient.createApi().checkPromoCode(token, promoCode, visitFee, pId);

        // A network failure only closes the dialog; fee, promoApplied and the strike-through keep
        // the state left by any earlier check.
        ApiHelper.INSTANCE.enqueueCall(this, apiCall, new Callback<PromoCodeResponse>() {

            @Override
            public void onFailure(Call<PromoCodeResponse> apiCall, Throwable error) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(Call<PromoCodeResponse> apiCall, Response<PromoCodeResponse> response) {
                dismissLoadingDialog();

                Log.d("VCConfirmActivity", "onResponse: api_success - " + response.isSuccessful());
                // A non-2xx HTTP response also only closes the dialog, with no change to the fee
                // state.
                if (response.isSuccessful()) {

                    // The status code inside the body, not the HTTP code, decides which branch
                    // runs.
                    int statusCode = response.body().getStatusCode();
                    PromoCodeResponse promoCodeResponse = response.body();

                    if (statusCode == 200) {

                        // Success case

                        discountText.setVisibility(View.VISIBLE);
                        // Example: an original fee of "500" and a returned amount of "450" show
                        // 500 struck through with 450 below, and fee becomes "450", the amount
                        // onConfirmClick books.
                        String after_discount = promoCodeResponse.getPromocodeInfo().getAmount();

                        addStrikeThrough( feeText );
                        discountText.setText( CommonUtils.formatStringWithUnit(VCConfirmActivity.this, after_discount) );

                        fee = String.valueOf(after_discount);

                        // Qualified because the parameter shadows the field; the stored code is
                        // the text entered when the button was pressed.
                        VCConfirmActivity.this.promoCode = promoCode;
                        promoApplied = true;

                    } else if (statusCode == 400) {
                        // Error case

                        discountText.setVisibility(View.GONE);
                        // A rejection undoes any earlier accepted code, so only the latest check
                        // counts.
                        removeStrikeThrough( feeText );
                        fee = originalFee;
                        promoApplied = false;

                        if (promoCodeResponse.getMessage() != null && !promoCodeResponse.getMessage().isEmpty()) {
                            ToastHelper.INSTANCE.showErrorToast(context, promoCodeResponse.getMessage());
                        }

                    } else {
                        // Any other body status resets the state in the same way but shows a
                        // generic server error instead of the server's message.
                        promoApplied = false;
                        discountText.setVisibility(View.GONE);
                        removeStrikeThrough( feeText );
                        fee = originalFee;
                        ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.err_msg_something_went_wrong_server));
                    }


                }

            }
        });

    }

    /**
     * Checks run in the order name, DOB, gender, mobile, and stop at the first failure with its
     * own error toast.
     */
    private void onConfirmClick(View view) {

        String name = "", mobileNumber = "", gender = "", dob = dobInput.getEditableText().toString();

        if (nameInput.getText() != null) {
            name = nameInput.getText().toString();
        }

        if (mobileInput.getText() != null) {
            mobileNumber = mobileInput.getText().toString();
        }

        // A prefilled gender is lowercased, e.g. "Male" becomes "male"; a spinner choice is sent
        // exactly as displayed.
        if (genderInput.getText() != null) {
            gender = genderInput.getText().toString().toLowerCase();
        }

        // Validate Name.
        if (name.isEmpty()) {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.err_msg_vc_name));
            return;
        }

        //Validate DOB.
        if (dob.isEmpty()) {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.err_msg_vc_dob));
            return;
        }

        // Validate Gender.
        if (gender.isEmpty()) {

            // An empty gender text means the spinner is the source, and position 0 counts as no
            // choice.
            if (genderSpinner.getSelectedItemPosition() == 0) {
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.err_msg_vc_gender));
                return;
            }

            gender = genderSpinner.getSelectedItem().toString();

        }

        // Validate mobile number.
        if (mobileNumber.isEmpty()) {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.err_msg_vc_contact_no));
            return;
        }

        // ---- ALL VALIDATIONS PASSED ----

        DaktarbhaiConstants.VC_DOCTOR_VISIT_FEE = fee;

        // The fee copied into the shared constant just before is the fee bookVideoConsultation
        // sends; the promo code is sent only if the last check accepted it, otherwise an empty
        // string.
        bookVideoConsultation(
                DaktarbhaiConstants.VC_BOOK_APP_DATE,
                DaktarbhaiConstants.VC_BOOK_APP_TIME,
                name,
                mobileNumber,
                dob,
                gender,
                DaktarbhaiConstants.VC_BOOK_APP_DOCTOR_ID,
                DaktarbhaiConstants.VC_DOCTOR_NAME,
                DaktarbhaiConstants.VC_DOCTOR_MOBILE,
                DaktarbhaiConstants.VC_BOOK_APP_DOCTOR_SCHEDULE_ID,
                DaktarbhaiConstants.VC_BOOK_APP_SPECIALTY_NAME,
                DaktarbhaiConstants.VC_BOOK_APP_SPECIALITIES_ID,
                promoApplied ? promoCode : "");

    }

    /**
     * The request sends the fee from the shared constant, not the fee field, plus two empty
     * strings between gender and doctor id, and the visit type taken from the intent.
     */
    private void bookVideoConsultation(
            String appointmentDate,
            String appointmentTime,
            String patientName,
            String patientMobile,
            String patientDob,
            String patientGender,
            String doctorId,
            String doctorName,
            String doctorMobile,
            String doctorScheduleId,
            String specialityName,
            String specialityId,
            String pPromocode) {

        showLoadingDialog();

        Call<VideoConferenceBookingResponse> apiCall =
                MainApiClient.createApi().sendVideoConferenceBooking(
                        sessionManager.getSavedUserToken(),
                        appointmentDate,
                        appointmentTime,
                        patientName,
                        patientMobile,
                        patientDob,
                        patientGender,
                        "",
                        "",
                        doctorId,
                        doctorName,
                        doctorMobile,
                        doctorScheduleId,
                        specialityName,
                        specialityId,
                        visitType,
                        DaktarbhaiConstants.VC_DOCTOR_VISIT_FEE,
                        pPromocode
                );

        // A network failure only closes the dialog and leaves the user on this screen to retry.
        ApiHelper.INSTANCE.enqueueCall(this, apiCall, new Callback<VideoConferenceBookingResponse>() {

            @Override
            public void onFailure(Call<VideoConferenceBookingResponse> apiCall, Throwable error) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(Call<VideoConferenceBookingResponse> apiCall, Response<VideoConferenceBookingResponse> response) {
                dismissLoadingDialog();

                // A non-2xx response or an empty body ends with only the dialog closed.
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        Log.d("RequestIdCheck", "video confirm list: " + response.body());

                        // Check response code
                        int statusCode = response.body().getStatusCode();

                        VideoConferenceBookingResponse mVideoConferenceBookingResponse = response.body();

                        if (statusCode == 200) {
                            // Success case

                            // Store the request ID
                            DaktarbhaiConstants.VC_BOOK_APP_ID = String.valueOf(response.body().getTelemedicineRequest().getId());

                            // The booking id travels only through the shared constant set above;
                            // the bundle carries just the service name and the calling screen.
                            Bundle bundle = new Bundle();
                            bundle.putString("service_name", "telemedicine");
                            bundle.putString("navigatedFrom", "VCConfirmActivity");

                            Intent navigateIntent = new Intent(VCConfirmActivity.this.context, PGWChooseActivity.class);
                            navigateIntent.putExtras(bundle);
                            startActivity(navigateIntent);

                            // finish is not called, so this screen stays beneath the payment
                            // chooser.
                            overridePendingTransition(R.anim.right_in, R.anim.left_out);

                        } else if (statusCode == 400) {
                            // error case

                            ResponseError mResponseError = mVideoConferenceBookingResponse.error;

                            // A 400 reply without an error message shows nothing, and body
                            // statuses other than 200 and 400 are ignored.
                            if (mResponseError != null) {
                                if (mResponseError.getMessage() != null && !mResponseError.getMessage().isEmpty()) {
                                    showCommonMessageDialog( mResponseError.getMessage() );
                                }
                            }

                        }

                    }
                }
            }
        });
    }

    /**
     * Skipped after state is saved, since showing a dialog fragment then throws, and when already
     * added, so back-to-back requests do not add it twice.
     */
    private void showLoadingDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!fragmentManager.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fragmentManager, "#Custom_Loading_Dialog");
        }
    }

    /**
     * dismissAllowingStateLoss lets a callback that arrives after state was saved still close the
     * dialog.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * A null reason falls back to the generic error text. The sheet cannot be cancelled, so the
     * user can only leave through OK, which runs finishActivity. If state is already saved the
     * sheet is not shown at all.
     */
    private void showCommonMessageDialog( String pReason ) {

        String reason = pReason;

          if( reason == null ){
              reason = context.getString( R.string.common_error_message );
          }

        MessageBottomSheet bottomSheet = new MessageBottomSheet(
                context.getResources().getString(R.string.label_detail),
                reason,
                context.getString(R.string.control_ok), this::finishActivity
        );

        bottomSheet.setCancelable( false );

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!fragmentManager.isStateSaved()) {
            bottomSheet.show(fragmentManager, "#Common_Message_Bottom_Dialog");
        }
    }

    private void finishActivity() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    /**
     * OR-ing in the flag keeps the other paint flags; removing masks out only that bit, so
     * repeated calls change nothing further.
     */
    private void addStrikeThrough(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private void removeStrikeThrough(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }

}
