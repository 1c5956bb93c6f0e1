/*
 * Loads and displays one sample-collection request, identified by a request id passed in the
 * launching intent. A successful fetch stores the response and hands it to bindDetails.
 * bindDetails fills the header views, decides whether the pay and invoice buttons appear, and
 * computes totals into the totalCost, totalDiscount and payableAmount fields. The pay button reads
 * the stored response and payableAmount and passes them on through static DaktarbhaiConstants
 * fields before opening the payment chooser. The invoice button forwards invoice fields as intent
 * extras.
 */
package com.dornedex.daktarbhai.activities.sample_collection;

import app.databinding.ToolbarScreenBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.common.CommonUtils;
import app.common.NetworkUtils;
import app.common.ToastHelper;
import app.samplecollection.adapters.TestDetailsAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.dornedex.daktarbhai.activities.payment_gateway.PGWChooseActivity;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import api.DaktarBhaiApi;
import api.MainApiClient;
import com.dornedex.daktarbhai.model.sample_collection.SCInvoiceDetails;
import com.dornedex.daktarbhai.model.sample_collection.SCRequestDetailsItem;
import com.dornedex.daktarbhai.model.sample_collection.SCRequestDetailsResponse;
import com.dornedex.daktarbhai.model.sample_collection.SCSampleRequest;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.dornedex.daktarbhai.utility.ExtensionsKt;

import kotlin.text.StringsKt;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SCRequestHistoryDetailsActivity extends BaseActivity {
    /**
     * Has no members of its own here. The public constructor takes a marker argument and simply
     * delegates to the private no-argument one.
     */
    public static final Companion companion = new Companion(null);
    private ToolbarScreenBinding binding;
    /**
     * Stays null until a response passes every success check in fetchDetails. onPayClicked does
     * nothing while it is null.
     */
    private SCRequestDetailsResponse requestDetailsResponse;
    private UserSessionManager sessionManager;
    /**
     * Starts as "" and is replaced only by a non-null intent extra. An empty id means no fetch is
     * made.
     */
    private String requestId = "";
    /**
     * Set only in bindDetails, and only when the test list is non-empty. Otherwise it and the next
     * two fields keep their earlier values, which are 0.0 before the first bind.
     */
    private double totalCost = 0.0d;
    private double payableAmount = 0.0d;
    private double totalDiscount = 0.0d;

    public final SCRequestDetailsResponse getRequestDetailsResponse() {
        return this.requestDetailsResponse;
    }

    public final void setRequestDetailsResponse(SCRequestDetailsResponse response) {
        this.requestDetailsResponse = response;
    }

    /**
     * Logs the id, shows progress, and enqueues the details call with the saved token. Both
     * callbacks hide progress before choosing a view.
     */
    private final void fetchDetails(String requestId) {
        ExtensionsKt.showProgress(this);
        Log.d("SamplecollectionDetails", "id: " + requestId);
        DaktarBhaiApi api = MainApiClient.createApi();
        Call<SCRequestDetailsResponse> apiCallList = api.getSampleRequestDetails(this.sessionManager.getSavedUserToken(), requestId);
        ExtensionsKt.enqueue(apiCallList, this, new Callback<SCRequestDetailsResponse>() {
            @Override
            public void onFailure(Call<SCRequestDetailsResponse> call, Throwable t) {
                ExtensionsKt.hideProgress(SCRequestHistoryDetailsActivity.this);
                // A transport failure switches to the footer view with no toast. The non-success
                // branch of onResume below does add a toast.
                SCRequestHistoryDetailsActivity.this.showLoader();
            }

            @Override
            public void onResponse(Call<SCRequestDetailsResponse> call, Response<SCRequestDetailsResponse> response) {
                ExtensionsKt.hideProgress(SCRequestHistoryDetailsActivity.this);
                SCRequestDetailsResponse apiResponse = response.body();
                // The same three-part success test as the list screen: HTTP success, a non-null
                // body, and a body statusCode of 200.
                if (response.isSuccessful() && apiResponse != null && apiResponse.getStatusCode() == Integer.parseInt("200")) {
                    SCRequestHistoryDetailsActivity.this.showContent();
                    // The response is stored before binding so that onPayClicked, which reads the
                    // field rather than the argument, sees the same data that was rendered.
                    SCRequestHistoryDetailsActivity.this.setRequestDetailsResponse(apiResponse);
                    // A null list is logged as size 0. This runs before bindDetails,
                    // which is the method that handles a null list.
                    List<SCRequestDetailsItem> loggedTests = SCRequestHistoryDetailsActivity.this.getRequestDetailsResponse().getRequestDetails();
                    Log.d("SamplecollectionDetails", "list size: " + (loggedTests != null ? loggedTests.size() : 0));
                    Log.d("SamplecollectionDetails", "onResponse: " + SCRequestHistoryDetailsActivity.this.getRequestDetailsResponse());
                    SCRequestHistoryDetailsActivity.this.bindDetails(SCRequestHistoryDetailsActivity.this.getRequestDetailsResponse());
                    return;
                }
                // Any other outcome, such as an HTTP error or a body code other than 200, gets
                // both a toast and the footer view.
                ToastHelper.INSTANCE.showErrorToast(SCRequestHistoryDetailsActivity.this, SCRequestHistoryDetailsActivity.this.getString(2132018344));
                SCRequestHistoryDetailsActivity.this.showLoader();
            }
        });
    }

    // Sums the test prices and accumulates the total discount.
    private final double calculateTestTotal(List<SCRequestDetailsItem> tests) {
        // Reset on each call so that a second bind starts the discount sum from zero instead of
        // adding to the last one.
        this.totalDiscount = 0.0d;
        double total = 0.0d;
        if (tests != null && !tests.isEmpty()) {
            for (SCRequestDetailsItem test : tests) {
                // Prices arrive as strings and are parsed as float before being added to the
                // double total, while discounts are read as numbers directly.
                total += Float.parseFloat(test.getTestPrice());
                this.totalDiscount += test.getTestDiscount();
            }
        }
        return total;
    }

    private final void closeScreen() {
        finish();
        overridePendingTransition(2130772016, 2130772019);
    }

    /**
     * Receives the invoice captured when the listener was bound. A null invoice makes the click do
     * nothing, and in that case bindDetails has also hidden the button.
     */
    private static final void onInvoiceClicked(SCInvoiceDetails details, SCRequestHistoryDetailsActivity activity, View view) {
        if (details != null) {
            Bundle extras = new Bundle();
            extras.putString("method", details.getPaymentMedia());
            extras.putString("amount", details.getTransactionPrice());
            extras.putString("date", details.getPaymentDate());
            extras.putString("id", details.getInternalTrxId());
            Intent intent = new Intent(activity, SCInvoiceDetailsActivity.class);
            intent.putExtras(extras);
            activity.startActivity(intent);
            activity.overridePendingTransition(2130772019, 2130772016);
        }
    }

    /**
     * Only service_name travels as an intent extra. The request id and payableAmount are written
     * to static DaktarbhaiConstants fields first, so they hold whatever the last bind computed.
     */
    private static final void onPayClicked(SCRequestHistoryDetailsActivity activity, View view) {
        SCRequestDetailsResponse response = activity.requestDetailsResponse;
        if (response != null) {
            DaktarbhaiConstants.SC_REQUEST_ID = String.valueOf(response.getRequestId());
            DaktarbhaiConstants.SC_TOTAL_COST = String.valueOf(activity.payableAmount);
            Bundle extras = new Bundle();
            extras.putString("service_name", "sample-collection");
            Intent intent = new Intent(activity, PGWChooseActivity.class);
            intent.putExtras(extras);
            activity.startActivity(intent);
            activity.overridePendingTransition(2130772017, 2130772018);
        }
    }

    /**
     * Every header line is built as a label resource followed by a space and the value. Missing
     * delivery status or date fall back to a shared placeholder string.
     */
    private final void bindDetails(SCRequestDetailsResponse detailsResponse) {
        List<SCRequestDetailsItem> tests = detailsResponse.getRequestDetails();
        SCSampleRequest request = detailsResponse.getRequest();
        String trNo = (getString(2132018756) + " " + request.getTrackingNo());
        this.binding.headerBinding.trackingNumberText.setText(trNo);
        if (request.getReportDeliveryStatus() != null) {
            String delivery = (getString(2132018380) + " " + request.getReportDeliveryStatus());
            this.binding.headerBinding.deliveryStatusText.setText(delivery);
        } else {
            String delivery = (getString(2132018380) + " " + getString(2132018075));
            this.binding.headerBinding.deliveryStatusText.setText(delivery);
        }
        if (request.getReportDeliveryDate() != null) {
            String reportDelivery = (getString(2132017516) + " " + request.getReportDeliveryDate());
            this.binding.headerBinding.deliveryDateText.setText(reportDelivery);
        } else {
            String reportDelivery = (getString(2132017516) + " " + getString(2132018075));
            this.binding.headerBinding.deliveryDateText.setText(reportDelivery);
        }
        this.binding.headerBinding.addressText.setText(request.getAddress());
        this.binding.headerBinding.emailText.setText(request.getEmailAddress());
        // The request date line uses the same label resource as the report delivery date line
        // above.
        String date = (getString(2132017516) + " " + request.getRequestDate());
        String time = (getString(2132018695) + " " + request.getRequestTime());
        this.binding.headerBinding.requestDateText.setText(date);
        this.binding.headerBinding.requestTimeText.setText(time);
        String statusRequest = (getString(2132018380) + " " + request.getRequestStatus());
        this.binding.headerBinding.requestStatusText.setText(statusRequest);
        String paymentStatus = request.isPaymentStatus() ? (getString(2132018380) + " " + getString(2132018151)) : (getString(2132018380) + " " + getString(2132018780));
        this.binding.headerBinding.paymentStatusText.setText(paymentStatus);
        // The pay button is hidden once the request is paid or when its status equals "discarded",
        // ignoring case; for example, "Discarded" also hides it.
        if (request.isPaymentStatus() || StringsKt.equals(request.getRequestStatus(), "discarded", true)) {
            this.binding.headerBinding.payButton.setVisibility(View.GONE);
        } else {
            this.binding.headerBinding.payButton.setVisibility(View.VISIBLE);
        }
        SCInvoiceDetails invoiceDetails = detailsResponse.getInvoiceDetails();
        // The invoice button needs both a paid status and a non-null invoice; a paid request
        // without invoice details shows no invoice button.
        if (request.isPaymentStatus() && invoiceDetails != null) {
            this.binding.headerBinding.invoiceButton.setVisibility(View.VISIBLE);
        } else {
            this.binding.headerBinding.invoiceButton.setVisibility(View.GONE);
        }
        // Rebound on every bind, so the click always uses this response's invoice.
        this.binding.headerBinding.invoiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SCRequestHistoryDetailsActivity.onInvoiceClicked(invoiceDetails, SCRequestHistoryDetailsActivity.this, view);
            }
        });
        int sampleCollectionCost = detailsResponse.getSampleCollectionCost();
        this.binding.headerBinding.sampleCollectionCostText.setText(CommonUtils.formatIntWithUnit(this, sampleCollectionCost));
        // Totals are computed only when there is at least one test. For example, tests priced
        // "500" and "300" with discounts 50 and 0, a collection cost of 200 and a hard-copy price
        // of 100 give a totalCost of 500 + 300 + 200 + 100 = 1100. The discount is 50, so the
        // payable amount is 1100 - 50 = 1050.
        if (tests != null && !tests.isEmpty()) {
            TestDetailsAdapter adapter = new TestDetailsAdapter(this, tests);
            this.binding.headerBinding.testRecyclerView.setAdapter(adapter);
            this.totalCost = calculateTestTotal(tests) + sampleCollectionCost;
            // A hard-copy price of 0 writes 0 to the price text but leaves hardCopyLayout at
            // whatever visibility it already had.
            if (request.getHardCopyPrice() != 0) {
                this.binding.headerBinding.hardCopyLayout.setVisibility(View.VISIBLE);
                this.binding.headerBinding.hardCopyPriceText.setText(CommonUtils.formatIntWithUnit(this, request.getHardCopyPrice()));
                this.totalCost += request.getHardCopyPrice();
            } else {
                this.binding.headerBinding.hardCopyPriceText.setText(CommonUtils.formatIntWithUnit(this, 0));
            }
            this.binding.headerBinding.discountText.setText(CommonUtils.formatDoubleWithUnit(this, this.totalDiscount));
            this.binding.headerBinding.totalCostText.setText(CommonUtils.formatDoubleWithUnit(this, this.totalCost));
            // The discount is subtracted only here; the total cost line shows the amount before
            // discount.
            this.payableAmount = this.totalCost - this.totalDiscount;
            this.binding.headerBinding.payableAmountText.setText(CommonUtils.formatDoubleWithUnit(this, this.payableAmount));
        }
    }

    /**
     * Content state: the header is shown and the footer hidden. showLoader below is the exact
     * inverse, so the two are never visible together.
     */
    private final void showContent() {
        this.binding.footerBinding.getRoot().setVisibility(View.GONE);
        this.binding.headerBinding.getRoot().setVisibility(View.VISIBLE);
    }

    private final void showLoader() {
        this.binding.footerBinding.getRoot().setVisibility(View.VISIBLE);
        this.binding.headerBinding.getRoot().setVisibility(View.GONE);
    }

    /**
     * The binding must be assigned before setupToolbar reads it. The session manager must be
     * created before onCreate calls fetchDetails. The pay listener is attached once here, whereas
     * the invoice listener is attached per bind.
     */
    private final void initViews() {
        ToolbarScreenBinding binding = ToolbarScreenBinding.inflate(getLayoutInflater());
        this.binding = binding;
        setContentView(binding.getRoot());
        this.binding.setLifecycleOwner(this);
        setupToolbar();
        this.sessionManager = new UserSessionManager(this);
        this.binding.headerBinding.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SCRequestHistoryDetailsActivity.onPayClicked(SCRequestHistoryDetailsActivity.this, view);
            }
        });
        this.binding.headerBinding.testRecyclerView.setHasFixedSize(true);
    }

    /**
     * The title defaults to a string resource and is replaced by the provider_name extra whenever
     * that extra is present.
     */
    public final void setupToolbar() {
        String title = getString(2132017530);
        if (getIntent().getStringExtra("com.dornedex.daktarbhai.activities.sc.provider_name") != null) {
            title = getIntent().getStringExtra("com.dornedex.daktarbhai.activities.sc.provider_name");
        }
        this.binding.toolbar.setTitle(title);
        setSupportActionBar(this.binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        closeScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Without the request_id extra, requestId stays "", so the length check below skips the
        // fetch and the screen shows only its initial layout.
        if (getIntent().getStringExtra("com.dornedex.daktarbhai.activities.sc.request_id") != null) {
            this.requestId = getIntent().getStringExtra("com.dornedex.daktarbhai.activities.sc.request_id");
        }
        // Connectivity is checked only once, at creation. Offline, the user gets a toast but no
        // retry control, and nothing reloads on resume.
        if (NetworkUtils.isNetworkAvailable(this)) {
            String id = this.requestId;
            if (id != null && id.length() > 0) {
                fetchDetails(this.requestId);
            }
        } else {
            ToastHelper.INSTANCE.showErrorToast(this, getString(2132017341));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow closes with the same exit animation as back.
        if (menuItem.getItemId() == android.R.id.home) {
            closeScreen();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
