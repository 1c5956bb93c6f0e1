/*
 * Shows the user's thyroid records fetched from the server and opens CreateThyroidActivity to add
 * one. onCreate only wires the views, and onResume does the fetch each time the screen comes to
 * the front, so a record saved on the create screen appears on return. loadRecords switches
 * between the list and an empty view and passes the records, together with the reference range
 * from the same response, to ThyroidContentAdapter. When offline, a no-internet view is shown, and
 * its retry button re-runs the network check after a short delay behind the loading dialog.
 */
package com.dornedex.daktarbhai.activities.phr.medicalRecords.thyroid;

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
import com.dornedex.daktarbhai.model.phr.thyroid.range.ThyroidRange;
import com.dornedex.daktarbhai.model.phr.thyroid.record.ThyroidGetRecord;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.NetworkUtils;

import thyroid.ui.ThyroidContentAdapter;

import api.MainApiClient;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class ThyroidActivity extends BaseActivity implements URLConstant {

    private LoadingDialogFragment loadingDialog;
    private UserSessionManager sessionManager;

    private RecyclerView recyclerView;
    private ThyroidContentAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    private LinearLayout emptyView,noInternetView;
    private Context context;

    /**
     * Replaced with the list from each successful "200" response; it is not merged with earlier
     * loads.
     */
    private ArrayList records;
    FloatingActionButton addButton;
    /**
     * Taken from the same response as the records and handed to the adapter with them.
     */
    private ThyroidRange range;


    private void closeScreen() {
        finish();
        overridePendingTransition(R.anim.anim_left_out, R.anim.anim_right_out);
    }

    /**
     * Sends the saved user token and, on a "200" response, rebuilds the list from scratch.
     */
    private void loadRecords() {
        showLoading();
        Call<ThyroidGetRecord> call = MainApiClient.createApi().getThyroidRecord(sessionManager.getSavedUserToken());
        ApiHelper.INSTANCE.enqueueCall(this, call, new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                // On failure only the loader is hidden; the list, empty view and no-internet view
                // keep their current state.
                dismissLoading();
            }

            @Override
            public void onResponse(Call call, Response response) {
                dismissLoading();
                if (response.isSuccessful() && response.body() != null) {
                    String daStatusCode = ((ThyroidGetRecord) response.body()).getStatusCode();
                    if (daStatusCode.equals("200")) {
                        records = ((ThyroidGetRecord) response.body()).getThyroidRecord();
                        // A new adapter is created on each non-empty load, so the previous list is
                        // fully replaced instead of updated.
                        if (records.size()>0){
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                            range = ((ThyroidGetRecord) response.body()).getRange();
                            adapter = new ThyroidContentAdapter(records,range);
                            recyclerView.setAdapter(adapter);
                        }
                        else {
                            emptyView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }else if (daStatusCode.equals("401")){
                        sessionManager.userAccessDenied();
                    }
                }

            }
        });
    }

    private void dismissLoading() {
        // Dismisses only an attached dialog, since showLoading may have skipped showing it.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }


    private void onRetryClick(View view) {
        retryLoad();
    }

    private void onAddClick(View view) {
        // Clears the shared edit flag so the create screen opens in add mode with empty fields.
        DaktarbhaiConstants.THYROID_EDIT_STATUS =false;
        startActivity(new Intent(context,CreateThyroidActivity.class));
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_in);
    }

    /**
     * Works like the check in onResume, but it also hides the loader when still offline, because
     * retryLoad showed it before this runs.
     */
    private void updateNoInternetView() {
        boolean hasNetworkConnection = NetworkUtils.isNetworkAvailable(getApplicationContext());
        if (hasNetworkConnection) {
            noInternetView.setVisibility(View.GONE);
            loadRecords();
        } else {
            noInternetView.setVisibility(View.VISIBLE);
            dismissLoading();
        }
    }

    private void retryLoad() {
        showLoading();
        // Posts the check 100 ms later on this thread's looper, giving the loading dialog a moment
        // to appear before the network is tested.
        new Handler().postDelayed(this::updateNoInternetView, 100);
    }
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.btn_thyroid);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void showLoading() {
        FragmentManager manager = getSupportFragmentManager();
        // Skips showing once the state is saved, where a fragment commit would throw, and when the
        // dialog is already attached.
        if (!manager.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(manager, "#Custom_Loading_Dialog");
        }
    }

    @Override
    public void onBackPressed() {
        closeScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thyroid);
        setupToolbar();
        // The application context is stored here and used for the session manager and for the
        // intent that starts the create screen.
        context=getApplicationContext();
        sessionManager = new UserSessionManager(context);

        ConstraintLayout container = findViewById(R.id.container);
        container.setVisibility(View.VISIBLE);
        recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        emptyView = findViewById(R.id.emptyView);
        noInternetView = findViewById(R.id.noInternetView);

        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);

        findViewById(R.id.madRetryButton).setOnClickListener(this::onRetryClick);

        addButton=findViewById(R.id.addThyroidRecord);
        addButton.setOnClickListener(this::onAddClick);
        // Hides the add button while the list scrolls down and shows it again on an upward scroll;
        // a scroll with dy of 0 leaves it as it is.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) { // Scrolling downwards
                    if (addButton.isShown()) {
                        addButton.hide();
                    }
                } else if (dy < 0) { // Scrolling upwards
                    if (!addButton.isShown()) {
                        addButton.show();
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            closeScreen();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean hasNetworkConnection = NetworkUtils.isNetworkAvailable(this);
        if (hasNetworkConnection) {
            noInternetView.setVisibility(View.GONE);
            loadRecords();
        } else {
            noInternetView.setVisibility(View.VISIBLE);
        }
    }
}
