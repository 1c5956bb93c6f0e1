/*
 * Lists the doctors of the hospital whose id is in DaktarbhaiConstants.HOSPITAL_ID, loading them
 * in onCreate and again on swipe-to-refresh. loadDoctors always fetches the hospital's full list.
 * When the shared panelDoctorSearchFlag is set, it shows the search results stored in
 * DaktarbhaiConstants.panelHospitalDoctorsModels instead, but only if the full list is not empty.
 * An empty-list view takes the RecyclerView's place when there is nothing to show. The toolbar
 * search item opens PanelHospitalDoctorsSearch and finishes this screen; that screen later starts
 * a new instance of this one with its results.
 */
package com.dornedex.daktarbhai.activities.elreNex.hospitals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.panel_hospital_doctors.PanelHospitalContents;
import com.dornedex.daktarbhai.model.panel_hospital_doctors.PanelHospitalDoctorsModel;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.util.ArrayList;

import directory.adapters.PanelDoctorAdapter;
import app.common.NetworkUtils;
import app.common.ToastHelper;
import app.dialogs.LoadingDialogFragment;
import api.DaktarBhaiApi;
import api.MainApiClient;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class PanelHospitalDoctors extends BaseActivity implements URLConstant {

    private RecyclerView recyclerView;
    private PanelDoctorAdapter doctorsAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadingDialogFragment loadingDialog;
    RelativeLayout emptyView;
    private Context context;

    private void closeWithTransition() {
        finish();
        overridePendingTransition(R.anim.stay_in_place, R.anim.slide_out_down);
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Refresh checks the connection before loading, which the first load in onCreate does not.
     */
    private void refreshDoctors() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            loadDoctors();
        } else {
            ToastHelper.INSTANCE.showErrorToast(context,
                    getString(R.string.no_internet_connection));
        }

        // The swipe spinner stops as soon as the request is sent; the loading dialog shown by
        // loadDoctors marks progress from then on.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_hospital_doctors);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.panel_doctors));
        }

        emptyView = findViewById(R.id.empty_list_view);

        // Loading dialog
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);

        context = this;
        recyclerView = findViewById(R.id.panel_doctors_recyclerview);
        swipeRefreshLayout = findViewById(R.id.panel_doctors_swipe_refresh_layout);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorSystemRed,
                R.color.colorBlue,
                R.color.colorGreen,
                R.color.colorPinkLight,
                R.color.colorOrange);

        // No adapter is attached until a "200" response with doctors arrives, so the list stays
        // blank until then.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        loadDoctors();

        swipeRefreshLayout.setOnRefreshListener(() -> refreshDoctors());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_hospital_doctor_panel, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            closeWithTransition();
        } else if (id == R.id.search) {
            // The search screen replaces this one rather than stacking on it; the results come
            // back through a new instance that the search screen starts.
            startActivity(new Intent(this, PanelHospitalDoctorsSearch.class));
            finish();
            overridePendingTransition(R.anim.stay_in_place, R.anim.slide_out_down);
        }

        return super.onOptionsItemSelected(item);
    }

    private void showLoadingDialog() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved() || loadingDialog.isAdded()) return;
        loadingDialog.show(fm, "#Custom_Loading_Dialog");
    }

    public void loadDoctors() {

        showLoadingDialog();

        DaktarBhaiApi api = MainApiClient.createApi();
        // The token is passed as this literal string, together with the shared hospital id.
        String api_token = "web";
        Call<PanelHospitalContents> call = api.getHospitalDoctors(DaktarbhaiConstants.HOSPITAL_ID, api_token);
        ApiHelper.INSTANCE.enqueueCall(this,
                call, new Callback<PanelHospitalContents>() {
                    @Override
                    public void onResponse(Call<PanelHospitalContents> call, Response<PanelHospitalContents> response) {
                        // The dialog is dismissed before any check, so the early returns for
                        // unsuccessful or empty responses also close it; the later dismiss calls
                        // do nothing.
                        dismissLoadingDialog();
                        if (!response.isSuccessful()) return;
                        if (response.body() == null) return;

                        String status = response.body().getStatusCode();

                        if (status.equals("200")) {
                            //Remove initial loading dialog
                            dismissLoadingDialog();


                            ArrayList<PanelHospitalDoctorsModel> doctorsModels = response.body().getPanelHospitalDoctorseModels();
                            // Stored search results are considered only when the full list is
                            // non-empty. For example, 0 fetched doctors and 2 stored results still
                            // show the empty view.
                            if (doctorsModels.size() > 0) {
                                emptyView.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);

                                // The flag is not cleared in this class, so a refresh keeps
                                // showing the same stored search results until the search screen
                                // clears it.
                                if (DaktarbhaiConstants.panelDoctorSearchFlag) {
                                    if (DaktarbhaiConstants.panelHospitalDoctorsModels.size() > 0) {

                                        doctorsAdapter = new PanelDoctorAdapter(getApplicationContext(),
                                                DaktarbhaiConstants.panelHospitalDoctorsModels);
                                        recyclerView.setAdapter(doctorsAdapter);

                                    } else {
                                        emptyView.setVisibility(View.VISIBLE);
                                        recyclerView.setVisibility(View.GONE);
                                    }
                                } else if (!DaktarbhaiConstants.panelDoctorSearchFlag) {
                                    if (doctorsModels.size() > 0) {

                                        doctorsAdapter = new PanelDoctorAdapter(getApplicationContext(),
                                                doctorsModels);
                                        recyclerView.setAdapter(doctorsAdapter);

                                    } else {
                                        emptyView.setVisibility(View.VISIBLE);
                                        recyclerView.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                //Remove initial loading dialog
                                dismissLoadingDialog();

                                emptyView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }

                        } else if (status.equals("400")) {
                            ToastHelper.INSTANCE.showErrorToast(context,
                                    getString(R.string.something_went_wrong));
                        } else {
                            ToastHelper.INSTANCE.showErrorToast(context,
                                    getString(R.string.no_doctor_available));
                        }
                    }

                    // A failed request only closes the dialog; no message appears and the list is
                    // left unchanged.
                    @Override
                    public void onFailure(Call<PanelHospitalContents> call, Throwable throwable) {
                        //Remove initial loading dialog
                        dismissLoadingDialog();
                    }
                });

    }

    @Override
    public void onBackPressed() {
        // Back behaves the same as the Up button.
        closeWithTransition();
    }
}
