/*
 * Shows pharmacy search results in a paged RecyclerView, by name or by district. The choice comes
 * from a search indicator that onCreate reads, along with the keyword, from static fields of
 * DaktarbhaiConstants. The first page loads behind a modal dialog through fetchByName or
 * fetchByDistrict, which also record totalPages and show an empty message when nothing matches.
 * Later pages load through searchByName or searchByDistrict after the EndlessScrollListener raises
 * currentPage. All four build their request from the currentPage field, 15 items at a time, and
 * when offline the retry button relaunches the activity with its own intent.
 */
package com.dornedex.daktarbhai.activities.enjoyDiscount.discountpharmacy;

import app.dialogs.LoadingDialog;

import android.content.Context;
import android.content.Intent;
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
import com.dornedex.daktarbhai.model.elreNex.pharmacy.PharmacyContent;
import com.dornedex.daktarbhai.model.elreNex.pharmacy.PharmacyRecord;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.pharmacy.PharmacyListAdapter;
import api.DaktarBhaiApi;
import api.MainApiClient;
import pagination.EndlessScrollListener;
import app.common.NetworkUtils;
import app.common.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

/**
 * Holds one search, chosen when onCreate reads the keyword and indicator; the paging state below
 * belongs to that search only.
 */
public class DiscountPharmacySearchList extends BaseActivity implements URLConstant {
    /**
     * Set to this activity in initViews and used for network checks, toasts and the adapter.
     */
    private Context hostContext;
    protected DaktarBhaiApi repository;

    private RecyclerView recyclerView;
    private PharmacyListAdapter adapter;
    private LoadingDialog loadingDialog;
    private RelativeLayout emptyLayout;
    private LinearLayout offlineLayout;
    private MaterialButton retryButton;
    private TextView emptyText;

    private LinearLayoutManager layoutManager;

    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Left at Java's default of 0 until the first page arrives; next-page answers compare
     * currentPage with it.
     */
    private int totalPages;
    /**
     * 1-based page number shared by the four fetch methods; raised in loadMoreItems and lowered
     * again when a next-page request fails.
     */
    protected int currentPage = 1;

    /**
     * Copied from DaktarbhaiConstants in onCreate, so a restart reads again whatever those static
     * fields hold at that moment.
     */
    private String keyword;
    private String searchIndicator;


    /********************************* Android Life Cycle ********************************************/

    @Override
    public void onBackPressed() {
        navigateBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pharmacy_search_list);

        // Must come first, because the branches below use offlineLayout and the fetches use
        // repository, adapter and loadingDialog, all set there.
        initViews();

        /*get data from previous activity */
        keyword = DaktarbhaiConstants.search_keyword_pharmacy;
        searchIndicator = DaktarbhaiConstants.search_indicator_pharmacy;

        // The indicator picks the endpoint; any value other than the two strings tested loads
        // nothing and leaves the list blank.
        if(searchIndicator.equals("search_by_pharmacy_name")) {
            if (NetworkUtils.isNetworkAvailable(hostContext)) {
                offlineLayout.setVisibility(View.GONE);
                fetchByName(keyword);
            } else {
                offlineLayout.setVisibility(View.VISIBLE);
            }
        }
        else if(searchIndicator.equals("search_by_district")) {
            if (NetworkUtils.isNetworkAvailable(hostContext)) {
                offlineLayout.setVisibility(View.GONE);
                fetchByDistrict(keyword);
            } else {
                offlineLayout.setVisibility(View.VISIBLE);
            }
        }



        /* Retry Online */
        retryButton.setOnClickListener(this::restartActivity);




        /* Scroll listener for pagination*/
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage += 1;
                // currentPage is raised before the one-second delay so that the request built
                // inside reloadPage asks for the next page; isLoading is set first to block
                // further triggers in the meantime.
                new Handler().postDelayed(this::reloadPage, 1000);
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            private void reloadPage() {
                // Uses the same indicator test as onCreate, so next pages come from the same
                // endpoint as the first.
                if(searchIndicator.equals("search_by_pharmacy_name")) {
                    searchByName(keyword);
                }
                else if(searchIndicator.equals("search_by_district")) {
                    searchByDistrict(keyword);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            navigateBack();
        }
        // The home item still reaches super after the activity has been finished.
        return super.onOptionsItemSelected(item);
    }



    /******************************************* Methods ******************************************/

    protected ApiCall buildNameRequest(String keyword) {
        // The keyword goes as the first argument, with page currentPage, read at call time, and a
        // page size of 15.
        return repository.getPharmacyListByPharmacyNameNDIsplay(
                keyword,
                getString(R.string.api_access_key_dev),
                getString(R.string.content_type_raw),
                currentPage,
                15
        );
    }

    protected ApiCall buildDistrictRequest(String keyword) {
        // Same argument order and page size as buildNameRequest, sent to the district endpoint.
        return repository.getPharmacyListByDistricIdNDisplay(
                keyword,
                getString(R.string.api_access_key_dev),
                getString(R.string.content_type_raw),
                currentPage,
                15
        );
    }


    private void navigateBack() {
        // Finishes with the slide animation in place of the default exit transition; unlike the
        // list screen, it stores no home tab value.
        finish();
        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
    }

    private void dismissLoadingDialog() {
        // Called on every first-page outcome, so it does nothing when no dialog is showing.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }



    /************************************ Initial Setup *******************************************/

    private void initViews() {
        hostContext = this;
        repository = MainApiClient.createApi();
        /* Action Bar */
        Toolbar myToolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(myToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.txt_pharmacy);
        }

        /* Loading Dialog */
        loadingDialog = new LoadingDialog();
        // Cancelable, so back closes the dialog while a first-page search is still running.
        loadingDialog.setCancelable(true);

        /* RecyclerView */
        recyclerView = findViewById(R.id.pharmacy_search_recycler_view);

        /* Layout */
        emptyLayout = findViewById(R.id.layout_empty);
        offlineLayout = findViewById(R.id.layout_offline);
        retryButton = findViewById(R.id.button_retry);
        emptyText = findViewById(R.id.tv_empty_msg);

        /* Adapter */
        adapter = new PharmacyListAdapter(hostContext);

        /* Layout Manager */
        layoutManager = new LinearLayoutManager(hostContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

    }

    private void restartActivity(View view) {
        // Starting the same intent and finishing this instance gives a fresh onCreate, which
        // checks the network again and reloads page 1.
        Intent intent = getIntent();
        startActivity(intent);
        finish();
    }




    /*************************************** Fetch Data ***************************************/

    private void fetchByName(String keyword) {
        // The dialog opens before the call and is dismissed on every outcome below.
        showLoadingDialog();
        ApiHelper apiHelper = ApiHelper.INSTANCE;
        apiHelper.<PharmacyRecord>enqueueCall(this, buildNameRequest(keyword), new ApiCallback<PharmacyRecord>() {
            @Override
            public void onResponse(ApiCall<PharmacyRecord> call,
                                   ApiResponse<PharmacyRecord> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String status_code = response.body().getStatusCode();

                    if (status_code.equals("200")) {
                        List<PharmacyContent> response_array = response.body().getPharmacyContents();

                        adapter.addItems(response_array);

                        totalPages = response.body().getPaginator().getTotalPages();

                        // Example: with totalPages 4 and currentPage 1, the footer is added so
                        // scrolling can reach page 2; with totalPages 1, or 0 when nothing
                        // matches, isLastPage is set and scrolling never triggers.
                        if (currentPage < totalPages) {
                            adapter.showLoading();
                        } else {
                            isLastPage = true;
                        }

                        // An empty first page shows the empty layout with its message; a non-empty
                        // one hides that layout.
                        if(response_array.size()<=0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyText.setText(R.string.empty_search_list_message);
                        }
                        else emptyLayout.setVisibility(View.GONE);

                    } else if (status_code.equals("400")) {
                        ToastHelper.INSTANCE.showErrorToast(hostContext, hostContext.getString(R.string.please_try_again));
                    }

                }

                // Closes the dialog for every status code, HTTP error or empty body.
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(ApiCall<PharmacyRecord> call, Throwable t) {
                t.printStackTrace();
                dismissLoadingDialog();
                // A network failure on the first page shows the offline layout and its retry
                // button.
                offlineLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void fetchByDistrict(String keyword) {
        showLoadingDialog();
        ApiHelper apiHelper = ApiHelper.INSTANCE;
        apiHelper.<PharmacyRecord>enqueueCall(this, buildDistrictRequest(keyword), new ApiCallback<PharmacyRecord>() {
            @Override
            public void onResponse(ApiCall<PharmacyRecord> call,
                                   ApiResponse<PharmacyRecord> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String status_code = response.body().getStatusCode();

                    if (status_code.equals("200")) {
                        List<PharmacyContent> response_array = response.body().getPharmacyContents();

                        adapter.addItems(response_array);

                        totalPages = response.body().getPaginator().getTotalPages();

                        if (currentPage < totalPages) {
                            adapter.showLoading();
                        } else {
                            isLastPage = true;
                        }

                        // When no pharmacy matches the district keyword, the empty layout appears
                        // with the same message as the name search.
                        if(response_array.size()<=0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyText.setText(R.string.empty_search_list_message);
                        }
                        else emptyLayout.setVisibility(View.GONE);

                    } else if (status_code.equals("400")) {
                        ToastHelper.INSTANCE.showErrorToast(hostContext, hostContext.getString(R.string.please_try_again));
                    }
                }

                // Sits outside the success check, so an HTTP error or a missing body only closes
                // the dialog, with no toast and no empty view.
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(ApiCall<PharmacyRecord> call, Throwable t) {
                t.printStackTrace();
                dismissLoadingDialog();
                offlineLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void searchByName(String keyword) {

        // No dialog is shown for next pages; the footer loader left by the previous page is the
        // sign of progress.
        ApiHelper apiHelper = ApiHelper.INSTANCE;
        apiHelper.<PharmacyRecord>enqueueCall(this, buildNameRequest(keyword), new ApiCallback<PharmacyRecord>() {
            @Override
            public void onResponse(ApiCall<PharmacyRecord> call,
                                   ApiResponse<PharmacyRecord> response) {

                // Only a null body is tested, not isSuccessful; the page is stepped back with no
                // toast, and the footer stays in the list.
                if (response.body()==null){
                    currentPage -= 1;
                    isLoading = false;
                    return;
                }

                String status_code = response.body().getStatusCode();

                if (status_code.equals("200")) {
                    adapter.hideLoading();//hide loading progress
                    // Cleared here on "200"; an error status, a null body or a network failure
                    // clears it and steps the page back.
                    isLoading = false;  //to request new data

                    ArrayList<PharmacyContent> response_array = response.body().getPharmacyContents();
                    adapter.addItems(response_array);

                    // Compares with != rather than <: with totalPages 4, pages 2 and 3 add the
                    // footer again and page 4 sets isLastPage.
                    if (currentPage != totalPages) {
                        adapter.showLoading();
                    } else {
                        isLastPage = true;
                    }

                }
                else {
                    // Stepping back, for example from 3 to 2, lets the next scroll ask for page 3
                    // again; only a "400" gets a toast.
                    currentPage -= 1;
                    isLoading = false;
                    if (status_code.equals("400")) {
                        ToastHelper.INSTANCE.showErrorToast(hostContext, hostContext.getString(R.string.please_try_again));
                    }
                }

            }

            @Override
            public void onFailure(ApiCall<PharmacyRecord> call, Throwable t) {
                t.printStackTrace();
                currentPage -= 1;
                isLoading = false;
                // A network failure on a next page shows a toast, unlike the null-body case, and
                // does not show the offline layout.
                ToastHelper.INSTANCE.showErrorToast(hostContext, hostContext.getString(R.string.please_try_again));
            }
        });
    }

    private void searchByDistrict(String keyword) {

        ApiHelper apiHelper = ApiHelper.INSTANCE;
        apiHelper.<PharmacyRecord>enqueueCall(this, buildDistrictRequest(keyword), new ApiCallback<PharmacyRecord>() {
            @Override
            public void onResponse(ApiCall<PharmacyRecord> call,
                                   ApiResponse<PharmacyRecord> response) {

                // Same null-body handling as searchByName: step back one page, clear isLoading,
                // show no toast.
                if (response.body()==null){
                    currentPage -= 1;
                    isLoading = false;
                    return;
                }

                String status_code = response.body().getStatusCode();

                if (status_code.equals("200")) {
                    // Hidden before the items are appended and shown again after them, so the
                    // footer stays below the newest items.
                    adapter.hideLoading();//hide loading progress
                    isLoading = false;  //to request new data

                    ArrayList<PharmacyContent> response_array = response.body().getPharmacyContents();
                    adapter.addItems(response_array);

                    if (currentPage != totalPages) {
                        adapter.showLoading();
                    } else {
                        isLastPage = true;
                    }

                }
                else {
                    // An error status steps back one page, so the next scroll asks for the same
                    // district page again.
                    currentPage -= 1;
                    isLoading = false;
                    if (status_code.equals("400")) {
                        ToastHelper.INSTANCE.showErrorToast(hostContext, hostContext.getString(R.string.please_try_again));
                    }
                }

            }

            @Override
            public void onFailure(ApiCall<PharmacyRecord> call, Throwable t) {
                t.printStackTrace();
                // Also stepped back on failure, so a page that never arrived is not skipped.
                currentPage -= 1;
                isLoading = false;
                ToastHelper.INSTANCE.showErrorToast(hostContext, hostContext.getString(R.string.please_try_again));
            }
        });
    }

    


    /* ********************************************** Loading Dialog ****************************
     */

    private void showLoadingDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // isStateSaved avoids showing the fragment after onSaveInstanceState, when its transaction
        // would throw; isAdded prevents a second copy.
        if (!fm.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fm, "#Custom_Loading_Dialog");
        }
    }


}
