/*
 * Shows a paged list of doctors: onCreate builds the views, loads the first page when a network is
 * present, and attaches a scroll listener that asks for more pages as the user nears the end of
 * the list. Three fields are shared between the callbacks: currentPage names the page each request
 * asks for, while isLoading and isLastPage tell the scroll listener whether to ask again. The
 * first page replaces the adapter's list through setDoctors, and later pages are added through
 * appendDoctors. A loading footer stays shown while pages remain, and a click on the search field
 * opens FindDoctorsSearch instead of filtering here.
 */
package com.dornedex.daktarbhai.activities.elreNex.findDoctor;

import app.dialogs.LoadingDialogFragment;

import doctorlist.DoctorListAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.elreNex.doctor.Doctor;
import com.dornedex.daktarbhai.model.elreNex.doctor.DoctorContent;

import api.DaktarBhaiApi;
import api.MainApiClient;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import pagination.EndlessScrollListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class FindDoctors extends BaseActivity implements URLConstant {

    /**
     * Page number sent with each request; it starts at 1, is raised before each load-more request
     * and lowered again if that request fails, so a failed page is asked for again on the next
     * scroll.
     */
    private int currentPage = 1;
    /**
     * Set only from the paginator of a successful first-page answer; loadMoreDoctors compares
     * currentPage with it to decide whether the footer stays.
     */
    private int totalPages;
    /**
     * True from the moment the scroll listener asks for a page until that request answers or
     * fails; the listener reads it so it does not start a second request at once.
     */
    private boolean isLoading = false;
    /**
     * Set once the page just loaded is the last one; after that the scroll listener stops asking
     * for more.
     */
    private boolean isLastPage = false;
    private Context context;
    private RecyclerView recyclerView;
    private DoctorListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RelativeLayout emptyLayout;
    private LinearLayout progressLayout;
    EditText searchField;
    private LoadingDialogFragment loadingDialog;
    private DaktarBhaiApi apiService;

    private void closeScreen() {
        finish();
    }

    /**
     * Reads currentPage at call time, so loadMoreItems must raise it before this runs.
     */
    private Call<DoctorContent> buildDoctorsRequest() {
        Log.d("findDoctorPagination", "callGetAllDoctors: current page - " + currentPage);
        return apiService.getDoctorList(getString(R.string.dclist), currentPage, 20);
    }

    /**
     * The isAdded guard makes this do nothing when the dialog was never shown or is already
     * closed.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded())
            loadingDialog.dismiss();
    }

    /**
     * Must run before any load, because it creates apiService and the adapter that the fetch
     * callbacks use; the application context kept here is later passed to the adapter and the
     * warning toast.
     */
    private void initViews() {
        context = getApplicationContext();
        apiService = MainApiClient.createApi();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.dhtitle);
        }
        searchField = findViewById(R.id.doctor_search_field);
        searchField.setHint(R.string.hint_search_doctor);
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);
        recyclerView = findViewById(R.id.doctor_list_view);
        emptyLayout = findViewById(R.id.empty_layout);
        progressLayout = findViewById(R.id.progress_container);
        adapter = new DoctorListAdapter(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // A click on the search field opens the search screen rather than editing text here.
        searchField.setOnClickListener(this::openSearch);
    }

    private void openSearch(View v) {
        Intent intent = new Intent(this, FindDoctorsSearch.class);
        startActivity(intent);
    }

    /**
     * Used by the retry button: with a network it hides the retry block and reloads currentPage
     * through fetchDoctors; without one it keeps the block shown and closes the dialog that
     * onRetryClicked opened.
     */
    private void loadDoctorsIfOnline() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            progressLayout.setVisibility(View.GONE);
            fetchDoctors();
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            dismissLoadingDialog();
        }
    }

    /**
     * Loads a page and replaces the adapter's list. On status 200 totalPages is stored: with
     * currentPage 1 and totalPages 3 the footer is shown, while with totalPages 1 isLastPage is
     * set and no further pages are asked for. Status 400 only shows a warning toast, and any other
     * status or unsuccessful reply leaves the list as it was. The dialog is closed on every reply.
     */
    private void fetchDoctors() {
        showLoadingDialog();
        ApiHelper.INSTANCE.enqueueCall(this, buildDoctorsRequest(), new Callback() {
            @Override
            public void onFailure(Call call, Throwable throwable) {
                throwable.printStackTrace();
                // A failed call shows the block with the retry button.
                progressLayout.setVisibility(View.VISIBLE);
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful() && response.body() != null) {
                    String statusCode = ((DoctorContent) response.body()).getStatusCode();
                    if (statusCode.equals("200")) {
                        ArrayList<Doctor> doctors = ((DoctorContent) response.body()).getDoctors();
                        Log.d("findDoctorPagination", "onResponse: before");
                        adapter.setDoctors(doctors);
                        Log.d("findDoctorPagination", "onResponse: after ");
                        totalPages = ((DoctorContent) response.body()).getPaginator().getTotalPages();
                        if (currentPage < totalPages) {
                            adapter.showLoadingFooter();
                        } else isLastPage = true;
                    } else if (statusCode.equals("400"))
                        ToastHelper.INSTANCE.showWarningToast(context, context.getString(R.string.settings_update_failed));
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Appends the page named by currentPage, which the scroll listener has already raised.
     */
    private void loadMoreDoctors() {
        ApiHelper.INSTANCE.enqueueCall(this, buildDoctorsRequest(), new Callback() {
            @Override
            public void onFailure(Call call, Throwable throwable) {
                throwable.printStackTrace();
                // Undoes the raise made in loadMoreItems so the next scroll asks for the same
                // page; clearing isLoading lets the listener ask at all.
                currentPage--;
                isLoading = false;
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The footer and isLoading are cleared before the body check, so an empty body
                // still frees the listener for another try.
                adapter.hideLoadingFooter();
                isLoading = false;
                if (response.body() == null) return;
                List<Doctor> doctors = ((DoctorContent) response.body()).getDoctors();
                adapter.appendDoctors(doctors);
                // With totalPages 3, page 2 keeps the footer and page 3 marks the last page.
                if (currentPage != totalPages) adapter.showLoadingFooter();
                else isLastPage = true;
                // The empty view follows the size of the page just added, not the size of the
                // whole list.
                if (doctors.size() > 0) emptyLayout.setVisibility(View.GONE);
                else emptyLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void onRetryClicked(View view) {
        showLoadingDialog();
        // The dialog opens at once and the network check runs 300 ms later on the main thread.
        new Handler().postDelayed(() -> loadDoctorsIfOnline(), 300);
    }

    private void showLoadingDialog() {
        FragmentManager manager = getSupportFragmentManager();
        // Showing a fragment after state is saved would throw, so the dialog is skipped then; the
        // isAdded check keeps it from being shown twice.
        if (manager.isStateSaved()) return;
        if (!loadingDialog.isAdded())
            loadingDialog.show(manager, "#Custom_Loading_Dialog");
    }

    @Override
    public void onBackPressed() {
        // Back just finishes this screen.
        closeScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_doctors);
        initViews();
        // Without a network only the retry block is shown, and no request is queued until the
        // retry button is pressed.
        if (NetworkUtils.isNetworkAvailable(this)) {
            progressLayout.setVisibility(View.GONE);
            Log.d("findDoctorPagination", "onCreate: before");
            fetchDoctors();
            Log.d("findDoctorPagination", "onCreate: after");
        } else progressLayout.setVisibility(View.VISIBLE);
        //retry button click
        findViewById(R.id.failed_to_load_retry_btn).setOnClickListener(this::onRetryClicked);
        //load more on scroll
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is set and the page raised at once, so further scroll events are
                // ignored during the one-second delay before the request goes out.
                isLoading = true;
                currentPage++;
                new Handler().postDelayed(() -> fetchNextPage(), 1000);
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
                loadMoreDoctors();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the screen; super is still called with the item.
        if (item.getItemId() == android.R.id.home) closeScreen();
        return super.onOptionsItemSelected(item);
    }

}
