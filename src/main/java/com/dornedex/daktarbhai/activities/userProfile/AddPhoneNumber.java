/*
 * Adds a verified phone number to the signed-in user's profile in two steps: an SMS code is
 * requested through Firebase phone auth, then the entered code is checked. The number typed by the
 * user gets the fixed "+88" prefix and is kept in fullPhoneNumber so a resend can reuse it.
 * onCodeSent stores the verificationId and resendToken and swaps the number form for the code
 * form. The code is turned into a credential, Firebase sign-in yields the verified number, and
 * that number is posted to the backend with the saved user token before Firebase is signed out. A
 * loading dialog covers each network wait and a countdown timer gates the resend link.
 */
package com.dornedex.daktarbhai.activities.userProfile;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.LoginModel.LoginModel;
import com.dornedex.daktarbhai.session.UserSessionManager;

import api.MainApiClient;

import app.dialogs.LoadingDialog;

import com.google.firebase.FirebaseException;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

import java.util.concurrent.TimeUnit;

import com.google.android.gms.tasks.Task;

import app.common.NetworkUtils;
import app.common.ToastHelper;

public class AddPhoneNumber extends BaseActivity implements URLConstant {

    private EditText phoneNumberInput, verifyCodeInput;
    private MaterialButton verifyButton;
    TextView changePhoneText, resendCodeText;
    private TextView counterText;
    private LinearLayout counterLayout, resendLayout;
    private static final String TAG = "AddPhoneNumber";
    /**
     * Shared by the first request and every resend, so both deliver results to the same handlers.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks;
    private LinearLayout mobileVerificationLayout, codeVerificationLayout;
    private MaterialButton submitButton;
    /**
     * Set only in onCodeSent; submitting a code before any code was sent passes null to
     * getCredential.
     */
    private String verificationId;
    /**
     * Seconds shown in the countdown text; reset to 30 each time the timer restarts.
     */
    int resendCountdown = 30;
    /**
     * Set in onCodeSent and passed back on resend so Firebase treats it as a resend of the same
     * request.
     */
    private PhoneAuthProvider.ForceResendingToken resendToken;
    private UserSessionManager sessionManager;
    private FirebaseAuth firebaseAuth;
    private Context context;
    LinearLayout parentLayout;
    private String countryCode;
    /**
     * Built in requestOtp and reused by resendOtp, so a resend always targets the last number
     * requested.
     */
    private String fullPhoneNumber = "";
    private LoadingDialog loadingDialog;
    /**
     * Kept so a restart or onDestroy can cancel the running countdown.
     */
    private CountDownTimer resendTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_phone_number);

        context = AddPhoneNumber.this;
        sessionManager = new UserSessionManager(this);
        // Must run before the listeners below, which all use views found here.
        initViews();
        phoneNumberInput.addTextChangedListener(createPhoneTextWatcher());

        countryCode = "+88";

        verifyButton.setOnClickListener(v -> {
            requestOtp(v);
        });

        firebaseAuth = FirebaseAuth.getInstance();

        verificationCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                // Save verification ID and resending token so we can use them later
                Log.d(TAG, "onCodeSent:" + verificationId);
                // Overwritten on each send, so a resend replaces the earlier ID and token and the
                // newest SMS is the one that verifies.
                resendToken = token;
                AddPhoneNumber.this.verificationId = verificationId;
                ToastHelper.INSTANCE.showSuccessToast(context, getString(R.string.verification_code_sent_mobile));

                codeVerificationLayout.setVisibility(View.VISIBLE);
                mobileVerificationLayout.setVisibility(View.GONE);
                getSupportActionBar().setTitle(getString(R.string.verify_phone));
                // Closes the dialog opened in requestOtp. Callbacks come back after requestOtp
                // returns, so the dialog is already showing by then.
                hideLoadingDialog();

            }

            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                // Only logged; an auto-retrieved credential is not signed in, so the user still
                // types the code.
                Log.d(TAG, "onVerificationCompleted:" + credential);
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                Log.w(TAG, "onVerificationFailed", e);
                // An invalid phone number is reported as invalid credentials
                if (e instanceof FirebaseAuthInvalidCredentialsException) {
                    phoneNumberInput.setError(getString(R.string.invalid_phone_number));
                } else {
                    ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.please_resend_the_verification_code));
                }
                // Closes the dialog on either failure path so the form can be used again.
                hideLoadingDialog();
            }
        };

        resendLayout.setOnClickListener(v -> {
            resendOtp(v);
        });

        submitButton.setOnClickListener(v -> {
            submitVerificationCode(v);
        });

        changePhoneText.setOnClickListener(v -> {
            showChangePhoneView(v);
        });

    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.title_add_phone));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up arrow is handled in onOptionsItemSelected, which leaves through exitScreen.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves with the same slide animation as the toolbar's up arrow.
        exitScreen();
    }

    @Override
    protected void onDestroy() {
        if (resendTimer != null) {
            // Stops pending ticks so the timer does not update views after the activity is
            // destroyed.
            resendTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            exitScreen();
            return true;
        } else return super.onOptionsItemSelected(item);
    }

    private void initViews() {
        setupToolbar();
        parentLayout = findViewById(R.id.parent_layout_update_profile);
        loadingDialog = new LoadingDialog();
        loadingDialog.setCancelable(true);
        phoneNumberInput = findViewById(R.id.mobileNumber);
        verifyButton = findViewById(R.id.btnVerifyMobile);
        changePhoneText = findViewById(R.id.tvChangePhone);
        resendCodeText = findViewById(R.id.tvResendCode);
        counterText = findViewById(R.id.tvCounter);
        counterLayout = findViewById(R.id.layoutCounter);
        // context now holds the application context, and later toasts and network checks use it
        // rather than the activity set in onCreate.
        context = getApplicationContext();
        verifyCodeInput = findViewById(R.id.etMobileVerifyCode);
        resendLayout = findViewById(R.id.btnLayoutResend);
        codeVerificationLayout = findViewById(R.id.llCodeVerification);
        mobileVerificationLayout = findViewById(R.id.llMobileVerification);
        submitButton = findViewById(R.id.btnMobileSubmit);
        // Underlines the two text links so they read as tappable.
        changePhoneText.setPaintFlags(changePhoneText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        resendCodeText.setPaintFlags(resendCodeText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Tapping the background hides the soft input.
        parentLayout.setOnClickListener(AddPhoneNumber.this::hideKeyboard);

    }

    private TextWatcher createPhoneTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The verify button is only enabled while a number is entered
                if (phoneNumberInput.getText().toString().equals("")) {
                    verifyButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.curve_30, null));
                    verifyButton.setTextColor(getResources().getColor(R.color.black_color));
                    verifyButton.setEnabled(false);
                } else {
                    verifyButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    verifyButton.setTextColor(getResources().getColor(R.color.white));
                    verifyButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    private void hideKeyboard(View view) {
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void exitScreen() {
        finish();
        // Must follow finish() so the exit uses these slide animations instead of the default.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    private void startPhoneVerification(String phoneNumber) {

        // Asks Firebase to send an SMS with a 30-second timeout. Passing the activity ties the
        // callbacks to its lifecycle.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNumber,
                30L,
                TimeUnit.SECONDS,
                this,
                verificationCallbacks
        );
    }

    private void resendPhoneVerification(String phoneNumber, PhoneAuthProvider.ForceResendingToken token) {

        // Same as startPhoneVerification, but the token makes Firebase send a new code for the
        // earlier request.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNumber,
                30L,
                TimeUnit.SECONDS,
                this,
                verificationCallbacks,
                token
        );
    }

    /**
     * The dialog is shown before sign-in starts. It is hidden on the server response path in
     * updateMobileOnServer, or when sign-in fails.
     */
    private void verifyCode(String verificationId, String code) {
        showLoadingDialog();
        // Builds the credential on the device; the code is not checked until signInWithCredential.
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        signInWithCredential(credential);
    }

    private void signInWithCredential(PhoneAuthCredential credential) {

        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, this::onSignInComplete);
    }

    private void onSignInComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            Log.d(TAG, "signInWithCredential:success");
            AuthResult result = task.getResult();
            if (result == null) {
                return;
            }
            FirebaseUser u = result.getUser();
            // Sends the number Firebase verified, not the raw input, together with the app's saved
            // session token.
            updateMobileOnServer(sessionManager.getSavedUserToken(), u.getPhoneNumber());
            // Runs right after the request is queued; the request already holds the number, so the
            // Firebase phone session is not kept.
            firebaseAuth.signOut();
        } else {
            // Sign in failed
            Log.w(TAG, "signInWithCredential:failure", task.getException());
            hideLoadingDialog();
            // Only a wrong or expired code gets a toast; other failures are only logged.
            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.please_resend_the_verification_code));
            }

        }
    }

    private void updateMobileOnServer(String token, String phoneNumber) {

        // The third argument is passed to the API as it stands.
        ApiCall<LoginModel> req = MainApiClient.createApi()
                .updateMobileNumber(token, phoneNumber, 1);
        ApiHelper.INSTANCE.enqueueCall(this, req, new ApiCallback<LoginModel>() {
            @Override
            public void onFailure(ApiCall<LoginModel> call, Throwable t) {

                hideLoadingDialog();

            }

            @Override
            public void onResponse(ApiCall<LoginModel> call, ApiResponse<LoginModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String code = response.body().getStatusCode();
                    switch (code) {
                        // Success: the session stores the new number and the screen closes.
                        case "200":
                            sessionManager.setSavedUserMobile(phoneNumber);
                            exitScreen();
                            hideLoadingDialog();
                            break;
                        // The server refused the number, for example as already in use; its own
                        // error message is shown.
                        case "409":
                            ToastHelper.INSTANCE.showErrorToast(context, response.body().getError().getMessage());
                            hideLoadingDialog();
                            break;
                        case "401":
                            // The token was rejected; the session manager handles the denied
                            // access.
                            hideLoadingDialog();
                            sessionManager.userAccessDenied();
                            break;
                        default:
                            hideLoadingDialog();
                            break;
                    }
                }

                // Also reached after every case above and on an unsuccessful or empty response, so
                // the dialog closes on every response; hideLoadingDialog tolerates the repeat.
                hideLoadingDialog();

            }
        });


    }

    private void requestOtp(View view) {
        hideKeyboard(view);
        String mobileNumber = phoneNumberInput.getText().toString();
        // Always prefixed with countryCode, so the user types only the local part.
        fullPhoneNumber = countryCode + mobileNumber;

        if (mobileNumber.isEmpty()) {
            phoneNumberInput.setError(getString(R.string.enter_valid_number));
            return;
        }
        if (NetworkUtils.isNetworkAvailable(context)) {
            // The countdown starts with the request, so resend stays hidden while the first SMS is
            // pending.
            startResendTimer();
            startPhoneVerification(fullPhoneNumber);
            showLoadingDialog();
        } else {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.check_internet_string));
        }
    }

    private void showLoadingDialog() {
        FragmentManager fragment = getSupportFragmentManager();
        // Showing a DialogFragment after state is saved throws, and adding it twice fails, so both
        // cases are skipped.
        if (!fragment.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fragment, "#Custom_Loading_Dialog");
        }
    }

    private void hideLoadingDialog() {
        // The isAdded check makes repeated calls harmless, as in updateMobileOnServer's response
        // handler.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    // Shows the countdown and hides the resend option until the timer ends
    private void startResendTimer() {
        counterLayout.setVisibility(View.VISIBLE);
        // Hidden so no second request can be sent while the countdown runs.
        resendLayout.setVisibility(View.GONE);
        resendCountdown = 30;
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        // Ticks every second over 32 seconds. The text shows the count before decrementing, so the
        // first tick reads 30, then 29, and so on.
        resendTimer = new CountDownTimer(32000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                counterText.setText(getString(R.string.didn_t_get_otp_resend) + resendCountdown);
                resendCountdown--;
            }

            @Override
            public void onFinish() {
                // When the timer ends the counter is swapped for the resend link.
                counterLayout.setVisibility(View.GONE);
                resendLayout.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    private void resendOtp(View view) {
        startResendTimer();
        // Uses the stored number and token from the last request, with no network check, unlike
        // requestOtp.
        resendPhoneVerification(fullPhoneNumber, resendToken);
    }

    private void submitVerificationCode(View view) {
        String code = verifyCodeInput.getText().toString();
        if (code.isEmpty()) {
            verifyCodeInput.setError(getString(R.string.enter_verify_code));
            return;
        }
        if (NetworkUtils.isNetworkAvailable(context)) {
            // The code is sent against the ID from the latest onCodeSent.
            verifyCode(verificationId, code);
        } else {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.check_internet_string));
        }
    }

    private void showChangePhoneView(View view) {
        // Only swaps the views back; verificationId and resendToken stay until the next onCodeSent
        // replaces them.
        codeVerificationLayout.setVisibility(View.GONE);
        mobileVerificationLayout.setVisibility(View.VISIBLE);
        getSupportActionBar().setTitle(getString(R.string.title_add_phone));
    }
}
