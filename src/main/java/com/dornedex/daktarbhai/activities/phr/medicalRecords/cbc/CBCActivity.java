/*
 * Lists the signed-in user's CBC reports, loading them from the API each time the screen resumes.
 * Depending on the result, it shows the list, an empty-state panel or a no-connection panel.
 * fetchCbcRecords shows and hides the shared loading dialog and builds the adapter from the
 * records and the range in the same response. The floating button opens CreateCbcReport after
 * clearing the shared DaktarbhaiConstants.CBC_EDIT_STATUS flag. The retry button repeats the
 * connectivity check and fetch after a short delay, and scrolling hides or shows the button.
 */
package com.dornedex.daktarbhai.activities.phr.medicalRecords.cbc;

import app.dialogs.LoadingDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import phr.cbc.adapter.CbcReportAdapter;
import api.DaktarBhaiApi;
import api.MainApiClient;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.phr.cbc.cbcItems.CbcRange;
import com.dornedex.daktarbhai.model.phr.cbc.record.CbcGetRecord;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.NetworkUtils;

import java.util.ArrayList;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

public class CBCActivity extends BaseActivity implements URLConstant {

    RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;
    private FloatingActionButton fab;
    private CbcReportAdapter adapter;
    /**
     * Replaced by the record list of each "200" response; it is read here only to count rows and
     * to build the adapter.
     */
    private ArrayList cbcItems;
    /**
     * Range data from the same response as the records, passed with them into each new adapter.
     */
    private CbcRange range;
    private UserSessionManager sessionManager;
    /**
     * Created once in onCreate and reused for every load; show and dismiss both check isAdded, so
     * a repeated call does nothing.
     */
    private LoadingDialogFragment loadingDialog;
    LinearLayout emptyView;
    private LinearLayout noConnectionView;
    private Context appContext;

    /**
     * Shows the loading dialog, then asks for the user's CBC records with the saved token. Status
     * "200" fills the list and "401" hands off to the session manager. The dialog is dismissed
     * once any response or failure arrives.
     */
    private void fetchCbcRecords() {
        showLoadingDialog();

        DaktarBhaiApi apiService = MainApiClient.createApi();
        String token = sessionManager.getSavedUserToken();
        ApiCall<CbcGetRecord> call = apiService.getCbcRecord(token);

        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback<CbcGetRecord>() {
            @Override
            public void onResponse(ApiCall<CbcGetRecord> call, ApiResponse<CbcGetRecord> response) {
                dismissLoadingDialog();
                if (response.isSuccessful() && response.body() != null) {
                    String status = response.body().getStatusCode();
                    // Any status other than "200" or "401" leaves every panel as it was, so only
                    // the dialog goes away.
                    if (status.equals("200")) {
                        cbcItems = response.body().getCbcRecord();
                        int size = cbcItems.size();
                        if (size > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                            range = response.body().getRange();
                            // A new adapter is built on every successful fetch, so the list
                            // reflects the server after returning from the create screen.
                            adapter = new CbcReportAdapter(cbcItems, range);
                            recyclerView.setAdapter(adapter);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else if (status.equals("401")) {
                        sessionManager.userAccessDenied();
                    }
                } else {
                    // A failed HTTP status or an empty body is shown the same way as having no
                    // connection.
                    noConnectionView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(ApiCall<CbcGetRecord> call, Throwable t) {
                dismissLoadingDialog();
                noConnectionView.setVisibility(View.VISIBLE);
            }
        });

    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Clearing the shared edit flag makes CreateCbcReport open blank in create mode instead of
     * filling its fields from values stored by an earlier edit.
     */
    private void openCreateReport(View view) {
        DaktarbhaiConstants.CBC_EDIT_STATUS = false;
        startActivity(new Intent(appContext, CreateCbcReport.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void closeActivity() {
        finish();
        overridePendingTransition(R.anim.slide_forward_in, R.anim.slide_forward_out);
    }

    /**
     * Used only by retryLoad; when offline it dismisses the dialog that retryLoad just raised and
     * shows the no-connection panel again.
     */
    private void loadData() {

        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            noConnectionView.setVisibility(View.GONE);
            fetchCbcRecords();
        } else {
            dismissLoadingDialog();
            noConnectionView.setVisibility(View.VISIBLE);
        }
    }

    private void retryLoad(View view) {
        showLoadingDialog();

        // The dialog appears at once, and loadData runs 100 ms later on the current thread's
        // looper.
        new Handler().postDelayed(this::loadData, 100);
    }

    private void showLoadingDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // Skips showing once the fragment manager has saved state, where the show transaction
        // would throw, and skips showing while the dialog is already attached.
        if (!fm.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fm, "#Custom_Loading_Dialog");
        }
    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.my_cbc);
        setSupportActionBar(toolbar);
        ActionBar app = getSupportActionBar();
        if (app != null) {
            app.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cbc);
        appContext = getApplicationContext();

        setupToolbar();

        sessionManager = new UserSessionManager(appContext);

        ConstraintLayout constraintLayout = findViewById(R.id.prescription_csLayout);
        constraintLayout.setVisibility(View.VISIBLE);

        recyclerView = findViewById(R.id.cbc_report_recyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        emptyView = findViewById(R.id.no_report_container);
        noConnectionView = findViewById(R.id.no_network);

        loadingDialog = new LoadingDialogFragment();
        // The user may dismiss the dialog, but the request keeps running and its callback still
        // updates the views.
        loadingDialog.setCancelable(true);

        fab = findViewById(R.id.cbc_fab);
        fab.setOnClickListener(this::openCreateReport);

        findViewById(R.id.retry_load).setOnClickListener(this::retryLoad);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positive dy means the list scrolled toward later rows, so the button hides;
                // scrolling back shows it again.
                if (dy > 0) {
                    if (fab.isShown()) fab.hide();
                } else if (dy < 0) {
                    if (!fab.isShown()) fab.show();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow leaves the same way as back, with the same animation.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_forward_in, R.anim.slide_forward_out);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so this does the first load and reloads after
        // CreateCbcReport closes; unlike loadData it does not dismiss the dialog when offline.
        if (NetworkUtils.isNetworkAvailable(this)) {
            noConnectionView.setVisibility(View.GONE);
            fetchCbcRecords();
        } else {
            noConnectionView.setVisibility(View.VISIBLE);
        }
    }
}
