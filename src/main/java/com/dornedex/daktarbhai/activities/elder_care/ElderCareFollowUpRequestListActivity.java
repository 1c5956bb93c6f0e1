/*
 * Shows the signed-in user's elder-care follow-up requests in a list and sends a tapped request on
 * to payment. onCreate builds the view binding, session manager, loading dialog, toolbar and
 * adapter once. Each onResume then fetches the list with the saved user token if the network is
 * up, so the list reloads every time the screen comes back into view. The response callback hides
 * the loading dialog, sets the empty-state view and hands the list to the adapter. Selecting a
 * request writes its id and price into static fields of DaktarbhaiConstants and opens the payment
 * gateway chooser; the summary card opens the follow-up package screen instead.
 */
package com.dornedex.daktarbhai.activities.elder_care;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.ActivityReportListBinding;

import app.dialogs.LoadingDialogFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import api.MainApiClient;

import com.dornedex.daktarbhai.activities.payment_gateway.PGWChooseActivity;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.model.elder_care.ElderCareFollowUpRequest;
import com.dornedex.daktarbhai.model.elder_care.ElderCareFollowUpRequestListResponse;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.dornedex.daktarbhai.utility.ExtensionsKt;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.followup.ElderCareAdapter;

import kotlin.jvm.functions.Function1;

public final class ElderCareFollowUpRequestListActivity extends BaseActivity {

    /**
     * One dialog instance is reused by every fetch, so showProgressDialog and
     * dismissProgressDialog check isAdded instead of creating new dialogs. Like the other three
     * fields, it is assigned in setupViews during onCreate.
     */
    private LoadingDialogFragment pDialog;
    private UserSessionManager userSessionManager;
    private ActivityReportListBinding binding;
    private ElderCareAdapter requestListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no network, no request is made and only an error toast appears, so the list keeps
        // whatever it last showed.
        if (NetworkUtils.isNetworkAvailable(this)) {
            UserSessionManager userSessionManager = this.userSessionManager;
            // Every read of a field set in setupViews is guarded this way: a null value throws
            // UninitializedPropertyAccessException naming the field, so the null assignment after
            // the throw is never reached. Here onCreate has always run before onResume, so the
            // check only fires if setupViews did not complete.
            if (userSessionManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
                userSessionManager = null;
            }
            fetchFollowUpRequests(userSessionManager.getSavedUserToken());
        } else {
            ToastHelper.INSTANCE.showErrorToast(this, getString(2132017341));
        }
    }

    private void setupViews() {
        // The binding is inflated and set as the content view before anything else, because every
        // later step reaches its views through it.
        ActivityReportListBinding inflate = ActivityReportListBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        binding = inflate;
        ActivityReportListBinding activityReportListBinding = null;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        setContentView(inflate.getRoot());
        ActivityReportListBinding activityReportListBinding2 = binding;
        if (activityReportListBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            activityReportListBinding = activityReportListBinding2;
        }
        // Lets data-bound expressions in the layout observe LiveData against this activity's
        // lifecycle.
        activityReportListBinding.setLifecycleOwner(this);
        userSessionManager = new UserSessionManager(this);
        setupToolbar();
        LoadingDialogFragment loadingDialogFragment = new LoadingDialogFragment();
        pDialog = loadingDialogFragment;
        // Being cancelable, the user can close the dialog with back. A later dismissProgressDialog
        // then finds it no longer added and does nothing.
        loadingDialogFragment.setCancelable(true);
        ActivityReportListBinding activityReportListBinding3 = binding;
        if (activityReportListBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityReportListBinding3 = null;
        }
        activityReportListBinding3.summaryCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ElderCareFollowUpRequestListActivity.openPackageActivity(ElderCareFollowUpRequestListActivity.this, view);
            }
        });
        // The adapter gets two callbacks: the first is the shared do-nothing handler, and the
        // second passes a chosen request to onRequestSelected. The second returns Unit because the
        // adapter takes a Kotlin function.
        requestListAdapter = new ElderCareAdapter(NoOpRequestHandler.INSTANCE, new Function1() {
            @Override
            public final Object invoke(Object request) {
                ElderCareFollowUpRequestListActivity.onRequestSelected(ElderCareFollowUpRequestListActivity.this, (ElderCareFollowUpRequest) request);
                return Unit.INSTANCE;
            }
        });
        ActivityReportListBinding activityReportListBinding4 = binding;
        if (activityReportListBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityReportListBinding4 = null;
        }
        RecyclerView recyclerView = activityReportListBinding4.recyclerView;
        ElderCareAdapter adapter = requestListAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("requestListAdapter");
            adapter = null;
        }
        // The adapter starts with no data; items arrive later through setRequests in the fetch
        // response.
        recyclerView.setAdapter(adapter);
    }

    /**
     * The activity is passed in explicitly because the listener calls this static method. The
     * package screen is started with no extras and no custom animation.
     */
    private static final void openPackageActivity(ElderCareFollowUpRequestListActivity elderCareFollowUpRequestListActivity, View view) {
        Intrinsics.checkNotNullParameter(elderCareFollowUpRequestListActivity, "this$0");
        elderCareFollowUpRequestListActivity.startActivity(new Intent(elderCareFollowUpRequestListActivity, ElderCareFollowUpPackageActivity.class));
    }

    // Stores the selected request's id and price, then opens the payment gateway chooser.
    private static final Unit onRequestSelected(ElderCareFollowUpRequestListActivity elderCareFollowUpRequestListActivity, ElderCareFollowUpRequest elderCareFollowUpRequest) {
        // A null id or amount stores null instead of failing; for example, id 42 and amount 500
        // store the strings "42" and "500". These are static fields, so they stay set after this
        // activity finishes.
        Intrinsics.checkNotNullParameter(elderCareFollowUpRequest, "it");
        Integer id = elderCareFollowUpRequest.getId();
        DaktarbhaiConstants.ELDER_CARE_FOLLOW_UP_REQUEST_ID = id != null ? id.toString() : null;
        Integer payment_amount = elderCareFollowUpRequest.getPayment_amount();
        DaktarbhaiConstants.ELDER_CARE_FOLLOW_UP_PACKAGE_PRICE = payment_amount != null ? payment_amount.toString() : null;
        Bundle bundle = new Bundle();
        bundle.putString("service_name", "elder-care");
        bundle.putString("navigatedFrom", "ElderCareFollowUpRequestListActivity");
        Intent intent = new Intent(elderCareFollowUpRequestListActivity, PGWChooseActivity.class);
        intent.putExtras(bundle);
        elderCareFollowUpRequestListActivity.startActivity(intent);
        // Uses custom enter and exit animation resources for the forward transition.
        // finishWithTransition uses a different pair when this screen closes.
        elderCareFollowUpRequestListActivity.overridePendingTransition(2130772017, 2130772018);
        return Unit.INSTANCE;
    }

    /**
     * Installing the toolbar as the support action bar with home-as-up enabled makes its up arrow
     * reach onOptionsItemSelected as android.R.id.home.
     */
    private final void setupToolbar() {
        ActivityReportListBinding activityReportListBinding = binding;
        ActivityReportListBinding activityReportListBinding2 = null;
        if (activityReportListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityReportListBinding = null;
        }
        activityReportListBinding.toolbar.setTitle(getResources().getString(2132017788));
        ActivityReportListBinding activityReportListBinding3 = binding;
        if (activityReportListBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            activityReportListBinding2 = activityReportListBinding3;
        }
        setSupportActionBar(activityReportListBinding2.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private final void fetchFollowUpRequests(final String token) {
        // The call carries the user token plus two fixed credential strings. The loading dialog is
        // requested before the call is enqueued, and both callbacks dismiss it.
        Call<ElderCareFollowUpRequestListResponse> requestsCall = MainApiClient.createApi().getElderCareFollowUpRequestList(token, "YOUR_API_KEY", "YOUR_API_SECRET");
        showProgressDialog();
        Intrinsics.checkNotNullExpressionValue(requestsCall, "list");
        ExtensionsKt.enqueue(requestsCall, this, new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                ElderCareFollowUpRequestListActivity.this.dismissProgressDialog();
                ToastHelper.INSTANCE.showErrorToast(ElderCareFollowUpRequestListActivity.this, ElderCareFollowUpRequestListActivity.this.getString(2132018344));
            }

            @Override
            public void onResponse(Call call, Response response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                ElderCareFollowUpRequestListActivity.this.dismissProgressDialog();
                // The empty state is shown first with an empty list, so every early return below
                // leaves it visible. Only a non-empty list from a good response hides it again.
                ElderCareFollowUpRequestListActivity.this.toggleEmptyView(new ArrayList<>());
                ElderCareFollowUpRequestListResponse elderCareFollowUpRequestListResponse = (ElderCareFollowUpRequestListResponse) response.body();
                // A response counts as good only when the HTTP call succeeded, the body parsed,
                // and the body's status code prints as "200". For example, an HTTP 200 whose body
                // status is 401 still shows the error toast.
                if (elderCareFollowUpRequestListResponse == null || !response.isSuccessful() || !Intrinsics.areEqual(String.valueOf(elderCareFollowUpRequestListResponse.getStatus_code()), "200")) {
                    ToastHelper.INSTANCE.showErrorToast(ElderCareFollowUpRequestListActivity.this, getString(2132018344));
                    return;
                }
                List<ElderCareFollowUpRequest> senior_citizens = elderCareFollowUpRequestListResponse.getSenior_citizens();
                // A good response with no list returns without a toast. The empty state stays
                // visible and the adapter keeps its previous items.
                if (senior_citizens == null) {
                    return;
                }
                // A non-null list decides the empty state by its own size. An empty list keeps the
                // empty state visible and still clears the adapter through setRequests.
                ElderCareFollowUpRequestListActivity.this.toggleEmptyView(senior_citizens);
                ElderCareAdapter adapter = ElderCareFollowUpRequestListActivity.this.requestListAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("requestListAdapter");
                    adapter = null;
                }
                adapter.setRequests(senior_citizens);
            }
        });
    }

    /**
     * Only the emptyState view changes: VISIBLE for an empty list, GONE otherwise. The
     * RecyclerView's own visibility is never touched. The list must not be null; both callers pass
     * either a new list or one already checked.
     */
    private final void toggleEmptyView(List<ElderCareFollowUpRequest> list) {
        ActivityReportListBinding activityReportListBinding = null;
        if (list.isEmpty()) {
            ActivityReportListBinding activityReportListBinding2 = binding;
            if (activityReportListBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                activityReportListBinding = activityReportListBinding2;
            }
            activityReportListBinding.emptyState.setVisibility(View.VISIBLE);
            return;
        }
        ActivityReportListBinding activityReportListBinding3 = binding;
        if (activityReportListBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            activityReportListBinding = activityReportListBinding3;
        }
        activityReportListBinding.emptyState.setVisibility(View.GONE);
    }

    private final void showProgressDialog() {
        // After the activity state is saved, committing a fragment transaction such as show()
        // throws IllegalStateException, so the dialog is skipped then. The fetch itself still goes
        // ahead.
        if (getSupportFragmentManager().isStateSaved()) {
            return;
        }
        LoadingDialogFragment loadingDialogFragment = pDialog;
        if (loadingDialogFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pDialog");
            loadingDialogFragment = null;
        }
        // The isAdded guard matters when a second fetch starts while the first still has the
        // dialog up. Adding the same fragment instance twice would throw.
        if (!loadingDialogFragment.isAdded()) {
            LoadingDialogFragment loadingDialogFragment2 = pDialog;
            if (loadingDialogFragment2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pDialog");
                loadingDialogFragment2 = null;
            }
            loadingDialogFragment2.show(getSupportFragmentManager(), "#Custom_Loading_Dialog");
        }
    }

    private final void dismissProgressDialog() {
        LoadingDialogFragment loadingDialogFragment = pDialog;
        if (loadingDialogFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pDialog");
            loadingDialogFragment = null;
        }
        // Dismissing only when added covers a dialog the user cancelled or one that was skipped
        // because state was saved.
        if (loadingDialogFragment.isAdded()) {
            LoadingDialogFragment loadingDialogFragment2 = pDialog;
            if (loadingDialogFragment2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pDialog");
                loadingDialogFragment2 = null;
            }
            loadingDialogFragment2.dismiss();
        }
    }

    @Override 
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // The up arrow finishes with the back animation. super is still called and its result
        // returned, so other items fall through to the default handling.
        if (menuItem.getItemId() == android.R.id.home) {
            finishWithTransition();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override 
    public void onBackPressed() {
        finishWithTransition();
    }

    private final void finishWithTransition() {
        finish();
        // overridePendingTransition must run right after finish() to apply to this closing
        // transition.
        overridePendingTransition(2130772016, 2130772019);
    }
}
