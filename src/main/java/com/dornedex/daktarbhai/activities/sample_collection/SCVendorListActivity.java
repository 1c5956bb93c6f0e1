/*
 * Shows the sample-collection partners fetched with the saved user token, sorted by name. Every
 * onResume hides the list behind the no-data view, then fetches when a network is reported, or
 * shows the offline panel and a toast; the retry button repeats that same check. A status-200
 * reply with partners is sorted with PartnerNameComparator into a PartnerListAdapter, while an
 * empty list, failure or error reply shows the no-data view. The system back key and the toolbar
 * up arrow both finish the screen with the same exit animation.
 */
package com.dornedex.daktarbhai.activities.sample_collection;

import app.samplecollection.adapters.PartnerListAdapter;

import api.DaktarBhaiApi;
import api.MainApiClient;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import app.databinding.KidneyListBaseBinding;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.model.sample_collection.SCPartnersItem;
import com.dornedex.daktarbhai.model.sample_collection.SCPartnersResponse;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.ExtensionsKt;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SCVendorListActivity extends BaseActivity {
    /**
     * Assigned in initialize from onCreate, before onResume triggers any fetch that reads it.
     */
    private KidneyListBaseBinding binding;
    private UserSessionManager sessionManager;

    private void closeActivity() {
        finish();
        overridePendingTransition(2130772016, 2130772019);
    }

    /**
     * Returns Unit.INSTANCE at once; the result arrives in the callback, and both branches hide
     * the progress shown here.
     */
    private Unit fetchPartners() {
        ExtensionsKt.showProgress(this);
        DaktarBhaiApi api = MainApiClient.createApi();
        Call<SCPartnersResponse> list = api.getSampleCollectionPartnersList(sessionManager.getSavedUserToken());
        ExtensionsKt.enqueue(list, this, new Callback<SCPartnersResponse>() {
            @Override
            public void onFailure(Call<SCPartnersResponse> call, Throwable t) {
                ExtensionsKt.hideProgress(SCVendorListActivity.this);
                showError();
            }

            @Override
            public void onResponse(Call<SCPartnersResponse> call, Response<SCPartnersResponse> response) {
                ExtensionsKt.hideProgress(SCVendorListActivity.this);
                SCPartnersResponse body = response.body();
                // Needs an HTTP success code, a non-null body and a body status code of 200; a
                // null or empty partner list shows no-data without a toast, and other failures
                // also toast.
                if (response.isSuccessful() && body != null && body.getStatusCode() == Integer.parseInt("200")) {
                    List<SCPartnersItem> partners = body.getPartners();
                    if (partners != null && !partners.isEmpty()) {
                        showPartnersList();
                        // Produces a new list sorted by partner name, with null names first; each
                        // fetch replaces the previous adapter.
                        List<SCPartnersItem> sorted = CollectionsKt.sortedWith(body.getPartners(), new PartnerNameComparator());
                        binding.recyclerView.setAdapter(new PartnerListAdapter(SCVendorListActivity.this, sorted));
                    } else {
                        showError();
                    }
                    return;
                }
                showError();
                ToastHelper.INSTANCE.showErrorToast(SCVendorListActivity.this, getString(2132018344));
            }
        });
        return Unit.INSTANCE;
    }

    private void showPartnersList() {
        binding.noDataLayout.getRoot().setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Callers check connectivity first; this hides the offline panel and starts the fetch.
     */
    private void retryFetch() {
        binding.internetCheckLayout.getRoot().setVisibility(View.GONE);
        fetchPartners();
    }

    private static void onRetryClick(SCVendorListActivity activity, View view) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            activity.retryFetch();
        } else {
            activity.showNoNetwork();
            ToastHelper.INSTANCE.showErrorToast(activity, activity.getString(2132017341));
        }
    }

    /**
     * Leaves the offline panel as it is, so after a failed retry that panel is already hidden by
     * retryFetch.
     */
    private void showError() {
        binding.noDataLayout.getRoot().setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    private void showNoNetwork() {
        binding.internetCheckLayout.getRoot().setVisibility(View.VISIBLE);
        binding.noDataLayout.getRoot().setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    /**
     * The retry listener is wired here because the binding exists only after inflation; no fetch
     * starts here, the first one comes from onResume.
     */
    private void initialize() {
        binding = KidneyListBaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.setLifecycleOwner(this);
        setupToolbar();
        sessionManager = new UserSessionManager(this);
        SCVendorListActivity activity = this;
        binding.internetCheckLayout.retryButton.setOnClickListener(view -> onRetryClick(activity, view));
    }

    public final void setupToolbar() {
        Toolbar toolbar = findViewById(2131364392);
        // Toolbar lookup depends on setContentView having run in initialize.
        toolbar.setTitle(2132018816);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour so the system back key also plays the exit
        // animation.
        closeActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Routes the up arrow through onBackPressed, then still passes the item on to super.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the list until a fetch succeeds, so a stale list is not shown while the reload is
        // pending.
        showError();
        if (NetworkUtils.isNetworkAvailable(this)) {
            retryFetch();
        } else {
            showNoNetwork();
            ToastHelper.INSTANCE.showErrorToast(this, getString(2132017341));
        }
    }
}
