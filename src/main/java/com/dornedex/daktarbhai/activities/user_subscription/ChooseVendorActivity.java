/*
 * Lets the user pick a subscription vendor from a set of cards, shown or hidden by the prefix of
 * the saved mobile number. The chosen vendor key goes into the static
 * DaktarbhaiConstants.vendorName before SubscriptionPackageList opens. onCreate must run
 * initToolbar and init first, because the prefix checks, click listeners and plan request all use
 * the views and session manager those two create. The plan request runs last and can only make
 * blCard visible, after the prefix rules have set the other cards.
 */
package com.dornedex.daktarbhai.activities.user_subscription;

import app.dialogs.LoadingDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;

import api.MainApiClient;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.model.subscribe_model.sslWireless_package.SubscribePlan;
import com.dornedex.daktarbhai.model.subscribe_model.sslWireless_package.SubscribePlaneListResponse;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.ToastHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseVendorActivity extends BaseActivity {


    private Context context;
    private UserSessionManager sessionManager;
    private CardView blCard, torveNixCard, shuchanaCard, preronaCard, protyashaCard;
    private LoadingDialogFragment loadingDialog;

    /**
     * Set once in onCreate from the mobile prefix; it decides which cards are hidden and whether
     * the plan list may reveal blCard.
     */
    private boolean isBanglalinkUser = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_vendor);

        initToolbar();
        init();


        // Example: "01912345678" and "+8801412345678" both set the flag, while "01712345678"
        // leaves it false; only these four prefixes are checked.
        String savedMobileNumber = sessionManager.getSavedUserMobile();
        if (savedMobileNumber.startsWith("019")
                || savedMobileNumber.startsWith("014")

                || savedMobileNumber.startsWith("+88019")
                || savedMobileNumber.startsWith("+88014")
        ) {
            isBanglalinkUser = true;
        }

        // Flagged numbers lose the shuchana, prerona and protyasha cards; every other number loses
        // blCard and, for 013/017 prefixes, gains torveNixCard.
        if (isBanglalinkUser) {
            hideOtherOptions();
        } else {
            showOnlyBanglalink();
        }


        blCard.setOnClickListener(v -> click_Bl_holder(v));
        torveNixCard.setOnClickListener(v -> click_GP_Star_holder(v));
        shuchanaCard.setOnClickListener(v -> click_Shuchona_holder(v));
        preronaCard.setOnClickListener(v -> click_Prerona_holder(v));
        protyashaCard.setOnClickListener(v -> click_Protyasha_holder(v));


        // Runs after the visibility rules, so its result can override them for blCard only.
        getSubscribePlanList();
    }

    private void getSubscribePlanList() {

        showLoading();

        // The raw Callback type below is why the body is cast in each branch.
        Call<SubscribePlaneListResponse> call = MainApiClient.createApi().getSubscriptionPlanListByPlatform(getString(R.string.subscription_country_id));

        ApiHelper.INSTANCE.enqueueCall(this, call, new Callback() {
            @Override
            public void onResponse(Call call0, Response response) {
                // Hidden before any check, so the dialog closes for every response, including
                // unsuccessful ones and null bodies, which otherwise change nothing.
                hideLoading();

                if (response.isSuccessful() && response.body() != null) {

                    // This is the status string from the body, not the HTTP code: 200 scans the
                    // plans, 400 shows a warning toast, 401 goes to userAccessDenied, and anything
                    // else is ignored.
                    switch (((SubscribePlaneListResponse) response.body()).getStatusCode()) {
                        case "200":
                            iterateMonthlyAvailablePlans(((SubscribePlaneListResponse) response.body()).getPlan());
                            break;

                        case "400":
                            ToastHelper.INSTANCE.showWarningToast(context, context.getString(R.string.msg_bad_request));
                            break;

                        case "401":
                            sessionManager.userAccessDenied();
                            break;

                        default:
                            break;
                    }
                }

            }

            @Override
            public void onFailure(Call call1, Throwable e) {
                // Network failures only close the dialog; no message appears and the cards stay as
                // the prefix rules left them.
                hideLoading();
            }
        });
    }

    /**
     * Stops at the first plan whose slug matches bl-daily, bl-monthly or bl-yearly ignoring case,
     * e.g. "BL-Monthly". The break happens whether or not the flag is set, so unflagged users
     * never see blCard. An empty list changes nothing.
     */
    private void iterateMonthlyAvailablePlans(List<SubscribePlan> list) {
        for (SubscribePlan AL : list) {
            String slug = AL.getPlanSlug();

            if (slug != null && !slug.isEmpty()
                    && (slug.equalsIgnoreCase("bl-daily") || slug.equalsIgnoreCase("bl-monthly") || slug.equalsIgnoreCase("bl-yearly"))) {

                if (isBanglalinkUser) {
                    blCard.setVisibility(View.VISIBLE);
                }
                break;

            }
        }
    }

    /**
     * Hides blCard, then shows torveNixCard only for numbers starting 013 or 017 in local, 88,
     * 0088 or +88 form; other numbers keep the layout's visibility.
     */
    private void showOnlyBanglalink() {
        blCard.setVisibility(View.GONE);

        String mobileNo = sessionManager.getSavedUserMobile();
        if (mobileNo.startsWith("013") || mobileNo.startsWith("017") ||
                mobileNo.startsWith("88013") || mobileNo.startsWith("88017") ||
                mobileNo.startsWith("0088013") || mobileNo.startsWith("0088017") ||
                mobileNo.startsWith("+88017") || mobileNo.startsWith("+88013")) {
            torveNixCard.setVisibility(View.VISIBLE);
        }
    }

    private void hideOtherOptions() {
        shuchanaCard.setVisibility(View.GONE);
        preronaCard.setVisibility(View.GONE);
        protyashaCard.setVisibility(View.GONE);
    }

    /**
     * Each click handler sets its vendor key before starting SubscriptionPackageList;
     * ConfirmUserSubscribe later compares vendorName with "gp-star" to decide the discount.
     */
    private void click_Bl_holder(View view) {
        DaktarbhaiConstants.vendorName = "banglalink";
        startActivity(new Intent(getApplicationContext(), SubscriptionPackageList.class));
        overridePendingTransition(R.anim.slideup_in, R.anim.stay);
    }

    private void click_GP_Star_holder(View view) {
        DaktarbhaiConstants.vendorName = "gp-star";
        startActivity(new Intent(getApplicationContext(), SubscriptionPackageList.class));
        overridePendingTransition(R.anim.slideup_in, R.anim.stay);
    }

    private void click_Shuchona_holder(View view) {
        DaktarbhaiConstants.vendorName = "shuchana";
        startActivity(new Intent(getApplicationContext(), SubscriptionPackageList.class));
        overridePendingTransition(R.anim.slideup_in, R.anim.stay);
    }

    private void click_Prerona_holder(View view) {
        DaktarbhaiConstants.vendorName = "prerona";
        startActivity(new Intent(getApplicationContext(), SubscriptionPackageList.class));
        overridePendingTransition(R.anim.slideup_in, R.anim.stay);
    }

    private void click_Protyasha_holder(View view) {
        DaktarbhaiConstants.vendorName = "protyasha";
        startActivity(new Intent(getApplicationContext(), SubscriptionPackageList.class));
        overridePendingTransition(R.anim.slideup_in, R.anim.stay);
    }

    /**
     * Skips showing once state is saved, since a fragment transaction then throws, and the isAdded
     * check prevents a second copy.
     */
    private void showLoading() {
        FragmentManager fm = getSupportFragmentManager();
        if (!fm.isStateSaved()) {
            if (!loadingDialog.isAdded()) {
                loadingDialog.show(fm, "#Custom_Loading_Dialog");
            }
        }
    }

    /**
     * dismissAllowingStateLoss is used because the response can arrive after the activity has
     * saved its state.
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    private void init() {
        context = this;
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);
        blCard = findViewById(R.id.btn_bl_holder);
        torveNixCard = findViewById(R.id.btn_gp_star_holder);
        shuchanaCard = findViewById(R.id.btn_shuchona_holder);
        preronaCard = findViewById(R.id.btn_prerona_holder);
        protyashaCard = findViewById(R.id.btn_protyasha_holder);

        sessionManager = new UserSessionManager(context);
    }

    /**
     * The up arrow enabled here is handled as android.R.id.home in onOptionsItemSelected.
     */
    public void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_choose_vendor);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            cancel();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // cancel runs after the default handling so this exit gets the slide-back animation.
        cancel();
    }

    private void cancel() {
        finish();
        overridePendingTransition(R.anim.slideback_init, R.anim.slideback_out);
    }
}
