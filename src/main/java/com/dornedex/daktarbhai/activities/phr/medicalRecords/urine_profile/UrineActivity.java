/*
 * Shows the signed-in user's urine test records in a scrolling list, with a button that opens the
 * report-creation screen. Each time the screen resumes it checks connectivity and, when online,
 * requests the records with the saved user token. The response either fills the list through
 * UrineReportAdapter along with the reference ranges, shows an empty-state layout, or hands a 401
 * status to the session manager. A loading dialog is shown before each request and dismissed in
 * both callbacks, and a retry button reruns the connectivity check after a short delay. Views and
 * the dialog are created in onCreate, which must run before any of these paths.
 */
package com.dornedex.daktarbhai.activities.phr.medicalRecords.urine_profile;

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
import com.dornedex.daktarbhai.model.phr.urine.ranges.UrineRange;
import com.dornedex.daktarbhai.model.phr.urine.urineCreate.UrineGetRecord;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import urine.report.UrineReportAdapter;
import api.MainApiClient;
import app.common.NetworkUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UrineActivity extends BaseActivity implements URLConstant {
    private LinearLayout emptyLayout;
    private LinearLayout noInternetLayout;
    private RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    private LoadingDialog loadingDialog;
    private FloatingActionButton fab;
    /**
     * Raw list replaced wholesale by each successful "200" response; the adapter is given this
     * same list.
     */
    private ArrayList urineRecords;
    private UrineReportAdapter adapter;
    /**
     * Reference ranges from the latest non-empty response, handed to the adapter together with the
     * records.
     */
    private UrineRange range;
    /**
     * Application context set in onCreate, used for the session manager and to build the
     * create-report intent.
     */
    private Context context;
    private UserSessionManager sessionManager;

    /**
     * The transition call must follow finish() to replace the default exit animation; the up-arrow
     * handler repeats these same two steps inline.
     */
    private void closeActivity() {
        finish();
        overridePendingTransition(R.anim.stay_still, R.anim.slide_down_out);
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    /**
     * The call is asynchronous, so all UI updates happen in the callbacks, not here. Both
     * callbacks dismiss the dialog first, so it closes even when the request fails or the body is
     * null; in those cases the list, empty and no-internet layouts keep whatever state they had.
     */
    private void fetchUrineRecords() {
        showLoadingDialog();
        Call<UrineGetRecord> urineRecordApiCall = MainApiClient.createApi().getUrineRecord(sessionManager.getSavedUserToken());
        ApiHelper.INSTANCE.enqueueCall(this, urineRecordApiCall, new Callback() {
            @Override
            public void onFailure(@NotNull Call apiCall, @NotNull Throwable throwable) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(@NotNull Call apiCall, @NotNull Response apiResponse) {
                dismissLoadingDialog();
                // The status code is read from the body as a string, so an HTTP success can still
                // carry another code; any code other than "200" or "401" leaves the screen
                // unchanged.
                if (apiResponse.isSuccessful() && apiResponse.body() != null) {
                    String statusCode = ((UrineGetRecord) apiResponse.body()).getStatusCode();
                    if (statusCode.equals("200")) {
                        urineRecords = ((UrineGetRecord) apiResponse.body()).getUrineRecord();
                        // A fresh adapter is built on every non-empty fetch rather than updating
                        // the old one; with zero records only the visibility flips and the
                        // previous adapter stays attached but hidden.
                        if (urineRecords.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                            range = ((UrineGetRecord) apiResponse.body()).getRange();
                            adapter = new UrineReportAdapter(urineRecords, range);
                            recyclerView.setAdapter(adapter);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else if (statusCode.equals("401")) {
                        // A 401 is passed to the session manager for the token that was sent; no
                        // views are changed here.
                        sessionManager.userAccessDenied();
                    }
                }
            }
        });
    }

    /**
     * The checks let this run when no dialog is showing, e.g. from the offline branch of
     * refreshData. dismissAllowingStateLoss lets a late network callback close the dialog after
     * the activity state was saved, where a plain dismiss could throw.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    private void openCreateReport(View view) {
        // The shared static flag is set false before launch, so the opened screen reads false from
        // it whatever an earlier screen left there.
        DaktarbhaiConstants.URINE_EDIT_STATUS = false;
        Intent intent = new Intent(context, CreateUrineReport.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_left_to_right, R.anim.slide_right_to_center);
    }

    private void refreshData() {
        // When offline, the dialog shown by onRetryClicked is dismissed here, because
        // fetchUrineRecords, whose callbacks would otherwise close it, is never reached.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            noInternetLayout.setVisibility(View.GONE);
            fetchUrineRecords();
        } else {
            dismissLoadingDialog();
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    private void onRetryClicked(View view) {
        showLoadingDialog();
        // The dialog appears at once and the check runs about 100 ms later on this thread's
        // looper, so the dialog is already on screen before refreshData may dismiss it.
        new Handler().postDelayed(this::refreshData, 100);
    }

    private void showLoadingDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // Showing a DialogFragment after state is saved would throw, so the dialog is skipped
        // then; the isAdded check stops a second request from adding it twice. loadingDialog has
        // no null check here, so onCreate must have run.
        if (!fm.isStateSaved()) {
            if (!loadingDialog.isAdded()) {
                loadingDialog.show(fm, "#Custom_Loading_Dialog");
            }
        }
    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.urine_report);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urine_report);
        setupToolbar();
        context = this.getApplicationContext();
        sessionManager = new UserSessionManager(context);
        ConstraintLayout layout = findViewById(R.id.av_loading_layout);
        layout.setVisibility(View.VISIBLE);

        recyclerView = findViewById(R.id.urine_RecyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        emptyLayout = findViewById(R.id.no_item_layout);
        noInternetLayout = findViewById(R.id.no_internet_layout);
        loadingDialog = new LoadingDialog();
        // Cancelable, so the user can close the dialog mid-request; the callback's later dismiss
        // then finds it not added and does nothing.
        loadingDialog.setCancelable(true);

        fab = findViewById(R.id.create_report_fab);
        fab.setOnClickListener(this::openCreateReport);

        findViewById(R.id.retry_button).setOnClickListener(this::onRetryClicked);

        // Hide the add button while scrolling down, show it again when scrolling up
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A dy of 0 changes nothing.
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
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.stay_still, R.anim.slide_down_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return to the screen, so the list is refetched, e.g.
        // after coming back from the create screen. Offline it only shows the no-internet layout,
        // and the retry button then goes through refreshData.
        if (NetworkUtils.isNetworkAvailable(this)) {
            noInternetLayout.setVisibility(View.GONE);
            fetchUrineRecords();
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }
}
