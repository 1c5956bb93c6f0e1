/*
 * Shows a paged hospital list fetched from the API in one of three search modes, chosen by the
 * static indicator and keyword values held in DaktarbhaiConstants. onCreate builds the views, then
 * runs a first-page search for the chosen mode behind a loading dialog. After that, an endless
 * scroll listener raises currentPage and, one second later, calls the matching reload method to
 * append the next page. The search and reload callbacks share currentPage, totalPages, loadingMore
 * and lastPageReached. Only the first-page search sets totalPages, and a failed reload steps
 * currentPage back so the same page is asked for again.
 */
package com.dornedex.daktarbhai.activities.elreNex.hospitals;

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

import directory.adapters.PanelHospitalAdapter;

import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.elreNex.hospital.HospitalContent;
import com.dornedex.daktarbhai.model.elreNex.hospital.HospitalRecord;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.NetworkUtils;
import app.common.ToastHelper;
import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;
import pagination.EndlessScrollListener;
import api.DaktarBhaiApi;
import api.MainApiClient;

import java.util.ArrayList;
import java.util.List;

public class HospitalSearchListActivity extends BaseActivity implements URLConstant {

    /**
     * Set to this activity in initViews and used for network checks, the adapter and toasts, so
     * initViews must run before any search starts.
     */
    private Context context;
    private DaktarBhaiApi requestService;

    private LinearLayout noInternetLayout;
    private RelativeLayout emptyLayout;
    private RecyclerView recyclerView;
    private LoadingDialog loadingDialog;
    private TextView emptyMessageText;
    private MaterialButton refreshButton;

    /**
     * Written only by the first-page search callbacks; the reload callbacks compare currentPage
     * against it to decide whether another page exists.
     */
    private int totalPages;
    /**
     * Becomes true when the scroll listener asks for a page and false once a reload gets a "200"
     * reply or rolls back, so one page request is in flight at a time.
     */
    private boolean loadingMore = false;
    private boolean lastPageReached = false;
    /**
     * One-based page number that every request builder reads when it builds its call, so changing
     * it before a build changes which page is fetched.
     */
    private int currentPage = 1;
    private String searchIndicator;
    private String keyword;

    private LinearLayoutManager layoutManager;
    private PanelHospitalAdapter adapter;

    @Override
    public void onBackPressed() {
        closeWithAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_list);
        initViews();

        // The name and division searches both use this keyword, while the filter search reads the
        // locality and type values instead.
        keyword = DaktarbhaiConstants.search_keyword_panel_hospital;
        searchIndicator = DaktarbhaiConstants.search_indicator_panel_hospital;

        // searchIndicator must not be null, since a switch on a null String throws
        // NullPointerException; a value matching none of the cases fetches nothing and leaves the
        // list empty.
        switch (searchIndicator) {
            case "search_by_name":
                // With no network the first page is never requested, and only the refresh button
                // can start a new attempt.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    noInternetLayout.setVisibility(View.GONE);
                    searchHospitalsByName(keyword);
                } else {
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
                break;

            case "search_by_filter":
                if (NetworkUtils.isNetworkAvailable(context)) {
                    noInternetLayout.setVisibility(View.GONE);
                    searchFilteredHospitals(DaktarbhaiConstants.search_key_hospital_locality, DaktarbhaiConstants.search_key_hospital_type);
                } else {
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
                break;

            case "search_by_division":
                if (NetworkUtils.isNetworkAvailable(context)) {
                    noInternetLayout.setVisibility(View.GONE);
                    searchHospitalsByDivision(keyword);
                } else {
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
                break;
        }

        // The refresh button restarts the whole activity rather than retrying a single request, so
        // all paging state goes back to its starting values.
        refreshButton.setOnClickListener(this::reloadActivity);

        // isLoading and isLastPage report the activity's own flags, so the paging state belongs to
        // the search callbacks and not to the listener.
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public boolean isLoading() {
                return loadingMore;
            }

            @Override
            public boolean isLastPage() {
                return lastPageReached;
            }

            @Override
            protected void loadMoreItems() {
                // The page is advanced before the delayed fetch is built, so the request asks for
                // the new page; for example, from page 1 this requests page 2, and a failure puts
                // it back to 1.
                loadingMore = true;
                currentPage++;
                // Fetch the next page after a short delay
                new Handler().postDelayed(this::reloadCurrentSearch, 1000);
            }

            // Uses the same indicator as onCreate, so later pages come from the same query that
            // filled the first page.
            private void reloadCurrentSearch() {
                switch (searchIndicator) {
                    case "search_by_name":
                        reloadHospitalsByName(keyword);
                        break;

                    case "search_by_filter":
                        reloadFilteredHospitals(DaktarbhaiConstants.search_key_hospital_locality, DaktarbhaiConstants.search_key_hospital_type);
                        break;

                    case "search_by_division":
                        reloadHospitalsByDivision(keyword);
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed here because a dialog still attached to the fragment manager
        // would otherwise outlive the screen it belongs to.
        dismissLoadingDialog();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            closeWithAnimation();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Besides building views, this resets the shared panel doctor list and search flag, so
     * anything that reads those statics sees them cleared whenever this screen opens.
     */
    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(R.string.label_total_hospital_in_list);
        }
        context = this;
        requestService = MainApiClient.createApi();
        DaktarbhaiConstants.panelHospitalDoctorsModels.clear();
        DaktarbhaiConstants.panelDoctorSearchFlag = false;

        // This title replaces the one set just above whenever the action bar exists, so the
        // earlier title is never the one that stays.
        if (DaktarbhaiConstants.Transaction_EnjoyDiscount_To_Hospital == false) {
            if (actionBar != null) {
                actionBar.setTitle(R.string.title_activity_panel_hospital_search);
            }
        } else {
            if (actionBar != null) {
                actionBar.setTitle(R.string.label_found_panel_hospital_without_discount);
            }
        }

        loadingDialog = new LoadingDialog();
        loadingDialog.setCancelable(true);

        recyclerView = findViewById(R.id.rvHospital);
        emptyLayout = findViewById(R.id.layoutEmpty);
        noInternetLayout = findViewById(R.id.no_internet_layout);
        refreshButton = findViewById(R.id.btn_refresh_layout);
        emptyMessageText = findViewById(R.id.empty_message_text_view);

        // The adapter holds both the hospital rows and an optional loading row, which the search
        // callbacks add and remove as pages arrive.
        adapter = new PanelHospitalAdapter(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Every builder asks for 15 items per page and reads currentPage when called, so a builder
     * must run after the page number has been updated.
     */
    private ApiCall buildNameRequest(String keyword) {
        return requestService.searchHospital(keyword, getString(R.string.public_api_token),
                currentPage, 15);
    }

    private ApiCall buildFilteredRequest(String locality, String type) {
        return requestService.getHospitalByType(locality,
                type,
                getString(R.string.public_api_token),
                currentPage, 15);
    }

    private ApiCall buildDivisionRequest(String division) {
        return requestService.getHospitalByDistrict(division, getString(R.string.public_api_token), currentPage, 15);
    }

    private void showLoadingDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // Showing a DialogFragment after the state has been saved throws IllegalStateException,
        // and the isAdded check stops the same dialog from being shown twice.
        if (!fm.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fm, "#Custom_Loading_Dialog");
        }
    }

    private void dismissLoadingDialog() {
        // A dialog that was never shown is left alone, which makes this safe to call from both
        // failure and success paths.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Restarting with getIntent keeps the same extras, but the search mode still comes from the
     * static values, not from the intent.
     */
    private void reloadActivity(View view) {
        // Starts this activity again with the same intent and finishes the current instance.
        startActivity(getIntent());
        finish();
    }

    /**
     * First-page search by name. It shows the dialog, appends the results and sets the paging
     * flags from the paginator returned in the reply.
     */
    private void searchHospitalsByName(String keyword) {
        showLoadingDialog();
        ApiHelper.INSTANCE.enqueueCall(this, buildNameRequest(keyword), new ApiCallback() {
            @Override
            public void onFailure(ApiCall call, Throwable t) {
                // A transport failure only hides the dialog and shows an error toast; currentPage
                // is not changed because the first page has not been advanced.
                t.printStackTrace();
                dismissLoadingDialog();
                ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.media_system_error_bn));
            }

            @Override
            public void onResponse(ApiCall call, ApiResponse response) {
                // When the reply is unsuccessful or has an empty body, nothing is added and no
                // toast appears; the dialog is still dismissed further down.
                if (response.isSuccessful() && (response.body() != null)) {
                    String statusCode = ((HospitalRecord) response.body()).getStatusCode();
                    if (statusCode.equals("200")) {
                        List<HospitalContent> hospitals = ((HospitalRecord) response.body()).getHospitals();
                        adapter.addHospitals(hospitals);
                        totalPages = ((HospitalRecord) response.body()).getPaginator().getTotalPages();
                        // With totalPages 3 and currentPage 1, a loading row is added so the user
                        // can scroll for more; with totalPages 1, lastPageReached stops further
                        // paging.
                        if (currentPage < totalPages) {
                            adapter.addLoadingItem();
                        } else {
                            lastPageReached = true;
                        }
                        // The empty state depends only on this page's list size, so an empty first
                        // page shows the no-result message over an empty list.
                        if (hospitals.size() <= 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyMessageText.setText(R.string.msg_no_item_found_in_search);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                        }

                    } else if (statusCode.equals("400")) {
                        ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.media_system_error_bn));
                    }
                }
                // Reached for every reply, whatever its status code.
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Same flow as the name search, but queried by locality and type; an empty result shows the
     * empty layout without changing its message text.
     */
    private void searchFilteredHospitals(String locality, String type) {
        showLoadingDialog();
        ApiHelper.INSTANCE.enqueueCall(this, buildFilteredRequest(locality, type), new ApiCallback() {
            @Override
            public void onFailure(ApiCall call, Throwable t) {
                t.printStackTrace();
                dismissLoadingDialog();
                ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.media_system_error_bn));
            }

            @Override
            public void onResponse(ApiCall call, ApiResponse response) {
                if (response.isSuccessful() && (response.body() != null)) {
                    String statusCode = ((HospitalRecord) response.body()).getStatusCode();
                    if (statusCode.equals("200")) {
                        List<HospitalContent> hospitals = ((HospitalRecord) response.body()).getHospitals();
                        adapter.addHospitals(hospitals);
                        totalPages = ((HospitalRecord) response.body()).getPaginator().getTotalPages();
                        if (currentPage < totalPages) {
                            adapter.addLoadingItem();
                        } else {
                            lastPageReached = true;
                        }
                        if (hospitals.size() <= 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                        }

                    } else if (statusCode.equals("400")) {
                        ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.media_system_error_bn));
                    }
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Same flow as the name search, with the keyword sent as the division value to the district
     * endpoint.
     */
    private void searchHospitalsByDivision(String division) {
        showLoadingDialog();
        ApiHelper.INSTANCE.enqueueCall(this, buildDivisionRequest(division), new ApiCallback() {
            @Override
            public void onFailure(ApiCall call, Throwable t) {
                t.printStackTrace();
                dismissLoadingDialog();
                ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.media_system_error_bn));
            }

            @Override
            public void onResponse(ApiCall call, ApiResponse response) {
                if (response.isSuccessful() && (response.body() != null)) {
                    String statusCode = ((HospitalRecord) response.body()).getStatusCode();
                    if (statusCode.equals("200")) {
                        List<HospitalContent> hospitals = ((HospitalRecord) response.body()).getHospitals();
                        adapter.addHospitals(hospitals);
                        totalPages = ((HospitalRecord) response.body()).getPaginator().getTotalPages();
                        if (currentPage < totalPages) {
                            adapter.addLoadingItem();
                        } else {
                            lastPageReached = true;
                        }
                        if (hospitals.size() <= 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyMessageText.setText(R.string.msg_no_item_found_in_search);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                        }

                    } else if (statusCode.equals("400")) {
                        ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.media_system_error_bn));
                    }
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Fetches a later page for the filter search. There is no dialog here, and only a null body is
     * treated as a failure, because the success flag is not checked.
     */
    private void reloadFilteredHospitals(String locality, String type) {
        ApiHelper.INSTANCE.enqueueCall(this, buildFilteredRequest(locality, type), new ApiCallback() {
            @Override
            public void onFailure(ApiCall call, Throwable t) {
                t.printStackTrace();
                restorePageAfterFailure();
            }

            @Override
            public void onResponse(ApiCall call, ApiResponse response) {
                // Without a body there is no status to read, so the page advance is undone and the
                // method returns early.
                if (response.body() == null) {
                    restorePageAfterFailure();
                    return;
                }
                String statusCode = ((HospitalRecord) response.body()).getStatusCode();
                if (statusCode.equals("200")) {
                    // The loading row is removed before new rows are appended, so the list ends
                    // with real items and, if needed, a fresh loading row.
                    adapter.removeLoadingItem();
                    // Cleared here on a "200" reply, which lets the scroll listener ask for the
                    // following page again.
                    loadingMore = false;
                    ArrayList<HospitalContent> hospitals = ((HospitalRecord) response.body()).getHospitals();
                    adapter.addHospitals(hospitals);
                    // Equality is used here, so with totalPages 3 a reply for page 2 adds a
                    // loading row and the reply for page 3 ends paging.
                    if (currentPage == totalPages) {
                        lastPageReached = true;
                    } else {
                        adapter.addLoadingItem();
                    }
                } else if (statusCode.equals("400")) {
                    ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.media_system_error_bn));
                }
                // Any status other than "200", including "400" after its toast, rolls the page
                // back so the next scroll retries it.
                if (!statusCode.equals("200")) {
                    restorePageAfterFailure();
                }
            }
        });
    }

    /**
     * Fetches the next page for the name search with the same rules as the filter reload; only the
     * request that is built differs.
     */
    private void reloadHospitalsByName(String keyword) {
        ApiHelper.INSTANCE.enqueueCall(this, buildNameRequest(keyword), new ApiCallback() {
            @Override
            public void onFailure(ApiCall call, Throwable t) {
                t.printStackTrace();
                restorePageAfterFailure();
            }

            @Override
            public void onResponse(ApiCall call, ApiResponse response) {
                // A missing body counts as a failed page, leaving the next scroll to request the
                // same page number again.
                if (response.body() == null) {
                    restorePageAfterFailure();
                    return;
                }
                String statusCode = ((HospitalRecord) response.body()).getStatusCode();
                if (statusCode.equals("200")) {
                    adapter.removeLoadingItem();
                    // Cleared here on a "200" reply, which lets the scroll listener ask for the
                    // following page again.
                    loadingMore = false;
                    ArrayList<HospitalContent> hospitals = ((HospitalRecord) response.body()).getHospitals();
                    adapter.addHospitals(hospitals);
                    // Relies on totalPages from the first name search, since no reload reads the
                    // paginator again.
                    if (currentPage == totalPages) {
                        lastPageReached = true;
                    } else {
                        adapter.addLoadingItem();
                    }
                } else if (statusCode.equals("400")) {
                    ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.media_system_error_bn));
                }
                if (!statusCode.equals("200")) {
                    restorePageAfterFailure();
                }
            }
        });
    }

    /**
     * Fetches the next page for the division search, passing the keyword as the division, with the
     * same success and rollback handling as the other reloads.
     */
    private void reloadHospitalsByDivision(String division) {
        ApiHelper.INSTANCE.enqueueCall(this, buildDivisionRequest(division), new ApiCallback() {
            @Override
            public void onFailure(ApiCall call, Throwable t) {
                t.printStackTrace();
                restorePageAfterFailure();
            }

            @Override
            public void onResponse(ApiCall call, ApiResponse response) {
                if (response.body() == null) {
                    restorePageAfterFailure();
                    return;
                }
                String statusCode = ((HospitalRecord) response.body()).getStatusCode();
                // Only a "200" reply clears loadingMore directly; every other outcome clears it
                // through restorePageAfterFailure.
                if (statusCode.equals("200")) {
                    adapter.removeLoadingItem();
                    // Cleared here on a "200" reply, which lets the scroll listener ask for the
                    // following page again.
                    loadingMore = false;
                    ArrayList<HospitalContent> hospitals = ((HospitalRecord) response.body()).getHospitals();
                    adapter.addHospitals(hospitals);
                    if (currentPage == totalPages) {
                        lastPageReached = true;
                    } else {
                        adapter.addLoadingItem();
                    }
                } else if (statusCode.equals("400")) {
                    ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.media_system_error_bn));
                }
                if (!statusCode.equals("200")) {
                    restorePageAfterFailure();
                }
            }
        });
    }

    /**
     * Undoes the increment made in loadMoreItems and clears the loading flag. For example, if
     * fetching page 3 fails, currentPage goes back to 2, and the next scroll raises it to 3 and
     * asks again.
     */
    private void restorePageAfterFailure() {
        // The page that could not be loaded is asked for again on the next scroll.
        currentPage--;
        loadingMore = false;
    }

    /**
     * overridePendingTransition is called straight after finish so the given slide animations are
     * used for the closing transition; both back and the home button go through here.
     */
    private void closeWithAnimation() {
        finish();
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_out_right);
    }
}
