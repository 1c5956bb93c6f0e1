/*
 * Lets the user enter a new email address and sends it to the server. A submit click checks the
 * address format and network access, saves the value through SharedHelper under "add_email", and
 * calls requestEmailUpdate. That method shows the shared loading dialog and enqueues a changeEmail
 * call with the saved user token. A body status of "200" stores the returned email and
 * change-request flag in the session and opens EmailVerifyActivity; "409" shows the server's error
 * message, and anything else shows a generic error.
 */
package com.dornedex.daktarbhai.activities.userProfile;

import app.dialogs.LoadingDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.LoginModel.LoginModel;
import com.dornedex.daktarbhai.session.SharedHelper;
import com.dornedex.daktarbhai.session.UserSessionManager;

import app.common.NetworkUtils;
import app.common.ToastHelper;
import api.MainApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddUserEmail extends BaseActivity implements URLConstant {

    /**
     * Set to this activity in onCreate and used for toasts, network checks and SharedHelper.
     */
    private Context context;
    private UserSessionManager sessionManager;
    private TextInputEditText emailInput;
    private LoadingDialogFragment loadingDialog;
    private MaterialButton submitButton;
    private LinearLayout keyboardLayout;

    /**
     * Needs onCreate to have run, since it uses loadingDialog and sessionManager.
     */
    private void requestEmailUpdate(final String emailString){
        showLoadingDialog();
        Call<LoginModel> call = MainApiClient.createApi().changeEmail(sessionManager.getSavedUserToken(), emailString);

        ApiHelper.INSTANCE.enqueueCall(this, call, new Callback<LoginModel>() {
            @Override
            public void onResponse(@NonNull Call<LoginModel> call, @NonNull Response<LoginModel> response) {
                // The loading dialog is dismissed for every response; a response other than a
                // "200" or "409" body shows a server error.
                dismissLoadingDialog();
                if (response.isSuccessful() && response.body() != null) {
                    // The outcome depends on this status string in the body, not on the HTTP code;
                    // a successful HTTP response can still carry "409" or another code.
                    String statusCode = response.body().getStatusCode();
                    if (statusCode.equals("200")) {
                        sessionManager.setSavedUserEmail(response.body().getUser().getEmail());
                        sessionManager.setRequestEmailVerify(response.body().getUser().getRequest_change_email());
                        ToastHelper.INSTANCE.showSuccessToast(context,getString(R.string.verification_sent));
                        // This screen is not finished, so back from the verification screen
                        // returns here.
                        Intent intent = new Intent(AddUserEmail.this, EmailVerifyActivity.class);
                        startActivity(intent);
                        AddUserEmail.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        dismissLoadingDialog();
                    } else if (statusCode.equals("409")) {
                        ToastHelper.INSTANCE.showErrorToast(context, response.body().getError().getMessage());
                        dismissLoadingDialog();
                    } else {
                        ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.server_error_common));
                    }
                } else {
                    ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.server_error_common));
                }
            }

            @Override
            public void onFailure(@NonNull Call<LoginModel> call, @NonNull Throwable t) {
                // A failed call only closes the dialog and shows no message.
                dismissLoadingDialog();
            }

        });
    }
    private void exitActivity(){
        finish();
        AddUserEmail.this.overridePendingTransition(2130772016, 2130772019);
    }
    private void dismissLoadingDialog(){
        // The isAdded check skips the dismiss when the dialog was never shown or has already been
        // removed, for example after the user cancels it.
        if(loadingDialog != null && loadingDialog.isAdded())
            loadingDialog.dismiss();
    }

    private boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The view parameter lets this method serve as a click listener by method reference.
     * toggleSoftInput hides the keyboard if it is shown and shows it otherwise.
     */
    private void toggleKeyboard(View view){
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    private void validateAndSubmit(View view){
        String emailValue = emailInput.getText().toString();
        if(isValidEmail(emailValue)){
            if (NetworkUtils.isNetworkAvailable(context)){
                // The address is saved before the request starts, so it stays stored even when the
                // request fails.
                SharedHelper.putKey(context,"add_email",emailValue);
                requestEmailUpdate(emailValue);
            } else {
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.you_are_offline_text));
            }
        } else {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.enter_email_toast));
        }
    }

    private void showLoadingDialog(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Showing a DialogFragment after the state is saved would throw IllegalStateException, and
        // the isAdded check stops the same instance from being shown twice.
        if (!fragmentManager.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fragmentManager, "#Custom_Loading_Dialog");
        }
    }

    public void setupToolbar() {
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.user_email));
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exitActivity();
    }

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user_email);
        context = AddUserEmail.this;
        setupToolbar();
        keyboardLayout = findViewById(R.id.root_layout);
        loadingDialog = new LoadingDialogFragment();
        // A cancelable dialog can be closed with back while the request runs; the response still
        // arrives later and finds the dialog already gone.
        loadingDialog.setCancelable(true);
        emailInput = findViewById(R.id.email);
        submitButton = findViewById(R.id.email_submit_button);
        sessionManager = new UserSessionManager(context);

        // Tapping anywhere on the root layout toggles the soft keyboard.
        keyboardLayout.setOnClickListener(this::toggleKeyboard);
        submitButton.setOnClickListener(this::validateAndSubmit);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            exitActivity();
        return super.onOptionsItemSelected(item);
    }
}
