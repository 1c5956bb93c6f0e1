/*
 * Shows doctors of one doctor category from a single OkHttp request whose JSON is parsed by hand
 * into DoctorSummary objects for a VideoDoctorAdapter. onCreate sets up the toolbar and then
 * initViews, which wires the retry button and a scroll listener, starts the load when the network
 * is up, and creates the adapter. The response is read on OkHttp's background thread and handed to
 * the adapter on the main thread. Closing by back or home clears the static booking selections in
 * DaktarbhaiConstants.
 */
package com.dornedex.daktarbhai.activities.bookAppointment;

import app.dialogs.LoadingDialogFragment;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import api.DaktarBhaiApi;
import api.MainApiClient;

import app.common.NetworkUtils;

import pagination.EndlessScrollListener;

import ui.adapters.VideoDoctorAdapter;

import doctor.DoctorSummary;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentGeneralDoctorsActivity extends BaseActivity implements URLConstant {

    private VideoDoctorAdapter                  adapter;
    private LoadingDialogFragment               loadingDialog;
    RelativeLayout                              emptyView;
    private RecyclerView                        recyclerView;
    private StaggeredGridLayoutManager          layoutManager;
    private DaktarBhaiApi                       doctorApi;
    private UserSessionManager                  sessionManager;
    private LinearLayout                        noInternetLayout;
    private Context                             context;
    /**
     * Paging fields read and written only by the scroll listener in initViews.
     */
    private int                                 totalPages  = 0;
    private int                                 currentPage = 1;
    private boolean                             isLastPage  = false;
    private boolean                             isLoading   = false;

    /**
     * Clears the selections before finishing; used by both back and the toolbar home button.
     */
    private void closeActivity(){
        clearBookingSelections();
        finish();
        overridePendingTransition(R.anim.no_change, R.anim.push_left_out);
    }

    /**
     * Resets the five selection fields to empty strings; appointment_date is left as it is.
     */
    private void clearBookingSelections(){
        DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_HOSPITAL        = "";
        DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_DISTRICT        = "";
        DaktarbhaiConstants.SELECT_BOOK_APP_HOSPITAL_ID             = "";
        DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_SPECIALITIES    = "";
        DaktarbhaiConstants.SELECT_BOOK_APP_SPECIALITIES_ID         = "";
    }

    /**
     * Loads a single list with no page parameters, passing the saved session token and
     * doctor_category=1 as query parameters. A new OkHttpClient carrying an interceptor from the
     * api package is built for each call.
     */
    private void fetchDoctorList() {
        showLoadingDialog();

        OkHttpClient appointmentClient = new OkHttpClient.Builder().addInterceptor(new api.BackendOverrideInterceptor()).build();
        String url = "https://api.health-portal.example/api/v2/doctors?api_token="+sessionManager.getSavedUserToken()+"&doctor_category=1";

        Request request = new Request.Builder()
                .url(url)
                .build();

        // OkHttp runs both callbacks on a background thread, which is why the adapter update below
        // is posted with runOnUiThread.
        appointmentClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // The dialog is dismissed before the body is read, so every later return path
                // already has it closed.
                dismissLoadingDialog();

                if(response.isSuccessful() && response.body() != null){

                    try {
                        JSONObject r = null;
                        // string() reads the whole body at once; an IOException while reading is
                        // caught by the outer catch and ends the call.
                        final String res = response.body().string();
                        try {
                            r = new JSONObject(res);

                        } catch (JSONException e) {
                            // Malformed JSON, or a doctor entry missing any of the fields read
                            // below, ends the call as onFailure does.
                            return;
                        }

                        JSONObject responseObject   = r;
                        // Kept final so the Runnable below can capture it; the list is filled
                        // completely before it is handed over.
                        final List<DoctorSummary> doctorSummaryList = new ArrayList<>();
                        JSONArray doctorsArray      = null;
                        try {
                            doctorsArray = responseObject.getJSONArray("doctors");

                            // Each entry must have string fields name, qualification, designation,
                            // gender, mobile and image, plus doctor_id and is_live as numbers;
                            // Android's JSONObject also accepts numeric strings for getInt.
                            for (int i = 0; i < doctorsArray.length(); i++) {
                                JSONObject doctorObject             = doctorsArray.getJSONObject(i);
                                Log.e("dr name",""+doctorObject.getString("name"));
                                DoctorSummary doctorSummary         = new DoctorSummary();
                                doctorSummary.setName(doctorObject.getString("name"));
                                doctorSummary.setDoctorId(doctorObject.getInt("doctor_id"));
                                doctorSummary.setQualification(doctorObject.getString("qualification"));
                                doctorSummary.setDesignation(doctorObject.getString("designation"));
                                doctorSummary.setGender(doctorObject.getString("gender"));
                                doctorSummary.setMobile(doctorObject.getString("mobile"));
                                doctorSummary.setImage(doctorObject.getString("image"));
                                doctorSummary.setLive(doctorObject.getInt("is_live"));
                                doctorSummaryList.add(doctorSummary);
                            }

                        } catch (JSONException e) {
                            return;
                        }

                        // Posted to the main thread because the adapter drives the RecyclerView.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.addDoctors(doctorSummaryList);
                            }
                        });


                        Log.e("response",""+res);
                    } catch (IOException e) {
                        return;
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                dismissLoadingDialog();

            }
        });
        dismissLoadingDialog();
    }

    /**
     * Does nothing while the activity is finishing or when the dialog is not attached; context is
     * this activity, set in onCreate.
     */
    private void dismissLoadingDialog(){
        boolean activityFinishing = ((Activity) context).isFinishing();
        if (activityFinishing) return;
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The request starts here before the adapter is created. The response reaches the adapter
     * through runOnUiThread from a background thread, and that post runs only after the current
     * main-thread work ends, so the adapter is set by then.
     */
    private void initViews(){
        doctorApi = MainApiClient.createApi();

        sessionManager                      = new UserSessionManager(context);
        emptyView                           = findViewById(R.id.emptyView);
        loadingDialog                       = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);
        noInternetLayout                    = findViewById(R.id.noInternetLayout);
        recyclerView                        = findViewById(R.id.recyclerView);
        // Read from the RecyclerView as declared in the layout; it must be a
        // StaggeredGridLayoutManager.
        layoutManager                       = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();

        findViewById(R.id.btnRetry)
                .setOnClickListener(this::onRetryClick);



        // loadMoreItems sets isLoading and bumps currentPage at once, then calls onNextPageLoaded
        // one second later.
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage += 1;
                new Handler().postDelayed(() -> onNextPageLoaded(), 1000);
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        // The first load happens only with a network; otherwise the retry layout is shown.
        if(NetworkUtils.isNetworkAvailable(context)){
            noInternetLayout.setVisibility(View.GONE);

            fetchDoctorList();
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
        }

        recyclerView.setLayoutManager(layoutManager);
        adapter                             = new VideoDoctorAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Entered from the retry button after a 100 ms delay; it only toggles the no-internet layout
     * and calls onConnectionRestored when connected.
     */
    private void checkNetworkAndLoad(){
        boolean isNetworkConnected          = NetworkUtils.isNetworkAvailable(getApplicationContext());
        if(isNetworkConnected){
            noInternetLayout.setVisibility(View.GONE);
            onConnectionRestored();
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the loading dialog before the delayed network check.
     */
    private void onRetryClick(View view) {
        showLoadingDialog();
        new Handler().postDelayed(this::checkNetworkAndLoad, 100);
    }

    private void onConnectionRestored(){
    }

    private void onNextPageLoaded(){
    }

    /**
     * Skipped once the activity state is saved, since showing a fragment then throws
     * IllegalStateException, and skipped when the dialog is already added.
     */
    private void showLoadingDialog(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!fragmentManager.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fragmentManager, "#Custom_Loading_Dialog");
        }
    }

    /**
     * The up arrow enabled here is handled in onOptionsItemSelected.
     */
    public void setupToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.specialist_list));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBackPressed(){
        closeActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view);
        context = this;
        setupToolbar();
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        if(item.getItemId() == android.R.id.home){
            closeActivity();
        }
        return super.onOptionsItemSelected(item);
    }
}
