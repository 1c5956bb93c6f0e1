/*
 * Lists ambulances in pages of 20 fetched through the DaktarBhaiApi client and appends each page
 * to a RecyclerView adapter. onCreate builds the views through initViews, attaches an
 * EndlessScrollListener and then calls checkNetworkAndLoad, which either shows a no-network panel
 * or requests the first page. Paging state is kept in isLoading, isLastPage, currentPage and
 * totalPages. The scroll listener advances currentPage and sets isLoading before loadNextPage
 * runs, and the callbacks clear isLoading or step the page back when a request fails. A retry
 * button repeats the online check after a short delay, and tapping the search field opens
 * AmbulanceSearchActivity.
 */
package com.dornedex.daktarbhai.activities.elreNex.ambulance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ambulance.AmbulanceListAdapter;
import api.DaktarBhaiApi;
import api.MainApiClient;
import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.elreNex.ambulance.AmbulanceContent;
import com.dornedex.daktarbhai.model.elreNex.ambulance.AmbulanceRecord;
import app.common.NetworkUtils;
import app.common.ToastHelper;
import app.dialogs.LoadingDialog;
import pagination.EndlessScrollListener;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import java.util.ArrayList;

public class AmbulanceActivity extends BaseActivity implements URLConstant {

    private Context context;
    private DaktarBhaiApi repository;
    private RecyclerView ambulanceList;
    private AmbulanceListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Read by the scroll listener so that no second page request starts while one is pending; set
     * in loadMoreItems and cleared by the next-page callbacks.
     */
    private boolean isLoading = false;
    /**
     * Set once the loaded page reaches totalPages; after that the scroll listener stops asking for
     * more.
     */
    private boolean isLastPage = false;

    /**
     * Page count reported by the first-page response; it stays zero until that response arrives.
     */
    private int totalPages = 0;
    /**
     * One-based page number sent with every request. It is advanced before a next-page request is
     * built and stepped back by resetNextPageLoad when that request fails.
     */
    private int currentPage = 1;
    EditText searchField;
    private LoadingDialog loadingDialog;
    private LinearLayout noNetworkView;
    private MaterialButton retryButton;

    /**
     * Builds a new call for whatever currentPage holds at that moment, so callers must update
     * currentPage first. The page size is fixed at 20, and the user id comes from a string
     * resource.
     */
    private Call buildPageRequest() {
        String userId = getString(2132018416);
        return repository.getAllAmbulanceList(userId, currentPage, 20);
    }

    private void closeScreen() {
        finish();
        overridePendingTransition(2130772016, 2130772019);
    }


    /**
     * The isAdded check skips the dismiss when the dialog was never shown or is already closed.
     */
    private void dismissLoadingDialog() {
        if (null != loadingDialog && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    private void openSearch(View view) {
        Intent intent = new Intent(this, AmbulanceSearchActivity.class);
        startActivity(intent);
        overridePendingTransition(2130772017, 2130772018);
    }


    @Override
    public void onBackPressed() {
        closeScreen();
    }


    /**
     * Must run before onCreate wires the scroll listener and retry button, because it creates the
     * layout manager, adapter and views they use. The API interface is also created here, so no
     * request can be built earlier.
     */
    private void initViews() {
        context = this;

        repository = MainApiClient.createApi();

        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        androidx.appcompat.app.ActionBar ab = getSupportActionBar();

        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            ab.setTitle(2132017234);
        }

        searchField = findViewById(R.id.et_searchField);
        searchField.setHint(2132017235);

        loadingDialog = new LoadingDialog();
        loadingDialog.setCancelable(true);

        ambulanceList = findViewById(R.id.special_doctor_list);
        noNetworkView = findViewById(R.id.no_network_view);
        retryButton = findViewById(R.id.btn_retry);
        adapter = new AmbulanceListAdapter(context);
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        ambulanceList.setLayoutManager(linearLayoutManager);
        ambulanceList.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        ambulanceList.setAdapter(adapter);

        // The search field works as a button: a tap opens a separate search screen.
        searchField.setOnClickListener(this::openSearch);
    }

    /**
     * Used by the retry path. When online it hides the no-network panel and starts the first-page
     * request; when offline it shows the panel again. The dialog opened by onRetryClicked is
     * dismissed on either branch.
     */
    private void loadFirstPageIfOnline() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            noNetworkView.setVisibility(View.GONE);
            loadFirstPage();
            dismissLoadingDialog();
        } else {
            dismissLoadingDialog();
            noNetworkView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the loading dialog at once, then runs the network check 400 ms later through a Handler
     * on the current thread's looper.
     */
    private void onRetryClicked(View view) {
        showLoadingDialog();
        new android.os.Handler().postDelayed(
                this::loadFirstPageIfOnline,
                400);
    }


    /**
     * Requests the page held in currentPage, which is 1 on the first call, and fills the adapter;
     * a transport failure shows the no-network panel.
     */
    private void loadFirstPage() {
        Log.d("AmbulanceActivity", "loadFirstPage: ");
        showLoadingDialog();

        ApiHelper.INSTANCE.enqueueCall(this, buildPageRequest(), new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                t.printStackTrace();
                dismissLoadingDialog();
                noNetworkView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A failed HTTP status or an empty body closes the loading dialog and shows a
                // message, since the dismiss at the end of this handler is never reached.
                if (!response.isSuccessful() || response.body() == null) {
                    dismissLoadingDialog();
                    ToastHelper.INSTANCE.showErrorToast(context, context.getString(2132018344));
                    return;
                }

                // The body carries its own status string, separate from the HTTP status. Only
                // "200" adds items, "400" shows an error toast, and any other value just closes
                // the dialog.
                String statusCode = ((AmbulanceRecord) response.body()).getStatusCode();

                if (statusCode.equals("200")) {
                    ArrayList<AmbulanceContent> items = ((AmbulanceRecord) response.body()).getAmbulances();
                    dismissLoadingDialog();

                    adapter.addItems(items);
                    totalPages = ((AmbulanceRecord) response.body()).getPaginator().getTotalPages();
                    // Example: with totalPages 3 and currentPage 1, a loading row is appended for
                    // the scroll listener; with totalPages 1 the list is marked complete at once.
                    if (currentPage < totalPages) {
                        adapter.showLoading();
                    } else {
                        isLastPage = true;
                    }
                } else if (statusCode.equals("400")) {
                    ToastHelper.INSTANCE.showErrorToast(context, context.getString(2132018344));
                }
                dismissLoadingDialog();
            }
        });
    }

    private void checkNetworkAndLoad() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            noNetworkView.setVisibility(View.GONE);
            loadFirstPage();
        } else {
            noNetworkView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Undoes the step taken in loadMoreItems: it clears isLoading and moves currentPage back, so
     * the next scroll asks for the same page again. Example: a failed request for page 3 leaves
     * currentPage at 2.
     */
    private void resetNextPageLoad() {
        isLoading = false;
        currentPage -= 1;
    }

    /**
     * Called from the scroll listener only after currentPage has been advanced, so the built call
     * asks for the next page.
     */
    private void loadNextPage() {
        Log.d("AmbulanceActivity", "loadNextPage: " + currentPage);
        ApiHelper.INSTANCE.enqueueCall(this, buildPageRequest(), new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                t.printStackTrace();
                resetNextPageLoad();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Unlike the first-page handler, the HTTP success flag is not checked here; on a
                // missing body the same page can be requested again.
                if (response.body() == null) {
                    resetNextPageLoad();
                    return;
                }

                String statusCode = ((AmbulanceRecord) response.body()).getStatusCode();
                if (statusCode.equals("200")) {

                    // The loading row added after the previous page is removed before the new
                    // items are appended, and isLoading is cleared so later scrolls can request
                    // again.
                    adapter.hideLoading();
                    isLoading = false;

                    ArrayList<AmbulanceContent> items = ((AmbulanceRecord) response.body()).getAmbulances();
                    adapter.addItems(items);

                    // Example: at currentPage 2 of totalPages 3 another loading row is appended;
                    // at 3 of 3 isLastPage is set.
                    if (currentPage != totalPages) {
                        adapter.showLoading();
                    } else {
                        isLastPage = true;
                    }
                } else if (statusCode.equals("400")) {
                    // A "400" status rolls the page back the same way a transport failure does.
                    ToastHelper.INSTANCE.showErrorToast(context, context.getString(2132018344));
                    resetNextPageLoad();
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558476);
        initViews();

        // loadMoreItems marks a request as pending and advances the page at once, then delays the
        // actual request by 1000 ms. isLastPage and isLoading expose this activity's fields to the
        // listener's own checks.
        ambulanceList.addOnScrollListener(new EndlessScrollListener(linearLayoutManager) {

            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage += 1;
                new android.os.Handler().postDelayed(
                        () -> fetchNextPage(),
                        1000);
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            private void fetchNextPage() {
                loadNextPage();
            }

        });
        // Retry goes through the delayed online check rather than loading directly.
        retryButton.setOnClickListener(this::onRetryClicked);
        // Starts loading as soon as the screen is built, or shows the no-network panel when
        // offline.
        checkNetworkAndLoad();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow closes the screen with the exit animation, and the event is still passed on
        // to the superclass.
        if (id == android.R.id.home) {
            closeScreen();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Skips showing once the activity state has been saved, when a fragment transaction would
     * throw, and when the dialog is already attached, so repeated calls do not add it twice.
     */
    private void showLoadingDialog() {
        androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
        if (!fm.isStateSaved() && !loadingDialog.isAdded())
            loadingDialog.show(fm, "#Custom_Loading_Dialog");
    }
}
