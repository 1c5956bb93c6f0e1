/*
 * Shows a paged list of blood banks fetched from the API, twenty records per page for the app's
 * locale. onCreate sets up the views and then calls loadInitialData, which checks connectivity and
 * calls fetchBloodBanks for page 1; that call fills the adapter and records totalPages. Later
 * pages come from the endless scroll listener, which raises currentPage and, after a one-second
 * delay, calls refreshBloodBanks. isLoading and isLastPage are shared with that listener so it
 * does not start overlapping or surplus requests. A no-connection layout with a refresh button
 * lets the user retry, and tapping the search field opens a separate search screen.
 */
package com.dornedex.daktarbhai.activities.elreNex.bloodBank;

import app.dialogs.LoadingDialogFragment;

import adapters.BloodBankAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.DaktarBhaiApi;
import api.MainApiClient;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.elreNex.bloodBank.BloodBankContent;
import com.dornedex.daktarbhai.model.elreNex.bloodBank.BloodBankRecord;

import pagination.EndlessScrollListener;

import java.util.ArrayList;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

public class BloodBankActivity extends BaseActivity implements URLConstant {
    private RecyclerView recyclerView;
    private BloodBankAdapter adapter;
    private LinearLayoutManager layoutManager;

    private LinearLayout noInternetLayout;
    private MaterialButton refreshButton;
    private Context context;
    private LoadingDialogFragment loadingDialog;
    EditText searchEditText;
    /**
     * isLoading is set when a next-page request starts and cleared when it succeeds, fails or
     * returns no body. isLastPage becomes true once the loaded page reaches totalPages, and the
     * scroll listener reads both flags.
     */
    private boolean isLoading = false, isLastPage = false;
    /**
     * currentPage is 1-based and is sent as the page number in every request. totalPages stays 0
     * until the first successful response sets it from the paginator.
     */
    private int totalPages = 0, currentPage = 1;
    private DaktarBhaiApi bloodBankApi;

    @Override
    public void onBackPressed() {
        closeScreen();
    }

    /**
     * The back press and the toolbar home button both end here, so either exit gets the same
     * slide-out animation.
     */
    private void closeScreen() {
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
    }

    /**
     * The isAdded check avoids dismissing a dialog that was never shown, for example because
     * showLoadingDialog skipped it after state was saved, or one that is already gone.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_bank);
        initViews();

        // Loads the next page when the list is scrolled towards its end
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
                // The flag is set before the delayed call so the listener starts no other page
                // while this one is pending.
                isLoading = true;
                // The page is advanced before the request is built because buildBloodBankRequest
                // reads currentPage. The failure paths in refreshBloodBanks step it back.
                currentPage++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        retryLoad();
                    }
                }, 1000);
            }

            private void retryLoad() {
                refreshBloodBanks();
            }
        });

        refreshButton.setOnClickListener(view -> onRefreshClick(view));
        loadInitialData();
    }

    private void initViews() {

        // context must be assigned first, because the adapter, the layout manager and later
        // connectivity checks all read it.
        context = this;
        bloodBankApi = MainApiClient.createApi();
        Toolbar ab = findViewById(R.id.toolbar);
        setSupportActionBar(ab);

        androidx.appcompat.app.ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setTitle(R.string.blood_bank_activity_name);
        }
        searchEditText = findViewById(R.id.search_edit_text);
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);

        recyclerView = findViewById(R.id.blood_bank_list_recycler);
        noInternetLayout = findViewById(R.id.no_internet_connection_layout);
        refreshButton = findViewById(R.id.refresh_button);
        adapter = new BloodBankAdapter(context);
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        searchEditText.setOnClickListener(view -> openSearch(view));

    }

    private void openSearch(View view) {
        Intent intent = new Intent(BloodBankActivity.this, BloodBankSearchActivity.class);
        startActivity(intent);
    }

    /**
     * Used by the refresh button. Unlike loadInitialData, it dismisses the dialog that
     * onRefreshClick showed on both branches.
     */
    private void checkConnectionAndLoad() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            noInternetLayout.setVisibility(View.GONE);
            fetchBloodBanks();
            dismissLoadingDialog();
        } else {
            dismissLoadingDialog();
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The loading dialog appears at once, and the connectivity check runs 400 ms later on the main
     * thread.
     */
    private void onRefreshClick(View view) {
        showLoadingDialog();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkConnectionAndLoad();
            }
        }, 400);
    }

    /**
     * Loads the page named by currentPage and appends its rows. A failed call, or an unsuccessful
     * response or one with no body, reveals the no-connection layout.
     */
    private void fetchBloodBanks() {
        showLoadingDialog();
        ApiCall<BloodBankRecord> call = buildBloodBankRequest();
        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback<BloodBankRecord>() {
            @Override
            public void onFailure(ApiCall<BloodBankRecord> call, Throwable t) {
                t.printStackTrace();
                dismissLoadingDialog();
                noInternetLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(ApiCall<BloodBankRecord> call, ApiResponse<BloodBankRecord> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String statusCode = response.body().getStatusCode();
                    if (statusCode.equals("200")) {
                        ArrayList<BloodBankContent> bloodBankContentList = response.body().getBloodBankContents();
                        dismissLoadingDialog();
                        adapter.addAll(bloodBankContentList);

                        // If more pages remain, say currentPage 1 of totalPages 3, a loading
                        // footer is appended. When they are equal, as with page 1 of 1, isLastPage
                        // is set instead.
                        totalPages = response.body().getPaginator().getTotalPages();
                        if (currentPage < totalPages)
                            adapter.addLoadingFooter();
                        else
                            isLastPage = true;
                    } else if (statusCode.equals("400")) {
                        // A "400" body status shows an error toast and adds nothing to the list.
                        ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.error_message_400));
                    }
                    dismissLoadingDialog();
                } else {
                    dismissLoadingDialog();
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void loadInitialData() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            noInternetLayout.setVisibility(View.GONE);
            fetchBloodBanks();
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The page size is fixed at 20, and the locale comes from the app_locale string resource.
     */
    private ApiCall<BloodBankRecord> buildBloodBankRequest() {
        return bloodBankApi.getBloodBanks(getString(R.string.app_locale), currentPage, 20);
    }

    /**
     * Next-page loader used by the scroll listener. It shows no loading dialog and never changes
     * the no-connection layout.
     */
    private void refreshBloodBanks() {
        ApiCall<BloodBankRecord> call = buildBloodBankRequest();
        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback<BloodBankRecord>() {
            @Override
            public void onFailure(ApiCall<BloodBankRecord> call, Throwable t) {
                t.printStackTrace();
                // Step back so the next scroll requests the same page again.
                currentPage--;
                isLoading = false;
            }

            @Override
            public void onResponse(ApiCall<BloodBankRecord> call, ApiResponse<BloodBankRecord> response) {
                BloodBankRecord bloodBankRecord = response.body();
                if (bloodBankRecord == null) {
                    // With no body, step back so the next scroll requests the same page again.
                    currentPage--;
                    isLoading = false;
                    return;
                }

                String statusCode = bloodBankRecord.getStatusCode();
                if (statusCode.equals("200")) {
                    // The footer left by the previous page is removed before the new rows go in,
                    // so a footer only ever sits at the end of the list.
                    adapter.removeLoadingFooter();
                    isLoading = false;
                    ArrayList<BloodBankContent> bloodBankContentList = bloodBankRecord.getBloodBankContents();
                    adapter.addAll(bloodBankContentList);
                    // With totalPages 3, page 2 adds a footer again and page 3 sets isLastPage.
                    if (currentPage != totalPages)
                        adapter.addLoadingFooter();
                    else
                        isLastPage = true;
                } else if (statusCode.equals("400")) {
                    ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.error_message_400));
                    // Stepping back and clearing isLoading lets a later scroll request this same
                    // page again.
                    currentPage--;
                    isLoading = false;
                }

            }
        });
    }

    /**
     * FragmentManager throws if a dialog is committed after the activity's state is saved, and a
     * dialog that is already added must not be shown twice.
     */
    private void showLoadingDialog() {
        FragmentManager fm = this.getSupportFragmentManager();
        if (!fm.isStateSaved() && !this.loadingDialog.isAdded()) {
            this.loadingDialog.show(fm, "#Custom_Loading_Dialog");
        }
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            closeScreen();
        }
        // The superclass result is still returned after closeScreen, so its own handling of the
        // item also runs.
        return super.onOptionsItemSelected(menuItem);
    }
}
