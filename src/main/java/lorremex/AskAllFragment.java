/*
 * Shows the signed-in user's own questions in a paged list, ten per request. loadQuestions fetches
 * page 1 and replaces the adapter's items on every resume or network retry. The endless scroll
 * listener then advances page and, one second later, refreshAllQuestions appends that page. The
 * fields page, totalPages, loading and lastPage are shared by these paths, and the listener reads
 * loading and lastPage to decide whether to ask for more. The floating button fetches the user
 * profile, stores the subscription flags, and either opens the ask screen or shows an upgrade
 * dialog.
 */
package lorremex;

import api.DaktarBhaiApi;
import api.MainApiClient;

import torremex.MyQuestionAdapter;

import app.dialogs.LoadingDialog;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.questions_doctors.AskQuestionDoctorsActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.LoginModel.LoginModel;
import com.dornedex.daktarbhai.model.LoginModel.UserData;
import com.dornedex.daktarbhai.model.ask_doctors_model.question.LorreMex;
import com.dornedex.daktarbhai.model.ask_doctors_model.question.LorreMexContent;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.CommonUtils;
import app.common.ConfigurationHelper;
import app.common.NetworkUtils;
import app.common.ToastHelper;

import pagination.EndlessScrollListener;

import java.util.List;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

public class AskAllFragment extends Fragment implements URLConstant {

    /**
     * Builds the request from the current value of page, so callers must set page first. It sends
     * the saved user token and the API token with a page size of 10.
     */
    private ApiCall buildRequest() {
        return this.apiService.getMyQuestion(sessionManager.getSavedUserToken(),
                getString(R.string.api_token), page, 10);
    }

    /**
     * Dismisses only while the dialog is attached; a call before it was shown, or after it closed,
     * does nothing.
     */
    private void closeLoadingDialog() {
        if (this.loadingDialog != null && this.loadingDialog.isAdded()) {
            this.loadingDialog.dismissDialog();
        }
    }

    /**
     * Offline, only the no-network view is shown and no request is sent; online, the view is
     * hidden and page 1 is reloaded.
     */
    private void updateNetworkState() {
        if (NetworkUtils.isNetworkAvailable(this.context)) {
            this.noNetworkView.setVisibility(View.GONE);
            loadQuestions();
        } else {
            this.noNetworkView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Waits 100 ms on a Handler before rechecking the network, so a retry that is still offline
     * just leaves the no-network view showing.
     */
    private void onRetryClicked(View view) {
        new Handler().postDelayed(this::updateNetworkState, 100);
    }
    private void onAskClicked(View view) {
        checkSubscriptionAndAsk();
    }

    /**
     * Resets the paging state before the first-page request so the scroll listener starts over.
     * For example, after scrolling to page 3, a resume sets page back to 1 and clears lastPage and
     * loading.
     */
    private void loadQuestions(){
        page = 1;
        lastPage = false;
        loading = false;
        ApiCall<LorreMex> call = buildRequest();
        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback<LorreMex>() {
            @Override
            public void onResponse(ApiCall<LorreMex> call, ApiResponse<LorreMex> response) {
                if (response.isSuccessful()) {
                    if (response.getBody() != null) {
                        String statusCode = response.getBody().getStatusCode();
                        if (statusCode.equals("200")) {

                            List<LorreMexContent> questions = response.getBody().getAskQuestions();
                            // setItems replaces the list instead of appending, so pages fetched
                            // earlier are dropped on reload.
                            adapter.setItems(questions);
                            totalPages = response.getBody().getPaginator().getTotalPages();
                            // With page 1 and totalPages 3, a footer row is added so scrolling can
                            // fetch page 2. With totalPages 1 or 0, lastPage becomes true and the
                            // listener stops asking.
                            if (page < totalPages) {
                                adapter.addLoadingFooter();
                            } else {
                                lastPage = true;
                            }

                            // The empty view is only updated on a "200" reply; other replies leave
                            // its visibility as it was.
                            if (questions.size() > 0) {
                                noDataView.setVisibility(View.GONE);
                            } else {
                                noDataView.setVisibility(View.VISIBLE);
                            }
                        } else if (statusCode.equals("400")) {
                            // Only "400" produces a toast; any other status code is ignored here.
                            ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.something_went_wrong));
                        }

                    }
                }
            }

            @Override
            public void onFailure(ApiCall<LorreMex> call, Throwable error) {
                error.printStackTrace();
                ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.something_went_wrong));
            }
        });

    }

    /**
     * Requests the page that loadMoreItems has already advanced to and appends it to the items
     * already shown.
     */
    private void refreshAllQuestions(){

        ApiCall<LorreMex> call= buildRequest();
        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback<LorreMex>() {
            @Override
            public void onResponse(ApiCall<LorreMex> call, ApiResponse<LorreMex> response) {
                // this callback skips the isSuccessful check and acts on any reply with a body; a
                // null body returns early and lets the next scroll request the page again.
                if (response.getBody() == null) {
                    onPageLoadFailed();
                    ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.something_went_wrong));
                    return;
                }

                String statusCode = response.getBody().getStatusCode();
                if (statusCode.equals("200")) {
                    // The footer row is removed before appending so new items follow the old ones
                    // directly. Clearing loading lets the next scroll trigger another page.
                    adapter.removeLoadingFooter();
                    loading = false;

                    List<LorreMexContent> questions = response.getBody().getAskQuestions();
                    adapter.addItems(questions);
                    // totalPages comes from the first-page reply. With page 2 of 3 a footer is
                    // added again; with page 3 of 3 lastPage is set and paging ends.
                    if (page != totalPages) {
                        adapter.addLoadingFooter();
                    } else {
                        lastPage = true;
                    }

                } else if(statusCode.equals("400")){
                    // A "400" reply steps page back and clears loading, the same as a transport
                    // failure.
                    onPageLoadFailed();
                    ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.something_went_wrong));
                }

            }

            @Override
            public void onFailure(ApiCall<LorreMex> call, Throwable error) {
                error.printStackTrace();
                onPageLoadFailed();
                ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.something_went_wrong));
            }
        });
    }

    /**
     * Undoes the page++ from loadMoreItems and clears loading so the same page is requested on the
     * next scroll. For example, if page 3 fails, page drops to 2 and the next scroll asks for 3
     * again.
     */
    private void onPageLoadFailed() {
        loading = false;
        page--;
    }
    /**
     * Shows the dialog only when the manager's state is not yet saved, because a show after
     * onSaveInstanceState would throw. It also skips the show when the dialog is already added, so
     * repeated calls do not stack.
     */
    private void showLoadingDialog() {
        final FragmentManager childFragmentManager = getParentFragmentManager();
        if (!childFragmentManager.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(childFragmentManager, "#Custom_Loading_Dialog");
        }
    }

    /**
     * Holds the displayed questions and the optional loading footer row. Its items are replaced by
     * loadQuestions and appended to by refreshAllQuestions.
     */
    private MyQuestionAdapter adapter;
    private Context context;
    private LoadingDialog loadingDialog;
    private DaktarBhaiApi apiService;
    RecyclerView recyclerView;
    private FloatingActionButton fab;
    private LinearLayout noDataView;
    private UserSessionManager sessionManager;
    private LinearLayout noNetworkView;
    MaterialButton retryButton;

    /**
     * True from a loadMoreItems call until that page arrives or fails; the scroll listener reads
     * it to avoid overlapping requests.
     */
    private boolean loading = false;
    /**
     * Set once the last page is shown; it stops the scroll listener from requesting more.
     */
    private boolean lastPage = false;
    /**
     * Taken from the paginator of the first-page reply and compared against page when later pages
     * arrive.
     */
    private int totalPages;
    /**
     * The page number sent with the next request. It is 1-based, raised by loadMoreItems and
     * lowered again on failure.
     */
    private int page=1;
    private LinearLayoutManager layoutManager;

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes a copy of the new configuration, together with this fragment's context, to
        // ConfigurationHelper.
        Configuration updatedConfig = new Configuration(newConfig);
        ConfigurationHelper.updateConfiguration(getContext(), updatedConfig);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only wires views, adapter, API client and listeners; the first request is made in
        // onResume.
        View view = inflater.inflate(R.layout.fragment_ask_doctor_all, container, false);
        context = getContext();
        loadingDialog = new LoadingDialog();
        loadingDialog.setCancelable(true);

        recyclerView = view.findViewById(R.id.recycler_view_my_question);
        noDataView = view.findViewById(R.id.empty_my_all_question);
        noNetworkView = view.findViewById(R.id.no_network_view);
        retryButton = view.findViewById(R.id.retry_button);

        sessionManager = new UserSessionManager(context);
        adapter = new MyQuestionAdapter(context, sessionManager);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        this.apiService = MainApiClient.createApi();

        retryButton.setOnClickListener(this::onRetryClicked);
        // loadMoreItems sets loading and page before the one-second delay, so further scroll
        // events during that second trigger no extra request.
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                loading = true;
                page++;
                new Handler().postDelayed(this::refreshData, 1000);
            }
            private void refreshData(){
                // Skips the delayed request if the fragment has been detached during the wait.
                if (AskAllFragment.this.isAdded()) {
                    refreshAllQuestions();
                }
            }
            @Override
            public boolean isLoading() {
                return loading;
            }
            @Override
            public boolean isLastPage() {
                return lastPage;
            }
        });

        fab = view.findViewById(R.id.fab_ask_all);
        fab.setOnClickListener(this::onAskClicked);

        // A second listener hides the button on downward scroll and shows it on upward scroll; a
        // dy of 0 leaves it unchanged.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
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

        return view;

    }

    @Override
    public void onResume() {
        // each resume reloads the first page into the list and resets page, lastPage and
        // loading.
        super.onResume();
        if (NetworkUtils.isNetworkAvailable(context)) {
            noNetworkView.setVisibility(View.GONE);
            loadQuestions();
        } else {
            noNetworkView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the loading dialog and fetches the user profile with the saved token. On a "200" reply
     * it stores both subscription flags in the session, then opens the ask screen or shows the
     * upgrade dialog.
     */
    public void checkSubscriptionAndAsk() {
        showLoadingDialog();
        ApiCall<LoginModel> call = MainApiClient.createApi().getUserProfile(sessionManager.getSavedUserToken());

        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback<LoginModel>() {
            @Override
            public void onResponse(ApiCall<LoginModel> call, ApiResponse<LoginModel> response) {
                if (response.isSuccessful()) {
                    if (response.getBody() != null) {
                        String statusCode = response.getBody().getStatusCode();
                        if (statusCode.equals("200")) {
                            UserData userData = response.getBody().getUser();
                            sessionManager.setNumberSubscribe(userData.isSubscribedNumber());
                            sessionManager.setSubscribe(userData.isSubscribed());

                            // Both shared static flags are reset to false on every "200" profile
                            // reply, before either branch runs.
                            DaktarbhaiConstants.Transaction_Account_To_Ask_questions=false;
                            DaktarbhaiConstants.Transaction_Edit_To_MyQuestion=false;

                            if (userData.isSubscribed()) {
                                startActivity(new Intent(context, AskQuestionDoctorsActivity.class));
                            } else {
                                CommonUtils.showUpgradePremiumDialog(context);
                            }
                            closeLoadingDialog();
                        }

                    }
                }
            }

            @Override
            public void onFailure(ApiCall<LoginModel> call, Throwable error) {
                // A transport failure only closes the dialog; no message is shown.
                closeLoadingDialog();
            }
        });

    }


}
