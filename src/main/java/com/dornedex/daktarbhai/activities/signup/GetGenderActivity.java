/*
 * Lets the user pick one of three gender options during sign-up and then moves on to the home
 * screen. Tapping an option goes through onClick, which highlights that option, dims the other
 * two, stores its label in selectedGender and swaps the skip button for the continue button.
 * Continue checks the network, sends a non-empty choice to the server with the saved user token,
 * and opens HomeActivity without waiting for the reply. The session keeps the new gender only when
 * the server answers with status code "200". Skip opens HomeActivity and sends nothing.
 */
package com.dornedex.daktarbhai.activities.signup;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.activities.root.HomeActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.UserModel.UserUpdate;
import com.dornedex.daktarbhai.session.UserSessionManager;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import api.MainApiClient;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Serves as the click listener for the three option views, which are wired in onCreate; continue
 * and skip use method references instead.
 */
public class GetGenderActivity extends BaseActivity implements View.OnClickListener , URLConstant{

    private TextView continueButton, skipButton;
    private TextView maleOption, femaleOption,otherOption;
    /**
     * Stays empty until an option is tapped, and onContinueClicked treats the empty string as no
     * choice made. The labels "Female", "Male" and "Other" are the exact values sent to the
     * server.
     */
    private String selectedGender = "";
    private UserSessionManager sessionManager;
    private Context context;

    @Override
    public void onClick(View v) {
        // Each case follows the same pattern: the tapped view gets the filled background and white
        // text, and the other two get the plain background and black text, so only one option
        // looks selected at a time. For example, tapping male and then female leaves
        // selectedGender as "Female" with only the female view highlighted.
        switch (v.getId()) {
            case R.id.female:
                setOptionBackground(femaleOption, this.getResources().getDrawable(R.drawable.svg_rounded_gender));
                selectedGender = "Female";
                // Once any option is chosen the skip button is hidden, and nothing in this class
                // shows it again.
                skipButton.setVisibility(View.GONE);
                continueButton.setVisibility(View.VISIBLE);
                setOptionBackground(maleOption, this.getResources().getDrawable(R.drawable.svg_rounded_gender_non));
                setOptionBackground(otherOption, this.getResources().getDrawable(R.drawable.svg_rounded_gender_non));
                femaleOption.setTextColor(this.getResources().getColor(R.color.white));
                maleOption.setTextColor(this.getResources().getColor(R.color.black));
                otherOption.setTextColor(this.getResources().getColor(R.color.black));
                break;
            case R.id.male:
                setOptionBackground(maleOption, this.getResources().getDrawable(R.drawable.svg_rounded_gender));
                selectedGender = "Male";
                skipButton.setVisibility(View.GONE);
                continueButton.setVisibility(View.VISIBLE);
                setOptionBackground(femaleOption, this.getResources().getDrawable(R.drawable.svg_rounded_gender_non));
                setOptionBackground(otherOption, this.getResources().getDrawable(R.drawable.svg_rounded_gender_non));
                maleOption.setTextColor(this.getResources().getColor(R.color.white));
                femaleOption.setTextColor(this.getResources().getColor(R.color.black));
                otherOption.setTextColor(this.getResources().getColor(R.color.black));
                break;
            case R.id.other:
                setOptionBackground(otherOption, this.getResources().getDrawable(R.drawable.svg_rounded_gender));
                selectedGender = "Other";
                skipButton.setVisibility(View.GONE);
                continueButton.setVisibility(View.VISIBLE);
                setOptionBackground(maleOption, this.getResources().getDrawable(R.drawable.svg_rounded_gender_non));
                setOptionBackground(femaleOption, this.getResources().getDrawable(R.drawable.svg_rounded_gender_non));
                otherOption.setTextColor(this.getResources().getColor(R.color.white));
                maleOption.setTextColor(this.getResources().getColor(R.color.black));
                femaleOption.setTextColor(this.getResources().getColor(R.color.black));
                break;
        }
    }
    private void onContinueClicked(View view) {
        // Without a connection only an error toast appears, and the user stays here with the
        // choice kept.
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (selectedGender.isEmpty()) {
                Intent i = new Intent(context, HomeActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                // The request is enqueued asynchronously, so the navigation below happens before
                // the server replies.
                saveGender(selectedGender);
            }
            Intent i = new Intent(context, HomeActivity.class);
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.internet_connection_message));
        }
    }

    private void onSkipClicked(View view) {
        Intent i = new Intent(context, HomeActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
    private void setOptionBackground(TextView option, Drawable background) {
        option.setBackground(background);
    }
    /**
     * A failed call shows nothing and leaves the session unchanged, so the saved gender only ever
     * holds a value the server accepted.
     */
    public void saveGender(String gender) {
        Call<UserUpdate> apiCall = MainApiClient.createApi().updateGender(sessionManager.getSavedUserToken(), gender);
        ApiHelper.INSTANCE.enqueueCall(this, apiCall, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The server can return HTTP success yet report failure in its own status code, so
                // both checks must pass before the session is updated.
                if (response.isSuccessful() && ((UserUpdate) response.body()).getStatusCode().equals("200")) {
                    sessionManager.setSavedUserGender(gender);
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {

            }
        });
    }

    /**
     * The empty body makes the back key do nothing here, so the user can leave only through
     * continue or skip.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_gender);

        femaleOption = findViewById(R.id.female);
        otherOption = findViewById(R.id.other);
        maleOption = findViewById(R.id.male);
        skipButton = findViewById(R.id.btn_skip);
        continueButton = findViewById(R.id.btn_continue);


        femaleOption.setOnClickListener(this);
        otherOption.setOnClickListener(this);
        maleOption.setOnClickListener(this);
        // This must be created before any click can reach saveGender, which reads the token from
        // it.
        sessionManager = new UserSessionManager(this);
        context = this;


        continueButton.setOnClickListener(this::onContinueClicked);
        skipButton.setOnClickListener(this::onSkipClicked);

    }
}
