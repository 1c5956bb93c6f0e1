/*
 * Shows a paginated list of ambulances found either by provider or by division, choosing which
 * from two static search fields in DaktarbhaiConstants read in onCreate. The first page loads
 * behind a loading dialog through searchByProvider or searchByDivision. Later pages are requested
 * by an EndlessScrollListener that raises currentPage, waits one second and calls
 * fetchProviderPage or fetchDivisionPage. The fields isLoading, isLastPage, currentPage and
 * totalPages are shared between the listener and the response callbacks. Only the first page sets
 * totalPages, and resetNextPageLoad winds currentPage back when a later page fails. With no
 * network, only the no-network view with its retry button is shown.
 */
package com.dornedex.daktarbhai.activities.elreNex.ambulance;

import app.dialogs.LoadingDialogFragment;

import ambulance.AmbulanceListAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.elreNex.ambulance.AmbulanceContent;
import com.dornedex.daktarbhai.model.elreNex.ambulance.AmbulanceRecord;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import pagination.EndlessScrollListener;

import api.DaktarBhaiApi;
import api.MainApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class AmbulanceSearchList extends BaseActivity implements URLConstant {
    private Context context;
    private DaktarBhaiApi apiService;
    private LoadingDialogFragment loadingDialog;
    private RecyclerView recyclerView;
    private AmbulanceListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RelativeLayout emptyLayout;
    private LinearLayout noNetworkLayout;
    private MaterialButton refreshButton;
    private String searchType;
    private String keyword;
    private TextView emptyText;
    /**
     * isLoading stops the scroll listener from asking for another page while one is pending. It is
     * set when a load starts and cleared when that page arrives or fails.
     */
    private boolean isLoading = false;
    /**
     * Set once the page just loaded is the last one; the scroll listener then stops asking for
     * more pages.
     */
    private boolean isLastPage = false;
    /**
     * Taken only from the first page's paginator; later pages compare currentPage against this
     * value and never update it.
     */
    private int totalPages;
    /**
     * One-based page number read by both request builders, so it must hold the wanted page before
     * a request is built.
     */
    private int currentPage = 1;
    /**
     * Sent as the page size with every request.
     */
    static final int PAGE_SIZE = 15;

    @Override
    public void onBackPressed() {
        closeWithTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ambulance_search_list);
        initViews();

        // searchType must not be null, since equals is called on it. A value other than the two
        // handled ones loads nothing, shows no dialog and leaves the list empty.
        keyword = DaktarbhaiConstants.search_keyword_ambulance;
        searchType = DaktarbhaiConstants.search_indicator_ambulance;

        if (searchType.equals("search_by_provider")) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                noNetworkLayout.setVisibility(View.GONE);
                searchByProvider(keyword);
            } else {
                noNetworkLayout.setVisibility(View.VISIBLE);
            }
        } else if (searchType.equals("search_by_division")) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                noNetworkLayout.setVisibility(View.GONE);
                searchByDivision(keyword);
            } else {
                noNetworkLayout.setVisibility(View.VISIBLE);
            }
        }
        // Retry starts the same intent again and finishes this instance.
        refreshButton.setOnClickListener(this::restartActivity);
        // The listener reads isLoading and isLastPage through these overrides, so those fields
        // decide whether a scroll asks for another page.
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public boolean isLoading() {
                return AmbulanceSearchList.this.isLoading;
            }

            @Override
            protected void loadMoreItems() {
                // Set before the delay so that scroll events arriving during the wait do not
                // request the same page again.
                AmbulanceSearchList.this.isLoading = true;

                // Raised before the request is built because the builders read currentPage; after
                // page 1 has loaded, the next request asks for page 2.
                AmbulanceSearchList.this.currentPage++;

                // load the next page after a short delay
                new Handler().postDelayed(this::loadPage, 1000);
            }

            @Override
            public boolean isLastPage() {
                return AmbulanceSearchList.this.isLastPage;
            }

            // Uses the same search type and keyword as the first page, so every page belongs to
            // one search.
            private void loadPage() {
                if (searchType.equals("search_by_provider")) {
                    fetchProviderPage(keyword);
                } else if (searchType.equals("search_by_division")) {
                    fetchDivisionPage(keyword);
                }
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            closeWithTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void closeWithTransition() {
        // finish comes first so that the following transition override applies to this closing
        // activity.
        finish();
        overridePendingTransition(R.anim.no_change, R.anim.hold_in_place);
    }

    /**
     * Builds the request from the current value of currentPage, so callers set the page before
     * calling this.
     */
    private Call buildProviderRequest(String query) {
        return apiService.searchAmbulanceList(query, getString(R.string.server_api_key), currentPage, PAGE_SIZE);
    }

    private Call buildDivisionRequest(String query) {
        return apiService.getAmbulanceByDistrictID(query, getString(R.string.server_api_key), currentPage, PAGE_SIZE);
    }

    /**
     * Restarts with the same intent. The new instance reads its search fields again from the
     * static constants, not from the intent.
     */
    private void restartActivity(View view) {
        Intent intent = getIntent();
        startActivity(intent);
        finish();
    }

    private void initViews() {
        // Runs right after setContentView because findViewById needs the inflated layout, and
        // every later step uses the api client, adapter and views set up here.
        context = this;
        apiService = MainApiClient.createApi();
        setupToolbar();
        // Initialize Loading Dialog
        loadingDialog = new LoadingDialogFragment();
        // A cancelable dialog lets the user close it while a first page is still loading.
        loadingDialog.setCancelable(true);
        recyclerView = findViewById(R.id.search_list_recyclerview);
        emptyLayout = findViewById(R.id.empty_view);
        noNetworkLayout = findViewById(R.id.no_network_view);
        refreshButton = findViewById(R.id.retryBtn);
        emptyText = findViewById(R.id.empty_text);
        adapter = new AmbulanceListAdapter(context);
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Loads the first page behind the loading dialog. The dialog is dismissed whatever the answer,
     * and a failed request, an error status or a missing body shows the failure message in the
     * empty view.
     */
    private void searchByProvider(String query) {
        showLoading();
        Call apiCall = buildProviderRequest(query);
        ApiHelper.INSTANCE.enqueueCall(this, apiCall, new Callback<AmbulanceRecord>() {
            @Override
            public void onFailure(Call<AmbulanceRecord> call, Throwable t) {
                t.printStackTrace();
                dismissLoadingDialog();
                emptyLayout.setVisibility(View.VISIBLE);
                emptyText.setText(R.string.failed_message);
            }

            @Override
            public void onResponse(Call<AmbulanceRecord> call, Response<AmbulanceRecord> response) {
                // Only an HTTP success with a body whose status is "200" fills the list.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        String status_code = response.body().getStatusCode();
                        if ("200".equals(status_code)) {
                            List<AmbulanceContent> items = response.body().getAmbulances();
                            adapter.addItems(items);

                            // totalPages is recorded here once; later pages rely on it to know
                            // when to stop.
                            totalPages = response.body().getPaginator().getTotalPages();

                            // With totalPages 3 and currentPage 1, the footer is shown for more
                            // pages; with totalPages 1, the list is marked as complete.
                            if (currentPage < totalPages) {
                                adapter.showLoading();
                            } else {
                                isLastPage = true;
                            }
                            // An empty first page shows the no-results message rather than the
                            // failure message.
                            if(items.size() <= 0){
                                emptyLayout.setVisibility(View.VISIBLE);
                                emptyText.setText(R.string.search_result_empty_error);
                            }else{
                                emptyLayout.setVisibility(View.GONE);
                            }

                        } else if ("400".equals(status_code)) {
                            // A "400" status only shows a toast. The empty view is left unchanged,
                            // and other statuses show nothing apart from the dismissed dialog.
                            ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.unauthorized_access));

                        }
                    }
                }
                // Covers HTTP errors and missing bodies, which otherwise fall through the checks
                // above without any message.
                if (!response.isSuccessful() || response.body() == null) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyText.setText(R.string.failed_message);
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Same flow as searchByProvider, but the keyword is sent through the division request builder.
     */
    private void searchByDivision(String query) {
        Log.d("AmbulanceSearchList", "loadFirstPage: ");
        showLoading();
        Call apiCall = buildDivisionRequest(query);
        ApiHelper.INSTANCE.enqueueCall(this, apiCall, new Callback<AmbulanceRecord>() {
            @Override
            public void onFailure(Call<AmbulanceRecord> call, Throwable t) {
                t.printStackTrace();
                dismissLoadingDialog();
                emptyLayout.setVisibility(View.VISIBLE);
                emptyText.setText(R.string.failed_message);
            }

            @Override
            public void onResponse(Call<AmbulanceRecord> call, Response<AmbulanceRecord> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        String status_code = response.body().getStatusCode();
                        if ("200".equals(status_code)) {
                            List<AmbulanceContent> items = response.body().getAmbulances();
                            adapter.addItems(items);
                            totalPages = response.body().getPaginator().getTotalPages();
                            if (currentPage < totalPages) {
                                adapter.showLoading();
                            } else {
                                isLastPage = true;
                            }

                            if(items.size() <= 0){
                                emptyLayout.setVisibility(View.VISIBLE);
                                emptyText.setText(R.string.search_result_empty_error);
                            }else{
                                emptyLayout.setVisibility(View.GONE);
                            }
                        } else if ("400".equals(status_code)) {
                            ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.unauthorized_access));

                        }
                    }
                }
                if (!response.isSuccessful() || response.body() == null) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyText.setText(R.string.failed_message);
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Loads a later page without the dialog. If the request fails, the body is missing or the
     * status is not "200", the footer is removed and the page is released so that a later scroll
     * asks for it again.
     */
    private void fetchProviderPage(String query) {
        Call apiCall = buildProviderRequest(query);
        ApiHelper.INSTANCE.enqueueCall(this, apiCall, new Callback<AmbulanceRecord>() {
            @Override
            public void onFailure(Call<AmbulanceRecord> call, Throwable t) {
                t.printStackTrace();
                resetNextPageLoad();
            }

            @Override
            public void onResponse(Call<AmbulanceRecord> call, Response<AmbulanceRecord> response) {
                // A missing body counts as a failure, so the page is released for a later retry.
                if (response.body() == null) {
                    resetNextPageLoad();
                    return;
                }
                String status_code = response.body().getStatusCode();
                if ("200".equals(status_code)) {
                    // The footer is removed before the new items are appended and shown again
                    // after them if more pages remain, so it stays at the end.
                    adapter.hideLoading();
                    isLoading = false;
                    ArrayList<AmbulanceContent> items = response.body().getAmbulances();
                    adapter.addItems(items);
                    // Compares with != rather than <: currentPage 2 of 3 shows the footer again,
                    // and 3 of 3 marks the last page.
                    if (currentPage != totalPages) {
                        adapter.showLoading();
                    } else {
                        isLastPage = true;
                    }
                } else if ("400".equals(status_code)) {
                    ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.unauthorized_access));

                }
                // Every status other than "200", including "400", rolls the page back so that the
                // next scroll asks for it again.
                if (!"200".equals(status_code)) resetNextPageLoad();
            }
        });
    }

    /**
     * Mirror of fetchProviderPage that uses the division request; any change to one should match
     * the other.
     */
    private void fetchDivisionPage(String query) {
        Call apiCall = buildDivisionRequest(query);
        ApiHelper.INSTANCE.enqueueCall(this, apiCall, new Callback<AmbulanceRecord>() {
            @Override
            public void onFailure(Call<AmbulanceRecord> call, Throwable t) {
                t.printStackTrace();
                resetNextPageLoad();
            }

            @Override
            public void onResponse(Call<AmbulanceRecord> call, Response<AmbulanceRecord> response) {
                if (response.body() == null) {
                    resetNextPageLoad();
                    return;
                }
                String status_code = response.body().getStatusCode();
                if ("200".equals(status_code)) {
                    adapter.hideLoading();
                    isLoading = false;
                    ArrayList<AmbulanceContent> items = response.body().getAmbulances();
                    adapter.addItems(items);
                    if (currentPage != totalPages) {
                        adapter.showLoading();
                    } else {
                        isLastPage = true;
                    }
                } else if ("400".equals(status_code)) {
                    ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.unauthorized_access));

                }
                if (!"200".equals(status_code)) resetNextPageLoad();
            }
        });
    }

    /**
     * Undoes the increment from loadMoreItems: if page 3 fails, currentPage goes back to 2 and the
     * next scroll asks for page 3 again.
     */
    private void resetNextPageLoad() {
        adapter.hideLoading();
        isLoading = false;
        currentPage -= 1;
    }

    private void dismissLoadingDialog() {
        // Dismissing only when added avoids acting on a dialog that was never shown, for example
        // when showLoading skipped it because state was saved.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * setup toolbar, add back button to return previous activity
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.loc_search_toolbar);
        toolbar.setTitle(R.string.title_ambulance_search_activity);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    private void showLoading() {
        FragmentManager fm = getSupportFragmentManager();
        // Showing a dialog after the state is saved would commit a fragment transaction too late
        // and throw, and the isAdded check stops it from being added twice.
        if (!fm.isStateSaved() && !loadingDialog.isAdded()) {
            // Fragment is not yet added, ok to show the dialog
            loadingDialog.show(fm, "#Custom_Loading_Dialog");
        }
    }


}
