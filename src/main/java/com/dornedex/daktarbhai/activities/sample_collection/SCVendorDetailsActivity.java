/*
 * Lists the lab tests of the sample-collection partner whose id and name sit in
 * DaktarbhaiConstants, lets the user search and check tests, and hands the checked set to
 * SCScheduleActivity. fetchTestNames sends the saved user token, the partner id and the search box
 * text to the API; a status-200 reply with tests is sorted by test category into a
 * LabTestGroupAdapter, and any other outcome shows the no-data view. Checked tests live in the
 * static DaktarbhaiConstants.scCheckedItemsMap, which initialize resets, and onCheckedCountChanged
 * refreshes the count, the price total and the Next button. Fetches run from initialize, onResume,
 * retry, search and clearing the search box, each after a network check.
 */
package com.dornedex.daktarbhai.activities.sample_collection;

import app.samplecollection.adapters.CheckableLabTestAdapter;
import app.samplecollection.adapters.LabTestGroupAdapter;

import api.DaktarBhaiApi;
import api.MainApiClient;

import app.common.CommonUtils;
import app.common.NetworkUtils;
import app.common.ToastHelper;

import app.databinding.ListScreenBinding2;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.model.sample_collection.SCLabTestNamesItem;
import com.dornedex.daktarbhai.model.sample_collection.SCTestNamesItem;
import com.dornedex.daktarbhai.model.sample_collection.SCTestNamesResponse;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.dornedex.daktarbhai.utility.ExtensionsKt;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SCVendorDetailsActivity extends BaseActivity implements CheckableLabTestAdapter.OnCheckedLabTestItemListener {
    /**
     * Assigned in initialize, which onCreate calls first, so every view access after that point
     * goes through this binding.
     */
    private ListScreenBinding2 binding;
    private UserSessionManager sessionManager;

    private void setNextButtonEnabled(boolean enabled) {
        binding.actionButton.setEnabled(enabled);
    }

    /**
     * Returns Unit.INSTANCE at once; the list arrives later through the callback, and the progress
     * shown here is hidden in both callback branches. An empty search box is sent as an empty
     * string, which is how the full list is requested.
     */
    private Unit fetchTestNames() {
        ExtensionsKt.showProgress(this);
        String searchText = binding.searchInput.getText().toString();
        DaktarBhaiApi api = MainApiClient.createApi();
        Call<SCTestNamesResponse> list = api.getSampleTestNames(sessionManager.getSavedUserToken(), DaktarbhaiConstants.SC_PARTNER_ID, searchText);
        Log.d("scDiscount", "api creds: " + DaktarbhaiConstants.SC_PARTNER_ID + " " + searchText);
        ExtensionsKt.enqueue(list, this, new Callback<SCTestNamesResponse>() {
            @Override
            public void onFailure(Call<SCTestNamesResponse> call, Throwable t) {
                ExtensionsKt.hideProgress(SCVendorDetailsActivity.this);
                showError();
            }

            @Override
            public void onResponse(Call<SCTestNamesResponse> call, Response<SCTestNamesResponse> response) {
                ExtensionsKt.hideProgress(SCVendorDetailsActivity.this);
                SCTestNamesResponse body = response.body();
                // Success needs an HTTP success code, a non-null body and a body status code of
                // 200. A 200 reply with a null or empty list shows no-data without a toast; every
                // other outcome shows no-data and a toast.
                if (response.isSuccessful() && body != null && body.getStatusCode() == Integer.parseInt("200")) {
                    List<SCTestNamesItem> testNames = body.getTestNames();
                    if (testNames != null && !testNames.isEmpty()) {
                        showTestNamesList();
                        // The fees are written only when the list is non-empty, so an empty or
                        // failed reply leaves the earlier values in these static fields.
                        DaktarbhaiConstants.SC_PPE_COST = body.getPpeCost();
                        DaktarbhaiConstants.SC_SERVICE_CHARGE = body.getSampleCollectionCost();
                        // sortedWith returns a new list ordered by test category through
                        // compareValues, which puts null categories first and keeps equal
                        // categories in their received order.
                        List<SCTestNamesItem> sorted = CollectionsKt.sortedWith(body.getTestNames(), new TestCategoryComparator());
                        // A new adapter replaces the old one on every fetch, but scCheckedItemsMap
                        // is not cleared here, so tests checked before a refetch stay in the map
                        // and in the total.
                        binding.recyclerView.setAdapter(new LabTestGroupAdapter(SCVendorDetailsActivity.this, sorted));
                    } else {
                        showError();
                    }
                    return;
                }
                showError();
                ToastHelper.INSTANCE.showErrorToast(SCVendorDetailsActivity.this, getString(2132018344));
            }
        });
        return Unit.INSTANCE;
    }

    private void showTestNamesList() {
        binding.noDataFound.getRoot().setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the offline panel before fetching; callers check connectivity first, so this is only
     * reached when a network is reported.
     */
    private void retryFetch() {
        binding.internetCheck.getRoot().setVisibility(View.GONE);
        fetchTestNames();
    }

    private static void onRetryClick(SCVendorDetailsActivity activity, View view) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            activity.retryFetch();
        } else {
            activity.showNoNetwork();
            ToastHelper.INSTANCE.showErrorToast(activity, activity.getString(2132017341));
        }
    }

    /**
     * Only the keyboard's search action starts a search and is consumed by returning true; other
     * actions return false and get default handling.
     */
    private static boolean onSearchEditorAction(SCVendorDetailsActivity activity, TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.performSearch();
            return true;
        }
        return false;
    }

    private static void onNextClick(SCVendorDetailsActivity activity, View view) {
        // Collect the checked tests before moving on to scheduling
        DaktarbhaiConstants.checkedItemList = new ArrayList<>();
        // Rebuilds checkedItemList from the map's values in HashMap iteration order, which is not
        // sorted by key, so the next screen gets the tests in no fixed order.
        for (Integer key : DaktarbhaiConstants.scCheckedItemsMap.keySet()) {
            DaktarbhaiConstants.checkedItemList.add(DaktarbhaiConstants.scCheckedItemsMap.get(key));
        }
        activity.startActivity(new Intent(activity, SCScheduleActivity.class));
        activity.overridePendingTransition(2130772017, 2130772018);
    }

    private static void onClearSearchClick(SCVendorDetailsActivity activity, View view) {
        // Setting empty text fires the TextWatcher in onCreate with length 0, which hides this
        // icon and reloads the full list.
        activity.binding.searchInput.setText("");
    }

    private void performSearch() {
        CommonUtils.hideKeyboard(this);
        // Blank input shows a toast and sends no request; the keyboard is hidden first in both
        // cases.
        if (binding.searchInput.getText().toString().length() == 0) {
            ToastHelper.INSTANCE.showErrorToast(this, getString(2132018219));
            return;
        }
        if (NetworkUtils.isNetworkAvailable(this)) {
            retryFetch();
        } else {
            showNoNetwork();
            ToastHelper.INSTANCE.showErrorToast(this, getString(2132017341));
        }
    }

    /**
     * Leaves the offline panel as it is; only retryFetch hides that panel.
     */
    private void showError() {
        binding.noDataFound.getRoot().setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    private void showNoNetwork() {
        binding.internetCheck.getRoot().setVisibility(View.VISIBLE);
        binding.noDataFound.getRoot().setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    /**
     * setContentView must run before setupToolbar because it looks the toolbar up by id, and
     * sessionManager must exist before fetchTestNames reads the token. Both static collections are
     * replaced so checks from an earlier visit do not carry over.
     */
    private void initialize() {
        binding = ListScreenBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.setLifecycleOwner(this);
        setupToolbar();
        sessionManager = new UserSessionManager(this);
        DaktarbhaiConstants.checkedItemList = new ArrayList<>();
        DaktarbhaiConstants.scCheckedItemsMap = new HashMap<>();
        if (NetworkUtils.isNetworkAvailable(this)) {
            fetchTestNames();
        } else {
            ToastHelper.INSTANCE.showErrorToast(this, getString(2132017341));
        }
    }

    /**
     * The title comes from the static partner name, so it is set before the toolbar becomes the
     * action bar.
     */
    public final void setupToolbar() {
        Toolbar toolbar = findViewById(2131364392);
        toolbar.setTitle(DaktarbhaiConstants.SC_PARTNER_NAME);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onCheckedCountChanged(int count) {
        // Next is enabled only for a positive count. The count comes from the caller, not from the
        // size of the map.
        setNextButtonEnabled(count > 0);
        String countText = count + " " + getString(2132017889);
        binding.titleText.setText(countText);
        double total = 0.0;
        // Sums each checked item's original price string; a null item or null price adds 0. For
        // example, "250" and "100.5" give 350.5, shown as "350.5", and a whole sum of 300 shows as
        // "300.0". Text that is not a number makes parseDouble throw.
        for (Integer key : DaktarbhaiConstants.scCheckedItemsMap.keySet()) {
            SCLabTestNamesItem item = DaktarbhaiConstants.scCheckedItemsMap.get(key);
            String originalPrice;
            double price;
            if (item != null && (originalPrice = item.getOriginalPrice()) != null) {
                price = Double.parseDouble(originalPrice);
            } else {
                price = 0.0;
            }
            total += price;
        }
        binding.subtitleText.setText(String.valueOf(total));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
        // Next stays disabled until the first positive count is reported.
        setNextButtonEnabled(false);
        SCVendorDetailsActivity activity = this;
        binding.internetCheck.retryButton.setOnClickListener(view -> onRetryClick(activity, view));
        binding.searchInput.setOnEditorActionListener((view, actionId, event) -> onSearchEditorAction(activity, view, actionId, event));
        binding.actionButton.setOnClickListener(view -> onNextClick(activity, view));
        binding.iconImage.setOnClickListener(view -> onClearSearchClick(activity, view));
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. Only an empty box triggers a reload; typed text just shows
                // the clear icon, and a search with text waits for the keyboard search action.
                int length = s.toString().length();
                if (length == 0) {
                    // Search cleared: reload the full list
                    binding.iconImage.setVisibility(View.INVISIBLE);
                    if (NetworkUtils.isNetworkAvailable(SCVendorDetailsActivity.this)) {
                        retryFetch();
                    } else {
                        showNoNetwork();
                        ToastHelper.INSTANCE.showErrorToast(SCVendorDetailsActivity.this, getString(2132017341));
                    }
                } else {
                    binding.iconImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes with the paired exit animation but still passes the item on to
        // super.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(2130772016, 2130772019);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows no-data first so the list stays hidden until a fetch succeeds. This also runs on
        // first start, so when online a second fetch follows the one started in initialize.
        showError();
        if (NetworkUtils.isNetworkAvailable(this)) {
            retryFetch();
        } else {
            showNoNetwork();
            ToastHelper.INSTANCE.showErrorToast(this, getString(2132017341));
        }
    }
}
