/*
 * Screen where the user enters a national ID before moving on to UserProfileActivity. A text
 * watcher shows the Next button only while the field holds text. Next checks the network first.
 * With an empty ID it opens the profile directly; otherwise it sends the ID with the saved user
 * token and, on status "200", stores the ID in the session and then opens the profile. Skip, and
 * Accept in the consent dialog, open the profile with NO_HISTORY. Back never closes the screen
 * directly; it shows the consent dialog instead. All fields, including context, are assigned in
 * onCreate before any listener can run.
 */
package com.dornedex.daktarbhai.activities.userProfile;

import app.dialogs.TwoButtonBottomSheet;
import app.dialogs.LoadingDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import com.google.android.material.textfield.TextInputEditText;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.UserModel.UserUpdate;
import com.dornedex.daktarbhai.session.UserSessionManager;

import api.MainApiClient;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class UserNicardActivity extends BaseActivity implements URLConstant {
    private TextView nextButton;
    private TextInputEditText nidInput;
    private Context context;
    private LoadingDialogFragment loadingDialog;
    private UserSessionManager sessionManager;
    /**
     * A new sheet is built on each back press. Its callbacks dismiss whatever instance this field
     * holds at that moment.
     */
    private TwoButtonBottomSheet consentDialog;

    private void showConsentDialog() {
        consentDialog = new TwoButtonBottomSheet(
                new TwoButtonBottomSheet.ActionCallback() {
                    @Override
                    public void onOk() {
                        Intent intent = new Intent(context, UserProfileActivity.class);
                        // NO_HISTORY keeps the profile activity out of the back stack once the
                        // user navigates away from it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(intent);
                        consentDialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        consentDialog.dismiss();
                    }
                },
                getString(R.string.general_confirmation),
                getString(R.string.need_consent),
                getString(R.string.decline),
                getString(R.string.accept)
        );
        // Not cancelable, so only the Decline or Accept buttons close the sheet.
        consentDialog.setCancelable(false);
        consentDialog.show(getSupportFragmentManager(), "#User_Consent_Common_Dialog");
    }

    private void dismissLoadingDialog() {
        // The isAdded check matters because showLoading may skip showing the dialog, and
        // dismissing a fragment that was never added must be avoided.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    private void onNextClicked(View v) {
        // getText can return null; that case is treated as an empty ID.
        String nid = nidInput.getText() != null ? nidInput.getText().toString() : "";
        if (NetworkUtils.isNetworkAvailable(context)) {
            // An empty ID sends no request and moves straight to the profile, without NO_HISTORY.
            if (nid.isEmpty()) {
                startActivity(new Intent(context, UserProfileActivity.class));
            } else {
                updateUserNid(nid);
            }
        } else {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.network_connection));
        }
    }

    private void onSkipClicked(View v) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }

    private void showLoading() {
        FragmentManager manager = getSupportFragmentManager();
        // Showing a DialogFragment after the state is saved would throw. The isAdded check stops
        // the same dialog being added twice while a request is still running.
        if (!manager.isStateSaved()) {
            if (!loadingDialog.isAdded()) {
                loadingDialog.show(manager, "#Custom_Loading_Dialog");
            }
        }
    }

    private TextWatcher createTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Reads the field itself rather than the callback argument; both hold the same
                // text at this point.
                String nationalId = nidInput.getText() != null ? nidInput.getText().toString() : "";
                if (!nationalId.equals("")) {
                    nextButton.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the button's space in the layout.
                    nextButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
    }

    public void updateUserNid(String nid) {
        showLoading();
        // Sends the session's saved token with the ID. The server reports its result as a string
        // status code inside the body.
        Call<UserUpdate> call = MainApiClient.createApi()
                .updateNationalId(sessionManager.getSavedUserToken(), nid);
        ApiHelper.INSTANCE.enqueueCall(this, call, new Callback<UserUpdate>() {
            @Override
            public void onResponse(Call<UserUpdate> call, Response<UserUpdate> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String statusCode = response.body().getStatusCode();
                    if (statusCode.equals("200")) {
                        sessionManager.setSaveUserNID(nid);
                        // The profile is started before the loading dialog is dismissed.
                        startActivity(new Intent(context, UserProfileActivity.class));
                        dismissLoadingDialog();
                    } else if (statusCode.equals("401")) {
                        dismissLoadingDialog();
                        // A "401" is handed to the session manager's userAccessDenied. Any other
                        // code, an unsuccessful response or an empty body shows a server-error
                        // toast.
                        sessionManager.userAccessDenied();
                    } else {
                        dismissLoadingDialog();
                        ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.server_error));
                    }
                } else {
                    dismissLoadingDialog();
                    ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.server_error));
                }
            }

            @Override
            public void onFailure(Call<UserUpdate> call, Throwable t) {
                dismissLoadingDialog();
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.server_error));
            }
        });
    }


    @Override
    public void onBackPressed() {
        showConsentDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nicard);
        nidInput = findViewById(R.id.nationalIdEditTXT);
        nextButton = findViewById(R.id.nextFab);
        sessionManager = new UserSessionManager(this);
        context = this;
        loadingDialog = new LoadingDialogFragment();
        // The loading dialog is cancelable, so the user can dismiss it while a request is in
        // flight.
        loadingDialog.setCancelable(true);
        nidInput.addTextChangedListener(createTextWatcher());
        // Set after the watcher is attached, so a prefilled "unicard" extra fires onTextChanged
        // and reveals Next. A missing extra leaves the field empty and the button hidden.
        nidInput.setText(getIntent().getStringExtra("unicard"));
        nextButton.setOnClickListener(v -> onNextClicked(v));

        findViewById(R.id.skip_textView).setOnClickListener(v -> onSkipClicked(v));
    }
}
