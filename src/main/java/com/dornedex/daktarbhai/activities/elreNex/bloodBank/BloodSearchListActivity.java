/*
 * Shows a paged list of blood banks that match a search keyword, either by name or by district, as
 * chosen by the shared constants read in onCreate. onCreate wires the views, checks the network
 * and loads the first page behind a loading dialog. After that, the endless scroll listener moves
 * currentPage forward and sets isLoading, then fetches the next page after a one-second delay. The
 * paging fields isLoading, isLastPage, currentPage and totalPages are shared between the scroll
 * listener and the request callbacks. The first-page response sets totalPages; later responses
 * append items and either re-add the loading footer or mark the last page, and a failed next page
 * rolls currentPage back.
 */
package com.dornedex.daktarbhai.activities.elreNex.bloodBank;

import app.dialogs.LoadingDialogFragment;

import adapters.BloodBankAdapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.dornedex.daktarbhai.model.elreNex.bloodBank.BloodBankContent;
import com.dornedex.daktarbhai.model.elreNex.bloodBank.BloodBankRecord;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import api.DaktarBhaiApi;
import api.MainApiClient;
import pagination.EndlessScrollListener;
import app.common.NetworkUtils;
import app.common.ToastHelper;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import java.util.ArrayList;
import java.util.List;

public class BloodSearchListActivity extends BaseActivity implements URLConstant {

    private Context context;
    private DaktarBhaiApi apiManager;
    private RecyclerView recyclerView;
    private BloodBankAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RelativeLayout emptyLayout;
    private LinearLayout noNetworkLayout;
    private MaterialButton refreshButton;
    private TextView emptyMessage;
    private LoadingDialogFragment loadingDialog;

    /**
     * Set by loadMoreItems before a next-page fetch and cleared by that fetch's callback; the
     * scroll listener reads it through isLoading().
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Assigned only by a "200" first-page response; next-page callbacks compare currentPage
     * against it to decide whether more pages remain.
     */
    private int totalPages;
    /**
     * One-based page number sent with every request; it is incremented before a next-page fetch
     * and decremented again when that fetch does not succeed.
     */
    private int currentPage = 1;

    /**
     * Both values are copied from DaktarbhaiConstants in onCreate; an indicator other than
     * "search_by_name" or "search_by_district" loads nothing.
     */
    private String searchKeyword, searchIndicator;

    /**
     * Shared by the back press and the toolbar home button, so both leave with the same slide
     * animation.
     */
    private void exitActivity() {
        finish();
        overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
    }

    @Override
    public void onBackPressed() {
        exitActivity();
    }

    /**
     * Reads currentPage when the call is built, so currentPage must already hold the wanted page;
     * 15 is the page size sent to the server.
     */
    private Call buildNameRequest(String query) {
        return apiManager.getBloodBankByName(
                query, getString(R.string.api_token), currentPage, 15
        );
    }

    /**
     * Same paging arguments as the name request, but filtered by district.
     */
    private Call buildDistrictRequest(String query) {
        return apiManager.getBloodBanksByDistrict(
                query, getString(R.string.api_token), currentPage, 15
        );
    }

    /**
     * The isAdded check makes repeated calls, or a call before the dialog was shown, do nothing.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Must run after setContentView, because every view here is looked up with findViewById.
     */
    private void setupViews() {
        setupToolbar();

        context = this;
        apiManager = MainApiClient.createApi();

        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);

        recyclerView = findViewById(R.id.recycler_view);
        emptyLayout = findViewById(R.id.empty_layout);
        noNetworkLayout = findViewById(R.id.no_network_layout);
        refreshButton = findViewById(R.id.refresh_button);
        emptyMessage = findViewById(R.id.empty_text_view);

        adapter = new BloodBankAdapter(context);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    /**
     * The unused View parameter lets this method serve as the refresh button's click listener;
     * relaunching with the same intent starts the search again from page one.
     */
    private void refreshActivity(View view) {
        startActivity(getIntent());
        finish();
    }

    /**
     * On a "200" result, items are appended and totalPages is stored. For example, currentPage 1
     * with totalPages 3 adds a loading footer, while totalPages 1 sets isLastPage so scrolling
     * never fetches again.
     */
    private void loadFirstPageByName(String queryString) {
        Log.d("AmbulanceSearchList", "loadFirstPage: ");
        showLoadingDialog();

        ApiHelper.INSTANCE.enqueueCall(
                this,
                buildNameRequest(queryString),
                new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // On failure the trace is printed, the loading dialog is dismissed and
                        // the failure message is shown in the empty view.
                        t.printStackTrace();
                        dismissLoadingDialog();
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyMessage.setText(R.string.failed_message);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // The dialog is dismissed after this branch, whatever the HTTP status or
                        // body; an error status or a missing body shows the failure message.
                        if (response.isSuccessful() && response.body() != null) {
                            String resultCode = ((BloodBankRecord) response.body()).getStatusCode();

                            // The status code is read from the body, not from HTTP; a "400" code
                            // only shows a toast, and any other code leaves the list and the empty
                            // view as they were.
                            if ("200".equals(resultCode)){
                                List<BloodBankContent> bloodBankResults = ((BloodBankRecord) response.body()).getBloodBankContents();
                                adapter.addAll(bloodBankResults);

                                totalPages = ((BloodBankRecord) response.body()).getPaginator().getTotalPages();

                                if (currentPage < totalPages) {
                                    adapter.addLoadingFooter();
                                } else {
                                    isLastPage = true;
                                }

                                // An empty first page shows the no-data message in place of the
                                // list.
                                if(bloodBankResults.size() > 0){
                                    emptyLayout.setVisibility(View.GONE);
                                }
                                else {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    emptyMessage.setText(R.string.empty_message_data_not_available);
                                }
                            }
                            else if("400".equals(resultCode)){
                                ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.failed_message));
                            }
                        }
                        else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyMessage.setText(R.string.failed_message);
                        }

                        dismissLoadingDialog();
                    }
                }
        );
    }

    /**
     * Mirrors loadFirstPageByName but builds the district request; the callbacks handle results
     * identically.
     */
    private void loadFirstPageByDistrict(String query) {
        Log.d("AmbulanceSearchList", "loadFirstPage: ");
        showLoadingDialog();

        ApiHelper.INSTANCE.enqueueCall(
                this,
                buildDistrictRequest(query),
                new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        t.printStackTrace();
                        dismissLoadingDialog();
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyMessage.setText(R.string.failed_message);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful() && response.body() != null) {
                            String resultCode = ((BloodBankRecord) response.body()).getStatusCode();

                            if ("200".equals(resultCode)){
                                List<BloodBankContent> bloodBankResults = ((BloodBankRecord) response.body()).getBloodBankContents();
                                adapter.addAll(bloodBankResults);

                                totalPages = ((BloodBankRecord) response.body()).getPaginator().getTotalPages();

                                if (currentPage < totalPages) {
                                    adapter.addLoadingFooter();
                                } else {
                                    isLastPage = true;
                                }

                                if(bloodBankResults.size() > 0){
                                    emptyLayout.setVisibility(View.GONE);
                                }
                                else {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    emptyMessage.setText(R.string.empty_message_data_not_available);
                                }
                            }
                            else if("400".equals(resultCode)){
                                ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.failed_message));
                            }
                        }
                        else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyMessage.setText(R.string.failed_message);
                        }

                        dismissLoadingDialog();
                    }
                }
        );
    }

    /**
     * No loading dialog is shown here because the list's footer serves as the progress indicator;
     * currentPage was already incremented by loadMoreItems.
     */
    private void loadNextPageByName(String queryString) {
        Log.d("AmbulanceSearchList", "loadNextPage: " + currentPage);

        ApiHelper.INSTANCE.enqueueCall(
                this,
                buildNameRequest(queryString),
                new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        t.printStackTrace();
                        adapter.removeLoadingFooter();
                        currentPage -= 1;
                        isLoading = false;
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // A missing body removes the footer, clears isLoading and steps the page
                        // back, so the next scroll asks for the same page again.
                        if (response.body() == null) {
                            adapter.removeLoadingFooter();
                            currentPage -= 1;
                            isLoading = false;
                            return;
                        }

                        String resultCode = ((BloodBankRecord) response.body()).getStatusCode();

                        if ("200".equals(resultCode)){
                            adapter.removeLoadingFooter();
                            // Cleared here on a "200" result; any other result, a missing body or a
                            // failure removes the footer, clears it and steps the page back.
                            isLoading = false;

                            ArrayList<BloodBankContent> bloodBankResults = ((BloodBankRecord) response.body()).getBloodBankContents();
                            adapter.addAll(bloodBankResults);

                            // This compares with != where the first page used <. With totalPages
                            // 3, page 2 re-adds the footer and page 3 sets isLastPage.
                            if (currentPage != totalPages) {
                                adapter.addLoadingFooter();
                            } else {
                                isLastPage = true;
                            }
                        }
                        else {
                            if("400".equals(resultCode)){
                                ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.failed_message));
                            }
                            adapter.removeLoadingFooter();
                            currentPage -= 1;
                            isLoading = false;
                        }
                    }
                }
        );
    }

    /**
     * Mirrors loadNextPageByName with the district request, including the same rollback of
     * currentPage on a missing body, a non-"200" code or a failure.
     */
    private void loadNextPageByDistrict(String query) {
        Log.d("AmbulanceSearchList", "loadNextPage: " + currentPage);

        ApiHelper.INSTANCE.enqueueCall(
                this,
                buildDistrictRequest(query),
                new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        t.printStackTrace();
                        adapter.removeLoadingFooter();
                        currentPage -= 1;
                        isLoading = false;
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.body() == null) {
                            adapter.removeLoadingFooter();
                            currentPage -= 1;
                            isLoading = false;
                            return;
                        }

                        String resultCode = ((BloodBankRecord) response.body()).getStatusCode();

                        if ("200".equals(resultCode)){
                            adapter.removeLoadingFooter();
                            isLoading = false;

                            ArrayList<BloodBankContent> bloodBankResults = ((BloodBankRecord) response.body()).getBloodBankContents();
                            adapter.addAll(bloodBankResults);

                            // The same != check as the name path: if the current page is not the
                            // last, the footer comes back; otherwise isLastPage stops further
                            // loads.
                            if (currentPage != totalPages) {
                                adapter.addLoadingFooter();
                            } else {
                                isLastPage = true;
                            }
                        }
                        else {
                            if("400".equals(resultCode)){
                                ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.failed_message));
                            }
                            adapter.removeLoadingFooter();
                            currentPage -= 1;
                            isLoading = false;
                        }
                    }
                }
        );
    }

    /**
     * Enables the up arrow, whose android.R.id.home click is handled in onOptionsItemSelected.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_blood_search_list);
        setSupportActionBar(toolbar);

        androidx.appcompat.app.ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * Showing a DialogFragment commits a fragment transaction, and that throws once state is
     * saved, so the dialog is skipped then; the isAdded check keeps the same fragment from being
     * shown twice.
     */
    private void showLoadingDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        if (!fragmentManager.isStateSaved()){
            if (!loadingDialog.isAdded()) {
                loadingDialog.show(fragmentManager, "#Custom_Loading_Dialog");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupViews, which looks up views in it.
        setContentView(R.layout.activity_general_list);

        setupViews();

        searchKeyword = DaktarbhaiConstants.search_keyword_blood_bank;
        searchIndicator = DaktarbhaiConstants.search_indicator_blood_bank;

        // Without a network connection, only the no-network layout is shown and no request is
        // made; the refresh button then relaunches the activity to retry.
        if (searchIndicator.equals("search_by_name")){
            if (NetworkUtils.isNetworkAvailable(context)) {
                noNetworkLayout.setVisibility(View.GONE);
                loadFirstPageByName(searchKeyword);
            } else {
                noNetworkLayout.setVisibility(View.VISIBLE);
            }
        }
        else if (searchIndicator.equals("search_by_district")){
            if (NetworkUtils.isNetworkAvailable(context)) {
                noNetworkLayout.setVisibility(View.GONE);
                loadFirstPageByDistrict(searchKeyword);
            } else {
                noNetworkLayout.setVisibility(View.VISIBLE);
            }
        }

        // refreshActivity is registered whether or not the first load started.
        refreshButton.setOnClickListener(BloodSearchListActivity.this::refreshActivity);

        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // Both fields change before the delay, so during the one-second wait the listener
                // already sees isLoading true and the page that is about to be requested.
                isLoading = true;
                currentPage += 1;

                Handler handler = new Handler();
                // The lambda runs on the handler's thread after 1000 ms and then calls the
                // matching next-page loader.
                handler.postDelayed(() -> loadNextPage(), 1000);
            }

            // Picks the same branch onCreate used, so every page follows the search type of the
            // first page.
            private void loadNextPage(){
                if (searchIndicator.equals("search_by_name")){
                    loadNextPageByName(searchKeyword);
                }
                else if (searchIndicator.equals("search_by_district")){
                    loadNextPageByDistrict(searchKeyword);
                }
            }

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

    /**
     * Only the toolbar up arrow is handled here; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            exitActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
