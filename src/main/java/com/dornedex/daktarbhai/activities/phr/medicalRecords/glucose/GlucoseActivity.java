/*
 * Shows the signed-in user's glucose records in a list and reloads them from the API each time the
 * screen resumes. onResume and the retry button both check the network first, and only then call
 * fetchGlucoseRecords. That call wraps the request in the loading dialog and then shows either the
 * list or the empty layout. The no-internet layout is toggled on its own by the network check. The
 * floating button opens GlucoseCreateEditActivity in create mode by clearing the shared edit flag,
 * and coming back here fires onResume, which refreshes the list.
 */
package com.dornedex.daktarbhai.activities.phr.medicalRecords.glucose;

import app.dialogs.LoadingDialog;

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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.phr.glucose.GlucoseGetRecord;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import adapters.GlucoseAdapter;
import app.common.NetworkUtils;
import api.MainApiClient;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class GlucoseActivity extends BaseActivity implements URLConstant {

    /**
     * Raw list that is replaced on each "200" reply and passed to a new adapter; it stays null
     * until the first such reply.
     */
    private ArrayList glucoseRecords;
    /**
     * Application context, used for the session manager, the adapter and the intent that starts
     * the create screen.
     */
    private Context context;
    private RecyclerView recyclerView;
    private UserSessionManager sessionManager;
    private GlucoseAdapter adapter;
    private LinearLayout emptyLayout, noInternetLayout;
    ConstraintLayout contentLayout;
    RecyclerView.LayoutManager layoutManager;
    /**
     * One dialog instance is reused for every fetch; the show and dismiss helpers check isAdded,
     * so it is never added twice.
     */
    private LoadingDialog loadingDialog;


    public void setupToolbar() {
        Toolbar toolbar = findViewById(2131364392);
        toolbar.setTitle(2132017812);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Back finishes with the same pair of transition animations as the toolbar up arrow, not the
     * default transition.
     */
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
        contentLayout = findViewById(2131362453);
        contentLayout.setVisibility(View.VISIBLE);
        FloatingActionButton fab = findViewById(2131361898);
        fab.setOnClickListener(this::openCreateEditActivity);
        recyclerView = findViewById(2131363825);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        emptyLayout = findViewById(2131363183);
        noInternetLayout = findViewById(2131363181);
        loadingDialog = new LoadingDialog();
        loadingDialog.setCancelable(true);
        // The retry button goes through onRetryClicked, which shows the loader and then reloads
        // after a short delay.
        findViewById(2131362162).setOnClickListener(this::onRetryClicked);
        // Hide the button while scrolling down, show it again while scrolling up
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is the vertical scroll delta: positive while the list moves toward its end,
                // negative while it moves back; zero leaves the button as it is.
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

        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                overridePendingTransition(2130772016,
                        2130772019);
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume, not only in onCreate, is what refreshes the list after the
        // create or edit screen closes.
        if (NetworkUtils.isNetworkAvailable(this)) {
            noInternetLayout.setVisibility(View.GONE);
            fetchGlucoseRecords();
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same network check as onResume, but it also closes the loader that onRetryClicked opened,
     * since no request will run to close it when offline.
     */
    private void reloadRecords() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            noInternetLayout.setVisibility(View.GONE);
            fetchGlucoseRecords();
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
            dismissLoadingDialog();
        }
    }

    private void fetchGlucoseRecords() {
        // The dialog opens before the request, and both callbacks dismiss it as their first step.
        showLoadingDialog();
        Call<GlucoseGetRecord> request = MainApiClient.createApi().getGlucoseRecord(
                sessionManager.getSavedUserToken());

        ApiHelper.INSTANCE.enqueueCall(this, request, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                dismissLoadingDialog();
                if (response.isSuccessful() && response.body() != null) {
                    String statusCode = ((GlucoseGetRecord) response.body()).getStatusCode();
                    // The body carries its own status as a string. "200" means data, and "401"
                    // means the saved token was refused, so the session manager handles the
                    // denial. Any other code leaves the views unchanged.
                    if (statusCode.equals("200")) {
                        glucoseRecords = ((GlucoseGetRecord) response.body()).getGlucoseRecord();
                        // Example: three records make the list visible with a new adapter; zero
                        // records hide the list and show the empty layout instead.
                        if (glucoseRecords.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                            adapter = new GlucoseAdapter(context, glucoseRecords);
                            recyclerView.setAdapter(adapter);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else if (statusCode.equals("401")) { //Access token invalid/Unauthorized
                        sessionManager.userAccessDenied();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                dismissLoadingDialog();
            }
        });
    }

    private void openCreateEditActivity(View view) {
        // Clearing the shared flag makes the form open blank instead of filling itself from the
        // last edited record.
        DaktarbhaiConstants.GLUCOSE_EDIT_STATUS = false;
        Intent intent = new Intent(context, GlucoseCreateEditActivity.class);
        startActivity(intent);
        overridePendingTransition(2130772017,
                2130772018);
    }

    private void closeActivity() {
        this.finish();
        overridePendingTransition(2130772016,
                2130772019);
    }

    private void onRetryClicked(View view) {
        // The loader appears at once and the reload runs 100 ms later through a Handler. A fetch
        // started then finds the dialog already added and does not show it again; an offline
        // result dismisses it.
        showLoadingDialog();
        new Handler().postDelayed(this::reloadRecords, 100);
    }

    private void showLoadingDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Showing after the state is saved would throw from the fragment transaction, and so would
        // adding a dialog that is already added, so both cases return early.
        if (fragmentManager.isStateSaved() || loadingDialog.isAdded()) return;
        loadingDialog.show(fragmentManager, "#Custom_Loading_Dialog");
    }

    private void dismissLoadingDialog() {
        // dismissAllowingStateLoss lets this run from a callback that arrives after
        // onSaveInstanceState without throwing.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }
}
