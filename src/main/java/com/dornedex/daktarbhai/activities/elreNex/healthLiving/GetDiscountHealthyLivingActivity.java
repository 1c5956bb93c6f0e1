/*
 * Shows a healthy-living discount provider's banner, name, address and list of services, and on
 * the subscribe button asks the server for a discount card, then opens a card screen. onCreate
 * builds the views first, then refreshes the user's subscription flags in the session, and loads
 * the provider only when online. Every request goes through ApiHelper.enqueueCall, and its
 * callback updates the views, the session or the shared static fields in DaktarbhaiConstants. A
 * successful card reply stores the user's name, membership id and dates in those static fields
 * before it starts the next screen.
 */
package com.dornedex.daktarbhai.activities.elreNex.healthLiving;

import app.dialogs.LoadingDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.MainApiClient;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elreNex.pharmacy.DiscountCardPharmacyActivity;
import com.dornedex.daktarbhai.activities.elreNex.pharmacy.DiscountCardPharmacyFamilyActivity;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.LoginModel.LoginModel;
import com.dornedex.daktarbhai.model.LoginModel.UserData;
import com.dornedex.daktarbhai.model.getDiscount.GetDiscountContent;
import com.dornedex.daktarbhai.model.elreNex.healthyLiving.HealthLivingContent;
import com.dornedex.daktarbhai.model.elreNex.healthyLiving.HealthLivingObject;
import com.dornedex.daktarbhai.model.elreNex.hospital.DiscountService;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.squareup.picasso.Picasso;

import retrofit2.Call;

import adapters.ServicesAdapter;

import retrofit2.Response;
import retrofit2.Callback;

import java.util.ArrayList;

public class GetDiscountHealthyLivingActivity extends BaseActivity implements URLConstant {

    private ServicesAdapter servicesAdapter;
    /**
     * Created once in initViews and reused for every card request; showLoadingDialog and
     * dismissLoadingDialog both check isAdded, so they can be called more than once.
     */
    private LoadingDialogFragment loadingDialog;
    /**
     * Assigned to this activity in initViews; toasts and intents use it, so it is null until
     * initViews has run.
     */
    private Context context;
    private ImageView statusImage;
    private LinearLayout contentLayout;
    private ImageView bannerImage;
    TextView nameText;
    TextView addressText;
    private MaterialButton subscribeButton;
    /**
     * Supplies the saved user token for both requests and receives the subscription flags from
     * fetchUserSubscription.
     */
    private UserSessionManager sessionManager;

    TextView headerText;

    private RecyclerView servicesList;
    RecyclerView.LayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_discount_healthy_living);
        sessionManager = new UserSessionManager(GetDiscountHealthyLivingActivity.this);
        // Must run before the network check below, because that check reads context, which
        // initViews assigns.
        initViews();
        // Runs whether or not the device is online; only the provider load below is guarded by the
        // network check.
        fetchUserSubscription();
        if (NetworkUtils.isNetworkAvailable(context)) fetchHealthyLiving();
        else ToastHelper.INSTANCE.showWarningToast(context,getString(R.string.network_error_try_again));

        // Wired last, so a tap can only reach fetchDiscountCard once the views and the session
        // manager exist.
        subscribeButton.setOnClickListener(this::onProceedClick);
    }

    /**
     * Loads the provider for the fixed HEALTHY_LIVING_ID. Nothing happens on a non-successful HTTP
     * reply or an empty body, a failure shows a warning toast, and a "400" status in the body
     * shows the same toast.
     */
    private void fetchHealthyLiving() {
        Call<HealthLivingObject> call = MainApiClient.createApi().getHealthyLivingData(
                DaktarbhaiConstants.HEALTHY_LIVING_ID);
        ApiHelper.INSTANCE.enqueueCall(this, call, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful() && response.body()!= null){
                    String status = ((HealthLivingObject) response.body()).getStatusCode();
                    // The body's status is a string. "200" fills the screen, "400" shows a toast,
                    // and any other code leaves the screen unchanged.
                    if (status.equals("200")){
                        HealthLivingContent healthLivingContent = ((HealthLivingObject) response.body()).getHealthyLivings();
                        if (healthLivingContent!=null) {
                            ArrayList<DiscountService> serviceDataArrayList = healthLivingContent.getServices();

                            // Until the banner loads, the text layout stays visible and the banner
                            // stays hidden, so the name and address show even if the image never
                            // arrives.
                            statusImage.setImageResource(R.drawable.gif_founding);
                            bannerImage.setVisibility(View.INVISIBLE);
                            contentLayout.setVisibility(View.VISIBLE);
                            String url = healthLivingContent.getImage_path();
                            Picasso.get().
                                    load(url == null || url.isEmpty() ? null : url).
                                    into(bannerImage, new com.squareup.picasso.Callback() {
                                        @Override
                                        public void onError(Exception e) {
                                            // On error the screen keeps the text layout.
                                            bannerImage.setVisibility(View.INVISIBLE);
                                            contentLayout.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onSuccess() {
                                            // On success the banner takes the place of the text
                                            // layout; the two are swapped, never shown together.
                                            bannerImage.setVisibility(View.VISIBLE);
                                            contentLayout.setVisibility(View.INVISIBLE);
                                        }
                                    });

                            nameText.setText(healthLivingContent.getName());
                            addressText.setText(healthLivingContent.getAddress());
                            // A new adapter is built from this reply's services each time the load
                            // succeeds.
                            servicesAdapter = new ServicesAdapter( serviceDataArrayList);
                            servicesList.setAdapter(servicesAdapter);

                        }
                    }else if (status.equals("400")){
                        ToastHelper.INSTANCE.showWarningToast(context,getString(R.string.something_went_wrong));
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                ToastHelper.INSTANCE.showWarningToast(context,getString(R.string.something_went_wrong));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The toolbar's up arrow closes the screen with the same animation as the back button.
            case android.R.id.home:
                closeWithAnimation();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        closeWithAnimation();
    }

    /**
     * The transition is set right after finish so it applies to this screen's exit.
     */
    private void closeWithAnimation() {
        this.finish();
        this.overridePendingTransition(R.anim.stay, R.anim.to_down);
    }
    private void dismissLoadingDialog(){
        // Dismisses only while the dialog is attached, so the repeated calls in the card reply do
        // nothing once it is gone.
        if (loadingDialog != null){
            if (loadingDialog.isAdded()){
                loadingDialog.dismiss();
            }
        }
    }

    private void initViews(){
        Toolbar toolbar = findViewById(R.id.getDiscountToolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(R.string.get_discount_card);
        }

        context = GetDiscountHealthyLivingActivity.this;

        loadingDialog = new LoadingDialogFragment();
        // The user can dismiss the dialog while a request is pending; nothing here cancels the
        // request itself.
        loadingDialog.setCancelable(true);

        statusImage = findViewById(R.id.get_discount_healthyLiving_card_status);
        contentLayout = findViewById(R.id.get_discount_healthyLiving_card_content_layout);
        bannerImage = findViewById(R.id.get_discount_healthyLiving_imageView);
        nameText = findViewById(R.id.get_discount_healthyLiving_name_text);
        addressText = findViewById(R.id.get_discount_healthyLiving_address_text);
        subscribeButton = findViewById(R.id.healthyLiving_bottom_subscribe_button);
        headerText = findViewById(R.id.discount_card_healthyLiving_headerTextView);
        sessionManager = new UserSessionManager(GetDiscountHealthyLivingActivity.this);
        //recyclerView
        servicesList = findViewById(R.id.get_discount_healthyLiving_services_recyclerView);
        // setHasFixedSize tells the list that its size does not depend on its contents.
        servicesList.setHasFixedSize(true);
        // A vertical list that is not reversed, so services appear in the order the server sends
        // them.
        layoutManager = new LinearLayoutManager(GetDiscountHealthyLivingActivity.this,RecyclerView.VERTICAL,false);
        servicesList.setLayoutManager(layoutManager);

        headerText.setText(R.string.free_health_living);

    }

    private void onProceedClick(View view) {

        // Logs the same check that decides the branch below.
        Log.d("GetDisHealthyLivAct", "onClick: isNetworkAvailable - " + NetworkUtils.isNetworkAvailable(getApplicationContext()));

        // Offline taps only show a toast; no card request or loading dialog is started.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {

            fetchDiscountCard();

        } else {
            // no internet access
            ToastHelper.INSTANCE.showWarningToast(context, getString(R.string.network_error_try_again));
        }

    }

    private void showLoadingDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // Showing a fragment after the state is saved would throw IllegalStateException. The
        // isAdded check also keeps a second tap from adding the dialog again.
        if (!fm.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fm, "#Custom_Loading_Dialog");
        }
    }

    public void fetchUserSubscription() {

        // Fetches the profile with the saved token and, on a "200" status, copies both
        // subscription flags into the session. Any other status or a failure is ignored silently.
        Call<LoginModel> call = MainApiClient.createApi().getUserProfile(sessionManager.getSavedUserToken());

        ApiHelper.INSTANCE.enqueueCall(this, call, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful() && response.body() != null) {
                    String status = ((LoginModel) response.body()).getStatusCode();
                    if (status.equals("200")) {
                        UserData uData = ((LoginModel) response.body()).getUser();
                        sessionManager.setNumberSubscribe(uData.isSubscribedNumber());
                        sessionManager.setSubscribe(uData.isSubscribed());
                    }

                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });

    }

    /**
     * Shows the loading dialog before the request, and every reply or failure dismisses it.
     * The same HEALTHY_LIVING_ID used to load the page is sent here with the saved user token.
     */
    public void fetchDiscountCard() {

        // Shown before the request is enqueued, so a fast reply cannot dismiss the dialog before
        // it appears.
        showLoadingDialog();
        Call<GetDiscountContent> call = MainApiClient.createApi().getHealthyLivingDiscount(DaktarbhaiConstants.HEALTHY_LIVING_ID,sessionManager.getSavedUserToken());

        ApiHelper.INSTANCE.enqueueCall(this, call, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Dismissed first, so the dialog closes on every reply, including ones without a
                // body or with an unknown status.
                dismissLoadingDialog();
                if (response.isSuccessful() && response.body() != null) {
                    // "200" opens a card screen, "400" shows a toast, and "401" or any other code
                    // only closes the dialog.
                    switch (((GetDiscountContent) response.body()).getStatusCode()) {
                        case "200":
                            UserData uData = ((GetDiscountContent) response.body()).getUser();
                            // These static fields are set before the next screen starts. Example:
                            // user "A" with membership "M1" leaves both values in
                            // DaktarbhaiConstants for the card screen.
                            DaktarbhaiConstants.USER_NAME = uData.getName();
                            DaktarbhaiConstants.MEMBERSHIP_ID = uData.getMembershipId();
                            DaktarbhaiConstants.SUB_MAX_EXPIRY_DATE = uData.getSubscription_expiry_date();
                            dismissLoadingDialog();
                            Log.e("getType:>>",((GetDiscountContent) response.body()).getType());
                            // MTB cards open the family card screen with the card's own dates
                            if(((GetDiscountContent) response.body()).getType().equalsIgnoreCase("MTB")){

                                Log.e("getValid_till_date>>",((GetDiscountContent) response.body()).getValid_till_date());
                                // For MTB cards the expiry set from the subscription just above is
                                // replaced by the card's valid-till date.
                                DaktarbhaiConstants.SUB_MAX_EXPIRY_DATE = ((GetDiscountContent) response.body()).getValid_till_date();
                                // EFFECTIVE_DATE is set only on this branch; a non-MTB card leaves
                                // whatever value an earlier reply stored.
                                DaktarbhaiConstants.EFFECTIVE_DATE = ((GetDiscountContent) response.body()).getEffective_date();
                                Intent intent = new Intent(context, DiscountCardPharmacyFamilyActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.nothing, R.anim.to_left);
                            }else {
                                // Every type other than MTB opens the single card screen with the
                                // same slide transition.
                                Intent intent = new Intent(context, DiscountCardPharmacyActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.nothing, R.anim.to_left);
                            }



                            break;
                        case "401":
                            dismissLoadingDialog();
                            break;
                        case "400":
                            dismissLoadingDialog();
                            ToastHelper.INSTANCE.showWarningToast(context, getString(R.string.something_went_wrong));
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A failed card request only closes the dialog; unlike the provider load, it shows
                // no toast.
                dismissLoadingDialog();
            }
        });

    }

}
