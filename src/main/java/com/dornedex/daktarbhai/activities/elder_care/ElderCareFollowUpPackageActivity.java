/*
 * Lists the follow-up packages whose type is exactly "elder-care", taken from the package list
 * endpoint, and starts an elder-care request from the one the user taps. `onCreate` fills a single
 * request object with the saved user's name, mobile and email, then builds the views and loads
 * packages once. Tapping a package sets the payment amount on that request. It also writes the
 * package id, price and duration into static `DaktarbhaiConstants` fields, and then passes the
 * request as a serializable extra to the personal info screen. `setupViews` must run before the
 * load, because the callback uses `pDialog` and the adapter.
 */
package com.dornedex.daktarbhai.activities.elder_care;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import api.MainApiClient;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.model.corona_followup.FollowUpPackage;
import com.dornedex.daktarbhai.model.corona_followup.FollowUpPackageResponse;
import com.dornedex.daktarbhai.model.elder_care.ElderCareFollowUpRequest;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.dornedex.daktarbhai.utility.ExtensionsKt;

import app.databinding.ListToolbarBinding;

import app.dialogs.LoadingDialogFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.followup.FollowUpPackageAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ElderCareFollowUpPackageActivity extends BaseActivity {

    private ListToolbarBinding binding;
    private UserSessionManager userSessionManager;
    private LoadingDialogFragment pDialog;
    private FollowUpPackageAdapter packageListAdapter;
    /**
     * One request object is kept for the activity's life. Each tap overwrites its payment amount
     * before it is put in the next intent.
     */
    private ElderCareFollowUpRequest elderCareRequest = new ElderCareFollowUpRequest();

    private void finishWithAnimation() {
        finish();
        overridePendingTransition(2130772016, 2130772019);
    }

    private void setupViews() {
        binding = ListToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.setLifecycleOwner(this);
        setupToolbar();
        pDialog = new LoadingDialogFragment();
        pDialog.setCancelable(true);

        // The adapter's callback is a Kotlin function, so the lambda returns `Unit.INSTANCE`.
        packageListAdapter = new FollowUpPackageAdapter(pack -> {
            elderCareRequest.setPayment_amount(pack.getPrice());
            // A null package id or day count is stored as 0, not left at the value from a previous
            // tap.
            DaktarbhaiConstants.ELDER_CARE_FOLLOW_UP_PACKAGE_ID =
                    pack.getId() != null ? pack.getId() : 0;

            // The price is stored as text, for example 500 becomes "500".
            DaktarbhaiConstants.ELDER_CARE_FOLLOW_UP_PACKAGE_PRICE = String.valueOf(pack.getPrice());

            DaktarbhaiConstants.ELDER_CARE_FOLLOW_UP_PACKAGE_DURATION =
                    pack.getDays() != null ? pack.getDays() : 0;

            Intent intent = new Intent(this, ElderCareFollowUpPersonalInfoActivity.class);
            Bundle bundle = new Bundle();
            // The request goes under the "request" key, together with the user details set in
            // `onCreate`.
            bundle.putSerializable("request", elderCareRequest);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(2130772017, 2130772018);
            return Unit.INSTANCE;
        });
        binding.recyclerView.setAdapter(packageListAdapter);
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(getResources().getString(2132018341));
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void loadFollowUpPackages(String userToken) {
        Call<FollowUpPackageResponse> packagesCall = MainApiClient.createApi().getCoronaFollowUpPackageList(userToken);
        // The dialog appears before the call is queued, and each callback dismisses it before
        // anything else.
        showLoadingDialog();
        ExtensionsKt.enqueue(packagesCall, this, new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                dismissLoadingDialog();
                // On failure no packages are set, so the list stays as it was.
                ToastHelper.INSTANCE.showErrorToast(ElderCareFollowUpPackageActivity.this, getString(2132018344));
            }

            @Override
            public void onResponse(Call call, Response response) {
                dismissLoadingDialog();
                FollowUpPackageResponse packageResponse = (FollowUpPackageResponse) response.body();
                // Any failed check returns, leaving the list as it was; all but a null list show
                // an error toast.
                if (packageResponse == null) {
                    ToastHelper.INSTANCE.showErrorToast(ElderCareFollowUpPackageActivity.this, getString(2132018344));
                    return;
                }
                if (!response.isSuccessful()) {
                    ToastHelper.INSTANCE.showErrorToast(ElderCareFollowUpPackageActivity.this, getString(2132018344));
                    return;
                }
                // Comparing the text form accepts 200 as a number or as a string. Any other code,
                // or a null code shown as "null", is rejected.
                if (!Intrinsics.areEqual(String.valueOf(packageResponse.getStatus_code()), "200")) {
                    ToastHelper.INSTANCE.showErrorToast(ElderCareFollowUpPackageActivity.this, getString(2132018344));
                    return;
                }

                final List<FollowUpPackage> package_list = packageResponse.getPackage_list();
                if (package_list == null) {
                    return;
                }
                // Only elder-care packages are listed
                List<FollowUpPackage> elderCarePackages = new ArrayList<>();
                for (FollowUpPackage pack : package_list) {
                    // `Intrinsics.areEqual` is a null-safe exact match, so a null type or
                    // different casing is excluded. For example, types ["corona", "elder-care"]
                    // leave one package.
                    if (Intrinsics.areEqual(pack.getType(), "elder-care")) {
                        elderCarePackages.add(pack);
                    }
                }
                // The filtered list may be empty, and this screen has no empty-state view for that
                // case.
                packageListAdapter.setPackages(elderCarePackages);
            }
        });
    }

    private void showLoadingDialog() {
        // Showing after state is saved would throw `IllegalStateException`, and `isAdded` prevents
        // showing the same dialog twice.
        if (!getSupportFragmentManager().isStateSaved() && !pDialog.isAdded()) {
            pDialog.show(getSupportFragmentManager(), "#Custom_Loading_Dialog");
        }
    }

    private void dismissLoadingDialog() {
        // The user can cancel the dialog before the reply arrives, so it is dismissed only if it
        // is still added.
        if (pDialog.isAdded()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session manager is created before the views so the request object already carries
        // the user's details.
        userSessionManager = new UserSessionManager(this);
        elderCareRequest.setName(userSessionManager.getSavedUserName());
        elderCareRequest.setPatient_mobile(userSessionManager.getSavedUserMobile());
        elderCareRequest.setPatient_email_address(userSessionManager.getSavedUserEmail());
        setupViews();
        // Packages load only here, not on resume, so an offline start shows no list until the
        // activity is created again.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadFollowUpPackages(userSessionManager.getSavedUserToken());
        } else {
            ToastHelper.INSTANCE.showErrorToast(this, getString(2132017341));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The up arrow closes the screen with the same animation as back, and the result from
        // `super` is returned.
        if (item.getItemId() == android.R.id.home) {
            finishWithAnimation();
        }
        return super.onOptionsItemSelected(item);
    }
}
