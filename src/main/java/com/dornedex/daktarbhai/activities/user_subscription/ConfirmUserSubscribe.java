/*
 * Shows the plan named by the "plan_slug" intent extra with its price and payment providers, then
 * opens the payment screen once a provider is picked and the terms box is ticked. getProviders
 * fills the provider adapter and price views and stores the plan id and original price in static
 * DaktarbhaiConstants fields. click_ConfirmSubscription reads that price and DISCOUNT_INFORMATION
 * to set planDiscountPrice before launching payment. A 20% display discount applies when the
 * number passes the ClickPrefs check in init and vendorName is "gp-star". A bottom sheet holding
 * the terms web view is expanded from the terms text and collapsed by a button or back.
 */
package com.dornedex.daktarbhai.activities.user_subscription;

import app.dialogs.LoadingDialogFragment;

import adapters.ProviderAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import api.MainApiClient;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.payment_gateway.PGWBkashAndSSLActivity;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.payment_gateway.PGWProvider;
import com.dornedex.daktarbhai.model.subscribe_model.sslWireless_package.SubscribePlan;
import com.dornedex.daktarbhai.model.subscribe_model.sslWireless_package.SubscribeProviderResponse;
import com.dornedex.daktarbhai.session.SharedHelper;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.ClickPrefs;
import app.common.NetworkUtils;
import app.common.ToastHelper;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfirmUserSubscribe extends BaseActivity implements URLConstant {

    private TextView phoneText, planNameText, amountToPayText, packagePriceText, discountText;
    private MaterialButton confirmButton;
    private CheckBox termsCheckBox;
    private Context context;
    private LoadingDialogFragment loadingDialog;
    private UserSessionManager sessionManager;
    private LinearLayout extraLayout, discountLayout;
    /**
     * Null until the adapter reports a tap through providerSelected; confirmation is refused while
     * it stays null.
     */
    private PGWProvider selectedProvider;
    private ProviderAdapter providerAdapter;

    WebView termsWebView;
    CheckBox preCheckBox;
    TextView termsText;

    BottomSheetBehavior bottomSheetBehavior;
    ConstraintLayout bottomSheetLayout;
    ImageView collapseButton;
    /**
     * Computed once in init from the saved mobile number and combined with vendorName to decide
     * the discount.
     */
    boolean discountEligible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_user_subscribe);

        init();
        getUserPhone();

        termsText.setText(Html.fromHtml(getString(R.string.agreemaneI)));

        // With no network the provider list stays empty, so no provider can be picked and
        // confirming keeps showing the payment-method warning.
        if (NetworkUtils.isNetworkAvailable(context)) {
            getProviders();
        }


        collapseButton.setOnClickListener(view -> click_MainLayoutCollapser(view));
        termsText.setOnClickListener(view -> click_MainLayoutExpander(view));
        confirmButton.setOnClickListener(view -> click_ConfirmSubscription(view));


        // JavaScript is turned on before the terms page loads into the bottom sheet's web view.
        termsWebView.getSettings().setJavaScriptEnabled(true);
        termsWebView.loadUrl("https://www.health-portal.example/m/terms");
    }

    private void getProviders() {
        showLoadingView();

        // Sends the saved token and the plan slug; if the extra is missing, getStringExtra yields
        // null for the slug.
        Call<SubscribeProviderResponse> call =
                MainApiClient.createApi()
                        .getSubscriptionProviderList(sessionManager.getSavedUserToken(), this.getIntent().getStringExtra("plan_slug"));

        Log.d("CredsChk", "creds: " + this.getIntent().getStringExtra("plan_slug"));

        ApiHelper.INSTANCE.enqueueCall(this, call, new Callback() {
            @Override
            public void onResponse(Call call0, Response response1) {
                Log.d("CredsChk", "response: " + response1.body());

                if (response1.isSuccessful() && response1.body() != null) {

                    String status = ((SubscribeProviderResponse) response1.body()).getStatusCode();

                    if (status.equals("200")) {
                        Log.d("CredsChk", "plan id: " + ConfirmUserSubscribe.this.getIntent().getStringExtra("plan_slug"));

                        SubscribePlan plan = ((SubscribeProviderResponse) response1.body()).getPlan();

                        ArrayList<PGWProvider> provider_list = plan.getProvidersInfo();

                        ArrayList<PGWProvider> new_provider_list = new ArrayList<>();
                        PGWProvider providers;

                        Log.d("CredsChk", "plan id: " + response1.body());


                        // Walks the list from the end, so the adapter gets providers reversed: [A,
                        // B, C] becomes [C, B, A]. IDs "5" and "2" take display names from the
                        // gateway string resources, renaming the same objects in place; others
                        // keep their server names.
                        for (int i = provider_list.size() - 1; i >= 0; i--) {

                            providers = provider_list.get(i);

                            if (providers.getProviderID().equalsIgnoreCase("5")) {
                                providers.setName(getString(R.string.bkash_gateway));
                            } else if (providers.getProviderID().equalsIgnoreCase("2")) {
                                providers.setName(getString(R.string.ssl_gateway));
                            }

                            new_provider_list.add(providers);
                        }

                        providerAdapter.updateProviders(new_provider_list);

                        planNameText.setText(plan.getName());

                        // Both price views start at the label plus the raw price with 0% discount
                        // shown; the discount block below overwrites them only when it applies.
                        String immutableText = getString(R.string.txt_ammount_in_taka);
                        String normalPrice = immutableText + " " + plan.getPrice();


                        packagePriceText.setText(normalPrice);

                        amountToPayText.setText(normalPrice);
                        discountText.setText("0%");


                        Log.d("CredsChk", "onResponse: " + plan);



                        // GP Star users with an eligible number get a 20% discount on the package.
                        if (discountEligible && Objects.equals(DaktarbhaiConstants.vendorName, "gp-star")) {
                            extraLayout.setVisibility(View.VISIBLE);
                            discountLayout.setVisibility(View.VISIBLE);
                            // Integer arithmetic truncates: 700 gives a 140 discount and 560 to
                            // pay, while 99 gives 19 and 80. A price such as "700.00" fails
                            // parseInt and drops into the catch.
                            try {
                                setDiscountText(packagePriceText, getString(R.string.txt_ammount_in_taka) + " " + plan.getPrice());
                                int priceNow = Integer.parseInt(plan.getPrice());
                                int totalDiscount = priceNow * 20 / 100;
                                priceNow = priceNow - totalDiscount;
                                amountToPayText.setText((getString(R.string.txt_ammount_in_taka) + " " + priceNow));
                            } catch (Exception e) {
                                // Fall back to the default 700 Tk price when the price can't be parsed.
                                setDiscountText(packagePriceText, getString(R.string.txt_ammount_in_taka) + " " + 700);
                                amountToPayText.setText((getString(R.string.txt_ammount_in_taka) + " " + 560));
                                Log.d("SetDiscountTxt", "confirm act, onResponse: " + e.getMessage());
                            }

                            discountText.setText("20%");
                        }


                        // click_ConfirmSubscription parses planOriginalPrice from this stored
                        // value.
                        DaktarbhaiConstants.plan_id = plan.getId();
                        DaktarbhaiConstants.planOriginalPrice = plan.getPrice();

                    } else {
                        // Among non-200 codes only 401 is handled; other codes leave the plan
                        // views unfilled.
                        if (status.equals("401")) {
                            Log.d("CredsChk", "denied, status code: " + status);

                            sessionManager.userAccessDenied();
                        }
                    }

                    // Reached for every successful response with a body, whatever its status
                    // string.
                    hideLoadingView();

                } else {
                    Log.d("CredsChk", "failed: ");
                }
            }

            @Override
            public void onFailure(Call call2, Throwable t) {
                // Transport failures log the message and close the dialog without telling the
                // user.
                Log.d("CredsChk", "error: " + t.getMessage());
                hideLoadingView();
            }
        });

    }

    /**
     * The provider is checked before the terms box, so with neither set only the payment-method
     * warning appears.
     */
    private void click_ConfirmSubscription(View view) {
        if (selectedProvider == null) {
            showWarningMessage(getString(R.string.warn_select_payment_method));
            return;
        } else if (!termsCheckBox.isChecked()) {
            showWarningMessage(getString(R.string.warn_click_terms_condition));
            return;
        } else {

            // For each DISCOUNT_INFORMATION entry whose providerId matches the chosen provider, a
            // "tk" unit subtracts the amount from the original price, e.g. 700 - 50 = 650 into
            // planDiscountPrice; a later match overwrites an earlier one. A parse failure is
            // logged and leaves planDiscountPrice as it was.
            if (DaktarbhaiConstants.DISCOUNT_INFORMATION.size() > 0) {
                for (int i = 0; i < DaktarbhaiConstants.DISCOUNT_INFORMATION.size(); i++) {
                    if (selectedProvider.getProviderID().equals(DaktarbhaiConstants.DISCOUNT_INFORMATION.get(i).getProviderId())) {

                        try {
                            String unit = DaktarbhaiConstants.DISCOUNT_INFORMATION.get(i).getUnit();
                            int planOPrice = Integer.parseInt(DaktarbhaiConstants.planOriginalPrice);
                            int discountAmount = Integer.parseInt(DaktarbhaiConstants.DISCOUNT_INFORMATION.get(i).getAmount());

                            if (unit.equalsIgnoreCase("tk")) {
                                DaktarbhaiConstants.planDiscountPrice = planOPrice - discountAmount;
                            } else if (unit.equalsIgnoreCase("%")) {
                            }

                        } catch (Exception e) {
                            Log.e("confirmUserSub", "some error occur");
                        }
                    }
                }
            }


            // Above KITKAT every provider goes through openSSLWebView; on KITKAT and below
            // provider "5" opens bKashPayment and the rest still use openSSLWebView.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {

                openSSLWebView(selectedProvider.getProviderID());

            } else {

                if (selectedProvider.getProviderID().equalsIgnoreCase("5")) {
                    startActivity(new Intent(context, bKashPayment.class));
                    overridePendingTransition(R.anim.slideup_in, R.anim.stay);
                } else {
                    openSSLWebView(selectedProvider.getProviderID());
                }
            }
        }
    }

    private void click_MainLayoutExpander(View view) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void click_MainLayoutCollapser(View view) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

    }

    /**
     * Passes "subscription" as service_name and the provider id as extras to
     * PGWBkashAndSSLActivity.
     */
    private void openSSLWebView(String providerID) {
        Bundle myBundle = new Bundle();

        myBundle.putString("service_name", "subscription");
        myBundle.putString("provider_id", providerID);
        Intent I = new Intent(context, PGWBkashAndSSLActivity.class);
        I.putExtras(myBundle);

        startActivity(I);

        overridePendingTransition(R.anim.slideup_in, R.anim.stay);
    }

    /**
     * An empty saved number shows the invalid-value placeholder string instead of a blank field.
     */
    private void getUserPhone() {
        String mobileNumber = sessionManager.getSavedUserMobile();
        phoneText.setText(mobileNumber.isEmpty() ?
                getString(R.string.invalid_alpha_numeric_val)
                : mobileNumber);
    }

    /**
     * Adapter callback passed as a method reference in init; each tap replaces the earlier choice.
     */
    private void providerSelected(PGWProvider config) {
        selectedProvider = config;
    }

    /**
     * Dismisses only when the dialog is attached, so a call before showing, or a second call, does
     * nothing.
     */
    private void hideLoadingView() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Skips showing once state is saved, because committing a fragment then throws, and never adds
     * the dialog twice.
     */
    private void showLoadingView() {
        FragmentManager fm = getSupportFragmentManager();
        if (!fm.isStateSaved()) {
            if (!loadingDialog.isAdded()) {
                loadingDialog.show(fm, "#Custom_Loading_Dialog");
            }
        }
    }

    private void showWarningMessage(String warningMsg) {
        ToastHelper.INSTANCE.showWarningToast(context, warningMsg);

    }

    /**
     * Views are bound before the adapter and session manager are built, and discountEligible needs
     * the session manager for the mobile number, so it comes last.
     */
    private void init() {
        context = this;
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);

        initToolbar();
        termsWebView = findViewById(R.id.webVEye);
        termsText = findViewById(R.id.blueBtnTxt);
        preCheckBox = findViewById(R.id.preCheck);

        bottomSheetLayout = findViewById(R.id.demoLayErx); //this is the id of the view that is attached to bottom sheet
        // The sheet is made non-hideable, so it moves only between expanded and collapsed.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        bottomSheetBehavior.setHideable(false);
        collapseButton = findViewById(R.id.btnNagad);

        phoneText = findViewById(R.id.tv_user_phone_no);
        planNameText = findViewById(R.id.txt_package_price);
        packagePriceText = findViewById(R.id.txt_package_price_n);
        discountText = findViewById(R.id.txt_package_discount_amount);
        amountToPayText = findViewById(R.id.tv_amount_to_pay);

        extraLayout = findViewById(R.id.layExtra);
        discountLayout = findViewById(R.id.greeMedi);

        confirmButton = findViewById(R.id.btn_confirm_payment);
        termsCheckBox = findViewById(R.id.cb_any_service_offer);

        RecyclerView rv_provider = findViewById(R.id.rv_providers);
        providerAdapter = new ProviderAdapter(new ArrayList<PGWProvider>(), this::providerSelected);
        rv_provider.setAdapter(providerAdapter);

        sessionManager = new UserSessionManager(context);

        // Clears the stored provider_id each time this screen is created.
        SharedHelper.putKey(context, "provider_id", "");

        discountEligible = ClickPrefs.store.isTorveNix(ConfirmUserSubscribe.this, sessionManager.getSavedUserMobile());
    }

    public void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setTitle(R.string.title_confirm_user_subscribe_orange);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Home triggers cancel but still returns the superclass result for the same item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            cancel();
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * The first back press collapses an expanded terms sheet; only a press with the sheet not
     * expanded finishes the screen.
     */
    @Override
    public void onBackPressed() {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            cancel();
        }
    }

    protected void cancel() {
        finish();
        overridePendingTransition(R.anim.slideback_init, R.anim.slideback_out);
    }

    /**
     * Strikes through the whole text from 0 to its length; the exclusive flags leave text later
     * inserted at either end unstruck.
     */
    private void setDiscountText(TextView txtPriceWithoutDiscount, String text) {
        SpannableString spanString = new SpannableString(text);
        spanString.setSpan(new StrikethroughSpan(), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtPriceWithoutDiscount.setText(spanString);
    }
}
