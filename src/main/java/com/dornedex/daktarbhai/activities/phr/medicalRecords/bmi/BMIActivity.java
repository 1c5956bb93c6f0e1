/*
 * Lists the user's BMI records fetched from the server and opens a screen to add a new one.
 * onResume checks connectivity and calls fetchBmiRecords, which sends the saved user token and, on
 * a "200" status, fills the RecyclerView with the records and range or shows the empty layout when
 * the list is empty; "401" is passed to the session manager. Without a network the no-internet
 * layout is shown, and its retry button shows the loading dialog and runs the check again after
 * 100 ms. The add button hides while the list scrolls down and shows again when it scrolls up.
 */
package com.dornedex.daktarbhai.activities.phr.medicalRecords.bmi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.phr.bmi.BmiGetRecord;
import com.dornedex.daktarbhai.model.phr.bmi.BmiRange;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.ui.bmi.BmiAdapter;
import api.MainApiClient;
import app.common.NetworkUtils;
import app.common.ToastHelper;
import app.dialogs.LoadingDialogFragment;

import java.util.ArrayList;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

public class BMIActivity extends BaseActivity implements URLConstant {

    /**
     * Holds the application context, not the activity; the session manager, adapter, toasts and
     * Intents all use it.
     */
    private Context context;
    private UserSessionManager sessionManager;
    /**
     * Created once in onCreate and reused for every request; showLoadingDialog reads it without a
     * null check, so onCreate must run before any fetch, as it does before onResume.
     */
    private LoadingDialogFragment loadingDialog;

    private LinearLayout emptyLayout;
    private LinearLayout noInternetLayout;
    private RecyclerView recyclerView;
    private FloatingActionButton addButton;
    ConstraintLayout contentLayout;
    RecyclerView.LayoutManager layoutManager;
    private BmiAdapter bmiAdapter;
    /**
     * Replaced by the list in each successful response and passed to a new adapter together with
     * range.
     */
    private ArrayList records;
    private BmiRange range;

    private void closeActivity() {

        finish();
        overridePendingTransition(2130772016, 2130772019);
    }

    /**
     * The loading dialog is shown before the request; it is dismissed on failure and on any
     * response. A non-successful response or an empty body shows an error and changes no layout.
     */
    private void fetchBmiRecords() {

        // Shown before the request is queued, so every path in the callback below dismisses it
        // first.
        showLoadingDialog();
        ApiCall<BmiGetRecord> call = MainApiClient.createApi().getBmiRecord(sessionManager.getSavedUserToken());

        // The call is queued rather than run inline, so the layouts change only when one of the
        // callbacks runs.
        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback() {
            @Override
            public void onFailure(ApiCall call, Throwable t) {

                dismissLoadingDialog();
                ToastHelper.INSTANCE.showErrorToast(context, getString(2132017441));
            }

            @Override
            public void onResponse(ApiCall call, ApiResponse response) {

                dismissLoadingDialog();
                // Both checks guard the casts of response.body() below; failing either gives the
                // same error toast as a network failure.
                if (response.isSuccessful() && response.body() != null) {

                    String status = ((BmiGetRecord) response.body()).getStatusCode();

                    // The status is compared as a string. Any code other than "200" or "401"
                    // leaves every layout as it was and shows no toast.
                    if (status.equals("200")) {
                        records = ((BmiGetRecord) response.body()).getBmiRecord();

                        // A new adapter is built on every successful fetch, so returning from the
                        // create screen through onResume shows the current list rather than
                        // appending to the old one.
                        if (records.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);

                            range = ((BmiGetRecord) response.body()).getRange();
                            bmiAdapter = new BmiAdapter(context, records, range);
                            recyclerView.setAdapter(bmiAdapter);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else if (status.equals("401")) {
                        // The token was refused; what follows is left to
                        // UserSessionManager.userAccessDenied.
                        sessionManager.userAccessDenied();
                    }
                } else {
                    ToastHelper.INSTANCE.showErrorToast(context, getString(2132017441));
                }
            }
        });
    }

    /**
     * Checks both null and isAdded, so calling it when the dialog was never shown, or when showing
     * was skipped, does nothing.
     */
    private void dismissLoadingDialog() {

        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Clears the static DaktarbhaiConstants.BMI_EDIT_STATUS flag before starting
     * BmiCreateUpdateActivity, so a true value left by another screen does not carry over into
     * this path.
     */
    private void openCreateBmi(View v) {

        DaktarbhaiConstants.BMI_EDIT_STATUS = false;

        Intent i = new Intent(context, BmiCreateUpdateActivity.class);
        startActivity(i);
        overridePendingTransition(2130772017, 2130772018);
    }

    /**
     * In the offline branch the dialog is dismissed here because onRetryClick showed it before
     * this check ran.
     */
    private void checkNetworkAndFetch() {

        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            noInternetLayout.setVisibility(View.GONE);
            fetchBmiRecords();
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
            dismissLoadingDialog();
        }
    }

    /**
     * Shows the dialog first, then waits 100 ms before checking the network. The no-argument
     * Handler binds to the current thread's looper, which for a click listener is the main thread.
     */
    private void onRetryClick(View v) {

        showLoadingDialog();

        new Handler().postDelayed(this::checkNetworkAndFetch, 100);
    }

    private void setupToolbar() {

        Toolbar toolbar = findViewById(R.id.record_activity_toolbar);
        toolbar.setTitle(2132017295);

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * DialogFragment.show commits a fragment transaction, which throws once state is saved, so the
     * dialog is skipped then. The isAdded check stops the same instance from being added twice.
     */
    private void showLoadingDialog() {

        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved()) {
            return;
        }

        if (!loadingDialog.isAdded()) {
            loadingDialog.show(fm, "#Custom_Loading_Dialog");
        }
    }

    @Override
    public void onBackPressed() {

        closeActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131558842);
        setupToolbar();

        context = getApplicationContext();
        sessionManager = new UserSessionManager(context);

        contentLayout = findViewById(R.id.bmi_list_content_linearLayout);
        contentLayout.setVisibility(View.VISIBLE);
        recyclerView = findViewById(R.id.bmi_recycler_view);

        // A vertical linear layout shows one BMI record per row.
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that changes to its items do not change its own size, so it skips
        // a relayout of itself on such changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        emptyLayout = findViewById(R.id.bmi_empty_linearLayout);
        noInternetLayout = findViewById(R.id.no_internet_connection_linearLayout);
        addButton = findViewById(R.id.bmi_float_add_btn);
        addButton.setOnClickListener(this::openCreateBmi);

        loadingDialog = new LoadingDialogFragment();
        // Cancelable, so the user can close the dialog by pressing back while a request is still
        // running.
        loadingDialog.setCancelable(true);

        findViewById(R.id.noInternetRetryBtn).setOnClickListener(this::onRetryClick);


        // Hide the add button while scrolling down, show it again when scrolling up
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // dy above zero means the content moved down the list; dy of zero changes nothing,
                // and the isShown checks avoid hiding or showing the button twice.
                if (dy > 0)
                {
                    if (addButton.isShown()) {
                        addButton.hide();
                        Log.d("BMIActivity", "onScrolled: scroll down");
                    }
                }
                else if (dy < 0 && !addButton.isShown()) {
                    addButton.show();
                    Log.d("BMIActivity", "onScrolled: scroll up");
                }

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Toolbar Menu Controller
        switch (item.getItemId()) {
            // When Back is Pressed
            case android.R.id.home: {
                // Runs the same two steps as closeActivity, so the up arrow and the back key end
                // the screen with the same animations.
                finish();
                overridePendingTransition(2130772016, 2130772019);
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Runs on the first start and on every return to this screen, including after the create
     * screen, so the list is fetched again each time. Unlike checkNetworkAndFetch, the offline
     * branch here does not dismiss the loading dialog.
     */
    @Override
    protected void onResume() {

        super.onResume();
        if (NetworkUtils.isNetworkAvailable(this)) {
            noInternetLayout.setVisibility(View.GONE);
            fetchBmiRecords();
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }
}
