/*
 * Shows one pharmacy's details and lets the user fetch a discount card for it; the pharmacy is
 * chosen by the static DaktarbhaiConstants.PHARMACY_ID. onCreate binds the views and refreshes the
 * user's subscription flags in the session. When a network is available, it also loads the
 * pharmacy's name, address, image and service list. The action button requests the discount card,
 * and a successful reply writes user and date fields into DaktarbhaiConstants. It then opens
 * either the family card or the single card screen, and both read those fields; a shared loading
 * dialog covers only this discount request.
 */
package com.dornedex.daktarbhai.activities.elreNex.pharmacy;

import app.dialogs.LoadingDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.LoginModel.LoginModel;
import com.dornedex.daktarbhai.model.LoginModel.UserData;
import com.dornedex.daktarbhai.model.getDiscount.GetDiscountContent;
import com.dornedex.daktarbhai.model.elreNex.hospital.DiscountService;
import com.dornedex.daktarbhai.model.elreNex.pharmacy.PharmacyContent;
import com.dornedex.daktarbhai.model.elreNex.pharmacy.PharmacyObject;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.squareup.picasso.Picasso;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import java.util.ArrayList;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;
import adapters.ServicesAdapter;
import images.ImageLoadCallback;
import api.DaktarBhaiApi;
import api.MainApiClient;

public class GetDiscountPharmacyActivity extends BaseActivity implements URLConstant {

    private Button actionButton;
    private ImageView pharmacyImageView, logoImageView;
    private TextView nameView, addressView;
    /**
     * Replaced by a new adapter each time pharmacy details arrive with a 200 status.
     */
    private ServicesAdapter servicesAdapter;
    /**
     * Holds the application context assigned in setupViews; toasts and the network check in
     * onCreate use it, so setupViews must run first.
     */
    private Context context;
    private UserSessionManager sessionManager;
    private LinearLayout progressLayout;
    private RecyclerView servicesRecyclerView;
    RecyclerView.LayoutManager layoutManager;
    /**
     * A single dialog instance, reused by showLoadingDialog and dismissLoadingDialog across
     * discount requests.
     */
    private LoadingDialogFragment loadingDialog;

    /**
     * Finishing and then overriding the transition gives the slide-out-right exit, matching the
     * card screens.
     */
    private void closeScreen(){
        finish();
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and leaves the screen the same way
        // as the back key.
        if(item.getItemId() == android.R.id.home) { closeScreen(); return true; }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() { closeScreen(); }

    private void setupViews(){

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if(ab != null){
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
            ab.setTitle(getString(R.string.membership_info));
        }

        // From here on, context is the application context rather than the activity; the network
        // check in onCreate relies on this assignment.
        context = this.getApplicationContext();
        loadingDialog = new LoadingDialogFragment();
        // Set cancelable so the user can close the dialog while a discount request is pending.
        loadingDialog.setCancelable(true);
        logoImageView = findViewById(R.id.logoImageView);
        progressLayout = findViewById(R.id.progressLayout);
        pharmacyImageView = findViewById(R.id.pharmacyImageView);
        nameView = findViewById(R.id.nameTextView);
        addressView = findViewById(R.id.addressView);
        actionButton = findViewById(R.id.actionButton);

        TextView membershipTitleText = findViewById(R.id.membershipTitleText);

        sessionManager = new UserSessionManager(this);
        servicesRecyclerView = findViewById(R.id.servicesRecyclerView);
        // A fixed size tells the RecyclerView that adapter changes do not change its own size, so
        // it can skip re-measuring itself.
        servicesRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        servicesRecyclerView.setLayoutManager(layoutManager);

        membershipTitleText.setText(R.string.membership_title_text);

    }

    /**
     * Handler for the action button: with a network it requests the discount card, otherwise it
     * shows the no-internet toast.
     */
    private void onRetryClicked(View view) {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            fetchDiscountCard();
        } else { ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.no_internet)); }
    }

    private void showLoadingDialog(){
        FragmentManager fm = getSupportFragmentManager();
        // Showing a DialogFragment after the activity state is saved throws IllegalStateException,
        // and showing it while already added would add it twice, so both cases are skipped.
        if(!fm.isStateSaved() && !loadingDialog.isAdded()){loadingDialog.show(fm, "#Custom_Loading_Dialog");}
    }

    private void dismissLoadingDialog(){
        // Dismisses only while the dialog is added, so a repeated call, or a call when it was
        // never shown, does nothing.
        if(loadingDialog != null && loadingDialog.isAdded()){loadingDialog.dismiss();}
    }

    public void fetchUserSubscription(){
        // Runs silently: it shows no dialog, ignores failures, and updates the session only on a
        // 200 status.
        final ApiCall<LoginModel> call = MainApiClient.createApi().getUserProfile(sessionManager.getSavedUserToken());
        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback<LoginModel>() {
            @Override
            public void onResponse(ApiCall<LoginModel> call, ApiResponse<LoginModel> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getStatusCode().equals("200")) {
                    UserData userData = response.body().getUser();
                    // Copies the number-subscription and subscription flags from the profile into
                    // the session.
                    sessionManager.setNumberSubscribe(userData.isSubscribedNumber());
                    sessionManager.setSubscribe(userData.isSubscribed());
                }
            }
            @Override
            public void onFailure(ApiCall<LoginModel> call, Throwable t) { }
        });
    }

    public void fetchDiscountCard(){
        // The dialog is shown before the request, and every branch of both callbacks dismisses it,
        // so it does not stay up once a reply or failure arrives.
        showLoadingDialog();
        final DaktarBhaiApi api = MainApiClient.createApi();
        Log.e("PHARMACY_ID >>> ", DaktarbhaiConstants.PHARMACY_ID);
        // The pharmacy ID comes from a static field and the user token from the session, so both
        // must already be set when this runs.
        final ApiCall<GetDiscountContent> call = api.getPharmacyDiscount(DaktarbhaiConstants.PHARMACY_ID, sessionManager.getSavedUserToken());
        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback<GetDiscountContent>() {
            @Override
            public void onResponse(ApiCall<GetDiscountContent> call, ApiResponse<GetDiscountContent> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Status codes other than 200, 400 and 401, and unsuccessful HTTP responses,
                    // dismiss the loading dialog and show a generic error.
                    switch (response.body().getStatusCode()) {
                        case "200":
                            // User name, membership ID and subscription expiry go into static
                            // fields that the card screens read in their onCreate, which is why
                            // they are set before a card screen is started.
                            UserData userData = response.body().getUser();
                            DaktarbhaiConstants.USER_NAME = userData.getName();
                            DaktarbhaiConstants.MEMBERSHIP_ID = userData.getMembershipId();
                            DaktarbhaiConstants.SUB_MAX_EXPIRY_DATE = userData.getSubscription_expiry_date();
                            // For type "MTB", compared ignoring case, the expiry written above is
                            // replaced by the reply's valid-till date, the effective date is
                            // stored and the family card opens; any other type keeps the
                            // subscription expiry and opens the single card.
                            if(response.body().getType().equalsIgnoreCase("MTB")){
                                Log.e("getValid_till_date>>", response.body().getValid_till_date() );
                                DaktarbhaiConstants.SUB_MAX_EXPIRY_DATE = response.body().getValid_till_date();
                                DaktarbhaiConstants.EFFECTIVE_DATE = response.body().getEffective_date();
                                Intent intent = new Intent(GetDiscountPharmacyActivity.this, DiscountCardPharmacyFamilyActivity.class);
                                startActivity(intent);
                                // The slide-in-right entry mirrors the slide-out-right exit in the
                                // card screens' closeScreen.
                                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                            }
                            else {
                                Intent intent = new Intent(GetDiscountPharmacyActivity.this, DiscountCardPharmacyActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                            }
                            // Dismissed only after the card screen has been started, so the dialog
                            // stays up until navigation has been requested.
                            dismissLoadingDialog();
                            break;
                        case "400":
                            dismissLoadingDialog();
                            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.generic_error));
                            break;
                        case "401":
                            dismissLoadingDialog();
                            // A 401 hands control to the session manager's access-denied handling
                            // instead of showing a toast.
                            sessionManager.userAccessDenied();
                            break;
                        default:
                            dismissLoadingDialog();
                            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.generic_error));
                            break;
                    }
                } else {
                    // Covers unsuccessful HTTP replies and replies with no body.
                    dismissLoadingDialog();
                    ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.generic_error));
                }
            }

            @Override
            public void onFailure(ApiCall<GetDiscountContent> call, Throwable t) {
                dismissLoadingDialog();
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.generic_error));
            }
        });
    }

    /**
     * Unlike fetchDiscountCard, this shows no loading dialog and sends no token; only the pharmacy
     * ID identifies the request.
     */
    public void fetchPharmacyDetails(){
        final DaktarBhaiApi api = MainApiClient.createApi();
        final ApiCall<PharmacyObject> call = api.getPharmacyDetails(DaktarbhaiConstants.PHARMACY_ID);
        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback<PharmacyObject>() {
            @Override
            public void onResponse(ApiCall<PharmacyObject> responseCall, ApiResponse<PharmacyObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Status codes other than 200 and 400, unsuccessful HTTP replies and a missing
                    // content object all leave the screen unchanged, with no message.
                    switch (response.body().getStatusCode()) {
                        case "200":
                            PharmacyContent pharmacyContent= response.body().getPharmacyContents();
                            if(pharmacyContent != null) {
                                ArrayList<DiscountService> servicesList = pharmacyContent.getServices();
                                // Before loading, the logo gets a placeholder, the pharmacy image
                                // is hidden and the progress layout is shown; the Picasso callback
                                // later swaps the image and progress layout.
                                logoImageView.setImageResource(R.drawable.logo_placeholder);
                                pharmacyImageView.setVisibility(View.INVISIBLE);
                                progressLayout.setVisibility(View.VISIBLE);
                                Picasso.get().load(pharmacyContent.getImage_path()).into(pharmacyImageView, new ImageLoadCallback() {
                                    @Override
                                    public void onError(Exception e) {
                                        // On a failed load the image stays hidden and the progress
                                        // layout stays visible in its place.
                                        pharmacyImageView.setVisibility(View.INVISIBLE);
                                        progressLayout.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onSuccess() {
                                        pharmacyImageView.setVisibility(View.VISIBLE);
                                        progressLayout.setVisibility(View.INVISIBLE);
                                    }
                                });
                                nameView.setText(pharmacyContent.getPharmacyName());
                                addressView.setText(pharmacyContent.getAddress());

                                // A new adapter is built from the reply's service list on each
                                // successful reply.
                                servicesAdapter = new ServicesAdapter(servicesList);
                                servicesRecyclerView.setAdapter(servicesAdapter);
                            }
                            break;
                        case "400":
                            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.generic_error));
                            break;
                    }
                }
            }

            @Override
            public void onFailure(ApiCall<PharmacyObject> call, Throwable t) {
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.generic_error));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_discount_pharmacy);

        // Set before setupViews, which creates another session manager and overwrites this one.
        sessionManager = new UserSessionManager(this);
        setupViews();

        // Runs without a network check, and its callback ignores any failure.
        fetchUserSubscription();

        // context is the application context assigned in setupViews, so this check must come after
        // that call.
        if (NetworkUtils.isNetworkAvailable(context)) {
            fetchPharmacyDetails();
        } else { ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.no_internet)); }

        // The listener is attached last, after the views are bound and the initial requests have
        // been started.
        actionButton.setOnClickListener(v -> onRetryClicked(v));
    }
}
