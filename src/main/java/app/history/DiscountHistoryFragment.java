/*
 * Shows the user's discount history as a list that loads more pages as the user scrolls.
 * onCreateView sets the context, builds the views through initViews, checks the network, shows the
 * loading dialog and fetches page 1 with loadFirstPage. An EndlessScrollListener raises
 * currentPage and, one second later, calls loadNextPage unless the view is gone by then. Both
 * loaders request 10 items for currentPage and keep only discounts that have a provider. Failed
 * later pages go through onLaterPageFailed, which rolls back the paging state shared with the
 * listener.
 */
package app.history;

import app.adapters.DiscountAdapter;

import api.DaktarBhaiApi;
import api.MainApiClient;

import app.dialogs.LoadingDialogFragment;

import pagination.EndlessScrollListener;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.enjoyDiscount.EnjoyDiscountActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.availDiscountHistory.AvailDiscountHistoryContent;
import com.dornedex.daktarbhai.model.availDiscountHistory.Discounts;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscountHistoryFragment extends Fragment implements URLConstant {

    private RecyclerView recyclerView;
    private Context context;
    private LinearLayout emptyLayout;
    private  MaterialButton discountsButton;
    private LoadingDialogFragment loadingDialog;
    private LinearLayout noInternetLayout;
    private DiscountAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Raised by the scroll listener and cleared when a later page succeeds or fails; while it is
     * true no further page is asked for.
     */
    private boolean loading = false;
    /**
     * Set when the last page has been reached, which stops further scroll loads.
     */
    private boolean lastPage = false;
    /**
     * Taken from the first page's paginator only; later pages are compared against it.
     */
    private int totalPages = 0;
    /**
     * One-based page for the next request; onLaterPageFailed lowers it again after a failure.
     */
    private int currentPage = 1;
    private UserSessionManager sessionManager;

    private DaktarBhaiApi apiService;



    /**
     * Reads currentPage when called, so the scroll listener raises it first. The page size is
     * fixed at 10.
     */
    private Call<AvailDiscountHistoryContent> buildDiscountsRequest() {
        return apiService.getAvailDiscountHistory(
                sessionManager.getSavedUserToken(),
                getString(R.string.application_json),
                currentPage,
                10
        );
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Relies on context already being set: onCreateView assigns it before calling this method, and
     * the session manager and adapter are built from it.
     */
    private void initViews( View view) {

        sessionManager = new UserSessionManager(context);

        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);

        emptyLayout = view.findViewById(R.id.linear_se_no_data_found);
        recyclerView = view.findViewById(R.id.recyclerview);
        discountsButton = view.findViewById(R.id.btn_enjoy_discounts);
        noInternetLayout = view.findViewById(R.id.linear_se_no_internet);

        apiService = MainApiClient.createApi();

        adapter = new DiscountAdapter(context);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false  );
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Starts the host activity's current intent again.
     */
    private void restartActivity() {
        Intent intent = requireActivity().getIntent();
        startActivity(intent);
    }

    /**
     * Shows the dialog, then calls restartActivity 200 ms later.
     */
    private void onRefreshClicked(@NonNull View view) {
        showLoadingDialog();
        new Handler().postDelayed(this::restartActivity, 200);
    }

    private void onDiscountsClicked(View view) {
        // The static field is set to "myDiscount" before the discounts screen starts.
        DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHome = "myDiscount";
        Intent intent = new Intent(context, EnjoyDiscountActivity.class);
        startActivity(intent);
    }



    /**
     * On retry the dialog is already showing. With no network it is hidden and the no-internet
     * view appears; otherwise page 1 is loaded.
     */
    private void checkConnectionAndLoad() {

        if (NetworkUtils.isNetworkAvailable(context)) {

            noInternetLayout.setVisibility(View.GONE);
            loadFirstPage();
        } else {

            dismissLoadingDialog();
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    private void onRetryClicked(View view) {

        showLoadingDialog();

        // The check runs 100 ms after the tap.
        new Handler().postDelayed(this::checkConnectionAndLoad, 100);
    }
    /**
     * Fetches page 1. On status "200" the filtered discounts are added, totalPages is stored and a
     * footer is added if more pages follow. For example, with totalPages 4 a footer appears; with
     * totalPages 1, lastPage becomes true. Status "400" shows only an error toast, and a failed
     * call only hides the dialog.
     */
    private void loadFirstPage(){

        Call<AvailDiscountHistoryContent> call = buildDiscountsRequest();

        ApiHelper.INSTANCE.enqueueCall(getViewLifecycleOwner(), call, new Callback() {

            @Override
            public void onFailure(Call call, Throwable error) {

                dismissLoadingDialog();

                error.printStackTrace();

            }

            @Override
            public void onResponse(Call call, Response response) {

                dismissLoadingDialog();

                // An unsuccessful response or a null body only hides the dialog.
                if (response.isSuccessful() && response.body() != null) {

                    String status= ((AvailDiscountHistoryContent)response.body()).getStatusCode();

                    if (status.equals("200")) {

                        List<Discounts> discountList = filterDiscountList(((AvailDiscountHistoryContent)response.body()).getDiscounts());

                        adapter.addAll(discountList);

                        totalPages = ((AvailDiscountHistoryContent)response.body()).getPaginator().getTotalPages();

                        if (currentPage < totalPages) {

                            adapter.addLoadingFooter();

                        } else {

                            lastPage = true;
                        }

                        // The empty view follows the filtered list, so a page whose discounts all
                        // lack a provider counts as empty.
                        if (discountList.size() > 0) {

                            emptyLayout.setVisibility(View.GONE);

                        } else {

                            emptyLayout.setVisibility(View.VISIBLE);
                        }

                    } else if (status.equals("400")) {

                        ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.toast_something_went_wrong_message));
                    }
                }
            }
        });
    }

    /**
     * Runs from the scroll listener after currentPage has been incremented, so it loads every page
     * after the first. It does not touch the loading dialog, and on null bodies, failures or
     * non-"200" statuses the footer is removed, currentPage is stepped back and loading is cleared
     * so scrolling asks again.
     */
    private void loadNextPage() {

        Call<AvailDiscountHistoryContent> call = buildDiscountsRequest();

        ApiHelper.INSTANCE.enqueueCall(getViewLifecycleOwner(), call, new Callback() {

            @Override
            public void onFailure(Call call, Throwable error) {

                onLaterPageFailed();
                error.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {

                if (response.body() == null) {

                    onLaterPageFailed();
                    return;
                }

                if (!"200".equals(((AvailDiscountHistoryContent) response.body()).getStatusCode())) {

                    onLaterPageFailed();
                }

                // The switch runs after that check. A "400" therefore both rolls back paging and
                // shows a toast, and a "401" rolls back and then calls userAccessDenied. Any other
                // status only rolls back.
                switch (((AvailDiscountHistoryContent) response.body()).getStatusCode()) {

                    case "200":

                        adapter.removeLoadingFooter();
                        // Clearing this lets the scroll listener ask for the next page again.
                        loading = false;

                        List<Discounts> discountList = filterDiscountList(((AvailDiscountHistoryContent)response.body()).getDiscounts());

                        // Appends after the items already in the adapter.
                        adapter.addAll(discountList);

                        // With totalPages 3, the footer is re-added after page 2, and lastPage is
                        // set after page 3.
                        if (currentPage != totalPages) {

                            adapter.addLoadingFooter();

                        } else {

                            lastPage = true;
                        }

                        break;

                    case "400":

                        ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.toast_something_went_wrong_message));

                        break;

                    case "401":

                        sessionManager.userAccessDenied();

                        break;

                }
            }
        });
    }

    /**
     * Reverses what loadMoreItems did. If page 3 fails, currentPage returns to 2, loading clears
     * and the footer goes, so the next scroll asks for page 3 again.
     */
    private void onLaterPageFailed() {
        adapter.removeLoadingFooter();
        currentPage -= 1;
        loading = false;
    }

    /**
     * Keeps the order of the list and drops entries whose getProvider() is null. The input list
     * must not be null.
     */
    private List<Discounts> filterDiscountList(List<Discounts> discounts) {

        List<Discounts> filtered = new ArrayList<>();

        for (Discounts discount : discounts) {

            if (discount.getProvider() != null) {

                filtered.add(discount);
            }

        }

        return filtered;
    }


    /**
     * The isStateSaved check and isAdded guard keep the dialog from being shown twice.
     */
    private void showLoadingDialog() {

        FragmentManager fm = getParentFragmentManager();

        if (!(fm.isStateSaved()) && !loadingDialog.isAdded()) {

            loadingDialog.show(fm, "#Custom_Loading_Dialog");
        }
    }

    /**
     * context is assigned before initViews because initViews builds its helpers from it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_avail_discount_history, container, false);

        context = getContext();

        initViews(view);

        // 0. Check for internet connection
        if (NetworkUtils.isNetworkAvailable(context)) {

            noInternetLayout.setVisibility(View.GONE);
            showLoadingDialog();
            loadFirstPage();
        } else {

            noInternetLayout.setVisibility(View.VISIBLE);
        }

        view.findViewById(R.id.linear_se_refresh).setOnClickListener(this::onRefreshClicked);

        discountsButton.setOnClickListener(this::onDiscountsClicked);

//        endless recycleview loading --
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {

            @Override
            public boolean isLastPage() {
                return lastPage;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            protected void loadMoreItems() {

                // Raising the page and setting loading before the delay stops repeated scroll
                // events from starting a second request for the same page.
                loading = true;

                currentPage += 1;

                new Handler().postDelayed(this::requestNextPage, 1000);
            }

            private void requestNextPage() {

                // The view can be destroyed during the one-second delay. loadNextPage calls
                // getViewLifecycleOwner(), which throws when there is no view, so the request is
                // skipped in that case.
                if (DiscountHistoryFragment.this.getView() == null) {
                    return;
                }
                loadNextPage();
            }

        });

        view.findViewById(R.id.linear_se_refresh).setOnClickListener(this::onRetryClicked);

        return view;
    }
}
