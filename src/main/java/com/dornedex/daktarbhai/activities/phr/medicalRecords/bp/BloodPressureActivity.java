package com.dornedex.daktarbhai.activities.phr.medicalRecords.bp;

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
import com.dornedex.daktarbhai.model.phr.bp.BPGetRecord;
import com.dornedex.daktarbhai.model.phr.bp.BPRange;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.bp.list.BPressureAdapter;
import api.MainApiClient;
import app.common.NetworkUtils;
import app.common.ToastHelper;
import app.dialogs.LoadingDialogFragment;

import java.util.ArrayList;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

/**
 * Activity for displaying and managing Blood Pressure medical records.
 *
 * This activity provides:
 * - List view of all BP records for the user
 * - Add button to create new BP records
 * - Empty state view when no records exist
 * - Offline state view when network is unavailable
 * - Scroll behavior with FAB visibility toggle
 *
 * Features:
 * - RecyclerView for efficient list display
 * - Retry button in the offline view
 * - Error handling with loading dialog
 * - Network availability checking
 */
public class BloodPressureActivity extends BaseActivity implements URLConstant {

    // Network request overlay UI
    private LoadingDialogFragment loadingDialog;

    // UI components
    private FloatingActionButton addButton;

    // Empty state and offline state views
    private LinearLayout emptyView;
    private LinearLayout offlineView;

    // RecyclerView with layout manager
    private RecyclerView recyclerView;

    // Adapter for RecyclerView
    private BPressureAdapter adapter;
    RecyclerView.LayoutManager layoutManager;

    // Holds the logged-in user's session and token
    private UserSessionManager sessionManager;

    // Data lists and range information from API
    private ArrayList records;
    private BPRange range;
    private Context context;

    /**
     * Called when activity is first created.
     * Initializes views and sets up click listeners.
     * Configures RecyclerView with scroll behavior.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_pressure);

        // The application context is used here and later passed to the adapter and Intent.
        // Starting an activity from it relies on it being called from this activity's flow.
        context = this.getApplicationContext();

        // Setup toolbar with title and back navigation
        setupToolbar();

        sessionManager = new UserSessionManager(context);

        final ConstraintLayout constraintLayout = findViewById(R.id.nav_host_blood_pressure);
        constraintLayout.setVisibility(View.VISIBLE);

        recyclerView = findViewById(R.id.bp_recycler_view);
        // The first LinearLayoutManager is replaced a few lines later. Only the second one stays
        // attached.
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Fixed size assumes item changes never resize the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // Initialize empty state and offline state views
        emptyView = findViewById(R.id.emptyView);
        offlineView = findViewById(R.id.layout_offline_view);

        // Initialize loading dialog
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);
        addButton = findViewById(R.id.btn_create_blood_pressure);

        addButton.setOnClickListener(this::openCreateScreen);

        findViewById(R.id.btn_retry).setOnClickListener(this::onRetryClick);

        // Add scroll listener to control FAB visibility
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Hide FAB when scrolling down, show when scrolling up
                if (dy > 0) {
                    if (addButton.isShown()) {
                        addButton.hide() ;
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
     * Handles option menu item selection.
     * Currently supports back button (home) action.
     *
     * @param item The selected menu item
     * @return True if handled, false otherwise
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle back button navigation
        if (item.getItemId() == android.R.id.home) {
            finish();
            this.overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
            return true; // Return true to indicate the event was handled
        }

        // Handle other menu items
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the operation when activity resumes from paused state.
     * Checks network connection and loads records if available.
     *
     * Behavior:
     * - If network available: Show loading, load records, hide offline view
     * - If network unavailable: Show offline view
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Records are reloaded on every resume, so returning from BPCreateEditActivity shows new
        // or updated entries without a result callback.
        if (NetworkUtils.isNetworkAvailable(this)) {
            offlineView.setVisibility(View.GONE);
            loadRecords();
        } else {
            offlineView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called when back button is pressed.
     * Closes activity with transition animation.
     */
    @Override
    public void onBackPressed() {
        closeScreen();
    }

    /**
     * Closes the activity with transition animation.
     */
    private void closeScreen() {
        finish();
        this.overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
    }

    /**
     * Initializes the toolbar/action bar.
     * Sets the toolbar title and enables back navigation.
     */
    public void setupToolbar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.blood_pressure_activity_label);
        setSupportActionBar(toolbar);
        final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Enable back button
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Loads all BP records from the server API.
     *
     * Process:
     * 1. Display loading dialog
     * 2. Call user BP records API endpoint
     * 3. Handle response (success, auth error, network error)
     * 4. Update UI with records or show empty/offline state
     */
    private void loadRecords() {
        // Show loading dialog
       showLoadingDialog();

        // Call BP records endpoint
        ApiCall<BPGetRecord> call = MainApiClient.createApi().getBloodPressureRecord(sessionManager.getSavedUserToken());
        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback<BPGetRecord>() {
            @Override
            public void onResponse(@NonNull ApiCall<BPGetRecord> call, @NonNull ApiResponse<BPGetRecord> response) {
                // The dialog is closed before checking the status code, so every successful
                // response path hides it.
                if (response.isSuccessful() && response.body() != null) {
                    // Dismiss loading dialog
                    dismissLoadingDialog();

                    // Handle successful API response
                    final String status_code = response.body().getStatus_code();

                    if (status_code.equals("200")) {
                        // Successfully retrieved records
                        records = response.body().getBpRecord();

                        if (records.size() > 0) {
                            // Records exist - show RecyclerView with data
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);

                            // Get blood pressure range for adapter
                            range = response.body().getRange();

                            // Initialize and attach adapter to RecyclerView
                            adapter = new BPressureAdapter(context, records, range);
                            recyclerView.setAdapter(adapter);
                        } else {
                            // No records found - show empty state
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    } else if (status_code.equals("401")) {
                        // User session expired or invalid token
                        sessionManager.userAccessDenied();
                    }
                } else {
                    // Dismiss loading dialog
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(@NonNull ApiCall<BPGetRecord> call, @NonNull Throwable t) {
                // Dismiss loading dialog
                dismissLoadingDialog();
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.general_error_toast_message));
            }
        });
    }

    /**
     * Opens the create/edit BP record screen.
     * Sets edit status to false to indicate create mode.
     *
     * @param view The clicked view (add button)
     */
    private void openCreateScreen(View view) {
        // Set edit status to false (create mode)
        DaktarbhaiConstants.BP_EDIT_STATUS = false;

        // Navigate to create/edit activity
        Intent createScreen = new Intent(context, BPCreateEditActivity.class);
        startActivity(createScreen);
        this.overridePendingTransition(R.anim.animation_trans_enter,
                R.anim.animation_trans_leave);
    }

    /**
     * Handles retry button click in offline view.
     * Shows loading dialog and checks connection after delay.
     *
     * @param view The clicked retry button
     */
    private void onRetryClick(View view) {
        // Show loading dialog
        this.showLoadingDialog();
        // Check the connection after a short delay
        new Handler().postDelayed(BloodPressureActivity.this::checkConnectionAndLoad, 100);
    }

    /**
     * Checks network connectivity and loads records if available.
     * Called when user taps retry button in offline view.
     *
     * Behavior:
     * - If network available: Load records and hide offline view
     * - If network unavailable: Show offline view
     */
    private void checkConnectionAndLoad() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            offlineView.setVisibility(View.GONE);
            loadRecords();
        } else {
            // Offline retries must dismiss the dialog here, since loadRecords is not called to
            // dismiss it.
            dismissLoadingDialog();

            offlineView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dismisses the loading dialog if it's currently showing.
     * Checks if dialog is added before attempting to dismiss.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shows the loading dialog if it's not already showing.
     * Checks multiple conditions before showing to prevent duplicate dialogs.
     */
    private void showLoadingDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Don't show while the fragment manager is not ready
        if (fragmentManager.isStateSaved()) {
            return;
        }

        // Don't show if dialog is already showing
        if (loadingDialog.isAdded()) {
            return;
        }

        // Show the dialog
        loadingDialog.show(fragmentManager, "#Custom_Loading_Dialog");
    }
}
