/*
 * Shows the signed-in user's sample-collection requests and lets them start a new one. Each time
 * the screen resumes, it shows the header view and checks connectivity. When online, it hides the
 * offline panel and fetches the list with the saved user token; when offline, it shows the offline
 * panel and a toast. The API callback picks one of three mutually exclusive view states: list,
 * header-only (empty list or error), or offline panel. The two buttons share the same connectivity
 * check: one opens the vendor list, the other reruns the load.
 */
package com.dornedex.daktarbhai.activities.sample_collection;

import app.databinding.RecyclerScreenBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.dornedex.daktarbhai.activities.root.BaseActivity;
import api.MainApiClient;
import app.common.NetworkUtils;
import app.common.ToastHelper;
import app.samplecollection.adapters.SampleRequestHistoryAdapter;
import com.dornedex.daktarbhai.model.sample_collection.SCRequestListResponse;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.ExtensionsKt;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SCRequestHistoryActivity extends BaseActivity {
    /**
     * Assigned in initViews from onCreate; every other method reads it, so none may run before
     * onCreate.
     */
    private RecyclerScreenBinding binding;
    /**
     * Created in initViews and used only to read the token attached to the list request.
     */
    private UserSessionManager sessionManager;

    /**
     * Shows the progress indicator, builds the list call with the saved token, and enqueues it
     * with this activity. Both callbacks hide progress first, so the indicator is cleared
     * whichever way the call ends.
     */
    private final Unit loadRequests() {
        ExtensionsKt.showProgress(this);
        Call<SCRequestListResponse> apiCallList = MainApiClient.createApi().getSampleCollectionRequestList(this.sessionManager.getSavedUserToken());
        ExtensionsKt.enqueue(apiCallList, this, new Callback<SCRequestListResponse>() {
            @Override
            public void onFailure(Call<SCRequestListResponse> call, Throwable t) {
                ExtensionsKt.hideProgress(SCRequestHistoryActivity.this);
                // A transport failure shows the same view as an empty list, with an error toast.
                SCRequestHistoryActivity.this.showLoading();
                ToastHelper.INSTANCE.showErrorToast(SCRequestHistoryActivity.this, SCRequestHistoryActivity.this.getString(2132018344));
            }

            @Override
            public void onResponse(Call<SCRequestListResponse> call, Response<SCRequestListResponse> response) {
                ExtensionsKt.hideProgress(SCRequestHistoryActivity.this);
                SCRequestListResponse data = response.body();
                // Three conditions must all hold: an HTTP success, a non-null body, and a body
                // statusCode of 200. A 2xx response whose body carries another code falls to the
                // error branch and gets a toast.
                if (response.isSuccessful() && data != null && data.getStatusCode() == Integer.parseInt("200")) {
                    // A null or empty list is treated as "nothing to show": it gets the header
                    // view and, unlike the failure branches, no toast.
                    if (data.getRequests() != null && !data.getRequests().isEmpty()) {
                        SCRequestHistoryActivity.this.showList();
                        // A new adapter is built on every successful load, replacing any list
                        // shown before.
                        SCRequestHistoryActivity.this.binding.recyclerView.setAdapter(new SampleRequestHistoryAdapter(SCRequestHistoryActivity.this, data.getRequests()));
                    } else {
                        SCRequestHistoryActivity.this.showLoading();
                    }
                } else {
                    SCRequestHistoryActivity.this.showLoading();
                    ToastHelper.INSTANCE.showErrorToast(SCRequestHistoryActivity.this, SCRequestHistoryActivity.this.getString(2132018344));
                }
            }
        });
        return Unit.INSTANCE;
    }

    /**
     * Finishes first, then overrides the exit animation. Back and the toolbar up arrow both use
     * this, so the two exits look the same.
     */
    private final void closeScreen() {
        finish();
        overridePendingTransition(2130772016, 2130772019);
    }

    /**
     * Navigates to the vendor list only when a network is available. Offline, it reveals the
     * offline panel and toasts but leaves the list and header views as they were, unlike
     * showError.
     */
    private static final void onNewRequestClicked(SCRequestHistoryActivity activity, View view) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            activity.startActivity(new Intent(activity, SCVendorListActivity.class));
            activity.overridePendingTransition(2130772017, 2130772018);
            return;
        }
        activity.binding.internetCheck.getRoot().setVisibility(View.VISIBLE);
        ToastHelper.INSTANCE.showErrorToast(activity, activity.getString(2132017341));
    }

    /**
     * Hides the offline panel before loading, so a panel left from an earlier offline state does
     * not stay over the result.
     */
    private final void retryLoad() {
        this.binding.internetCheck.getRoot().setVisibility(View.GONE);
        loadRequests();
    }

    /**
     * Bound to the offline panel's own button. Online, it reloads; offline, it switches fully to
     * the offline state and toasts again.
     */
    private static final void onRetryClicked(SCRequestHistoryActivity activity, View view) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            activity.retryLoad();
        } else {
            activity.showError();
            ToastHelper.INSTANCE.showErrorToast(activity, activity.getString(2132017341));
        }
    }

    /**
     * List state: hides the header view and shows the list. It does not touch the offline panel,
     * which retryLoad has already hidden by the time a response arrives.
     */
    private final void showList() {
        this.binding.includedHeader.getRoot().setVisibility(View.GONE);
        this.binding.recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Header-only state, used before loading, for an empty list, and for any failure. It leaves
     * the offline panel untouched.
     */
    private final void showLoading() {
        this.binding.includedHeader.getRoot().setVisibility(View.VISIBLE);
        this.binding.recyclerView.setVisibility(View.GONE);
    }

    /**
     * Offline state: the panel is the only one of the three views left visible.
     */
    private final void showError() {
        this.binding.internetCheck.getRoot().setVisibility(View.VISIBLE);
        this.binding.includedHeader.getRoot().setVisibility(View.GONE);
        this.binding.recyclerView.setVisibility(View.GONE);
    }

    /**
     * Order matters: the binding must be assigned before setupToolbar reads its toolbar. The
     * session manager must exist before onResume, which runs after onCreate, starts the first
     * load.
     */
    private final void initViews() {
        RecyclerScreenBinding binding = RecyclerScreenBinding.inflate(getLayoutInflater());
        this.binding = binding;
        setContentView(binding.getRoot());
        this.binding.setLifecycleOwner(this);
        setupToolbar();
        this.sessionManager = new UserSessionManager(this);
        // Despite its name, this top-level retryButton starts a new request rather than retrying
        // the load.
        this.binding.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SCRequestHistoryActivity.onNewRequestClicked(SCRequestHistoryActivity.this, view);
            }
        });
        this.binding.internetCheck.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SCRequestHistoryActivity.onRetryClicked(SCRequestHistoryActivity.this, view);
            }
        });
    }

    /**
     * The title comes from a string resource. The up arrow is enabled only when an action bar is
     * present after setSupportActionBar.
     */
    public final void setupToolbar() {
        this.binding.toolbar.setTitle(2132018159);
        setSupportActionBar(this.binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        closeScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow closes with the same transition as back.
        if (menuItem.getItemId() == android.R.id.home) {
            closeScreen();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Runs on first show and on every return to this screen, so the list is refetched after coming
     * back from the new-request flow. The header view is shown first so that a stale list is
     * hidden while the fetch runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showLoading();
        if (NetworkUtils.isNetworkAvailable(this)) {
            retryLoad();
        } else {
            showError();
            ToastHelper.INSTANCE.showErrorToast(this, getString(2132017341));
        }
    }
}
