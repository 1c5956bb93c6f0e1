/*
 * Shows the test report screen. onCreate inflates the layout, sets up a toolbar with an up arrow,
 * prepares a vertical RecyclerView with extra bottom padding, wires the floating button to the
 * upload screen and then requests the reports. One LoadingDialogFragment field is shared between
 * the request and its Retrofit callback: it is shown before the call is queued and dismissed in
 * both outcomes.
 */
package com.dornedex.daktarbhai.chart;

import api.MainApiClient;
import app.dialogs.LoadingDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.pathologyTestReportUplode.PathologyTestReportUplodeActivity;

import java.util.Arrays;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class ChartActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    private LoadingDialogFragment loadingDialog;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);
        context = this;
        setupToolbar();
        // The dialog must exist before loadTestReports runs, because showLoadingDialog calls
        // isAdded() on it without a null check.
        loadingDialog = new LoadingDialogFragment();
        // The user can dismiss the dialog before the request finishes; dismissLoadingDialog then
        // finds it not added and does nothing.
        loadingDialog.setCancelable(true);

        recyclerView = findViewById(R.id.chartRecycleView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        int extraPaddingDp = 40;
        // Converts dp to pixels and truncates the result. For example, density 2.0 gives 80 px and
        // density 2.625 gives 105 px.
        int extraPaddingPx = (int) (extraPaddingDp * getResources().getDisplayMetrics().density);
        recyclerView.setPadding(
                recyclerView.getPaddingLeft(),
                recyclerView.getPaddingTop(),
                recyclerView.getPaddingRight(),
                extraPaddingPx // Extra bottom padding
        );
        // With clipping off, rows still draw into the bottom padding while scrolling, so the
        // padding only adds space after the last item.
        recyclerView.setClipToPadding(false);
        FloatingActionButton fab = findViewById(R.id.fabRecord);
        fab.setOnClickListener(v -> openUploadActivity(v));
        loadTestReports();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The home item is the up arrow enabled in setupToolbar, and finishing returns to the
        // previous screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Test Report");
        // setSupportActionBar must come first, or getSupportActionBar returns null and the up
        // arrow is never enabled.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }


    private void loadTestReports() {
        showLoadingDialog();
        // enqueue returns at once, and the outcome arrives later in onFailure or onResponse on
        // Android's main thread.
        MainApiClient.createApi().getTestReports().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                // On failure the dialog is dismissed, the error is printed and a short message tells
                // the user the reports could not be loaded.
                dismissLoadingDialog();
                t.printStackTrace();
                Toast.makeText(ChartActivity.this, "Could not load test reports. Please try again.",
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The dialog is dismissed before the status check, so it also closes on an error
                // status or an empty body.
                dismissLoadingDialog();
                // Only a response that passes the isSuccessful() check and has a non-null body() is handled
                // further.
                if (response.isSuccessful() && response.body() != null) {
                    Chart[] charts = (Chart[]) response.body();
                    Arrays.asList(charts);
                }
            }
        });
    }

    private void showLoadingDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // show() is skipped when the isStateSaved() check on the fragment manager is true or when the dialog
        // is already added, so repeated calls never add it twice.
        if (!fm.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fm, "#Custom_Loading_Dialog");
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * This activity stays on the back stack. Reports are requested only in onCreate, so coming
     * back here does not fetch them again.
     */
    private void openUploadActivity(View view) {
        Intent intent = new Intent(ChartActivity.this, PathologyTestReportUplodeActivity.class);
        startActivity(intent);
    }
}
