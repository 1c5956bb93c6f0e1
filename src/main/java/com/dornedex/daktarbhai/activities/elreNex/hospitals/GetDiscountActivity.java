/*
 * Shows a hospital's discount offer and opens the matching discount card screen. onCreate builds
 * the views first, then refreshes the user's subscription flags in the session. If the device is
 * online it also loads the details for the static DaktarbhaiConstants.HOSPITAL_ID to fill the
 * image, name, address and services list. The retry button calls fetchDiscountCard, which puts the
 * user data into static constants and opens one of two card screens depending on the card type.
 * The single loadingDialog is shown only around that request and is dismissed on every outcome and
 * in onDestroy.
 */
package com.dornedex.daktarbhai.activities.elreNex.hospitals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elreNex.pharmacy.DiscountCardPharmacyFamilyActivity;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.LoginModel.LoginModel;
import com.dornedex.daktarbhai.model.LoginModel.UserData;
import com.dornedex.daktarbhai.model.getDiscount.GetDiscountContent;
import com.dornedex.daktarbhai.model.elreNex.hospital.DiscountService;
import com.dornedex.daktarbhai.model.elreNex.hospital.HospitalContent;
import com.dornedex.daktarbhai.model.elreNex.hospital.HospitalObject;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.squareup.picasso.Picasso;

import api.MainApiClient;
import app.common.NetworkUtils;
import app.common.ToastHelper;
import app.dialogs.LoadingDialogFragment;

import images.ImageLoadCallback;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

import adapters.ServicesAdapter;

import java.util.ArrayList;

public class GetDiscountActivity extends BaseActivity implements URLConstant {
    /**
     * Set to the activity and then replaced with the application context in setupViews; toasts and
     * the card intents use it.
     */
    private Context context;
    private UserSessionManager sessionManager;
    TextView hospitalNameText, hospitalAddressText, headerText;
    /**
     * Created once in setupViews and reused for every discount request, so show and dismiss both
     * check isAdded.
     */
    private LoadingDialogFragment loadingDialog;
    private MaterialButton retryButton;
    private ImageView hospitalImage, placeholderImage;
    private ServicesAdapter servicesAdapter;
    private RecyclerView servicesList;

    RecyclerView.LayoutManager layoutManager;
    /**
     * Placeholder shown in place of the hospital image while it loads or after it fails.
     */
    private LinearLayout fallbackLayout;

    private void closeScreen() {
        finish();
        overridePendingTransition(2130772016, 2130772019);
    }

    @Override
    public void onBackPressed() {
        // super is not called; closeScreen does the finishing so the custom exit animation
        // applies.
        closeScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558473);
        sessionManager = new UserSessionManager(GetDiscountActivity.this);
        // Must run before anything else here because it sets context, which the connectivity check
        // below uses, and creates the views and dialog that the callbacks write to.
        setupViews();
        // Runs whether or not the network is up; a failure is ignored.
        fetchUserSubscription();
        // When offline only a toast appears; the hospital details are not loaded later, because
        // the retry button fetches the discount card instead.
        if (NetworkUtils.isNetworkAvailable(context)) {
            loadHospitalDetails();
        } else {
            ToastHelper.INSTANCE.showErrorToast(context, getString(2132017341));
        }
        retryButton.setOnClickListener(this::onRetryClicked);
    }

    @Override
    protected void onDestroy() {
        // Removes a dialog that is still showing before the activity is torn down.
        dismissLoadingDialog();
        super.onDestroy();
    }

    private void loadHospitalDetails() {
        Log.e("HOSPITAL_ID >>> ", DaktarbhaiConstants.HOSPITAL_ID);
        // HOSPITAL_ID is a static value that must already be set before this screen opens.
        ApiCall<HospitalObject> callObj = MainApiClient.createApi().getHospitalDetails(DaktarbhaiConstants.HOSPITAL_ID);
        ApiHelper.INSTANCE.enqueueCall(this, callObj, new ApiCallback<HospitalObject>() {
            @Override
            public void onResponse(@NonNull ApiCall<HospitalObject> call, @NonNull ApiResponse<HospitalObject> response) {
                // The status is a string inside the body; only "200" and "400" are acted on, and
                // other codes, error responses and empty bodies leave the screen unchanged.
                if (response.isSuccessful() && response.body() != null) {
                    String statusCode = response.body().getStatusCode();
                    if (statusCode.equals("200")) {
                        HospitalContent hospitalObject = response.body().getHospital();
                        if (hospitalObject != null) {
                            ArrayList<DiscountService> list = hospitalObject.getServices();
                            // The image is hidden and the placeholder shown before loading, and
                            // the Picasso callback swaps them; INVISIBLE keeps the layout space in
                            // both states.
                            placeholderImage.setImageResource(2131231199);
                            hospitalImage.setVisibility(View.INVISIBLE);
                            fallbackLayout.setVisibility(View.VISIBLE);
                            Picasso.get().load(hospitalObject.getImage()).into(hospitalImage, new ImageLoadCallback() {
                                @Override
                                public void onSuccess() {
                                    hospitalImage.setVisibility(View.VISIBLE);
                                    fallbackLayout.setVisibility(View.INVISIBLE);
                                }
                                @Override
                                public void onError(Exception e) {
                                    hospitalImage.setVisibility(View.INVISIBLE);
                                    fallbackLayout.setVisibility(View.VISIBLE);
                                }
                            });
                            hospitalNameText.setText(hospitalObject.getName());
                            hospitalAddressText.setText(hospitalObject.getAddress());
                            // A new adapter is built from each successful response's services
                            // list.
                            servicesAdapter = new ServicesAdapter(list);
                            servicesList.setAdapter(servicesAdapter);
                        }
                    } else if (statusCode.equals("400")) {
                        ToastHelper.INSTANCE.showErrorToast(context, getString(2132018344));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull ApiCall<HospitalObject> call,@NonNull Throwable t) {
                // A network failure shows the same message as a "400" status.
                ToastHelper.INSTANCE.showErrorToast(context, getString(2132018344));
            }
        });

    }

    private void dismissLoadingDialog() {
        // Dismisses only a dialog that is attached; dismissAllowingStateLoss does not throw when
        // the state has already been saved.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    private void setupViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        context = GetDiscountActivity.this;
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setTitle(getString(2132018555));
        }
        // From here on context is the application context rather than the activity.
        context = getApplicationContext();
        loadingDialog = new LoadingDialogFragment();
        // Cancelable, so the user can close the dialog while a request is still running.
        loadingDialog.setCancelable(true);
        placeholderImage = findViewById(R.id.app_image_placeholder);
        fallbackLayout = findViewById(R.id.img_placeholder);
        hospitalImage = findViewById(R.id.discount_hospital_offer_image);
        hospitalNameText = findViewById(R.id.hospital_title_text);
        hospitalAddressText = findViewById(R.id.hospital_subtitle_text);
        retryButton = findViewById(R.id.retry_button);
        headerText = findViewById(R.id.services_header_text);
        sessionManager = new UserSessionManager(this);
        servicesList = findViewById(R.id.service_docs_list);
        // Fixed size lets the RecyclerView skip measuring itself again when adapter contents
        // change.
        servicesList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        servicesList.setLayoutManager(layoutManager);
        headerText.setText(2132017808);
    }

    private void onRetryClicked(View view) {
        // Retry asks for the discount card, not the hospital details, after checking connectivity.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            fetchDiscountCard();
        } else {
            ToastHelper.INSTANCE.showErrorToast(context, getString(2132017341));
        }
    }

    private void showLoadingDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Showing after the state is saved would throw, and the isAdded check stops a second show
        // while one is visible.
        if (!fragmentManager.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fragmentManager, "#Custom_Loading_Dialog");
        }
    }



    public void fetchUserSubscription() {
        // Refreshes the number and subscription flags stored in the session from the user profile;
        // they change only on a "200" status, and failures are silent.
        ApiCall<LoginModel> request = MainApiClient.createApi().getUserProfile(sessionManager.getSavedUserToken());
        ApiHelper.INSTANCE.enqueueCall(this, request, new ApiCallback<LoginModel>() {
            @Override
            public void onResponse(@NonNull ApiCall<LoginModel> call, @NonNull ApiResponse<LoginModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String statusCode = response.body().getStatusCode();
                    if (statusCode.equals("200")) {
                        UserData user = response.body().getUser();
                        sessionManager.setNumberSubscribe(user.isSubscribedNumber());
                        sessionManager.setSubscribe(user.isSubscribed());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull ApiCall<LoginModel> call, @NonNull Throwable t) {
            }
        });
    }

    public void fetchDiscountCard() {
        Log.e("hospital_id>>> ", DaktarbhaiConstants.HOSPITAL_ID);
        // Shown before the request is queued; every response and failure path dismisses it.
        showLoadingDialog();
        ApiCall<GetDiscountContent> request = MainApiClient.createApi().getHospitalDiscount(DaktarbhaiConstants.HOSPITAL_ID, sessionManager.getSavedUserToken());
        ApiHelper.INSTANCE.enqueueCall(this, request, new ApiCallback<GetDiscountContent>() {
            @Override
            public void onResponse(@NonNull ApiCall<GetDiscountContent> call, @NonNull ApiResponse<GetDiscountContent> response) {
                dismissLoadingDialog();
                if (response.isSuccessful() && response.body() != null) {
                    String statusCode = response.body().getStatusCode();
                    switch (statusCode) {
                        case "200":
                            UserData user = response.body().getUser();
                            // These static fields are how the card screens get their data;
                            // SUB_MAX_EXPIRY_DATE may be overwritten below for MTB cards.
                            DaktarbhaiConstants.USER_NAME = user.getName();
                            DaktarbhaiConstants.MEMBERSHIP_ID = user.getMembershipId();
                            DaktarbhaiConstants.SUB_MAX_EXPIRY_DATE = user.getSubscription_expiry_date();

                            Log.e("Cardtype>>>>>", response.body().getType());
                            // Compared without regard to case, so "mtb" also opens the family
                            // pharmacy card with its valid-till and effective dates; any other
                            // type opens DiscountCardActivity.
                            if (response.body().getType().equalsIgnoreCase("MTB")) {
                                Log.e("getValid_till_date>>", response.body().getValid_till_date());
                                DaktarbhaiConstants.SUB_MAX_EXPIRY_DATE = response.body().getValid_till_date();
                                DaktarbhaiConstants.EFFECTIVE_DATE = response.body().getEffective_date();
                                Intent i = new Intent(context, DiscountCardPharmacyFamilyActivity.class);
                                startActivity(i);
                                overridePendingTransition(2130772017, 2130772018);
                            } else {
                                Intent i = new Intent(context, DiscountCardActivity.class);
                                startActivity(i);
                                overridePendingTransition(2130772017, 2130772018);
                            }

                            break;
                        case "400":
                            // A repeat dismiss does nothing, because dismissLoadingDialog checks
                            // isAdded.
                            dismissLoadingDialog();
                            ToastHelper.INSTANCE.showErrorToast(context, getString(2132018344));
                            break;
                        case "401":
                            dismissLoadingDialog();
                            // A "401" status hands the session over to userAccessDenied.
                            sessionManager.userAccessDenied();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(@NonNull ApiCall<GetDiscountContent> call,@NonNull Throwable t) {
                // Failure only closes the dialog and shows no message.
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every menu item, including the home/up arrow, closes the screen.
        closeScreen();
        return super.onOptionsItemSelected(item);
    }
}
