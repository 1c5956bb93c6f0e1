/*
 * Shows one pharmacy's details, fetched by the id held in DaktarbhaiConstants.PHARMACY_ID, and
 * lets the user dial its numbers, open its location in a map app, or check their subscription
 * before going to a discount screen. onCreate wires the views and, when a network is present,
 * calls loadPharmacyDetails. A successful response goes to bindContent, which fills or hides each
 * section, and then to Picasso for the image. One shared LoadingDialogFragment is shown before
 * each request and dismissed in its callbacks. checkSubscription fetches the user profile, stores
 * its subscription flags in the session, then shows either a premium bottom sheet or
 * GetDiscountPharmacyActivity.
 */
package com.dornedex.daktarbhai.activities.elreNex.pharmacy;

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
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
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
import com.dornedex.daktarbhai.model.elreNex.pharmacy.PharmacyContent;
import com.dornedex.daktarbhai.model.elreNex.pharmacy.PharmacyObject;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.squareup.picasso.Picasso;

import directory.adapters.DiscountServiceAdapter;
import api.MainApiClient;
import images.ImageLoadCallback;
import app.common.CommonUtils;
import app.common.HtmlUtils;
import app.common.NetworkUtils;
import app.common.ToastHelper;

import java.util.ArrayList;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

/**
 * Activity screen for a single pharmacy; its views are looked up once in initViews and later
 * filled or hidden per field by bindContent.
 */
public class PharmacyDetailsActivity extends BaseActivity implements URLConstant {

    /**
     * Holds this activity; it is set in onCreate before initViews, which builds the session
     * manager from it.
     */
    private Context context;
    private UserSessionManager sessionManager;
    /**
     * Built in bindContent and null until content arrives, so a map tap before then does nothing.
     */
    private String mapUrl;
    /**
     * Start empty and are overwritten only when the response has both coordinates; together they
     * decide whether the map button is visible.
     */
    private String latitude = "", longitude = "";

    private LinearLayout layoutNoInternet, layoutEmpty, pharmacyServicesLayout,emailLayout,addressLayout,
            mobileLayout, landphoneLayout, districtLayout, areaLayout, layoutHours;
    private ImageView imageViewPharmacy;
    private ListView listViewPharmacyServices;
    private TextView textViewName, textViewOpeningHours, textViewClosingHours,textViewEmail,textViewDistrict,textViewArea,textViewAddress,
            textViewMobile,textViewMobile_2, textViewMobileSeparator,textViewLandphone,textViewLandphone_2, textViewLandphoneSeparator;
    private WebView textViewDescription;
    private NestedScrollView layoutContainer;
    /**
     * List of services from the response, handed straight to DiscountServiceAdapter.
     */
    ArrayList pharmacyServices;
    MaterialButton checkSubscriptionButton;
    private MaterialButton materialButtonLocationOnMap;
    /**
     * A single dialog instance reused for every request; showLoading and dismissLoading check
     * isAdded so it is never shown twice or dismissed when absent.
     */
    private LoadingDialogFragment loadingFragment;
    private TextView txtPharmacyServicesLabel;

    AppEventsLogger logger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pharmacy_details);
        // Must come before initViews, because initViews creates UserSessionManager from this
        // context.
        context = this;
        initViews();
        // Created before loadPharmacyDetails runs below, since that method logs through this
        // logger via logContentView.
        logger = AppEventsLogger.newLogger(this);

        // Location On Google Map
        materialButtonLocationOnMap.setOnClickListener( v -> { onMapClick(v); });

        // When offline, nothing is requested; the no-internet layout replaces the content until
        // the retry button finds a network.
        if (NetworkUtils.isNetworkAvailable(context)) {
            loadPharmacyDetails();
        } else {
            layoutNoInternet.setVisibility(View.VISIBLE);
            layoutContainer.setVisibility(View.GONE);
        }

        findViewById(R.id.buttonRetry).setOnClickListener( v -> { onRetryClick(v); });
    }

    private void initViews() {
        setupToolbar();
        textViewDescription = findViewById(R.id.pharmacy_details);

        // Cancelable, so the user can close the dialog while a request runs; the callbacks still
        // call dismissLoading, which tolerates a dialog that is no longer added.
        loadingFragment = new LoadingDialogFragment();
        loadingFragment.setCancelable(true);
        layoutContainer = findViewById(R.id.layoutContainer);

        layoutEmpty                      =   findViewById(R.id.layoutEmpty);
        imageViewPharmacy                =   findViewById(R.id.imageViewPharmacy);
        layoutHours                      =   findViewById(R.id.layoutHours);
        materialButtonLocationOnMap      =   findViewById(R.id.materialButtonLocationOnMap);
        mobileLayout                     =   findViewById(R.id.layoutMobile);
        landphoneLayout                     =   findViewById(R.id.layoutLandphone);
        emailLayout                     =   findViewById(R.id.layoutEmail);
        addressLayout                     =   findViewById(R.id.layoutAddress);
        districtLayout                     =   findViewById(R.id.layoutDistrict);
        areaLayout                     =   findViewById(R.id.layoutArea);

        txtPharmacyServicesLabel         =   findViewById(R.id.txtPharmacyServices);
        textViewName                     =   findViewById(R.id.textViewName);
        textViewClosingHours             =   findViewById(R.id.textViewClosingHours);
        textViewOpeningHours             =   findViewById(R.id.textViewOpeningHours);
        textViewLandphone                =   findViewById(R.id.textViewLandphone);
        textViewLandphone_2              =   findViewById(R.id.textViewLandphone_2);
        textViewLandphoneSeparator             =   findViewById(R.id.textViewLandphoneSeparator);
        textViewMobile                   =   findViewById(R.id.textViewMobile);
        textViewMobile_2                 =   findViewById(R.id.textViewMobile_2);
        textViewMobileSeparator          =   findViewById(R.id.textViewMobileSeparator);
        textViewArea                     =   findViewById(R.id.textViewArea);
        textViewDistrict                 =   findViewById(R.id.textViewDistrict);
        layoutNoInternet                 =   findViewById(R.id.layoutNoInternet);
        textViewAddress                  =   findViewById(R.id.textViewAddress);
        sessionManager = new UserSessionManager(context);

        textViewEmail                    =   findViewById(R.id.textViewEmail);
        listViewPharmacyServices         = findViewById(R.id.listViewPharmacyServices);
        pharmacyServicesLayout           =  findViewById(R.id.pharmacyServicesLayout);
        checkSubscriptionButton = findViewById(R.id.materialButtonSubscribe);
        // The subscribe button does not open the discount screen directly; it first checks the
        // user's subscription on the server.
        checkSubscriptionButton.setOnClickListener(v->{
            onCheckSubscriptionClick(v);
        });

    }


    private void onCheckSubscriptionClick(View v) {
        checkSubscription();
    }

    private void onMapClick(View view) {
        // Opens the URL with ACTION_VIEW, so whichever installed app handles it shows the
        // location.
        if (mapUrl != null && !mapUrl.isEmpty()) {
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl));
            startActivity(mapIntent);
        }
    }

    private void onRetryClick(View view) {
        // Shows the dialog first, then checks the network 100 ms later on this thread's looper;
        // updateNetworkView dismisses it only when still offline, and otherwise the load callbacks
        // do.
        showLoading();
        new Handler().postDelayed(this::updateNetworkView, 100);
    }

    private void updateNetworkView() {
        // When online it hides the offline layout, starts the load (whose own showLoading call is
        // skipped if the dialog is already added) and shows the content container.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            layoutNoInternet.setVisibility(View.GONE);
            loadPharmacyDetails();
            layoutContainer.setVisibility(View.VISIBLE);
        } else {
            layoutNoInternet.setVisibility(View.VISIBLE);
            dismissLoading();
        }
    }

    private void onMobileClick(View view) {
        // Each phone handler dials whatever text bindContent put into the matching view.
        dialNumber(textViewMobile.getText().toString());
    }
    private void onMobile2Click(View view) {
        dialNumber(textViewMobile_2.getText().toString());
    }

    private void onLandphoneClick(View view) {
        dialNumber(textViewLandphone.getText().toString());
    }

    private void onLandphone2Click(View view) {
        dialNumber(textViewLandphone_2.getText().toString());
    }

    /**
     * Null or empty numbers do nothing. On Android 6.0 and above without CALL_PHONE granted, an
     * error toast is shown instead of the dial intent; below 6.0 the dialer always opens.
     */
    private void dialNumber(String number) {
        if (number != null && !number.isEmpty()) {
            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasCallPermission()) {
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.error_call_permission));
            } else {
                startActivity(dialIntent);
            }
        }
    }


    /**
     * Each optional field either sets its text or hides its row when empty. For example, with
     * mobile "" and mobile_2 "017..", the first mobile view is hidden while the second shows with
     * the "," separator and the mobile row stays visible.
     */
    private void bindContent(PharmacyContent content) {
        textViewName.setText(content.getPharmacyName());
        if(!content.getDescription().isEmpty()){
            // The description is inserted into the CSS template from DaktarbhaiConstants with
            // String.format and rendered as HTML in the WebView; an empty description hides the
            // WebView instead.
            textViewDescription.loadData(String.format(DaktarbhaiConstants.web_text_style_css, content.getDescription()), "text/html", "utf-8");
        }else{
            textViewDescription.setVisibility(View.GONE);
        }

        // The hours row needs both values; if either the opening or the closing hour is missing,
        // the whole row is hidden.
        if (!hasText(content.getOpening_hour()) || !hasText(content.getClosing_hour())){
            layoutHours.setVisibility(View.GONE);
        }else {
            textViewOpeningHours.setText(content.getOpening_hour());
            textViewClosingHours.setText(content.getClosing_hour());
        }

        if (!hasText(content.getEmail())){
            emailLayout.setVisibility(View.GONE);
        }else {
            textViewEmail.setText(content.getEmail());
        }

        if (!hasText(content.getDistrict_name())){
            districtLayout.setVisibility(View.GONE);
        }else {
            textViewDistrict.setText(content.getDistrict_name());
        }

        if (!hasText(content.getArea_name())){
            areaLayout.setVisibility(View.GONE);
        }else {
            textViewArea.setText(content.getArea_name());
        }

        if (!hasText(content.getAddress())){
            addressLayout.setVisibility(View.GONE);
        }else {
            textViewAddress.setText(content.getAddress().trim());
        }

        // The coordinates are taken only as a pair; if either is missing, the fields keep their
        // earlier values, which start empty.
        if (hasText(content.getLatitude()) && hasText(content.getLongitude())) {
            latitude = content.getLatitude();
            longitude = content.getLongitude();
        }

        mapUrl = "http://maps.google.com/maps?q=loc:"+latitude+","+longitude +" (" + content.getPharmacyName() +")";

        if (!hasText(latitude) || !hasText(longitude)) {
            materialButtonLocationOnMap.setVisibility(View.GONE);
        } else {
            materialButtonLocationOnMap.setVisibility(View.VISIBLE);
        }

        if (!hasText(content.getMobile())){
            textViewMobile.setVisibility(View.GONE);
        }else {
            textViewMobile.setText(HtmlUtils.underline(content.getMobile()));
        }

        // A second number also controls its "," separator, so the separator only appears between
        // two shown numbers.
        if (!hasText(content.getMobile_2())){
            textViewMobile_2.setVisibility(View.GONE);
            textViewMobileSeparator.setVisibility(View.GONE);
        }else {
            textViewMobile_2.setText(HtmlUtils.underline(content.getMobile_2()));
            textViewMobileSeparator.setText(",");
        }

        if (!hasText(content.getLandphone())){
            textViewLandphone.setVisibility(View.GONE);
        }else {
            textViewLandphone.setText(HtmlUtils.underline(content.getLandphone()));
        }

        if (!hasText(content.getLandphone_2())){
            textViewLandphone_2.setVisibility(View.GONE);
            textViewLandphoneSeparator.setVisibility(View.GONE);
        }else {
            textViewLandphone_2.setText(HtmlUtils.underline(content.getLandphone_2()));
            textViewLandphoneSeparator.setText(",");
        }

        // The surrounding rows are hidden only when both of their numbers are empty; a single
        // number keeps the row.
        if (!hasText(content.getMobile()) && !hasText(content.getMobile_2())){
            mobileLayout.setVisibility(View.GONE);
        }

        if (!hasText(content.getLandphone()) && !hasText(content.getLandphone_2())){
            landphoneLayout.setVisibility(View.GONE);
        }

        // onclick phone number
        textViewMobile.setOnClickListener( v -> { onMobileClick(v); });
        // Listeners are attached even to hidden views; a GONE view cannot be tapped, so only shown
        // numbers are dialable.
        textViewMobile_2.setOnClickListener( v -> { onMobile2Click(v); });
        textViewLandphone.setOnClickListener( v -> { onLandphoneClick(v); });
        textViewLandphone_2.setOnClickListener( v -> { onLandphone2Click(v); });

        pharmacyServices = content.getServices();

        // Expects getServices to return a list, since isEmpty is called on it directly; an empty
        // list hides both the list and its label.
        if(pharmacyServices.isEmpty()){
            pharmacyServicesLayout.setVisibility(View.GONE);
            txtPharmacyServicesLabel.setVisibility(View.GONE);
        }else{
            pharmacyServicesLayout.setVisibility(View.VISIBLE);
            txtPharmacyServicesLabel.setVisibility(View.VISIBLE);
            DiscountServiceAdapter adapter=new DiscountServiceAdapter(getApplicationContext(), pharmacyServices);
            listViewPharmacyServices.setAdapter(adapter);

            // Runs after the adapter is set, because the height is derived from the adapter's
            // items.
            CommonUtils.setListViewHeightToContent(listViewPharmacyServices);
        }

    }

    /**
     * Null and "" count as missing; a string of spaces counts as text.
     */
    private boolean hasText(String text) {
        return text != null && !text.isEmpty();
    }

    @Override
    public void onBackPressed() {
        // Back goes through closeActivity so the slide-out animation is used.
        closeActivity();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen the same way as back; super still runs for
        // other items.
        if (item.getItemId() == android.R.id.home)
            closeActivity();
        return super.onOptionsItemSelected(item);
    }

    private void closeActivity() {
        finish();
        // Called right after finish so the exit uses these animations instead of the default.
        overridePendingTransition(R.anim.activity_nothing, R.anim.activity_slide_out_to_right);
    }

    private boolean hasCallPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 101 is handled, and only when the first result is a grant.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.error_call_permission));
            }
        }
    }

    private void dismissLoading() {
        // Guards make repeat calls harmless, which the request callbacks rely on because they may
        // dismiss more than once.
        if (loadingFragment != null && loadingFragment.isAdded())
            loadingFragment.dismiss();
    }

    private void showLoading() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Skips showing after the activity's state is saved, where committing a fragment
        // transaction would throw, and when the dialog is already added.
        if (!fragmentManager.isStateSaved() && !loadingFragment.isAdded()) {
            loadingFragment.show(fragmentManager, "#Custom_Loading_Dialog");
        }
    }

    private void showPremiumAlert() {
        // The bottom sheet gets a title, a message, an empty third string and an action that opens
        // the vendor chooser.
        MessageBottomSheet messageBottomSheet = new MessageBottomSheet(
                getString(R.string.txt_pharmacy_premium_title),
                getString(R.string.txt_pharmacy_premium_msg),
                "",
                () ->{
                    openVendorChooser();
                }
        );
        // Not cancelable, so back or an outside tap cannot close it.
        messageBottomSheet.setCancelable(false);

        if (!messageBottomSheet.isAdded()){
            messageBottomSheet.show(getSupportFragmentManager(), "#UpgradeToPremiumAlertDialog");
        }
    }

    private void openVendorChooser() {
        // The shared static field is set before the chooser starts, so it already holds "pharmacy"
        // when that activity runs.
        DaktarbhaiConstants.discount_to_subscribe = "pharmacy";
        startActivity(new Intent(context, ChooseVendorActivity.class));
        overridePendingTransition(R.anim.activity_slide_in_to_left, R.anim.activity_slide_out_to_left);
    }

    /**
     * Fetches the profile with the saved token. Only HTTP success with status "200" moves on:
     * unsubscribed users get the premium alert and subscribed users open
     * GetDiscountPharmacyActivity. Every other outcome, failures included, only dismisses the
     * dialog.
     */
    public void checkSubscription(){

        showLoading();
        ApiCall<LoginModel> apiCall = MainApiClient.createApi().getUserProfile(
                sessionManager.getSavedUserToken()
        );

        ApiHelper.INSTANCE.enqueueCall(this, apiCall, new ApiCallback<LoginModel>() {
            @Override
            public void onFailure(ApiCall<LoginModel> call, Throwable t) {
                dismissLoading();
            }

            @Override
            public void onResponse(ApiCall<LoginModel> call, ApiResponse<LoginModel> ar) {
                if (ar.isSuccessful() && ar.body()!=null) {
                    if(ar.body().getStatusCode().equals("200")){
                        UserData userData = ar.body().getUser();
                        // Both subscription flags are saved to the session before the branch, so
                        // later screens see the fresh values whichever path is taken.
                        getSessionManager(PharmacyDetailsActivity.this).setNumberSubscribe(userData.isSubscribedNumber());
                        getSessionManager(PharmacyDetailsActivity.this).setSubscribe(userData.isSubscribed());

                        if(!userData.isSubscribed()) {
                            // Upgrade to premium alert
                            showPremiumAlert();
                        }else {
                            // Open Discount Pharmacy Activity
                            Intent intent = new Intent(getAppContext(PharmacyDetailsActivity.this),
                                    GetDiscountPharmacyActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.activity_slide_in_to_left, R.anim.activity_slide_out_to_left);
                        }
                    }
                    dismissLoading();
                }else {
                    dismissLoading();
                }
            }
        });
    }

    public void loadPharmacyDetails() {
        // The view event is logged before the request, so it is recorded even if loading fails.
        logContentView(DaktarbhaiConstants.PHARMACY_ID, "PharmacyDetailsActivity");
        showLoading();

        ApiCall<PharmacyObject> apiCall = MainApiClient.createApi().getPharmacyDetails(
                DaktarbhaiConstants.PHARMACY_ID
        );
        // Status "200" with content binds it and loads the image; "200" without content shows the
        // empty layout and a toast; "400" shows a toast. Other codes and network failures only
        // dismiss the dialog.
        ApiHelper.INSTANCE.enqueueCall(this, apiCall, new ApiCallback<PharmacyObject>() {
            @Override
            public void onFailure(ApiCall<PharmacyObject> call, Throwable t) {
                dismissLoading();
            }

            @Override
            public void onResponse(ApiCall<PharmacyObject> call, ApiResponse<PharmacyObject> ar) {
                if (ar.isSuccessful() && ar.body() != null) {
                    String statusCode = ar.body().getStatusCode();
                    if (statusCode.equals("200")) {
                        PharmacyContent content = ar.body().getPharmacyContents();
                        if (content != null) {
                            bindContent(content);
                            // The image result toggles the empty-state layout: hidden when the
                            // image loads, shown when it fails.
                            Picasso.get().load(content.getImage_path())
                                    .into(imageViewPharmacy, new ImageLoadCallback() {
                                        @Override
                                        public void onError(Exception e) {
                                            getEmptyStateLayout(PharmacyDetailsActivity.this).setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onSuccess() {
                                            getEmptyStateLayout(PharmacyDetailsActivity.this).setVisibility(View.GONE);
                                        }
                                    });
                        } else {
                            getEmptyStateLayout(PharmacyDetailsActivity.this).setVisibility(View.VISIBLE);
                            ToastHelper.INSTANCE.showErrorToast(getAppContext(PharmacyDetailsActivity.this), getString(R.string.dataNotRecieved));
                        }
                        dismissLoading();
                    }else if(statusCode.equals("400")){
                        ToastHelper.INSTANCE.showErrorToast(getAppContext(PharmacyDetailsActivity.this), getString(R.string.message_400));
                        dismissLoading();
                    }
                }
                // This last dismiss also covers unsuccessful HTTP responses and unhandled status
                // codes; the earlier calls in the branches make it a repeat, which dismissLoading
                // tolerates.
                dismissLoading();
            }
        });
    }

    /**
     * Sends a viewed-content event to the Facebook App Events logger, with the given id and type
     * as its parameters.
     */
    public void logContentView(String contentId, String contentType) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, params);
    }

    //SETUP TOOLBAR
    public void setupToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        // An empty title hides the activity label, and the home-as-up arrow sends
        // android.R.id.home to onOptionsItemSelected.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Static accessors give code holding an activity reference, such as the anonymous callbacks
     * above, access to its private fields and methods.
     */
    static LinearLayout getEmptyStateLayout(PharmacyDetailsActivity activity) {
        return activity.layoutEmpty;
    }

    static Context getAppContext(PharmacyDetailsActivity activity) {
        return activity.context;
    }

    static ImageView getPharmacyImage(PharmacyDetailsActivity activity) {
        return activity.imageViewPharmacy;
    }

    static UserSessionManager getSessionManager(PharmacyDetailsActivity activity) {
        return activity.sessionManager;
    }

    static void showPremiumAlertOf(PharmacyDetailsActivity activity) {
        activity.showPremiumAlert();
    }

    static void dismissLoadingOf(PharmacyDetailsActivity activity) {
        activity.dismissLoading();
    }

    static void bindContentOf(PharmacyDetailsActivity activity, PharmacyContent content) {
        activity.bindContent(content);
    }
}
