/*
 * Shows a paged list of healthy-living entries matching a search whose keyword and mode are read
 * from static fields of DaktarbhaiConstants when the screen is created. The mode string picks a
 * by-name or a by-division request, 15 entries per page. The first page loads in onCreate when the
 * network is available, and later pages are fetched from a scroll listener after a one-second
 * delay. currentPage, totalPages, loading and lastPage are shared by the scroll listener and the
 * response callbacks. A page number is raised before its request is built and lowered again if
 * that request does not come back with status "200".
 */
package com.dornedex.daktarbhai.activities.elreNex.healthLiving;

import app.dialogs.LoadingDialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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
import com.dornedex.daktarbhai.model.elreNex.healthyLiving.HealthLivingContent;
import com.dornedex.daktarbhai.model.elreNex.healthyLiving.HealthLivingRecord;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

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

public class HealthLivingSearchList extends BaseActivity implements URLConstant {

    private Context context;
    private RecyclerView recyclerView;
    private HealthLivingAdapter adapter;
    private LinearLayoutManager layoutManager;
    private LinearLayout noInternetLayout;
    private RelativeLayout emptyLayout;
    private MaterialButton searchButton;
    private TextView emptyText;

    private DaktarBhaiApi apiService;

    /**
     * Set true when a page load is scheduled and back to false when a "200" page arrives (or when
     * the page request ends without one), so the scroll listener asks for no further page while
     * one is pending.
     */
    private boolean loading = false;
    private boolean lastPage = false;
    /**
     * Taken from the paginator of the first page's response only; later pages compare currentPage
     * against this value without refreshing it.
     */
    private int totalPages;
    /**
     * Number of the page most recently requested, starting at 1; the request builders read it at
     * the moment each request is created.
     */
    private int currentPage = 1;

    /**
     * Copied from DaktarbhaiConstants in onCreate; a mode other than "search_by_name" or
     * "search_by_division" leaves the list unloaded, and the scroll listener's loadMore then does
     * nothing either.
     */
    private String searchKeyword, searchIndicator;

    private LoadingDialog loadingDialog;

    @Override
    public void onBackPressed() {
        exitScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_living_search_list);

        initViews();

        searchKeyword = DaktarbhaiConstants.search_keyword_health_living;
        searchIndicator = DaktarbhaiConstants.search_indicator_health_living;

        // Only these two mode strings start a load; without network only the no-internet layout is
        // shown, and a later attempt goes through the button's restartActivity.
        if (searchIndicator.equals("search_by_name")) {

            if (NetworkUtils.isNetworkAvailable(context)) {
                noInternetLayout.setVisibility(View.GONE);
                loadByName(searchKeyword);
            } else {
                noInternetLayout.setVisibility(View.VISIBLE);
            }

        } else if (searchIndicator.equals("search_by_division")) {

            if (NetworkUtils.isNetworkAvailable(context)) {
                noInternetLayout.setVisibility(View.GONE);
                loadByDivision(searchKeyword);
            } else {
                noInternetLayout.setVisibility(View.VISIBLE);
            }

        }

        // The button restarts this activity rather than reloading in place, so the search runs
        // again from page 1 with fresh field values.
        searchButton.setOnClickListener(this::restartActivity);

        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // currentPage is raised before the delayed call because the request builders read
                // it when loadMore runs; after page 1, the next request therefore asks for page 2.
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

            // Dispatches on the same mode string and keyword as onCreate, so later pages continue
            // the same search.
            private void loadMore() {
                if (searchIndicator.equals("search_by_name")) {
                    loadMoreByName(searchKeyword);
                } else if (searchIndicator.equals("search_by_division")) {
                    loadMoreByDivision(searchKeyword);
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // The toolbar's up arrow closes the screen; super still runs for every item.
        if (menuItem.getItemId() == android.R.id.home) {
            exitScreen();
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * overridePendingTransition follows finish so the closing transition uses no_animation for the
     * screen behind and to_right for this one.
     */
    private void exitScreen() {
        finish();
        overridePendingTransition(R.anim.no_animation, R.anim.to_right);
    }

    /**
     * Both builders read currentPage at call time and ask for 15 entries per page, passing the
     * user token from string resources.
     */
    private ApiCall buildSearchByNameRequest(String keyword) {
        return apiService.getHealthyLivingByName(keyword, getString(R.string.user_api_token), currentPage, 15);
    }

    private ApiCall buildSearchByDivisionRequest(String divisionId) {
        return apiService.getHealthyLivingByDistrict(divisionId, getString(R.string.user_api_token), currentPage, 15);
    }

    private void releasePendingPage() {
        // Steps back to the page that was asked for, so the next scroll requests it again.
        loading = false;
        // For a failed request of page 3, currentPage returns to 2, and the next loadMoreItems
        // raises it to 3 again.
        currentPage -= 1;
    }

    private void dismissLoadingDialog() {
        // The isAdded check leaves a dialog that was never shown, or is already gone, alone; each
        // completion path of the first-page loads calls this.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    private void initViews() {
        // context is this activity, used for the adapter, network checks and toasts.
        context = this;

        setupToolbar();
        apiService = MainApiClient.createApi();
        // One dialog instance is made per activity and reused by showLoadingDialog;
        // setCancelable(true) lets the user close it before a response arrives.
        loadingDialog = new LoadingDialog();
        loadingDialog.setCancelable(true);

        recyclerView = findViewById(R.id.recycler_view);
        emptyLayout = findViewById(R.id.layout_empty_data);
        noInternetLayout = findViewById(R.id.no_internet_layout);
        searchButton = findViewById(R.id.bt_refresh);
        emptyText = findViewById(R.id.empty_text);

        // The adapter holds the entries plus the loading item that the callbacks add and remove as
        // pages arrive.
        adapter = new HealthLivingAdapter(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    private void setupToolbar() {
        Toolbar myToolbar = findViewById(R.id.health_outlet_toolbar);
        myToolbar.setTitle(R.string.health_directory2);
        setSupportActionBar(myToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * Relaunches with this activity's own intent and then finishes, so the new instance re-reads
     * the search values from DaktarbhaiConstants as they stand at that moment.
     */
    private void restartActivity(View view) {
        startActivity(getIntent());
        finish();
    }

    private void loadByName(String keyword) {
        showLoadingDialog();

        ApiHelper.INSTANCE.enqueueCall(this, buildSearchByNameRequest(keyword), new ApiCallback() {
            @Override
            public void onResponse(ApiCall call, ApiResponse response) {
                // On an HTTP error or empty body the dialog is closed and an error shown before
                // returning.
                if (!response.isSuccessful() || response.getBody() == null) {
                    dismissLoadingDialog();
                    ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.api_error));
                    return;
                }
                // The status code comes from the body, not the HTTP status; only "200" fills the
                // list and only "400" shows a toast, while any other code just closes the dialog.
                String statusCode = ((HealthLivingRecord) response.getBody()).getStatusCode();

                if (statusCode.equals("200")) {

                    ArrayList<HealthLivingContent> listItem = ((HealthLivingRecord) response.getBody()).getHealthyLivings();
                    adapter.addItems(listItem);
                    totalPages = ((HealthLivingRecord) response.getBody()).getPaginator().getTotalPages();

                    // With totalPages 4, page 1 adds the loading item so scrolling can continue;
                    // with totalPages 1, or 0, lastPage is set instead.
                    if (currentPage < totalPages) adapter.addLoadingItem();
                    else lastPage = true;

                    // The empty message is decided from this first page alone; later pages never
                    // show or hide it.
                    if (listItem.size() <= 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyText.setText(R.string.no_data);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                    }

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
     * Same handling as loadByName for the division request; here the loading dialog is shown after
     * the call is enqueued.
     */
    private void loadByDivision(String divisionId) {

        ApiHelper.INSTANCE.enqueueCall(this, buildSearchByDivisionRequest(divisionId), new ApiCallback() {
            @Override
            public void onResponse(ApiCall call, ApiResponse response) {
                if (!response.isSuccessful() || response.getBody() == null) {
                    dismissLoadingDialog();
                    ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.api_error));
                    return;
                }
                String statusCode = ((HealthLivingRecord) response.getBody()).getStatusCode();

                if (statusCode.equals("200")) {

                    ArrayList<HealthLivingContent> listItem = ((HealthLivingRecord) response.getBody()).getHealthyLivings();
                    adapter.addItems(listItem);
                    totalPages = ((HealthLivingRecord) response.getBody()).getPaginator().getTotalPages();

                    if (currentPage < totalPages) adapter.addLoadingItem();
                    else lastPage = true;

                    if (listItem.size() <= 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyText.setText(R.string.no_data);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                    }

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

        showLoadingDialog();
    }

    /**
     * Success is judged only by a non-null body and the "200" status; each outcome either clears
     * loading on "200" or calls releasePendingPage, and none touches the loading dialog.
     */
    private void loadMoreByName(String name) {

        ApiHelper.INSTANCE.enqueueCall(this, buildSearchByNameRequest(name), new ApiCallback() {
            @Override
            public void onResponse(ApiCall call, ApiResponse response) {

                if (response.getBody() == null) {
                    releasePendingPage();
                    return;
                }

                String statusCode = ((HealthLivingRecord) response.getBody()).getStatusCode();

                if (statusCode.equals("200")) {
                    // The loading item is removed before the new entries are appended so that,
                    // when added back below, it sits after them.
                    adapter.removeLoadingItem();
                    // loading is cleared here on "200"; any other status or a failure clears it
                    // and steps currentPage back so a later scroll asks for the page again.
                    loading = false;

                    ArrayList<HealthLivingContent> listItem = ((HealthLivingRecord) response.getBody()).getHealthyLivings();
                    adapter.addItems(listItem);

                    // Compared with != rather than <: with totalPages 3, page 2 adds the loading
                    // item again and page 3 sets lastPage.
                    if (currentPage != totalPages) adapter.addLoadingItem();
                    else lastPage = true;
                } else if (statusCode.equals("400")) {
                    ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.api_error));
                }
                if (!statusCode.equals("200")) releasePendingPage();
            }

            @Override
            public void onFailure(ApiCall call, Throwable t) {
                t.printStackTrace();
                releasePendingPage();
                ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.api_error));
            }
        });
    }

    /**
     * Mirrors loadMoreByName for the division request, with the same rules for loading,
     * currentPage and lastPage.
     */
    private void loadMoreByDivision(String divisionId) {

        ApiHelper.INSTANCE.enqueueCall(this, buildSearchByDivisionRequest(divisionId), new ApiCallback() {
            @Override
            public void onResponse(ApiCall call, ApiResponse response) {

                if (response.getBody() == null) {
                    releasePendingPage();
                    return;
                }

                String statusCode = ((HealthLivingRecord) response.getBody()).getStatusCode();

                if (statusCode.equals("200")) {
                    adapter.removeLoadingItem();
                    loading = false;

                    ArrayList<HealthLivingContent> listItem = ((HealthLivingRecord) response.getBody()).getHealthyLivings();
                    adapter.addItems(listItem);

                    if (currentPage != totalPages) adapter.addLoadingItem();
                    else lastPage = true;
                } else if (statusCode.equals("400")) {
                    ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.api_error));
                }
                if (!statusCode.equals("200")) releasePendingPage();
            }

            @Override
            public void onFailure(ApiCall call, Throwable t) {
                t.printStackTrace();
                releasePendingPage();
                ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.api_error));
            }
        });

    }

    private void showLoadingDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // Skipped once the fragment manager has saved its state, where a fragment transaction can
        // no longer be committed, and when the dialog is already added.
        if (!fm.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fm, "#Custom_Loading_Dialog");
        }
    }
}
