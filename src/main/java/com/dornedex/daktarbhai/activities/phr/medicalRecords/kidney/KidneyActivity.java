/*
 * Lists the user's kidney records fetched from the API and swaps in an empty-state or offline
 * layout when needed. The floating button opens CreateKidney in add mode. Records reload in every
 * onResume while the network is available, so coming back from CreateKidney after a save refreshes
 * the list. One loading dialog, opened by showLoadingDialog and closed by dismissLoadingDialog,
 * wraps each fetch. The retry button checks the network again after a short delay, and the button
 * hides while scrolling down and returns when scrolling up.
 */
package com.dornedex.daktarbhai.activities.phr.medicalRecords.kidney;

import app.dialogs.LoadingDialogFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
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
import com.dornedex.daktarbhai.model.phr.kidney.kidneyItems.KidneyRange;
import com.dornedex.daktarbhai.model.phr.kidney.record.KidneyGetRecord;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.NetworkUtils;

import adapters.KidneyAdapter;

import api.DaktarBhaiApi;
import api.MainApiClient;

import java.util.ArrayList;

import network.ApiResponse;
import network.ApiCall;
import network.ApiCallback;

public class KidneyActivity extends BaseActivity implements URLConstant {

    RecyclerView.LayoutManager layoutManager;
    /**
     * Raw list taken from the response and replaced on each successful load.
     */
    private ArrayList kidneyRecords;
    private RecyclerView recyclerView;
    private KidneyAdapter adapter;
    /**
     * Limits taken from the same response and passed to the adapter together with the records.
     */
    private KidneyRange range;
    private LinearLayout emptyLayout, offlineLayout;
    private Context context;
    private LoadingDialogFragment loadingDialog;
    private FloatingActionButton fab;
    private UserSessionManager sessionManager;

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kidney);

        setupToolbar();
        // The application context is used for the session manager and for the intent that starts
        // CreateKidney.
        context = getApplicationContext();
        sessionManager = new UserSessionManager(context);

        @SuppressLint({"MissingInflatedId", "LocalSuppress"})
        ConstraintLayout container = findViewById(R.id.activity_kidney_constraint);
        container.setVisibility(View.VISIBLE);

        @SuppressLint({"MissingInflatedId", "LocalSuppress"})
        RecyclerView kidneyRecordList = findViewById(R.id.kidneyRecordList);
        this.recyclerView = kidneyRecordList;

        this.layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(this.layoutManager);
        // Tells RecyclerView that adapter changes don't alter its own size, which lets it skip
        // some layout passes.
        this.recyclerView.setHasFixedSize(true);

        @SuppressLint({"MissingInflatedId", "LocalSuppress"})
        LinearLayout emptyDataLayout = findViewById(R.id.emptyDataLayout);
        this.emptyLayout = emptyDataLayout;

        @SuppressLint({"MissingInflatedId", "LocalSuppress"})
        LinearLayout networkGoneLayout = findViewById(R.id.networkGoneLayout);
        this.offlineLayout = networkGoneLayout;

        this.loadingDialog = new LoadingDialogFragment();
        this.loadingDialog.setCancelable(true);

        @SuppressLint({"MissingInflatedId", "LocalSuppress"})
        final FloatingActionButton fab = findViewById(R.id.addKidneyButton);
        this.fab = fab;
        // The field and the scroll listener below both refer to this same button.
        fab.setOnClickListener(v -> this.openCreateKidney(v));

        @SuppressLint({"MissingInflatedId", "LocalSuppress"})
        View retryButton = findViewById(R.id.retryButton);
        retryButton.setOnClickListener(v -> this.onRetryClick(v));

        // Hide the add button while scrolling down, show it again when scrolling up
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the content moved up, i.e. the user scrolled down. A dy of
                // 0, such as from a layout pass, changes nothing.
                if (dy > 0) {
                    if (fab.isShown()) {
                        fab.hide();
                    }
                } else if (dy < 0) {
                    if (!fab.isShown()) {
                        fab.show();
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.nothing, R.anim.down_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs both on first start and on return from CreateKidney. When offline, the
        // current list is left as it is and the offline layout is shown over it.
        if (NetworkUtils.isNetworkAvailable(this)) {
            this.offlineLayout.setVisibility(View.GONE);
            loadKidneyRecords();
        } else {
            this.offlineLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }

    public void setupToolbar() {
        @SuppressLint({"MissingInflatedId", "LocalSuppress"})
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.kidney);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.nothing, R.anim.down_out);
    }

    private void loadKidneyRecords() {
        // Every request path dismisses this loader: onResponse does so first, and onFailure does
        // so too.
        showLoadingDialog();
        DaktarBhaiApi apiService = MainApiClient.createApi();
        ApiCall<KidneyGetRecord> call = apiService.getKidneyRecord(sessionManager.getSavedUserToken());

        // Both onResponse and onFailure dismiss the loading dialog.
        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback() {
            @Override
            public void onResponse(ApiCall apiCall, ApiResponse response) {
                dismissLoadingDialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        String statusCode = ((KidneyGetRecord) response.body()).getStatusCode();
                        if (statusCode.equals("200")) {
                            kidneyRecords = ((KidneyGetRecord) response.body()).getKidneyRecord();

                            // With records, the list is shown and a new adapter is built on each
                            // load. With zero records, the empty layout replaces the list.
                            if (kidneyRecords.size() > 0) {
                                recyclerView.setVisibility(View.VISIBLE);
                                emptyLayout.setVisibility(View.GONE);
                                range = ((KidneyGetRecord) response.body()).getRange();
                                adapter = new KidneyAdapter(kidneyRecords, range);
                                recyclerView.setAdapter(adapter);
                            } else {
                                emptyLayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        } else if (statusCode.equals("401")) {
                            sessionManager.userAccessDenied();
                        }
                    }
                }
            }

            @Override
            public void onFailure(ApiCall apiCall, Throwable throwable) {
                dismissLoadingDialog();
                // Any request failure shows the offline layout, which also gives the user the
                // retry button.
                offlineLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void dismissLoadingDialog() {
        if (this.loadingDialog != null && this.loadingDialog.isAdded()) {
            this.loadingDialog.dismiss();
        }
    }

    @SuppressLint("NonConstantResourceId")
    private void openCreateKidney(View view) {
        // Resets the shared static flag so CreateKidney opens blank rather than in an edit state
        // left from earlier.
        DaktarbhaiConstants.KIDNEY_EDIT_STATUS = false;
        startActivity(new Intent(context, CreateKidney.class));
        overridePendingTransition(R.anim.up_in, R.anim.up_out);
    }

    @SuppressLint("NonConstantResourceId")
    private void onRetryClick(View view) {
        showLoadingDialog();
        // Post a delayed action on the main thread
        new Handler().postDelayed(() -> checkNetworkAndLoad(), 100L);
    }

    private void checkNetworkAndLoad() {
        // If network is connected, hide offline layout and load records
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            this.offlineLayout.setVisibility(View.GONE);
            loadKidneyRecords();
        } else {
            // loadKidneyRecords won't run on this path, so the loader opened by onRetryClick must
            // be closed here.
            dismissLoadingDialog();
            this.offlineLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showLoadingDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // Skips showing after the state is saved, where the transaction commit would throw, and
        // when the dialog is already added, so repeated calls don't stack.
        if (!fm.isStateSaved() && !this.loadingDialog.isAdded()) {
            this.loadingDialog.show(fm, "#Custom_Loading_Dialog");
        }
    }
}
