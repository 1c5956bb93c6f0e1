/*
 * Shows pharmacies from a paged list endpoint in a RecyclerView, loading the first page on create
 * and further pages as the user scrolls. fetchFirstPage makes the first request behind a modal
 * loading dialog and records totalPages. After that, the EndlessScrollListener raises currentPage
 * and, after a one-second delay, reloadPharmacies appends the next page behind a footer loader in
 * the adapter. Both paths build their request through buildRequest, which reads the shared
 * currentPage. With no network, or when the first request fails, an offline layout is shown and
 * its retry button reruns the first-page load.
 */
package com.dornedex.daktarbhai.activities.enjoyDiscount.discountpharmacy;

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
import com.dornedex.daktarbhai.activities.elreNex.pharmacy.PharmacySearchActivity;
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

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

/**
 * Paged list of discount pharmacies. currentPage is 1-based and grows, stepping back when a
 * next-page request fails; isLoading and
 * isLastPage gate the scroll listener so only one next-page request runs at a time and none after
 * the last page.
 */
public class DiscountPharmacyListActivity extends BaseActivity implements URLConstant {
    /**
     * Set to this activity in initViews and used as the Context for network checks, toasts and the
     * adapter.
     */
    private Context hostContext;
    /**
     * API client created in initViews; buildRequest cannot run before it is set.
     */
    private DaktarBhaiApi repository;

    /**
     * Not typed into on this screen; a click opens PharmacySearchActivity instead.
     */
    EditText searchField;

    private RecyclerView recyclerView;
    private PharmacyListAdapter adapter;
    private LoadingDialog loadingDialog;
    private LinearLayout offlineLayout;
    private MaterialButton retryButton;

    private LinearLayoutManager layoutManager;

    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Total page count from the first page's paginator; stays 0 until that answer arrives, and
     * next-page answers compare currentPage against it.
     */
    private int totalPages = 0;
    private int currentPage = 1;


    /********************************* Android Life Cycle ********************************************/

    @Override
    public void onBackPressed() {
        // Back goes through navigateBack, so the system back key and the toolbar home arrow leave
        // the same way.
        navigateBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pharmacy_list);

        // Must run before the listener and retry wiring below, which use recyclerView,
        // layoutManager and retryButton set there.
        initViews();

        /* Scroll listener for pagination*/
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage += 1;
                // currentPage is raised before the delay so that buildRequest, called inside
                // reloadPharmacies, asks for the new page; isLoading is set first so the listener
                // does not fire again during the one-second wait.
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
                reloadPharmacies();
            }
        });

        /* Retry Online */
        retryButton.setOnClickListener(this::retryOnClick);

        /* Initial Fetch Pharmacy List */
        checkConnectionAndLoad();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            navigateBack();
        }
        // The home item is still passed to super after navigateBack has finished the activity.
        return super.onOptionsItemSelected(item);
    }

    /*********************************** Click event handler **************************************/

    private void retryOnClick(View view) {
        // The dialog goes up at once, and refreshPharmacyList runs 400 ms later on the main thread
        // through the Handler built here.
        showLoadingDialog();
        new Handler().postDelayed(this::refreshPharmacyList, 400);
    }

    /******************************************* Methods ******************************************/

    private ApiCall buildRequest() {
        // Each request asks for 20 items of page currentPage, read at the moment of the call, so
        // callers must adjust currentPage first.
        return repository.getPharmacyListByDisplay(
                getString(R.string.api_access_key_dev),
                getString(R.string.content_type_raw),
                currentPage,
                20
        );
    }


    private void navigateBack() {
        // Stores "myDiscount" in a static field of DaktarbhaiConstants before finishing, where
        // other screens can read it; the slide animation replaces the default exit transition.
        DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHome = "myDiscount";
        finish();
        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
    }

    private void dismissLoadingDialog() {
        // First-page paths call this, some of them twice, so it does nothing when the dialog was
        // never shown or is already gone.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Retry path: the dialog is shown by the caller; without a connection it is dismissed here,
     * otherwise the first page's answer dismisses it.
     */
    private void refreshPharmacyList() {
        if (NetworkUtils.isNetworkAvailable(hostContext)) {
            offlineLayout.setVisibility(View.GONE);
            fetchFirstPage();
        } else {
            dismissLoadingDialog();
            offlineLayout.setVisibility(View.VISIBLE);
        }
    }

    private void checkConnectionAndLoad() {
        // Startup path: unlike refreshPharmacyList, it opens no dialog when offline, because
        // fetchFirstPage opens one only once a request goes out.
        if (NetworkUtils.isNetworkAvailable(hostContext)) {
            offlineLayout.setVisibility(View.GONE);
            fetchFirstPage();
        } else {
            offlineLayout.setVisibility(View.VISIBLE);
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

        searchField = findViewById(R.id.pharmacy_search_text_tv);

        /* Loading Dialog */

        loadingDialog = new LoadingDialog();
        // Cancelable, so the user can close the dialog with back while a first-page request is
        // still running.
        loadingDialog.setCancelable(true);

        /* RecyclerView */
        recyclerView = findViewById(R.id.pharmacy_list_recycler_view);

        offlineLayout = findViewById(R.id.layout_offline);
        /* Layout */


        retryButton = findViewById(R.id.button_retry);


        /* Adapter */
        adapter = new PharmacyListAdapter(hostContext);

        /* Layout Manager */
        layoutManager = new LinearLayoutManager(hostContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        searchField.setOnClickListener(view -> {

            Intent intent = new Intent(hostContext, PharmacySearchActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);

        });

    }


    /*************************************** Fetch Data ***************************************/

    private void fetchFirstPage() {
        // The dialog opens before the call is enqueued, and every branch of the callback dismisses
        // it.
        showLoadingDialog();
        ApiHelper apiHelper = ApiHelper.INSTANCE;
        apiHelper.<PharmacyRecord>enqueueCall(this, buildRequest(), new ApiCallback<PharmacyRecord>() {
            @Override
            public void onResponse(ApiCall<PharmacyRecord> call,
                                   ApiResponse<PharmacyRecord> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The status code comes in the body as a string, separate from the HTTP status
                    // checked above.
                    String status_code = response.body().getStatusCode();

                    if (status_code.equals("200")) {
                        ArrayList<PharmacyContent> response_array = response.body().getPharmacyContents();
                        dismissLoadingDialog();

                        adapter.addItems(response_array);

                        totalPages = response.body().getPaginator().getTotalPages();

                        // Example: with totalPages 3 and currentPage 1, the footer loader is added
                        // and scrolling can fetch page 2; with totalPages 1, or 0 when there are
                        // no results, isLastPage is set and no footer appears.
                        if (currentPage < totalPages) {
                            adapter.showLoading();
                        } else {
                            isLastPage = true;
                        }

                    } else if (status_code.equals("400")) {
                        ToastHelper.INSTANCE.showErrorToast(hostContext, hostContext.getString(R.string.please_try_again));
                    }

                    // Runs for any status code, so the dialog closes even when the code is neither
                    // "200" nor "400". A failed HTTP response or an onFailure is handled below.
                    dismissLoadingDialog();
                } else {
                    dismissLoadingDialog();
                    ToastHelper.INSTANCE.showErrorToast(hostContext, hostContext.getString(R.string.please_try_again));
                }
            }

            @Override
            public void onFailure(ApiCall<PharmacyRecord> call, Throwable t) {
                t.printStackTrace();
                dismissLoadingDialog();
                // A network failure on the first page shows the offline layout, whose retry button
                // reruns the first-page load.
                offlineLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void onNextPageFailed() {
        // The footer loader stays, so the next scroll asks for the same page again.
        isLoading = false;
        // Undoes the increment made in loadMoreItems: a failed page 3 leaves currentPage at 2, so
        // the next loadMoreItems asks for 3 again.
        currentPage -= 1;
    }

    private void reloadPharmacies() {
        ApiHelper apiHelper = ApiHelper.INSTANCE;
        // No dialog is shown here; the adapter's footer loader, added after the previous page, is
        // the only sign of progress.
        apiHelper.<PharmacyRecord>enqueueCall(this, buildRequest(), new ApiCallback<PharmacyRecord>() {
            @Override
            public void onResponse(ApiCall<PharmacyRecord> call,
                                   ApiResponse<PharmacyRecord> response) {

                // Only a null body is tested, not isSuccessful, so a body with an error status
                // falls through to the status test below.
                if (response.body()==null){
                    onNextPageFailed();
                    return;
                }

                String status_code = response.body().getStatusCode();
                // On any code other than "200", a null body or a failure, isLoading is cleared
                // and the page is stepped back so the same page can be asked for again.
                if (!status_code.equals("200")) onNextPageFailed();
                if (status_code.equals("200")) {
                    // The footer is removed before the new items are appended and added again
                    // after them, so it stays at the end of the list.
                    adapter.hideLoading();//hide loading progress
                    isLoading = false;  //to request new data

                    ArrayList<PharmacyContent> response_array = response.body().getPharmacyContents();
                    adapter.addItems(response_array);

                    // Uses != where the first page uses <: with totalPages 3, page 2 adds the
                    // footer again and page 3 sets isLastPage.
                    if (currentPage != totalPages) {
                        adapter.showLoading();
                    } else {
                        isLastPage = true;
                    }

                } else if (status_code.equals("400")) {
                    // A "400" also gets a toast; any other code that is not "200" fails quietly.
                    ToastHelper.INSTANCE.showErrorToast(hostContext, hostContext.getString(R.string.please_try_again));
                }

            }

            @Override
            public void onFailure(ApiCall<PharmacyRecord> call, Throwable t) {
                t.printStackTrace();
                // Unlike the first page, a failed next page shows neither the offline layout nor a
                // toast.
                onNextPageFailed();
            }
        });
    }


    
    
    /* ********************************************** Loading Dialog ****************************
     */

    private void showLoadingDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // isStateSaved guards against showing the fragment after onSaveInstanceState, when its
        // transaction would throw; isAdded stops a second copy from being shown when loads
        // overlap.
        if (!fm.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fm, "#Custom_Loading_Dialog");
        }
    }
}
