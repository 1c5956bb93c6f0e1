/*
 * Shows the details of one ambulance service, whose id arrives as the "ambulance_id" intent extra.
 * onCreate binds the views, then loads the record if a network is available, or shows a retry
 * panel if not. The retry panel waits briefly and then checks the network again. A successful
 * reply fills each text row, hiding rows whose value is empty, and loads the photo with Picasso.
 * Contact numbers open the dialer and the map button opens a maps URL. A loading dialog is shown
 * for each fetch and dismissed on every outcome.
 */
package com.dornedex.daktarbhai.activities.elreNex.ambulance;

import app.dialogs.LoadingDialogFragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.elreNex.ambulance.AmbulanceContent;
import com.dornedex.daktarbhai.model.elreNex.ambulance.AmbulanceObject;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.squareup.picasso.Picasso;

import api.MainApiClient;

import app.common.HtmlUtils;
import app.common.NetworkUtils;
import app.common.ToastHelper;

import images.ImageLoadCallback;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

/**
 * A screen opened with an extra named "ambulance_id"; leaving by back or the toolbar up arrow
 * plays a slide-out-to-bottom exit animation.
 */
public class AmbulanceDetailsActivity extends BaseActivity implements URLConstant {

    /**
     * Set in initViews to this activity and used as the context for toasts and the first network
     * check, so it is null before initViews runs.
     */
    private Context context;
    /**
     * One dialog instance is reused for every fetch, so showing and dismissing it depend on its
     * isAdded state.
     */
    private LoadingDialogFragment loadingDialog;
    private LinearLayout photoContainer;
    private ImageView placeholderView;
    private ImageView photoView;

    private LinearLayout mobileLayout, landphoneLayout, emailLayout, addressLayout, districtLayout,
            areaLayout, chargeLayout;

    private TextView landphoneText1, landphoneText2, landphoneSeparator;
    private TextView mobileText1, mobileText2, mobileSeparator;
    private TextView chargeText, districtText, areaText, nameText;

    private LinearLayout loadingLayout, contentLayout;
    private TextView addressText, emailText;
    /**
     * Built on each successful bind, even when the coordinates are empty; the map button is hidden
     * in that case.
     */
    private String mapUrl;

    private MaterialButton mapButton;

    private WebView descriptionView;
    /**
     * Start as empty strings and are overwritten only when a reply carries both values, so a reply
     * with no coordinates leaves them as they were.
     */
    private String latitude="", longitude="";


    /**
     * Created in onCreate after initViews and before the first loadAmbulance, which logs through
     * it and would fail if it were still null.
     */
    AppEventsLogger eventLogger;

    /**
     * finish comes first, then the transition override: the incoming screen stays put while this
     * one slides out to the bottom.
     */
    private void exitScreen() {
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_bottom);
    }

    private boolean hasCallPermission() {
        return androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) ==
                PackageManager.PERMISSION_GRANTED;
    }

    private boolean hasText(String value) {
        return value != null && !value.isEmpty();
    }

    /**
     * Dismissing only when the dialog is added makes it safe to call from every response branch,
     * even when no dialog was shown.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Must run after setContentView, because every lookup reads the inflated layout; it also sets
     * context, which onCreate uses immediately afterwards.
     */
    private void initViews() {
        setupToolbar();
        context = AmbulanceDetailsActivity.this;

        loadingDialog = new LoadingDialogFragment();
        // A cancelable dialog can be closed by the user while a request is still in flight; the
        // callbacks still bind and dismiss afterwards.
        loadingDialog.setCancelable(true);

        photoContainer = findViewById(R.id.ambulance_image_container);
        placeholderView = findViewById(R.id.ambulance_placeholder_img);
        photoView = findViewById(R.id.ambulance_image);

        mobileLayout = findViewById(R.id.ambulance_mobile_lay);
        landphoneLayout = findViewById(R.id.ambulance_landphone_lay);
        emailLayout = findViewById(R.id.ambulance_email_lay);
        addressLayout = findViewById(R.id.ambulance_address_lay);
        districtLayout = findViewById(R.id.ambulance_district_lay);
        areaLayout = findViewById(R.id.ambulance_area_lay);
        chargeLayout = findViewById(R.id.ambulance_service_char_lay);

        landphoneText1 = findViewById(R.id.ambulance_landphone_1);
        landphoneText2 = findViewById(R.id.ambulance_landphone_2);
        landphoneSeparator = findViewById(R.id.or);

        mobileText1 = findViewById(R.id.ambulance_mobile_1);
        mobileText2 = findViewById(R.id.ambulance_mobile_2);
        mobileSeparator = findViewById(R.id.mobile_separator);

        districtText = findViewById(R.id.ambulance_district);
        areaText = findViewById(R.id.ambulance_area);

        loadingLayout = findViewById(R.id.loading_lay);
        contentLayout = findViewById(R.id.content_lay);

        addressText = findViewById(R.id.ambulance_address);
        emailText = findViewById(R.id.ambulance_email);

        mapButton = findViewById(R.id.ambulance_map_cta);
        descriptionView = findViewById(R.id.ambulance_description);

        chargeText = findViewById(R.id.ambulance_service_charge);
        nameText = findViewById(R.id.ambulance_name);


        // The only listener wired at init; phone number listeners are attached later in
        // bindContent, once the numbers are known.
        mapButton.setOnClickListener(this::openMap);
    }

    private void openMap(View view) {
        // Guards the case where no reply has been bound yet and mapUrl is still null.
        if (mapUrl != null && !mapUrl.isEmpty()) {
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl));
            startActivity(mapIntent);
        }
    }

    /**
     * Called by the retry panel. With a network, it hides the panel and starts a fetch. Without
     * one, it keeps the panel visible and closes the dialog that retryLoad opened.
     */
    private void showContent() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            loadingLayout.setVisibility(View.GONE);
            loadAmbulance();
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            dismissLoadingDialog();
        }
    }

    private void retryLoad(View view) {
        showLoadingDialog();
        // The 100 ms delay lets the loading dialog appear before the network check and fetch run;
        // loadAmbulance then finds the dialog already added and does not show it again.
        new Handler().postDelayed(
                this::showContent, 100);
    }

    /**
     * Each call handler reads the number back from its TextView, so it dials whatever text
     * bindContent placed there.
     */
    private void callMobile1(View view) {
        dial(mobileText1.getText().toString());
    }

    private void callMobile2(View view) {
        dial(mobileText2.getText().toString());
    }

    private void callLandphone1(View view) {
        dial(landphoneText1.getText().toString());
    }

    private void callLandphone2(View view) {
        dial(landphoneText2.getText().toString());
    }

    /**
     * An empty string is ignored. ACTION_DIAL only opens the dialer with the number filled in,
     * e.g. "017..." becomes the URI "tel:017...".
     */
    private void dial(String phoneNumber) {
        if (!phoneNumber.equals("")) {

            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                startActivity(callIntent);
            } else {
                // On API 23+ the dialer opens whether or not the call permission is granted
                if (hasCallPermission()) {
                    startActivity(callIntent);
                } else {
                    startActivity(callIntent);
                }
            }
        }
    }

    /**
     * Each optional field follows the same pattern: set the text when it is non-null and
     * non-empty, otherwise hide its row. Views are hidden but never made visible again here, so
     * binding a second reply cannot bring back a row that an earlier reply hid.
     */
    private void bindContent(AmbulanceContent ambulanceContent) {

        nameText.setText(ambulanceContent.getAmbulanceServiceName());

        if (hasText(ambulanceContent.getDescription())) {
            // The description is inserted into a shared HTML/CSS template with String.format, so
            // the template must contain exactly one string placeholder.
            descriptionView.loadData(String.format(DaktarbhaiConstants.web_text_style_css,
                    ambulanceContent.getDescription()), "text/html", "utf-8");
        } else {
            descriptionView.setVisibility(View.GONE);
        }

        if (hasText(ambulanceContent.getEmail())) {
            emailText.setText(ambulanceContent.getEmail());
        } else {
            emailLayout.setVisibility(View.GONE);
        }

        if (hasText(ambulanceContent.getDistrict_name())) {
            districtText.setText(ambulanceContent.getDistrict_name());
        } else {
            districtLayout.setVisibility(View.GONE);
        }

        if (hasText(ambulanceContent.getArea_name())) {
            areaText.setText(ambulanceContent.getArea_name());
        } else {
            areaLayout.setVisibility(View.GONE);
        }

        if (hasText(ambulanceContent.getAddress())) {
            addressText.setText(ambulanceContent.getAddress());
        } else {
            addressLayout.setVisibility(View.GONE);
        }

        // getService() is dereferenced directly, so the content must carry a service object.
        // Example: a charge type of "Per trip" and a charge of "1500" display as "Per trip
        // 1500/=".
        if (hasText(ambulanceContent.getService().getService_charge())) {
            chargeText.setText(ambulanceContent.getService().getService_charge_type()
                    + " " + ambulanceContent.getService().getService_charge() + "/=");
        } else {
            chargeLayout.setVisibility(View.GONE);
        }

        if (hasText(ambulanceContent.getLatitude()) && hasText(ambulanceContent.getLongitude())) {
            latitude = ambulanceContent.getLatitude();
            longitude =ambulanceContent.getLongitude();
        }


        mapUrl = "http://maps.google.com/maps?q=loc:" +latitude + "," + longitude + " (" + ambulanceContent.getAmbulanceServiceName() +")";
        if (hasText(latitude) && hasText(longitude)) {
            mapButton.setVisibility(View.VISIBLE);
        } else {
            mapButton.setVisibility(View.GONE);
        }

        if (hasText(ambulanceContent.getMobile())) {
            mobileText1.setText(HtmlUtils.underline(ambulanceContent.getMobile()));
        } else {
            mobileText1.setVisibility(View.GONE);
        }

        // The separator is "," only when both mobiles exist; a lone second number gets a blank
        // separator, so no comma leads the row.
        if (hasText(ambulanceContent.getMobile_2())) {
            mobileText2.setText(HtmlUtils.underline(ambulanceContent.getMobile_2()));
            if (hasText(ambulanceContent.getMobile())) {
                mobileSeparator.setText(",");
            } else {
                mobileSeparator.setText(" ");
            }
        } else {
            mobileText2.setVisibility(View.GONE);
            mobileSeparator.setVisibility(View.GONE);
        }

        if (hasText(ambulanceContent.getLandphone())) {
            landphoneText1.setText(HtmlUtils.underline(ambulanceContent.getLandphone()));
        } else {
            landphoneText1.setVisibility(View.GONE);
        }

        // Unlike the mobile row, the separator is set to "," whenever a second landphone exists,
        // regardless of the first.
        if (hasText(ambulanceContent.getLandphone_2())) {
            landphoneText2.setText(HtmlUtils.underline(ambulanceContent.getLandphone_2()));
            landphoneSeparator.setText(",");
        } else {
            landphoneText2.setVisibility(View.GONE);
            landphoneSeparator.setVisibility(View.GONE);
        }

        // The whole row is hidden only when both numbers are empty; the single TextViews were
        // already hidden one by one above.
        if (!hasText(ambulanceContent.getMobile()) && !hasText(ambulanceContent.getMobile_2())) {
            mobileLayout.setVisibility(View.GONE);
        }

        if (!hasText(ambulanceContent.getLandphone()) && !hasText(ambulanceContent.getLandphone_2())) {
            landphoneLayout.setVisibility(View.GONE);
        }

        // Hidden number views receive listeners too, but a GONE view cannot be tapped.
        mobileText1.setOnClickListener(this::callMobile1);
        mobileText2.setOnClickListener(this::callMobile2);
        landphoneText1.setOnClickListener(this::callLandphone1);
        landphoneText2.setOnClickListener(this::callLandphone2);
    }

    /**
     * Skipped after the state has been saved, since showing a fragment then would throw. Also
     * skipped when the dialog is already added, so the same instance is never shown twice.
     */
    private void showLoadingDialog() {
        FragmentManager ft = getSupportFragmentManager();
        if (!ft.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(ft, "#Custom_Loading_Dialog");
        }
    }

    /**
     * Logs the content view first, then shows the dialog, then enqueues the details request for
     * the extra's id through ApiHelper.
     */
    public void loadAmbulance() {
        logContentView(getIntent().getStringExtra("ambulance_id"), "AmbulanceDetailsActivity");
        showLoadingDialog();
        ApiCall<AmbulanceObject> call = MainApiClient.createApi().getAmbulanceDetails(getIntent().getStringExtra("ambulance_id"));
        ApiHelper.INSTANCE.enqueueCall(this, call,new ApiCallback<AmbulanceObject>() {
            @Override
            public void onResponse(ApiCall<AmbulanceObject> call, ApiResponse<AmbulanceObject> response) {
                // An HTTP success with a body is read for the status codes "200" and "400". Any
                // other reply closes the dialog and shows a load error.
                if (response.isSuccessful() && response.body() != null) {
                    // The status code comes from the response body, not the HTTP status.
                    String statusCode = response.body().getStatusCode();

                    if (statusCode.equals("200")) {

                        AmbulanceContent content = response.body().getAmbulance();
                        if (content != null) {
                            bindContent(content);
                            // An empty image path is passed to Picasso as null. onError shows the
                            // placeholder container, and onSuccess hides it so only the loaded
                            // photo remains.
                            Picasso.get()
                                    .load(hasText(content.getImage_path()) ? content.getImage_path() : null)
                                    .into(photoView, new ImageLoadCallback() {
                                        @Override
                                        public void onError(Exception e) {
                                            photoContainer.setVisibility(View.VISIBLE);
                                            placeholderView.setImageResource(R.drawable.placeholder_image);
                                        }

                                        @Override
                                        public void onSuccess() {
                                            photoContainer.setVisibility(View.GONE);
                                        }
                                    });
                        } else {
                            // A "200" reply without an ambulance object shows the placeholder and
                            // a load error, and leaves every row unbound.
                            photoContainer.setVisibility(View.VISIBLE);
                            placeholderView.setImageResource(R.drawable.placeholder_image);
                            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.load_error));
                        }
                        dismissLoadingDialog();
                    } else if (statusCode.equals("400")) {
                        // A "400" body status is reported as invalid input rather than as a load
                        // error.
                        ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.valid_input));
                        dismissLoadingDialog();
                    } else {
                        ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.load_error));
                        dismissLoadingDialog();
                    }
                } else {
                    ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.load_error));
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(ApiCall<AmbulanceObject> call, Throwable t) {
                // A transport failure only closes the dialog; no toast is shown here.
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Sends the SDK's standard viewed-content event, with the content type and id as parameters;
     * the id may be null if the extra is absent.
     */
    public void logContentView(String content_id, String content_type) {

        Bundle params = new Bundle();

        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, content_type);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, content_id);
        eventLogger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, params);

    }


    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.ambulance_detail_toolbar);
        // The toolbar title is blanked; the service name appears in nameText instead.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Enables the up arrow, whose clicks arrive in onOptionsItemSelected as
            // android.R.id.home.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        exitScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ambulance_details);

        initViews();

        eventLogger = AppEventsLogger.newLogger(this);
        // Without a network, the retry panel is shown and the content hidden; retryLoad later
        // reverses both once a fetch starts.
        if (NetworkUtils.isNetworkAvailable(context)) {
            loadAmbulance();
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }

        // The retry listener is attached after the first load attempt; it only matters in the
        // offline branch, where the panel is visible.
        findViewById(R.id.retry_lay).setOnClickListener(this::retryLoad);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow gets the same exit animation as back; super is still called for every item.
        if (item.getItemId() == android.R.id.home) {
            exitScreen();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 101 is handled, and only a first result of granted shows the
        // phone_call_permission toast.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.phone_call_permission));
            }
        }
    }
}
