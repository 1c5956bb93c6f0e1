/*
 * Form for buying a subscription plan, with an OTP bottom sheet. initViews copies saved profile
 * values from the session into the form and locks every field that has a value. Gender and
 * relation fall back to spinners when no value is saved. onSubmitClicked validates the inputs in a
 * fixed order and stores them in fields. It calls buyPackage only when a membership ID and a
 * non-empty "plan_slug" extra are present. The OTP path reads those same stored fields: requestOtp
 * expands the sheet and starts a 60-second resend countdown, and a verified OTP collapses the
 * sheet and calls buyPackage. A successful purchase shows a non-cancelable sheet whose button
 * returns to HomeActivity.
 */
package com.dornedex.daktarbhai.activities.user_subscription;

import app.dialogs.LoadingDialogFragment;
import app.dialogs.MessageBottomSheet;

import adapters.SpinnerTextAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.common.ToastHelper;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.activities.root.HomeActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.model.commonStatus.ResponseError;
import com.dornedex.daktarbhai.model.otp_signup.OtpError;
import com.dornedex.daktarbhai.model.otp_signup.OtpVerificationResponse;
import com.dornedex.daktarbhai.model.subscribe_model.bl_daily_package.BlResponse;
import com.dornedex.daktarbhai.session.SharedHelper;
import com.dornedex.daktarbhai.session.UserSessionManager;

import helpers.DatePickerHelper;

import java.util.ArrayList;
import java.util.Arrays;

import api.DaktarBhaiApi;
import api.MainApiClient;
import api.PortalApiClient;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class BlinkSubscription extends BaseActivity {
    /**
     * Number of seconds shown in the resend text. startCountdownTimer resets it to 60, and each
     * tick decrements it.
     */
    int resendCountdown = 60;
    TextView summaryText, resendTimerText, resendButton;
    BottomSheetBehavior bottomSheetBehavior;
    UserSessionManager sessionManager;
    TextInputEditText otpInput;
    CoordinatorLayout bottomSheetContainer;
    LoadingDialogFragment loadingDialog;
    DatePickerHelper datePicker;
    /**
     * These form values are captured in onSubmitClicked and read later by verifyOtp's buyPackage
     * call. A verification therefore uses whatever the last submit stored, or "" if there was no
     * submit.
     */
    String membershipId = "";

    String dateOfBirth = "";

    String mobile = "";

    String name = "";
    String nomineeName = "";

    String nomineeRelation = "";
    String gender = "";
    /**
     * Stays "" until a submit finds a non-null "plan_slug" extra while the membership ID is
     * non-empty.
     */
    String planSlug = "";
    TextInputEditText membershipIdInput,
            nameInput,
            mobileInput,
            dobInput,
            nomineeNameInput,
            nomineeRelationInput,
            genderInput;
    private Context context;
    MaterialButton closeSheetButton;
    private MaterialButton submitButton;
    FloatingActionButton otpSubmitFab;
    private Spinner genderSpinner, relationSpinner;
    TextInputLayout genderLayout, relationLayout;
    AppEventsLogger analyticsLogger;

    private void buyPackage(String token, String userName, String membershipID, String birthDate, String gender, String mobileNumber, String nomineeName, String nomineeRelation, String slug) {

        showLoading();

        DaktarBhaiApi apiService = PortalApiClient.createApi();

        Log.d("BlPkgApi", "buyPackage: name:" + userName + " member id: "
                + membershipID + " dob: " + birthDate + " gender: " + gender + " mobile: " + mobileNumber + " nominee: " + nomineeName
                + "relation: " + nomineeRelation + " slug: " + slug + "platform: App-Android");

        // The final argument fixes the platform sent to the portal API as "App-Android".
        Call<BlResponse> call = apiService.getBLSSub(token, userName, membershipID, birthDate, gender, mobileNumber, nomineeName, nomineeRelation, slug, "App-Android");
        ApiHelper.INSTANCE.enqueueCall(this, call, new Callback<BlResponse>() {
            @Override
            public void onResponse(Call<BlResponse> call, Response<BlResponse> response) {
                // The loading dialog is dismissed first, so every response path ends with it
                // closed.
                dismissLoading();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatusCode() == 200) {
                        // The title is empty; the sheet shows only the activation message and the
                        // home button.
                        DialogFragment confirmationSheet = new MessageBottomSheet("", getString(R.string.pkg_active_msg), getString(R.string.cons_label_home_button), () -> {
                            Intent intent = new Intent(context, HomeActivity.class);
                            // CLEAR_TOP with SINGLE_TOP returns to an existing HomeActivity,
                            // removing the activities above it, instead of stacking a new copy.
                            // This screen is then finished.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        });
                        // Not cancelable, so the home button is the only way out of the
                        // confirmation.
                        confirmationSheet.setCancelable(false);
                        confirmationSheet.show(getSupportFragmentManager(), "#Subscription_Ok_Bottom_Dialog");
                        return;
                    }

                    // For any non-200 body, the toast shows the server's error message, or a
                    // generic server-error text when there is no error object.
                    ResponseError error = response.body().getError();
                    if (error == null) {
                        ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.server_error));
                        return;
                    }
                    ToastHelper.INSTANCE.showErrorToast(context, error.getMessage());

                } else {
                    ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.server_error));
                }
            }

            @Override
            public void onFailure(Call<BlResponse> call, Throwable t) {
                ToastHelper.INSTANCE.showErrorToast(context, t.getMessage());
                dismissLoading();
            }
        });

    }

    /**
     * Needs at least one character: "male" becomes "Male", but an empty string would throw. The
     * only caller checks for an empty value first.
     */
    private String capitalizeFirst(String str) {
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    private void requestOtp(String phone) {
        showLoading();
        // Asks the main API to send an OTP to the given phone. The session's FCM token goes with
        // it.
        Call<OtpVerificationResponse> call = MainApiClient.createApi().generateOtp("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", phone, "app", "banglalink-subscription",
                sessionManager.getFCMTokenGet());
        ApiHelper.INSTANCE.enqueueCall(this, call, new Callback<OtpVerificationResponse>() {
            @Override
            public void onResponse(Call<OtpVerificationResponse> call, Response<OtpVerificationResponse> response) {
                dismissLoading();
                if (response.isSuccessful() && response.body() != null) {
                    int statusCode = response.body().getStatusCode();
                    if (statusCode == 200) {
                        // The sheet is expanded only if it is collapsed, so an already open sheet
                        // is left as it is.
                        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                        // The resend countdown starts only after the server accepts the request.
                        startCountdownTimer();
                        return;
                    }

                    // Only 400 shows a message. Other codes, unsuccessful responses and empty
                    // bodies end with just the loading dialog dismissed.
                    if (statusCode == 400) {
                        OtpError error = response.body().getError();
                        if (error == null) {
                            ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.server_error));
                            return;
                        }
                        ToastHelper.INSTANCE.showErrorToast(context, error.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<OtpVerificationResponse> call, Throwable t) {
                ToastHelper.INSTANCE.showErrorToast(context, t.getMessage());
                dismissLoading();
            }
        });
    }

    private void closeScreen() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    private void initViews() {
        setupToolbar();

        // context is assigned here, after setupToolbar, which does not use it, and before every
        // helper below that does.
        context = this;
        analyticsLogger = AppEventsLogger.newLogger(this);
        datePicker = new DatePickerHelper(context);
        loadingDialog = new LoadingDialogFragment();
        sessionManager = new UserSessionManager(context);
        bottomSheetContainer = findViewById(R.id.otpBottomSheetContainer);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetContainer);
        // The sheet cannot be swiped away. It moves only between collapsed and expanded.
        bottomSheetBehavior.setHideable(false);
        closeSheetButton = findViewById(R.id.closeOtpSheet);
        genderSpinner = findViewById(R.id.genderSpinnerMain);
        relationSpinner = findViewById(R.id.relationSpinnerMain);
        submitButton = findViewById(R.id.submitProfileData);
        resendButton = findViewById(R.id.resendOtpText);
        resendTimerText = findViewById(R.id.resendTimerText);
        otpSubmitFab = findViewById(R.id.otpSubmitFab);
        summaryText = findViewById(R.id.otpSummaryText);
        otpInput = findViewById(R.id.otpEditText);
        membershipIdInput = findViewById(R.id.membershipIdInputMain);
        nameInput = findViewById(R.id.nameInputMain);
        dobInput = findViewById(R.id.dobInputMain);
        mobileInput = findViewById(R.id.mobileInputMain);
        nomineeNameInput = findViewById(R.id.nomineeNameInputMain);
        nomineeRelationInput = findViewById(R.id.nomineeRelationInputMain);
        genderInput = findViewById(R.id.genderInputMain);
        genderLayout = findViewById(R.id.genderInputLayoutMain);
        relationLayout = findViewById(R.id.relationInputLayoutMain);

        mobileInput.setText(sessionManager.getSavedUserMobile());

        // Each saved value is shown greyed out and locked; an empty value leaves its field
        // editable.
        fillAndLockField(sessionManager.getSavedMembershipID(), membershipIdInput);

        fillAndLockField(sessionManager.getSavedUserDOB(), dobInput);

        fillAndLockField(sessionManager.getSavedUserName(), nameInput);

        fillAndLockField(sessionManager.getNomineeName(), nomineeNameInput);

        fillAndLockField(sessionManager.getSavedUserMobile(), mobileInput);

        // For gender and relation, a saved value fills the text field and hides the spinner.
        // Without one, the text layout is hidden and the spinner becomes the input.
        fillAndLockChoiceField(sessionManager.getSavedUserGender(), genderInput, genderLayout, genderSpinner);

        fillAndLockChoiceField(sessionManager.getNomineeRelation(), nomineeRelationInput, relationLayout, relationSpinner);

        // The spinners are filled after the choice fields are set up; the hidden spinner still
        // gets its adapter.
        setupRelationSpinner();

        setupGenderSpinner();

    }

    private void fillAndLockField(String inputValue, TextInputEditText inputField) {
        if (!inputValue.equalsIgnoreCase("")) {
            inputField.setText(inputValue);
            inputField.setTextColor(Color.GRAY);
            // Turning off focus in touch mode and disabling the field means it cannot be edited
            // and opens no keyboard.
            inputField.setFocusableInTouchMode(false);
            inputField.setEnabled(false);
        }
    }

    private void fillAndLockChoiceField(String inputValue, TextInputEditText inputField, TextInputLayout inputLayout, Spinner spinner) {
        if (!inputValue.equalsIgnoreCase("")) {
            inputField.setText(capitalizeFirst(inputValue));
            inputField.setTextColor(Color.GRAY);
            inputField.setFocusableInTouchMode(false);
            // The choice fields are made unfocusable but not disabled, unlike fillAndLockField.
            inputField.setFocusable(false);
            spinner.setVisibility(View.GONE);
        } else {
            // Hides the text layout so the spinner is the only visible input for this choice.
            inputLayout.setVisibility(View.GONE);
        }
    }

    private void onVerifyOtpClicked(View v) {
        String otp = otpInput.getText() != null ? otpInput.getText().toString() : "";
        // Only exactly six characters are sent for verification; any other length shows the
        // invalid-OTP toast.
        if (otp.length() == 6) {
            // The phone number comes from the "mobile" key in SharedHelper, not from the form's
            // mobile field.
            verifyOtp(SharedHelper.getKey(context, "mobile"), otp);
        } else {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.invalid_otp));
        }
    }

    private void onResendClicked(View v) {
        // Uses the mobile number stored at the last submit; before any submit this is "".
        resendOtp(mobile);
    }

    private void onCloseSheetClicked(View v) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void onDateFieldClicked(View v) {
        datePicker.showDatePicker(dobInput);
    }

    private void onSubmitClicked(View v) {
        membershipId = membershipIdInput.getEditableText().toString();
        dateOfBirth = dobInput.getEditableText().toString();
        mobile = mobileInput.getText() != null ? mobileInput.getText().toString() : "";
        name = nameInput.getText() != null ? nameInput.getText().toString() : "";
        nomineeName = nomineeNameInput.getText() != null ? nomineeNameInput.getText().toString() : "";
        // Text values are lowercased, so a locked "Male" becomes "male". Values taken from the
        // spinners below are used exactly as listed.
        nomineeRelation = nomineeRelationInput.getText() != null ? nomineeRelationInput.getText().toString().toLowerCase() : "";
        gender = genderInput.getText() != null ? genderInput.getText().toString().toLowerCase() : "";

        // The checks run in a fixed order: name, date of birth, gender, mobile, nominee name,
        // relation. Only the first failure shows a toast.
        if (name.isEmpty()) {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.enter_user_name));
            return;
        }

        if (dateOfBirth.isEmpty()) {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.enter_date_of_birth));
            return;
        }

        if (gender.isEmpty()) {
            // Spinner position 0 counts as no choice. A real gender must come from position 1 or
            // later.
            if (genderSpinner.getSelectedItemPosition() == 0) {
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.select_gender));
                return;
            }

            gender = genderSpinner.getSelectedItem().toString();


        }

        if (mobile.isEmpty()) {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.enter_mobile_number));
            return;
        }

        if (nomineeName.isEmpty()) {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.enter_nominee_name));
            return;
        }
        if (nomineeRelation.isEmpty()) {
            if (relationSpinner.getSelectedItemPosition() == 0) {
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.select_nominee_relation));
                return;
            }
            nomineeRelation = relationSpinner.getSelectedItem().toString();
        }

        // The OTP sheet's summary is set on every valid submit, whether or not a purchase request
        // follows.
        String summary = getString(R.string.otp_to) + " " + mobile;
        summaryText.setText(summary);

        // A purchase starts only when the membership ID is non-empty and the intent carries a
        // non-empty "plan_slug". Otherwise the submit ends after setting the summary.
        if (!membershipId.isEmpty()) {
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().getString("plan_slug") != null) {
                    planSlug = getIntent().getExtras().getString("plan_slug");
                    if (planSlug != null && !planSlug.isEmpty()) {
                        buyPackage(sessionManager.getSavedUserToken(), name, membershipId, dateOfBirth, gender, mobile, nomineeName, nomineeRelation, planSlug);
                    }
                }
            }
        }
    }

    private void verifyOtp(String phoneNumber, String otp) {

        showLoading();

        Call<OtpVerificationResponse> call = MainApiClient.createApi().verifyOtp("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", phoneNumber, "app",
                otp);
        ApiHelper.INSTANCE.enqueueCall(this, call, new Callback<OtpVerificationResponse>() {
            @Override
            public void onResponse(Call<OtpVerificationResponse> call, Response<OtpVerificationResponse> response) {
                dismissLoading();
                if (response.isSuccessful() && response.body() != null) {
                    int statusCode = response.body().getStatusCode();
                    if (statusCode == 200) {
                        // The OTP field is cleared and the sheet collapsed before the purchase
                        // starts. The verified phone number replaces the form's mobile value in
                        // the request.
                        otpInput.setText("");
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        buyPackage(sessionManager.getSavedUserToken(), name, membershipId, dateOfBirth, gender, phoneNumber, nomineeName, nomineeRelation, planSlug);
                        return;
                    }

                    // As in requestOtp, only a 400 produces a toast. Other codes and unsuccessful
                    // responses show nothing.
                    if (statusCode == 400) {
                        OtpError error = response.body().getError();
                        if (error == null) {
                            ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.server_error));
                            return;
                        }
                        ToastHelper.INSTANCE.showErrorToast(context, error.getMessage());

                    }
                }
            }

            @Override
            public void onFailure(Call<OtpVerificationResponse> call, Throwable t) {
                ToastHelper.INSTANCE.showErrorToast(context, t.getMessage());
                dismissLoading();
            }
        });
    }

    private void resendOtp(String phoneNumber) {
        requestOtp(phoneNumber);
    }

    private void setupGenderSpinner() {
        // Entries come from the gender_type resource array. Index 0 is the entry onSubmitClicked
        // treats as no selection.
        String[] genderArray = getResources().getStringArray(R.array.gender_type);
        ArrayList<String> genderList = new ArrayList<>(Arrays.asList(genderArray));
        SpinnerTextAdapter adapter = new SpinnerTextAdapter(context, genderList);
        genderSpinner.setAdapter(adapter);
    }

    private void setupRelationSpinner() {
        String[] relationIdArray = getResources().getStringArray(R.array.relation_type);
        // Index 0 of relation_type is likewise treated as no selection on submit.
        ArrayList<String> relationList = new ArrayList<>(Arrays.asList(relationIdArray));
        SpinnerTextAdapter adapter = new SpinnerTextAdapter(context, relationList);
        relationSpinner.setAdapter(adapter);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.update_information);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void showLoading() {
        FragmentManager manager = getSupportFragmentManager();
        if (!manager.isStateSaved()) {
            if (!loadingDialog.isAdded()) {
                loadingDialog.show(manager, "#Custom_Loading_Dialog");
            }
        }
    }

    private void startCountdownTimer() {
        // The resend option stays hidden until the timer finishes.
        resendButton.setVisibility(View.GONE);
        resendCountdown = 60;
        // Runs for 61 seconds with a tick about every second. The shown number comes from
        // resendCountdown, not from the remaining milliseconds, so it counts down from 60 once per
        // tick that fires.
        new CountDownTimer(61000, 1000) {
            @Override
            public void onFinish() {
                resendTimerText.setText(getString(R.string.did_not_receive_otp));
                resendButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTick(long l) {
                String countString = String.valueOf(resendCountdown);
                // Pads single digits to two places: 9 is shown as "09".
                if (resendCountdown < 10) {
                    countString = "0" + countString;
                }

                String tickText = getString(R.string.resend_otp_after) + " " + countString;
                resendTimerText.setText(tickText);
                resendCountdown--;
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        // An expanded OTP sheet is collapsed before the screen is left
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return;
        }

        // With the sheet not expanded, back leaves the screen with the fade transition.
        closeScreen();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_buy_package);
        initViews();

        // Listeners are attached only after initViews, because the view fields are assigned there.
        otpSubmitFab.setOnClickListener(v -> onVerifyOtpClicked(v));
        resendButton.setOnClickListener(v -> onResendClicked(v));
        closeSheetButton.setOnClickListener(v -> onCloseSheetClicked(v));
        dobInput.setOnClickListener(v -> onDateFieldClicked(v));
        submitButton.setOnClickListener(v -> onSubmitClicked(v));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen with a fade; the event is still passed on to
        // the superclass.
        if (item.getItemId() == android.R.id.home) {
            closeScreen();
        }
        return super.onOptionsItemSelected(item);
    }
}
