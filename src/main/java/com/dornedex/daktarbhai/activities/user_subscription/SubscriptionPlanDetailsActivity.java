/*
 * Shows the details of one subscription plan and lets the user go on to subscribe. On create it
 * builds the views. If online, it requests the plan named by the shared static plan_slug, using
 * the saved user token; otherwise it shows the offline layout. The response callback fills in the
 * name, price, currency, duration, icon, feature list and badge. It decides whether the subscribe
 * button shows, stores the returned slug in planSlug, and writes the plan id and any discount data
 * into shared static constants. The subscribe button then forwards planSlug to a screen chosen
 * from the shared vendor name. The callback reaches the activity's fields through the static
 * accessors at the end of the class.
 */
package com.dornedex.daktarbhai.activities.user_subscription;

import app.dialogs.LoadingDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.activities.web.OpenLinksActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.model.subscribe_model.sslWireless_package.PlanFeature;
import com.dornedex.daktarbhai.model.subscribe_model.sslWireless_package.SubscribePlan;
import com.dornedex.daktarbhai.model.subscribe_model.sslWireless_package.SubscribePlanResponse;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.PicassoImageLoader;
import app.common.ToastHelper;
import app.common.NetworkUtils;

import api.MainApiClient;

import app.subscription.ui.PlanFeatureAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionPlanDetailsActivity extends BaseActivity {

    /**
     * Assigned in initViews and cast to Activity for the finishing checks in the dialog helpers.
     */
    private Context context;
    /**
     * One dialog instance is created once and shown or dismissed repeatedly; its isAdded state is
     * what tells the helpers whether it is currently on screen.
     */
    private LoadingDialogFragment loadingDialog;
    private TextView priceView, planNameView, durationView, currencyView,badgeView;
    private LinearLayout offlineLayout;
    private ImageView planIcon;
    private NestedScrollView contentScroll;
    private MaterialButton subscribeButton, openLinksButton, retryButton;
    private RecyclerView featuresRecycler;
    RecyclerView.LayoutManager layoutManager;
    private UserSessionManager sessionManager;
    private PlanFeatureAdapter featuresAdapter;
    /**
     * Sent as the plan_slug extra by onSubscribeClicked; until a 200 response replaces it, it
     * still holds its initial empty value.
     */
    private String planSlug="";

    //lifecycle methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_plan_details);

        // Initialize views
        initViews();

        // initViews must have run first, because it assigns context and sessionManager, which this
        // check and the token lookup both use.
        if (NetworkUtils.isNetworkAvailable(context)) {
            // If online, fetch plan details
            fetchPlanDetails(sessionManager.getSavedUserToken());
        } else {
            // Show offline message
            offlineLayout.setVisibility(View.VISIBLE);
            contentScroll.setVisibility(View.GONE);
        }

        // Setup listeners
        retryButton.setOnClickListener(this::onRetryClicked);
        subscribeButton.setOnClickListener(this::onSubscribeClicked);
        openLinksButton.setOnClickListener(this::onOpenLinksClicked);

    }

    /**
     * Sets up toolbar with title and back navigation.
     */
    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.daktare_premium_menu);
        this.setSupportActionBar(toolbar);

        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exitScreen();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            exitScreen();
        // A home tap finishes the screen but still falls through to the superclass handler, and
        // that handler's result is returned.
        return super.onOptionsItemSelected(item);
    }

    //screen interactions

    private void exitScreen(){
        this.finish();
        // overridePendingTransition applies to the transition just requested, so it follows finish
        // to animate this screen's exit.
        overridePendingTransition(R.anim.slide_to_right_in, R.anim.slide_to_right_out);
    }

    /**
     * Initializes all views and components.
     */
    private void initViews(){
        // The toolbar is set up before context is assigned, so setupToolbar uses the activity
        // directly rather than the context field.
        setupToolbar();

        context = this;
        sessionManager = new UserSessionManager(context);

        //region loading dialog init
        loadingDialog = new LoadingDialogFragment();
        // Cancelable, so a back press can dismiss the dialog while a request is still running.
        loadingDialog.setCancelable(true);
        //endregion

        priceView=findViewById(R.id.plan_price);
offlineLayout=findViewById(R.id.offline_layout);
        contentScroll=findViewById(R.id.content_scroll);
        planNameView=findViewById(R.id.plan_name);
        subscribeButton=findViewById(R.id.subscribe_button);
        openLinksButton=findViewById(R.id.open_links_button);
        durationView=findViewById(R.id.plan_duration);
        badgeView=findViewById(R.id.plan_badge);
        currencyView=findViewById(R.id.currency_unit);
        planIcon=findViewById(R.id.plan_icon);
        retryButton=findViewById(R.id.retry_button);
        featuresRecycler=findViewById(R.id.features_recycler_view);
        featuresRecycler.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        featuresRecycler.setLayoutManager(layoutManager);
        // The touch-consuming listener is attached only on API 23 and above; on older versions the
        // list handles touches normally.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Consume touches so the feature list does not scroll on its own
            featuresRecycler.setOnTouchListener((v, event) -> true);
        }
    }

    /**
     * Handles retry button click to reattempt fetching plans.
     */
    private void onRetryClicked(View view) {
        showLoadingDialog(); // Show custom loading dialog
        // The dialog is requested first and the online check runs 100 ms later through a Handler
        // on the current thread's looper.
        new Handler().postDelayed(() -> {
            loadPlanIfOnline(); // Fetch plan details
        }, 100); // Delay in milliseconds

    }


    /**
     * Handles subscribe button click to navigate to subscription confirmation, based on vendor.
     */
    private void onSubscribeClicked(View view) {
        // Offline taps only show an error toast. Online, the shared vendor name picks the target:
        // the first value opens BlinkSubscription, the four values in the second test open
        // ConfirmUserSubscribe, and any other value does nothing.
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (DaktarbhaiConstants.vendorName.equals("banglalink")) {
                Log.d("BlPkgApi", "subPlanDetails vendor: banglalink");

                // Navigate to BanglaLink subscription activity
                Intent intent = new Intent(context, BlinkSubscription.class);
                // Both targets get the slug of the last loaded plan under the key plan_slug.
                intent.putExtra("plan_slug", planSlug);

                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_of_left);
            } else if (DaktarbhaiConstants.vendorName.equals("others") || DaktarbhaiConstants.vendorName.equals("shuchana") ||
                    DaktarbhaiConstants.vendorName.equals("prerona") || DaktarbhaiConstants.vendorName.equals("protyasha")) {

                // Navigate to confirmation screen for others, shuchana, prerona, or protyasha vendors
                Intent intent = new Intent(context, ConfirmUserSubscribe.class);
                intent.putExtra("plan_slug", planSlug);

                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_of_left);
            }
        } else {
            // Show toast if no internet connection
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.internet_connection_unavailable));
        }
    }


    /**
     * Handles opening external links for more plan details.
     */
    private void  onOpenLinksClicked(View view)  {
        try {
            // The page address is passed through a shared static field rather than an intent
            // extra, so it must be set before the activity starts.
            DaktarbhaiConstants.sliderUrl = "https://www.health-portal.example/plan/premium";
            startActivity(new Intent(context,  OpenLinksActivity.class));
            overridePendingTransition(R.anim.slide_to_right_in, R.anim.slide_to_right_out);
            // The shared flag is cleared only after startActivity returns without throwing; if it
            // throws, the exception message is shown as a toast instead.
            DaktarbhaiConstants.Transaction_About_To_Open_link=false;
        } catch (Exception e) {
            // Display error toast if launch fails
            ToastHelper.INSTANCE.showErrorToast(context,e.getMessage());
        }
    }


    private void showLoadingDialog(){
        if (((Activity) context).isFinishing()) {
            return; // Exit the method if the activity is closing
        }
        // isStateSaved stops a commit after onSaveInstanceState, which would throw
        // IllegalStateException. isAdded stops the same instance being shown twice, as when retry
        // shows it and fetchPlanDetails shows it again.
        if (!getSupportFragmentManager().isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(getSupportFragmentManager(), "#Custom_Loading_Dialog");
        }
    }

    private void hideLoadingDialog(){
        if (((Activity) context).isFinishing()) {
            return; // Exit the method if the activity is closing
        }
        // Dismisses only when the dialog is attached, so a repeated hide does nothing.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Checks network connectivity and loads plan details if online.
     */
    private void loadPlanIfOnline(){
        // Uses the application context for the check, whereas onCreate uses the activity.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            offlineLayout.setVisibility(View.GONE);
            contentScroll.setVisibility(View.VISIBLE);
            // fetchPlanDetails shows the dialog again; the isAdded check keeps it from being added
            // a second time.
            fetchPlanDetails(sessionManager.getSavedUserToken());
        }else {
            //hide loading
            hideLoadingDialog();
            offlineLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Fetches subscription plan details using the provided auth token.
     */
    private void fetchPlanDetails(String authToken) {
        //show loading dialog
        showLoadingDialog();
        Log.d("PlanDetails","DaktarbhaiConstants.plan_slug: "+DaktarbhaiConstants.plan_slug);
        // The request sends the shared static plan_slug, not the planSlug field, which is only
        // filled from the response.
        Call<SubscribePlanResponse> callSubPlan = MainApiClient.createApi().getBkashPlanDetails(authToken, DaktarbhaiConstants.plan_slug);

        ApiHelper.INSTANCE.enqueueCall(this,callSubPlan, new Callback<SubscribePlanResponse>() {
            @Override
            public void onFailure(Call<SubscribePlanResponse> apiCall, Throwable th) {
                // A network or conversion failure only removes the dialog; the views keep whatever
                // they already showed.
                hideLoading(SubscriptionPlanDetailsActivity.this);
            }

            @Override
            public void onResponse(Call<SubscribePlanResponse> apiCall, Response<SubscribePlanResponse> apiResponse) {
                // Only a successful HTTP response with a parsed body is examined. The status code
                // inside the body then decides between filling the screen and denying access.
                if (apiResponse.isSuccessful() && apiResponse.body()!=null){
            String statusCode = apiResponse.body().getStatusCode();
                if (statusCode.equals("200")) {
                    SubscribePlan subscribedPlan = apiResponse.body().getPlan();

                    // Already-subscribed users get no subscribe button; the free-plan check
                    // further down can hide it again after this branch shows it.
                    if (subscribedPlan.isSubscribed()) {
                        getSubscribeButton(SubscriptionPlanDetailsActivity.this).setVisibility(View.GONE);
                    } else {
                        getSubscribeButton(SubscriptionPlanDetailsActivity.this).setVisibility(View.VISIBLE);
                    }
                    getPlanNameView(SubscriptionPlanDetailsActivity.this).setText(subscribedPlan.getName());

                    Log.e("planPrice: ", subscribedPlan.getPrice() + "");
                    //plan_price
                    double rawRate = Double.parseDouble(subscribedPlan.getPrice());
                    // Format with at most two decimals
                    DecimalFormat df = new DecimalFormat("##.##");
                    // The pattern keeps at most two decimals and drops trailing zeros, while the
                    // two # signs do not limit the integer part: "499.00" shows as 499, "99.5" as
                    // 99.5 and "1200" as 1200. A price that is not numeric makes parseDouble throw
                    // NumberFormatException.
                    String formattedRate = df.format(rawRate);
                    getPriceView(SubscriptionPlanDetailsActivity.this).setText(formattedRate);
                    //currency_unit
                    String c=context.getResources().getString(R.string.local_currency)+" ";
                    getCurrencyView(SubscriptionPlanDetailsActivity.this).setText(c);
                    // A premium plan gets " / " plus the duration, e.g. " / 1 month"; any other
                    // plan also gets the tax note, " / 1 month (incl. tax)". A null or empty
                    // duration leaves the view unchanged, and the slug is compared only when a
                    // duration exists.
                    if (subscribedPlan.getDuration() != null && !subscribedPlan.getDuration().isEmpty() && subscribedPlan.getPlanSlug().equalsIgnoreCase("premium")) {
                        getDurationView(SubscriptionPlanDetailsActivity.this).setText(" / " + subscribedPlan.getDuration());
                    } else if (subscribedPlan.getDuration() != null && !subscribedPlan.getDuration().isEmpty()) {
                        getDurationView(SubscriptionPlanDetailsActivity.this).setText(" / " + subscribedPlan.getDuration()+" (incl. tax)");
                    }
                    // image loader
                    if (subscribedPlan.getIconImage() != null) {
                        //load from url
                        PicassoImageLoader.loadImageWithFade(getHostContext(SubscriptionPlanDetailsActivity.this),subscribedPlan.getIconImage(), ResourcesCompat.getDrawable(getHostContext(SubscriptionPlanDetailsActivity.this).getResources(), R.drawable.ic_standard_plan_icon, null),getPlanIcon(SubscriptionPlanDetailsActivity.this));
                    } else if (!subscribedPlan.getPlanSlug().equalsIgnoreCase("premium")) {
                        //load from local resource for non-premium plans
                        getPlanIcon(SubscriptionPlanDetailsActivity.this).setImageResource(R.drawable.ic_free_plan_icon);
                    } else {
                        //load from local resource for premium
                        getPlanIcon(SubscriptionPlanDetailsActivity.this).setImageResource(R.drawable.ic_standard_plan_icon);
                    }

                    // Runs after the isSubscribed check, so a free plan never shows the subscribe
                    // button, whatever isSubscribed returned.
                    if (subscribedPlan.getPlanSlug().equalsIgnoreCase("free")){
                        //hide subscribe button
                        getSubscribeButton(SubscriptionPlanDetailsActivity.this).setVisibility(View.GONE);
                    }
                    //plan features
                    ArrayList<PlanFeature> features = subscribedPlan.getPlanFeatures();
                    // A missing feature list becomes an empty one, so an adapter is always built
                    // and replaces any previous one.
                    if(features==null){
                        features=new ArrayList<>();
                    }
                    // Initialize the adapter with the plan features
                    setFeaturesAdapter(SubscriptionPlanDetailsActivity.this,new PlanFeatureAdapter(features));

                    // Set the adapter to the RecyclerView
                    getFeaturesRecycler(SubscriptionPlanDetailsActivity.this).setAdapter(getFeaturesAdapter( SubscriptionPlanDetailsActivity.this));

                    // Stored before the badge check because that check reads it back; this is also
                    // the value the subscribe button forwards.
                    setPlanSlug(SubscriptionPlanDetailsActivity.this,subscribedPlan.getPlanSlug());
                    //set badge visibility
                    if (getPlanSlug(SubscriptionPlanDetailsActivity.this).contains("bl-")){
                        getBadgeView(SubscriptionPlanDetailsActivity.this).setVisibility(View.VISIBLE);

                    }
                    else {
                        // Slugs without "bl-" hide the badge with INVISIBLE rather than GONE, so
                        // its space in the layout is kept.
                        getBadgeView(SubscriptionPlanDetailsActivity.this).setVisibility(View.INVISIBLE);
                    }
                    hideLoading(SubscriptionPlanDetailsActivity.this);

                    // The plan id and discount data go into shared static fields that outlive this
                    // activity. The discount value is overwritten only when the response carries
                    // one; otherwise the earlier value stays.
                    DaktarbhaiConstants.plan_id = subscribedPlan.getId();
                    if (subscribedPlan.getDiscountInformations() != null){
                        DaktarbhaiConstants.DISCOUNT_INFORMATION=subscribedPlan.getDiscountInformations();
                    }
                } else if (statusCode.equals("401")) {
                    //Authentication failed
                    getSessionManager(SubscriptionPlanDetailsActivity.this).userAccessDenied();
                    // Denied access is passed to the session manager before the dialog is hidden.
                    hideLoading(SubscriptionPlanDetailsActivity.this);
                }

                }
            }
        });



    }

    /*
basic getter setter
* */

    // Getters
    static MaterialButton getSubscribeButton(SubscriptionPlanDetailsActivity activity) {
        // Static accessors take the activity explicitly; the response callback reads and writes
        // fields through them.
        return activity.subscribeButton;
    }

    static ImageView getPlanIcon(SubscriptionPlanDetailsActivity activity) {
        return activity.planIcon;
    }

    static Context getHostContext(SubscriptionPlanDetailsActivity activity) {
        return activity.context;
    }

    static TextView getPlanNameView(SubscriptionPlanDetailsActivity activity) {
        return activity.planNameView;
    }

    static String getPlanSlug(SubscriptionPlanDetailsActivity activity) {
        return activity.planSlug;
    }

    static TextView getPriceView(SubscriptionPlanDetailsActivity activity) {
        return activity.priceView;
    }

    static RecyclerView getFeaturesRecycler(SubscriptionPlanDetailsActivity activity) {
        return activity.featuresRecycler;
    }

    static PlanFeatureAdapter getFeaturesAdapter(SubscriptionPlanDetailsActivity activity) {
        return activity.featuresAdapter;
    }

    static TextView getBadgeView(SubscriptionPlanDetailsActivity activity) {
        return activity.badgeView;
    }

    static TextView getDurationView(SubscriptionPlanDetailsActivity activity) {
        return activity.durationView;
    }

    static TextView getCurrencyView(SubscriptionPlanDetailsActivity activity) {
        return activity.currencyView;
    }

    static UserSessionManager getSessionManager(SubscriptionPlanDetailsActivity activity) {
        return activity.sessionManager;
    }

    // Setters
    static void setPlanSlug(SubscriptionPlanDetailsActivity activity, String planSlug) {
        // Overwrites the slug that onSubscribeClicked forwards.
        activity.planSlug = planSlug;
    }

    static void setFeaturesAdapter(SubscriptionPlanDetailsActivity activity, PlanFeatureAdapter featuresAdapter) {
        activity.featuresAdapter = featuresAdapter;
    }

    // Utility function
    static void hideLoading(SubscriptionPlanDetailsActivity activity) {
        // Delegates to the instance helper, which returns early while the activity is finishing.
        activity.hideLoadingDialog();
    }


}
