/*
 * Asks for an email address and requests a password reset from the server. Submit first checks the
 * input locally, and only a well-formed address reaches sendResetRequest, which shows the loading
 * dialog and enqueues the call. A reply with status code "200" shows a success toast and returns
 * to the login screen. Any other reply, or a failed call, shows the reset-failed message in the
 * error layout and dismisses the dialog. The back arrow, the back key and a successful reset all
 * leave through returnToLogin.
 */
package com.dornedex.daktarbhai.activities.signup;

import app.dialogs.LoadingDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.UserModel.UserPassword;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.ToastHelper;

import api.MainApiClient;

import retrofit2.Call;
import retrofit2.Callback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResetPassword extends BaseActivity implements URLConstant {
    /**
     * Matched case-insensitively, the pattern needs word characters, dots or hyphens before the @,
     * one or more labels each ending in a dot, and a final label of two to four letters. So a
     * domain ending in .com passes and one ending in .museum fails.
     */
    private static final String EMAIL_PATTERN = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
    private Context context;

    private TextInputEditText emailInput;

    private LoadingDialogFragment loadingDialog;
    private UserPassword passwordResponse;

    private MaterialButton submitButton;
    private AppCompatTextView errorText;
    private RelativeLayout errorLayout;
    ImageView backButton;
    /**
     * The shared Password_Back_State value decides the target: "email" goes to EmailLoginActivity
     * and anything else goes to UserIdLogin. With CLEAR_TOP, if that login screen is already in
     * the task, everything above it, including this screen, is finished.
     */
    private void returnToLogin() {
        if (DaktarbhaiConstants.Password_Back_State.equals("email")) {
            Intent intent = new Intent(context, EmailLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.stay, R.anim.slide_out_down);
        }else{
            Intent intent = new Intent(context, UserIdLogin.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.stay, R.anim.slide_out_down);

        }
    }

    /**
     * The guard stops a dismiss on a dialog that was never shown or is already gone. The non-"200"
     * branch reaches dismiss twice, once before and once inside that branch.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * This method also sets context and creates the loading dialog, so onCreate calls it before
     * attaching the submit listener that leads to showLoadingDialog.
     */
    private void bindViews() {
        backButton = findViewById(R.id.foget_login);
        emailInput = findViewById(R.id.email_login_input);
        submitButton = findViewById(R.id.btn_submit);
        errorText = findViewById(R.id.email_error_text);
        context = this;
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);
        errorLayout = findViewById(R.id.email_error_layout);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnToLogin();
            }
        });
    }

    public static boolean isValidEmail(String email) {
        Pattern pattern = Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    private void onSubmitClicked(View view) {
        String emailInputText = emailInput.getText().toString();
        // The checks run in order: empty input shows the empty-email message, a pattern mismatch
        // shows the invalid message, and only a valid address hides the error layout and sends the
        // request.
        if (emailInputText.isEmpty()) {
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setText(R.string.email_empty_text);
        } else if (!isValidEmail(emailInputText)) {
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setText(R.string.invalid_email_text);
        } else {
            errorLayout.setVisibility(View.GONE);
            sendResetRequest(emailInputText);
        }
    }

    private void showLoadingDialog() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // Showing a dialog fragment after the state is saved would throw, so the dialog is skipped
        // then; the isAdded check stops a second submit from showing it twice.
        if (!fragmentManager.isStateSaved()) {
            if (!loadingDialog.isAdded()) {
                loadingDialog.show(fragmentManager, "#Custom_Loading_Dialog");
            }
        }
    }

    public void sendResetRequest(String email) {
        showLoadingDialog();
        Call<UserPassword> apiCall =  MainApiClient.createApi().resetPassword(email);
        ApiHelper.INSTANCE.enqueueCall(this, apiCall, new Callback() {
            @Override
            public void onResponse(Call call, retrofit2.Response response) {
                // An error status or an empty body shows the error and dismisses the loading dialog.
                if (response.isSuccessful() && response.body() != null) {
                    dismissLoadingDialog();
                    passwordResponse = (UserPassword) response.body();
                    if (passwordResponse.getStatusCode().equals("200")) {
                        ToastHelper.INSTANCE.showSuccessToast(context, getString(R.string.successful_reset));
                        returnToLogin();
                    } else {
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText(R.string.failed_reset_text);
                        dismissLoadingDialog();
                    }
                } else {
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText(R.string.failed_reset_text);
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                errorLayout.setVisibility(View.VISIBLE);
                errorText.setText(R.string.failed_reset_text);
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        returnToLogin();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        bindViews();
        submitButton.setOnClickListener(this::onSubmitClicked);
    }
}
