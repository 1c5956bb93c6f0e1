/*
 * Shows the doctor specialities as a list and lets the user filter it from a search field in the
 * toolbar. onCreate sets up the toolbar, the loading dialog and the list, then requests the
 * specialities if a network is present. A successful response fills the specialities field and
 * installs a new adapter over it. Each change of the search text builds a filtered copy and hands
 * it to that adapter, and collapsing the search item gives the adapter the full list again. Until
 * a response arrives, both specialities and adapter are null, and the search callbacks catch the
 * resulting NullPointerException.
 */
package com.dornedex.daktarbhai.activities.bookAppointment;

import app.dialogs.LoadingDialogFragment;

import ui.adapters.SpecialityAdapter;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.model.elreNex.doctor.Speciality;
import com.dornedex.daktarbhai.model.elreNex.doctor.SpecialtyContent;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

import api.MainApiClient;

public class SelectSpecialitiesActivity extends BaseActivity implements SearchView.OnQueryTextListener {
    private ArrayList<Speciality> specialities;
    private RecyclerView recyclerView;
    private SpecialityAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    private LoadingDialogFragment loadingDialog;

    /**
     * Case-insensitive substring match that keeps the input order; for example, the query "CARD"
     * becomes "card" and keeps a speciality named "Cardiology". The result is a new ArrayList, so
     * the input list is left unchanged.
     */
    private List<Speciality> filterSpecialities(List<Speciality> specialities, String query) {
        String lowerCaseQuery = query.toLowerCase();
        List<Speciality> filterList = new ArrayList<>();
        for (Speciality item : specialities) {
            String name = item.getName().toLowerCase();
            if (name.contains(lowerCaseQuery)) {
                filterList.add(item);
            }
        }
        return filterList;
    }

    private void loadSpecialities() {
        showLoadingDialog();

        ApiCall<SpecialtyContent> call = MainApiClient.createApi().getSpeciality("doctors");

        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback<SpecialtyContent>() {
            @Override
            public void onFailure(ApiCall<SpecialtyContent> call, Throwable t) {
                // On failure only the dialog is closed; specialities and adapter stay as they
                // were.
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(ApiCall<SpecialtyContent> call, ApiResponse<SpecialtyContent> response) {
                dismissLoadingDialog();

                // An unsuccessful response or an empty body leaves the list without an adapter.
                if (response.isSuccessful() && response.body() != null) {
                    specialities = new ArrayList<>();
                    specialities = response.body().getSpecialities();

                    // The adapter starts with the full list; filtering later swaps its contents
                    // through setSpecialities.
                    adapter = new SpecialityAdapter(SelectSpecialitiesActivity.this, specialities);
                    recyclerView.setAdapter(adapter);

                }
            }
        });
    }


    private void dismissLoadingDialog() {
        Fragment frg = loadingDialog;
        if (frg != null && frg.isAdded())
            loadingDialog.dismiss();
    }

    private void showLoadingDialog() {

        FragmentManager fragmentManager = getSupportFragmentManager();

        // Showing the dialog after the state is saved would commit a fragment transaction too late
        // and throw, so the dialog is skipped then.
        if (fragmentManager.isStateSaved()) return;

        if (!loadingDialog.isAdded())
            loadingDialog.show(fragmentManager, "#Custom_Loading_Dialog");
    }

    public void setupToolbar(){
        Toolbar toolbarAsActionBar = findViewById(R.id.toolbar);
        toolbarAsActionBar.setTitle(R.string.care_category_select_speciality);

        setSupportActionBar(toolbarAsActionBar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public boolean onQueryTextChange(String query){
        try {
            Log.e("newText", query);
            // Throws NullPointerException while specialities or adapter is still null, which the
            // catch below logs.
            List<Speciality> filteredList = filterSpecialities(specialities, query);
            // The cast holds because filterSpecialities always returns an ArrayList.
            adapter.setSpecialities((ArrayList<Speciality>) filteredList);

        } catch (NullPointerException e) {
            Log.e("ex", String.valueOf(e));
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query){
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // follows every keystroke.
        return false;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left,R.anim.slide_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_specialities);

        setupToolbar();

        // After recreation the fragment manager may still hold the earlier dialog under this tag,
        // so that dialog is reused rather than a second one being created. This must happen before
        // loadSpecialities, which calls showLoadingDialog on this field.
        Fragment restoredDialog = getSupportFragmentManager().findFragmentByTag("#Custom_Loading_Dialog");
        loadingDialog = restoredDialog instanceof LoadingDialogFragment ? (LoadingDialogFragment) restoredDialog : new LoadingDialogFragment();
        recyclerView = findViewById(R.id.specialities_list);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);


        if (NetworkUtils.isNetworkAvailable(this)) {
            loadSpecialities();
        } else {
            // Without a network no request is made and the list stays empty.
            ToastHelper.INSTANCE.showErrorToast(this, getString(R.string.network_error));
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(this);

        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                try {
                    // Collapsing the search item restores the unfiltered list; before any response
                    // this throws, and the exception is only logged.
                    adapter.setSpecialities(specialities);
                } catch (NullPointerException e) {
                    Log.e("e", String.valueOf(e));
                }
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Plays the same slide animation as the back button.
            finish();
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
            return super.onOptionsItemSelected(item);
        }

        return super.onOptionsItemSelected(item);
    }
}
