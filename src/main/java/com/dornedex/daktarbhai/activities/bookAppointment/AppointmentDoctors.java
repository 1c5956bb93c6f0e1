/*
 * Lists doctors for booking an appointment, loading them from the server 15 per page into a
 * staggered grid. onCreate sets up the toolbar and views and attaches an endless-scroll listener.
 * It then loads the first page if the network is up, or shows the no-internet layout, whose retry
 * button checks again. The filters sent with each request come from static fields of
 * DaktarbhaiConstants, and closing the screen by back or home clears those selections. Paging
 * state is shared between the scroll listener and the next-page callbacks: the listener bumps
 * currentPage and sets isLoading, and the callbacks clear isLoading and step the page back on
 * failure.
 */
package com.dornedex.daktarbhai.activities.bookAppointment;

import app.dialogs.LoadingDialogFragment;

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
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.appoint_model.AppointDoctorContents;
import com.dornedex.daktarbhai.model.appoint_model.AppointmentDoctorsResponse;
import com.dornedex.daktarbhai.session.SharedHelper;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import api.DaktarBhaiApi;
import api.MainApiClient;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import pagination.EndlessScrollListener;

import ui.adapters.DoctorListAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class AppointmentDoctors extends BaseActivity implements URLConstant {

    /**
     * Receives each loaded page of doctors; a footer row is added to it while more pages remain
     * and removed before the next page is appended.
     */
    private DoctorListAdapter            adapter;
    private DaktarBhaiApi                doctorApi;
    private Context                      context;
    private LoadingDialogFragment        loadingDialog;
    RelativeLayout                       emptyView;
    private RecyclerView                 recyclerView;
    private StaggeredGridLayoutManager   layoutManager;
    private UserSessionManager           sessionManager;
    private LinearLayout                 noInternetLayout;
    /**
     * currentPage is 1-based and is sent as the page parameter; totalPages comes from the
     * paginator of each successful response; isLastPage stops the scroll listener from asking for
     * more, and isLoading keeps it from starting a second request while one is pending.
     */
    private int                          totalPages  = 0;
    private int                          currentPage = 1;
    private boolean                      isLastPage  = false;
    private boolean                      isLoading   = false;

    /**
     * Clears the booking selections before finishing so the filters do not carry over into the
     * next booking flow; both back and the toolbar home button come here.
     */
    private void closeActivity(){
        clearBookingSelections();
        finish();
        overridePendingTransition(R.anim.no_change, R.anim.push_left_out);
    }

    /**
     * Reads the selected filters and currentPage at the moment it is called, so callers must set
     * currentPage first; the page size is fixed at 15. A new Call is built each time because a
     * Retrofit Call can be executed only once.
     */
    private Call<AppointmentDoctorsResponse> buildDoctorListCall(){
        Log.d("AppointmentPagination", "callAllDoctorList:  specialist id- "+ DaktarbhaiConstants.SELECT_BOOK_APP_SPECIALITIES_ID+" hospital id- "+SharedHelper.getSpeciality(context)+" hospital id- "+ DaktarbhaiConstants.SELECT_BOOK_APP_HOSPITAL_ID +" district- "+ DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_DISTRICT +" date- "+DaktarbhaiConstants.appointment_date+
                " platform- "+getString(R.string.app_type) + " current page- "+currentPage +" limit- "+15);
        return doctorApi.getAppointmentDoctorsByDistrictNllCategory(
                DaktarbhaiConstants.SELECT_BOOK_APP_SPECIALITIES_ID,
                DaktarbhaiConstants.SELECT_BOOK_APP_HOSPITAL_ID,
                DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_DISTRICT,
                DaktarbhaiConstants.appointment_date,
                getString(R.string.app_type),
                currentPage,
                15,
                sessionManager.getSavedUserToken());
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
     * Does nothing while the activity is finishing, or when the dialog is not attached, so calling
     * it twice, or before the dialog is shown, is harmless. context is this activity, set in
     * onCreate.
     */
    private void dismissLoadingDialog(){
        boolean activityFinishing = ((Activity) context).isFinishing();
        if (activityFinishing) return;
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Must run after setContentView and after context is set, since it looks up views and
     * UserSessionManager takes the context. The layout manager is read from the RecyclerView as
     * declared in the layout and must be a StaggeredGridLayoutManager; it is later handed to the
     * scroll listener.
     */
    private void initViews(){
        doctorApi                           = MainApiClient.createApi();
        sessionManager                      = new UserSessionManager(context);
        emptyView                           = findViewById(R.id.emptyView);
        loadingDialog                       = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);
        noInternetLayout                    = findViewById(R.id.noInternetLayout);
        findViewById(R.id.btnRetry)
                .setOnClickListener(this::onRetryClick);

        recyclerView                        = findViewById(R.id.recyclerView);
        layoutManager                       = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        adapter                             = new DoctorListAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The retry path: unlike the first load in onCreate, the offline branch dismisses the dialog
     * that onRetryClick showed.
     */
    private void checkNetworkAndLoad(){
        boolean isNetworkConnected = NetworkUtils.isNetworkAvailable(getApplicationContext());
        if(isNetworkConnected){
            noInternetLayout.setVisibility(View.GONE);
            fetchDoctors();
        } else {
            dismissLoadingDialog();
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the dialog first, then checks the network 100 ms later on the main thread.
     */
    private void onRetryClick(View view) {
        showLoadingDialog();
        new Handler().postDelayed(this::checkNetworkAndLoad, 100);
    }

    /**
     * Loads the page in currentPage with the loading dialog shown. Example: totalPages 3 and
     * currentPage 1 adds a footer; totalPages 1 sets isLastPage, so scrolling requests nothing
     * more.
     */
    private void fetchDoctors(){
        showLoadingDialog();
        ApiHelper.INSTANCE.enqueueCall(this, buildDoctorListCall(), new Callback<AppointmentDoctorsResponse>(){
            @Override
            public void onResponse(@NonNull Call<AppointmentDoctorsResponse> call, @NonNull Response<AppointmentDoctorsResponse> response){
                // An unsuccessful response or empty body shows an error; the loading dialog is
                // dismissed in every case.
                if (response.isSuccessful() && response.body() != null) {
                    AppointmentDoctorsResponse apiResponse = response.body();
                    String code = apiResponse.getStatusCode();
                    // statusCode is the one reported in the body, compared as a string; a code
                    // other than 200 or 400 shows no toast and only dismisses the dialog.
                    if(code.equals("200")){
                        List<AppointDoctorContents> dataList = apiResponse.getDoctors();
                        adapter.addDoctors(dataList);
                        totalPages = apiResponse.getPaginator().getTotalPages();
                        if (currentPage < totalPages) {
                            adapter.addFooter();
                        } else {
                            isLastPage = true;
                        }
                        // The empty view depends only on the size of this page.
                        if(dataList.size()>0){
                            emptyView.setVisibility(View.GONE);
                        }else{
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    } else if(code.equals("400")){
                        ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.something_wrong));
                    }
                } else {
                    ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.something_wrong));
                }
                dismissLoadingDialog();
            }
            @Override
            public void onFailure(@NonNull Call<AppointmentDoctorsResponse> call, @NonNull Throwable t){
                // A network failure shows no toast; the dialog is still dismissed.
                t.printStackTrace();
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Runs one second after the scroll listener has already moved currentPage to the page wanted.
     * No loading dialog is shown here. Example: currentPage 2 with totalPages 3 adds a footer
     * again; currentPage 3 sets isLastPage.
     */
    private void fetchNextPage(){
        ApiHelper.INSTANCE.enqueueCall(this, buildDoctorListCall(), new Callback<AppointmentDoctorsResponse>(){
                    @Override
                    public void onResponse(@NonNull Call<AppointmentDoctorsResponse> call, @NonNull Response<AppointmentDoctorsResponse> response){
                        if (response.isSuccessful() && response.body() != null) {
                            AppointmentDoctorsResponse apiResponse = response.body();
                            String code = apiResponse.getStatusCode();
                            if(code.equals("200")){
                                adapter.removeFooter();
                                // isLoading is reset here; any other outcome also resets it and
                                // steps the page back so a later scroll requests it again.
                                isLoading = false;
                                ArrayList<AppointDoctorContents> dataList = apiResponse.getDoctors();
                                adapter.addDoctors(dataList);
                                // Compares against totalPages, which this response has not
                                // updated.
                                if (currentPage != totalPages) {
                                    adapter.addFooter();
                                } else {
                                    isLastPage = true;
                                }
                            } else {
                                if(code.equals("400")){
                                    ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.something_wrong));
                                }
                                onNextPageFailed();
                            }
                        } else {
                            onNextPageFailed();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<AppointmentDoctorsResponse> call, @NonNull Throwable t){
                        t.printStackTrace();
                        onNextPageFailed();
                    }
                });
    }

    /**
     * Undoes the increment made in loadMoreItems. Example: the request for page 3 fails,
     * currentPage goes back to 2 and isLoading to false.
     */
    private void onNextPageFailed(){
        isLoading = false;
        currentPage -= 1;
    }

    /**
     * Skipped once the activity state is saved, since showing a fragment then throws
     * IllegalStateException, and skipped when the dialog is already added, so repeated calls show
     * a single dialog.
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
        context                             = this;
        setupToolbar();
        initViews();

        // loadMoreItems sets isLoading at once so that further scrolling during the one-second
        // delay starts no extra request, and it bumps currentPage before fetchNextPage because
        // buildDoctorListCall reads that field.
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage += 1;
                new Handler().postDelayed(() -> fetchNextPage(), 1000);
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

        // No dialog is showing yet, so the offline branch has none to dismiss.
        if(NetworkUtils.isNetworkAvailable(context)){
            noInternetLayout.setVisibility(View.GONE);
            fetchDoctors();
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        if(item.getItemId() == android.R.id.home){
            closeActivity();
        }
        return super.onOptionsItemSelected(item);
    }
}
