/*
 * Lists the signed-in user's past subscriptions. On create it sets up the toolbar, the loading
 * dialog and the list. If online, it requests the history with the saved user token; otherwise it
 * shows the offline layout, and the retry button repeats the online check after a 100 ms delay.
 * The response callback fills the list from a non-empty history, shows the empty layout for an
 * empty or missing one, and passes a 401 status to the session manager. The choose-vendor button
 * sets a shared static flag and opens ChooseVendorActivity. The callback reaches fields through
 * the static accessors at the end.
 */
package com.dornedex.daktarbhai.activities.user_subscription;

import app.dialogs.LoadingDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.subcription_history.SubscriptionHistory;
import com.dornedex.daktarbhai.model.subcription_history.UserSubscriptionHistoryResponse;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.NetworkUtils;

import api.MainApiClient;

import historyadapters.SubscriptionHistoryAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserSubscriptionHistoryActivity extends BaseActivity implements URLConstant {

    /**
     * Assigned in onCreate after the dialog is built but before the network check, which needs it.
     */
    private Context context;
    private LoadingDialogFragment loadingDialog;
    private LinearLayout offlineLayout;
    private RelativeLayout emptyLayout;
    private RecyclerView historyRecycler;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Replaced with a fresh adapter on every non-empty 200 response.
     */
    private SubscriptionHistoryAdapter historyAdapter;
    private UserSessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_subscription_history);

        setupToolbar();

        //region loading dialog init
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);
        //endregion

        context = this;
        sessionManager = new UserSessionManager(context);

        emptyLayout = findViewById(R.id.empty_layout);
        offlineLayout = findViewById(R.id.offline_layout);

        //region recycler view init
        historyRecycler = findViewById(R.id.recycler_view_user_subscription_history);
        historyRecycler.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        historyRecycler.setLayoutManager(layoutManager);
        //endregion

        if (NetworkUtils.isNetworkAvailable(context)) {
            fetchSubscriptionHistory();
        } else {
            offlineLayout.setVisibility(View.VISIBLE);
        }

        //region on click listeners
        findViewById(R.id.retry_button).setOnClickListener(this::onRetryClicked);

        findViewById(R.id.choose_vendor_button).setOnClickListener(this::onChooseVendorClicked);
        //endregion
    }

    private void fetchSubscriptionHistory() {
        //show loading dialog
        showLoadingDialog();


        Call<UserSubscriptionHistoryResponse> callUserSubscriptionHistory = MainApiClient.createApi().getUserSubscriptionHistory(sessionManager.getSavedUserToken());

        ApiHelper.INSTANCE.enqueueCall(this,callUserSubscriptionHistory, new Callback<UserSubscriptionHistoryResponse>() {
            @Override
            public void onFailure(Call<UserSubscriptionHistoryResponse> apiCall, Throwable th) {
                // A failed call only removes the dialog, leaving the offline and empty layouts as
                // they were.
                hideLoading(UserSubscriptionHistoryActivity.this);
            }

            @Override
            public void onResponse(Call<UserSubscriptionHistoryResponse> apiCall, Response<UserSubscriptionHistoryResponse> apiResponse) {
                //hide loading dialog
                hideLoading(UserSubscriptionHistoryActivity.this);
                if (apiResponse.isSuccessful() && apiResponse.body()!=null){


                // A null statusCode would throw here. Codes other than "200" and "401" show the
                // empty layout.
                String statusCode= apiResponse.body().getStatusCode();
                if (statusCode.equals("200")) {
                    ArrayList<SubscriptionHistory> userSubscriptionHistoryList = apiResponse.body().getSubscriptionHistory();
                    // A list with at least one entry fills the recycler; a null list or one of
                    // size 0 hides the recycler and shows the empty layout.
                    if (userSubscriptionHistoryList != null && userSubscriptionHistoryList.size() > 0) {
                        //hide empty layout
                        getEmptyLayout(UserSubscriptionHistoryActivity.this).setVisibility(View.GONE);
                        //paint the recyclerview
                        setHistoryAdapter(UserSubscriptionHistoryActivity.this,new SubscriptionHistoryAdapter(userSubscriptionHistoryList));
                        getHistoryRecycler(UserSubscriptionHistoryActivity.this).setAdapter(getHistoryAdapter(UserSubscriptionHistoryActivity.this));
                    } else {
                        //hide the list and show empty layout
                        getHistoryRecycler(UserSubscriptionHistoryActivity.this).setVisibility(View.GONE);
                        getEmptyLayout(UserSubscriptionHistoryActivity.this).setVisibility(View.VISIBLE);
                    }
                    //hide loading dialog
                    hideLoading(UserSubscriptionHistoryActivity.this);
                } else if (statusCode.equals("401")) {
                    //Authentication failed
                    getSessionManager(UserSubscriptionHistoryActivity.this).userAccessDenied();

                } else {
                    getEmptyLayout(UserSubscriptionHistoryActivity.this).setVisibility(View.VISIBLE);
                }
                } else {
                    // An unsuccessful HTTP status or a body that did not parse also shows the
                    // empty layout.
                    getEmptyLayout(UserSubscriptionHistoryActivity.this).setVisibility(View.VISIBLE);
                }
            }
        });



    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.subscription_history);
        this.setSupportActionBar(toolbar);

        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void exitScreen(){
        this.finish();
        // overridePendingTransition applies to the finish just requested, animating this screen's
        // exit.
        overridePendingTransition(R.anim.slide_to_right_in, R.anim.slide_to_right_out);
    }

    //event handlers
    @Override
    public void onBackPressed() {
        // Back does not call the superclass; exitScreen finishes the activity with the slide
        // animation instead.
        exitScreen();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            exitScreen();
        // Home finishes the screen, and the superclass handler's result is still returned.
        return super.onOptionsItemSelected(item);
    }

    private void onRetryClicked(View view) {
        showLoadingDialog(); // Show custom loading dialog
        // The dialog is requested first and the online check runs 100 ms later through a Handler
        // on the current thread's looper.
        new Handler().postDelayed(() -> {
            loadHistoryIfOnline(); // Fetch subscription history
        }, 100);
    }

    private void onChooseVendorClicked(View view) {
        // The shared static flag is set before the vendor screen is launched.
        DaktarbhaiConstants.discount_to_subscribe = "subscription";
        Intent intent = new Intent(context, ChooseVendorActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_of_left);
    }

    private void loadHistoryIfOnline(){
        // Online, it hides the offline layout and requests again; the fetch adds the dialog only
        // if it is not already added. Offline, it removes the dialog opened by the retry tap and
        // keeps the offline layout visible.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            offlineLayout.setVisibility(View.GONE);
            fetchSubscriptionHistory();
        }else {
            //hide loading dialog
            hideLoadingDialog();
            offlineLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showLoadingDialog(){
        FragmentManager fm = getSupportFragmentManager();

        // isStateSaved stops a commit after onSaveInstanceState, which would throw
        // IllegalStateException. isAdded keeps the retry path and fetchSubscriptionHistory from
        // showing the same instance twice.
        if (!fm.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fm, "#Custom_Loading_Dialog");
        }
    }

    private void hideLoadingDialog(){
        // Does nothing when the dialog is not attached, so the second hide in the 200 path has no
        // effect.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }


    /*
* baiscc getter setter
* */
    static RelativeLayout getEmptyLayout(UserSubscriptionHistoryActivity activity) {
        // Static accessors take the activity explicitly so the response callback can reach its
        // fields.
        return activity.emptyLayout;
    }

    static RecyclerView getHistoryRecycler(UserSubscriptionHistoryActivity activity) {
        return activity.historyRecycler;
    }

    static UserSessionManager getSessionManager(UserSubscriptionHistoryActivity activity) {
        return activity.sessionManager;
    }

    static SubscriptionHistoryAdapter getHistoryAdapter(UserSubscriptionHistoryActivity activity) {
        return activity.historyAdapter;
    }

    static void setHistoryAdapter(UserSubscriptionHistoryActivity activity, SubscriptionHistoryAdapter historyAdapter) {
        activity.historyAdapter = historyAdapter;
    }

    static void hideLoading(UserSubscriptionHistoryActivity activity) {
        activity.hideLoadingDialog();
    }


}
