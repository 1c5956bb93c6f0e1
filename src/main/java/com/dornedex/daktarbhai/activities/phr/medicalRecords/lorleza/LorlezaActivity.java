/*
 * Shows the signed-in user's lorleza records in a list. An empty view appears when there are none,
 * and a no-internet view with a retry button appears when offline. A fetch sends the saved user
 * token, and each 200 response with entries installs a new adapter built from the records and the
 * range returned with them. The add button clears LORLEZA_EDIT_STATUS before opening
 * CreateLorlezaActivity, so that screen opens in create mode. The button hides while the list
 * scrolls down and reappears while it scrolls up.
 */
package com.dornedex.daktarbhai.activities.phr.medicalRecords.lorleza;

import app.dialogs.LoadingDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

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
import com.dornedex.daktarbhai.model.phr.lorleza.range.LorlezaRange;
import com.dornedex.daktarbhai.model.phr.lorleza.record.LorlezaGetRecord;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.lorleza.LorlezaAdapter;

import api.MainApiClient;

import app.common.NetworkUtils;

import java.util.ArrayList;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

/**
 * Lists the user's lorleza records. Records are reloaded in onResume, so returning from
 * CreateLorlezaActivity shows the new or changed data.
 */
public class LorlezaActivity extends BaseActivity implements URLConstant {

    private LoadingDialogFragment loadingDialog;
    private LinearLayout emptyLayout,noInternetLayout;
    private Context context;
    private UserSessionManager sessionManager;
    /**
     * Raw list from the last response, handed to the adapter with range. It is replaced, not
     * merged, on each fetch.
     */
    private ArrayList records;
    FloatingActionButton addButton;
    private RecyclerView recyclerView;
    private LorlezaAdapter adapter;
    /**
     * Read only when the response has at least one record.
     */
    private LorlezaRange range;
    private void closeWithTransition() {
        finish();
        overridePendingTransition(R.anim.close_slide_in, R.anim.close_slide_out);
    }
    /**
     * A failed call hides the loader and shows a general error toast. A 200 status with records
     * shows the list with a new adapter, and a 200 status with none shows the empty view. A 401
     * status goes to userAccessDenied. Other codes, unsuccessful responses and empty bodies only
     * hide the loader and leave the views as they were.
     */
    private void fetchLorlezaRecords(){

        showLoadingDialog();

        ApiCall<LorlezaGetRecord> call = MainApiClient.createApi().getLorlezaRecord(sessionManager.getSavedUserToken());
        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback() {
            @Override
            public void onFailure(ApiCall call, Throwable t) {
                dismissLoadingDialog();
                Toast.makeText(LorlezaActivity.this, R.string.general_error_toast_message, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onResponse(ApiCall call, ApiResponse response) {
                dismissLoadingDialog();
                if (response.isSuccessful() && response.body() != null) {
                    String code = ((LorlezaGetRecord) response.body()).getStatusCode();
                    if(code.equals("200")){
                        records = ((LorlezaGetRecord) response.body()).getLorlezaRecord();
                        if (records.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);

                            range = ((LorlezaGetRecord) response.body()).getRange();

                            adapter = new LorlezaAdapter(records,range);
                            recyclerView.setAdapter(adapter);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }

                    }
                    else if (code.equals("401")) {
                        sessionManager.userAccessDenied();
                    }
                }
            }
        });
    }
    private void dismissLoadingDialog() {
        if(loadingDialog != null && loadingDialog.isAdded()) {
            // Dismisses only when the dialog is attached, since showLoadingDialog may have skipped
            // showing it.
            loadingDialog.dismiss();
        }
    }
    private void onRetryClick(View view){
        retryLoad();
    }
    private void openCreateScreen(View view) {

        // CreateLorlezaActivity picks its mode from this static. Resetting it here keeps a value
        // left true by an earlier edit from opening the form as an edit with old values.
        DaktarbhaiConstants.LORLEZA_EDIT_STATUS = false;

        Intent myIntent = new Intent(context, CreateLorlezaActivity.class);
        startActivity(myIntent);
        overridePendingTransition(R.anim.open_slide_in, R.anim.open_slide_out);
    }

    /**
     * Online, it hides the offline view and fetches, and the fetch callbacks hide the loader.
     * Offline, it shows the view and hides the loader that retryLoad showed, so the loader does
     * not stay up.
     */
    private void updateConnectionState() {
        boolean hasNetwork = NetworkUtils.isNetworkAvailable(getApplicationContext());
        if(hasNetwork) {
            noInternetLayout.setVisibility(View.GONE);
            fetchLorlezaRecords();
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
            dismissLoadingDialog();
        }
    }
    RecyclerView.LayoutManager layoutManager;
    /**
     * Retry rechecks connectivity after 100 ms, fetches records when online and hides the loader
     * when offline.
     */
    private void retryLoad() {
        showLoadingDialog();
        // A Handler made without arguments uses the current thread's Looper, here the main thread,
        // so updateConnectionState touches views on the UI thread.
        new Handler().postDelayed(this::updateConnectionState, 100);
    }
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.id_lorleza_toolbar);
        toolbar.setTitle(R.string.activity_lorleza);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
    private void showLoadingDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // Skips showing once state is saved, because committing a fragment then throws
        // IllegalStateException. It also skips when the dialog is already added, so overlapping
        // fetches share one loader.
        if (!fm.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fm, "#Custom_Loading_Dialog");
        }
    }
    //Go To Previous Activity
    @Override
    public void onBackPressed() {
        closeWithTransition();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorleza);
        setupToolbar();

        // Application context is used for the session manager and the create intent. Starting the
        // activity still goes through this activity's startActivity.
        context = getApplicationContext();

        ConstraintLayout internetLayout = findViewById(R.id.id_internet_enable_layout);
        internetLayout.setVisibility(View.VISIBLE);

        sessionManager = new UserSessionManager(context);
        recyclerView = findViewById(R.id.id_list_lorleza_record_attributes);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // relayout of itself.
        recyclerView.setHasFixedSize(true);

        emptyLayout = findViewById(R.id.id_empty_view_frame);
        noInternetLayout = findViewById(R.id.id_no_internet_view_frame);

        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);

        findViewById(R.id.id_btn_retry).setOnClickListener(this::onRetryClick);
        addButton = findViewById(R.id.id_add_lorleza_button);
        addButton.setOnClickListener(this::openCreateScreen);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The sign of dy gives the scroll direction. When dy is zero, as in a layout pass,
                // the button keeps its state.
                if (dy > 0) {
                    // Scrolling down
                    if (addButton.isShown()) {
                        addButton.hide(); // Hide the FAB
                    }
                } else if (dy < 0) {
                    // Scrolling up
                    if (!addButton.isShown()) {
                        addButton.show(); // Show the FAB
                    }
                }
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {

            // The up button closes with the same slide animation as back; it does not show a
            // confirmation here.
            finish();
            overridePendingTransition(R.anim.close_slide_in, R.anim.close_slide_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The fetch runs on every resume, including the first one after onCreate. When offline no
        // loader has been shown, so none needs to be dismissed.
        boolean hasNetwork = NetworkUtils.isNetworkAvailable(this);
        if (hasNetwork) {
            noInternetLayout.setVisibility(View.GONE);
            fetchLorlezaRecords();
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }
}
