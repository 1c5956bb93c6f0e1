/*
 * Shows the doctors that match the search chosen on FindDoctorsSearch, which it reads from static
 * fields of DaktarbhaiConstants: the mode string picks between a name search and a category
 * search. onCreate finds the views, checks the network and sends one request. Each fetch method
 * shows the loading dialog, queues its call, and in the callback either builds a fresh
 * DoctorSearchAdapter or shows the empty view or the retry block. Retry restarts this activity
 * with the same intent, so the search runs again from the same static fields.
 */
package com.dornedex.daktarbhai.activities.elreNex.findDoctor;

import doctorsearch.DoctorSearchAdapter;

import app.dialogs.LoadingDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.elreNex.doctor.Doctor;
import com.dornedex.daktarbhai.model.elreNex.doctor.DoctorContent;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import api.DaktarBhaiApi;
import api.MainApiClient;

import app.common.NetworkUtils;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class SearchedDoctors extends BaseActivity implements URLConstant {
    private Context context;
    private RecyclerView recyclerView;
    private DoctorSearchAdapter adapter;
    private RelativeLayout emptyLayout;
    private TextView emptyText;
    MaterialButton retryButton;
    LinearLayout progressLayout;
    private LoadingDialogFragment loadingDialog;

    /**
     * Starts a new copy of this screen with its own intent and finishes the current one; the new
     * copy repeats the whole onCreate flow.
     */
    private void retrySearch(View view) {
        startActivity(getIntent());
        finish();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded())
            loadingDialog.dismiss();
    }

    /**
     * Skipped while state is saved, since showing a fragment then would throw; the isAdded check
     * keeps the same dialog from being shown twice.
     */
    private void showLoadingDialog() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.isStateSaved()) return;
        if (!loadingDialog.isAdded())
            loadingDialog.show(manager, "#Custom_Loading_Dialog");
    }

    /**
     * Sends the category id as text along with a string resource. A status of 200 with doctors
     * gets a new adapter; with no doctors, the empty view shows the no-results text and the list
     * is hidden. Any other status, an unsuccessful reply or a missing body shows the retry block
     * instead.
     */
    public void fetchDoctorsByCategory() {
        showLoadingDialog();
        DaktarBhaiApi client = MainApiClient.createApi();
        Call<DoctorContent> request = client.getDoctorsByCategory(Integer.toString(DaktarbhaiConstants.categoryID), getString(R.string.dclist));
        ApiHelper.INSTANCE.enqueueCall(this, request, new Callback() {
            @Override
            public void onFailure(Call call, Throwable throwable) {
                // A failed call closes the dialog and offers the retry block.
                dismissLoadingDialog();
                progressLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful() && response.body() != null) {
                    String statusCode = ((DoctorContent) response.body()).getStatusCode();
                    if (statusCode.equals("200")) {
                        ArrayList<Doctor> doctors = ((DoctorContent) response.body()).getDoctors();
                        if (doctors.size() > 0) {
                            emptyLayout.setVisibility(View.GONE);
                            adapter = new DoctorSearchAdapter(context, doctors);
                            recyclerView.setAdapter(adapter);
                        }else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyText.setText(R.string.no_results);
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else progressLayout.setVisibility(View.VISIBLE);
                } else progressLayout.setVisibility(View.VISIBLE);
                // The dialog is dismissed whatever the answer.
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Follows the same flow as fetchDoctorsByCategory but sends the stored name; a 200 with an
     * empty list gives the no-results view.
     */
    public void fetchDoctorsByName() {
        showLoadingDialog();
        DaktarBhaiApi client = MainApiClient.createApi();
        Call<DoctorContent> request = client.searchDoctors(DaktarbhaiConstants.searchByName, getString(R.string.dclist));
        ApiHelper.INSTANCE.enqueueCall(this, request, new Callback() {
            @Override
            public void onFailure(Call call, Throwable throwable) {
                dismissLoadingDialog();
                progressLayout.setVisibility(View.VISIBLE);
            }
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful() && response.body() != null) {
                    String statusCode = ((DoctorContent) response.body()).getStatusCode();
                    if (statusCode.equals("200")) {
                        ArrayList<Doctor> doctors = ((DoctorContent) response.body()).getDoctors();
                        if (doctors.size() > 0) {
                            emptyLayout.setVisibility(View.GONE);
                            adapter = new DoctorSearchAdapter(context, doctors);
                            recyclerView.setAdapter(adapter);
                        }else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyText.setText(R.string.no_results);
                            recyclerView.setVisibility(View.GONE);
                        }

                    } else progressLayout.setVisibility(View.VISIBLE);
                } else progressLayout.setVisibility(View.VISIBLE);
                // Closed on every reply, as in the category search.
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back starts FindDoctorsSearch and finishes this activity.
        startActivity(new Intent(context, FindDoctorsSearch.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searched_doctors);
        context = this;
        // No toolbar is set here, so the action bar comes from the theme; the null check covers a
        // theme without one.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.dhtitle);
        }
        // Created before any fetch, because showLoadingDialog calls isAdded on it without a null
        // check.
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);
        recyclerView = findViewById(R.id.rv_search_list);
        emptyLayout = findViewById(R.id.no_result_layout);
        progressLayout = findViewById(R.id.progress_container);
        retryButton = findViewById(R.id.failed_to_load_retry_btn);
        emptyText = findViewById(R.id.empty_text);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        emptyLayout = findViewById(R.id.empty_layout);
        // A mode other than name or category sends no request and leaves the screen as laid out;
        // without a network the retry block is shown instead.
        if (DaktarbhaiConstants.isSearchedByNameOrCategory.equals("name")) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                progressLayout.setVisibility(View.GONE);
                fetchDoctorsByName();
            } else progressLayout.setVisibility(View.VISIBLE);
        } else if(DaktarbhaiConstants.isSearchedByNameOrCategory.equals("category")){
            if (NetworkUtils.isNetworkAvailable(context)) {
                progressLayout.setVisibility(View.GONE);
                fetchDoctorsByCategory();
            } else progressLayout.setVisibility(View.VISIBLE);
        }
        // Retry reruns the whole screen rather than only the request.
        retryButton.setOnClickListener(this::retrySearch);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the menu whose search item leads to FindDoctorsSearch.
        getMenuInflater().inflate(R.menu.menu_doctors, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home and the search action both start FindDoctorsSearch, home finishing this activity,
        // and super is still called.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(context, FindDoctorsSearch.class));
            finish();
        }
        // The search item starts FindDoctorsSearch without finishing this screen, so it stays in
        // the back stack.
        if (item.getItemId() == R.id.action_search)
            startActivity(new Intent(context, FindDoctorsSearch.class));
        return super.onOptionsItemSelected(item);
    }
}
