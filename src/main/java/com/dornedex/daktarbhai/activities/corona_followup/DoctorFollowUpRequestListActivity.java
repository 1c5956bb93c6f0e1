/*
 * Shows the signed-in user's follow-up requests as a list, reloading them from the API each time
 * the screen resumes and a network is available. `setupViews` builds the layout, toolbar, loading
 * dialog and an adapter with two item callbacks. One opens the request details screen and the
 * other opens payment method selection. Both first write the tapped item's id and payment amount
 * into static fields on `DaktarbhaiConstants`, so those fields always reflect the last item
 * tapped. Android runs `onCreate` before `onResume`, so `binding`, the adapter, `pDialog` and
 * `userSessionManager` exist before the first load reads them.
 */
package com.dornedex.daktarbhai.activities.corona_followup;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import api.MainApiClient;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import com.dornedex.daktarbhai.activities.payment_gateway.PGWChooseActivity;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.model.corona_followup.FollowUpRequest;
import com.dornedex.daktarbhai.model.corona_followup.FollowUpRequestListResponse;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.dornedex.daktarbhai.utility.ExtensionsKt;

import app.databinding.CardListBaseBinding;

import app.dialogs.LoadingDialogFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import requestlist.RequestListAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every field is assigned in `setupViews`, which `onCreate` calls before any callback or load can
 * use them.
 */
public final class DoctorFollowUpRequestListActivity extends BaseActivity {

    private CardListBaseBinding binding;
    private UserSessionManager userSessionManager;
    private RequestListAdapter requestListAdapter;
    /**
     * One loading dialog is reused for every load, so the show and dismiss helpers guard on its
     * added state.
     */
    private LoadingDialogFragment pDialog;

    /**
     * Used by both the back button and the toolbar up arrow so they close the screen with the same
     * transition.
     */
    private void finishWithAnimation() {
        finish();
        overridePendingTransition(2130772016, 2130772019);
    }

    private void setupViews() {
        binding = CardListBaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.setLifecycleOwner(this);

        userSessionManager = new UserSessionManager(this);

        setupToolbar();
        pDialog = new LoadingDialogFragment();
        pDialog.setCancelable(true);

        DoctorFollowUpRequestListActivity activity = this;
        // The package screen is opened without finishing this one, so coming back runs `onResume`
        // and reloads the list.
        binding.revealCard.setOnClickListener(view ->
                activity.startActivity(new Intent(activity, DoctorFollowUpPackageActivity.class)));

        // The adapter takes two Kotlin function callbacks, which is why each lambda returns
        // `Unit.INSTANCE`. The first opens details and the second starts payment.
        requestListAdapter = new RequestListAdapter(
                item -> {
                    // A null id or amount stores null rather than keeping the previous item's
                    // value, so stale data from an earlier tap is not carried over.
                    DaktarbhaiConstants.FOLLOW_UP_REQUEST_ID =
                            item.getId() != null ? item.getId().toString() : null;

                    DaktarbhaiConstants.FOLLOW_UP_PACKAGE_PRICE =
                            item.getPayment_amount() != null ? item.getPayment_amount().toString() : null;

                    startActivity(new Intent(this, DoctorFollowUpRequestDetailsActivity.class));
                    overridePendingTransition(2130772017, 2130772018);
                    return Unit.INSTANCE;
                },
                item -> {

                    DaktarbhaiConstants.FOLLOW_UP_REQUEST_ID =
                            item.getId() != null ? item.getId().toString() : null;

                    DaktarbhaiConstants.FOLLOW_UP_PACKAGE_PRICE =
                            item.getPayment_amount() != null ? item.getPayment_amount().toString() : null;

                    // The extras tell the payment screen which service is being paid for and which
                    // screen sent the user there.
                    Bundle bundle = new Bundle();
                    bundle.putString("service_name", "followup");
                    bundle.putString("navigatedFrom", "DoctorFollowUpRequestListActivity");
                    Intent intent = new Intent(this, PGWChooseActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(2130772017, 2130772018);
                    return Unit.INSTANCE;
                }
        );
        binding.recyclerView.setAdapter(requestListAdapter);

    }

    private void setupToolbar() {
        binding.toolbar.setTitle(getResources().getString(2132017788));
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void loadFollowUpRequests(String userToken) {
        Call<FollowUpRequestListResponse> requestsCall = MainApiClient.createApi().getFollowUpRequestList(userToken);
        // The dialog is shown before the call is queued, and both callbacks dismiss it first, so
        // it never stays up after a reply or failure.
        showLoadingDialog();
        ExtensionsKt.enqueue(requestsCall, this, new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                // On a network failure the current list is kept as it is, and only an error toast
                // is shown.
                dismissLoadingDialog();
                ToastHelper.INSTANCE.showErrorToast(DoctorFollowUpRequestListActivity.this, getString(2132018344));
            }

            @Override
            public void onResponse(Call call, Response response) {
                dismissLoadingDialog();
                FollowUpRequestListResponse listResponse = (FollowUpRequestListResponse) response.body();
                // Null body, non-2xx HTTP, a body status_code other than 200, or a null list all
                // leave the current list and empty-state view unchanged; all but the null list
                // show an error toast.
                if (listResponse == null) {
                    ToastHelper.INSTANCE.showErrorToast(DoctorFollowUpRequestListActivity.this, getString(2132018344));
                    return;
                }
                if (!response.isSuccessful()) {
                    ToastHelper.INSTANCE.showErrorToast(DoctorFollowUpRequestListActivity.this, getString(2132018344));
                    return;
                }
                // The status is compared as text, so a numeric 200 and the string "200" both pass.
                // A null status becomes "null" and fails, as does 404, which becomes "404".
                if (!Intrinsics.areEqual(String.valueOf(listResponse.getStatus_code()), "200")) {
                    ToastHelper.INSTANCE.showErrorToast(DoctorFollowUpRequestListActivity.this, getString(2132018344));
                    return;
                }

                final List<FollowUpRequest> followup_list = listResponse.getFollowup_list();
                if (followup_list == null) {
                    return;
                }
                // The empty-state view is shown only when there are no requests
                if (!followup_list.isEmpty()) {
                    binding.contentLayout.setVisibility(View.GONE);
                } else {
                    binding.contentLayout.setVisibility(View.VISIBLE);
                }
                // The adapter also receives an empty list, after the empty-state view has been
                // made visible.
                requestListAdapter.setItems(followup_list);
            }
        });
    }

    private void showLoadingDialog() {
        // Showing a dialog fragment after state is saved throws `IllegalStateException`, and
        // `isAdded` stops a second resume from showing it twice.
        if (!getSupportFragmentManager().isStateSaved() && !pDialog.isAdded()) {
            pDialog.show(getSupportFragmentManager(), "#Custom_Loading_Dialog");
        }
    }

    private void dismissLoadingDialog() {
        // The dialog is cancelable, so the user may already have closed it. This check skips
        // `dismiss` in that case.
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
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The up arrow finishes with animation, but the result from `super` is still returned.
        if (item.getItemId() == android.R.id.home) {
            finishWithAnimation();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a network, no request is made and the previously shown list stays on screen.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadFollowUpRequests(userSessionManager.getSavedUserToken());
        } else {
            ToastHelper.INSTANCE.showErrorToast(this, getString(2132017341));
        }
    }
}
