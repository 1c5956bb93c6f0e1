/*
 * Shows a paged list of healthy-living entries in a vertical RecyclerView, requested 20 at a time
 * for a fixed discount slug, with a no-connection panel and a retry button. onCreate builds the
 * views, attaches an endless-scroll listener and loads the first page through fetchHealthyLivings,
 * which shows the loading dialog. Later pages come from loadNextPage, which the scroll listener
 * triggers. Both paths read the shared currentPage when building the request, so the page number
 * is moved forward before the call and moved back when the call fails. The paging flags
 * loadingNextPage and lastPageReached are what the listener checks before loading more.
 */
package com.dornedex.daktarbhai.activities.enjoyDiscount.discounthealthliving;

import app.dialogs.LoadingDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elreNex.healthLiving.HealthLivingSearchActivity;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.elreNex.healthyLiving.HealthLivingContent;
import com.dornedex.daktarbhai.model.elreNex.healthyLiving.HealthLivingRecord;

import app.health.adapter.HealthLivingAdapter;
import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;
import pagination.EndlessScrollListener;
import api.DaktarBhaiApi;
import api.MainApiClient;
import app.common.NetworkUtils;
import app.common.ToastHelper;

import java.util.ArrayList;

public class DiscountHealthyOutletListActivity extends BaseActivity implements URLConstant {

    private Context context;
    EditText searchEditText;
    private DaktarBhaiApi repository;
    private HealthLivingAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private LinearLayout noConnectionLayout;
    private MaterialButton loadMoreButton;

    //Pagination
    private boolean loadingNextPage = false;
    /**
     * Set once a response shows the current page is the last one; from then on the scroll listener
     * stops asking for more pages.
     */
    private boolean lastPageReached = false;
    /**
     * Taken from the paginator of the first successful response and stays 0 until then;
     * loadNextPage compares against this first value.
     */
    private int totalPages = 0;
    /**
     * One-based page number that buildHealthyLivingRequest sends, so it must hold the wanted page
     * before a request is built.
     */
    private int currentPage = 1;

    //Loading Dialog
    private LoadingDialogFragment loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_health_living);
        initViews();

        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {

            @Override
            public boolean isLastPage() {
                return lastPageReached;
            }

            @Override
            public boolean isLoading() {
                return loadingNextPage;
            }

            @Override
            protected void loadMoreItems() {
                // The flag is raised before the one-second delay so the listener cannot start a
                // second load while this one is waiting.
                loadingNextPage = true;
                // The page is advanced before the request is built; loadNextPage undoes this on
                // any failure.
                currentPage++;
                Handler handler = new Handler();
                handler.postDelayed(() -> runLoadNextPage(), 1000);
            }

            private void runLoadNextPage() {
                loadNextPage();
            }
        });

        loadMoreButton.setOnClickListener(view -> onRetryClicked(view));

        checkConnectivityAndLoad();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same exit path as the Up button so both play the same slide-out
        // animation.
        closeScreen();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            closeScreen();
        }
        // super still runs after closeScreen, which the framework allows because finish only
        // schedules the close.
        return super.onOptionsItemSelected(item);
    }

    private void closeScreen() {
        finish();
        overridePendingTransition(R.anim.none, R.anim.slide_end_to_center);
    }

    private void initViews() {
        context = DiscountHealthyOutletListActivity.this;
        repository = MainApiClient.createApi();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Enable the Up button
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.healthy_livings);
        }

        searchEditText = findViewById(R.id.searchEditTextHealthyLiving);
        loadingDialog = new LoadingDialogFragment();

        recyclerView = findViewById(R.id.recyclerViewHealthyLiving);
        noConnectionLayout = findViewById(R.id.llNoConnectionViewHealthyLiving);
        loadMoreButton = findViewById(R.id.btnLoadMoreHealthyLiving);

        adapter = new HealthLivingAdapter(context);

        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Tapping the search field opens a separate search screen instead of filtering this list.
        searchEditText.setOnClickListener(view -> openSearch(view));
    }

    private void openSearch(View view) {
        Intent intent = new Intent(DiscountHealthyOutletListActivity.this, HealthLivingSearchActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_start_to_center, R.anim.scale_center_to_small);
    }

    /**
     * Unlike checkConnectivityAndLoad, this dismisses the dialog when still offline, because
     * onRetryClicked has already shown it.
     */
    private void refreshContentIfConnected() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            noConnectionLayout.setVisibility(View.GONE);
            fetchHealthyLivings();
        } else {
            dismissLoadingDialog();
            noConnectionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the loading dialog and retries loading after a short delay.
     *
     * @param view
     */
    private void onRetryClicked(View view) {
        showLoadingDialog();

        Handler handler = new Handler();
        // The short delay lets the loading dialog appear before the connectivity check and reload
        // run.
        handler.postDelayed(() -> refreshContentIfConnected(), 400);

    }

    private ApiCall buildHealthyLivingRequest() {
        // Requests the page held in currentPage with a page size of 20, using parameters read from
        // string resources.
        return repository.getHealthyLivingByDistrictAndDisplay(
                getString(R.string.api_must_params),
                getString(R.string.discount_based_slug),
                currentPage,
                20
        );
    }

    private void fetchHealthyLivings() {
        showLoadingDialog();

        ApiHelper.INSTANCE.enqueueCall(
                this,
                buildHealthyLivingRequest(),
                new ApiCallback() {

                    @Override
                    public void onResponse(ApiCall call, ApiResponse response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // HTTP success alone is not enough; the status code inside the body
                            // decides whether items are shown.
                            String statusCode = ((HealthLivingRecord) response.body()).getStatusCode();

                            if (statusCode.equals("200")) {
                                ArrayList<HealthLivingContent> healthDirectoriesList = ((HealthLivingRecord) response.body()).getHealthyLivings();

                                dismissLoadingDialog();    // Hide Loading Dialog

                                adapter.addItems(healthDirectoriesList);

                                totalPages = ((HealthLivingRecord) response.body()).getPaginator().getTotalPages();

                                // Example: if totalPages is 3 and currentPage is 1, a loading row
                                // is appended and scrolling can continue; if totalPages is 1, the
                                // list is marked complete.
                                if (currentPage < totalPages) {
                                    adapter.addLoadingItem();
                                } else {
                                    lastPageReached = true;
                                }

                            } else if (statusCode.equals("400")) {
                                // Only "400" gives the no-data toast; any other status just closes
                                // the dialog with nothing added.
                                ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.curiosity_no_data));
                            }

                            // A second dismiss after the "200" path does no harm, because
                            // dismissLoadingDialog checks isAdded first.
                            dismissLoadingDialog();        // Hide Loading Dialog
                        } else {
                            dismissLoadingDialog();
                            ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.curiosity_no_data));
                        }
                    }

                    @Override
                    public void onFailure(ApiCall call, Throwable t) {
                        t.printStackTrace();
                        dismissLoadingDialog();
                        ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.curiosity_no_data));
                    }
                }
        );
    }

    private void checkConnectivityAndLoad() {
        // Runs only from onCreate, before any dialog is shown, so the offline branch has nothing
        // to dismiss.
        if (NetworkUtils.isNetworkAvailable(context)) {
            noConnectionLayout.setVisibility(View.GONE);
            fetchHealthyLivings();
        } else {
            noConnectionLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadNextPage() {

        Log.d("HealthyOutletActivity", "loadNextPage: " + currentPage);

        ApiHelper.INSTANCE.enqueueCall(this, buildHealthyLivingRequest(), new ApiCallback() {
            @Override
            public void onFailure(ApiCall call, Throwable t) {
                t.printStackTrace();
                // Moving the page back means the next scroll asks for the same page again instead
                // of skipping it.
                currentPage--;
                loadingNextPage = false;
            }

            @Override
            public void onResponse(ApiCall call, ApiResponse response) {
                // A null body counts as a failure. Unlike the first-page load, the HTTP success
                // flag is not checked here.
                if (response.body() == null) {
                    currentPage--;
                    loadingNextPage = false;
                    return;
                }
                String statusCode = ((HealthLivingRecord) response.body()).getStatusCode();

                if (statusCode.equals("200")) {

                    // The loading row is removed before the new items are added, so it never ends
                    // up in the middle of the list. For any other status the flag is cleared below.
                    adapter.removeLoadingItem();
                    loadingNextPage = false;

                    ArrayList<HealthLivingContent> healthDirectoriesList = ((HealthLivingRecord) response.body()).getHealthyLivings();
                    adapter.addItems(healthDirectoriesList);

                    // Example: with totalPages 3, page 2 adds a loading row, while page 3 marks
                    // the list complete; totalPages is not updated from this response.
                    if (currentPage != totalPages) {
                        adapter.addLoadingItem();
                    } else {
                        lastPageReached = true;
                    }

                } else if (statusCode.equals("400")) {
                    ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.curiosity_no_data));
                }

                // For any status other than "200", including "400", the page and flag are rolled
                // back so a later scroll can retry; on "200" the flag was already cleared above.
                if (!statusCode.equals("200")) {
                    currentPage--;
                    loadingNextPage = false;
                }
            }
        });
    }

    // Loading Dialog Methods
    private void showLoadingDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Showing after the state has been saved would throw, and showing an already-added dialog
        // twice is avoided by the isAdded check.
        if (!fragmentManager.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fragmentManager, "#Custom_Loading_Dialog");
        }
    }

    private void dismissLoadingDialog() {
        // The null check covers calls that could arrive before initViews has created the dialog.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }
}
