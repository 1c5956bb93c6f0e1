/*
 * Lists the user's tumor marker records and opens the create form. Records load from the API on
 * every onResume while connected, so returning from CreateTumorActivity refreshes the list. The
 * records and range from one response go to a new TumorListAdapter, and an empty list shows the
 * empty layout instead. A body status of "200" fills the list, "401" ends the session, and a
 * failed call shows the no-internet layout. The retry button rechecks connectivity after a short
 * delay before reloading.
 */
package com.dornedex.daktarbhai.activities.phr.medicalRecords.tumor;

import app.dialogs.LoadingDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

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
import com.dornedex.daktarbhai.model.phr.tumor.range.TumorRange;
import com.dornedex.daktarbhai.model.phr.tumor.record.TumorGetRecord;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.tumor.ui.TumorListAdapter;

import api.MainApiClient;

import app.common.NetworkUtils;

import java.util.ArrayList;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

public class TumorActivity extends BaseActivity implements URLConstant {

    private LinearLayout emptyLayout, noInternetLayout;
    private RecyclerView recyclerView;
    private TumorListAdapter tumorAdapter;
    /**
     * Raw list, replaced whole on each successful load.
     */
    private ArrayList tumorList;
    /**
     * Taken from the same response as the list and passed with it to the adapter.
     */
    private TumorRange tumorRange;

    /**
     * Application context, used for the session manager and the create-screen intent.
     */
    private Context appContext;

    private UserSessionManager sessionManager;

    private LoadingDialogFragment loadingDialog;

    RecyclerView.LayoutManager layoutManager;
    FloatingActionButton addButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tumor);

        setupToolbar();

        appContext = getApplicationContext();
        sessionManager = new UserSessionManager(appContext);

        ConstraintLayout mainLayout = findViewById(R.id.tumor_content_layout);
        mainLayout.setVisibility(View.VISIBLE);

        recyclerView = findViewById(R.id.tumorListRecyclerView);
        layoutManager = new LinearLayoutManager(TumorActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        emptyLayout = findViewById(R.id.tumor_empty_layout);
        noInternetLayout = findViewById(R.id.tumor_no_internet_layout);

        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);

        findViewById(R.id.tumor_back_button).setOnClickListener(this::onBackClick);

        addButton = findViewById(R.id.tumorFAButton);
        addButton.setOnClickListener(this::openCreateScreen);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A dy of zero leaves the button as it is.
                if (dy > 0) {
                    // Scrolling down
                    if (addButton.isShown()) {
                        addButton.hide();
                    }
                } else if (dy < 0) {
                    // Scrolling up
                    if (!addButton.isShown()) {
                        addButton.show();
                    }
                }
            }
        });
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_title_tumor);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            closeScreen();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        closeScreen();
    }

    private void closeScreen() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_right);
    }

    /**
     * Runs on first display and on each return from the create screen, so a saved record appears
     * without a manual refresh. When offline, the previous list stays under the no-internet
     * layout.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (NetworkUtils.isNetworkAvailable(this)) {
            noInternetLayout.setVisibility(View.GONE);

            loadTumorRecords();
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadTumorRecords() {
        showLoading();

        ApiCall<TumorGetRecord> call = MainApiClient.createApi().getTumorMarkerRecord(sessionManager.getSavedUserToken());
        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback() {
            @Override
            public void onResponse(ApiCall call, ApiResponse response) {
                dismissLoading();
                // On a non-success HTTP response or an empty body, only the loader is hidden and
                // the views stay as they were.
                if (response.isSuccessful() && response.getBody() != null) {
                    TumorGetRecord responseBody = (TumorGetRecord) response.getBody();

                    String statusCode = responseBody.getStatusCode();
                    if (statusCode.equals("200")) {
                        // A new adapter is built on each load, not an update of the old one.
                        tumorList = ((TumorGetRecord) response.getBody()).getTumorRecord();

                        if (tumorList.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);

                            // The range is read only when records exist; an empty result keeps the
                            // previous range.
                            tumorRange = ((TumorGetRecord) response.getBody()).getRange();

                            tumorAdapter = new TumorListAdapter(tumorList, tumorRange);
                            recyclerView.setAdapter(tumorAdapter);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);

                        }
                    } else if (statusCode.equals("401")) {
                        // Any status other than "200" or "401" changes nothing on screen.
                        sessionManager.userAccessDenied();
                    }
                }
            }

            @Override
            public void onFailure(ApiCall call, Throwable t) {
                dismissLoading();
                // Shown for any call failure, not only a lost connection.
                noInternetLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showLoading() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.isStateSaved()) {
            return;
        }

        // isAdded prevents a second dialog when refreshRecords has already shown one and
        // loadTumorRecords shows it again.
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(manager, "#Custom_Loading_Dialog");
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Despite its id, this button does not close the screen. It rechecks connectivity and
     * reloads records when connected.
     */
    private void onBackClick(View v) {
        refreshRecords();
    }

    private void openCreateScreen(View v) {
        // Static and read by CreateTumorActivity in onCreate, so it must be reset before
        // startActivity or the form could open in edit mode.
        DaktarbhaiConstants.TUMOR_EDIT_STATUS = false;

        Intent createIntent = new Intent(appContext, CreateTumorActivity.class);
        startActivity(createIntent);

        // Enter animation, the reverse of the fade and slide used when closing.
        overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out);
    }

    private void refreshRecords() {
        showLoading();

        Handler handler = new Handler();
        // The spinner shows for about 100 ms before the check. When connected the record load
        // dismisses it.
        handler.postDelayed(this::updateEmptyState, 100L);
    }

    /**
     * When connected, the loader stays up and loadTumorRecords hides it on response; when offline,
     * it is dismissed here.
     */
    private void updateEmptyState() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            noInternetLayout.setVisibility(View.GONE);
            loadTumorRecords();
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
            dismissLoading();
        }
    }
}
