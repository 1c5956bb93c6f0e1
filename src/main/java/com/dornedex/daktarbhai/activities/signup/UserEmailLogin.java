/*
 * Signs a user in with email and password and then opens the next screen. Input is checked on
 * every edit and again when login is tapped, and the tap also checks the network before it calls
 * login. login sends the request through the shared Retrofit client and ApiHelper and shows a
 * loading dialog until a reply arrives. On a "200" status it copies the returned user record into
 * UserSessionManager and IntroManager, then opens GetNameActivity or HomeActivity. The back button
 * and the back icon both return to SignUpActivity.
 */
package com.dornedex.daktarbhai.activities.signup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.activities.root.HomeActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import api.MainApiClient;
import com.dornedex.daktarbhai.api.URLConstant;
import app.fcm.FcmTokenRegistrar;
import com.dornedex.daktarbhai.model.LoginModel.LoginModel;
import com.dornedex.daktarbhai.model.LoginModel.UserData;
import com.dornedex.daktarbhai.session.IntroManager;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.dornedex.daktarbhai.utility.ExtensionsKt;
import com.dornedex.daktarbhai.utility.LoadingDialog;
import app.common.ToastHelper;
import app.common.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserEmailLogin extends BaseActivity implements URLConstant {

    private ImageView backButton;
    private Context context;
    private IntroManager introManager;
    LinearLayout parentLayout;
    private UserSessionManager sessionManager;

    private TextInputLayout emailLayout;
    private TextInputEditText emailInput;

    private TextInputLayout passwordLayout;
    private TextInputEditText passwordInput;
    private MaterialButton loginButton;
    /**
     * Created once in initViews and shared by showLoading and hideLoading, so both assume
     * initViews has already run.
     */
    private LoadingDialog m_loadingDialog;
    private TextView btn_ForgotPassword;


    private void hideLoading() {
        m_loadingDialog.dismiss();
    }

    /**
     * Must run after setContentView, because every findViewById here looks in the layout set in
     * onCreate. It must also run before the listeners in onCreate are attached, since they use
     * these fields.
     */
    private void initViews() {
        context = UserEmailLogin.this;
        backButton = findViewById(R.id.imv_back);
        btn_ForgotPassword = (TextView) findViewById(R.id.tvButtonHelps);
        parentLayout = findViewById(R.id.llParentLayout);
        emailLayout = findViewById(R.id.inputLayoutEmail);
        passwordLayout = findViewById(R.id.inputLayoutPassword);
        emailInput = findViewById(R.id.input_email);
        passwordInput = findViewById(R.id.input_password);
        sessionManager = new UserSessionManager(context);
        introManager = new IntroManager(context);
        m_loadingDialog = new LoadingDialog(UserEmailLogin.this);
        // The user may close the dialog while the request is still pending. The reply handlers
        // still call dismiss themselves.
        m_loadingDialog.setCancelable(true);
        loginButton = findViewById(R.id.btnLoginEmail);
        // Each watcher re-runs the emptiness check for its own field after every edit, so an
        // empty-field error clears as soon as text is typed.
        emailInput.addTextChangedListener(new InputWatcher(emailInput));
        passwordInput.addTextChangedListener(new InputWatcher(passwordInput));
        // Tapping the background outside the fields hides the soft keyboard.
        parentLayout.setOnClickListener(v -> ExtensionsKt.hideKeyboard(UserEmailLogin.this));
    }

    /**
     * Called only after both emptiness checks pass. It rejects text that is present but not shaped
     * like an address, such as "user@".
     */
    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    /**
     * Forces the keyboard visible only when the view actually took focus, because requestFocus
     * returns false when focus cannot move there.
     */
    private void requestFocusView(View v) {
        if (v.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private void showLoading() {
        m_loadingDialog.show();
    }

    /**
     * Checks only that the trimmed text is non-empty, so "   " fails. On failure it shows the
     * error and focuses the field; on success it clears the error state. Called both by
     * InputWatcher and by the login tap.
     */
    private boolean validateEmail() {
        if (emailInput.getText().toString().trim().isEmpty()) {
            emailLayout.setError(getString(R.string.err_msg_email));
            requestFocusView(emailInput);
            return false;
        } else {
            emailLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Applies the same rule as validateEmail to the password. The trim is used only for this
     * check, and the password is later sent untrimmed.
     */
    private boolean validatePassword() {
        if (passwordInput.getText().toString().trim().isEmpty()) {
            passwordLayout.setError(getString(R.string.err_msg_password));
            requestFocusView(passwordInput);
            return false;
        } else {
            passwordLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing SignUpActivity in the task,
     * this one included, instead of stacking a new copy on top.
     */
    private void openSignUp() {
        Intent intent = new Intent(context, SignUpActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * Back always goes to sign-up through openSignUp instead of simply finishing this screen.
     */
    @Override
    public void onBackPressed() {
        openSignUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_email_login_activity);
        initViews();

        btn_ForgotPassword.setOnClickListener(v -> {
            // Stored in a static field so the value can still be read after this screen is gone.
            // Here it is set to "email" before ResetPassword starts.
            DaktarbhaiConstants.Password_Back_State = "email";
            startActivity(new Intent(context, ResetPassword.class));
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        });

        backButton.setOnClickListener(v -> openSignUp());

        loginButton.setOnClickListener(v -> {
            // Both texts are read once and untrimmed. These exact values go to isValidEmail and to
            // login.
            String mEmail = emailInput.getText().toString(), mPassword = passwordInput.getText().toString();

            // The order matters. The empty checks run first, so only a non-empty email reaches the
            // pattern check, which reuses the same error message.
            if (!validateEmail()) return;
            if (!validatePassword()) return;
            if (!isValidEmail(mEmail)) {
                emailLayout.setError(getString(R.string.err_msg_email));
                requestFocusView(emailInput);
                return;
            }
            // When offline, no request is made: a toast is shown and the typed text stays in the
            // form.
            if (NetworkUtils.isNetworkAvailable(context)) {
                login(mEmail, mPassword);
            } else {
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.check_internet_string));
            }
        });
    }


    /**
     * One class serves both fields and picks its check from the id of the view it was built with.
     * A view with any other id is ignored.
     */
    private class InputWatcher implements TextWatcher {

        private View view;

        private InputWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.input_email:
                    validateEmail();
                    break;
                case R.id.input_password:
                    validatePassword();
                    break;
            }
        }
    }


    /**
     * Shows the loading dialog and enqueues the call through ApiHelper, so the reply is handled in
     * the callback passed here. Each branch of that callback closes the dialog.
     */
    public void login(String email, String password) {
        showLoading();
        Call<LoginModel> call = MainApiClient.createApi().login(email, password);
        ApiHelper.INSTANCE.enqueueCall(this, call, new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {

                // A non-successful HTTP reply or a missing body goes to the generic error toast.
                // Only a parsed body has its own status code checked, and that code is a string
                // compared with "200".
                if (response.isSuccessful() && response.body() != null) {
                    hideLoading();
                    String res = response.body().getStatusCode();
                    if (res.equals("200")) {
                        UserData userData = response.body().getUser();

                        try {
                            // All session writes sit inside this try. If any write throws, the
                            // rest are skipped, the error is only logged, and the finally block
                            // still navigates.
                            introManager.setUserLogout(false);
                            sessionManager.setSaveUserInfo(userData.getName(), userData.getFatherName(), userData.getMotherName(), userData.getGender(), userData.getUserId(), userData.getDateOfBirth(), userData.getDistrictName(), userData.getMobile(), userData.getEmail(), userData.getBloodGroup(), userData.getNid(),userData.getSubscription_expiry_date());

                            sessionManager.setSavedMembershipID(userData.getMembershipId());
                            sessionManager.setSavedUserProfilePic(userData.getImage());
                            sessionManager.setSavedUserToken(userData.getAccessToken());
                            sessionManager.setUserLoggedIn(true);
                            sessionManager.setSaveIsTempPasswordLogin();
                            sessionManager.setEmailVerify(userData.getEmailVerified());
                            sessionManager.setRequestEmailVerify(userData.getRequest_change_email());
                            sessionManager.setIsPasswordAvailable(userData.isIs_password_set());
                            // Nominee fields are written only when the reply includes them;
                            // otherwise those session setters are not called.
                            if (userData.getNomineeInfo() != null) {
                                sessionManager.setSavedUserNomineeName(userData.getNomineeInfo().getNomineeName());
                                sessionManager.setSavedUserNomineeRelation(userData.getNomineeInfo().getRelation());
                                sessionManager.setSavedUserNomineeContact(userData.getNomineeInfo().getContactNumber());
                            }
                            sessionManager.setSubscribe(userData.isSubscribed());

                            // The registrar reads the user ID from the session after the writes
                            // above. It runs on its own named thread, so this callback does not
                            // wait for it.
                            FcmTokenRegistrar tokenGenerator = new FcmTokenRegistrar(sessionManager.getSavedUserID(), context);
                            Thread mythread = new Thread(tokenGenerator, "user_generate_token");
                            mythread.start();
                            m_loadingDialog.dismiss();
                        } catch (Exception e) {
                            Log.e("error", e.toString());
                        } finally {
                            // Runs even after a failed save. An empty saved name sends the user to
                            // GetNameActivity; any other value sends them to HomeActivity.
                            if (sessionManager.getSavedUserName().isEmpty()) {
                                startActivity(new Intent(context, GetNameActivity.class));
                            } else {
                                startActivity(new Intent(context, HomeActivity.class));
                            }
                        }
                    } else {
                        // A parsed reply with any code other than "200" is reported as an email
                        // and password mismatch.
                        hideLoading();
                        ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.name_pass_not_match));
                    }
                } else {
                    hideLoading();
                    ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.common_error));
                }
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                hideLoading();
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.common_error));
            }
        });
    }


}
