/*
 * Shows the signed-in user's lipid test records in a list, fetched from the server with the saved
 * user token. The screen switches between the list, an empty-state layout and a no-connection
 * layout. onResume checks connectivity and, when online, fetches again, so a record saved in
 * LipidCreate appears on return. The retry button goes through retryConnectionCheck, which shows
 * the loading dialog before re-running the connectivity check. The add button clears the shared
 * LIPID_EDIT_STATUS flag before opening LipidCreate, which reads that flag to choose between
 * creating and updating.
 */
package com.dornedex.daktarbhai.activities.phr.medicalRecords.lipid;

import app.dialogs.LoadingDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.phr.lipid.LipidList.LipidRange;
import com.dornedex.daktarbhai.model.phr.lipid.record.LipidGetRecord;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.NetworkUtils;

import api.MainApiClient;

import app.lipid.LipidAdapter;

import java.util.ArrayList;

import network.ApiResponse;
import network.ApiCall;
import network.ApiCallback;

public class LipidActivity extends BaseActivity implements URLConstant {

    private Context context;
    private LinearLayout emptyLayout, noConnectionLayout;
    private UserSessionManager sessionManager;
    private RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    private LipidAdapter lipidAdapter;
    /**
     * Holds the records from the last "200" response; it is replaced on each such response and
     * handed to a newly built adapter.
     */
    private ArrayList lipidRecords;
    FloatingActionButton addButton;
    /**
     * Range data from the same response, passed to the adapter together with the records.
     */
    private LipidRange range;
    /**
     * One dialog instance is reused for every request; the isAdded checks in show and dismiss keep
     * repeated calls from adding it twice or dismissing it when it is not shown.
     */
    private LoadingDialogFragment loadingDialog;

    @Override
    public void onBackPressed() {
        finishWithTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lipid);

        setupToolbar();

        context = getApplicationContext();
        sessionManager = new UserSessionManager(context);

        ConstraintLayout constraintLayout = findViewById(R.id.layout_medical_history);
        constraintLayout.setVisibility(View.VISIBLE);

        recyclerView = findViewById(R.id.recyclerview_lipid_test);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        addButton = findViewById(R.id.fab_button);
        emptyLayout = findViewById(R.id.layout_lipid_test_empty);
        noConnectionLayout = findViewById(R.id.layout_lipid_test_connection);

        loadingDialog = new LoadingDialogFragment();
        // Cancelable, so the user can close the dialog while a request runs; the later
        // dismissLoadingDialog call then sees isAdded false and does nothing.
        loadingDialog.setCancelable(true);

        findViewById(R.id.retry_button).setOnClickListener(this::onRetryClicked);
        addButton.setOnClickListener(this::onAddClicked);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down (dy > 0) hides the button and scrolling up shows it; dy == 0
                // leaves it as it is.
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

    /***
     * This function fetches all the lipid test records of a particular user
     */
    private void fetchLipidRecords() {
        showLoadingDialog();
        ApiCall<LipidGetRecord> call = MainApiClient.createApi().getLipidCholestrolRecord(sessionManager.getSavedUserToken());
        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback < LipidGetRecord > () {
            @Override
            public void onResponse(@NonNull ApiCall<LipidGetRecord> call, @NonNull ApiResponse<LipidGetRecord> response) {
                dismissLoadingDialog();
                // An unsuccessful HTTP response or a null body changes nothing but the dialog, and
                // any status other than "200" or "401" is also ignored.
                if (response.isSuccessful() && response.body() != null) {
                    String status = response.body().getStatusCode();
                    if (status.equals("200")) {
                        lipidRecords = response.body().getLipidRecord();
                        // An empty record list shows the empty layout instead of the list.
                        if (lipidRecords.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                            range = response.body().getRange();
                            // A new adapter is built on every successful fetch rather than
                            // updating the existing one.
                            lipidAdapter = new LipidAdapter(lipidRecords, range);
                            recyclerView.setAdapter(lipidAdapter);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else if (status.equals("401")) {
                        sessionManager.userAccessDenied();
                    }
                }
            }

            // On failure the loading dialog is dismissed and the no-connection layout offers a
            // retry.
            @Override
            public void onFailure(@NonNull ApiCall<LipidGetRecord> call, @NonNull Throwable t) {
                dismissLoadingDialog();
                noConnectionLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    private void onRetryClicked(View view) {
        retryConnectionCheck();
    }

    private void onAddClicked(View view) {
        // Resets the shared flag so LipidCreate opens in create mode even if an edit set it
        // earlier.
        DaktarbhaiConstants.LIPID_EDIT_STATUS = false;
        Intent intent = new Intent(context, LipidCreate.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /***
     * This function checks the internet connectivity and sets the layout visibility
     */
    private void updateConnectionStatus() {
        // When online, fetchLipidRecords calls showLoadingDialog again, but the isAdded guard
        // stops a second copy. When offline, the dialog shown by retryConnectionCheck is dismissed
        // here because no request will dismiss it.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            noConnectionLayout.setVisibility(View.GONE);
            fetchLipidRecords();
        } else {
            noConnectionLayout.setVisibility(View.VISIBLE);
            dismissLoadingDialog();
        }
    }

    /***
     * This function delays the internet connectivity check by 100 ms, showing the loading dialog
     * first
     */
    private void retryConnectionCheck() {
        showLoadingDialog();
        // new Handler() binds to the calling thread's looper, so the delayed check runs on the
        // main thread and may touch views.
        new Handler().postDelayed(this::updateConnectionStatus, 100);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_main);
        toolbar.setTitle(R.string.toolbar_lipid_list_name);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void finishWithTransition() {
        finish();
        overridePendingTransition(R.anim.slide_right_out, R.anim.slide_right_in);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow leaves with the same slide-right animation as the back button.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_right_out, R.anim.slide_right_in);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (NetworkUtils.isNetworkAvailable(this)) {
            noConnectionLayout.setVisibility(View.GONE);
            fetchLipidRecords();
        } else {
            // No dialog dismissal is needed on this path because nothing showed one.
            noConnectionLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showLoadingDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // Showing a DialogFragment after the state is saved would throw an IllegalStateException
        // from the fragment commit, so the dialog is skipped in that case.
        if (!fm.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fm, "#Custom_Loading_Dialog");
        }
    }
}
