/*
 * Shows a paged list of hospitals from the API, ten per request, in a RecyclerView whose endless
 * scroll listener asks for more rows as the user nears the end. The first page loads on start
 * through loadFirstPage, behind a loading dialog, and shows the no-internet layout when the device
 * is offline or the call fails. Later pages come from loadNextPage after a one-second delay.
 * isLoading, isLastPage, currentPage and totalPages are shared by the listener and both response
 * callbacks. Tapping the search field opens a separate search screen, and the filter click handler
 * stores its choices in static DaktarbhaiConstants fields before opening a result list.
 */
package com.dornedex.daktarbhai.activities.enjoyDiscount.discounthospitals;

import app.dialogs.LoadingDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elreNex.hospitals.HospitalSearchListActivity;
import com.dornedex.daktarbhai.activities.elreNex.hospitals.SearchHospitalActivity;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.elreNex.hospital.HospitalContent;
import com.dornedex.daktarbhai.model.elreNex.hospital.HospitalRecord;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import api.DaktarBhaiApi;
import api.MainApiClient;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import directory.adapters.HospitalSearchAdapter;

import pagination.EndlessScrollListener;

import java.util.ArrayList;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

public class DiscountHospitalListActivity extends BaseActivity implements URLConstant {

    private RecyclerView recyclerView;
    EditText searchEditText;
    private Context context;

    private DaktarBhaiApi session;
    private LinearLayoutManager layoutManager;
    private HospitalSearchAdapter hospitalAdapter;

    /**
     * The scroll listener reads both flags to decide whether to load more. loadMoreItems sets
     * isLoading, and each branch of loadNextPage's callbacks clears it; isLastPage only ever goes
     * from false to true.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;

    /**
     * Taken from the paginator of the first successful page response and never updated afterwards;
     * it stays 0 until that response arrives.
     */
    private int totalPages = 0;
    /**
     * One-based page number sent with every request, so page 1 covers rows 1–10 and page 2 covers
     * rows 11–20.
     */
    private int currentPage = 1;

    private LinearLayout noInternetLayout;
    private MaterialButton retryButton;
    private LoadingDialog loadingFragment;


    private Dialog filterDialog;
    private CheckBox hospitalCheckBox, clinicCheckBox, traumaCheckBox, diagnosticCheckBox, nursingHomeCheckBox;
    private TextView localTextView, internationalTextView;
    /**
     * Both start empty. The apply button refuses an empty hospitalType, but an empty locality is
     * passed on as it is.
     */
    private String locality = "", hospitalType = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_destination);

        initViews();

        // Must be attached after initViews, because the listener is built around layoutManager,
        // which is only created there.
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
                isLoading = true;
                // currentPage is advanced before the request so buildHospitalRequest asks for the
                // next page; isLoading stays true until the request completes, so the scroll
                // listener does not fire again meanwhile.
                currentPage++;
                // The no-argument Handler posts to the looper of the calling thread, which is the
                // main thread here, so the request and its adapter updates start on the UI thread
                // one second later.
                new Handler().postDelayed(() -> triggerLoadNextPage(), 1000);
            }

            private void triggerLoadNextPage() {
                loadNextPage();
            }
        });
        retryButton.setOnClickListener(this::onRetryClicked);
        // Runs once on creation; later attempts go through the retry button.
        loadInitialPage();
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.tb_discovery);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        context = this;
        session = MainApiClient.createApi();
        searchEditText = findViewById(R.id.et_discovery_search);
        searchEditText.setHint(R.string.text_search_hospitals);
        // The static flag picks the toolbar title: the general hospitals title when it is false,
        // the discount title when it is true.
        if (!DaktarbhaiConstants.Transaction_EnjoyDiscount_To_Hospital){
            if (actionBar != null) {
                actionBar.setTitle(R.string.txt_hospitals);
            }
        }else {
            if (actionBar != null) {
                actionBar.setTitle(R.string.enjoy_discount_to_hospital);
            }
        }

        // Resets shared static panel-search state, so data left over from an earlier screen does
        // not carry into this one.
        DaktarbhaiConstants.panelHospitalDoctorsModels.clear();
        DaktarbhaiConstants.panelDoctorSearchFlag = false;

        loadingFragment = new LoadingDialog();
        // One dialog instance is reused for every load; the show and dismiss helpers check isAdded
        // so it is never added twice.
        loadingFragment.setCancelable(true);

        recyclerView = findViewById(R.id.recycler_view_hospital_search);
        noInternetLayout = findViewById(R.id.no_internet_layout);
        retryButton = findViewById(R.id.retry_button);
        hospitalAdapter = new HospitalSearchAdapter(this.context);
        layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(hospitalAdapter);
        searchEditText.setOnClickListener((view)->openHospitalSearch(view));
    }

    private void openHospitalSearch(View view) {
        Intent intentToSearchHospital = new Intent(context, SearchHospitalActivity.class);
        // The static flag is set before startActivity, so it is already true when the search
        // screen starts.
        DaktarbhaiConstants.NEAREST_HOSPITAL_FROM_DISCOUNT = true;
        startActivity(intentToSearchHospital);
        overridePendingTransition(R.anim.slide_in_right_, R.anim.slide_out_left_);
    }

    private void onRetryClicked(View view) {
        showLoadingDialog();
        // The dialog appears at once, and the network check runs 400 ms later.
        new Handler().postDelayed(this::checkNetworkAndLoad, 400);
    }
    private void checkNetworkAndLoad() {
        if (NetworkUtils.isNetworkAvailable(this.context)) {
            noInternetLayout.setVisibility(View.GONE);
            // loadFirstPage keeps the dialog shown; its response callbacks dismiss it.
            loadFirstPage();
        } else {
            dismissLoadingDialog();
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }
    private void loadFirstPage() {
        Log.d("PaginationPage", "loadFirstPage: ");
        // When reached from the retry path the dialog is already added, so this call does nothing.
        showLoadingDialog();
        ApiHelper.INSTANCE.enqueueCall(this, buildHospitalRequest(), new ApiCallback() {
            @Override
            public void onFailure(ApiCall call, Throwable throwable) {
                throwable.printStackTrace();
                dismissLoadingDialog();
                noInternetLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(ApiCall call, ApiResponse response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // A status code other than "200" or "400" adds no rows and shows no toast;
                        // the dialog is still dismissed below.
                        String statusCode = ((HospitalRecord) response.body()).getStatusCode();
                        if (statusCode.equals("200")) {
                            ArrayList<HospitalContent> hospitals = ((HospitalRecord) response.body()).getHospitals();
                            dismissLoadingDialog();
                            hospitalAdapter.addHospitals(hospitals);
                            totalPages = ((HospitalRecord) response.body()).getPaginator().getTotalPages();
                            // For example, with totalPages 3 and currentPage 1 a loading footer
                            // row is appended for the scroll listener to reveal. With totalPages
                            // 1, no footer is added and paging stops.
                            if (currentPage < totalPages) {
                                hospitalAdapter.addLoadingItem();
                            } else {
                                isLastPage = true;
                            }
                        }else if(statusCode.equals("400")){
                            ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.error_message_unreachable_server));
                        }
                        // Runs for every non-null body. A successful response whose body is null
                        // leaves the dialog showing.
                        dismissLoadingDialog();
                    }

                } else {
                    // An unsuccessful HTTP response is handled like a network failure: the dialog
                    // is closed, a toast is shown and the retry layout appears.
                    dismissLoadingDialog();
                    ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.error_message_unreachable_server));
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
            }

        });
    }
    /**
     * Unlike the retry path, no loading dialog is shown when the device is offline.
     */
    private void loadInitialPage() {
        if (NetworkUtils.isNetworkAvailable(this.context)) {
            noInternetLayout.setVisibility(View.GONE);
            loadFirstPage();
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }
    private void loadNextPage() {
        Log.d("PaginationPage", "loadNextPage: "+currentPage);
        ApiHelper.INSTANCE.enqueueCall(this, buildHospitalRequest(), new ApiCallback() {
            @Override
            public void onFailure(ApiCall call, Throwable throwable) {
                throwable.printStackTrace();
                isLoading = false;
                // Undoes the increment from loadMoreItems, so the next scroll asks for the same
                // page again.
                currentPage--;
            }

            @Override
            public void onResponse(ApiCall call, ApiResponse response) {
                // A null body resets isLoading and steps currentPage back, so the next scroll
                // asks for the same page again.
                if (response.body() == null) {
                    isLoading = false;
                    currentPage--;
                    return;
                }
                String statusCode = ((HospitalRecord) response.body()).getStatusCode();
                if (statusCode.equals("200")) {
                    // The footer row is removed before the new rows are appended, then added again
                    // at the end if more pages remain.
                    hospitalAdapter.removeLoadingItem();
                    isLoading = false;
                    ArrayList<HospitalContent> hospitals = ((HospitalRecord) response.body()).getHospitals();
                    hospitalAdapter.addHospitals(hospitals);
                    // For example, with totalPages 3, page 2 adds the footer back, and page 3 sets
                    // isLastPage so the listener stops asking.
                    if (currentPage != totalPages) {
                        hospitalAdapter.addLoadingItem();
                    } else {
                        isLastPage = true;
                    }
                } else {
                    // A non-200 status steps the page back as a failure does; only "400" shows a
                    // toast, and the footer row stays in place.
                    isLoading = false;
                    currentPage--;
                    if(statusCode.equals("400")){
                        ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.error_message_unreachable_server));
                    }
                }
            }
        });
    }


    private ApiCall buildHospitalRequest() {
        // Every page uses the same two type filters from string resources and a fixed page size of
        // 10. Only currentPage changes between calls.
        return session.getAllHospitalList(getString(R.string.stp_hospital_type_general), getString(R.string.txt_employee_panel_based), currentPage, 10);
    }


    @Override
    public void onBackPressed() {
        // Back and the toolbar's up arrow both finish with the reverse slide animation, mirroring
        // the one used when opening screens.
        finishWithTransition();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finishWithTransition();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void finishWithTransition() {
        finish();
        overridePendingTransition(R.anim.slide_in_left_, R.anim.slide_out_right_);
    }




    private void showLoadingDialog() {
        final androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
        // Showing a dialog fragment after the state is saved would throw IllegalStateException, so
        // the dialog is skipped in that case.
        if (!fm.isStateSaved()) {
            if (!loadingFragment.isAdded()) {
                loadingFragment.show(fm, "#Custom_Loading_Dialog");
            }
        }
    }

    private void dismissLoadingDialog() {
        Fragment fragment = loadingFragment;
        // The null check covers calls that happen before initViews has created the dialog.
        if (fragment != null && fragment.isAdded()) {
            loadingFragment.dismiss();
        }
    }

    /**
     * Handles the filter bottom sheet. The type check boxes act as a single-choice group, the two
     * locality labels act as a toggle, and the apply button launches the filtered search.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.iv_close_bottom_sheet_hosp) {
                filterDialog.dismiss();
            }

            else if (view.getId() == R.id.cb_diagnostic_center_hosp) {
                // All type boxes are cleared before the tapped one is checked, so at most one
                // stays checked and hospitalType matches it.
                clearTypeCheckBoxes();
                diagnosticCheckBox.setChecked(true);
                hospitalType = "diagnostic center";
            } else if (view.getId() == R.id.cb_hospital_hosp) {
                clearTypeCheckBoxes();
                hospitalCheckBox.setChecked(true);
                hospitalType = "hospital";
            } else if (view.getId() == R.id.cb_clinic_hosp) {
                clearTypeCheckBoxes();
                clinicCheckBox.setChecked(true);
                hospitalType = "clinic";
            } else if (view.getId() == R.id.cb_trauma_hosp) {
                clearTypeCheckBoxes();
                traumaCheckBox.setChecked(true);
                hospitalType = "trauma";
            } else if (view.getId() == R.id.cb_nursing_home_hosp) {
                clearTypeCheckBoxes();
                nursingHomeCheckBox.setChecked(true);
                hospitalType = "nursing home";
            } else if (view.getId() == R.id.tv_international_hosp) {
                setLocality(1);
            } else if (view.getId() == R.id.tv_local_hosp) {
                setLocality(0);
            } else if (view.getId() == R.id.btn_apply_hosp) {
                if (hospitalType.isEmpty()) {
                    ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.text_select_hospital_type));
                } else {
                    // The filter is passed to HospitalSearchListActivity through these static
                    // fields rather than intent extras, so they must be set before startActivity.
                    DaktarbhaiConstants.search_indicator_panel_hospital = "search_by_filter";
                    DaktarbhaiConstants.search_key_hospital_type = hospitalType;
                    DaktarbhaiConstants.search_key_hospital_locality = locality;

                    Intent searchIntent = new Intent(context, HospitalSearchListActivity.class);
                    startActivity(searchIntent);
                    overridePendingTransition(R.anim.slide_in_right_, R.anim.slide_out_left_);
                }
            }
        }
    };

    /**
     * Unchecks all five type boxes, and leaves hospitalType as it is; each caller sets a new value
     * right after.
     */
    public void clearTypeCheckBoxes() {
        traumaCheckBox.setChecked(false);
        nursingHomeCheckBox.setChecked(false);
        diagnosticCheckBox.setChecked(false);
        hospitalCheckBox.setChecked(false);
        clinicCheckBox.setChecked(false);
    }

    // 1 selects "local", any other value selects "international"
    public void setLocality(int index) {
        // Besides setting locality, this highlights the selected label with a filled drawable and
        // white text, and resets the other label to the plain surface color with dark text.
        if (index == 1) {
            locality = "local";
            localTextView.setBackground(getResources().getDrawable(R.drawable.active_direction_color));
            localTextView.setTextColor(getResources().getColor(R.color.white));
            internationalTextView.setBackgroundColor(getResources().getColor(R.color.surface_alt_1));
            internationalTextView.setTextColor(getResources().getColor(R.color.color_black_text_2));
        } else {
            locality = "international";
            internationalTextView.setBackground(getResources().getDrawable(R.drawable.passive_direction_colour));
            internationalTextView.setTextColor(getResources().getColor(R.color.white));
            localTextView.setBackgroundColor(getResources().getColor(R.color.surface_alt_1));
            localTextView.setTextColor(getResources().getColor(R.color.color_black_text_2));
        }
    }
}
