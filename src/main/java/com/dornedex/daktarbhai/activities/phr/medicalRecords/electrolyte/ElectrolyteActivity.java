/*
 * Lists the user's electrolyte records fetched from the server and opens CreateElectrolyte to add
 * a new one. Records are reloaded in every onResume when a network is present, so the list
 * refreshes after returning from the create screen. The reply fills the RecyclerView through
 * ElectrolyteAdapter together with the range object, shows an empty view when there are no
 * records, and hands a "401" status to the session manager. When offline, an offline view with a
 * Retry button is shown; Retry shows the loader and re-checks the connection a moment later.
 */
package com.dornedex.daktarbhai.activities.phr.medicalRecords.electrolyte;

import app.dialogs.LoadingDialog;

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
import com.dornedex.daktarbhai.model.phr.electrolyte.Items.ElectrolyteRange;
import com.dornedex.daktarbhai.model.phr.electrolyte.record.ElectrolyteGetRecord;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.NetworkUtils;

import api.DaktarBhaiApi;
import api.MainApiClient;

import adapters.ElectrolyteAdapter;

import java.util.ArrayList;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

public class ElectrolyteActivity extends BaseActivity implements URLConstant {

    RecyclerView.LayoutManager layoutManager;

    private RecyclerView recyclerView;
    /**
     * A raw list from the reply. It is replaced on each successful load and handed straight to a
     * new adapter.
     */
    private ArrayList records;
    private UserSessionManager sessionManager;

    private FloatingActionButton addButton;
    private LoadingDialog loadingDialog;
    private LinearLayout emptyView, offlineView;

    private Context context;

    private ElectrolyteAdapter adapter;
    /**
     * Taken from the same reply as the records and passed to the adapter alongside them.
     */
    private ElectrolyteRange range;

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(2132018702);
        setSupportActionBar(toolbar);

        // Enable the back button
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves directly, with no confirmation, using the same exit animation as Up.
        closeCurrentScreen();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electrolyte);
        setupToolbar();
        // The application context is kept and used for the session manager and for the Intent that
        // opens CreateElectrolyte.
        context = getApplicationContext();
        sessionManager = new UserSessionManager(context);
        ConstraintLayout mainContainer;
        mainContainer = findViewById(R.id.main_container);
        mainContainer.setVisibility(View.VISIBLE);


        // Recycler view component
        recyclerView = findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // Empty view
        emptyView = findViewById(R.id.empty_view);
        offlineView = findViewById(R.id.empty_view_offline);

        // Loading dialog
        loadingDialog = new LoadingDialog();
        loadingDialog.setCancelable(true);

        // Add button
        addButton = findViewById(R.id.btn_add);
        addButton.setOnClickListener(this::onAddClicked);

        // Retry button
        View btnRetry = findViewById(R.id.btnRetry);
        btnRetry.setOnClickListener(this::onRetryClicked);

        // Implement ScrollListener for RecyclerView
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down (dy > 0) hides the add button and scrolling up shows it again. dy
                // == 0 leaves it unchanged.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            closeCurrentScreen();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on every return to this screen. When offline, the offline view
        // is shown and the old list, if any, stays as it was.
        if (NetworkUtils.isNetworkAvailable(this)) {
            offlineView.setVisibility(View.GONE);
            loadRecords();
        } else {
            offlineView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Fetches all records for the saved token and swaps in a fresh adapter. It does not update the
     * existing adapter.
     */
    private void loadRecords() {
        // Show loading dialog
        showLoadingDialog();

        // Load records from main server
        DaktarBhaiApi apiService = MainApiClient.createApi();

        ApiCall<ElectrolyteGetRecord> electrolyteGetRecord = apiService.getElectrolyteRecord(sessionManager.getSavedUserToken());

        // Execute api
        ApiHelper.INSTANCE.enqueueCall(ElectrolyteActivity.this, electrolyteGetRecord, new ApiCallback() {
            @Override
            public void onResponse(@NonNull ApiCall call, @NonNull ApiResponse response) {

                dismissLoadingDialog();

                // An unsuccessful HTTP reply, an empty body or a status other than "200" or "401"
                // only hides the loader and leaves the views unchanged.
                if (response.isSuccessful() && (response.body() != null)) {
                    ElectrolyteGetRecord responseModel = (ElectrolyteGetRecord) response.body();
                    String statusCodeResponse = responseModel.getStatusCode();
                    if (statusCodeResponse.equals("200")) {
                        records = responseModel.getElectrolyteRecord();

                        // An empty list shows the empty view and hides the list. Any records hide
                        // the empty view instead.
                        if (records.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                            range = responseModel.getRange();
                            adapter = new ElectrolyteAdapter(records,range);
                            recyclerView.setAdapter(adapter);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else if (statusCodeResponse.equals("401")) {
                        // The session manager handles a "401" reply; no views are changed here.
                        sessionManager.userAccessDenied();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull ApiCall call, @NonNull Throwable t) {
                // A failed call only hides the loader and shows no message.
                dismissLoadingDialog();
            }
        });
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            // dismissAllowingStateLoss lets the reply close the loader even if it arrives after
            // the activity has saved its state.
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    private void closeCurrentScreen() {
        this.finish();
        overridePendingTransition(R.anim.fade_in_anim, R.anim.slide_down_anim);
    }

    /**
     * Clears the static edit flag before opening the form, so CreateElectrolyte starts empty and
     * saves as a new record instead of an update.
     */
    private void onAddClicked(View view) {
        // Edit mode
        DaktarbhaiConstants.ELECTROLYTE_EDIT_STATUS = false;

        // New entry click action
        Intent i = new Intent(context, CreateElectrolyte.class);
        startActivity(i);

        // Animation
        overridePendingTransition(R.anim.slide_up_anim, R.anim.fade_out_anim);
    }

    private void showLoadingDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!fragmentManager.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fragmentManager, "#Custom_Loading_Dialog");
        }
    }

    /**
     * The loader appears at once, and the connection check runs 100 ms later on this thread's
     * Handler.
     */
    private void onRetryClicked(View view) {
        // Show loading dialog
        showLoadingDialog();

        // Check connection status
        Handler handler = new Handler();
        handler.postDelayed(this::checkConnectionAndLoad, 100);
    }

    /**
     * When online, the offline view is hidden and loadRecords runs; the isAdded guard in
     * showLoadingDialog means the loader already shown by Retry is not shown again. When still
     * offline, the loader from Retry is closed and the offline view stays.
     */
    private void checkConnectionAndLoad() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            offlineView.setVisibility(View.GONE);
            loadRecords();
        } else {
            dismissLoadingDialog();
            offlineView.setVisibility(View.VISIBLE);
        }
    }

}
