/*
 * Lets the user search the current hospital's doctors by typed text, by speciality, or both.
 * onCreate loads the doctor specialities into the list. Tapping one runs searchDoctors with that
 * speciality's id, and the keyboard search action runs it with an empty id; both send the search
 * field's current text. searchDoctors sets panelDoctorSearchFlag before asking, and a "200" answer
 * stores the doctors in DaktarbhaiConstants.panelHospitalDoctorsModels and starts
 * PanelHospitalDoctors, which shows that stored list. Up and back clear the flag and start
 * PanelHospitalDoctors for the full list.
 */
package com.dornedex.daktarbhai.activities.elreNex.hospitals;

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
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.elreNex.doctor.Speciality;
import com.dornedex.daktarbhai.model.elreNex.doctor.SpecialtyContent;
import com.dornedex.daktarbhai.model.panel_hospital_doctors.PanelHospitalContents;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.util.ArrayList;

import directory.adapters.SpecialityAdapter;
import app.common.DividerItemDecoration;
import app.common.NetworkUtils;
import app.common.RecyclerItemClickListener;
import app.common.ToastHelper;
import api.DaktarBhaiApi;
import api.MainApiClient;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class PanelHospitalDoctorsSearch extends BaseActivity implements URLConstant {

    RecyclerView.LayoutManager layoutManager;
    private EditText searchField;
    private SpecialityAdapter specialityAdapter;
    private RecyclerView resultsRecyclerView;
    /**
     * Raw list, null until the specialities arrive; click handling casts its elements to
     * Speciality.
     */
    private ArrayList specialities;
    /**
     * Holds the id of the last tapped speciality, as a string.
     */
    String selectedSpecialityId;
    private Context context;


    private void loadSpecialities() {

        if (NetworkUtils.isNetworkAvailable(this)) {

            DaktarBhaiApi api = MainApiClient.createApi();
            String destination = "doctors";
            Call<SpecialtyContent> call = api.getSpeciality(destination);
            ApiHelper.INSTANCE.enqueueCall(this,
                    call, new Callback<SpecialtyContent>() {
                        @Override
                        public void onResponse(Call<SpecialtyContent> call, Response<SpecialtyContent> response) {
                            if (!response.isSuccessful()) return;

                            if (response.body() == null) return;

                            specialities = new ArrayList<>();
                            // This is the same list given to the adapter, so a click position
                            // indexes the row that was tapped.
                            specialities = response.body().getSpecialities();
                            specialityAdapter = new SpecialityAdapter(PanelHospitalDoctorsSearch.this, specialities);
                            resultsRecyclerView.setAdapter(specialityAdapter);
                        }

                        // A failed request is ignored and the list stays empty, so there is
                        // nothing to tap.
                        @Override
                        public void onFailure(Call<SpecialtyContent> call, Throwable throwable) {
                        }
                    });

        } else {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.no_internet_connection));
        }

    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The typed text is sent with an empty speciality id; returning true consumes the
            // keyboard action.
            searchDoctors("");
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_hospital_doctors_search);

        setupToolbar();

        // Must be set before loadSpecialities runs, because its offline branch uses context for
        // the toast.
        context = this;
        searchField = findViewById(R.id.search_panel_field);
        searchField.setHint(R.string.search_doctor_speciality_hint);

        resultsRecyclerView = findViewById(R.id.search_results_recyclerview);
        resultsRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        resultsRecyclerView.setLayoutManager(layoutManager);

        resultsRecyclerView.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL));

        loadSpecialities();

        // Taps are detected by a touch listener on the RecyclerView; before the specialities load
        // there are no rows, so no click can reach the cast below.
        resultsRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this,
                resultsRecyclerView,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The id is turned into a string for the request's speciality parameter.
                        selectedSpecialityId = ((Speciality) specialities.get(position)).getId().toString();
                        searchDoctors(selectedSpecialityId);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                }));

        searchField.setOnEditorActionListener(this::onSearchEditorAction);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(R.string.doctor_search_title);
        }
    }

    public void searchDoctors(String specialityId) {

        // Set before the request and left set if it fails or returns a status other than "200";
        // only Up and back clear it here.
        DaktarbhaiConstants.panelDoctorSearchFlag = true;
        DaktarBhaiApi api = MainApiClient.createApi();
        Call<PanelHospitalContents> call = api.getHospitalDoctorList(DaktarbhaiConstants.HOSPITAL_ID,
                searchField.getText().toString(), specialityId);
        ApiHelper.INSTANCE.enqueueCall(this,
                call, new Callback<PanelHospitalContents>() {
                    @Override
                    public void onResponse(Call<PanelHospitalContents> call,
                                  Response<PanelHospitalContents> response) {
                        if (!response.isSuccessful()) return;

                        if (response.body() == null) return;

                        String status = response.body().getStatusCode();
                        if (status.equals("200")) {
                            // Replaces the shared list that PanelHospitalDoctors reads after it
                            // fetches its own full list.
                            DaktarbhaiConstants.panelHospitalDoctorsModels = response.body().getPanelHospitalDoctorseModels();

                            Intent searchResultsIntent = new Intent(PanelHospitalDoctorsSearch.this,
                                    PanelHospitalDoctors.class);

                            // This screen is not finished, so each successful search puts a new
                            // PanelHospitalDoctors above it, and backing out of that returns here.
                            startActivity(searchResultsIntent);
                        }
                    }

                    @Override
                    public void onFailure(Call<PanelHospitalContents> call, Throwable throwable) {

                    }
                });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            // Up and back both leave the search for a fresh PanelHospitalDoctors with the full
            // list.
            DaktarbhaiConstants.panelDoctorSearchFlag = false;
            Intent intent = new Intent(context, PanelHospitalDoctors.class);
            startActivity(intent);
            finish();
        }

        // After Up has started the doctors screen and finished this one, the item is still passed
        // to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // Back clears the flag and restarts the doctors screen, the same as Up.
        DaktarbhaiConstants.panelDoctorSearchFlag = false;
        Intent intent = new Intent(context, PanelHospitalDoctors.class);
        startActivity(intent);
        finish();
    }
}
