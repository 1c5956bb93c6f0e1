/*
 * Shows a paged list of questions, twenty per request: either all questions or those of one topic.
 * The choice depends on whether the static DaktarbhaiConstants.Question_Topic_Id_Latest is
 * non-empty. Resume, retry and closing the filter chip load page 1 through loadAllQuestions or
 * loadFilteredQuestions, which replace the adapter's items behind a loading dialog. Scrolling
 * advances page, and one second later refreshAllQuestions or refreshFilteredQuestions appends that
 * page. The fields page, totalPages, loading and lastPage are shared by all these paths and read
 * by the scroll listener. A menu item opens the topic filter screen, and the fab checks the user's
 * subscription before opening the ask screen.
 */
package lorremex;

import api.DaktarBhaiApi;
import api.MainApiClient;

import torremex.DoctorQuestionAdapter;

import app.dialogs.LoadingDialog;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.questions_doctors.AskQuestionDoctorsActivity;
import com.dornedex.daktarbhai.activities.questions_doctors.FilterQuestionTopicsActivity;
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

public class AskLatestFragment extends Fragment implements URLConstant {

    private DaktarBhaiApi apiService;
    private DoctorQuestionAdapter adapter;
    private UserSessionManager sessionManager;
    private Chip filterChip;
    private Context context;
    private RecyclerView recyclerView;
    private LoadingDialog loadingDialog;
    FloatingActionButton fab;
    private RelativeLayout emptyView;
    private LinearLayout noNetworkView;
    private LinearLayout filterLayout;
    private MaterialButton retryButton;
    /**
     * Taken from the paginator of the latest first-page reply and compared against page as later
     * pages arrive.
     */
    private int totalPages;
    private LinearLayoutManager layoutManager;
    /**
     * True while a scrolled-to page is being fetched; the paging listener reads it to avoid
     * overlapping requests.
     */
    private boolean loading = false;
    /**
     * Set once the last page is shown, so the listener stops asking for more.
     */
    private boolean lastPage = false;
    /**
     * The 1-based page sent with the next request. It is raised by loadMoreItems and lowered by
     * onPageLoadFailed.
     */
    private int page = 1;

    /**
     * Uses the current page with a page size of 20 and sends only the API token, with no user
     * token.
     */
    private ApiCall buildAllRequest() {
        return this.apiService.getQuestions(this.context.getString(R.string.api_token), this.page, 20);
    }

    private ApiCall buildFilteredRequest() {
        // Reads the topic id from the shared static field when the request is built, so page and
        // topic must both be set before this call.
        return this.apiService.getDetailsQuestionsByTopics(DaktarbhaiConstants.Question_Topic_Id_Latest, this.context.getString(R.string.api_token), this.page, 20);
    }

    private List<LorreMexContent> getQuestions(LorreMex response) {
        return response.getAskQuestions();
    }

    private void closeLoadingDialog() {
        if (this.loadingDialog != null && this.loadingDialog.isAdded()) {
            this.loadingDialog.dismissDialog();
        }
    }

    /**
     * Undoes the page++ from loadMoreItems and clears loading. For example, if page 4 fails, page
     * becomes 3 and the next scroll asks for 4 again.
     */
    private void onPageLoadFailed() {
        loading = false;
        page--;
    }

    /**
     * Must run before onCreateView attaches listeners, because they use the fields set here;
     * context is captured from getContext at this point.
     */
    private void initViews(View view) {
        this.context = getContext();
        recyclerView = view.findViewById(R.id.recycler_view_latest);
        this.sessionManager = new UserSessionManager(this.context);
        this.loadingDialog = new LoadingDialog();
        this.loadingDialog.setCancelable(true);
        this.fab = view.findViewById(R.id.fab_ask_latest);
        this.emptyView = view.findViewById(R.id.empty_ask_question);
        this.noNetworkView = view.findViewById(R.id.no_network_view);
        this.retryButton = view.findViewById(R.id.retry_button);
        this.filterChip = view.findViewById(R.id.chipFilter_latest);
        this.filterLayout = view.findViewById(R.id.ll_filter_latest);
        this.adapter = new DoctorQuestionAdapter(this.context, this.context.getString(R.string.latest));
        this.layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(this.layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(this.adapter);
        this.apiService = MainApiClient.createApi();
    }

    /**
     * Used by retry. Offline, it also closes the dialog that onRetryClicked opened, since no
     * request will close it. Unlike onResume, it does not touch the filter chip row.
     */
    private void loadQuestions() {
        if (NetworkUtils.isNetworkAvailable(this.context)) {
            this.noNetworkView.setVisibility(View.GONE);
            // a non-empty topic id means a topic filter is active
            if (!DaktarbhaiConstants.Question_Topic_Id_Latest.equals(""))
                loadFilteredQuestions();
            else loadAllQuestions();
        } else {
            this.noNetworkView.setVisibility(View.VISIBLE);
            closeLoadingDialog();
        }
    }

    private void onRetryClicked(View view) {
        // The dialog is shown before the 200 ms delay. The chosen load method or the offline
        // branch of loadQuestions closes it afterwards.
        showLoadingDialog();
        new Handler().postDelayed(this::loadQuestions, 200);
    }

    private void onAskClicked(View view) {
        checkSubscriptionAndAsk();
    }

    private void onCloseFilterClicked(View view) {
        // The chip row is hidden even offline, but the topic is cleared only when online. Offline,
        // the topic stays set, so the next online resume loads the filtered list and shows the row
        // again.
        this.filterLayout.setVisibility(View.GONE);
        if (NetworkUtils.isNetworkAvailable(this.context)) {
            DaktarbhaiConstants.Question_Topic_Id_Latest = "";
            DaktarbhaiConstants.Question_Topic_Filter_Name_Latest = "";
            // After the topic is cleared, the unfiltered list restarts from page 1 and replaces
            // the filtered items.
            loadAllQuestions();
        }
    }

    private void loadAllQuestions() {
        // Resets page and lastPage before the request so paging restarts. For example, switching
        // from a filtered list at page 4 back to all questions starts again at page 1.
        page = 1;
        lastPage = false;
        showLoadingDialog();
        ApiCall<LorreMex> call = buildAllRequest();
        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback<LorreMex>() {
            @Override
            public void onResponse(ApiCall<LorreMex> call, ApiResponse<LorreMex> response) {
                // Closing the dialog first means every reply dismisses it, whatever its status.
                closeLoadingDialog();
                if (response.isSuccessful()) {
                    if (response.getBody() != null) {
                        String statusCode = response.getBody().getStatusCode();
                        if (statusCode.equals("200")) {
                            List<LorreMexContent> questions = getQuestions(response.getBody());
                            // setItems replaces the list, so items from the earlier listing are
                            // dropped.
                            adapter.setItems(questions);
                            totalPages = response.getBody().getPaginator().getTotalPages();
                            // With totalPages 5, a footer is added and scrolling may fetch page 2;
                            // with totalPages 1, lastPage is set at once.
                            if (page < totalPages) {
                                adapter.addLoadingFooter();
                            } else {
                                lastPage = true;
                            }

                            // The empty view changes only on a "200" reply.
                            if (questions.size() > 0) {
                                emptyView.setVisibility(View.GONE);
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        } else if (statusCode.equals("400")) {
                            ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.something_went_wrong));
                        }
                    }
                }
            }

            @Override
            public void onFailure(ApiCall<LorreMex> call, Throwable error) {
                error.printStackTrace();
                closeLoadingDialog();
                ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.something_went_wrong));
            }
        });
    }

    /**
     * Mirrors loadAllQuestions but with the topic request, so the shared page and lastPage reset
     * the same way when switching modes.
     */
    private void loadFilteredQuestions() {
        page = 1;
        lastPage = false;
        showLoadingDialog();

        ApiCall<LorreMex> call = buildFilteredRequest();
        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback<LorreMex>() {
            @Override
            public void onResponse(ApiCall<LorreMex> call, ApiResponse<LorreMex> response) {
                closeLoadingDialog();
                if (response.isSuccessful()) {
                    if (response.getBody() != null) {
                        String statusCode = response.getBody().getStatusCode();
                        if (statusCode.equals("200")) {
                            List<LorreMexContent> questions = getQuestions(response.getBody());
                            adapter.setItems(questions);
                            totalPages = response.getBody().getPaginator().getTotalPages();
                            if (page < totalPages) {
                                adapter.addLoadingFooter();
                            } else {
                                lastPage = true;
                            }

                            if (questions.size() > 0) {
                                emptyView.setVisibility(View.GONE);
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        } else if (statusCode.equals("400")) {
                            ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.something_went_wrong));
                        }
                    }
                }
            }

            @Override
            public void onFailure(ApiCall<LorreMex> call, Throwable error) {
                error.printStackTrace();
                closeLoadingDialog();
                ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.something_went_wrong));
            }
        });
    }

    /**
     * Appends the page that loadMoreItems advanced to. Every outcome except a "200" reply falls
     * through to onPageLoadFailed.
     */
    private void refreshAllQuestions() {
        ApiCall<LorreMex> call = buildAllRequest();
        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback<LorreMex>() {
            @Override
            public void onResponse(ApiCall<LorreMex> call, ApiResponse<LorreMex> response) {
                if (response.isSuccessful()) {
                    if (response.getBody() != null) {
                        String statusCode = response.getBody().getStatusCode();
                        if (statusCode.equals("200")) {
                            // The footer is removed before appending so new rows follow the old
                            // ones, and loading is cleared so another page can be requested.
                            adapter.removeLoadingFooter();
                            loading = false;
                            List<LorreMexContent> questions = getQuestions(response.getBody());
                            adapter.addItems(questions);
                            // With page 3 of 5 the footer returns; with page 5 of 5, lastPage is
                            // set.
                            if (page != totalPages) {
                                adapter.addLoadingFooter();
                            } else {
                                lastPage = true;
                            }
                            // Returning here skips the rollback below, so only a "200" reply keeps
                            // the advanced page.
                            return;
                        } else if (statusCode.equals("400")) {
                            ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.something_went_wrong));
                        }

                    }
                } else {
                    // A failed HTTP status gets a toast. A null body, or a status other than "200"
                    // or "400", rolls back without a toast.
                    ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.something_went_wrong));
                }
                // Reached for every reply that is not a "200". For example, when page 3 gets a
                // "400", a toast is shown, page becomes 2 and loading is cleared.
                onPageLoadFailed();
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
     * Topic version of refreshAllQuestions; it follows the same append, footer and rollback rules.
     */
    private void refreshFilteredQuestions() {
        ApiCall<LorreMex> call = buildFilteredRequest();
        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback<LorreMex>() {
            @Override
            public void onResponse(ApiCall<LorreMex> call, ApiResponse<LorreMex> response) {
                if (response.isSuccessful()) {
                    if (response.getBody() != null) {
                        String statusCode = response.getBody().getStatusCode();
                        if (statusCode.equals("200")) {
                            adapter.removeLoadingFooter();
                            loading = false;
                            List<LorreMexContent> questions = getQuestions(response.getBody());
                            adapter.addItems(questions);
                            if (page != totalPages) {
                                adapter.addLoadingFooter();
                            } else {
                                lastPage = true;
                            }
                            // Only a "200" reply skips the rollback below it.
                            return;
                        } else if (statusCode.equals("400")) {
                            ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.something_went_wrong));
                        }

                    }
                } else {
                    ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.something_went_wrong));
                }
                // Every non-"200" reply steps page back, so the next scroll requests the same
                // topic page again.
                onPageLoadFailed();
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
     * Shows the dialog only before state is saved and only if it is not already added, so a late
     * call does not throw and repeated calls do not stack.
     */
    private void showLoadingDialog() {
        final FragmentManager childFragmentManager = getParentFragmentManager();
        if (!childFragmentManager.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(childFragmentManager, "#Custom_Loading_Dialog");
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes a copy of the new configuration, together with this fragment's context, to
        // ConfigurationHelper.
        Configuration updatedConfig = new Configuration(newConfig);
        ConfigurationHelper.updateConfiguration(getContext(), updatedConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the framework would not call onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_ask_doctor, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ask_latest, container, false);
        // initViews has to run first because the listener setup below uses the fields it assigns.
        initViews(view);

        retryButton.setOnClickListener(this::onRetryClicked);
        // the paging listener calls loadMore only while isLoading and isLastPage are both false;
        // loading is set here and cleared when a page arrives or fails; a failed page steps page
        // back so the next scroll asks for it again.
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                loading = true;
                page++;
                // loading and page change before the one-second delay, so more scroll events in
                // that second do not start extra requests.
                new Handler().postDelayed(this::refreshData, 1000);
            }

            private void refreshData() {
                // The topic field is read when the delayed call fires, so a topic set or cleared
                // in between chooses the matching request.
                if (!DaktarbhaiConstants.Question_Topic_Id_Latest.equals("")) {
                    refreshFilteredQuestions();
                } else {
                    refreshAllQuestions();
                }
            }

            @Override
            public boolean isLastPage() {
                return lastPage;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }
        });

        fab.setOnClickListener(this::onAskClicked);
        // Hides the fab when scrolling down and shows it when scrolling up; a dy of 0 changes
        // nothing.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    if (fab.isShown()) {
                        fab.hide();
                        Log.d("askLatest", "onScrolled: scroll down");
                    }
                } else if (dy < 0) {
                    if (!fab.isShown()) {
                        fab.show();
                        Log.d("askLatest", "onScrolled: scroll up");
                    }
                }
            }
        });

        // Tapping the chip's close icon clears the topic filter through onCloseFilterClicked.
        this.filterChip.setOnCloseIconClickListener(this::onCloseFilterClicked);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_filter) {
            // The filter screen opens only when online; otherwise a network-status toast is shown
            // instead.
            if (NetworkUtils.isNetworkAvailable(this.context)) {
                startActivity(new Intent(this.context, FilterQuestionTopicsActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
            } else {
                ToastHelper.INSTANCE.showErrorToast(this.context, this.context.getString(R.string.network_status));
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the shared topic id and name on every resume, so a topic chosen on another screen
        // takes effect when this fragment returns. The filtered branch also shows the chip row
        // with the topic name.
        if (NetworkUtils.isNetworkAvailable(context)) {
            noNetworkView.setVisibility(View.GONE);
            if (!DaktarbhaiConstants.Question_Topic_Id_Latest.equals("")) {
                loadFilteredQuestions();
                this.filterLayout.setVisibility(View.VISIBLE);
                this.filterChip.setText(DaktarbhaiConstants.Question_Topic_Filter_Name_Latest);
            } else {
                loadAllQuestions();
            }
        } else {
            // Offline, no request is made; only the no-network view is shown.
            noNetworkView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the dialog and fetches the user profile. Any reply closes the dialog, and a "200"
     * reply stores both subscription flags before choosing between the ask screen and the upgrade
     * dialog.
     */
    public void checkSubscriptionAndAsk() {
        showLoadingDialog();
        ApiCall<LoginModel> call = MainApiClient.createApi().getUserProfile(sessionManager.getSavedUserToken());

        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback<LoginModel>() {
            @Override
            public void onResponse(ApiCall<LoginModel> call, ApiResponse<LoginModel> response) {
                closeLoadingDialog();
                if (response.isSuccessful()) {
                    if (response.getBody() != null) {
                        String statusCode = response.getBody().getStatusCode();
                        if (statusCode.equals("200")) {
                            UserData userData = response.getBody().getUser();
                            sessionManager.setNumberSubscribe(userData.isSubscribedNumber());
                            sessionManager.setSubscribe(userData.isSubscribed());

                            if (userData.isSubscribed()) {
                                startActivity(new Intent(context, AskQuestionDoctorsActivity.class));
                            } else {
                                CommonUtils.showUpgradePremiumDialog(context);
                            }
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
