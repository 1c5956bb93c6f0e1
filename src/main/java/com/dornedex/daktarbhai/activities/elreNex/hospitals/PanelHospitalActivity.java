/*
 * Shows a paged list of hospitals from the API, twenty per request, and opens a separate search
 * screen when the search field is tapped. onCreate builds the views, attaches an endless-scroll
 * listener and checks the connection before loadFirstPage asks for page 1. Later pages come from
 * loadMoreItems, which sets isLoading, advances currentPage and, one second later, calls
 * loadNextPage. isLoading, isLastPage, totalPages and currentPage are shared by the scroll
 * listener and both response callbacks: the listener reads the two flags and the callbacks update
 * all four. Without a connection a retry layout is shown, and its button reruns the check behind
 * the loading dialog.
 */
package com.dornedex.daktarbhai.activities.elreNex.hospitals;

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
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.elreNex.hospital.HospitalContent;
import com.dornedex.daktarbhai.model.elreNex.hospital.HospitalRecord;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.util.ArrayList;

import directory.adapters.HospitalSearchAdapter;
import app.common.NetworkUtils;
import app.common.ToastHelper;
import app.dialogs.LoadingDialogFragment;
import api.DaktarBhaiApi;
import api.MainApiClient;
import pagination.EndlessScrollListener;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class PanelHospitalActivity extends BaseActivity implements URLConstant {
    private Context context;
    private DaktarBhaiApi apiService;
    private RecyclerView recyclerView;
    private HospitalSearchAdapter hospitalAdapter;
    EditText searchField;
    private LinearLayout noInternetLayout;
    private MaterialButton retryButton;

    private LoadingDialogFragment loadingDialog;

    private LinearLayoutManager layoutManager;
    /**
     * The scroll listener's isLoading() and isLastPage() return these two fields, so they decide
     * whether another page may be requested.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Stays 0 until the first page answers with status "200"; loadNextPage compares currentPage
     * against it.
     */
    private int totalPages = 0;
    private int currentPage = 1;

    /**
     * Builds a new call from the current value of currentPage, so currentPage must already hold
     * the wanted page before this is called.
     */
    private Call createPageRequest() {
        return apiService.getHospitalList(getString(R.string.api_token), currentPage, 20);
    }

    /**
     * Shared by Up and back, so both finish with the same slide-out-down animation.
     */
    private void closeWithTransition() {
        finish();
        overridePendingTransition(R.anim.stay_in_place, R.anim.slide_out_down);
    }

    /**
     * The isAdded guard makes extra calls do nothing, which matters because several response paths
     * dismiss the dialog twice.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Clears isLoading and steps currentPage back so the page that did not load is requested again.
     */
    private void releasePendingPage() {
        isLoading = false;
        // If loadMoreItems moved currentPage from 2 to 3 and page 3 fails, this sets it back to 2,
        // so the next scroll's increment asks for page 3 again.
        currentPage -= 1;
    }

    private void setupViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        context = this;

        searchField = findViewById(R.id.search_panel_field);
        searchField.setHint(R.string.search_hospital);

        apiService = MainApiClient.createApi();

        // The title is chosen by a shared flag set elsewhere in the app.
        if (!DaktarbhaiConstants.Transaction_EnjoyDiscount_To_Hospital) {
            if (actionBar != null) {
                actionBar.setTitle(R.string.title_activity_panel_hospital);
            }
        } else {
            if (actionBar != null) {
                actionBar.setTitle(R.string.title_activity_panel_hospital_near_map);
            }
        }

        // Resets the shared doctor-search state that PanelHospitalDoctors reads, so it starts from
        // a full list rather than an older search result.
        DaktarbhaiConstants.panelHospitalDoctorsModels.clear();
        DaktarbhaiConstants.panelDoctorSearchFlag = false;

        // Loading dialog
        loadingDialog = new LoadingDialogFragment();
        // A single dialog instance is reused for every load; showLoadingDialog skips showing it
        // when it is already added.
        loadingDialog.setCancelable(true);

        recyclerView = findViewById(R.id.recycler_view_panel_hospital);
        noInternetLayout = findViewById(R.id.no_internet_layout);
        retryButton = findViewById(R.id.retry_button);
        hospitalAdapter = new HospitalSearchAdapter(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(hospitalAdapter);

        // The field only acts as a button; tapping it opens SearchHospitalActivity instead of
        // filtering this list.
        searchField.setOnClickListener(this::openSearch);
    }

    private void openSearch(View view) {
        Intent intent = new Intent(context, SearchHospitalActivity.class);
        DaktarbhaiConstants.NEAREST_HOSPITAL_FROM_DISCOUNT = false;
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_no_change);
    }

    /**
     * Used by retry: without a connection the dialog shown by onRetryClicked is dismissed here;
     * otherwise the first page's answer dismisses it.
     */
    private void checkNetworkAndLoad() {

        if (NetworkUtils.isNetworkAvailable(context)) {
            noInternetLayout.setVisibility(View.GONE);
            loadFirstPage();
        } else {
            dismissLoadingDialog();
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    private void onRetryClicked(View view) {
        showLoadingDialog();

        // The 400 ms delay keeps the dialog up briefly before the check, which then runs on the
        // main thread.
        new Handler().postDelayed(
                this::checkNetworkAndLoad,
                400
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panel_hospital);

        setupViews();

        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            protected void loadMoreItems() {

                // loadNextPage clears isLoading on every outcome; a failed or non-200 response
                // steps currentPage back so that page can be requested again.
                isLoading = true;
                // Advanced before the request because createPageRequest reads currentPage when the
                // call is built.
                currentPage += 1;


                // isLoading is already true, so isLoading() reports true throughout the one-second
                // wait and the request it leads to.
                new Handler().postDelayed(
                        this::requestNextPage,
                        1000L
                );

            }

            private void requestNextPage() {
                loadNextPage();
            }
        });

        retryButton.setOnClickListener(this::onRetryClicked);

        // Unlike the retry path, no dialog is shown before this check, so the offline branch has
        // nothing to dismiss.
        checkConnectionAndLoad();

    }

    private void checkConnectionAndLoad() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            noInternetLayout.setVisibility(View.GONE);
            loadFirstPage();
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadFirstPage() {
        Log.d("PaginationPage", "loadFirstPage: ");
        // Every path in the callback below dismisses this dialog, including unsuccessful, empty
        // and failed responses.
        showLoadingDialog();

        ApiHelper.INSTANCE.enqueueCall(this,
                createPageRequest(), new Callback<HospitalRecord>() {
                    @Override
                    public void onResponse(Call<HospitalRecord> call, Response<HospitalRecord> response) {
                        // Unsuccessful or empty responses dismiss the dialog and return here.
                        if (!response.isSuccessful()) {
                            dismissLoadingDialog();
                            return;
                        }

                        HospitalRecord body = response.body();
                        if (body == null) {
                            dismissLoadingDialog();
                            return;
                        }

                        String status = body.getStatusCode();

                        // The status is a string inside the body, separate from the HTTP code;
                        // "400" adds a toast, and any other value only closes the dialog.
                        if (status.equals("200")) {
                            ArrayList<HospitalContent> results = body.getHospitals();

                            //Remove loading dialog
                            dismissLoadingDialog();
                            hospitalAdapter.addHospitals(results);

                            // set total pages
                            totalPages = body.getPaginator().getTotalPages();

                            //check if current page is less than pagination limit
                            if (currentPage < totalPages) {
                                // Appends a placeholder row at the end of the list, which
                                // loadNextPage removes when the next page arrives.
                                hospitalAdapter.addLoadingItem();
                            } else {
                                isLastPage = true;
                            }
                        } else if(status.equals("400")) {
                            ToastHelper.INSTANCE.showErrorToast(context,
                                    context.getString(R.string.something_went_wrong));
                        }
                        // Covers the non-"200" statuses; on the "200" path the dialog is already
                        // gone and the guard makes this do nothing.
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onFailure(Call<HospitalRecord> call, Throwable throwable) {
                        // Page 1 is not retried on its own: the dialog closes, no message is shown
                        // and the retry layout stays hidden.
                        throwable.printStackTrace();
                        dismissLoadingDialog();
                    }
                });
    }

    private void loadNextPage() {
        Log.d("PaginationPage", "loadNextPage: " + currentPage);

        ApiHelper.INSTANCE.enqueueCall(this,
                createPageRequest(), new Callback<HospitalRecord>() {
                    @Override
                    public void onResponse(Call<HospitalRecord> call, Response<HospitalRecord> response) {
                        // Unsuccessful or empty responses release the pending page and return.
                        if (!response.isSuccessful() || response.body() == null) {
                            releasePendingPage();
                            return;
                        }
                        String status = response.body().getStatusCode();

                        if (status.equals("200")) {
                            // The placeholder is removed before the new rows are added, so it
                            // stays at the end rather than among the results.
                            hospitalAdapter.removeLoadingItem();
                            isLoading = false;

                            ArrayList<HospitalContent> results = response.body().getHospitals();
                            hospitalAdapter.addHospitals(results);

                            //check if current page is less than pagination limit
                            if (currentPage != totalPages) {
                                hospitalAdapter.addLoadingItem();
                            } else {
                                isLastPage = true;
                            }
                        } else if(status.equals("400")) {
                            ToastHelper.INSTANCE.showErrorToast(context,
                                    context.getString(R.string.something_went_wrong));
                        }
                        // Any non-"200" status, including "400", clears isLoading and steps the
                        // page back; the placeholder row added earlier stays in the list.
                        if (!status.equals("200")) releasePendingPage();
                    }

                    @Override
                    public void onFailure(Call<HospitalRecord> call, Throwable throwable) {
                        throwable.printStackTrace();
                        releasePendingPage();
                        // Unlike a failure on the first page, a failure on a later page shows an
                        // error toast.
                        ToastHelper.INSTANCE.showErrorToast(context,
                                context.getString(R.string.something_went_wrong));
                    }
                });
    }

    private void showLoadingDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // Showing a DialogFragment after the state is saved would make the fragment commit throw;
        // isAdded stops the same instance being shown twice.
        if (fm.isStateSaved() || loadingDialog.isAdded()) return;
        loadingDialog.show(fm, "#Custom_Loading_Dialog");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            closeWithTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back behaves the same as the Up button.
        closeWithTransition();
    }
}
