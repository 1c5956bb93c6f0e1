/*
 * Lists the signed-in user's paid telemedicine appointments in upcoming and history sections, and
 * routes taps to a payment details screen or to payment. Each onResume shows the empty state and,
 * when online, fetches the list with the saved token; populateAppointmentLists then splits items
 * between two adapters. Adapter callbacks open VCAppointmentDetailsActivity with a Bundle for paid
 * items, or refetch one booking and, unless it was discarded, store it in static
 * DaktarbhaiConstants fields before opening PGWChooseActivity. All view access goes through
 * binding, which initViews must set first.
 */
package com.dornedex.daktarbhai.activities.video_conference;

import databinding.VcAppointmentHistoryListBinding;

import adapters.HistoryAppointmentAdapter;
import adapters.UpcomingAppointmentAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.payment_gateway.PGWChooseActivity;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.model.video_conference.TelemedicineItem;
import com.dornedex.daktarbhai.model.video_conference.VCInvoiceDetails;
import com.dornedex.daktarbhai.model.video_conference.VideoConferenceAppointmentDetailsResponse;
import com.dornedex.daktarbhai.model.video_conference.VideoConferenceAppointmentListResponse;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.dornedex.daktarbhai.utility.ExtensionsKt;

import api.DaktarBhaiApi;
import api.MainApiClient;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Telemedicine appointment list screen, showing paid appointments split into upcoming and history.
 */
public final class VCAppointmentHistoryListActivity extends BaseActivity implements UpcomingAppointmentAdapter.Listener, HistoryAppointmentAdapter.Listener {

    public static final Companion Companion = new Companion(null);

    /**
     * Created in initViews; both fetches read the saved user token from it, so neither can run
     * before onCreate.
     */
    private UserSessionManager sessionManager;

    // ViewBinding
    public VcAppointmentHistoryListBinding binding;
    /**
     * Throws the Kotlin uninitialized-property exception when called before initViews has set the
     * binding, so the trailing null is never returned.
     */
    public VcAppointmentHistoryListBinding getBinding() {
        VcAppointmentHistoryListBinding vcAppointmentHistoryListBinding = this.binding;
        if (vcAppointmentHistoryListBinding != null) {
            return vcAppointmentHistoryListBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }
    public void setBinding(VcAppointmentHistoryListBinding vcAppointmentHistoryListBinding) {
        // Rejects null, so getBinding's result stays non-null once this has been set.
        Intrinsics.checkNotNullParameter(vcAppointmentHistoryListBinding, "<set-?>");
        this.binding = vcAppointmentHistoryListBinding;
    }

    /**
     * Reads the binding, so it can only run after setBinding in initViews.
     */
    public void setupToolbar() {
        getBinding().toolbar.setTitle(getResources().getString(R.string.app_title_vc));
        setSupportActionBar(getBinding().toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Inflates and sets the content view before anything else touches getBinding; setupToolbar and
     * the RecyclerView setup below depend on that order.
     */
    private void initViews() {
        VcAppointmentHistoryListBinding inflate = VcAppointmentHistoryListBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        setBinding(inflate);
        setContentView(getBinding().getRoot());

        setupToolbar();

        sessionManager = new UserSessionManager(this);

        // Setup RecyclerViews
        getBinding().content.upcomingRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Both lists get a fixed size and have nested scrolling turned off. Item data reaches them
        // only through the adapters set in populateAppointmentLists.
        getBinding().content.upcomingRecycler.setHasFixedSize(true);
        getBinding().content.upcomingRecycler.setNestedScrollingEnabled(false);

        getBinding().content.historyRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        getBinding().content.historyRecycler.setHasFixedSize(true);
        getBinding().content.historyRecycler.setNestedScrollingEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        // The doctor button only shows an unavailability toast; nothing navigates from it.
        getBinding().doctorButton.setOnClickListener(v -> showDoctorUnavailable(this, v));
    }

    /**
     * Fetches only when a network is available; otherwise it shows the network error toast and
     * leaves the current views unchanged. It is also used to reload the list after a discarded
     * booking is found.
     */
    private Unit loadAppointments() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            fetchAppointmentList();
        } else {
            ToastHelper.INSTANCE.showErrorToast(this, getString(R.string.network_error));
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onPaymentDetailsRequested(TelemedicineItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        fetchAppointmentDetails(item.getId());
    }

    /**
     * Responses that are not HTTP-successful, or that have no body, end silently. A body whose
     * status code is not 200 shows the server error toast.
     */
    private void fetchAppointmentDetails(int telemedicineId) {
        DaktarBhaiApi apiService = MainApiClient.createApi();
        Call<VideoConferenceAppointmentDetailsResponse> list = apiService.getVideoConferenceAppointmentDetails(telemedicineId, sessionManager.getSavedUserToken());
        Intrinsics.checkNotNullExpressionValue(list, "list");
        ExtensionsKt.enqueue(list, this, new Callback<VideoConferenceAppointmentDetailsResponse>() {
            @Override
            public void onResponse(Call<VideoConferenceAppointmentDetailsResponse> call, Response<VideoConferenceAppointmentDetailsResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                Log.d("ConferenceHistoryList", "onResponse: conference_api_details success - " + response.isSuccessful());
                if (response.isSuccessful()) {
                    VideoConferenceAppointmentDetailsResponse body = response.body();
                    if (body == null) return;
                    int statusCode = body.getStatusCode();
                    Log.d("ConferenceHistoryList", "onResponse: conference_api_details status_Code - " + statusCode);
                    if (statusCode == 200) {
                        TelemedicineItem telemedicine = body.getTelemedicine();
                        if (telemedicine == null) return;

                        // Discarded bookings, matched ignoring case, cannot be paid: the user gets
                        // an error toast and the list is reloaded, which leaves that item out
                        // because populateAppointmentLists skips discarded entries.
                        if (StringsKt.equals(telemedicine.getBooking_status(), "discard", true)) {
                            ToastHelper.INSTANCE.showErrorToast(VCAppointmentHistoryListActivity.this, getString(R.string.booking_declained_error));
                            loadAppointments();
                        } else {
                            String chamberReturnVisitPriceFee = telemedicine.getChamber_return_visit_price_fee();
                            String visit = body.getOld_patient();
                            // Return-visit pricing needs two things: old_patient equal to YES in
                            // any case, and a non-empty return fee. Example: old_patient "yes"
                            // with return fee "300" gives true. "yes" with an empty or null return
                            // fee, or "no" with any fee, gives false, and the regular fee is used.
                            boolean isReturn = visit != null && visit.length() > 0 &&
                                    StringsKt.equals(visit, "YES", true) &&
                                    chamberReturnVisitPriceFee != null && chamberReturnVisitPriceFee.length() > 0;
                            startTelemedicinePayment(telemedicine, isReturn);
                        }
                    } else {
                        ToastHelper.INSTANCE.showErrorToast(VCAppointmentHistoryListActivity.this, getString(R.string.serverError));
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoConferenceAppointmentDetailsResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                Log.e("Successful", "Not claim data added");
                Log.d("ConferenceHistoryList", "conference_api onFailure: " + t);
                // Failures only log and toast; the call is not retried.
                ToastHelper.INSTANCE.showErrorToast(VCAppointmentHistoryListActivity.this, getString(R.string.network_error));
            }
        });
    }

    @Override
    public void onDetailsIfPaid(TelemedicineItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        VCInvoiceDetails invoiceDetails = item.getInvoiceDetails();

        if (item.isPayment_status() && invoiceDetails != null) {
            Bundle bundle = new Bundle();
            bundle.putString("doctorName", item.getDoctorName());
            bundle.putString("speciality", item.getSpeciality());
            // Booking time, then a comma and space, then booking date; a null part appears as the
            // text null.
            bundle.putString("appointmentDate", item.getBookingTime() + ", " + item.getBookingDate());
            bundle.putString("method", invoiceDetails.getPaymentMedia());
            bundle.putString("date", invoiceDetails.getPaymentDate());
            bundle.putString("trxId", invoiceDetails.getInternalTrxId());
            bundle.putDouble("amount", invoiceDetails.getTransactionPrice());

            Intent intent = new Intent(this, VCAppointmentDetailsActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_up, R.anim.hold);
        }
    }

    /**
     * Shows a progress indicator that both callbacks hide, so it is cleared whether the call
     * succeeds or fails. The list is replaced only on HTTP success with status code 200; any other
     * outcome leaves the empty state that onResume set.
     */
    private Unit fetchAppointmentList() {
        ExtensionsKt.showProgress(this);
        DaktarBhaiApi apiService = MainApiClient.createApi();
        Call<VideoConferenceAppointmentListResponse> list = apiService.getVideoConferenceAppointmentList(sessionManager.getSavedUserToken());
        Intrinsics.checkNotNullExpressionValue(list, "list");
        ExtensionsKt.enqueue(list, this, new Callback<VideoConferenceAppointmentListResponse>() {
            @Override
            public void onResponse(Call<VideoConferenceAppointmentListResponse> call, Response<VideoConferenceAppointmentListResponse> apiResponse) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(apiResponse, "response");
                ExtensionsKt.hideProgress(VCAppointmentHistoryListActivity.this);
                if (apiResponse.isSuccessful() && apiResponse.body() != null) {
                    Log.d("RequestIdCheck", "video appointment list: " + apiResponse.body());
                    VideoConferenceAppointmentListResponse videoConferenceAppointmentListResponse = apiResponse.body();
                    Integer valueOf = videoConferenceAppointmentListResponse != null ? Integer.valueOf(videoConferenceAppointmentListResponse.getStatusCode()) : null;
                    if (valueOf != null && valueOf.intValue() == 200) {
                        VideoConferenceAppointmentListResponse videoConferenceAppointmentListResponse2 = apiResponse.body();
                        List<TelemedicineItem> telemedicine = videoConferenceAppointmentListResponse2 != null ? videoConferenceAppointmentListResponse2.getTelemedicine() : null;
                        // A null or empty list goes straight to the empty state. A non-empty one
                        // can still end there if populateAppointmentLists keeps nothing.
                        if (telemedicine == null || telemedicine.isEmpty()) {
                            showEmptyState();
                        } else {
                            showContent();
                            populateAppointmentLists(telemedicine);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoConferenceAppointmentListResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                ExtensionsKt.hideProgress(VCAppointmentHistoryListActivity.this);
            }
        });
        return Unit.INSTANCE;
    }

    private void closeWithAnimation() {
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    /**
     * Picks the visit fee from the return flag, then copies the booking's doctor, schedule, id,
     * time and date into static fields of DaktarbhaiConstants. These are process-wide, are
     * overwritten on every call, and are set before PGWChooseActivity starts.
     */
    private void startTelemedicinePayment(TelemedicineItem telemedicine, boolean isReturnVisit) {
        if (isReturnVisit)
            DaktarbhaiConstants.VC_DOCTOR_VISIT_FEE = telemedicine.getChamber_return_visit_price_fee();
        else DaktarbhaiConstants.VC_DOCTOR_VISIT_FEE = telemedicine.getChamber_visit_price_fee();
        DaktarbhaiConstants.VC_BOOK_APP_DOCTOR_ID = telemedicine.getDoctorId();
        DaktarbhaiConstants.VC_DOCTOR_NAME = telemedicine.getDoctorName();
        DaktarbhaiConstants.VC_BOOK_APP_DOCTOR_SCHEDULE_ID = telemedicine.getDoctor_schedule_id();
        DaktarbhaiConstants.VC_BOOK_APP_ID = String.valueOf(telemedicine.getId());
        DaktarbhaiConstants.VC_BOOK_APP_TIME = telemedicine.getBookingTime();
        DaktarbhaiConstants.VC_BOOK_APP_DATE = telemedicine.getBookingDate();

        Bundle bundle = new Bundle();
        // The only extra passed is the service name; the booking itself travels through the static
        // fields above.
        bundle.putString("service_name", "telemedicine");
        Intent intent = new Intent(this, PGWChooseActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_up, R.anim.hold);
    }

    /**
     * Shows a fixed error toast on the given activity.
     */
    private static final void showDoctorUnavailable(VCAppointmentHistoryListActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ToastHelper.INSTANCE.showErrorToast(activity, "Doctor not available");
    }

    /**
     * Discarded items are dropped first. The rest go to upcoming or history only when chamber_fee
     * is paid in any case, while current_status must match exactly, so "Upcoming" would be
     * dropped. Example: {upcoming, PAID}, {history, paid} and {history, unpaid} give one upcoming
     * item and one history item.
     */
    private void populateAppointmentLists(List<TelemedicineItem> appointments) {
        List<TelemedicineItem> upcomingList = new ArrayList<>();
        List<TelemedicineItem> historyList = new ArrayList<>();

        for (TelemedicineItem appointment : appointments) {
            if (StringsKt.equals(appointment.getBooking_status(), "discard", true)) {
                continue;
            }

            if (Intrinsics.areEqual(appointment.getCurrent_status(), "upcoming") && StringsKt.equals(appointment.getChamber_fee(), "paid", true)) {
                upcomingList.add(appointment);
            } else if (Intrinsics.areEqual(appointment.getCurrent_status(), "history") && StringsKt.equals(appointment.getChamber_fee(), "paid", true)) {
                historyList.add(appointment);
            }
        }

        // Each call builds new adapters from fresh lists, so a refresh on resume replaces the
        // lists rather than appending to them; an empty section is hidden.
        if (upcomingList.isEmpty()) {
            getBinding().content.upcomingSection.setVisibility(View.GONE);
        } else {
            getBinding().content.upcomingSection.setVisibility(View.VISIBLE);
            UpcomingAppointmentAdapter upcomingAdapter = new UpcomingAppointmentAdapter(this, upcomingList);
            getBinding().content.upcomingRecycler.setAdapter(upcomingAdapter);
            upcomingAdapter.notifyDataSetChanged();
        }

        if (historyList.isEmpty()) {
            getBinding().content.historySection.setVisibility(View.GONE);
        } else {
            getBinding().content.historySection.setVisibility(View.VISIBLE);
            HistoryAppointmentAdapter historyAdapter = new HistoryAppointmentAdapter(this, this, historyList);
            getBinding().content.historyRecycler.setAdapter(historyAdapter);
            historyAdapter.notifyDataSetChanged();
        }

        // Both sections empty means every item was filtered out, so the empty view is shown even
        // though the server returned items.
        if (upcomingList.isEmpty() && historyList.isEmpty()) {
            showEmptyState();
        } else {
            showContent();
        }
    }

    /**
     * The empty view and the content are always toggled together, so exactly one of them is
     * visible.
     */
    private void showContent() {
        getBinding().emptyView.getRoot().setVisibility(View.GONE);
        getBinding().content.getRoot().setVisibility(View.VISIBLE);
    }

    private void showEmptyState() {
        getBinding().emptyView.getRoot().setVisibility(View.VISIBLE);
        getBinding().content.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        closeWithAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets to the empty state before each fetch, so returning from payment or details shows
        // no stale list until the new response arrives; loadAppointments checks the network again
        // before fetching.
        showEmptyState();
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadAppointments();
        } else {
            ToastHelper.INSTANCE.showErrorToast(this, getString(R.string.network_error));
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The up arrow closes with the same animation as back; the item still passes to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            closeWithAnimation();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewDetails(TelemedicineItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        VCInvoiceDetails invoiceDetails = item.getInvoiceDetails();

        if (item.isPayment_status() && invoiceDetails != null) {
            Bundle bundle = new Bundle();
            bundle.putString("doctorName", item.getDoctorName());
            bundle.putString("speciality", item.getSpeciality());
            bundle.putString("appointmentDate", item.getBookingTime() + ", " + item.getBookingDate());
            bundle.putString("method", invoiceDetails.getPaymentMedia());
            bundle.putString("date", invoiceDetails.getPaymentDate());
            bundle.putString("trxId", invoiceDetails.getInternalTrxId());
            bundle.putDouble("amount", invoiceDetails.getTransactionPrice());

            Intent intent = new Intent(this, VCAppointmentDetailsActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_up, R.anim.hold);
        } else {
            ToastHelper.INSTANCE.showErrorToast(this, getString(R.string.vc_no_payment_detail));
        }
    }

    /**
     * Holds no members; its public constructor just delegates to the private one and ignores the
     * marker argument.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
