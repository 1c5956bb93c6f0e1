/*
 * Shows the invoice for a sample-collection order, lets the user add a print charge and apply a
 * promo code, then stores the request on the server and opens the payment chooser. The checked
 * tests come from CheckableLabTestAdapter's static list and the partner, schedule and address come
 * from DaktarbhaiConstants, so earlier screens must fill both first. The fields subtotal,
 * discountTotal and payableAmount are shared by the print toggle, the promo callbacks and the
 * submit step, and each of these rewrites the payable text. A successful promo replaces the
 * payable with the server's amount, and toggling print checks the promo again against the new
 * subtotal.
 */
package com.dornedex.daktarbhai.activities.sample_collection;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.ActionBar;

import com.dornedex.daktarbhai.activities.payment_gateway.PGWChooseActivity;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.model.promo_code.PromoCodeResponse;
import com.dornedex.daktarbhai.model.sample_collection.SCLabTestNamesItem;
import com.dornedex.daktarbhai.model.sample_collection.SCRequestStoreResponse;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.dornedex.daktarbhai.utility.ExtensionsKt;

import app.samplecollection.adapters.CheckableLabTestAdapter;
import app.samplecollection.adapters.LabTestAdapter;

import api.DaktarBhaiApi;
import api.MainApiClient;

import app.common.CommonUtils;
import app.common.NetworkUtils;
import app.common.ToastHelper;

import app.databinding.ActivityInvoiceBinding;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SCInvoiceActivity extends BaseActivity {
    private ActivityInvoiceBinding binding;
    /**
     * Sum of the item discounts of the checked tests; calculateTotal resets and rebuilds it on
     * each call, and every fallback payable is subtotal minus this value.
     */
    private double discountTotal;
    /**
     * Set to true only by a promo response with status 200; it decides whether the code is sent on
     * submit and whether a print toggle checks the promo again.
     */
    private boolean promoApplied;
    private String promoCode = "";
    /**
     * Print flag sent with the request, 1 when the print box is checked and 0 otherwise;
     * onProceedClicked reads it to take the print charge out of the payable.
     */
    private int printRequired;
    /**
     * Holds the ids of checked tests as strings; calculateTotal adds to it on each call, and being
     * a set it keeps each id once however often that runs.
     */
    private Set selectedTestIds = new HashSet();
    private UserSessionManager sessionManager;
    private double subtotal;
    private int serviceCharge;
    private int printCharge;
    /**
     * Amount shown to the user; it includes the print charge, which onProceedClicked removes again
     * before sending.
     */
    private double payableAmount;

    private final void closeScreen() {
        this.finish();
        // Called after finish so the exit animation applies to this activity closing.
        this.overridePendingTransition(2130772016, 2130772019);
    }

    /**
     * Rebuilds the subtotal with or without the fixed print charge. Example: tests priced 500 and
     * 300 with item discounts 50 and 0, service charge 100 and print on: subtotal 800 + 100 + 200
     * = 1100, payable 1100 - 50 = 1050.
     */
    private final void updatePrintCharge(boolean required) {
        if (required) {
            Log.d("printNeed", "print needed");
            this.binding.invoiceContent.printChargeText.setText(CommonUtils.formatIntWithUnit(this, 200));
            // calculateTotal runs first because it also resets discountTotal, which the payable
            // below uses.
            this.subtotal = this.calculateTotal() + this.serviceCharge + 200;
            this.printRequired = 1;
            this.printCharge = 200;
        } else {
            Log.d("printNeed", "print not needed");
            this.binding.invoiceContent.printChargeText.setText(CommonUtils.formatIntWithUnit(this, 0));
            this.subtotal = this.calculateTotal() + this.serviceCharge;
            this.printRequired = 0;
            this.printCharge = 0;
        }

        this.payableAmount = this.subtotal - this.discountTotal;
        this.binding.invoiceContent.subtotalText.setText(CommonUtils.formatDoubleWithUnit(this, this.subtotal));
        this.binding.invoiceContent.payableAmountText.setText(CommonUtils.formatDoubleWithUnit(this, this.payableAmount));
        // An applied promo was checked against the previous subtotal, so it is checked again
        // against the new one; until the answer the payable is the item discount result.
        if (this.promoApplied) {
            this.promoApplied = false;
            this.applyPromoCode(this.promoCode, String.valueOf(this.subtotal));
        }
    }

    /**
     * Sums the original prices of the checked tests and, as a side effect, rebuilds discountTotal,
     * records the test ids and shows the discount sum in the discount text.
     */
    private final double calculateTotal() {
        double totalPrice = 0.0;
        // Reset here so repeated calls from the print toggle don't count the discounts twice.
        this.discountTotal = 0.0;
        List<SCLabTestNamesItem> itemList = CheckableLabTestAdapter.getCheckedItems();
        // A null or empty list gives a total of 0 and a discount of 0.
        if (itemList != null && !itemList.isEmpty()) {
            for (SCLabTestNamesItem item : itemList) {
                // Prices arrive as strings; text that is not a number makes Float.parseFloat throw
                // NumberFormatException.
                totalPrice += Float.parseFloat(item.getOriginalPrice());
                this.discountTotal += Float.parseFloat(item.getDiscountAmount());
                Log.d("InvoiceActivity", "item discount: " + item.getDiscountAmount());
                // Tests with an id of 0 or below are still priced but are not sent with the
                // request.
                if (item.getId() > 0) {
                    this.selectedTestIds.add(String.valueOf(item.getId()));
                }
            }
        }

        Log.d("InvoiceActivity", "total discount: " + this.discountTotal);
        this.binding.invoiceContent.discountText.setText(CommonUtils.formatDoubleWithUnit(this, this.discountTotal));
        Log.d("InvoiceActivity", "total price: " + totalPrice);
        return totalPrice;
    }

    /**
     * Asks the server to check a promo code against the given total and updates the promo row and
     * payable from the answer. The progress indicator is shown here and hidden in each callback.
     */
    private final void applyPromoCode(String code, String totalAmount) {
        ExtensionsKt.showProgress(this);
        DaktarBhaiApi api = MainApiClient.createApi();
        Call<PromoCodeResponse> list = api.checkPromoCode(this.sessionManager.getSavedUserToken(), code, totalAmount, "1");
        ExtensionsKt.enqueue(list, this, new Callback<PromoCodeResponse>() {
            @Override
            public void onFailure(Call<PromoCodeResponse> call, Throwable t) {
                ExtensionsKt.hideProgress(SCInvoiceActivity.this);
                binding.invoiceContent.promoDiscountLayout.setVisibility(View.GONE);
                promoApplied = false;
                // On a network failure the promo is dropped and the payable goes back to subtotal
                // minus the item discounts.
                payableAmount = subtotal - discountTotal;
                binding.invoiceContent.payableAmountText.setText(CommonUtils.formatDoubleWithUnit(SCInvoiceActivity.this, payableAmount));
            }

            @Override
            public void onResponse(Call<PromoCodeResponse> call, Response<PromoCodeResponse> response) {
                ExtensionsKt.hideProgress(SCInvoiceActivity.this);
                PromoCodeResponse body = response.body();
                Log.d("scDiscount", "onResponse: " + body);
                if (response.isSuccessful() && body != null && body.getStatusCode() == Integer.parseInt("200")) {
                    binding.invoiceContent.promoDiscountLayout.setVisibility(View.VISIBLE);
                    // The discount text now shows the promo discount from the server in place of
                    // the item discount sum set by calculateTotal.
                    binding.invoiceContent.discountText.setText(CommonUtils.formatStringWithUnit(SCInvoiceActivity.this, body.getPromocodeInfo().getDiscountAmount()));
                    // The payable becomes the server's amount rather than a local sum, so later
                    // local changes must check the promo again to stay right.
                    payableAmount = Double.parseDouble(body.getPromocodeInfo().getAmount());
                    binding.invoiceContent.payableAmountText.setText(CommonUtils.formatDoubleWithUnit(SCInvoiceActivity.this, payableAmount));
                    promoApplied = true;
                } else {
                    if (body != null && body.getStatusCode() == Integer.parseInt("400")) {
                        binding.invoiceContent.promoDiscountLayout.setVisibility(View.GONE);
                        promoApplied = false;
                        // On rejection the payable falls back to the subtotal less the item
                        // discounts, as at start-up.
                        payableAmount = subtotal - discountTotal;
                        binding.invoiceContent.payableAmountText.setText(CommonUtils.formatDoubleWithUnit(SCInvoiceActivity.this, payableAmount));
                        if (body.getMessage() != null && body.getMessage().length() > 0) {
                            ToastHelper.INSTANCE.showErrorToast(SCInvoiceActivity.this, body.getMessage());
                        }
                    } else {
                        // Any other answer, or an empty body, also drops the promo and falls back
                        // to the local payable, with a generic error toast.
                        promoApplied = false;
                        payableAmount = subtotal - discountTotal;
                        binding.invoiceContent.payableAmountText.setText(CommonUtils.formatDoubleWithUnit(SCInvoiceActivity.this, payableAmount));
                        ToastHelper.INSTANCE.showErrorToast(SCInvoiceActivity.this, SCInvoiceActivity.this.getString(2132018344));
                    }

                }
            }
        });
    }

    /**
     * Sends the order to the server; on a status 200 answer it saves the new request id and opens
     * the payment chooser. The print flag and print charge come from the fields, not from the
     * parameters.
     */
    private final void submitSampleRequest(String partnerId, String selectedTests, String address, String date, String time, String divisionName, String divisionId, String districtName, String districtId, String areaName, String areaId, String email, String appliedPromoCode, String payable) {
        ExtensionsKt.showProgress(this);
        DaktarBhaiApi api = MainApiClient.createApi();
        String userToken = this.sessionManager.getSavedUserToken();
        String userMobile = this.sessionManager.getSavedUserMobile();
        Call<SCRequestStoreResponse> list = api.storeSampleCollectionRequest(userToken, partnerId, selectedTests, address, date, time, divisionName, divisionId, districtName, districtId, areaName, areaId, email, userMobile, payable, appliedPromoCode, this.printRequired, this.printCharge);
        ExtensionsKt.enqueue(list, this, new Callback<SCRequestStoreResponse>() {
            @Override
            public void onFailure(Call<SCRequestStoreResponse> call, Throwable t) {
                // A failed call only hides the progress indicator; the user stays on this screen
                // with no message.
                ExtensionsKt.hideProgress(SCInvoiceActivity.this);
            }

            @Override
            public void onResponse(Call<SCRequestStoreResponse> call, Response<SCRequestStoreResponse> response) {
                ExtensionsKt.hideProgress(SCInvoiceActivity.this);
                SCRequestStoreResponse body = response.body();
                if (response.isSuccessful() && body != null && body.getStatusCode() == Integer.parseInt("200")) {
                    Log.d("scDiscount", "total cost: " + DaktarbhaiConstants.SC_TOTAL_COST);
                    Log.d("scDiscount", "onResponse: " + body.getSCSampleRequest());
                    // The request id is kept in the shared constants for the payment screens to
                    // read.
                    DaktarbhaiConstants.SC_REQUEST_ID = String.valueOf(body.getSCSampleRequest().getId());
                    Bundle bundle = new Bundle();
                    bundle.putString("service_name", "sample-collection");
                    bundle.putString("navigatedFrom", "SCInvoiceActivity");
                    Intent intent = new Intent(SCInvoiceActivity.this, PGWChooseActivity.class);
                    intent.putExtras(bundle);
                    // This screen is not finished, so going back from the payment chooser returns
                    // here.
                    SCInvoiceActivity.this.startActivity(intent);
                    SCInvoiceActivity.this.overridePendingTransition(2130772017, 2130772018);
                } else {
                    ToastHelper.INSTANCE.showErrorToast(SCInvoiceActivity.this, SCInvoiceActivity.this.getString(2132018344));
                }

            }
        });
    }

    public final void setupToolbar() {
        this.binding.toolbar.setTitle(2132017884);
        this.setSupportActionBar(this.binding.toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    /**
     * Hides the service charge row when the charge is 0, as for orders of only demo tests.
     */
    private final void updateDiscountVisibility() {
        if (this.serviceCharge == 0) {
            this.binding.invoiceContent.serviceChargeLayout.setVisibility(View.GONE);
        } else {
            this.binding.invoiceContent.serviceChargeLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds the screen and the first totals. The session manager must exist before applyPromoCode
     * or submitSampleRequest read the user token.
     */
    private final void initViews() {
        this.binding = ActivityInvoiceBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        this.binding.setLifecycleOwner(this);
        this.binding.invoiceContent.printCheckBox.setOnCheckedChangeListener((button, isChecked) -> onPrintCheckedChanged(this, button, isChecked));
        this.binding.button.setOnClickListener(view -> onProceedClicked(this, view));
        this.binding.invoiceContent.applyPromoButton.setOnClickListener(view -> onApplyPromoClicked(this, view));
        this.setupToolbar();
        this.sessionManager = new UserSessionManager(this);
        // The same static list feeds both the list shown here and calculateTotal, so both show the
        // same tests.
        List<SCLabTestNamesItem> adapterItemList = CheckableLabTestAdapter.getCheckedItems();
        LabTestAdapter adapter = new LabTestAdapter(this, adapterItemList);
        this.binding.invoiceContent.testRecyclerView.setHasFixedSize(true);
        this.binding.invoiceContent.testRecyclerView.setAdapter(adapter);
        this.binding.invoiceContent.partnerNameText.setText(DaktarbhaiConstants.SC_PARTNER_NAME);
        String scheduleTime = DaktarbhaiConstants.SC_SCHEDULE_DATE + ", " + DaktarbhaiConstants.SC_SCHEDULE_TIME;
        this.binding.invoiceContent.scheduleText.setText(scheduleTime);
        this.binding.invoiceContent.addressText.setText(DaktarbhaiConstants.SC_SCHEDULE_ADDRESS);
        // No service charge when the order holds only demo tests
        int serviceChargeValue;
        // Only lists of one or two tests are checked, and a test counts as a demo when its name
        // contains the text; a third test brings the service charge back.
        if (adapterItemList.size() == 1 && adapterItemList.get(0).getTestName().contains("Demo Test")) {
            serviceChargeValue = 0;
        } else if (adapterItemList.size() == 2 && adapterItemList.get(0).getTestName().contains("Demo Test") && adapterItemList.get(1).getTestName().contains("Demo Test")) {
            serviceChargeValue = 0;
        } else {
            String temp = CommonUtils.formatIntWithUnit(this, DaktarbhaiConstants.SC_SERVICE_CHARGE);
            // Takes the text before the first space of the formatted charge and parses it as an
            // int, so the formatted value must begin with the number.
            serviceChargeValue = Integer.parseInt(temp.split(" ")[0]);
        }

        this.serviceCharge = serviceChargeValue;
        this.binding.invoiceContent.serviceChargeText.setText(CommonUtils.formatIntWithUnit(this, this.serviceCharge));
        // Subtotal is tests plus service charge; payable subtracts discountTotal, which
        // calculateTotal has just set.
        this.subtotal = this.calculateTotal() + this.serviceCharge;
        this.payableAmount = this.subtotal - this.discountTotal;
        this.binding.invoiceContent.subtotalText.setText(CommonUtils.formatDoubleWithUnit(this, this.subtotal));
        this.binding.invoiceContent.payableAmountText.setText(CommonUtils.formatDoubleWithUnit(this, this.payableAmount));
        this.updateDiscountVisibility();
        this.binding.invoiceContent.printChargeText.setText(CommonUtils.formatIntWithUnit(this, 0));
    }

    @Override
    public void onBackPressed() {
        this.closeScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the screen and the call still falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            this.closeScreen();
        }

        return super.onOptionsItemSelected(item);
    }

    private static final void onPrintCheckedChanged(SCInvoiceActivity activity, CompoundButton button, boolean isChecked) {
        if (isChecked) {
            activity.updatePrintCharge(true);
        } else {
            activity.updatePrintCharge(false);
        }

    }

    private static final void onProceedClicked(SCInvoiceActivity activity, View view) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // SC_TOTAL_COST keeps the full payable with the print charge, while the amount sent
            // drops it. Example: payable 1050 with print on gives SC_TOTAL_COST "1050.0" and
            // payable sent "850.0".
            String totalCost = DaktarbhaiConstants.SC_TOTAL_COST = String.valueOf(activity.payableAmount);
            double payable = activity.payableAmount;
            // The print charge is sent separately from the payable amount
            if (activity.printRequired == 1) {
                payable -= (double) 200;
            }

            Log.d("SamplecollectionDetails", "constant total: " + totalCost);
            Log.d("SamplecollectionDetails", "payable: " + payable);
            String partnerId = DaktarbhaiConstants.SC_PARTNER_ID;
            // Arrays.toString gives text such as "[12, 7]" and removing spaces makes "[12,7]"; an
            // empty set gives "[]". The order follows the HashSet, not the order of checking.
            String testIds = Arrays.toString(activity.selectedTestIds.toArray(new String[0]));
            String selectedTests = testIds.replace(" ", "");
            String address = DaktarbhaiConstants.SC_SCHEDULE_ADDRESS;
            String date = DaktarbhaiConstants.SC_SCHEDULE_DATE;
            String time = DaktarbhaiConstants.SC_SCHEDULE_TIME;
            String divisionName = DaktarbhaiConstants.SC_SCHEDULE_DIVISION_NAME;
            String divisionId = DaktarbhaiConstants.SC_SCHEDULE_DIVISION_ID;
            String districtName = DaktarbhaiConstants.SC_SCHEDULE_DISTRICT_NAME;
            String districtId = DaktarbhaiConstants.SC_SCHEDULE_DISTRICT_ID;
            String areaName = DaktarbhaiConstants.SC_SCHEDULE_AREA_NAME;
            String areaId = DaktarbhaiConstants.SC_SCHEDULE_AREA_ID;
            String email = DaktarbhaiConstants.SC_SCHEDULE_EMAIL;
            String appliedPromoCode;
            // A code typed but not accepted by the server is sent as an empty string.
            if (activity.promoApplied) {
                appliedPromoCode = activity.promoCode;
            } else {
                appliedPromoCode = "";
            }

            activity.submitSampleRequest(partnerId, selectedTests, address, date, time, divisionName, divisionId, districtName, districtId, areaName, areaId, email, appliedPromoCode, String.valueOf(payable));
        } else {
            ToastHelper.INSTANCE.showErrorToast(activity, activity.getString(2132017341));
        }

    }

    private static final void onApplyPromoClicked(SCInvoiceActivity activity, View view) {
        // The code is stored before the request so that the print toggle and submit can reuse it
        // after a successful check.
        activity.promoCode = activity.binding.invoiceContent.promoCodeInput.getText().toString();
        // An empty input shows an error toast and sends no request.
        if (activity.promoCode.length() == 0) {
            ToastHelper.INSTANCE.showErrorToast(activity, activity.getString(2132018208));
        } else {
            activity.applyPromoCode(activity.promoCode, String.valueOf(activity.subtotal));
        }

    }
}
