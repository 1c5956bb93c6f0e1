/*
 * Shows the user's appointment history as a list that loads more pages as the user scrolls.
 * onCreateView sets up the views through initViews, checks the network, shows the loading dialog
 * and asks for page 1 through loadFirstPage. An EndlessScrollListener then raises currentPage and,
 * one second later, calls loadNextPage. Both loaders build the same 10-item request from
 * currentPage and drop appointments that have no doctor. The loading, lastPage, totalPages and
 * currentPage fields are shared between the loaders and the scroll listener, which reads loading
 * and lastPage to decide whether to ask for more.
 */
package app.history;

import app.adapters.AppointmentAdapter;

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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.bookAppointment.BookAppointmentActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.UserModel.Appointments;
import com.dornedex.daktarbhai.model.UserModel.UserAppointments;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppointmentHistoryFragment  extends Fragment implements URLConstant {

    private RecyclerView recyclerView;
    private Context context;
    private LinearLayout emptyLayout;
    private MaterialButton bookButton;
    private LoadingDialogFragment loadingDialog;
    private LinearLayout noInternetLayout;
    private AppointmentAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * True from the moment the scroll listener asks for a page until loadNextPage clears it; while
     * it is true the listener requests nothing more.
     */
    private boolean  loading = false;
    /**
     * Set once currentPage reaches totalPages, after which the scroll listener stops asking for
     * pages.
     */
    private boolean lastPage = false;
    /**
     * Read from the first page's paginator only; it stays 0 until that response arrives.
     */
    private int totalPages = 0;
    /**
     * One-based page that the next request will fetch. It is raised before a later-page request
     * and lowered again when that request fails, so the same page is asked for next time.
     */
    private int currentPage = 1;
    private UserSessionManager sessionManager;

    private DaktarBhaiApi apiService;



    /**
     * Reads currentPage at call time, so callers must set the page before calling. Each request
     * asks for 10 items and carries the saved user token and the content-type string resource.
     */
    private Call<UserAppointments> buildAppointmentsRequest() {
        return  apiService.getAppointmentList(
                sessionManager.getSavedUserToken(),
                getString(R.string.application_json),
                currentPage,
                10
        );
    }


    /**
     * Dismisses only while the dialog is added, so calling it when nothing is showing does
     * nothing.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Must run before any loader, because it sets the context, API service and session manager
     * that they use. The layout manager made here is also the one handed to the scroll listener in
     * onCreateView.
     */
    private void initViews(View view) {

        context = getContext();

        apiService = MainApiClient.createApi();

        sessionManager = new UserSessionManager(context);

        emptyLayout = view.findViewById(R.id.linear_se_no_appointment);
        noInternetLayout = view.findViewById(R.id.linear_se_no_internet);
        bookButton = view.findViewById(R.id.btn_book_appointments);

        recyclerView = view.findViewById(R.id.recyclerview_appointment);

        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);


        adapter = new AppointmentAdapter(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false );
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void onBookClicked(View view) {

        // The static field is set to "book_app" before the booking screen starts.
        DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHome = "book_app";
        Intent intent = new Intent(getActivity(), BookAppointmentActivity.class);
        startActivity(intent);
    }


    /**
     * Used on retry, after onRetryClicked has already shown the dialog. With no network it hides
     * that dialog again and shows the no-internet view.
     */
    private void checkConnectionAndLoad() {

        // 0. Check for connection
        if (NetworkUtils.isNetworkAvailable(context)) {

            noInternetLayout.setVisibility(View.GONE);
            loadFirstPage();

        } else {

            noInternetLayout.setVisibility(View.VISIBLE);
            dismissLoadingDialog();
        }
    }

    private void onRetryClicked(View view) {

        showLoadingDialog();

        // The check runs 200 ms later through a Handler on the thread that handled the click.
        new Handler().postDelayed(this::checkConnectionAndLoad, 200);
    }



    /**
     * Fetches page 1. On status "200" it fills the adapter, stores totalPages and adds a footer if
     * more pages remain. For example, with totalPages 3 and currentPage 1 the footer is added;
     * with totalPages 1, lastPage becomes true and no footer is added. Status "400" shows the
     * empty view and an error toast. A failed call only hides the dialog.
     */
    private void loadFirstPage() {

        Call<UserAppointments> call = buildAppointmentsRequest();

        ApiHelper.INSTANCE.enqueueCall(this, call, new Callback() {

            @Override
            public void onFailure(Call call, Throwable error) {

                dismissLoadingDialog();

                error.printStackTrace();

            }

            @Override
            public void onResponse(Call call, Response response) {

                dismissLoadingDialog();

                // An unsuccessful HTTP response or a null body only hides the dialog, leaving the
                // list and the empty view as they were.
                if (response.isSuccessful() && response.body() != null) {

                    String status = ((UserAppointments)response.body()).getStatus_code();

                    if (status.equals("200")) {

                        List<Appointments> appointmentList = filterAppointments(((UserAppointments)response.body()).getAppointments());

                        Log.d("UserBookAppointment", "onResponse: appointment list - " + appointmentList);

                        adapter.addItems(appointmentList);

                        totalPages = ((UserAppointments)response.body()).getPaginator().getTotalPages();

                        if (currentPage < totalPages) {

                            adapter.addLoadingFooter();

                        } else {

                            lastPage = true;
                        }

                        // Emptiness is judged on the filtered list. If three appointments arrive
                        // and none has a doctor, the empty view is shown.
                        if (appointmentList.size() > 0) {

                            emptyLayout.setVisibility(View.GONE);

                        } else {

                            emptyLayout.setVisibility(View.VISIBLE);
                        }

                    } else if (status.equals("400")) {

                        emptyLayout.setVisibility(View.VISIBLE);

                        ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.toast_something_went_wrong_message));

                    }

                    dismissLoadingDialog();
                }
            }
        });

    }


    /**
     * Called by the scroll listener after currentPage was incremented; it adds through appendItems
     * and leaves loading true only when the status is "401".
     */
    private void loadNextPage() {

        Call<UserAppointments> call = buildAppointmentsRequest();

        ApiHelper.INSTANCE.enqueueCall(this, call, new Callback() {

            @Override
            public void onFailure(Call call, Throwable error) {

                // Undoes the step taken in loadMoreItems and removes the footer, so the next
                // scroll asks for the same page again.
                adapter.removeLoadingFooter();
                currentPage -= 1;
                loading = false;

                error.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {

                // A null body is handled the same way as a failed call.
                if (response.body() == null) {

                    adapter.removeLoadingFooter();
                    currentPage -= 1;
                    loading = false;
                    return;
                }

                String responseStatus = ((UserAppointments)response.body()).getStatus_code();

                switch (responseStatus) {

                    case "200":

                        adapter.removeLoadingFooter();
                        loading = false;

                        List<Appointments> appointmentList = filterAppointments((((UserAppointments)response.body()).getAppointments()));

                        adapter.appendItems(appointmentList);

                        // With totalPages 3, the footer comes back after page 2, and after page 3
                        // lastPage becomes true.
                        if (currentPage != totalPages) {

                            adapter.addLoadingFooter();

                        } else {

                            lastPage = true;
                        }

                        break;

                    case "400":

                        adapter.removeLoadingFooter();
                        currentPage -= 1;
                        loading = false;

                        ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.toast_something_went_wrong_message));

                        break;

                    case "401":

                        // The footer is left in place here.
                        dismissLoadingDialog();
                        sessionManager.userAccessDenied();

                        break;

                }
            }
        });
    }

    /**
     * Keeps the order of the list and drops entries whose getDoctor() is null. The list passed in
     * must not be null, because the loop reads it directly.
     */
    private List<Appointments> filterAppointments(List<Appointments> appointments) {

        List<Appointments> filtered = new ArrayList<>();

        for (Appointments appointment : appointments) {

            if (appointment.getDoctor() != null) {

                filtered.add(appointment);
            }

        }

        return filtered;
    }

    /**
     * The isStateSaved check and the isAdded guard prevent showing the dialog twice.
     */
    private void showLoadingDialog() {

        FragmentManager fm = getParentFragmentManager();

        if (!(fm.isStateSaved()) && !loadingDialog.isAdded()) {

            loadingDialog.show(fm, "#Custom_Loading_Dialog");
        }
    }

    /**
     * With a network it shows the dialog and loads page 1. Without one it shows only the
     * no-internet view, and the list stays empty until a retry. The click and scroll listeners are
     * attached in both cases.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appointment_history, container, false);
        initViews(view);

        // 0. check internet connection
        if (NetworkUtils.isNetworkAvailable(context)) {

            noInternetLayout.setVisibility(View.GONE);
            showLoadingDialog();
            loadFirstPage();
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
        }

        bookButton.setOnClickListener(this::onBookClicked);

        view.findViewById(R.id.linear_se_refresh).setOnClickListener(this::onRetryClicked);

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

                // Setting loading and raising the page happen before the delayed call. As a
                // result, scroll events during the one-second wait request nothing, and
                // buildAppointmentsRequest reads the new page. For example, after page 1 of 3,
                // currentPage becomes 2.
                loading = true;

                currentPage += 1;

                // loadNextPage runs 1000 ms after the scroll that triggered it.
                new Handler().postDelayed(this::requestNextPage, 1000);
            }

            private void requestNextPage() {

                loadNextPage();
            }

        });



        return view;
    }
}
