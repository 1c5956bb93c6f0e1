/*
 * Shows the details of one hospital, whose id is read from DaktarbhaiConstants.HOSPITAL_ID.
 * onCreate inflates the layout and runs initViews, which finds the views, builds the shared
 * loading dialog, analytics logger and session, and wires the doctors and discount buttons. It
 * then loads the hospital, or shows a no-internet layout with a retry button if there is no
 * network. A successful response goes to bindHospital, which fills or hides each field, builds the
 * map link, loads the image and lists services. The discount button re-checks the subscription
 * with the server and then opens the discount screen or an upgrade prompt.
 */
package com.dornedex.daktarbhai.activities.elreNex.hospitals;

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
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.activities.user_subscription.ChooseVendorActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.LoginModel.LoginModel;
import com.dornedex.daktarbhai.model.LoginModel.UserData;
import com.dornedex.daktarbhai.model.elreNex.hospital.HospitalContent;
import com.dornedex.daktarbhai.model.elreNex.hospital.HospitalObject;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import directory.adapters.DiscountServiceAdapter;
import api.MainApiClient;
import app.dialogs.LoadingDialogFragment;
import app.dialogs.MessageBottomSheet;
import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;
import images.ImageLoadCallback;
import app.common.CommonUtils;
import app.common.HtmlUtils;
import app.common.NetworkUtils;
import app.common.ToastHelper;

public class PanelHospitalsDetailsActivity extends BaseActivity implements URLConstant {
    /**
     * Stays empty until a bind gets both coordinates; the map button's visibility and onMapClicked
     * depend on both being non-empty.
     */
    private String latitude = "";
    private String longitude = "";
    /**
     * Rebuilt on every bind and null before the first one; onMapClicked reads it only when the
     * coordinates set in that same bind are present.
     */
    private String mapUrl;
    MaterialButton doctorsButton;
    MaterialButton discountButton;
    private WebView descriptionWebView;
    private TextView nameText , emailText , addressText , districtText , areaText , mobileText , mobile2Text , landphoneText , landphone2Text , mobileSeparatorText , landphoneSeparatorText;
    private ImageView hospitalImage;
    ArrayList services;
    private LinearLayout mobileLayout , landphoneLayout , addressLayout , districtLayout , areaLayout , emailLayout;
    private TextView servicesTitle;
    private LinearLayout servicesLayout , imageLayout;
    private ListView servicesList;
    private LinearLayout noInternetLayout;
    private MaterialButton mapButton;
    /**
     * The activity itself, set in onCreate before initViews, because UserSessionManager and the
     * toasts are given this context.
     */
    private Context appContext;
    private LoadingDialogFragment loadingDialog;
    /**
     * Created in initViews; loadHospital logs through it straight away, so loading must not start
     * before initViews.
     */
    AppEventsLogger analyticsLogger;
    private UserSessionManager userSession;

    private void goBack(){
        // Finishes with a slide to the right, the reverse of the right-to-left slide used when
        // this screen opens others.
        PanelHospitalsDetailsActivity.this.finish();
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
    }

    private boolean hasCallPermission(){
        return (ContextCompat.checkSelfPermission(PanelHospitalsDetailsActivity.this, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED);
    }

    private void showUpgradePrompt(){
        // The bottom sheet's action opens the subscription chooser; it cannot be dismissed by
        // tapping outside, and the isAdded check stops a second copy from being shown.
        MessageBottomSheet bottomSheet = new MessageBottomSheet(getString(R.string.discount_section), getString(R.string.discount_access_denied_message), "", () -> openSubscriptionChooser());

        bottomSheet.setCancelable(false);

        if(!bottomSheet.isAdded())
            bottomSheet.show(getSupportFragmentManager(), "#UpgradeToPremiumAlertDialog");
    }

    /**
     * Logs a content view and then fetches the hospital; the loading dialog is dismissed on every
     * response and on a network failure.
     */
    private void loadHospital(final String id){
        // The content type is the literal class name, and the content id is the hospital id being
        // fetched.
        logContentView(id,"PanelHospitalsDetailsActivity");
        // Shown before the call is queued; every response branch and the failure path dismiss it.
        showLoadingDialog();
        ApiCall<HospitalObject> call = MainApiClient.createApi().getHospitalDetails(id);

        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback<HospitalObject>() {
            @Override
            public void onResponse(@NonNull ApiCall<HospitalObject> call, @NonNull ApiResponse<HospitalObject> response) {
                if(response.isSuccessful()){
                    if(response.body() != null){
                        // The API puts its own status code in the body, separate from the HTTP
                        // success checked above.
                        @SuppressWarnings("ConstantConditions") String statusCode = response.body().getStatusCode();

                        // Any other status code, an unsuccessful response or a null body shows
                        // a load error and hides the loading dialog.
                        switch (statusCode) {
                            case "200":
                                @SuppressWarnings("ConstantConditions") final HospitalContent hospital = response.body().getHospital();
                                // A 200 with no hospital object shows the same load error and
                                // leaves the layout's default views in place.
                                if(hospital != null)
                                    bindHospital(hospital);
                                else
                                    ToastHelper.INSTANCE.showErrorToast(appContext, getString(R.string.content_load_error));

                                hideLoadingDialog();
                                break;
                            case "400":
                                ToastHelper.INSTANCE.showErrorToast(appContext, getString(R.string.invalid_request));
                                hideLoadingDialog();
                                break;
                            default:
                                ToastHelper.INSTANCE.showErrorToast(appContext, getString(R.string.content_load_error));
                                hideLoadingDialog();
                                break;
                        }
                    }else{
                        ToastHelper.INSTANCE.showErrorToast(appContext, getString(R.string.content_load_error));
                        hideLoadingDialog();
                    }
                }else{
                    ToastHelper.INSTANCE.showErrorToast(appContext, getString(R.string.content_load_error));
                    hideLoadingDialog();
                }
            }

            @Override
            public void onFailure(@NonNull ApiCall<HospitalObject> call, @NonNull Throwable t) {
                // A network failure only hides the dialog; no toast is shown.
                hideLoadingDialog();
            }
        });
    }

    private boolean isValidText(@Nullable String text){
        // Only null and "" are invalid, so a value of " " counts as valid and is shown.
        return text != null && !text.isEmpty();
    }

    private void hideLoadingDialog(){
        // The isAdded check covers the case where showLoadingDialog skipped showing because the
        // state was already saved.
        if(loadingDialog != null && loadingDialog.isAdded())
            loadingDialog.dismiss();
    }

    private void initViews(){
        // Runs first so the toolbar is the action bar before any other view work.
        setupToolbar();

        hospitalImage = findViewById(R.id.elreNex_content_image);
        analyticsLogger = AppEventsLogger.newLogger(this);
        imageLayout = findViewById(R.id.elreNex_content_image_error_layout);
        mobileLayout = findViewById(R.id.common_address_mobile_layout);
        landphoneLayout = findViewById(R.id.common_address_landphone_layout);
        addressLayout = findViewById(R.id.common_address_address_layout);
        areaLayout = findViewById(R.id.common_address_area_layout);
        districtLayout = findViewById(R.id.common_address_district_layout);
        emailLayout = findViewById(R.id.common_address_email_layout);
        noInternetLayout = findViewById(R.id.error_layout_no_internet);
        mapButton = findViewById(R.id.map_btn);
        doctorsButton = findViewById(R.id.doctor_list);
        discountButton = findViewById(R.id.discount_btn);
        servicesLayout = findViewById(R.id.health_directory_detail_services_layout);
        // One instance is shared by the hospital load, retry and subscription check, which is why
        // showLoadingDialog checks isAdded.
        loadingDialog = new LoadingDialogFragment();
        // Cancelable, so the user can dismiss a request that is slow to respond.
        loadingDialog.setCancelable(true);

        userSession = new UserSessionManager(appContext);

        nameText = findViewById(R.id.name_text);
        descriptionWebView = findViewById(R.id.doctor_details_qualification_text);
        servicesList = findViewById(R.id.health_directory_content_services_list);
        emailText = findViewById(R.id.common_address_email_text);
        districtText = findViewById(R.id.common_address_district_text);
        areaText = findViewById(R.id.common_address_area_text);
        mobileText = findViewById(R.id.common_address_mobile_text);
        mobile2Text = findViewById(R.id.common_address_mobile2_text);
        landphoneText = findViewById(R.id.common_address_landphone_text);
        landphone2Text = findViewById(R.id.common_address_landphone2_text);
        mobileSeparatorText = findViewById(R.id.common_address_mobile_separator_text);
        landphoneSeparatorText = findViewById(R.id.common_address_landphone_separator_text);
        addressText = findViewById(R.id.common_address_address_text);
        servicesTitle = findViewById(R.id.health_directory_detail_services_title);

        doctorsButton.setOnClickListener(v-> openPanelDoctors(v));

        discountButton.setOnClickListener(this::onDiscountClicked);
    }

    private void openSubscriptionChooser(){

        // Records "hospital" in a static shared field before the vendor chooser opens.
        DaktarbhaiConstants.discount_to_subscribe = "hospital";

        Intent intent = new Intent(PanelHospitalsDetailsActivity.this, ChooseVendorActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);

    }

    private void openPanelDoctors(View view){
        // Clears the static search flag before the panel doctors screen opens.
        DaktarbhaiConstants.panelDoctorSearchFlag = false;
        Intent intent = new Intent(PanelHospitalsDetailsActivity.this, PanelHospitalDoctors.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }


    private void onDiscountClicked(View view) {

        // Each discount click asks the server again instead of trusting the subscription flags
        // cached in the session.
        checkSubscription();
    }

    private void retryLoad(){
        // With a network, the no-internet layout is hidden and the load runs; loadHospital shows
        // the dialog again, which is skipped because it is already added. Without one, the dialog
        // shown by onRetryClicked is hidden.
        if(NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            noInternetLayout.setVisibility(View.GONE);
            loadHospital(DaktarbhaiConstants.HOSPITAL_ID);
        }else{
            noInternetLayout.setVisibility(View.VISIBLE);
            hideLoadingDialog();
        }
    }

    private void onRetryClicked(View view) {
        showLoadingDialog();
        // retryLoad runs 100 ms later on this thread's looper; until then the dialog shown here
        // stays up.
        new Handler().postDelayed(() -> retryLoad(),100);
    }

    private void onMapClicked(View view){
        // The event is logged on every click, even when no coordinates are known and nothing
        // opens.
        logFindLocation();
        if(!longitude.isEmpty() && !latitude.isEmpty()) {
            // Opens any app that handles the maps URL through ACTION_VIEW.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl)));
        }
    }

    private void onMobileClicked(View view){
        // The number is read back from the TextView rather than kept from the hospital object.
        dialNumber(mobileText.getText().toString());
    }

    private void onMobile2Clicked(View view){
        dialNumber(mobile2Text.getText().toString());
    }

    private void onLandphoneClicked(View view){
        dialNumber(landphoneText.getText().toString());
    }

    private void onLandphone2Clicked(View view){
        dialNumber(landphone2Text.getText().toString());
    }
    private void dialNumber(@Nullable final String phoneNumber){
        if(phoneNumber != null && !phoneNumber.isEmpty()) {
            // ACTION_DIAL only fills in the dialer, for example "tel:12345"; an empty or null
            // number does nothing.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            // On API 23 and later, the dialer is opened only when CALL_PHONE is granted; when
            // it is not granted, a toast is shown and nothing is dialed.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasCallPermission()) {
                ToastHelper.INSTANCE.showErrorToast(appContext, getString(R.string.no_dial_permission));
                return;
            }

            startActivity(intent);
        }
    }

    private void bindHospital(@NonNull final HospitalContent hospital){
        // Binds name
        nameText.setText(hospital.getName());

        if(isValidText(hospital.getAddress())){
            addressText.setText(hospital.getAddress());
        }else{
            addressLayout.setVisibility(View.GONE);
        }

        if(hospital.getDescription() != null)
            descriptionWebView.loadData(String.format(DaktarbhaiConstants.web_text_style_css, hospital.getDescription()), "text/html", "utf-8");
        else
            descriptionWebView.setVisibility(View.GONE);

        if(isValidText(hospital.getEmail()))
            emailText.setText(hospital.getEmail());
        else
            emailLayout.setVisibility(View.GONE);

        if(isValidText(hospital.getDistrict_name()))
            districtText.setText(hospital.getDistrict_name());
        else
            districtLayout.setVisibility(View.GONE);

        if(isValidText(hospital.getArea_name()))
            areaText.setText(hospital.getArea_name());
        else
            areaLayout.setVisibility(View.GONE);

        // Both coordinates are copied only when both are present; otherwise the fields keep their
        // earlier values, which start empty.
        if(isValidText(hospital.getLatitude()) && isValidText(hospital.getLongitude())){
            latitude = hospital.getLatitude();
            longitude = hospital.getLongitude();
        }

        mapUrl = "http://maps.google.com/maps?q=loc:" + latitude + "," + longitude + " (" + hospital.getName() + ")";

        if(isValidText(latitude) && isValidText(longitude)){
            mapButton.setVisibility(View.VISIBLE);
        }else{
            mapButton.setVisibility(View.GONE);
        }

        // Binds a image
        if(isValidText(hospital.getImage())) {
            // The error layout is hidden before the request starts; the Picasso callbacks then
            // keep it hidden on success and show it on failure. A missing image URL shows it at
            // once.
            imageLayout.setVisibility(View.GONE);
            final Picasso picassoInstance = Picasso.get();
            picassoInstance.load(hospital.getImage()).into(hospitalImage, new ImageLoadCallback() {
                @Override
                public void onSuccess() {
                    imageLayout.setVisibility(View.GONE);
                }

                @Override
                public void onError(Exception e) {
                    imageLayout.setVisibility(View.VISIBLE);
                }
            });
        }
        else
            imageLayout.setVisibility(View.VISIBLE);

        if(isValidText(hospital.getMobile()))
            mobileText.setText(HtmlUtils.underline(hospital.getMobile()));
        else
            mobileText.setVisibility(View.GONE);

        if(isValidText(hospital.getMobile_2())) {
            mobile2Text.setText(HtmlUtils.underline(hospital.getMobile_2()));
            // The ", " separator appears only when a second number exists, giving output such as
            // "A, B".
            mobileSeparatorText.setText(", ");
        }
        else {
            mobile2Text.setVisibility(View.GONE);
            mobileSeparatorText.setVisibility(View.GONE);
        }

        if(isValidText(hospital.getLandphone()))
            landphoneText.setText(HtmlUtils.underline(hospital.getLandphone()));
        else
            landphoneText.setVisibility(View.GONE);
        if(isValidText(hospital.getLandphone_2())) {
            landphone2Text.setText(HtmlUtils.underline(hospital.getLandphone_2()));
            landphoneSeparatorText.setText(", ");
        }
        else {
            landphone2Text.setVisibility(View.GONE);
            landphoneSeparatorText.setVisibility(View.GONE);
        }

        // The mobile or landphone row is hidden only when both of its numbers are missing.
        if(!isValidText(hospital.getMobile()) && !isValidText(hospital.getMobile_2()))
            mobileLayout.setVisibility(View.GONE);
        if(!isValidText(hospital.getLandphone()) && !isValidText(hospital.getLandphone_2()))
            landphoneLayout.setVisibility(View.GONE);

        // Listeners are attached on every bind, including to views hidden above.
        mobileText.setOnClickListener(this::onMobileClicked);

        mobile2Text.setOnClickListener(this::onMobile2Clicked);

        landphoneText.setOnClickListener(this::onLandphoneClicked);

        landphone2Text.setOnClickListener(this::onLandphone2Clicked);

        // isEmpty is called directly, so getServices must return a non-null list.
        services = hospital.getServices();
        if(services.isEmpty()){
            servicesLayout.setVisibility(View.GONE);
            servicesTitle.setVisibility(View.GONE);
        }
        else{
            servicesLayout.setVisibility(View.VISIBLE);
            servicesTitle.setVisibility(View.VISIBLE);
            // The adapter is built with the application context, not the activity.
            final DiscountServiceAdapter adapter = new DiscountServiceAdapter(getApplicationContext(), services);
            servicesList.setAdapter(adapter);
            CommonUtils.setListViewHeightToContent(servicesList);
        }
    }

    private void showLoadingDialog(){
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Showing after onSaveInstanceState would make the FragmentManager throw, so the dialog is
        // skipped. It is also skipped when it is already shown.
        if(!fragmentManager.isStateSaved() && !loadingDialog.isAdded())
            loadingDialog.show(fragmentManager, "#Custom_Loading_Dialog");
    }

    /**
     * Fetches the profile with the saved token, writes both subscription flags to the session,
     * then hides the dialog before navigating or prompting. Every other outcome shows a load
     * error, except a network failure, which only hides the dialog.
     */
    public void checkSubscription(){
        showLoadingDialog();

        ApiCall<LoginModel> call = MainApiClient.createApi().getUserProfile(userSession.getSavedUserToken());

        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback<LoginModel>() {
            @Override
            public void onResponse(@NonNull ApiCall<LoginModel> call, @NonNull ApiResponse<LoginModel> response) {
                if(response.isSuccessful()){
                    if(response.body() != null){
                        @SuppressWarnings("ConstantConditions") final String statusCode = response.body().getStatusCode();

                        if(statusCode.equals("200")){
                            final UserData user = response.body().getUser();
                            userSession.setNumberSubscribe(user.isSubscribedNumber());
                            userSession.setSubscribe(user.isSubscribed());

                            hideLoadingDialog();

                            // Only isSubscribed decides; the number-subscription flag is stored
                            // but does not affect which screen opens.
                            if(user.isSubscribed()){

                                Intent intent = new Intent(appContext, GetDiscountActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);

                            }else{
                                showUpgradePrompt();
                            }

                        }else{
                            hideLoadingDialog();
                            ToastHelper.INSTANCE.showErrorToast(appContext, getString(R.string.content_load_error));
                        }
                    }else{
                        hideLoadingDialog();
                        ToastHelper.INSTANCE.showErrorToast(appContext, getString(R.string.content_load_error));
                    }
                }else{
                    hideLoadingDialog();
                    ToastHelper.INSTANCE.showErrorToast(appContext, getString(R.string.content_load_error));
                }
            }

            @Override
            public void onFailure(@NonNull ApiCall<LoginModel> call, @NonNull Throwable t) {
                hideLoadingDialog();
            }
        });
    }

    public void  logFindLocation(){
        analyticsLogger.logEvent("FindLocation");
    }

    public void logContentView(final String contentId, final String contentType) {
        final Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
        analyticsLogger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, params);
    }

    @Override
    public void onBackPressed() {
        // Back goes through goBack so the exit animation matches the up button.
        this.goBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_details);

        appContext = this;

        initViews();

        // The first load depends on a network check; without a network, the retry button in the
        // no-internet layout is the only way to load.
        if(NetworkUtils.isNetworkAvailable(appContext))
            loadHospital(DaktarbhaiConstants.HOSPITAL_ID);
        else
            noInternetLayout.setVisibility(View.VISIBLE);

        findViewById(R.id.services_error_layout_retry_btn).setOnClickListener(this::onRetryClicked);

        mapButton.setOnClickListener(this::onMapClicked);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        switch (id){
            // The up arrow enabled in setupToolbar behaves like back; all items are still passed
            // to super.
            case android.R.id.home:
                goBack();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 101 is handled; other codes do nothing after the call to super.
        switch (requestCode) {
            // If request is cancelled, the result arrays are empty.
            case 101:{
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ToastHelper.INSTANCE.showErrorToast(appContext, getString(R.string.no_dial_permission));
                }
                return;
            }

        }
    }
    /**
     * Blanks the title and enables the up arrow; the null check covers an action bar that was not
     * set.
     */
    public void setupToolbar() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

    }
}
