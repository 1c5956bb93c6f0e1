/*
 * Shows the hospitals of the booking search in a vertical list. onCreate sets up the toolbar and
 * an empty adapter, then requests hospitals only when a network is available. A successful reply
 * that carries a hospital list fills the adapter. With no network, or when the call fails, a toast
 * appears and the list stays empty; an unsuccessful reply, or one without hospitals, leaves the
 * list empty with no message.
 */
package com.dornedex.daktarbhai.activities.bookAppointment;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.model.elreNex.hospital.HospitalRecord;

import api.MainApiClient;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.adapters.HospitalListAdapter2;

/**
 * Picks the hospital of the booking search: the list's adapter keeps the tapped hospital in
 * DaktarbhaiConstants and finishes with result code 2, which BookAppointmentActivity reads.
 */
public class SelectBookHospitalActivity extends BaseActivity {

    private HospitalListAdapter2 adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_book_hospital);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.all_hospitals);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        RecyclerView hospitalList = findViewById(R.id.hospital_list);
        hospitalList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created and attached before the request, so the callback always has one
        // to fill.
        adapter = new HospitalListAdapter2(this);
        hospitalList.setAdapter(adapter);

        if (NetworkUtils.isNetworkAvailable(this)) {
            loadHospitals();
        } else {
            ToastHelper.INSTANCE.showErrorToast(this, getString(R.string.network_error));
        }
    }

    private void loadHospitals() {
        // Asks for page 1 with 100 per page, and no further page is requested, so at most the
        // first 100 hospitals appear.
        Call<HospitalRecord> call = MainApiClient.createApi().getHospitalList(getString(R.string.app_type), 1, 100);
        ApiHelper.INSTANCE.enqueueCall(this, call, new Callback<HospitalRecord>() {
            @Override
            public void onResponse(Call<HospitalRecord> call, Response<HospitalRecord> response) {
                // All three checks must pass; for example, a 200 reply whose hospital list is null
                // adds nothing.
                if (response.isSuccessful() && response.body() != null && response.body().getHospitals() != null) {
                    adapter.addAllItems(response.body().getHospitals());
                }
            }

            @Override
            public void onFailure(Call<HospitalRecord> call, Throwable t) {
                ToastHelper.INSTANCE.showErrorToast(SelectBookHospitalActivity.this, getString(R.string.server_error));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // The slide animation must follow finish() to replace the default closing transition.
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        }
        return super.onOptionsItemSelected(item);
    }
}
