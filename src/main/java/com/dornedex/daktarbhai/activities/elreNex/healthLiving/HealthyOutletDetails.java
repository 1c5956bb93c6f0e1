/*
 * Shows the details of a single healthy-living outlet, which is fetched from the API by a fixed
 * content id. The server's response is bound to the views, and any field that is empty is hidden.
 * Phone numbers open the dialer and the map button opens a maps link built from the outlet's
 * coordinates. The subscribe button fetches the user's profile and opens either the discount
 * screen or an upgrade prompt that leads to vendor selection. Both network calls share one loading
 * dialog, shown before the request and hidden on every outcome, and bindContent fills the
 * latitude, longitude and map link fields that the map handlers later read. initViews must run
 * before any load, because the requests and callbacks use the views and the dialog it looks up.
 */
package com.dornedex.daktarbhai.activities.elreNex.healthLiving;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import app.dialogs.LoadingDialogFragment;
import app.dialogs.MessageBottomSheet;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.activities.user_subscription.ChooseVendorActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.LoginModel.LoginModel;
import com.dornedex.daktarbhai.model.LoginModel.UserData;
import com.dornedex.daktarbhai.model.elreNex.healthyLiving.HealthLivingContent;
import com.dornedex.daktarbhai.model.elreNex.healthyLiving.HealthLivingObject;
import com.dornedex.daktarbhai.model.elreNex.hospital.DiscountService;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.squareup.picasso.Picasso;

import directory.adapters.DiscountServiceAdapter;
import api.MainApiClient;
import app.common.CommonUtils;
import app.common.HtmlUtils;
import app.common.NetworkUtils;
import app.common.ToastHelper;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class HealthyOutletDetails extends BaseActivity implements URLConstant {
    private Context context;
    /**
     * A single dialog instance is reused for both requests; showLoadingDialog and
     * hideLoadingDialog check isAdded so that repeated calls neither show it twice nor dismiss it
     * when it is not shown.
     */
    private LoadingDialogFragment loadingDialog;
    private UserSessionManager sessionManager;
    /**
     * Built by bindContent from the name and coordinates; it stays null until a successful load,
     * so the map handlers must check it or the coordinates first.
     */
    private String mapUrl;

    private ImageView outletImage;
    private TextView nameText;
    private TextView addressText;
    private TextView mobileText;
    private TextView mobile2Text;
    private TextView landphoneText;
    private TextView landphone2Text;
    private TextView emailText;
    private TextView districtText;
    private TextView areaText;
    private TextView codeText;

    private LinearLayout mobileLayout;
    private LinearLayout landphoneLayout;
    private LinearLayout emailLayout;
    private LinearLayout addressLayout;
    private LinearLayout districtLayout;
    private LinearLayout areaLayout;
    private LinearLayout codeLayout;
    private LinearLayout placeholderLayout;
    private LinearLayout servicesLayout;
    /**
     * Made visible when there is no network at start or on retry; loadContentIfConnected hides it
     * again once a connection is found.
     */
    private LinearLayout noInternetLayout;

    private WebView descriptionView;
    private ListView servicesList;
    private MaterialButton mapButton;
    MaterialButton subscribeButton;

    AppEventsLogger analyticsLogger;

    /**
     * These separators sit between the first and second number and are shown only when a second
     * mobile or landphone number exists.
     */
    private TextView mobileComma;
    private TextView landphoneComma;

    private TextView servicesTitle;

    /**
     * Both start empty rather than null, so openMap can call isEmpty on them before any data
     * arrives; bindContent overwrites them only when the server sends both values.
     */
    private String latitude = "", longitude = "";

    /**
     * Back and the toolbar Up arrow both close the screen with the same slide-out animation as the
     * one used when opening the next screens.
     */
    @Override
    public void onBackPressed() {
        closeWithTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy_outlet_details);

        context = this;

        // Views, the loading dialog and the session manager must exist before the load below,
        // which shows the dialog and later binds into these views.
        initViews();
        analyticsLogger = AppEventsLogger.newLogger(this);

        // With no connection, no request is made and only the retry layout is shown; the retry
        // button wired below repeats this check.
        if (NetworkUtils.isNetworkAvailable(context)) {
            loadHealthyLivingDetails();
        } else {
            noInternetLayout.setVisibility(VISIBLE);
        }
        findViewById(R.id.retry_btn).setOnClickListener(this::retryLoad);
        mapButton.setOnClickListener(this::openMap);
        // The subscribe button is looked up here rather than in initViews, so it is not available
        // until after the first load has been started.
        subscribeButton = findViewById(R.id.btn_subscribe_directory);
        subscribeButton.setOnClickListener(this::checkSubscription);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After closing, the event still goes to the superclass, so the return value comes from
        // BaseActivity's handling.
        if (item.getItemId() == android.R.id.home) {
            closeWithTransition();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, so this expects a single-permission request with
        // request code 101; any other code or a denial is ignored.
        if (requestCode == 101 && grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.access_call_phone_allowed));
        }
    }

    private void closeWithTransition() {
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * Uses ContextCompat, so the check works on every API level; on versions below 23 the
     * permission is granted at install.
     */
    private boolean hasCallPermission() {
        return (androidx.core.content.ContextCompat.checkSelfPermission(HealthyOutletDetails.this, Manifest.permission.CALL_PHONE)) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The sheet cannot be cancelled, so the user must either confirm, which runs openChooseVendor,
     * or dismiss it through the sheet's own controls.
     */
    private void showUpgradeDialog() {
        MessageBottomSheet messageBottomSheet = new MessageBottomSheet(getString(R.string.btn_title_subscribe), getString(R.string.alert_upgrade_to_premium), "", () -> openChooseVendor());
        messageBottomSheet.setCancelable(false);
        if (!messageBottomSheet.isAdded()) {
            messageBottomSheet.show(getSupportFragmentManager(), "#UpgradeToPremiumAlertDialog");
        }
    }

    private void loadHealthyLivingDetails() {
        logContentView(DaktarbhaiConstants.HEALTHY_LIVING_ID, "HealthyOutletDetails");
        showLoadingDialog();
        // The id always comes from the shared constant, so every launch of this screen loads the
        // same outlet regardless of how it was started.
        Call<HealthLivingObject> call = MainApiClient.createApi().getHealthyLivingData(DaktarbhaiConstants.HEALTHY_LIVING_ID);
        ApiHelper.INSTANCE.enqueueCall(this, call, new Callback<HealthLivingObject>() {
            // A transport failure only hides the dialog; unlike the response branches below, no
            // error toast is shown.
            @Override
            public void onFailure(Call<HealthLivingObject> call, Throwable t) {
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Call<HealthLivingObject> call, Response<HealthLivingObject> response) {
                // Every outcome hides the loading dialog; anything other than a successful body with
                // status "200" or "400" also shows a connection error.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        String status = response.body().getStatusCode();
                        if (status.equals("200")) {
                            HealthLivingContent healthyLiving = response.body().getHealthyLivings();
                            if (healthyLiving != null) {
                                bindContent(healthyLiving);
                            } else {
                                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.unable_to_connect_to_server));
                            }
                            // A 200 status hides the dialog whether or not content came back, but
                            // an error toast is shown only when the content is missing.
                            hideLoadingDialog();
                        } else if (status.equals("400")) {
                            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.service_unavailable_error));
                            hideLoadingDialog();
                        } else {
                            hideLoadingWithError();
                        }
                    } else {
                        hideLoadingWithError();
                    }
                } else {
                    hideLoadingWithError();
                }
            }
        });
    }

    /**
     * Treats both null and "" as empty; bindContent relies on this to hide a row instead of
     * showing a blank label.
     */
    private boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    private void hideLoadingWithError() {
        hideLoadingDialog();
        ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.unable_to_connect_to_server));
    }

    /**
     * Dismissing only when the fragment is added makes this safe to call from every branch, even
     * when the dialog was never shown because state was already saved.
     */
    private void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    private void initViews() {
        setupToolbar();
        // A cancelable dialog lets the user close it with Back while a request is still running;
        // the request itself carries on and its callback still runs.
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);

        outletImage = findViewById(R.id.outlet_image);
        mobileLayout = findViewById(R.id.mobile_layout);
        landphoneLayout = findViewById(R.id.landphone_layout);
        emailLayout = findViewById(R.id.email_layout);
        addressLayout = findViewById(R.id.address_layout);
        districtLayout = findViewById(R.id.district_layout);
        areaLayout = findViewById(R.id.area_layout);
        codeLayout = findViewById(R.id.code_layout);
        servicesList = findViewById(R.id.services_list);
        servicesLayout = findViewById(R.id.services_layout);
        servicesTitle = findViewById(R.id.services_title);
        landphoneText = findViewById(R.id.landphone);
        landphone2Text = findViewById(R.id.landphone2);
        landphoneComma = findViewById(R.id.landphone_comma);
        mobileText = findViewById(R.id.mobile);
        mobile2Text = findViewById(R.id.mobile2);
        mobileComma = findViewById(R.id.mobile_comma);
        areaText = findViewById(R.id.area);
        districtText = findViewById(R.id.district);
        noInternetLayout = findViewById(R.id.no_internet_connection_layout);
        placeholderLayout = findViewById(R.id.content_loader_placeholder);
        addressText = findViewById(R.id.address);
        // The session manager supplies the saved token and subscription flags used by
        // checkUserSubscription and checkSubscription.
        sessionManager = new UserSessionManager(context);
        emailText = findViewById(R.id.email);
        mapButton = findViewById(R.id.map_button);
        descriptionView = findViewById(R.id.page);
        codeText = findViewById(R.id.code);
        nameText = findViewById(R.id.outlet_name);
        mapButton.setOnClickListener(v -> openMapLink(v));
    }

    /**
     * The shared static field is set to "outlet" before the vendor screen starts, so that screen
     * can read which discount flow it came from.
     */
    private void openChooseVendor() {
        DaktarbhaiConstants.discount_to_subscribe = "outlet";
        startActivity(new Intent(context, ChooseVendorActivity.class));
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * Does nothing when no link has been built yet, that is, before a successful bindContent.
     */
    private void openMapLink(View view) {
        if (mapUrl != null && !mapUrl.isEmpty())
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl)));
    }

    /**
     * Rechecks the connection at the moment of retry; success hides the offline layout and
     * reloads, and failure keeps it visible and removes the dialog that retryLoad showed.
     */
    private void loadContentIfConnected() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            noInternetLayout.setVisibility(GONE);
            loadHealthyLivingDetails();
        } else {
            noInternetLayout.setVisibility(VISIBLE);
            hideLoadingDialog();
        }
    }

    /**
     * The dialog appears at once, but the check and the reload run 100 ms later on this thread's
     * Handler.
     */
    private void retryLoad(View v) {
        showLoadingDialog();
        new Handler().postDelayed(this::loadContentIfConnected, 100);
    }

    /**
     * Opens the link only when both coordinates were received; since both are then non-empty,
     * mapUrl was built from real values by bindContent.
     */
    private void openMap(View v) {
        if (!longitude.isEmpty() && !latitude.isEmpty()) {
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl));
            startActivity(mapIntent);
        }
    }

    /**
     * The log shows the cached subscription flag, but the decision is made from a fresh profile
     * fetch, which also refreshes that cached flag.
     */
    private void checkSubscription(View view) {
        Log.d("HealthyOutletDetails", "onClick: is user subscribe - " + sessionManager.isSubscribe());
        checkUserSubscription();
    }

    /**
     * Each handler dials the text currently shown in its view, so the number comes from what
     * bindContent displayed, not from the model.
     */
    private void dialMobile(View v) {
        dialNumber(mobileText.getText().toString());
    }

    private void dialMobile2(View view) {
        dialNumber(mobile2Text.getText().toString());
    }

    private void dialLandphone(View v) {
        dialNumber(landphoneText.getText().toString());
    }

    private void dialLandphone2(View view) {
        dialNumber(landphone2Text.getText().toString());
    }

    /**
     * Empty text does nothing. ACTION_DIAL only opens the dialer with the number filled in and
     * does not place the call itself.
     */
    private void dialNumber(String number) {
        if (number != null && !number.isEmpty()) {
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            // With call permission already granted on API 23+, a toast is shown as well before the
            // dialer opens; otherwise the dialer opens directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && hasCallPermission()) {
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.access_call_phone_allowed));
                startActivity(callIntent);
            } else {
                startActivity(callIntent);
            }
        }
    }

    /**
     * Each optional field is either written into its view or has its row hidden. Rows are only
     * ever hidden here, never shown again, so a second bind keeps any rows hidden by the first.
     */
    private void bindContent(final HealthLivingContent content) {
        nameText.setText(content.getName());
        if (isNotEmpty(content.getAddress())) {
            addressText.setText(content.getAddress());
        } else {
            addressLayout.setVisibility(GONE);
        }
        if (isNotEmpty(content.getCode())) {
            codeText.setText(content.getCode());
        } else {
            codeLayout.setVisibility(GONE);
        }
        if (isNotEmpty(content.getDescription())) {
            // The description is wrapped in the shared CSS template through String.format and
            // rendered as UTF-8 HTML in the WebView.
            descriptionView.loadData(String.format(DaktarbhaiConstants.web_text_style_css, content.getDescription()), "text/html", "utf-8");
        } else descriptionView.setVisibility(GONE);
        if (isNotEmpty(content.getEmail())) {
            emailText.setText(content.getEmail());
        } else {
            emailLayout.setVisibility(GONE);
        }
        if (isNotEmpty(content.getDistrict_name())) {
            districtText.setText(content.getDistrict_name());
        } else {
            districtLayout.setVisibility(GONE);
        }
        if (isNotEmpty(content.getArea_name())) {
            areaText.setText(content.getArea_name());
        } else {
            areaLayout.setVisibility(GONE);
        }

        // Both coordinates must be present; if either is missing, the fields keep their earlier
        // values, which are empty unless an earlier bind set them.
        if (isNotEmpty(content.getLatitude()) && isNotEmpty(content.getLongitude())) {
            latitude = content.getLatitude();
            longitude = content.getLongitude();
        }

        // For example, a latitude of 23.7, a longitude of 90.4 and the name Shop give a query of
        // loc:23.7,90.4 (Shop). Empty coordinates still produce a link, but the map button is
        // hidden below.
        mapUrl = "http://maps.google.com/maps?q=loc:" + latitude + "," + longitude + " (" + content.getName() + ")";
        if (isNotEmpty(latitude) && isNotEmpty(longitude)) {
            mapButton.setVisibility(VISIBLE);
        } else {
            mapButton.setVisibility(GONE);
        }

        if (isNotEmpty(content.getImage_path())) {
            // The placeholder is hidden as soon as loading starts and comes back only if Picasso
            // reports an error, so a failed image never leaves an empty frame.
            placeholderLayout.setVisibility(GONE);
            Picasso.get()
                    .load(content.getImage_path())
                    .into(outletImage, new com.squareup.picasso.Callback() {
                        @Override
                        public void onError(Exception e) {
                            placeholderLayout.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onSuccess() {
                            placeholderLayout.setVisibility(GONE);
                        }
                    });
        } else {
            placeholderLayout.setVisibility(VISIBLE);
        }

        // Numbers are shown underlined so they look tappable; the click handlers set below dial
        // whatever text is displayed.
        if (isNotEmpty(content.getMobile())) {
            mobileText.setText(HtmlUtils.underline(content.getMobile()));
        } else {
            mobileText.setVisibility(GONE);
        }

        // The comma appears only when there is a second mobile number, so a single number shows no
        // trailing separator; the landphone block below follows the same rule.
        if (isNotEmpty(content.getMobile_2())) {
            mobile2Text.setText(HtmlUtils.underline(content.getMobile_2()));
            mobileComma.setText(",");
        } else {
            mobile2Text.setVisibility(GONE);
            mobileComma.setVisibility(GONE);
        }
        if (isNotEmpty(content.getLandphone())) {
            landphoneText.setText(HtmlUtils.underline(content.getLandphone()));
        } else {
            landphoneText.setVisibility(GONE);
        }
        if (isNotEmpty(content.getLandphone_2())) {
            landphone2Text.setText(HtmlUtils.underline(content.getLandphone_2()));
            landphoneComma.setText(",");
        } else {
            landphone2Text.setVisibility(GONE);
            landphoneComma.setVisibility(GONE);
        }

        // The whole row is removed only when both numbers are empty; with just one of them, only
        // the empty text view is hidden above.
        if (!isNotEmpty(content.getMobile()) && !isNotEmpty(content.getMobile_2()))
            mobileLayout.setVisibility(GONE);
        if (!isNotEmpty(content.getLandphone()) && !isNotEmpty(content.getLandphone_2()))
            landphoneLayout.setVisibility(GONE);

        // Listeners are attached even to hidden views; those views cannot be tapped, and an empty
        // text would make dialNumber return without acting.
        mobileText.setOnClickListener(this::dialMobile);
        mobile2Text.setOnClickListener(this::dialMobile2);
        landphoneText.setOnClickListener(this::dialLandphone);
        landphone2Text.setOnClickListener(this::dialLandphone2);

        ArrayList<DiscountService> services = content.getServices();
        // An empty list hides both the section and its title; otherwise the adapter is set and the
        // list is sized to fit its items, so all rows show inside the enclosing layout.
        if (services.isEmpty()) {
            servicesLayout.setVisibility(GONE);
            servicesTitle.setVisibility(GONE);
        } else {
            servicesLayout.setVisibility(VISIBLE);
            servicesTitle.setVisibility(VISIBLE);
            DiscountServiceAdapter servicesAdapter = new DiscountServiceAdapter(getApplicationContext(), services);
            servicesList.setAdapter(servicesAdapter);
            CommonUtils.setListViewHeightToContent(servicesList);
        }

    }

    /**
     * isStateSaved stops a fragment transaction after onSaveInstanceState, which would otherwise
     * throw an IllegalStateException when a callback or retry arrives while the activity is
     * stopped.
     */
    private void showLoadingDialog() {
        androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
        if (!fm.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fm, "#Custom_Loading_Dialog");
        }
    }

    /**
     * Fetches the profile using the saved token, stores both subscription flags in the session,
     * then routes the user on the fresh value.
     */
    public void checkUserSubscription() {
        showLoadingDialog();
        Call<LoginModel> call = MainApiClient.createApi().getUserProfile(sessionManager.getSavedUserToken());
        ApiHelper.INSTANCE.enqueueCall(this, call, new Callback<LoginModel>() {
            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getStatusCode().equals("200")) {
                            UserData userData = response.body().getUser();
                            sessionManager.setNumberSubscribe(userData.isSubscribedNumber());
                            sessionManager.setSubscribe(userData.isSubscribed());
                            // Unsubscribed users get the upgrade sheet, while subscribed users go
                            // straight to the discount screen with the forward slide animation.
                            if (!userData.isSubscribed())
                                showUpgradeDialog();
                            else {
                                Intent intent = new Intent(context, GetDiscountHealthyLivingActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            }
                            // As in the load call, every other outcome hides the loading dialog
                            // and shows a connection error.
                            hideLoadingDialog();
                        } else {
                            hideLoadingWithError();
                        }
                    } else {
                        hideLoadingWithError();
                    }
                } else {
                    hideLoadingWithError();
                }
            }
        });

    }

    /**
     * Sends a standard content-view event through the analytics logger; analyticsLogger must be
     * created in onCreate before any call, and loadHealthyLivingDetails calls this each time it
     * runs, retries included.
     */
    public void logContentView(String contentId, String contentType) {
        Bundle params = new Bundle();
        params.putString("fb_content_type", contentType);
        params.putString("fb_content_id", contentId);
        analyticsLogger.logEvent("fb_mobile_content_view", params);
    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title is cleared before the toolbar is installed, so the action bar shows only the
        // Up arrow and no activity label.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true); // show Back button
        }
    }
}
