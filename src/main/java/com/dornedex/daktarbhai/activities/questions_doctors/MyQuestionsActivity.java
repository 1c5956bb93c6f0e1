/*
 * Shows the signed-in user's own questions as a paged list, requesting ten items per page with the
 * saved user token, and offers a button to ask a new one. onCreate builds the views and loads page
 * one through fetchQuestions, which replaces the adapter's items. When the endless scroll listener
 * asks for more, it raises currentPage and sets isLoading, then reloadQuestions appends that page.
 * The fields currentPage, totalPages, isLoading and isLastPage are shared across these calls and
 * steer paging. The ask button first re-reads the user profile and opens the ask screen only for
 * subscribed users.
 */
package com.dornedex.daktarbhai.activities.questions_doctors;

import torremex.MyQuestionAdapter;

import app.dialogs.LoadingDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.LoginModel.LoginModel;
import com.dornedex.daktarbhai.model.LoginModel.UserData;
import com.dornedex.daktarbhai.model.ask_doctors_model.question.LorreMex;
import com.dornedex.daktarbhai.model.ask_doctors_model.question.LorreMexContent;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import api.DaktarBhaiApi;
import api.MainApiClient;

import app.common.CommonUtils;
import app.common.NetworkUtils;
import app.common.ToastHelper;

import pagination.EndlessScrollListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyQuestionsActivity  extends BaseActivity implements URLConstant {
    private Context context;
    private UserSessionManager sessionManager;
    private DaktarBhaiApi apiService;
    private MyQuestionAdapter adapter;
    LinearLayoutManager layoutManager;
    private LoadingDialogFragment loadingDialog;
    private FloatingActionButton fab;
    RecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private LinearLayout offlineLayout;
    MaterialButton retryButton;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int totalPages;
    private int currentPage = 1;

    /**
     * Requests whatever page currentPage holds at call time, so callers must set currentPage
     * before building the call.
     */
    private Call<LorreMex> buildQuestionsRequest() {
        return apiService.getMyQuestion(sessionManager.getSavedUserToken(), getString(R.string.en), currentPage, 10);
    }
    private void closeWithAnimation() {
        finish();
        overridePendingTransition(R.anim.slide_in_back_start, R.anim.slide_out_back_finish);
    }
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }
    /**
     * Undoes the increment made in loadMoreItems so that the page is requested again. For example,
     * if page 3 fails, currentPage drops back to 2 and the next scroll asks for 3 again.
     */
    private void onNextPageFailed() {
        isLoading = false;
        currentPage -= 1;
    }
    /**
     * When there is no network, only the offline view is shown and any open loading dialog is
     * closed, so the user is left with the retry button.
     */
    private void checkConnectionAndLoad() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            offlineLayout.setVisibility(View.GONE);
            fetchQuestions();
        } else {
            offlineLayout.setVisibility(View.VISIBLE);
            dismissLoadingDialog();
        }
    }
    /**
     * Shows the dialog first, then checks the connection and loads 100 ms later on this thread's
     * Handler.
     */
    private void onRetryClicked(View view) {
        showLoadingDialog();
        new Handler().postDelayed(this::checkConnectionAndLoad, 100);
    }
    private void onAskClicked(View view) {
        checkSubscriptionAndAsk();
    }
    /**
     * Loads the page in currentPage and replaces the list, unlike reloadQuestions, which appends.
     * It is used for the first load and for retries.
     */
    private void fetchQuestions() {
        showLoadingDialog();
        Call<LorreMex> call = buildQuestionsRequest();
        ApiHelper.INSTANCE.enqueueCall(this, call, new Callback<LorreMex>() {
            @Override
            public void onResponse(Call<LorreMex> call, Response<LorreMex> response) {
                dismissLoadingDialog();
                // An HTTP error or empty body stops here and shows the offline view with its retry
                // button.
                if (!response.isSuccessful() || response.body() == null) {
                    offlineLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // The status code comes from the JSON body and is separate from the HTTP code
                // already checked above.
                String status = response.body().getStatusCode();
                Log.d("Status", ""+status);
                Log.d("myqesresponse", ""+response.body());
                // Only the body statuses "200" and "400" are handled. Any other status just leaves
                // the dialog dismissed with no change to the list.
                if (status.equals("200")) {
                    List<LorreMexContent> list = response.body().getAskQuestions();
                    adapter.setItems(list);
                    totalPages = response.body().getPaginator().getTotalPages();
                    // A footer is added when more pages remain. For example, page 1 of 3 gets a
                    // footer and isLastPage stays false, while page 1 of 1 sets isLastPage and
                    // stops further scroll loads.
                    if (currentPage < totalPages) {
                        adapter.addLoadingFooter();
                    } else {
                        isLastPage = true;
                    }
                    // The empty view depends only on this first page, so a page with zero
                    // questions shows it.
                    if (list.size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                } else if (status.equals("400")) {
                    ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.please_check_internet));
                }
            }
            @Override
            public void onFailure(Call<LorreMex> call, Throwable throwable) {
                throwable.printStackTrace();
                Log.d("ERROR",""+throwable.getMessage());
                dismissLoadingDialog();
                offlineLayout.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Fetches the next page after loadMoreItems has already raised currentPage and set isLoading.
     * It shows no dialog, because the loading footer serves that purpose.
     */
    private void reloadQuestions() {
        Call<LorreMex> call = buildQuestionsRequest();
        ApiHelper.INSTANCE.enqueueCall(this, call, new Callback<LorreMex>() {
            @Override
            public void onResponse(Call<LorreMex> call, Response<LorreMex> response) {
                // With Retrofit, a non-2xx reply has a null body, so HTTP errors also take this
                // path and roll the page back.
                if (response.body() == null) {
                    onNextPageFailed();
                    return;
                }
                String status = response.body().getStatusCode();
                if (status.equals("200")) {
                    // The old footer is removed before new items are added, so that any footer
                    // added again ends up after them.
                    adapter.removeLoadingFooter();
                    // isLoading is cleared here on a "200" reply. Other outcomes clear it and step
                    // the page back so it is requested again.
                    isLoading = false;
                    ArrayList<LorreMexContent> list = response.body().getAskQuestions();
                    adapter.addItems(list);
                    // Page 3 of 3 sets isLastPage, and any other page adds a footer for the next
                    // load. The check uses totalPages from the first load.
                    if (currentPage != totalPages) {
                        adapter.addLoadingFooter();
                    } else {
                        isLastPage = true;
                    }
                } else if (status.equals("400")) {
                    onNextPageFailed();
                    ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.please_check_internet));
                } else {
                    onNextPageFailed();
                }
            }
            @Override
            public void onFailure(Call<LorreMex> call, Throwable throwable) {
                throwable.printStackTrace();
                onNextPageFailed();
            }
        });
    }
    /**
     * Showing the dialog after the state has been saved would throw, and showing it when it is
     * already added would add it twice, so both checks are needed.
     */
    private void showLoadingDialog() {
        FragmentManager fm = getSupportFragmentManager();
        if (!fm.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fm, "#Custom_Loading_Dialog");
        }
    }
    /**
     * Reads the profile again instead of trusting the session. It stores both subscription flags
     * and clears Transaction_Edit_To_MyQuestion, then opens the ask screen for subscribers or
     * shows the upgrade dialog to everyone else.
     */
    public void checkSubscriptionAndAsk() {
        showLoadingDialog();
        DaktarBhaiApi apiService = MainApiClient.createApi();
        String userToken = sessionManager.getSavedUserToken();
        Call<LoginModel> call = apiService.getUserProfile(userToken);
        ApiHelper.INSTANCE.enqueueCall(this, call, new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                // The dialog is dismissed on every reply, whatever its status.
                dismissLoadingDialog();
                if (response.isSuccessful() && response.body() != null) {
                    String statusCode = response.body().getStatusCode();
                    if (statusCode.equals("200")) {
                        UserData userdata = response.body().getUser();
                        sessionManager.setNumberSubscribe(userdata.isSubscribedNumber());
                        sessionManager.setSubscribe(userdata.isSubscribed());
                        DaktarbhaiConstants.Transaction_Edit_To_MyQuestion = false;
                        if (userdata.isSubscribed()) {
                            startActivity(new Intent(context, AskQuestionDoctorsActivity.class));
                            overridePendingTransition(R.anim.slide_in_start, R.anim.slide_out_finish);
                        } else {
                            // The upgrade dialog is skipped if the activity is already finishing,
                            // because a dialog cannot be attached to a closing window.
                            if (!((Activity) context).isFinishing()) {
                                CommonUtils.showUpgradePremiumDialog(context);
                            }
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<LoginModel> call, Throwable throwable) {
                // A network failure only closes the dialog, with no message.
                dismissLoadingDialog();
            }
        });
    }
    public void setupToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.daktar_bhai_my_questions));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeWithAnimation();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_questions);
        context = this;
        setupToolbar();
        recyclerView = findViewById(R.id.my_recycler_view);
        emptyLayout = findViewById(R.id.emptyViewQuestion);
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);
        offlineLayout = findViewById(R.id.offline_layout);
        retryButton = findViewById(R.id.retry_button);
        sessionManager = new UserSessionManager(context);
        adapter = new MyQuestionAdapter(context, sessionManager);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        apiService = MainApiClient.createApi();
        // Without a network, the page is not loaded at startup. The offline view's retry button
        // runs the load later.
        if (NetworkUtils.isNetworkAvailable(context)) {
            offlineLayout.setVisibility(View.GONE);
            fetchQuestions();
        } else {
            offlineLayout.setVisibility(View.VISIBLE);
        }
        retryButton.setOnClickListener(this::onRetryClicked);
        // This listener reads isLoading and isLastPage through the overrides below. loadMoreItems
        // marks a load as running, raises the page, and calls reloadQuestions after one second.
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage += 1;
                new Handler().postDelayed(this::fetchNextPage, 1000);
            }
            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            private void fetchNextPage() {
                reloadQuestions();
            }
        });
        fab = findViewById(R.id.fabMyQuestion);
        fab.setOnClickListener(this::onAskClicked);
        // The ask button hides while scrolling down (dy > 0) and reappears when scrolling up. A dy
        // of 0 leaves it unchanged.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    if (fab.isShown()) {
                        fab.hide();
                    }
                } else if (dy < 0) {
                    if (!fab.isShown()) {
                        fab.show();
                    }
                }
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow closes with the same slide-back animation as Back. The method still returns
        // the superclass result.
        if (id == android.R.id.home) {
            closeWithAnimation();
        }
        return super.onOptionsItemSelected(item);
    }
}
