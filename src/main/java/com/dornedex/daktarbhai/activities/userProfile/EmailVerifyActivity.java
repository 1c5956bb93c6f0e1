/*
 * Lets the user confirm an emailed code and set a password in one step, with a resend option
 * behind a countdown. onCreate binds the views, fills the email field from the session or from the
 * "add_email" preference, and starts a 30 second timer that swaps in the resend row when it ends.
 * Verify checks the inputs locally, then confirms the code with the server; only a "200" status
 * goes on to the password request, and only a "200" there opens the profile screen. All three
 * requests share one loading dialog and take the token from the session manager.
 */
package com.dornedex.daktarbhai.activities.userProfile;

import app.dialogs.LoadingDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.LoginModel.EmailStatus;
import com.dornedex.daktarbhai.model.LoginModel.LoginModel;
import com.dornedex.daktarbhai.model.UserModel.UserPassword;
import com.dornedex.daktarbhai.session.SharedHelper;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;
import api.MainApiClient;
import app.common.NetworkUtils;
import app.common.ToastHelper;

/**
 * Holds the bound views, the session manager and a single loading dialog that is reused by every
 * request on this screen.
 */
public class EmailVerifyActivity extends BaseActivity implements URLConstant {

    /**
     * Created in onCreate after initViews, because its constructor takes appContext, which
     * initViews sets.
     */
    private UserSessionManager sessionManager;
    /**
     * Set in initViews. Used for toasts, network checks, preferences and the profile intent.
     */
    private Context appContext;

    /**
     * One instance serves all requests, so showLoadingDialog and hideLoadingDialog both check
     * isAdded before acting on it.
     */
    private LoadingDialogFragment loadingDialog;

    /**
     * Passed as the hideFlags argument of toggleSoftInput, while 2 below is the showFlags value
     * and matches InputMethodManager.SHOW_FORCED.
     */
    private static final int INPUT_METHOD_HIDE_FLAG = 0;
    private static final int INPUT_METHOD_SHOW_FLAG = 2;

    TextView skipLabel, helpLabel;
    LinearLayout keyboardLayout, timerLayout, resendLayout;

    private TextInputEditText emailInput, passwordInput, confirmPasswordInput, codeInput;
    private TextView  timerText;
    private MaterialButton verifyButton;
    /**
     * Kept as a field holding the last body returned by setUserPassword.
     */
    private UserPassword passwordResponse;

    /**
     * overridePendingTransition has to be called right after finish for the top enter and exit
     * animations to apply to this close.
     */
    private void closeWithTransition() {
        finish();
        overridePendingTransition(R.anim.enter_from_top, R.anim.exit_to_top);
    }

    /**
     * dismissAllowingStateLoss does not throw when a callback arrives after the activity state was
     * saved, and the isAdded check makes repeat calls do nothing.
     */
    private void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * finish does not end the method, so the static title is still assigned after the close is
     * requested.
     */
    private void onSkipClicked(View v) {
        closeWithTransition();
        DaktarbhaiConstants.emailVerifyTitle = getString(R.string.go_to_previous);
    }

    private void onResendClicked(View v) {
        if (NetworkUtils.isNetworkAvailable(appContext)) {
            // Starts a fresh copy of this screen from the same intent and closes this one, which
            // restarts the 30 second timer there, while this copy also requests a new email.
            Intent intent = new Intent(getIntent());
            startActivity(intent);
            finish();
            timerLayout.setVisibility(View.GONE);
            // The dialog and toast from this request belong to the copy that is finishing. Its
            // onDestroy hides the dialog.
            fetchEmailStatus();
        } else {
            ToastHelper.INSTANCE.showErrorToast(appContext, getString(R.string.please_check_internet_connection));
        }
    }

    /**
     * Checks run in order and stop at the first failure. An empty code shows a toast, an empty
     * password or one shorter than 6 characters after trimming sets a field error, and a mismatch
     * shows a toast. For example, " abc12 " trims to 5 characters and fails the length check. The
     * code is not trimmed, so a single space passes the empty check.
     */
    private void onVerifyClicked(View v) {
        String userInputCode = codeInput.getText().toString();
        String userInputPassword = passwordInput.getText().toString().trim();
        String userInputConfirmPassword = confirmPasswordInput.getText().toString().trim();

        if (userInputCode.isEmpty()) {
            ToastHelper.INSTANCE.showErrorToast(appContext, getString(R.string.enter_your_code));
            return;
        }
        if (userInputPassword.isEmpty()) {
            passwordInput.setError(getString(R.string.password_set_toast));
            return;
        }
        if (userInputPassword.length() < 6) {
            passwordInput.setError(getString(R.string.password_min_text));
            return;
        }
        if (!userInputPassword.equals(userInputConfirmPassword)) {
            ToastHelper.INSTANCE.showErrorToast(appContext, getString(R.string.password_not_match));
            return;
        }

        if (NetworkUtils.isNetworkAvailable(appContext)) {
            verifyEmailCode(sessionManager.getSavedUserToken(), userInputCode, userInputPassword, userInputConfirmPassword);
        } else {
            ToastHelper.INSTANCE.showErrorToast(appContext, getString(R.string.please_check_internet_connection));
        }
    }

    /**
     * toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown.
     */
    private void toggleKeyboard(View v) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(INPUT_METHOD_SHOW_FLAG, INPUT_METHOD_HIDE_FLAG);
    }

    /**
     * Asks the server to send a new code for the saved token. Every response branch and onFailure
     * hide the dialog.
     */
    private void fetchEmailStatus() {
        showLoadingDialog();
        ApiCall<EmailStatus> emailStatusApiCall = MainApiClient.createApi().resentEmailCode(sessionManager.getSavedUserToken());
        ApiHelper.INSTANCE.enqueueCall(this, emailStatusApiCall, new ApiCallback() {
            @Override
            public void onResponse(ApiCall call, ApiResponse response) {
                // An unsuccessful response, or a status other than 200 or 401, also hides the
                // dialog here and shows an error.
                if (response.isSuccessful()) {
                    EmailStatus emailStatusModel = (EmailStatus) response.body();
                    // Status codes come back as strings and are compared with equals.
                    String statusCode = emailStatusModel.getStatusCode();

                    if (statusCode.equals("200")) {
                        ToastHelper.INSTANCE.showSuccessToast(appContext, emailStatusModel.getMessage());
                        hideLoadingDialog();
                    } else if (statusCode.equals("401")) {
                        // For "401" the toast shows getStatus, not getMessage.
                        ToastHelper.INSTANCE.showErrorToast(appContext, emailStatusModel.getStatus());
                        hideLoadingDialog();
                    } else {
                        ToastHelper.INSTANCE.showErrorToast(appContext, emailStatusModel.getMessage());
                        hideLoadingDialog();
                    }
                } else {
                    ToastHelper.INSTANCE.showErrorToast(appContext, getString(R.string.server_error_common));
                    hideLoadingDialog();
                }
            }

            @Override
            public void onFailure(ApiCall call, Throwable t) {
                // A transport failure only hides the dialog, with no toast.
                hideLoadingDialog();
            }
        });
    }

    /**
     * Must run before the session manager is built, since appContext is assigned here.
     */
    private void initViews() {
        setupToolbar();
        skipLabel = findViewById(R.id.skipLabel);
        emailInput = findViewById(R.id.emailInput);
        passwordInput = findViewById(R.id.passwordInput);
        confirmPasswordInput = findViewById(R.id.confirmPasswordInput);
        helpLabel = findViewById(R.id.helpLabel);
        timerText = findViewById(R.id.timerText);
        keyboardLayout = findViewById(R.id.keyboardLayout);
        timerLayout = findViewById(R.id.timerLayout);
        appContext = getApplicationContext();
        loadingDialog = new LoadingDialogFragment();
        // Lets the user dismiss the dialog while a request is running. The request itself keeps
        // going and its callback still runs.
        loadingDialog.setCancelable(true);
        codeInput = findViewById(R.id.codeInput);
        resendLayout = findViewById(R.id.resendLayout);
        verifyButton = findViewById(R.id.verifyButton);

        // OR-ing the flag adds the underline and keeps the paint flags already set.
        skipLabel.setPaintFlags(skipLabel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        helpLabel.setPaintFlags(helpLabel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        keyboardLayout.setOnClickListener(view -> toggleKeyboard(view));
    }


    /**
     * Called only from verifyEmailCode after a "200". On a "200" here it saves the is_password_set
     * flag and opens UserProfileActivity. SINGLE_TOP with CLEAR_TOP reuses an existing instance in
     * the task and removes the activities above it. Any other status just hides the dialog.
     */
    private void setUserPassword(String authToken, String password, String confirmPassword) {
        showLoadingDialog();
        ApiCall<UserPassword> setPasswordApiCall = MainApiClient.createApi().addPassword(authToken, password, confirmPassword);
        ApiHelper.INSTANCE.enqueueCall(this, setPasswordApiCall, new ApiCallback() {
            @Override
            public void onResponse(ApiCall call, ApiResponse response) {
                if (response.isSuccessful()) {
                    hideLoadingDialog();
                    passwordResponse = (UserPassword) response.body();

                    if (passwordResponse.getStatusCode().equals("200")) {
                        ToastHelper.INSTANCE.showSuccessToast(appContext, getString(R.string.password_set_message));
                        sessionManager.setIsPasswordAvailable(passwordResponse.getUser().isIs_password_set());

                        Intent intent = new Intent(appContext, UserProfileActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.enter_from_top, R.anim.exit_to_top);
                    }
                    hideLoadingDialog();
                }
            }

            @Override
            public void onFailure(ApiCall call, Throwable t) {
                hideLoadingDialog();
                // A transport failure here shows the password_field_required text.
                ToastHelper.INSTANCE.showErrorToast(appContext, getString(R.string.password_field_required));
            }
        });
    }

    /**
     * Showing a fragment after onSaveInstanceState throws, so the dialog is skipped once state is
     * saved. It is also skipped when it is already added.
     */
    private void showLoadingDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!fragmentManager.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fragmentManager, "#Custom_Loading_Dialog");
        }
    }

    /**
     * Shown first and then decremented on each tick, so the label reads 30, 29 and so on.
     */
    int countdownSeconds = 30;
    private CountDownTimer resendTimer;
    private void startResendTimer() {
        // Runs for 31 seconds with a 1 second interval. CountDownTimer fires its first onTick at
        // start, so the label starts at 30. When it finishes, the timer row is hidden and the
        // resend row is shown.
        resendTimer = new CountDownTimer(31000, 1000) {
            @Override
            public void onFinish() {
                timerLayout.setVisibility(View.GONE);
                resendLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The label is the sec string followed by the number, for example the sec text
                // plus "30".
                timerText.setText(getString(R.string.sec) + countdownSeconds);
                countdownSeconds--;
            }
        }.start();
    }

    /**
     * The up arrow enabled here is handled in onOptionsItemSelected.
     */
    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.text_enter_code));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes with the same animation as skip but leaves the static title unchanged.
        closeWithTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_verify);

        initViews();
        sessionManager = new UserSessionManager(appContext);
        emailInput.setText(sessionManager.getSavedUserEmail());

        // A non-empty "add_email" value replaces the session email that was set just above.
        String sessionEmailAdd = SharedHelper.getKey(appContext, "add_email");
        if (!sessionEmailAdd.isEmpty()) {
            emailInput.setText(sessionEmailAdd);
        }

        skipLabel.setOnClickListener(v -> onSkipClicked(v));
        resendLayout.setOnClickListener(v -> onResendClicked(v));
        verifyButton.setOnClickListener(v -> onVerifyClicked(v));
        // Runs on every create, including the new copy started by resend, which is how the
        // countdown restarts.
        startResendTimer();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick and onFinish from touching this destroyed activity's
        // views.
        hideLoadingDialog();
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // After closing, the item still goes to super, and its result is returned.
            closeWithTransition();
        }
        return super.onOptionsItemSelected(item);
    }


    // Verifies the code first; on success the password is set in a second request.
    private void verifyEmailCode(String authToken, String code, String password, String confirmPassword) {
        // The loading dialog stays up through both requests on success; setUserPassword hides it,
        // while the other branches hide it here.
        showLoadingDialog();
        // Sends the saved token and the code exactly as typed.
        ApiCall<LoginModel> emailVerifiedApi = MainApiClient.createApi().confirmEmailChange(authToken, code);
        ApiHelper.INSTANCE.enqueueCall(this, emailVerifiedApi, new ApiCallback() {
            @Override
            public void onResponse(ApiCall call, ApiResponse response) {
                // Only this request also checks for a null body before casting.
                if (response.isSuccessful() && response.body() != null) {
                    String responseCode = ((LoginModel) response.body()).getStatusCode();

                    // Any status code other than 200, 401 or 400 falls to the default case, which
                    // shows an error and hides the loading dialog.
                    switch (responseCode) {
                        case "200":
                            // The verified flag and the email returned by the server are stored
                            // before the password request starts.
                            sessionManager.setEmailVerify(true);
                            sessionManager.setSavedUserEmail(((LoginModel) response.body()).getUser().getEmail());
                            // The token is read from the session again rather than taken from the
                            // authToken argument.
                            setUserPassword(sessionManager.getSavedUserToken(), password, confirmPassword);
                            break;
                        case "401":
                            // On "401" the session manager's userAccessDenied handles the session,
                            // and no toast is shown here.
                            sessionManager.userAccessDenied();
                            hideLoadingDialog();
                            break;
                        case "400":
                            // On "400" the toast shows the message from the response's error
                            // object.
                            ToastHelper.INSTANCE.showErrorToast(appContext, ((LoginModel) response.body()).getError().getMessage());
                            hideLoadingDialog();
                            break;
                        default:
                            ToastHelper.INSTANCE.showErrorToast(appContext, getString(R.string.server_error_common));
                            hideLoadingDialog();
                            break;
                    }
                } else {
                    ToastHelper.INSTANCE.showErrorToast(appContext, getString(R.string.server_error_common));
                    hideLoadingDialog();
                }
            }

            @Override
            public void onFailure(ApiCall call, Throwable t) {
                hideLoadingDialog();
            }
        });
    }
}
