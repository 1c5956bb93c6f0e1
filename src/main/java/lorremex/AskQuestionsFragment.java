/*
 * Shows a paged list of published questions, either every question or those of one featured topic,
 * and lets subscribed users ask a new one. onResume loads page 1, choosing the topic request when
 * the static featured-topic id is non-empty. After that, an endless-scroll listener raises
 * currentPage and, one second later, calls the matching reload, which appends the next page.
 * currentPage, totalPages, isLoading and isLastPage are shared by the loads, the reloads and the
 * scroll listener, and each request builder reads currentPage at the moment it builds the call.
 * The ask button first fetches the user profile behind a loading dialog and opens the ask screen
 * only for a subscribed user.
 */
package lorremex;

import api.DaktarBhaiApi;

import torremex.DoctorQuestionAdapter;

import app.dialogs.LoadingDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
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
import api.MainApiClient;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.LoginModel.LoginModel;
import com.dornedex.daktarbhai.model.LoginModel.UserData;
import com.dornedex.daktarbhai.model.ask_doctors_model.question.LorreMex;
import com.dornedex.daktarbhai.model.ask_doctors_model.question.LorreMexContent;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.ConfigurationHelper;
import app.common.ToastHelper;
import app.common.CommonUtils;
import app.common.NetworkUtils;

import pagination.EndlessScrollListener;

import java.util.ArrayList;
import java.util.List;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

public class AskQuestionsFragment extends Fragment implements URLConstant {

    private Context context;
    private LinearLayoutManager layoutManager;
    private DoctorQuestionAdapter adapter;
    private RecyclerView recyclerView;
    private RelativeLayout emptyLayout;
    private LinearLayout noInternetLayout;
    private UserSessionManager sessionManager;
    private FloatingActionButton floatingButton;
    /**
     * currentPage starts at 1 and is the page the next request asks for. totalPages comes from the
     * paginator of the last first-page response; reloads never update it.
     */
    private int currentPage = 1, totalPages;
    /**
     * isLoading stops the scroll listener from starting another page while one is pending, and
     * isLastPage stops it once the final page is in the adapter.
     */
    private boolean isLoading = false, isLastPage = false;
    private LoadingDialogFragment loadingDialog;
    private MaterialButton refreshButton;
    private DaktarBhaiApi apiService;
    private Chip filterChip;
    private LinearLayout filterLayout;

    public AskQuestionsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // A copy of the new configuration goes to the helper, so the object the framework passed
        // in is left as it is, whatever the helper does to its argument.
        Configuration configuration = new Configuration(newConfig);
        ConfigurationHelper.updateConfiguration(getContext(), configuration);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment, so the filter item would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter_topic, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_ask_questions, container, false);

        // The views, the adapter and the API service must exist before the listeners below refer
        // to them.
        initViews(view);

        refreshButton.setOnClickListener(this::onRetryClicked);

        //Pagination listener identifies the page number when users scroll down on the app
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            protected void loadMoreItems() {
                // isLoading is set before the delayed request so further scroll events within the
                // next second do not start a second load. It goes back to false when the reload
                // ends or is skipped.
                isLoading = true;
                // The page number goes up before the request is built, because both request
                // builders read currentPage; onNextPageFailed lowers it again if the load fails.
                currentPage = currentPage + 1;

                Handler handler = new Handler();
                // The Handler is created on the main thread here, so loadNextPage also runs on
                // that thread, one second later.
                handler.postDelayed(this::loadNextPage, 1000);
            }

            private void loadNextPage() {
                // If the view is gone when the delay ends, getViewLifecycleOwner would throw. So
                // the step is undone instead: the flag is cleared and the page number is rolled
                // back.
                if (getView() == null) {
                    isLoading = false;
                    currentPage = currentPage - 1;
                    return;
                }
                // This is the same choice onResume makes: with a featured topic set, the next page
                // comes from the topic request, otherwise from the general search.
                if (!DaktarbhaiConstants.Question_Topic_Id_Featured.equals("")) {
                    reloadFeaturedQuestions();
                } else {
                    reloadQuestions();
                }
            }
        });

        // Tapping the ask button starts the profile check rather than opening the ask screen
        // directly.
        floatingButton.setOnClickListener(this::onAskClicked);

        // This listener checks when the question list is scrolling up or down and will decide show or hide the FAB button
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A positive "dy" means the list is scrolling down,
                // a negative one means it is scrolling up.
                if (dy > 0) {
                    // A dy of zero leaves the button as it is. The isShown checks call hide or
                    // show only when the button's state would actually change.
                    if (floatingButton.isShown()) {
                        floatingButton.hide();
                    }
                } else if (dy < 0) {
                    if (!floatingButton.isShown()) {
                        floatingButton.show();
                    }
                }
            }
        });

        // Closing the chip clears the topic filter and reloads the list; see onFilterClosed.
        filterChip.setOnCloseIconClickListener(this::onFilterClosed);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Only the filter item is handled here. Every item still reaches the superclass call
        // below, and its result is returned.
        if (item.getItemId() == R.id.menu_filter) {

            // The topic picker is a separate activity and opens only when online. When this
            // fragment comes back, onResume runs again and reads the static featured-topic id
            // afresh.
            if (NetworkUtils.isNetworkAvailable(context)) {

                Intent intent = new Intent(context, FilterQuestionTopicsActivity.class);
                startActivity(intent);
                // Replaces the default activity transition with a slide-up animation.
                getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

            } else {
                ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.message_no_internet));

            }

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The list is fetched on every resume starting from page 1, so returning from the topic
        // picker or the ask screen loads it again.
        if (NetworkUtils.isNetworkAvailable(context)) {
            noInternetLayout.setVisibility(View.GONE);

            // A non-empty featured-topic id means a filter is active, so the topic request is used
            // and the chip shows the topic's name.
            if (!DaktarbhaiConstants.Question_Topic_Id_Featured.equals("")) {
                loadFeaturedQuestions();
                filterLayout.setVisibility(View.VISIBLE);
                filterChip.setText(DaktarbhaiConstants.Question_Topic_Filter_Name_Popular);
            } else {
                loadQuestions();
            }

        } else {
            // When offline, the current list is left as it is and the no-internet layout with its
            // retry button is shown.
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initViews(View view) {
        // context is taken once here and used by every later call, including the asynchronous
        // callbacks.
        context = getContext();
        loadingDialog = new LoadingDialogFragment();
        // Being cancelable lets the user dismiss the loading dialog with back while the profile
        // check runs.
        loadingDialog.setCancelable(true);
        recyclerView = view.findViewById(R.id.listQuestions);
        sessionManager = new UserSessionManager(context);
        floatingButton = view.findViewById(R.id.addDoctorQuestionView);
        emptyLayout = view.findViewById(R.id.layoutEmpty);
        noInternetLayout = view.findViewById(R.id.layoutNoInternet);
        refreshButton = view.findViewById(R.id.retryButtonView);
        filterChip = view.findViewById(R.id.chipView);
        filterLayout = view.findViewById(R.id.layoutFilter);

        // The adapter gets the published-status string, the same status every request below sends.
        adapter = new DoctorQuestionAdapter(context, context.getString(R.string.question_status_publish));
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // This one API service is kept for the list requests; checkSubscription builds its own.
        apiService = MainApiClient.createApi();
    }

    /**
     * Called only through the retry button. It calls loadQuestions, the unfiltered request,
     * without looking at the featured-topic id.
     */
    private void checkNetworkAndLoad() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            noInternetLayout.setVisibility(View.GONE);
            loadQuestions();
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    private void onRetryClicked(View view) {
        // The network check runs 200 ms after the tap, on the main thread.
        new Handler().postDelayed(this::checkNetworkAndLoad, 200);
    }

    private void onAskClicked(View view) {
        checkSubscription();
    }

    private void onFilterClosed(View view) {
        // The chip row is hidden even when offline, but the filter is cleared and the list
        // reloaded only when a network is available.
        filterLayout.setVisibility(View.GONE);
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Clearing both static values makes later resumes and scroll loads use the unfiltered
            // request.
            DaktarbhaiConstants.Question_Topic_Id_Featured = "";
            DaktarbhaiConstants.Question_Topic_Filter_Name_Popular = "";
            loadQuestions();
        }
    }

    // Load questions form network
    private void loadQuestions() {
        // Resetting the page state first makes the request below ask for page 1 and lets the
        // scroll listener load again.
        currentPage = 1;
        isLastPage = false;
        ApiHelper.INSTANCE.enqueueCall(getViewLifecycleOwner(), buildQuestionsRequest(), new ApiCallback<LorreMex>() {
            @Override
            public void onResponse(ApiCall<LorreMex> call, ApiResponse<LorreMex> response) {

                // An unsuccessful or bodiless response is ignored without a message, and the list
                // keeps what it had.
                if (!response.isSuccessful() || response.body() == null) return;

                String statusCode = response.body().getStatusCode();

                if (statusCode.equals("200")) {

                    List<LorreMexContent> askQuestions = response.body().getAskQuestions();
                    adapter.setItems(askQuestions);
                    // Only the first-page loads set totalPages. For example, with currentPage 1
                    // and 3 pages, the footer is added and scrolling continues; with 1 page,
                    // isLastPage becomes true and no footer is shown.
                    totalPages = response.body().getPaginator().getTotalPages();

                    if (currentPage < totalPages) {
                        adapter.addLoadingFooter();
                    } else {
                        isLastPage = true;
                    }

                    // Emptiness is judged from the items of the page just received.
                    if (askQuestions.size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }

                } else if (statusCode.equals("400")) {
                    // Status codes other than 200 and 400 are ignored without a message.
                    ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.response_status_was_wrong));
                }
            }

            @Override
            public void onFailure(ApiCall<LorreMex> call, Throwable t) {
                // A network or parse failure only shows a generic error, and the page state stays
                // at page 1.
                t.printStackTrace();
                ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.something_went_wrong));
            }
        });
    }

    // Load Featured Question List
    private void loadFeaturedQuestions() {
        // Works like loadQuestions but goes through the topic request, with the same reset and the
        // same response handling.
        currentPage = 1;
        isLastPage = false;
        ApiHelper.INSTANCE.enqueueCall(getViewLifecycleOwner(), buildFeaturedRequest(), new ApiCallback<LorreMex>() {
            @Override
            public void onResponse(ApiCall<LorreMex> call, ApiResponse<LorreMex> response) {

                if (!response.isSuccessful() || response.body() == null) return;

                String statusCode = response.body().getStatusCode();

                if (statusCode.equals("200")) {
                    List<LorreMexContent> askQuestions = response.body().getAskQuestions();
                    adapter.setItems(askQuestions);
                    totalPages = response.body().getPaginator().getTotalPages();

                    if (currentPage < totalPages) {
                        adapter.addLoadingFooter();
                    } else {
                        isLastPage = true;
                    }

                    if (askQuestions.size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }

                } else if (statusCode.equals("400")) {
                    ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.response_status_was_wrong));
                }
            }

            @Override
            public void onFailure(ApiCall<LorreMex> call, Throwable t) {
                t.printStackTrace();
                ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.something_went_wrong));
            }
        });
    }

    // Reloading (Refresh) Questions from the network
    private void reloadQuestions() {
        // Unlike the first-page load, this does not reset currentPage; it fetches the page the
        // scroll listener has just set.
        ApiHelper.INSTANCE.enqueueCall(getViewLifecycleOwner(), buildQuestionsRequest(), new ApiCallback<LorreMex>() {
            @Override
            public void onResponse(ApiCall<LorreMex> call, ApiResponse<LorreMex> response) {

                // Every failure path goes through onNextPageFailed, which clears isLoading so that
                // scrolling can ask for the same page again.
                if (response.body() == null) {
                    onNextPageFailed();
                    return;
                }

                String statusCode = response.body().getStatusCode();

                if (statusCode.equals("200")) {

                    // A reload removes the footer and appends the fetched page, so the adapter
                    // holds all loaded pages.
                    adapter.removeLoadingFooter();
                    isLoading = false;

                    ArrayList<LorreMexContent> contents = response.body().getAskQuestions();
                    adapter.addItems(contents);

                    // For example, with totalPages 3, the footer is added again after page 2
                    // arrives; after page 3, isLastPage becomes true and the listener stops
                    // loading.
                    if (currentPage != totalPages) {
                        adapter.addLoadingFooter();
                    } else {
                        isLastPage = true;
                    }

                } else {
                    onNextPageFailed();
                }
            }

            @Override
            public void onFailure(ApiCall<LorreMex> call, Throwable t) {
                t.printStackTrace();
                onNextPageFailed();
            }
        });
    }

    // Reloading (Refresh) Featured Questions from the network
    private void reloadFeaturedQuestions() {
        // Mirrors reloadQuestions but uses the topic request. The topic id is read when the
        // request is built, so the page comes from whatever topic is set at that moment.
        ApiHelper.INSTANCE.enqueueCall(getViewLifecycleOwner(), buildFeaturedRequest(), new ApiCallback<LorreMex>() {
            @Override
            public void onResponse(ApiCall<LorreMex> call, ApiResponse<LorreMex> response) {
                if (response.body() == null) {
                    onNextPageFailed();
                    return;
                }

                String statusCode = response.body().getStatusCode();

                if (statusCode.equals("200")) {
                    adapter.removeLoadingFooter();
                    isLoading = false;

                    ArrayList<LorreMexContent> contents = response.body().getAskQuestions();
                    adapter.addItems(contents);

                    if (currentPage != totalPages) {
                        adapter.addLoadingFooter();
                    } else {
                        isLastPage = true;
                    }

                } else {
                    onNextPageFailed();
                }
            }

            @Override
            public void onFailure(ApiCall<LorreMex> call, Throwable t) {
                t.printStackTrace();
                onNextPageFailed();
            }
        });
    }

    /**
     * Asks for pages of 10 items, sending the published status, an ordering key from resources and
     * currentPage as it stands when this method runs.
     */
    private ApiCall buildQuestionsRequest() {
        return apiService.searchQuestion(
                context.getString(R.string.question_status_publish),
                context.getString(R.string.filter_order_by_ermation_time),
                currentPage,
                10);
    }

    /**
     * Puts the static featured-topic id in front of the same status, ordering key, page and page
     * size of 10.
     */
    private ApiCall buildFeaturedRequest() {
        return apiService.getQuestionsByTopics(
                DaktarbhaiConstants.Question_Topic_Id_Featured,
                context.getString(R.string.question_status_publish),
                context.getString(R.string.filter_order_by_ermation_time),
                currentPage,
                10);
    }

    /**
     * Undoes the step made in loadMoreItems: it clears the busy flag and moves currentPage back,
     * so the next scroll asks for the same page again. For example, a failed page 3 leaves
     * currentPage at 2.
     */
    private void onNextPageFailed() {
        isLoading = false;
        currentPage = currentPage - 1;
        ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.response_status_was_wrong));
    }

    // Fetches the user profile to check whether the user is subscribed before asking a question.
    public void checkSubscription() {

        // The dialog stays up until the profile call ends, whatever the result.
        showLoadingDialog();

        // Retrieve the user token from the session
        String publicKey = sessionManager.getSavedUserToken();


        // A fresh API service is created for this call instead of reusing apiService, and the
        // saved token is passed to it as it is.
        ApiCall<LoginModel> call = MainApiClient.createApi().getUserProfile(publicKey);

        ApiHelper.INSTANCE.enqueueCall(getViewLifecycleOwner(), call, new ApiCallback<LoginModel>() {
            @Override
            public void onResponse(ApiCall<LoginModel> call, ApiResponse<LoginModel> response) {
                hideLoadingDialog();
                if (!response.isSuccessful() || response.body() == null) {
                    ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.response_status_was_wrong));
                    return;
                }

                // Only a 200 status uses the profile. Both subscription values are written to the
                // session whichever screen is opened.
                if (response.body().getStatusCode().equals("200")) {

                    UserData userData = response.body().getUser();

                    // Check whether the user is subscribed, is yes open the activity else show the subscription dialog
                    if (userData.isSubscribed()) {
                        startActivity(new Intent(context, AskQuestionDoctorsActivity.class));
                    } else {
                        CommonUtils.showUpgradePremiumDialog(context);
                    }

                    // Save the number subscription in the session
                    sessionManager.setNumberSubscribe(userData.isSubscribedNumber());

                    // Save the subscription status in the session
                    sessionManager.setSubscribe(userData.isSubscribed());

                    // Hide loading dialog fragment
                    hideLoadingDialog();

                } else {
                    ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.response_status_was_wrong));
                }
            }

            @Override
            public void onFailure(ApiCall<LoginModel> call, Throwable t) {
                // A failure closes the dialog and shows no message.
                hideLoadingDialog();
            }
        });
    }

    /**
     * show is skipped after the state is saved, where the fragment transaction would throw, and
     * also when the dialog is already added.
     */
    private void showLoadingDialog() {
        FragmentManager fragmentManager = getParentFragmentManager();
        if (!fragmentManager.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fragmentManager, "#Custom_Loading_Dialog");
        }
    }

    /**
     * Dismissing only when the dialog is added means a call made after it is gone does nothing.
     */
    private void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }
}
