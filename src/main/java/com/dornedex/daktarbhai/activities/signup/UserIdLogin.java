/*
 * Signs a user in with an ID and password. The login button validates both fields, checks the
 * network, shows a loading dialog and posts the credentials through the API client. On success it
 * copies the returned user record into UserSessionManager and opens either GetNameActivity or
 * HomeActivity. FieldValidationWatcher calls the same validate methods on every edit, so error
 * text and focus follow the content live. initViews must run before any listener fires, because
 * every handler reads the view and manager fields it assigns.
 */
package com.dornedex.daktarbhai.activities.signup;

import app.dialogs.LoadingDialogFragment;
import app.dialogs.LoginChoiceSheet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.activities.root.HomeActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import api.MainApiClient;
import com.dornedex.daktarbhai.api.URLConstant;
import app.common.CommonUtils;
import app.common.NetworkUtils;
import app.common.ToastHelper;
import app.fcm.FcmTokenRegistrar;
import com.dornedex.daktarbhai.model.LoginModel.LoginModel;
import com.dornedex.daktarbhai.model.LoginModel.UserData;
import com.dornedex.daktarbhai.session.IntroManager;
import com.dornedex.daktarbhai.session.UserSessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserIdLogin extends BaseActivity implements URLConstant {
    private ImageView ivBack;
    private MaterialButton btnLogin;
    private TextInputLayout inputLayoutID;
    private TextInputLayout inputLayoutPassword;
    private TextInputEditText inputId;
    private TextInputEditText inputPassword;
    /**
     * A single dialog instance is reused for every login attempt, so show and hide each check
     * isAdded before acting on it.
     */
    private LoadingDialogFragment pDialog;
    private TextView tvHelp;
    private UserSessionManager sessionManager;
    /**
     * Used here only to clear the logged-out flag after a successful login.
     */
    private IntroManager logoutManager;
    private LinearLayout parentLayout;

    // ── Navigation
    private void navigateToSignUp() {
        Intent intent = new Intent(this, SignUpActivity.class);
        // If SignUpActivity is already in the back stack, the activities above it, this one
        // included, are finished instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(2130772016, 2130772019);
    }

    // ── Progress dialog
    private void hideProgressDialog() {
        // The dialog is dismissed only while attached, and state loss is allowed so a response
        // arriving after onSaveInstanceState does not throw.
        if (pDialog.isAdded()) {
            pDialog.dismissAllowingStateLoss();
        }
    }

    // ── Initialise all views and wire TextWatchers
    private void initViews() {
        ivBack = findViewById(R.id.img_back);
        tvHelp = findViewById(R.id.tvButtonHelp);

        sessionManager = new UserSessionManager(this);
        logoutManager = new IntroManager(this);

        pDialog = new LoadingDialogFragment();
        // Being cancelable, the dialog can be closed with back while the request is still running;
        // the callback still runs later and hideProgressDialog then does nothing.
        pDialog.setCancelable(true);


        inputLayoutID = findViewById(R.id.inputLayoutId);
        inputLayoutPassword = findViewById(R.id.inputLayoutPassword);
        inputId = findViewById(R.id.input_id);
        inputPassword = findViewById(R.id.input_password);
        btnLogin = findViewById(R.id.btnLoginMemberId);
        parentLayout = findViewById(R.id.llParentLayout);

        // Validate on every keystroke for immediate feedback
        inputId.addTextChangedListener(new FieldValidationWatcher(inputId));
        inputPassword.addTextChangedListener(new FieldValidationWatcher(inputPassword));

        // Tapping anywhere on the background layout hides the soft keyboard.
        parentLayout.setOnClickListener(v -> CommonUtils.hideKeyboard(UserIdLogin.this));
    }

    /**
     * Requests focus on {@code field} and explicitly opens the soft keyboard
     * so the user does not need to tap the field again.
     */
    private void focusAndShowKeyboard(View field) {
        if (field == null) return;
        // requestFocus returns false when the view cannot take focus, and the soft input mode is
        // then left unchanged.
        if (field.requestFocus()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    // ── Show loading dialog
    private void showLoadingDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // Showing a fragment after state is saved would throw, and the isAdded check stops a
        // second copy from appearing on a repeated tap.
        if (!fm.isStateSaved() && !pDialog.isAdded()) {
            pDialog.show(fm, "#Custom_Loading_Dialog");
        }
    }

    // ── Login API call
    private void performLogin(String id, String password) {
        // When offline, no request is made and only an error toast is shown.
        if (NetworkUtils.isNetworkAvailable(UserIdLogin.this)) {

            showLoadingDialog();

            Call<LoginModel> list =
                    MainApiClient.createApi().loginWithMembership(id, password);

            // The callback is raw, so the response body has to be cast to LoginModel below.
            ApiHelper.INSTANCE.enqueueCall(UserIdLogin.this, list, new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    hideProgressDialog();
                    LoginModel loginModel = (LoginModel) response.body();

                    // Three outcomes: a parsed body with status "200" saves the session and
                    // navigates; a parsed body with any other status shows one error; an HTTP
                    // error or empty body shows the same generic error as onFailure.
                    if (response.isSuccessful() && loginModel != null) {

                        // The status code is compared as a string, and calling equals on the
                        // literal also copes with a null status.
                        if ("200".equals(loginModel.getStatusCode())) {

                            UserData userData = loginModel.getUser();

                            try {
                                // User logged in
                                logoutManager.setUserLogout(false);

                                // Arguments are positional, so their order must match the
                                // parameter order of setSaveUserInfo.
                                sessionManager.setSaveUserInfo(
                                        userData.getName(),
                                        userData.getFatherName(),
                                        userData.getMotherName(),
                                        userData.getGender(),
                                        userData.getUserId(),
                                        userData.getDateOfBirth(),
                                        userData.getDistrictName(),
                                        userData.getMobile(),
                                        userData.getEmail(),
                                        userData.getBloodGroup(),
                                        userData.getNid(),
                                        userData.getSubscription_expiry_date()
                                );
                                sessionManager.setSavedMembershipID(userData.getMembershipId());
                                sessionManager.setSavedUserProfilePic(userData.getImage());
                                sessionManager.setSavedUserToken(userData.getAccessToken());
                                sessionManager.setUserLoggedIn(true);

                                sessionManager.setEmailVerify(userData.getEmailVerified());
                                sessionManager.setRequestEmailVerify(userData.getRequest_change_email());

                                sessionManager.setSubscribe(userData.isSubscribed());

                                // Nominee fields are written only when the server sends nominee
                                // info; otherwise they are not touched here.
                                if (userData.getNomineeInfo() != null) {
                                    sessionManager.setSavedUserNomineeName(userData.getNomineeInfo().getNomineeName());
                                    sessionManager.setSavedUserNomineeRelation(userData.getNomineeInfo().getRelation());
                                    sessionManager.setSavedUserNomineeContact(userData.getNomineeInfo().getContactNumber());
                                }

                                sessionManager.setIsPasswordAvailable(userData.isIs_password_set());

                                sessionManager.setSaveIsTempPasswordLogin();

                                // FCM token
                                FcmTokenRegistrar fcmTokenGenerator = new FcmTokenRegistrar(sessionManager.getSavedUserID(), UserIdLogin.this);
                                Thread fcmTokenGeneratorThread = new Thread(fcmTokenGenerator, "user_generate_token");
                                fcmTokenGeneratorThread.start();

                                ToastHelper.INSTANCE.showSuccessToast(UserIdLogin.this, getString(2132017911));

                            } catch (Exception e) {
                                Log.e("exception", e.getMessage() != null ? e.getMessage() : "");
                            } finally {
                                // Runs whether or not saving threw: an empty saved name, for
                                // example "", opens GetNameActivity to collect it, and any other
                                // name opens HomeActivity.
                                if (sessionManager.getSavedUserName().length() == 0) {
                                    startActivity(new Intent(UserIdLogin.this, GetNameActivity.class));
                                } else {
                                    startActivity(new Intent(UserIdLogin.this, HomeActivity.class));
                                }
                            }

                        } else {
                            ToastHelper.INSTANCE.showErrorToast(UserIdLogin.this, getString(2132018804));
                        }
                    } else {
                        ToastHelper.INSTANCE.showErrorToast(UserIdLogin.this, getString(2132017441));
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    hideProgressDialog();
                    // A transport failure shows the same message as an unsuccessful HTTP response.
                    ToastHelper.INSTANCE.showErrorToast(UserIdLogin.this, getString(2132017441));
                }
            });

        } else {
            ToastHelper.INSTANCE.showErrorToast(this, getString(2132017341));
        }
    }

    /**
     * Validates the ID field.
     * <ul>
     *   <li>Empty → shows error + focuses field + opens keyboard</li>
     *   <li>Filled → clears error (called also from TextWatcher for live feedback)</li>
     * </ul>
     *
     * @return {@code true} when the field passes validation
     */
    private boolean validateIdInput() {
        // Trimming makes input of only spaces, such as "   ", count as empty.
        if (String.valueOf(inputId.getText()).trim().isEmpty()) {
            inputLayoutID.setError(getString(2132017647));
            focusAndShowKeyboard(inputId);
            return false;
        } else {
            // Disabling the error removes both the message and the space reserved for it under the
            // field.
            inputLayoutID.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Validates the password field.
     * <ul>
     *   <li>Empty → shows error + focuses field + opens keyboard</li>
     *   <li>Filled → clears error</li>
     * </ul>
     *
     * @return {@code true} when the field passes validation
     */
    private boolean validatePasswordInput() {
        if (String.valueOf(inputPassword.getText()).trim().isEmpty()) {
            inputLayoutPassword.setError(getString(2132017648));
            // Because the watcher also calls this, deleting the password to nothing while typing
            // brings the error back and keeps focus on the field.
            focusAndShowKeyboard(inputPassword);
            return false;
        } else {
            inputLayoutPassword.setErrorEnabled(false);
        }
        return true;
    }


    @Override
    public void onBackPressed() {
        // Back always leads to SignUpActivity
        navigateToSignUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before initViews, since every findViewById there depends
        // on it.
        setContentView(2131558898);

        initViews();

        tvHelp.setOnClickListener(v -> {
            LoginChoiceSheet modalBottomSheet = new LoginChoiceSheet();
            // A new sheet is created on each tap.
            modalBottomSheet.show(getSupportFragmentManager(), modalBottomSheet.getTag());
        });

        ivBack.setOnClickListener(v -> navigateToSignUp());

        btnLogin.setOnClickListener(v -> {
            // Both values are read before validation; validation trims only for the emptiness
            // check, so the ID and password are sent exactly as typed.
            String id = String.valueOf(inputId.getText());
            String password = String.valueOf(inputPassword.getText());

            // Stop at the first field that fails validation
            if (!validateIdInput()) return;
            if (!validatePasswordInput()) return;

            performLogin(id, password);
        });
    }

    /**
     * One watcher class serves both fields and picks the validator by the ID of the view it was
     * built with.
     */
    private class FieldValidationWatcher implements TextWatcher {

        private final View view;

        public FieldValidationWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // A view whose ID matches neither field triggers no validation.
            if (view == null) return;
            int id = view.getId();
            if (id == R.id.input_id) {
                validateIdInput();
            } else if (id == R.id.input_password) {
                validatePasswordInput();
            }
        }
    }
}
