/*
 * Lists the user's liver function test records fetched from the API, and offers a floating add
 * button that opens CreateLiverActivity in create mode. onResume calls loadRecords whenever the
 * network is available, so the list reloads on first display and again each time the form returns.
 * loadRecords shows the loading dialog and enqueues the request. On status "200" it builds a new
 * adapter from the returned records and reference range, or shows the empty view when there are
 * none. A failed request shows the no-connection view, whose retry button schedules a fresh
 * connectivity check and reload.
 */
package com.dornedex.daktarbhai.activities.phr.medicalRecords.liver;

import app.dialogs.LoadingDialogFragment;

import adapters.LiverRecordAdapter;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.NetworkUtils;

import api.MainApiClient;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.phr.liver.range.LiverRange;
import com.dornedex.daktarbhai.model.phr.liver.record.LiverGetRecord;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.util.ArrayList;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

public class LiverActivity extends BaseActivity implements URLConstant {

    /**
     * Replaced, together with range, on every successful load, and passed straight to a new
     * adapter.
     */
    private ArrayList records;
    private RecyclerView recyclerView;
    private LiverRecordAdapter adapter;
    private LoadingDialogFragment loadingDialog;
    private Context context;
    private UserSessionManager sessionManager;
    private LinearLayout emptyView;
    private LinearLayout noConnectionView;
    private LiverRange range;

    private void closeScreen() {
        finish();
        overridePendingTransition(R.anim.stay_still, R.anim.slide_out_to_right);
    }

    /**
     * The loading dialog is dismissed in both onResponse and onFailure.
     */
    private void loadRecords() {
        showLoadingDialog();
        ApiCall<LiverGetRecord> apiCall = MainApiClient.createApi().getLiverRecord(sessionManager.getSavedUserToken());
        ApiHelper.INSTANCE.enqueueCall(this, apiCall, new ApiCallback() {
            @Override
            public void onFailure(ApiCall call, Throwable t) {
                dismissLoadingDialog();
                noConnectionView.setVisibility(View.VISIBLE);
                Log.d("LiverActivity", "onFailure: " + t.toString());
            }

            @Override
            public void onResponse(ApiCall call, ApiResponse response) {
                dismissLoadingDialog();
                Log.d("LiverActivity", "onResponse: response " + response.toString());
                // A status other than "200" or "401", or an unsuccessful response, leaves every
                // view as it was, apart from the dismissed dialog.
                if (response.isSuccessful() && response.body() != null) {
                    String statusCode = ((LiverGetRecord) response.body()).getStatusCode();
                    if (statusCode.equals("200")) {
                        records = ((LiverGetRecord) response.body()).getLiverRecord();
                        // A new adapter is built on each load instead of updating the old one, so
                        // the list always mirrors the latest response.
                        if (records.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                            // The range comes from the same response as the records and is given
                            // to the adapter alongside them.
                            range = ((LiverGetRecord) response.body()).getRange();
                            adapter = new LiverRecordAdapter(records, range);
                            recyclerView.setAdapter(adapter);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else if (statusCode.equals("401")) {
                        sessionManager.userAccessDenied();
                    }
                }
            }
        });
    }

    private void onRetryClick(View view) {
        scheduleConnectionCheck();
    }

    private void onAddClick(View view) {
        // Reset to false so the form opens in create mode even if an earlier edit left the flag
        // true.
        DaktarbhaiConstants.LIVER_EDIT_STATUS = false;
        startActivity(new Intent(context, CreateLiverActivity.class));
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    /**
     * Runs from the delayed handler. When online, loadRecords takes over the dialog (its show is
     * ignored while already added) and dismisses it in its callbacks. When offline, the dialog
     * shown by scheduleConnectionCheck is dismissed here.
     */
    private void updateConnectionView() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            noConnectionView.setVisibility(View.GONE);
            loadRecords();
        } else {
            noConnectionView.setVisibility(View.VISIBLE);
            dismissLoadingDialog();
        }
    }

    /**
     * The check runs 100 ms later on the main thread, leaving the loading dialog visible briefly.
     * A successful check hides the no-connection view and reloads records.
     */
    private void scheduleConnectionCheck() {
        showLoadingDialog();
        new Handler().postDelayed(() -> updateConnectionView(), 100);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.liver_function_tests_title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void showLoadingDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!fragmentManager.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fragmentManager, "#Custom_Loading_Dialog");
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike the form screen, back closes this list immediately without asking.
        closeScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_records);

        setupToolbar();
        // The application context is stored here and used for the session manager and for the
        // intent that starts the form.
        context = getApplicationContext();
        sessionManager = new UserSessionManager(context);

        rootLayout = findViewById(R.id.root_layout);
        rootLayout.setVisibility(View.VISIBLE);

        recyclerView = findViewById(R.id.myRecyclerView);
        // Stored in a field declared further down; the vertical linear layout stacks the records.
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        emptyView = findViewById(R.id.empty_layout);
        noConnectionView = findViewById(R.id.no_connection_layout);

        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);

        // Retry does not load directly; it goes through scheduleConnectionCheck, which checks
        // connectivity first.
        findViewById(R.id.btn_retry).setOnClickListener(this::onRetryClick);
        addButton = findViewById(R.id.add_fab);
        addButton.setOnClickListener(this::onAddClick);

        // Hide the add button while scrolling down, show it again when scrolling up
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the content moved so later items come into view. A dy of
                // zero changes nothing. The isShown checks avoid repeating a hide or show that is
                // already in effect.
                if (dy > 0) {
                    if (addButton.isShown()) {
                        addButton.hide();
                    }
                } else if (dy < 0) {
                    if (!addButton.isShown()) {
                        addButton.show();
                    }
                }
            }
        });
    }

    /**
     * Package-private fields that onCreate assigns; the scroll listener reads addButton.
     */
    FloatingActionButton addButton;

    RecyclerView.LayoutManager layoutManager;

    ConstraintLayout rootLayout;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Same finish and slide-out animation as closeScreen.
            finish();
            overridePendingTransition(R.anim.stay_still, R.anim.slide_out_to_right);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so this is where the first load happens. When
        // offline no loading dialog is shown; only the no-connection view appears.
        super.onResume();
        if (NetworkUtils.isNetworkAvailable(this)) {
            noConnectionView.setVisibility(View.GONE);
            loadRecords();
        } else {
            noConnectionView.setVisibility(View.VISIBLE);
        }
    }
}
