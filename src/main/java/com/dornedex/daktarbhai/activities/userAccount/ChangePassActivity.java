/*
 * Lets the user change their password or replace a temporary one. onCreate sets up the toolbar,
 * then initViews, and only then reads the temporary-login flag, because sessionManager is created
 * inside initViews. Tapping submit runs local checks in a fixed order, and only if all pass does
 * changePassword send the old, new and confirm values with the saved token while a loading dialog
 * is shown. A 200 status code in the response body updates the temporary-password setting and
 * closes the screen; any other code marks the old-password field with an error.
 */
package com.dornedex.daktarbhai.activities.userAccount;

import app.dialogs.LoadingDialogFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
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
import com.dornedex.daktarbhai.model.UserModel.UserPassword;
import com.dornedex.daktarbhai.session.UserSessionManager;

import api.MainApiClient;

import app.common.ToastHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePassActivity extends BaseActivity implements URLConstant {


    private Context context;

    /**
     * Holds the last parsed response; assigned only inside onResponse.
     */
    private UserPassword passwordResponse;

    private TextInputEditText oldPasswordField, newPasswordField, confirmPasswordField;

    private TextView tempPasswordNotice;

    private MaterialButton submitButton;

    private UserSessionManager sessionManager;

    /**
     * One dialog instance reused for the life of the activity; both show and dismiss check
     * isAdded, so repeated calls do nothing.
     */
    private LoadingDialogFragment loadingDialog;


    private void closeScreen() {
        finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    private void dismissLoadingDialog() {
        // Because of the isAdded check, a second call, as in the non-200 branch, has no effect.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }


    private void initViews() {
        context = this;

        sessionManager = new UserSessionManager(this);
        loadingDialog = new LoadingDialogFragment();
        // Cancelable, so the user can close the dialog while the request is still running.
        loadingDialog.setCancelable(true);


        tempPasswordNotice = findViewById(R.id.temporaryPasswordNoticeTextview);

        confirmPasswordField = findViewById(R.id.newConfirmpasswordEditText);

        newPasswordField = findViewById(R.id.newPasswordEditText);

        oldPasswordField = findViewById(R.id.oldPasswordEditText);


        submitButton = findViewById(R.id.changePassButton);
    }

    private void validateAndSubmit(View v) {
        // Checks run in order and stop at the first failure: empty old, empty new, new shorter
        // than 6, mismatch. All three values are trimmed first, so surrounding spaces neither
        // count toward the length nor cause a mismatch.
        String oldPass = oldPasswordField.getText().toString().trim();
        String newPass = newPasswordField.getText().toString().trim();
        String confirmNewPass = confirmPasswordField.getText().toString().trim();

        // Only this case shows both a toast and a field error; the new-password cases set only a
        // field error, and the mismatch case only toasts.
        if (oldPass.isEmpty()) {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.enter_old_pass));
            oldPasswordField.setError(getString(R.string.enter_old_pass));
            return;
        }
        if (newPass.isEmpty()) {
            newPasswordField.setError(getString(R.string.enter_new_pass));
            return;
        }
        // Example: a new password of "abc12" is 5 characters and stops here, so the confirm field
        // is never compared.
        if (newPass.length() < 6) {
            newPasswordField.setError(getString(R.string.short_pass));
            return;
        }
        if (!newPass.equals(confirmNewPass)) {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.mismatch_new_pass));
            return;
        }
        //Handle valid input and call API to change password
        changePassword(sessionManager.getSavedUserToken(), oldPass, newPass, confirmNewPass);
    }

    private void showLoadingDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // isStateSaved keeps the dialog from being shown after the activity's state has been
        // saved, where a fragment commit would throw; in that case the dialog is simply skipped.
        if (fm.isStateSaved() == false && !loadingDialog.isAdded()) {
            loadingDialog.show(fm, "#Custom_Loading_Dialog");
        }
    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.changepass_screen_title));
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }


    @Override
    public void onBackPressed() {
        closeScreen();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_change);

        setupToolbar();

        initViews();

        // Must follow initViews, which creates sessionManager. After a temporary-password login
        // the notice is shown and the old-password hint asks for that temporary password.
        if (sessionManager.getIsTempPasswordLogin()) {
            tempPasswordNotice.setVisibility(View.VISIBLE);
            oldPasswordField.setHint(R.string.enter_temp_password);
        } else {
            tempPasswordNotice.setVisibility(View.GONE);
        }

        submitButton.setOnClickListener(v -> validateAndSubmit(v));

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unlike back, the up arrow closes the screen and still returns the superclass result.
        if (item.getItemId() == android.R.id.home) {
            closeScreen();
        }

        return super.onOptionsItemSelected(item);
    }


    //API CALL
    public void changePassword(String auth_token, String old_pass, String new_pass, String confirm_password) {
        // Does no validation of its own; validateAndSubmit runs the local checks before calling
        // it.
        showLoadingDialog();

        // The confirm value is sent along with the new password even though the two were already
        // checked equal.
        Call<UserPassword> call = MainApiClient.createApi().changePassword(auth_token, old_pass, new_pass, confirm_password);
        ApiHelper.INSTANCE.enqueueCall(this, call, new Callback() {
            @Override
            public void onFailure(Call call, Throwable error) {

                dismissLoadingDialog();
                // Network or parse failures show a generic server error, and the form keeps its
                // input for another try.
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.server_error_common));
            }

            @Override
            public void onResponse(Call call, Response response) {
                dismissLoadingDialog();
                // An unsuccessful HTTP response or a null body only closes the dialog, with no
                // message.
                if (
                        response.isSuccessful()
                                && response.body() != null) {
                    passwordResponse = (UserPassword) response.body();
                    if (passwordResponse.getStatusCode().equals("200")) {
                        ToastHelper.INSTANCE.showSuccessToast(context, getString(R.string.changedpassword));
                        // Updates the session's temporary-password setting before leaving, so the
                        // next visit's notice and hint depend on it.
                        sessionManager.setSaveIsTempPasswordLogin();
                        closeScreen();
                    } else {
                        // Every non-200 status code is shown as a problem with the old password,
                        // whatever the server's reason.
                        oldPasswordField.setError(getString(R.string.enter_old_pass));
                        dismissLoadingDialog();
                    }

                }
            }
        });

    }
}
