/*
 * Lets the user start a doctor search either by typing a name or by picking a speciality from a
 * list loaded from the server. Both paths pass their choice to SearchedDoctors through static
 * fields of DaktarbhaiConstants rather than intent extras: a mode string of name or category, plus
 * the typed name or the category id. SearchedDoctors reads these fields when it is created, so
 * they must be set before startActivity is called. Back and the up arrow both open FindDoctors
 * again and finish this screen.
 */
package com.dornedex.daktarbhai.activities.elreNex.findDoctor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.model.elreNex.doctor.Speciality;
import com.dornedex.daktarbhai.model.elreNex.doctor.SpecialtyContent;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import api.DaktarBhaiApi;
import api.MainApiClient;

import app.common.DividerItemDecoration;
import app.common.NetworkUtils;
import app.common.RecyclerItemClickListener;

import directory.adapters.SpecialityAdapter;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class FindDoctorsSearch extends BaseActivity {

    /**
     * Replaced by each successful speciality reply; the item click handler indexes it by adapter
     * position, so it has to stay the list the adapter shows.
     */
    private ArrayList specialities;
    private Context context;
    private SpecialityAdapter specialityAdapter;
    RecyclerView.LayoutManager layoutManager;
    private RecyclerView resultsRecyclerView;
    private EditText searchField;

    /**
     * Runs only with a network: it asks for specialities of the doctors kind and, on a successful
     * reply with a body, builds a new adapter around the returned list. Failures and unsuccessful
     * replies leave the list without an adapter, and nothing retries.
     */
    private void loadSpecialities() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            DaktarBhaiApi client = MainApiClient.createApi();
            Call<SpecialtyContent> request = client.getSpeciality("doctors");
            ApiHelper.INSTANCE.enqueueCall(this, request, new Callback() {
                @Override
                public void onFailure(Call call, Throwable throwable) {

                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful() && response.body() != null) {
                        specialities = new ArrayList();
                        specialities = ((SpecialtyContent) response.body()).getSpecialities();
                        specialityAdapter = new SpecialityAdapter(context, specialities);
                        resultsRecyclerView.setAdapter(specialityAdapter);
                    }
                }
            });
        }
    }

    /**
     * Only the keyboard's search action is handled; returning false for other actions leaves them
     * to the field's default handling. The text is stored as typed, and the mode is set to name so
     * SearchedDoctors runs a name search.
     */
    private boolean handleSearchAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                DaktarbhaiConstants.isSearchedByNameOrCategory = "name";
                DaktarbhaiConstants.searchByName = searchField.getText().toString();
                startActivity(new Intent(context, SearchedDoctors.class));
                return true;
            default:
                return false;
        }
    }

    /**
     * Makes the layout's toolbar the action bar with an up arrow, so onOptionsItemSelected
     * receives the home item.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(R.string.dct_category);
        }
    }


    @Override
    public void onBackPressed() {
        // Back starts FindDoctors and finishes this activity.
        startActivity(new Intent(context, FindDoctors.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_search);
        setupToolbar();
        // Set after setupToolbar but before loadSpecialities and the listeners, all of which use
        // it.
        context = this;
        searchField = findViewById(R.id.doctor_search_field);
        searchField.setHint(R.string.hint_search_doctor);
        //region SpecialityAdapter
        resultsRecyclerView = findViewById(R.id.results_view);
        resultsRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        resultsRecyclerView.setLayoutManager(layoutManager);
        resultsRecyclerView.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL));
        // The click listener below reads the specialities field that this request's reply fills.
        loadSpecialities();
        resultsRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(context, resultsRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        // The speciality id is turned into text and parsed back to an int, then
                        // stored together with the category mode for SearchedDoctors.
                        DaktarbhaiConstants.categoryID = Integer.parseInt(((Speciality) specialities.get(position)).getId().toString());
                        DaktarbhaiConstants.isSearchedByNameOrCategory = "category";
                        Intent intent = new Intent(context, SearchedDoctors.class);
                        startActivity(intent);
                    }

                    @Override public void onItemLongClick(View view, int position) { }
                })
        );
        //endregion
        searchField.setOnEditorActionListener((v, actionId, event) -> handleSearchAction(v, actionId, event));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home starts FindDoctors and finishes this activity, and super is still called with the
        // item.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(context, FindDoctors.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
