/*
 * Shows the details of one blood bank whose id arrives as the "blood_bank_id" intent extra.
 * onCreate binds views, creates an app-events logger and, if a network is available, calls
 * loadBloodBankDetails. That method logs a content-view event, fetches the record, passes it to
 * bindContent and has Picasso load the photo. bindContent fills the text fields, hides rows whose
 * values are empty, builds the map link and attaches tap handlers that open the dialer. Without a
 * connection the no-internet layout is shown, and the refresh button retries after a short delay.
 */
package com.dornedex.daktarbhai.activities.elreNex.bloodBank;

import app.dialogs.LoadingDialogFragment;

import app.common.HtmlUtils;
import app.common.NetworkUtils;
import app.common.ToastHelper;

import images.ImageLoadCallback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.elreNex.bloodBank.BloodBankContent;
import com.dornedex.daktarbhai.model.elreNex.bloodBank.BloodBankObject;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.squareup.picasso.Picasso;

import api.MainApiClient;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

public class BloodBankDetailsActivity extends BaseActivity implements URLConstant {
    private Context context;
    private LoadingDialogFragment loadingDialog;
    private ImageView photoView;
    private MaterialButton mapButton;
    private LinearLayout mobileLayout, landlineLayout, emailLayout, addressLayout, districtLayout, areaLayout;
    LinearLayout photoLayout;
    private LinearLayout progressLayout;
    private ImageView placeholderView;
    private TextView nameText, landline1Text, landline2Text, landlineSeparator, mobile1Text, mobile2Text, mobileSeparator, areaText, districtText, addressText, emailText;
    private WebView descriptionWebView;
    private LinearLayout noInternetLayout;
    LinearLayout extraLayout;

    /**
     * Both coordinates start empty and are replaced only when the record carries both. The map
     * button is shown only when both end up non-empty.
     */
    private String latitude = "";
    private String longitude = "";
    /**
     * mapUrl stays null until bindContent runs, so onMapClick does nothing before the data has
     * loaded.
     */
    private String mapUrl;

    AppEventsLogger eventsLogger;

    @Override
    public void onBackPressed() {
        closeScreen();
    }

    private void closeScreen() {
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
    }

    private boolean hasCallPermission() {
        // A result of 0 is PackageManager.PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(this, "android.permission.CALL_PHONE") == 0;
    }

    /**
     * For example, null and "" give false, while " " gives true, because spaces are not trimmed.
     */
    private boolean isNotEmpty(String value) {
        return value != null
                && !value.isEmpty();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_bank_details);

        initViews();

        // The logger must exist before loadBloodBankDetails runs, because that method calls
        // logViewEvent straight away.
        eventsLogger = AppEventsLogger.newLogger(this);
        if (NetworkUtils.isNetworkAvailable(context)) {
            loadBloodBankDetails();
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
            // extraLayout is hidden while there is no connection. checkConnectionAndLoad shows it
            // again once a reload starts.
            extraLayout.setVisibility(View.GONE);
        }

        findViewById(R.id.refresh_button).setOnClickListener(this::onRefreshClick);
        mapButton.setOnClickListener(this::onMapClick);
    }

    private void initViews() {
        // setupToolbar needs only the activity itself, so it can run before context is assigned.
        setupToolbar();
        context = this;
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);
        placeholderView = findViewById(R.id.logoImage);
        placeholderView.setImageResource(R.drawable.daktarbhai_square);
        progressLayout = findViewById(R.id.poster_progress_layout);
        mapButton = findViewById(R.id.map_button);
        mobileLayout = findViewById(R.id.mobileLayout);
        landlineLayout = findViewById(R.id.landlineLayout);
        emailLayout = findViewById(R.id.emailLayout);
        addressLayout = findViewById(R.id.addressLayout);
        districtLayout = findViewById(R.id.districtLayout);
        areaLayout = findViewById(R.id.areaLayout);
        photoLayout = findViewById(R.id.photoLayout);
        // The photo row starts hidden, and nothing in this class shows it again.
        photoLayout.setVisibility(View.GONE);
        photoView = findViewById(R.id.placeholder_view);
        nameText = findViewById(R.id.nameText);
        landline1Text = findViewById(R.id.landline1Text);
        landline2Text = findViewById(R.id.landline2Text);
        landlineSeparator = findViewById(R.id.landlineSeparatorTextView);
        mobile1Text = findViewById(R.id.mobile1Text);
        mobile2Text = findViewById(R.id.mobile2Text);
        mobileSeparator = findViewById(R.id.mobileSeparatorTextView);
        areaText = findViewById(R.id.areaText);
        districtText = findViewById(R.id.districtText);
        noInternetLayout = findViewById(R.id.no_internet_connection_layout);
        extraLayout = findViewById(R.id.extra);
        addressText = findViewById(R.id.addressText);
        emailText = findViewById(R.id.emailText);
        descriptionWebView = findViewById(R.id.web_view_health_directory_description);
    }

    private void checkConnectionAndLoad() {
        // This check uses the application context, while onCreate checks with the activity.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            noInternetLayout.setVisibility(View.GONE);
            loadBloodBankDetails();
            extraLayout.setVisibility(View.VISIBLE);
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
            dismissLoadingDialog();
        }
    }

    /**
     * The dialog appears at once and the check runs 100 ms later. loadBloodBankDetails then calls
     * showLoadingDialog again, and the isAdded check skips that second show while the first dialog
     * is still added.
     */
    private void onRefreshClick(View view) {
        showLoadingDialog();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkConnectionAndLoad();
            }
        }, 100);
    }

    /**
     * Opens the built map link with a VIEW intent. A null or empty mapUrl does nothing.
     */
    private void onMapClick(View view) {
        if (mapUrl != null) {
            if (!mapUrl.isEmpty()) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(mapUrl)));
            }
        }
    }

    /**
     * Each of the four tap handlers reads its number back from its text view, so it dials whatever
     * bindContent put there. toString on the underlined text gives plain characters without the
     * styling.
     */
    private void onMobile1Click(View view) {
        dialNumber(mobile1Text.getText().toString());
    }

    private void onMobile2Click(View view) {
        dialNumber(mobile2Text.getText().toString());
    }

    private void onLandline1Click(View view) {
        dialNumber(landline1Text.getText().toString());
    }

    private void onLandline2Click(View view) {
        dialNumber(landline2Text.getText().toString());
    }

    /**
     * Empty text, as on a hidden row, does nothing. The DIAL intent opens the dialer with the
     * number filled in. It is started below API 23 or when CALL_PHONE is granted; otherwise a
     * toast is shown instead.
     */
    private void dialNumber(String number) {
        if (!number.isEmpty()) {
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + number));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || hasCallPermission()) {
                startActivity(intent);
            } else {
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.call_phone_permission_note));
            }
        }
    }

    /**
     * Called only with a non-null record from a "200" response. Each optional field either fills
     * its text view or hides its whole row, so rows left from an earlier bind stay hidden if a
     * later record has the field.
     */
    private void bindContent(BloodBankContent content) {
        nameText.setText(content.getName());
        // A null or empty description hides the web view. Otherwise the description is substituted
        // into the CSS template with String.format and loaded as UTF-8 HTML.
        if (content.getDescription() == null || content.getDescription().equals("")) {
            descriptionWebView.setVisibility(View.GONE);
        } else {
            descriptionWebView.loadData(String.format(DaktarbhaiConstants.web_text_style_css, new Object[]{content.getDescription()}), "text/html", "utf-8");
        }

        if (isNotEmpty(content.getEmail()))
            emailText.setText(content.getEmail());
        else
            emailLayout.setVisibility(View.GONE);


        if (isNotEmpty(content.getDistrict_name()))
            districtText.setText(content.getDistrict_name());
        else
            districtLayout.setVisibility(View.GONE);

        if (isNotEmpty(content.getArea_name()))
            areaText.setText(content.getArea_name());
        else
            areaLayout.setVisibility(View.GONE);

        if (isNotEmpty(content.getAddress()))
            addressText.setText(content.getAddress());
        else
            addressLayout.setVisibility(View.GONE);

        // Only a pair in which both values are non-empty replaces the fields. A record with a
        // latitude but no longitude leaves both as they were.
        if (isNotEmpty(content.getLatitude()) && isNotEmpty(content.getLongitude())) {
            latitude = content.getLatitude();
            longitude = content.getLongitude();
        }
        // The query is "loc:" followed by latitude, a comma, longitude and the name in
        // parentheses. For example, latitude 23.7 and longitude 90.4 give loc:23.7,90.4 (name).
        mapUrl = "http://maps.google.com/maps?q=loc:" + latitude + "," + longitude + " (" + content.getName() + ")";
        if (!isNotEmpty(latitude) || !isNotEmpty(longitude)) {
            mapButton.setVisibility(View.GONE);
        } else {
            mapButton.setVisibility(View.VISIBLE);
        }


        // Present numbers are shown underlined through HtmlUtils so they read as tappable. An
        // empty first number hides only its own view.
        if (isNotEmpty(content.getMobile()))
            mobile1Text.setText(HtmlUtils.underline(content.getMobile()));
        else
            mobile1Text.setVisibility(View.GONE);

        // The comma separator is shown only when both mobile numbers are present.
        if (isNotEmpty(content.getMobile_2())) {
            mobile2Text.setText(HtmlUtils.underline(content.getMobile_2()));
            if (isNotEmpty(content.getMobile()))
                mobileSeparator.setText(", ");
            else
                mobileSeparator.setVisibility(View.GONE);
        } else {
            mobile2Text.setVisibility(View.GONE);
            mobileSeparator.setVisibility(View.GONE);
        }

        if (isNotEmpty(content.getLandphone()))
            landline1Text.setText(HtmlUtils.underline(content.getLandphone()));
        else
            landline1Text.setVisibility(View.GONE);

        if (isNotEmpty(content.getLandphone_2())) {
            landline2Text.setText(HtmlUtils.underline(content.getLandphone_2()));
            if (isNotEmpty(content.getLandphone()))
                landlineSeparator.setText(", ");
            else
                landlineSeparator.setVisibility(View.GONE);
        } else {
            landline2Text.setVisibility(View.GONE);
            landlineSeparator.setVisibility(View.GONE);
        }

        // A contact row is hidden entirely only when both of its numbers are empty; the same rule
        // applies to landlines below.
        if (!isNotEmpty(content.getMobile()) && !isNotEmpty(content.getMobile_2()))
            mobileLayout.setVisibility(View.GONE);

        if (!isNotEmpty(content.getLandphone()) && !isNotEmpty(content.getLandphone_2()))
            landlineLayout.setVisibility(View.GONE);

        // Listeners are attached even to hidden views. dialNumber ignores empty text, which is
        // what a view that was never filled holds.
        mobile1Text.setOnClickListener(this::onMobile1Click);
        mobile2Text.setOnClickListener(this::onMobile2Click);
        landline1Text.setOnClickListener(this::onLandline1Click);
        landline2Text.setOnClickListener(this::onLandline2Click);
    }


    /**
     * FragmentManager throws if the dialog is committed after state is saved, and the isAdded
     * check keeps the dialog from being shown twice.
     */
    private void showLoadingDialog() {
        FragmentManager fm = this.getSupportFragmentManager();
        if (!fm.isStateSaved() && !this.loadingDialog.isAdded()) {
            this.loadingDialog.show(fm, "#Custom_Loading_Dialog");
        }
    }

    public void loadBloodBankDetails() {
        // getStringExtra returns null when the extra is missing, and that null goes both to the
        // event and to the request.
        logViewEvent(getIntent().getStringExtra("blood_bank_id"), "BloodBankDetailsActivity");
        showLoadingDialog();

        ApiCall<BloodBankObject> bloodBankDetailsApiCall = MainApiClient.createApi().getBloodBankDetails(getIntent().getStringExtra("blood_bank_id"));
        ApiHelper.INSTANCE.enqueueCall(BloodBankDetailsActivity.this, bloodBankDetailsApiCall, new ApiCallback<BloodBankObject>() {
            @Override
            public void onFailure(ApiCall<BloodBankObject> call, Throwable t) {
                // A failed call only dismisses the dialog. No toast or no-connection layout is
                // shown here.
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(ApiCall<BloodBankObject> call, ApiResponse<BloodBankObject> response) {
                // Body status codes other than "200" and "400", and failed responses, show a generic error.
                if (response.isSuccessful() && response.body() != null) {
                    String statusCode = response.body().getStatusCode();
                    if (statusCode.equals("200")) {
                        BloodBankContent bloodBankContent = response.body().getBloodBankContent();
                        if (bloodBankContent != null) {
                            bindContent(bloodBankContent);
                            Picasso.get()
                                    .load(isNotEmpty(bloodBankContent.getImage_path()) ? bloodBankContent.getImage_path() : null)
                                    .into(photoView, new ImageLoadCallback() {
                                        @Override
                                        public void onError(Exception e) {
                                            // If the image fails, the progress layout is shown and
                                            // the placeholder is reset to the app's square
                                            // drawable. On success, onSuccess hides the progress
                                            // layout.
                                            progressLayout.setVisibility(View.VISIBLE);
                                            placeholderView.setImageResource(R.drawable.daktarbhai_square);
                                        }

                                        @Override
                                        public void onSuccess() {
                                            progressLayout.setVisibility(View.GONE);
                                        }
                                    });
                        } else {
                            // A "200" response without content puts the image area into the same
                            // placeholder state as a failed image load and shows a generic error
                            // toast.
                            progressLayout.setVisibility(View.VISIBLE);
                            placeholderView.setImageResource(R.drawable.daktarbhai_square);

                            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.error_message_100));
                        }
                        dismissLoadingDialog();
                    } else if (statusCode.equals("400")) {
                        ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.error_message_400));
                        dismissLoadingDialog();
                    } else {
                        ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.error_message_100));
                        dismissLoadingDialog();
                    }
                } else {
                    ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.error_message_100));
                    dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * Logs the standard content-view event with the screen name as content type and the blood bank
     * id as content id.
     */
    public void logViewEvent(String id, String type) {
        Bundle eventParameter = new Bundle();
        eventParameter.putString("fb_content_type", type);
        eventParameter.putString("fb_content_id", id);
        this.eventsLogger.logEvent("fb_mobile_content_view", eventParameter);
    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title is cleared before the toolbar becomes the action bar, so only the up arrow
        // shows.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            closeScreen();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.call_phone_permission_note));
            }

        }
    }
}
