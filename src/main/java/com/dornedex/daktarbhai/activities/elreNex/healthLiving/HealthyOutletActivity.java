/*
 * Shows a list of healthy-living entries 20 per page, loading the first page on creation when the
 * network is available and further pages from a scroll listener after a one-second delay. A tap on
 * the search field opens a separate search screen, and the refresh button shows the loading dialog
 * and, 400 ms later, checks the network and loads again. The scroll listener and the response
 * callbacks share currentPage, totalPages, loading and lastPage. The page number is raised before
 * a page's request is built and lowered again by resetNextPageRequest when that page does not come
 * back with status "200".
 */
package com.dornedex.daktarbhai.activities.elreNex.healthLiving;

import app.dialogs.LoadingDialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.elreNex.healthyLiving.HealthLivingContent;
import com.dornedex.daktarbhai.model.elreNex.healthyLiving.HealthLivingRecord;

import app.health.adapter.HealthLivingAdapter;
import api.DaktarBhaiApi;
import api.MainApiClient;
import pagination.EndlessScrollListener;
import app.common.NetworkUtils;
import app.common.ToastHelper;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

import java.util.ArrayList;

public class HealthyOutletActivity extends BaseActivity implements URLConstant {

    /**
     * Clicks on this field open the search screen rather than filtering this list.
     */
    EditText searchEditText;
    private Context context;
    private RecyclerView recyclerView;
    private HealthLivingAdapter adapter;
    private LinearLayoutManager layoutManager;

    private DaktarBhaiApi apiService;
    /**
     * Set true when a next page is scheduled and cleared when that page arrives or fails, so
     * scrolling cannot queue overlapping pages.
     */
    private boolean loading = false;
    private boolean lastPage = false;
    /**
     * Set from the first page's paginator; stays 0 until that page arrives.
     */
    private int totalPages = 0;
    private int currentPage = 1;
    private LinearLayout noInternetLayout;

    private MaterialButton searchButton;

    private LoadingDialog loadingDialog;

    @Override
    public void onBackPressed() {
        exitScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy_outlet);

        initViews();

        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // currentPage is raised before the delay because buildRequest reads it when
                // fetchNextPage runs, so page 1 is followed by a request for page 2.
                loading = true;
                currentPage += 1;

                new Handler().postDelayed(this::loadMore, 1000);
            }

            @Override
            public boolean isLastPage() {
                return lastPage;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            private void loadMore() {
                fetchNextPage();
            }
        });

        // A refresh shows the dialog at once and runs the network check and reload after 400 ms.
        searchButton.setOnClickListener(this::onRefreshClick);

        loadDataIfConnected();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        if (menuItem.getItemId() == android.R.id.home) {
            exitScreen();
        }

        return super.onOptionsItemSelected(menuItem);
    }

    private void exitScreen() {
        finish();
        overridePendingTransition(R.anim.no_animation, R.anim.to_right);
    }

    /**
     * Asks for 20 entries of the page at currentPage as it stands when called; the first-page and
     * next-page loads share this builder.
     */
    private ApiCall buildRequest() {
        return apiService.getHealthyLivingByAPIVersion(getString(R.string.user_api_token), currentPage, 20);
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    private void initViews() {
        context = this;
        apiService = MainApiClient.createApi();

        Toolbar myToolbar = findViewById(R.id.health_outlet_toolbar);
        setSupportActionBar(myToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(R.string.health_directory2);
        }

        searchEditText = findViewById(R.id.searchEditText);

        loadingDialog = new LoadingDialog();
        loadingDialog.setCancelable(true);
        recyclerView = findViewById(R.id.healthy_outlet_recycler);
        noInternetLayout = findViewById(R.id.no_internet_layout);
        searchButton = findViewById(R.id.bt_refresh);

        adapter = new HealthLivingAdapter(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // The search field acts as a button that leaves this screen for the search activity.
        searchEditText.setOnClickListener(this::openSearch);
    }

    private void openSearch(View view) {
        startActivity(new Intent(this, HealthLivingSearchActivity.class));
        // from_right animates the incoming search screen and to_left this one.
        overridePendingTransition(R.anim.from_right, R.anim.to_left);
    }

    /**
     * Runs 400 ms after a refresh click; the dialog shown by onRefreshClick is dismissed on both
     * branches.
     */
    private void reloadIfConnected() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            noInternetLayout.setVisibility(View.GONE);
            loadFirstPage();
            dismissLoadingDialog();
        } else {
            dismissLoadingDialog();
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    private void onRefreshClick(View view) {
        showLoadingDialog();

        new Handler().postDelayed(this::reloadIfConnected, 400);
    }

    /**
     * On "200" the entries are appended and totalPages set; totalPages 5 on page 1 adds the
     * loading item, while totalPages 1 sets lastPage. Other status codes only close the dialog,
     * with a toast for "400".
     */
    private void loadFirstPage() {
        showLoadingDialog();

        ApiHelper.INSTANCE.enqueueCall(this, buildRequest(), new ApiCallback() {
            @Override
            public void onResponse(ApiCall call, ApiResponse response) {
                // On an HTTP error or empty body the dialog is closed and an error shown.
                if (!response.isSuccessful() || response.getBody() == null) {
                    dismissLoadingDialog();
                    ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.api_error));
                    return;
                }
                String statusCode = ((HealthLivingRecord) response.getBody()).getStatusCode();

                if (statusCode.equals("200")) {
                    ArrayList<HealthLivingContent> listItems = ((HealthLivingRecord) response.getBody()).getHealthyLivings();

                    dismissLoadingDialog();

                    adapter.addItems(listItems);
                    totalPages = ((HealthLivingRecord) response.getBody()).getPaginator().getTotalPages();

                    if (currentPage < totalPages) adapter.addLoadingItem();
                    else lastPage = true;

                } else if (statusCode.equals("400")) {
                    ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.api_error));
                }

                dismissLoadingDialog();
            }

            @Override
            public void onFailure(ApiCall call, Throwable t) {
                t.printStackTrace();
                dismissLoadingDialog();
                ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.api_error));
            }
        });

    }

    /**
     * Called once from onCreate; without network only the no-internet layout is shown, and the
     * refresh button is the way to try again.
     */
    private void loadDataIfConnected() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            noInternetLayout.setVisibility(View.GONE);
            loadFirstPage();
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each outcome ends the pending page: "200" clears loading and appends the entries, while a
     * null body, any other status or a failed call goes through resetNextPageRequest; failures
     * show no toast here.
     */
    private void fetchNextPage() {

        ApiHelper.INSTANCE.enqueueCall(this, buildRequest(), new ApiCallback() {
            @Override
            public void onResponse(ApiCall call, ApiResponse response) {

                if (response.getBody() == null) {
                    resetNextPageRequest();
                    return;
                }

                String statusCode = ((HealthLivingRecord) response.getBody()).getStatusCode();

                if (statusCode.equals("200")) {
                    adapter.removeLoadingItem();
                    loading = false;

                    ArrayList<HealthLivingContent> listItem = ((HealthLivingRecord) response.getBody()).getHealthyLivings();
                    adapter.addItems(listItem);

                    // With totalPages 3, page 2 adds the loading item back and page 3 sets
                    // lastPage.
                    if (currentPage != totalPages) adapter.addLoadingItem();
                    else lastPage = true;
                } else if (statusCode.equals("400")) {
                    ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.api_error));
                }
                if (!statusCode.equals("200")) resetNextPageRequest();
            }

            @Override
            public void onFailure(ApiCall call, Throwable t) {
                t.printStackTrace();
                resetNextPageRequest();
            }
        });
    }

    /**
     * Undoes loadMoreItems: a failed page 4 takes currentPage back to 3, so the next scroll asks
     * for page 4 again.
     */
    private void resetNextPageRequest() {
        loading = false;
        currentPage -= 1;
    }

    /**
     * Shown only while the fragment manager has not saved its state and the dialog is not already
     * added.
     */
    private void showLoadingDialog() {
        FragmentManager fm = getSupportFragmentManager();
        if (!fm.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fm, "#Custom_Loading_Dialog");
        }
    }
}
