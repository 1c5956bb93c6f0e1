/*
 * Shows a paged list of pharmacies in a RecyclerView, requesting 20 items per page from the API.
 * onCreate builds the views and attaches a scroll listener, then loads page one if the network is
 * up; otherwise it shows a retry container whose button checks again. When the listener asks for
 * more, CURRENT_PAGE is raised and the next page is requested after a delay, and a failed page
 * lowers it back. The isLoading and isLastPage flags are shared between the listener and the
 * response callbacks and decide whether more pages may be requested. Tapping the search field
 * opens a separate search screen.
 */
package com.dornedex.daktarbhai.activities.elreNex.pharmacy;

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
import androidx.fragment.app.Fragment;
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

import api.DaktarBhaiApi;
import api.MainApiClient;
import pagination.EndlessScrollListener;
import app.common.NetworkUtils;
import app.common.ToastHelper;
import app.pharmacy.PharmacyListAdapter;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class PharmacyActivity extends BaseActivity implements URLConstant {

    private Context context;
    private DaktarBhaiApi daktarBhaiApi;
    private MaterialButton btnTryAgain;
    private RecyclerView recPharmacies;
    private PharmacyListAdapter adapter;
    EditText edtSearchText;
    private LoadingDialogFragment loadingDialog;
    private LinearLayout lnTryAgainContainer;
    private LinearLayoutManager linearLayoutManager;

    // Pagination state flags
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Stays 0 until the first successful response copies the server's page count into it.
     */
    private int TOTAL_PAGE = 0;
    /**
     * The page number sent with every request; buildPharmacyRequest reads it at call time, so it
     * must be set before a request is built.
     */
    private int CURRENT_PAGE = 1;

    private void initViews() {

        context = PharmacyActivity.this;
        daktarBhaiApi = MainApiClient.createApi();


        Toolbar pharmacyListToolbar = findViewById(R.id.toolbar_pharmacy);
        setSupportActionBar(pharmacyListToolbar);

        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setDisplayShowHomeEnabled(true);
            actionbar.setTitle(R.string.pharmacy);
        }

        edtSearchText = findViewById(R.id.edt_pharmacy_search_text);

        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);


        recPharmacies = findViewById(R.id.pharmacies_recycler_view);
        lnTryAgainContainer = findViewById(R.id.ln_connectionError);
        btnTryAgain = findViewById(R.id.btn_retry);

        adapter = new PharmacyListAdapter(context);
        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recPharmacies.setLayoutManager(linearLayoutManager);
        recPharmacies.setItemAnimator(new DefaultItemAnimator());
        recPharmacies.setAdapter(adapter);


        // The field only reacts to clicks, which open the search screen instead of filtering this
        // list.
        edtSearchText.setOnClickListener(this::openSearch);
    }


    private void openSearch(View view) {
        Intent intent = new Intent(context, PharmacySearchActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
    }

    /**
     * Back and the toolbar's up button both leave through closeWithTransition, so they play the
     * same exit animation.
     */
    @Override
    public void onBackPressed() {
        closeWithTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pharmacy);

        initViews();


        // The listener reads the flags through these overrides, so changes made by the callbacks
        // take effect on the next scroll.
        recPharmacies.addOnScrollListener(new EndlessScrollListener(linearLayoutManager) {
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
                // isLoading is set before the delay so the listener does not ask again while the
                // request waits; for example, after page 1 of 3 the counter becomes 2 and page 2
                // is requested 1000 ms later.
                isLoading = true;
                CURRENT_PAGE += 1;
                new Handler().postDelayed(this::onLoadMoreRequested, 1000);
            }

            private void onLoadMoreRequested() {
                loadNextPage();
            }
        });


        btnTryAgain.setOnClickListener(this::onRetryClicked);
        // The scroll listener and retry button are attached before the first load, so both are
        // ready when page one arrives.
        loadOnStart();
    }

    private void dismissLoadingDialog() {
        Fragment loadingFragment = loadingDialog;
        // Guarded by isAdded because several paths call this, including when the dialog was never
        // shown.
        if (loadingFragment != null && loadingFragment.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Try loading the first page of pharmacy list.
     */
    private void loadOnStart() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            lnTryAgainContainer.setVisibility(View.GONE);
            loadFirstPage();
        } else {
            lnTryAgainContainer.setVisibility(View.VISIBLE);
        }
    }

    private Call buildPharmacyRequest() {
        // Platform string, current page and a fixed page size of 20 are sent together.
        return daktarBhaiApi.getPharmacyList(getString(R.string.api_platform), CURRENT_PAGE, 20);
    }

    private void closeWithTransition() {
        finish();
        // The exit animation is set right after finish so it applies to closing this screen.
        overridePendingTransition(R.anim.animation_leave_in, R.anim.in_animation);
    }

    private void onRetryClicked(View view) {
        showLoadingDialog();

        // The dialog stays up for 400 ms before connectivity is checked again.
        new Handler().postDelayed(this::checkConnectionAndLoad, 400);
    }

    private void checkConnectionAndLoad() {

        // With a connection, the dialog shown above is dismissed by loadFirstPage's callback;
        // without one it is dismissed here.
        if (NetworkUtils.isNetworkAvailable(context)) {
            lnTryAgainContainer.setVisibility(View.GONE);
            loadFirstPage();
        } else {
            dismissLoadingDialog();
            lnTryAgainContainer.setVisibility(View.VISIBLE);
        }
    }


    private void loadFirstPage() {
        Log.d("PharmacyActivity", "loadFirstPage: ");
        showLoadingDialog();




        ApiHelper.INSTANCE.enqueueCall(
                PharmacyActivity.this,
                buildPharmacyRequest(),
                new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        t.printStackTrace();
                        showFirstPageError();
                    }

                    @Override
                    public void onResponse(Call call, Response response) {

                        // The body's own status string is checked as well as the HTTP status; a
                        // status other than "200" or "400" only closes the dialog, with no
                        // message.
                        if (response.isSuccessful() && (response.body() != null)) {
                            String statusCode = ((PharmacyRecord) response.body()).getStatusCode();
                            if (statusCode.equals("200")) {

                                ArrayList<PharmacyContent> pharmacyContents = ((PharmacyRecord) response.body()).getPharmacyContents();
                                dismissLoadingDialog();
                                adapter.addItems(pharmacyContents);

                                // With 3 total pages and CURRENT_PAGE 1, the footer loader is
                                // shown; with 1 total page, isLastPage becomes true and the
                                // listener stops asking.
                                TOTAL_PAGE = ((PharmacyRecord) response.body()).getPaginator().getTotalPages();

                                // more pages remain: show the footer loader
                                if (CURRENT_PAGE < TOTAL_PAGE) {
                                    adapter.showLoading();
                                } else {
                                    isLastPage = true;
                                }
                            } else if (statusCode.equals("400")) {
                                ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.unable_to_process_information));
                            }

                            // Also closes the dialog on the "400" branch and any other status.
                            dismissLoadingDialog();
                        } else {
                            showFirstPageError();
                        }
                    }
                }
        );
    }

    /**
     * CURRENT_PAGE has already been raised by loadMoreItems when this runs. Only a null body
     * counts as an HTTP-level failure here.
     */
    private void loadNextPage() {
        Log.d("PharmacyActivity", "loadNextPage: " + CURRENT_PAGE);


        ApiHelper.INSTANCE.enqueueCall(
                PharmacyActivity.this,
                buildPharmacyRequest(),
                new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        t.printStackTrace();
                        onNextPageFailed();
                    }

                    @Override
                    public void onResponse(Call call, Response response) {

                        if (response.body() == null) {
                            onNextPageFailed();
                            return;
                        }

                        String statusCode = ((PharmacyRecord) response.body()).getStatusCode();
                        if (statusCode.equals("200")) {

                            // The footer is removed before the new items are appended and added
                            // again below them if more pages remain.
                            adapter.hideLoading();

                            // Clearing the flag lets the listener request the following page.
                            isLoading = false;

                            ArrayList<PharmacyContent> list = ((PharmacyRecord) response.body()).getPharmacyContents();
                            adapter.addItems(list);

                            // With 3 total pages, finishing page 2 shows the footer again, while
                            // finishing page 3 sets isLastPage.
                            if (CURRENT_PAGE != TOTAL_PAGE) {
                                adapter.showLoading();
                            } else {
                                isLastPage = true;
                            }
                        } else if (statusCode.equals("400")) {
                            ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.unable_to_process_information));
                        }
                        // Any status other than "200", including "400" after its toast, rolls the
                        // page counter back.
                        if (!statusCode.equals("200")) {
                            onNextPageFailed();
                        }
                    }
                }
        );
    }

    private void showFirstPageError() {
        dismissLoadingDialog();
        lnTryAgainContainer.setVisibility(View.VISIBLE);
    }

    private void onNextPageFailed() {
        // The footer stays, so scrolling again requests the same page.
        isLoading = false;
        // Undoes the increment from loadMoreItems; if page 3 fails, the counter returns to 2 and
        // the next scroll asks for page 3 again.
        CURRENT_PAGE -= 1;
    }


    private void showLoadingDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // Showing a dialog after the state is saved would throw, and the isAdded check stops the
        // same dialog from being shown twice.
        if (!fm.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fm, "#Custom_Loading_Dialog");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes the screen, and the result still comes from the superclass.
        if (item.getItemId() == android.R.id.home) {
            closeWithTransition();
        }
        return super.onOptionsItemSelected(item);
    }
}
