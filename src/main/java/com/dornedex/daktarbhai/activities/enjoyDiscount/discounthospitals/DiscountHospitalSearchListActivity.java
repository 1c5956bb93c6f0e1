/*
 * Shows a paged list of hospitals found by one of three searches (division, name, or
 * locality-and-type filter), picked by static values in DaktarbhaiConstants when the screen is
 * created. onCreate sets up the views and the API client and, if the network is available, loads
 * page one through a first-page method that shows a loading dialog. After that, an endless scroll
 * listener increments currentPage and, one second later, calls the next-page method for the same
 * search type. The first-page callback sets totalPages, and each later page is compared against
 * it. A next-page failure rolls currentPage back so the same page is asked for again, and a footer
 * loading item in the adapter marks that more pages remain.
 */
package com.dornedex.daktarbhai.activities.enjoyDiscount.discounthospitals;

import app.dialogs.LoadingDialogFragment;

import android.content.Context;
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

import directory.adapters.PanelHospitalAdapter;

import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.elreNex.hospital.HospitalContent;
import com.dornedex.daktarbhai.model.elreNex.hospital.HospitalRecord;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import api.DaktarBhaiApi;
import api.MainApiClient;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import pagination.EndlessScrollListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscountHospitalSearchListActivity extends BaseActivity implements URLConstant {

    /**
     * Assigned in setupViews, which must run before the network check in onCreate reads it.
     */
    private Context context;
    private LoadingDialogFragment loadingDialog;
    private RecyclerView recyclerView;
    private PanelHospitalAdapter adapter;
    private RelativeLayout emptyLayout;
    private LinearLayout networkLayout;
    private MaterialButton retryButton;
    private TextView emptyText;
    private LinearLayoutManager layoutManager;
    /**
     * Created in setupViews; every request builder reads it, so no load may start before
     * setupViews.
     */
    private DaktarBhaiApi hospitalService;
    /**
     * Set to true by the scroll trigger and cleared by a next-page response with status "200" or
     * by onNextPageFailed. The scroll listener reads it through isLoading() to hold back
     * overlapping loads.
     */
    private boolean isLoading = false;
    /**
     * Once set to true, nothing in this class sets it back, so this screen instance stops asking
     * for more pages.
     */
    private boolean isLastPage = false;
    /**
     * Written only by the first-page callbacks; next-page callbacks compare currentPage against
     * this value and never refresh it.
     */
    private int totalPages;
    /**
     * The 1-based page number sent with every request. loadMoreItems increments it before its
     * request is built, and onNextPageFailed decrements it after a failure.
     */
    private int currentPage = 1;
    private String searchKeyword;
    /**
     * Chooses which of the three request kinds is used, both for page one and for every later
     * page.
     */
    private String searchIndicator;

    @Override
    public void onBackPressed() {
        // Back goes through exitScreen so it plays the same exit animation as the toolbar home
        // button.
        exitScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cardiology_service_list_scrollable_content);
        // Must come first: it assigns context, hospitalService, the adapter and the layouts that
        // the loads below use.
        setupViews();

        //getting the search values
        searchKeyword = DaktarbhaiConstants.search_keyword_panel_hospital;
        searchIndicator = DaktarbhaiConstants.search_indicator_panel_hospital;

        //Load the first page for the selected search type
        switch (searchIndicator) {
            case "search_by_division":
                if (NetworkUtils.isNetworkAvailable(context)) {
                    networkLayout.setVisibility(View.GONE);
                    loadFirstPageByDivision(searchKeyword);
                } else {
                    networkLayout.setVisibility(View.VISIBLE);
                }
                break;
            case "search_by_name":
                if (NetworkUtils.isNetworkAvailable(context)) {
                    networkLayout.setVisibility(View.GONE);
                    loadFirstPageByName(searchKeyword);
                } else {
                    networkLayout.setVisibility(View.VISIBLE);
                }
                break;
            case "search_by_filter":
                if (NetworkUtils.isNetworkAvailable(context)) {
                    networkLayout.setVisibility(View.GONE);
                    // The filter search reads locality and type straight from static fields rather
                    // than from searchKeyword.
                    loadFirstPageByFilter(
                            DaktarbhaiConstants.search_key_hospital_locality,
                            DaktarbhaiConstants.search_key_hospital_type
                    );
                } else {
                    networkLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
        //Click listening for the retry button
        retryButton.setOnClickListener(this::onRetryClick);
        //Setup scroll listener for pagination
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            // isLoading is set before the delay, so the listener does not start a second load
            // while one is waiting. currentPage is bumped now (for example, from 1 to 2), and the
            // delayed request is built with that value. The Runnable is posted through a Handler
            // bound to the current thread's Looper.
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage += 1;
                new Handler().postDelayed(this::loadCurrentPage, 1000);
            }

            // Dispatches on the same indicator as the first load. If none matches, no request is
            // sent and isLoading stays true.
            private void loadCurrentPage() {
                switch (searchIndicator) {
                    case "search_by_name" -> loadNextPageByName(searchKeyword);
                    case "search_by_filter" -> loadNextPageByFilter(
                            DaktarbhaiConstants.search_key_hospital_locality,
                            DaktarbhaiConstants.search_key_hospital_type
                    );
                    case "search_by_division" -> loadNextPageByDivision(searchKeyword);
                }
            }

            // Lets the listener stop asking for pages once the last one has been added.
            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
    }

    private void exitScreen() {
        this.finish();
        // Called after finish so the exit animations apply to this screen leaving.
        overridePendingTransition(R.anim.top_in, R.anim.bottom_out);
    }

    /**
     * The parameter named nextPageUrl receives the division keyword and is passed third. The page
     * size is 15, and currentPage is read when the call is built, so callers must update it first.
     */
    private Call<HospitalRecord> buildDivisionRequest(String nextPageUrl) {
        return hospitalService.getHospitalByDistrictAndDisplay(
                getString(2132018416),
                getString(2132018397),
                nextPageUrl,
                currentPage,
                15
        );
    }

    /**
     * Unlike the division request, the keyword goes first here, followed by the same two string
     * resources, the page and the page size of 15.
     */
    private Call<HospitalRecord> buildNameRequest(String nextPageUrl) {
        return hospitalService.getHospitalListByHospitalName(
                nextPageUrl,
                getString(2132018416),
                getString(2132018397),
                currentPage,
                15
        );
    }

    /**
     * Passes region and category first, then a single string resource, the current page and the
     * page size of 15.
     */
    private Call<HospitalRecord> buildFilterRequest(String region, String category) {
        return hospitalService.getHospitalByType(
                region,
                category,
                getString(2132018416),
                currentPage,
                15
        );
    }

    private void dismissLoadingDialog() {
        // The isAdded check makes this a no-op when the dialog is not showing. Dismissing with
        // state loss allowed avoids an exception when a response arrives after the activity has
        // saved its state.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Example: a scroll moves currentPage from 1 to 2 and the request fails; it returns to 1, and
     * the next trigger increments it to 2 again.
     */
    private void onNextPageFailed() {
        // The footer stays, so the next scroll asks for the same page again.
        isLoading = false;
        currentPage -= 1;
    }

    private void setupViews() {
        Toolbar toolbar = findViewById(R.id.appbar_normal_toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            // This title is always replaced by one of the two set below, depending on the static
            // transaction flag.
            ab.setTitle(R.string.enjoy_discounts_list);
        }
        context = this;
        hospitalService = MainApiClient.createApi();
        // Resets a shared static list and flag each time this screen is set up, so other code
        // reading them sees the cleared values.
        DaktarbhaiConstants.panelHospitalDoctorsModels.clear();
        DaktarbhaiConstants.panelDoctorSearchFlag = false;

        if (!DaktarbhaiConstants.Transaction_EnjoyDiscount_To_Hospital) {
            if (ab != null) {
                ab.setTitle(R.string.lbl_doctor_panel_page_title);
            }
        } else {
            if (ab != null) {
                ab.setTitle(R.string.panel_hospitals);
            }
        }
        // One dialog instance is reused for the screen. Since it is cancelable, the user can close
        // it while the request keeps running, and its callback still fills the list.
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);
        recyclerView = findViewById(R.id.root_scrollable_list_rv_recyclerview);
        emptyLayout = findViewById(R.id.scrollable_data_list_layout_empty_list_layout);
        networkLayout = findViewById(R.id.transaction_list_layout_no_network);
        retryButton = findViewById(R.id.transactionactivity_btn_retry);
        emptyText = findViewById(R.id.layout_placeholder_help_fullform);
        adapter = new PanelHospitalAdapter(context);
        // The same layout manager is handed to the scroll listener in onCreate.
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    private void onRetryClick(View v) {
        // This starts a fresh copy of the same intent, which re-reads the static search values and
        // checks the network again. The current instance is then finished.
        this.startActivity(getIntent());
        this.finish();
    }

    /**
     * Shows the dialog, requests page one by name, then fills the adapter or shows the empty,
     * no-network or error state.
     */
    private void loadFirstPageByName(String searchKeyword) {
        Log.d("HospitalSearchActivity", "loadFirstPage: ");
        showLoadingDialog();
        ApiHelper.INSTANCE.enqueueCall(this, buildNameRequest(searchKeyword), new Callback<HospitalRecord>() {
            @Override
            public void onResponse(Call<HospitalRecord> call, Response<HospitalRecord> response) {
                // An unsuccessful HTTP status or a missing body shows the no-network layout
                // instead of the list.
                if (response.isSuccessful() && response.body() != null) {
                    String success = response.body().getStatusCode();
                    if (success.equals("200")) {
                        List<HospitalContent> results = response.body().getHospitals();
                        adapter.addHospitals(results);
                        totalPages = response.body().getPaginator().getTotalPages();
                        // Example: with totalPages 3 and currentPage 1, a footer is added and
                        // loading may continue. With totalPages 1, or 0 on an empty result,
                        // isLastPage becomes true and no footer is added.
                        if (currentPage < totalPages) {
                            adapter.addLoadingItem();
                        } else {
                            isLastPage = true;
                        }
                        // An empty first page shows the empty layout with its message, even though
                        // isLastPage may already be set.
                        if (results.size() <= 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyText.setText(R.string.transaction_empty_shop_list);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                        }
                    } else if (success.equals("400")) {
                        ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.drugsbkashactivity_error_check_name_and_or_phone));
                    }
                } else {
                    networkLayout.setVisibility(View.VISIBLE);
                }
                // The dialog is dismissed for every response.
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(Call<HospitalRecord> call, Throwable t) {
                t.printStackTrace();
                dismissLoadingDialog();
                networkLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Same flow as the by-name load, but built with the division request.
     */
    private void loadFirstPageByDivision(String division) {
        Log.d("HospitalSearchActivity", "loadFirstPage: ");
        showLoadingDialog();
        ApiHelper.INSTANCE.enqueueCall(this, buildDivisionRequest(division), new Callback<HospitalRecord>() {
            @Override
            public void onResponse(Call<HospitalRecord> call, Response<HospitalRecord> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String success = response.body().getStatusCode();
                    if (success.equals("200")) {
                        List<HospitalContent> results = response.body().getHospitals();
                        adapter.addHospitals(results);
                        totalPages = response.body().getPaginator().getTotalPages();
                        if (currentPage < totalPages) {
                            adapter.addLoadingItem();
                        } else {
                            isLastPage = true;
                        }
                        if (results.size() <= 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyText.setText(R.string.transaction_empty_shop_list);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                        }
                    } else if (success.equals("400")) {
                        ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.drugsbkashactivity_error_check_name_and_or_phone));
                    }
                } else {
                    networkLayout.setVisibility(View.VISIBLE);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(Call<HospitalRecord> call, Throwable t) {
                t.printStackTrace();
                dismissLoadingDialog();
                networkLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Same flow as the other first-page loads, except that an empty result leaves the empty
     * layout's existing text unchanged.
     */
    private void loadFirstPageByFilter(String region, String category) {
        Log.d("HospitalSearchActivity", "loadFirstPage: ");
        showLoadingDialog();
        ApiHelper.INSTANCE.enqueueCall(this, buildFilterRequest(region, category), new Callback<HospitalRecord>() {
            @Override
            public void onResponse(Call<HospitalRecord> call, Response<HospitalRecord> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String success = response.body().getStatusCode();
                    if (success.equals("200")) {
                        List<HospitalContent> results = response.body().getHospitals();
                        adapter.addHospitals(results);
                        totalPages = response.body().getPaginator().getTotalPages();
                        if (currentPage < totalPages) {
                            adapter.addLoadingItem();
                        } else {
                            isLastPage = true;
                        }
                        if (results.size() <= 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                        }
                    } else if (success.equals("400")) {
                        ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.drugsbkashactivity_error_check_name_and_or_phone));
                    }
                } else {
                    networkLayout.setVisibility(View.VISIBLE);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(Call<HospitalRecord> call, Throwable t) {
                t.printStackTrace();
                dismissLoadingDialog();
                networkLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * No dialog is shown for later pages; on failure, only the page number and the loading flag
     * are rolled back.
     */
    private void loadNextPageByFilter(String region, String category) {
        Log.d("HospitalSearchActivity", "loadNextPage: " + currentPage);
        ApiHelper.INSTANCE.enqueueCall(this, buildFilterRequest(region, category), new Callback<HospitalRecord>() {
            @Override
            public void onResponse(Call<HospitalRecord> call, Response<HospitalRecord> response) {
                // A null body clears the loading flag, so the same page can be requested again.
                if (response.body() == null) {
                    onNextPageFailed();
                    return;
                }
                String success = response.body().getStatusCode();
                if (success.equals("200")) {
                    // The footer is removed before the new items are added so it can be re-added
                    // at the end when more pages remain.
                    adapter.removeLoadingItem();
                    // isLoading is cleared here for status "200", and by onNextPageFailed for a
                    // null body or any other status.
                    isLoading = false;
                    List<HospitalContent> results = response.body().getHospitals();
                    adapter.addHospitals(results);
                    // Example with totalPages 3: page 2 re-adds the footer, and page 3 sets
                    // isLastPage.
                    if (currentPage != totalPages) {
                        //If pagination doesn't over, showing the next page loading view
                        adapter.addLoadingItem();
                    } else {
                        isLastPage = true;
                    }
                } else {
                    // A non-"200" status leaves the footer in place and rolls back the page, so
                    // the next scroll retries it.
                    onNextPageFailed();
                    if (success.equals("400")) {
                        ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.drugsbkashactivity_error_check_name_and_or_phone));
                    }
                }
            }

            @Override
            public void onFailure(Call<HospitalRecord> call, Throwable t) {
                // A transport failure is handled only by rolling back; no layout or message is
                // shown.
                t.printStackTrace();
                onNextPageFailed();
            }
        });
    }

    /**
     * Same next-page flow as the filter load, built with the name request.
     */
    private void loadNextPageByName(String searchKey) {
        Log.d("HospitalSearchActivity", "loadNextPage: " + currentPage);
        ApiHelper.INSTANCE.enqueueCall(this, buildNameRequest(searchKey), new Callback<HospitalRecord>() {
            @Override
            public void onResponse(Call<HospitalRecord> call, Response<HospitalRecord> response) {
                if (response.body() == null) {
                    onNextPageFailed();
                    return;
                }
                String success = response.body().getStatusCode();
                if (success.equals("200")) {
                    adapter.removeLoadingItem();
                    isLoading = false;
                    List<HospitalContent> results = response.body().getHospitals();
                    adapter.addHospitals(results);
                    if (currentPage != totalPages) {
                        //If pagination doesn't over, showing the next page loading view
                        adapter.addLoadingItem();
                    } else {
                        isLastPage = true;
                    }
                } else {
                    onNextPageFailed();
                    if (success.equals("400")) {
                        ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.drugsbkashactivity_error_check_name_and_or_phone));
                    }
                }
            }

            @Override
            public void onFailure(Call<HospitalRecord> call, Throwable t) {
                t.printStackTrace();
                onNextPageFailed();
            }
        });
    }

    /**
     * Same next-page flow as the filter load, built with the division request.
     */
    private void loadNextPageByDivision(String hospitalDivision) {
        Log.d("HospitalSearchActivity", "loadNextPage: " + currentPage);
        ApiHelper.INSTANCE.enqueueCall(this, buildDivisionRequest(hospitalDivision), new Callback<HospitalRecord>() {
            @Override
            public void onResponse(Call<HospitalRecord> call, Response<HospitalRecord> response) {
                if (response.body() == null) {
                    onNextPageFailed();
                    return;
                }
                String success = response.body().getStatusCode();
                if (success.equals("200")) {
                    adapter.removeLoadingItem();
                    isLoading = false;
                    List<HospitalContent> results = response.body().getHospitals();
                    adapter.addHospitals(results);
                    if (currentPage != totalPages) {
                        //If pagination doesn't over, showing the next page loading view
                        adapter.addLoadingItem();
                    } else {
                        isLastPage = true;
                    }
                } else {
                    onNextPageFailed();
                    if (success.equals("400")) {
                        ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.drugsbkashactivity_error_check_name_and_or_phone));
                    }
                }
            }

            @Override
            public void onFailure(Call<HospitalRecord> call, Throwable t) {
                t.printStackTrace();
                onNextPageFailed();
            }
        });
    }

    private void showLoadingDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // Showing a dialog fragment after state is saved would throw, so the dialog is skipped
        // then. The isAdded check stops a second show of the same instance.
        if (!fm.isStateSaved()) {
            if (!loadingDialog.isAdded()) {
                loadingDialog.show(fm, "#Custom_Loading_Dialog");
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow leaves the screen the same way the back button does.
        if (item.getItemId() == android.R.id.home) {
            exitScreen();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
