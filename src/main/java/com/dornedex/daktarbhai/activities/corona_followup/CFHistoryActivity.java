/*
 * Shows the signed-in user's corona follow-up call history as a list and opens a details screen
 * for the tapped entry. onCreate sets up the toolbar, a RecyclerView bound to an empty list, the
 * session manager and a single reusable loading dialog. onResume then checks the network and calls
 * loadFollowupCalls, which sends the saved user token to the list endpoint and passes a non-empty
 * result to the adapter. The loading dialog is shown before each request and dismissed in both
 * callbacks and again in onDestroy. Back and the toolbar home button both finish the screen with a
 * fade animation.
 */
package com.dornedex.daktarbhai.activities.corona_followup;

import app.dialogs.LoadingDialogFragment;

import adapters.CFHistoryAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.model.corona_followup.CFHistory;
import com.dornedex.daktarbhai.model.corona_followup.CFHistoryResponse;
import com.dornedex.daktarbhai.session.UserSessionManager;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

import api.MainApiClient;

import app.common.NetworkUtils;
import app.common.SpacingItemDecoration;
import app.common.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class CFHistoryActivity extends BaseActivity implements CFHistoryAdapter.OnHistoryClickListener {

    private Context context;

    private UserSessionManager sessionManager;
    private LoadingDialogFragment loadingDialog;

    /**
     * Backing list shared with the adapter. It starts empty and is replaced by the server's list
     * after each successful, non-empty load.
     */
    private List<CFHistory> followupCalls;
    private CFHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cf_history_activity);
        initViews();
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.cf_menu);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initViews() {
        context = this;
        setupToolbar();

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new SpacingItemDecoration(16));
        followupCalls = new ArrayList<>();
        // The cast holds because followupCalls was just created as an ArrayList. Passing this
        // registers the activity to receive row taps through onItemClick.
        adapter = new CFHistoryAdapter(context, (ArrayList<CFHistory>) followupCalls, this);
        recyclerView.setAdapter(adapter);

        sessionManager = new UserSessionManager(context);
        loadingDialog = new LoadingDialogFragment();
        // One dialog instance is reused for every load; the isAdded check in showLoadingDialog
        // keeps it from being shown twice.
        loadingDialog.setCancelable(true);
    }

    /**
     * A response updates the list only if it is HTTP-successful, has a non-null body and that
     * body's status code is 200. Any other response just closes the dialog and shows no message.
     */
    private void loadFollowupCalls() {
        showLoadingDialog();
        ApiCall<CFHistoryResponse> apiCall = MainApiClient.createApi().getCoronaFollowUpCallList(sessionManager.getSavedUserToken());
        ApiHelper.INSTANCE.enqueueCall(this, apiCall, new ApiCallback() {
            @Override
            public void onResponse(ApiCall call, ApiResponse response) {
                dismissLoadingDialog();
                if (response.isSuccessful() && response.body() != null && ((CFHistoryResponse)response.body()).getStatusCode() == Integer.parseInt("200")) {
                    CFHistoryResponse responseBody = (CFHistoryResponse) response.body();
                    List<CFHistory> followupCalls = responseBody.getFollowupCalls();

                    // A null or empty list leaves whatever the adapter already shows, so an
                    // earlier list stays on screen.
                    if (followupCalls != null && followupCalls.size() > 0) {
                        CFHistoryActivity.this.followupCalls = followupCalls;
                        adapter.setItems(CFHistoryActivity.this.followupCalls);
                    }
                }
            }

            @Override
            public void onFailure(ApiCall call, Throwable t) {
                dismissLoadingDialog();
                // Every failure, whatever its cause, is reported as no internet connection.
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.no_internet_connection));
            }
        });
    }

    private void showLoadingDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Showing a dialog after the state is saved would throw
        if (!fragmentManager.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fragmentManager, "#Custom_Loading_Dialog");
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    private void exitWithAnimation() {
        finish();
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_static_hold);
    }

    @Override
    public void onItemClick(CFHistory history) {
        Intent openCFHistoryDetailsActivity = new Intent(context, CFHistoryDetailsActivity.class);
        // CFHistoryDetailsActivity reads this with getIntExtra("id", 0), so both sides must keep
        // the same key.
        openCFHistoryDetailsActivity.putExtra("id", history.getId());
        startActivity(openCFHistoryDetailsActivity);
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }

    @Override
    public void onBackPressed() {
        exitWithAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (NetworkUtils.isNetworkAvailable(context)) {
            loadFollowupCalls();
        } else {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.no_internet_connection));
        }
    }

    @Override
    protected void onDestroy() {
        // A request may still be pending when the activity is destroyed, so the dialog can still
        // be showing here.
        dismissLoadingDialog();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen here, but the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            exitWithAnimation();
        }
        return super.onOptionsItemSelected(item);
    }
}
