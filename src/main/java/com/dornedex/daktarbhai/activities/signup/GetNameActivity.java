/*
 * Collects the user's name during sign-up and then opens GetGenderActivity, whether the user
 * continues or skips. A text watcher shows the continue button while the field holds any text and
 * the skip button while it is empty. Continue sends the typed name to the server with the saved
 * user token and moves on at once. The name is written to the session only when the reply is HTTP
 * success with a non-null body and status code "200".
 */
package com.dornedex.daktarbhai.activities.signup;

import app.dialogs.LoadingDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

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

public class GetNameActivity extends BaseActivity implements URLConstant{

    private TextView continueButton, skipButton;
    private TextInputEditText nameInput;
    private Context context;
    private UserSessionManager sessionManager;
    LoadingDialogFragment loadingDialog;
    /**
     * The name is sent exactly as typed, with no trimming, so a field holding only spaces counts
     * as non-empty, shows continue, and is sent.
     */
    private  void onContinueClicked(View view){

        // The request is asynchronous, so the next screen opens before the server replies; a
        // failed call leaves the session unchanged.
        saveName(nameInput.getText().toString());
        Intent i = new Intent(context, GetGenderActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    private  void onSkipClicked(View view){

        Intent i = new Intent(context, GetGenderActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);


    }

    private TextWatcher createNameWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Not used
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on every edit, so deleting the last character brings skip back and
                // typing one character shows continue again.
                if (!nameInput.getText().toString().equals("")) {
                    skipButton.setVisibility(View.GONE);
                    continueButton.setVisibility(View.VISIBLE);
                } else {
                    skipButton.setVisibility(View.VISIBLE);
                    continueButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Not used
            }
        };
    }

    public void saveName(String name) {

        Call<UserUpdate> apiCall = MainApiClient.createApi().updateName(sessionManager.getSavedUserToken(), name);
        ApiHelper.INSTANCE.enqueueCall(this, apiCall, new Callback(){
            @Override
            public void onFailure(Call call, Throwable t) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (((UserUpdate) response.body()).getStatusCode().equals("200")) {
                        // If the response indicates success, update the session with the new name
                        sessionManager.setSavedUserName(name);

                    }
                }
            }
        });
    }

    /**
     * The back key is ignored here, so the only ways forward are continue and skip.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_name);
        context = this;
        nameInput = findViewById(R.id.name_field);

        skipButton = findViewById(R.id.btn_skip);
        continueButton = findViewById(R.id.btn_continue);
        // This must exist before any tap, because saveName reads the token from it.
        sessionManager = new UserSessionManager(context);
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);
        nameInput.addTextChangedListener(createNameWatcher());

        continueButton.setOnClickListener(this::onContinueClicked);
        skipButton.setOnClickListener(this::onSkipClicked);
    }
}
