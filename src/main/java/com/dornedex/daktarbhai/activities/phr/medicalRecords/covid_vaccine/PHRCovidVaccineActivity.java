/*
 * Shows the signed-in user's Covid vaccine records and their attached reports of type
 * "covid_19_vaccine" in two lists, and onResume loads both from the API when a network is
 * available. After each load updates its adapter, updateEmptyViews decides whether to show each
 * list or its add button, using vaccineRecords and the static vaccineCache. Tapping a record
 * fetches it and opens PHRCovidVaccineEntryActivity for editing. Deleting a record goes through a
 * consent bottom sheet whose DeleteConsentCallback calls deleteVaccine, and a successful delete
 * reloads the records. Tapping a report opens AttachFullViewActivity, adding one goes through
 * AttachReportAddDialog with a ReloadCallback, and a 401 status in any response body ends the
 * session through UserSessionManager.
 */
package com.dornedex.daktarbhai.activities.phr.medicalRecords.covid_vaccine;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.phr.attachReport.AttachFullViewActivity;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.model.attach_reports.Attach;
import com.dornedex.daktarbhai.model.attach_reports.AttachReportContents;
import com.dornedex.daktarbhai.model.commonStatus.APIStatus;
import com.dornedex.daktarbhai.model.phr.covid_vaccine.CovidVaccineData;
import com.dornedex.daktarbhai.model.phr.covid_vaccine.CovidVaccineResponse;
import com.dornedex.daktarbhai.model.phr.covid_vaccine.CovidVaccineSingleDataResponse;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.dornedex.daktarbhai.utility.ExtensionsKt;

import api.MainApiClient;
import attachreport.AttachReportAdapter;
import app.common.NetworkUtils;
import app.common.ToastHelper;
import app.databinding.ListScreenBinding;
import app.dialogs.AttachReportAddDialog;
import app.dialogs.TwoButtonBottomSheet;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import vaccinerecord.VaccineRecordsAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PHRCovidVaccineActivity extends BaseActivity {
    public UserSessionManager sessionManager;
    /**
     * Holds the consent sheet most recently built for a delete. DeleteConsentCallback dismisses it
     * through the getter, so it must be set before the sheet is shown.
     */
    public TwoButtonBottomSheet commonUserConsentBottomSheetDialog;
    public ListScreenBinding binding;
    public VaccineRecordsAdapter covidVaccineRecordsAdapter;
    private AttachReportAdapter covidReportAdapter;


    /**
     * Set only from a 200 response. It starts empty, so updateEmptyViews can run before any load
     * finishes.
     */
    private List<CovidVaccineData> vaccineRecords = new ArrayList<>();
    /**
     * Static, so the last filtered report list outlives this activity instance. It is replaced
     * only through cache.setVaccines, and updateEmptyViews reads it directly.
     */
    private static List<Attach> vaccineCache = new ArrayList<>();
    public static final CovidReportCache cache = new CovidReportCache();

    @Override
    public void onBackPressed() {
        this.finishWithTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be set before setContentView and setupToolbar, since getBinding throws
        // while the field is unset.
        setBinding(ListScreenBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());

        // Set before any load, because every API call here sends the saved user token taken from
        // it.
        setSessionManager(new UserSessionManager(this));
        setupToolbar();

        // Tapping a report copies its id, title, description, file and creation date into static
        // DaktarbhaiConstants fields before AttachFullViewActivity opens. Only the report type
        // goes in the Intent.
        this.covidReportAdapter = new AttachReportAdapter(
                new Function1<Attach, Unit>() {
                    @Override
                    public Unit invoke(Attach attach) {
                        DaktarbhaiConstants.ATTACH_REPORT_ID = attach.getReport_id();
                        DaktarbhaiConstants.ATTACH_REPORT_TITLE = attach.getTitle();
                        DaktarbhaiConstants.ATTACH_REPORT_DECRIPTION = attach.getDescription();
                        DaktarbhaiConstants.ATTACH_REPORT_FILE = attach.getReport_src();
                        DaktarbhaiConstants.ATTACH_REPORT_CREATE_DATE = attach.getCreatedDate();

                        Intent intent = new Intent(PHRCovidVaccineActivity.this, AttachFullViewActivity.class);
                        intent.putExtra("attachReportType", attach.getAttachReportType());
                        startActivity(intent);
                        overridePendingTransition(com.dornedex.daktarbhai.R.anim.slide_in_right, com.dornedex.daktarbhai.R.anim.slide_out_left);

                        return Unit.INSTANCE;
                    }
                });

        getBinding().recyclerView.setAdapter(covidReportAdapter);
        // Fills the report list from the static cache, so reports fetched earlier in the process
        // appear before loadCovidReports answers.
        covidReportAdapter.setItems(cache.getVaccines());

        // The first argument is null. The second callback fetches a record for editing, and the
        // third asks for consent before deleting.
        setCovidVaccineRecordsAdapter(new VaccineRecordsAdapter(
                null,
                new Function1<CovidVaccineData, Unit>() {
                    @Override
                    public Unit invoke(CovidVaccineData covidVaccineData) {
                        // Without a network, only an error toast is shown and nothing is fetched.
                        if (NetworkUtils.isNetworkAvailable(PHRCovidVaccineActivity.this)) {
                            openVaccineEntry(covidVaccineData.getId());
                        } else {
                            ToastHelper.INSTANCE.showErrorToast(PHRCovidVaccineActivity.this, getString(R.string.internet_error_text));
                        }
                        return Unit.INSTANCE;
                    }
                },

                new Function1<CovidVaccineData, Unit>() {
                    @Override
                    public Unit invoke(CovidVaccineData covidVaccineData) {
                        // A new sheet is built for each delete request and replaces the stored
                        // one, so the callback dismisses the sheet tied to this record.
                        PHRCovidVaccineActivity.this.setCommonUserConsentBottomSheetDialog(
                                new TwoButtonBottomSheet(new DeleteConsentCallback(PHRCovidVaccineActivity.this, covidVaccineData),
                                        "",
                                        "",
                                        "",
                                        ""));
                        // Not cancelable, so the back button or a tap outside cannot close it.
                        // Only the callback's onOk or onCancel dismisses it.
                        PHRCovidVaccineActivity.this.getCommonUserConsentBottomSheetDialog().setCancelable(false);
                        PHRCovidVaccineActivity.this.getCommonUserConsentBottomSheetDialog().show(PHRCovidVaccineActivity.this.getSupportFragmentManager(), "#VaccineRecordDeleteUserConsent");
                        return Unit.INSTANCE;
                    }
                }));

        getBinding().searchRecyclerView.setAdapter(getCovidVaccineRecordsAdapter());

        // Opens the entry screen without setting editing or vaccine data on its companion, unlike
        // openVaccineEntry.
        getBinding().btnFavoriteAdd.setOnClickListener(view -> {
            Intent intent = new Intent(PHRCovidVaccineActivity.this, PHRCovidVaccineEntryActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        });

        getBinding().buttonRefresh.setOnClickListener(view -> {
            // The type string matches the filter in loadCovidReports. When ReloadCallback is
            // invoked, it reruns loadCovidReports if a network is available.
            AttachReportAddDialog attachReportAddDialog = new AttachReportAddDialog(PHRCovidVaccineActivity.this, "covid_19_vaccine", new ReloadCallback(PHRCovidVaccineActivity.this));
            if (!attachReportAddDialog.isAdded()) {
                attachReportAddDialog.show(getSupportFragmentManager(), "example");
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity with the slide-back animation, and super still runs
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            this.finishWithTransition();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including when the entry screen closes. Without a
        // network, both lists and the empty views stay as they were.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadVaccineRecords();
            loadCovidReports();
        }
    }

    /**
     * Shows the loader until the call ends either way. Only a "200" status refetches the list, and
     * a "401" ends the session. Other statuses change nothing on screen; a failure shows an error.
     */
    void deleteVaccine(Integer id) {
        ExtensionsKt.showProgress(this);
        // The id is the record the consent sheet was opened for, and the saved token is sent with
        // the call.
        Call<APIStatus> call = MainApiClient.createApi().deleteCovidVaccineRecord(id, getSessionManager().getSavedUserToken());

        ApiHelper.INSTANCE.enqueueCall(this, call, new Callback<APIStatus>() {

            @Override
            public void onResponse(Call<APIStatus> call, Response<APIStatus> response) {
                ExtensionsKt.hideProgress(PHRCovidVaccineActivity.this);

                APIStatus body = response.body();
                if (response.isSuccessful() && body != null) {
                    String statusCode = body.status_code;
                    if (Objects.equals(statusCode, "200")) {
                        loadVaccineRecords();
                    } else if (Objects.equals(statusCode, "401")) {
                        getSessionManager().userAccessDenied();
                    }
                }
            }

            @Override
            public void onFailure(Call<APIStatus> call, Throwable t) {
                ExtensionsKt.hideProgress(PHRCovidVaccineActivity.this);
                ToastHelper.INSTANCE.showErrorToast(PHRCovidVaccineActivity.this, getString(R.string.general_error_toast_message));
            }
        });
    }

    void loadCovidReports() {
        // Uses its own loader, loading2, instead of showProgress, which loadVaccineRecords uses
        // for the call onResume starts just before this one.
        getBinding().loading2.setVisibility(View.VISIBLE);

        // Fetches every attached report for the user, and the Covid ones are picked out here on
        // the client.
        Call<AttachReportContents> list = MainApiClient.createApi().searchAttachReports(getSessionManager().getSavedUserToken());
        ApiHelper.INSTANCE.enqueueCall(this, list, new Callback<AttachReportContents>() {

            @Override
            public void onResponse(Call<AttachReportContents> call, Response<AttachReportContents> response) {
                getBinding().loading2.setVisibility(View.GONE);

                AttachReportContents body = response.body();
                if (response.isSuccessful() && body != null) {
                    String statusCode = body.getStatusCode();

                    if (Objects.equals(statusCode, "200")) {
                        List<Attach> allReport = body.getAttachReport();
                        List<Attach> covidReports = new ArrayList<>();
                        // Keeps only reports whose type is exactly "covid_19_vaccine". For
                        // example, three reports typed covid_19_vaccine, some other type and
                        // covid_19_vaccine leave two.
                        for (Attach attach : allReport) {
                            if (Objects.equals(attach.getAttachReportType(), "covid_19_vaccine")) {
                                covidReports.add(attach);
                            }
                        }
                        // Replaces the static list, which updateEmptyViews then reads to choose
                        // between the report list and buttonRefresh.
                        PHRCovidVaccineActivity.cache.setVaccines(covidReports);

                        covidReportAdapter.setItems(cache.getVaccines());
                        updateEmptyViews();

                    } else if (Objects.equals(statusCode, "401")) {
                        getSessionManager().userAccessDenied();
                    }
                }
            }

            // On failure the cache keeps its previous list, and the empty views are recomputed
            // from it.
            @Override
            public void onFailure(Call<AttachReportContents> call, Throwable t) {
                getBinding().loading2.setVisibility(View.GONE);
                updateEmptyViews();
            }
        });
    }

    private void loadVaccineRecords() {
        ExtensionsKt.showProgress(this);

        Call<CovidVaccineResponse> call = MainApiClient.createApi().getCovidVaccineRecord(getSessionManager().getSavedUserToken());
        ApiHelper.INSTANCE.enqueueCall(this, call, new Callback<CovidVaccineResponse>() {
            @Override
            public void onResponse(Call<CovidVaccineResponse> call, Response<CovidVaccineResponse> response) {
                ExtensionsKt.hideProgress(PHRCovidVaccineActivity.this);
                CovidVaccineResponse body = response.body();

                if (response.isSuccessful() && body != null) {
                    // Here the status is an Integer, unlike the string status in deleteVaccine and
                    // loadCovidReports. The parsed literals compare by value, with 401 checked
                    // first.
                    Integer status_code = body.getStatus_code();
                    if (status_code != null && status_code.equals(Integer.parseInt("401"))) {
                        getSessionManager().userAccessDenied();
                    } else if (status_code != null && status_code.equals(Integer.parseInt("200"))) {
                        List<CovidVaccineData> vaccine = body.getVaccine();
                        // A missing list becomes empty, so updateEmptyViews hides
                        // searchRecyclerView and shows btnFavoriteAdd.
                        vaccineRecords = (vaccine != null) ? vaccine : new ArrayList<>();
                        getCovidVaccineRecordsAdapter().setItems(vaccineRecords);
                        updateEmptyViews();
                    }
                } else {
                    // Reached for a non-2xx response or a missing body. The previous records stay
                    // and only the empty views are recomputed, while a body with a status other
                    // than 200 or 401 changes nothing.
                    updateEmptyViews();
                }
            }

            @Override
            public void onFailure(Call<CovidVaccineResponse> call, Throwable t) {
                ExtensionsKt.hideProgress(PHRCovidVaccineActivity.this);
                updateEmptyViews();
            }
        });
    }

    private void openVaccineEntry(Integer id) {
        ExtensionsKt.showProgress(this);

        // Fetches the full record by id instead of reusing the row's data before opening the
        // editor.
        Call<CovidVaccineSingleDataResponse> call = MainApiClient.createApi().getSingleCovidVaccineData(id, getSessionManager().getSavedUserToken());
        ApiHelper.INSTANCE.enqueueCall(this, call, new Callback<CovidVaccineSingleDataResponse>() {
            @Override
            public void onResponse(Call<CovidVaccineSingleDataResponse> call, Response<CovidVaccineSingleDataResponse> response) {
                ExtensionsKt.hideProgress(PHRCovidVaccineActivity.this);
                CovidVaccineSingleDataResponse body = response.body();

                if (response.isSuccessful() && body != null) {
                    Integer status_code = body.getStatus_code();
                    if (status_code != null && status_code.equals(Integer.parseInt("401"))) {
                        getSessionManager().userAccessDenied();
                    } else if (status_code != null && status_code.equals(Integer.parseInt("200"))) {
                        CovidVaccineData vaccineData = body.getVaccine();
                        if (vaccineData != null) {
                            // The editing flag and the record are handed over through static state
                            // on the entry activity's companion, not through the Intent, so both
                            // must be set before startActivity.
                            PHRCovidVaccineEntryActivity.companion.setEditing(true);
                            PHRCovidVaccineEntryActivity.companion.setVaccineData(vaccineData);
                            Intent intent = new Intent(PHRCovidVaccineActivity.this, PHRCovidVaccineEntryActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        } else {
                            // A 200 reply without a record is treated as not found.
                            ToastHelper.INSTANCE.showErrorToast(PHRCovidVaccineActivity.this, getString(R.string.medical_record_not_found));
                        }
                    }
                } else {
                    // A non-2xx response or a missing body also shows not found. Statuses other
                    // than 200 and 401 in a successful body show nothing.
                    ToastHelper.INSTANCE.showErrorToast(PHRCovidVaccineActivity.this, getString(R.string.medical_record_not_found));
                }
            }

            @Override
            public void onFailure(Call<CovidVaccineSingleDataResponse> call, Throwable t) {
                ExtensionsKt.hideProgress(PHRCovidVaccineActivity.this);
                ToastHelper.INSTANCE.showErrorToast(PHRCovidVaccineActivity.this, getString(R.string.medical_record_not_found));
            }
        });
    }

    private void finishWithTransition() {
        // The transition is set right after finish, so the closing slide runs opposite to the
        // opening slide_in_right and slide_out_left.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void setupToolbar() {
        getBinding().toolbar.setTitle(getString(R.string.covid_19));
        // The title is set before the toolbar becomes the action bar. The up arrow then arrives as
        // android.R.id.home in onOptionsItemSelected.
        setSupportActionBar(getBinding().toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Called from both loads and decides both halves from both lists each time. For example, no
     * records and one cached report give: searchRecyclerView hidden, btnFavoriteAdd shown,
     * refresher shown, buttonRefresh hidden and appbarLayout hidden.
     */
    private void updateEmptyViews() {
        if (vaccineRecords.isEmpty()) {
            getBinding().searchRecyclerView.setVisibility(View.GONE);
            getBinding().btnFavoriteAdd.setVisibility(View.VISIBLE);
        } else {
            getBinding().searchRecyclerView.setVisibility(View.VISIBLE);
            getBinding().btnFavoriteAdd.setVisibility(View.GONE);
        }

        if (vaccineCache.isEmpty()) {
            getBinding().refresher.setVisibility(View.GONE);
            getBinding().buttonRefresh.setVisibility(View.VISIBLE);
        } else {
            getBinding().refresher.setVisibility(View.VISIBLE);
            getBinding().buttonRefresh.setVisibility(View.GONE);
        }

        // appbarLayout's root is shown only when both the records and the cached reports are
        // empty.
        if (vaccineRecords.isEmpty() && vaccineCache.isEmpty()) {
            getBinding().appbarLayout.getRoot().setVisibility(View.VISIBLE);
        } else {
            getBinding().appbarLayout.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * This getter and the three below it throw UninitializedPropertyAccessException while their
     * field is unset, so the return null is never reached.
     */
    public final ListScreenBinding getBinding() {
        ListScreenBinding listScreenBinding = this.binding;
        if (listScreenBinding != null) {
            return listScreenBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final TwoButtonBottomSheet getCommonUserConsentBottomSheetDialog() {
        TwoButtonBottomSheet twoButtonBottomSheet = this.commonUserConsentBottomSheetDialog;
        if (twoButtonBottomSheet != null) {
            return twoButtonBottomSheet;
        }
        Intrinsics.throwUninitializedPropertyAccessException("commonUserConsentBottomSheetDialog");
        return null;
    }

    public final VaccineRecordsAdapter getCovidVaccineRecordsAdapter() {
        VaccineRecordsAdapter vaccineRecordsAdapter = this.covidVaccineRecordsAdapter;
        if (vaccineRecordsAdapter != null) {
            return vaccineRecordsAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("covidVaccineRecordsAdapter");
        return null;
    }

    public final UserSessionManager getSessionManager() {
        UserSessionManager userSessionManager = this.sessionManager;
        if (userSessionManager != null) {
            return userSessionManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        return null;
    }

    /**
     * This setter and the three below it reject null through Intrinsics.checkNotNullParameter, so
     * a field stays non-null once set.
     */
    public final void setBinding(ListScreenBinding listScreenBinding) {
        Intrinsics.checkNotNullParameter(listScreenBinding, "<set-?>");
        this.binding = listScreenBinding;
    }

    public final void setCommonUserConsentBottomSheetDialog(TwoButtonBottomSheet twoButtonBottomSheet) {
        Intrinsics.checkNotNullParameter(twoButtonBottomSheet, "<set-?>");
        this.commonUserConsentBottomSheetDialog = twoButtonBottomSheet;
    }

    public final void setCovidVaccineRecordsAdapter(VaccineRecordsAdapter vaccineRecordsAdapter) {
        Intrinsics.checkNotNullParameter(vaccineRecordsAdapter, "<set-?>");
        this.covidVaccineRecordsAdapter = vaccineRecordsAdapter;
    }

    public final void setSessionManager(UserSessionManager userSessionManager) {
        Intrinsics.checkNotNullParameter(userSessionManager, "<set-?>");
        this.sessionManager = userSessionManager;
    }

    /**
     * Keeps no state of its own. It reads and replaces the outer static vaccineCache, so every
     * instance sees the same list.
     */
    public static final class CovidReportCache {
        /**
         * Only delegates to the private constructor and does not use the marker.
         */
        public CovidReportCache(DefaultConstructorMarker marker) {
            this();
        }

        public List<Attach> getVaccines() {
            return PHRCovidVaccineActivity.vaccineCache;
        }

        /**
         * Stores the given list itself, not a copy, and throws on null.
         */
        public void setVaccines(List<Attach> list) {
            Intrinsics.checkNotNullParameter(list, "<set-?>");
            PHRCovidVaccineActivity.vaccineCache = list;
        }

        private CovidReportCache() {
        }
    }
}
