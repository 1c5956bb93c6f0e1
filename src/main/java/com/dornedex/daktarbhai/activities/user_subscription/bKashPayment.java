/*
 * Payment screen that shows the plan price and runs a three-step chain of network calls for the
 * phone number the user enters. Pressing pay calls checkTransactionStatus, whose success leads to
 * verifyTransaction, whose success leads to createPayment. Each step goes on only when the body's
 * status code is 200 and its transaction flag is false. The final success marks the session as
 * subscribed and returns to HomeActivity. A single loading dialog is shown at the start of the
 * chain and hidden as each callback arrives, so it closes at the first response.
 */
package com.dornedex.daktarbhai.activities.user_subscription;

import app.dialogs.LoadingDialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import api.AgentApiClient;
import api.MainApiClient;

import app.common.ToastHelper;

import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.activities.root.HomeActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.subscribe_model.bKash_package.BKashStatus;
import com.dornedex.daktarbhai.model.subscribe_model.bKash_package.bKashResponse;
import com.dornedex.daktarbhai.session.SharedHelper;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class bKashPayment extends BaseActivity implements URLConstant {

    private Context context;
    TextView discountPriceView, phoneField, originalPriceView, discountNoteView;
    MaterialButton payButton;
    private UserSessionManager sessionManager;

    /**
     * One dialog instance is reused. showLoading and dismissLoading check isAdded, so it is not
     * added twice or dismissed while absent.
     */
    private LoadingDialog loadingDialog;

    /**
     * Binds the views and fills them from the plan values in DaktarbhaiConstants, then attaches
     * the pay handler. It must run after setContentView, because the lookups search the inflated
     * layout.
     */
    public void populatePrices() {
        discountPriceView = findViewById(R.id.bkash_payment_discount_price);
        phoneField = findViewById(R.id.bkash_phone_field);
        payButton = findViewById(R.id.bkash_payment_now_button);
        originalPriceView = findViewById(R.id.bkash_payment_old_price);
        discountNoteView = findViewById(R.id.bkash_payment_discount_note);

        // With any discount entries, the original price is shown struck through and the discounted
        // price goes in the main view. For example, an original of 500 and a discount of 400 give
        // a crossed-out "500" and a "400", each followed by the rupee string. Without entries, the
        // original price goes in the main view, and the old-price view keeps whatever visibility
        // the layout gives it.
        if (DaktarbhaiConstants.DISCOUNT_INFORMATION.size() > 0) {
            originalPriceView.setVisibility(View.VISIBLE);
            String originalPriceText = DaktarbhaiConstants.planOriginalPrice + " " + getString(R.string.rupees);
            originalPriceView.setText(originalPriceText);
            strikeThrough(originalPriceView);

            String discountPriceText = DaktarbhaiConstants.planDiscountPrice + " " + getString(R.string.rupees);
            discountPriceView.setText(discountPriceText);

            String discountNoteText = getResources().getString(R.string.discount_note) + " " + DaktarbhaiConstants.planOriginalPrice;
            discountNoteView.setText(discountNoteText);
        } else {
            String priceText = DaktarbhaiConstants.planOriginalPrice + " " + getString(R.string.rupees);
            discountPriceView.setText(priceText);

            // The note uses the original price in both branches.
            String discountNoteText = getResources().getString(R.string.discount_note) + " " + DaktarbhaiConstants.planOriginalPrice;
            discountNoteView.setText(discountNoteText);
        }

        payButton.setOnClickListener(this::onPayClicked);
    }

    private void strikeThrough(TextView textView) {
        // OR-ing the flag keeps the view's other paint flags.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.bkash_payment_toolbar);
        toolbar.setTitle(getString(R.string.payBkash));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b_kash_payment);

        sessionManager = new UserSessionManager(this);
        context = this;
        // Cancelable, so the user can close the loading dialog while a call is pending; closing it
        // does not cancel the call.
        loadingDialog = new LoadingDialog();
        ((LoadingDialog) loadingDialog).setCancelable(true);

        setupToolbar();
        populatePrices();
    }

    /**
     * Final step: asks the main API to record the subscription for the payment id, which is the
     * phone number passed down the chain. It sends the saved membership id, the current plan id
     * and the stored provider id, all authorised by the saved user token.
     */
    private void createPayment(String paymentId, String getSavedMembershipId, String getSavedPlanId, String providerId) {

        Call<bKashResponse> callCreate = MainApiClient.createApi().initializeBkashPayment(
                sessionManager.getSavedUserToken(), paymentId,
                getSavedMembershipId,
                getSavedPlanId,
                providerId);

        ApiHelper.INSTANCE.enqueueCall(
                this,
                callCreate,
                new Callback<bKashResponse>() {
                    @Override
                    public void onFailure(Call<bKashResponse> call, Throwable exception) {
                        // A transport failure only hides the dialog; no message is shown.
                        hideLoading();
                    }

                    @SuppressLint("LogNotTimber")
                    @Override
                    public void onResponse(Call<bKashResponse> call, Response<bKashResponse> response) {
                        hideLoading();
                        // Non-successful HTTP responses and empty bodies fall through with no
                        // message.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                int statusCode = response.body().getStatusCode();
                                if (statusCode == 200) {
                                    ToastHelper.INSTANCE.showSuccessToast(context, response.body().getMessage());
                                    Log.e("bKashMessage", response.body().getMessage() + " status code : " + statusCode);

                                    // The subscription flag is saved in the session before leaving
                                    // this screen.
                                    sessionManager.setSubscribe(true);

                                    Intent intent = new Intent(context, HomeActivity.class);
                                    // If a HomeActivity is already in the task, CLEAR_TOP with
                                    // SINGLE_TOP brings it to the top and drops the activities
                                    // above it instead of stacking a new one.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.fade_in_activity, R.anim.fade_out_activity);
                                    hideLoading();
                                } else {
                                    // Any other status code shows the server's message as a
                                    // warning and stays on this screen.
                                    ToastHelper.INSTANCE.showWarningToast(context, response.body().getMessage());
                                    hideLoading();
                                    Log.e("bKashMessage", response.body().getMessage());
                                }
                            }
                        }
                    }
                });
    }

    @SuppressLint("LogNotTimber")
    private void checkTransactionStatus(String phone) {
        showLoading();
        Call<BKashStatus> checkStatusCall = AgentApiClient.createApi().verifyBkashPayment(phone);

        ApiHelper.INSTANCE.enqueueCall(
                this,
                checkStatusCall,
                new Callback<BKashStatus>() {
                    @Override
                    public void onFailure(Call<BKashStatus> call, Throwable exception) {
                        hideLoading();
                    }

                    @SuppressLint("LogNotTimber")
                    @Override
                    public void onResponse(Call<BKashStatus> call, Response<BKashStatus> response) {
                        hideLoading();
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getStatusCode() == 200) {
                                    // A true flag ends the chain with the generic failure message.
                                    // False passes the same phone number on as the payment id.
                                    boolean hasPending = response.body().isTransactionStatus();
                                    if (!hasPending) {
                                        verifyTransaction(phone);
                                    } else {
                                        hideLoading();
                                        showToast(getString(R.string.failed));
                                    }
                                } else {
                                    hideLoading();
                                    // Non-200 status codes are only logged.
                                    Log.e("bKashMessage", "error");
                                }
                            }
                        }
                    }
                });
    }

    @SuppressLint("LogNotTimber")
    private void verifyTransaction(String paymentId) {
        Call<BKashStatus> payCall = MainApiClient.createApi().getBkashTrxIDValidity(sessionManager.getSavedUserToken(), paymentId);

        ApiHelper.INSTANCE.enqueueCall(
                this,
                payCall,
                new Callback<BKashStatus>() {
                    @Override
                    public void onFailure(Call<BKashStatus> call, Throwable exception) {
                        hideLoading();
                    }

                    public void onResponse(Call<BKashStatus> call, Response<BKashStatus> response) {
                        hideLoading();
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                int statusCode = response.body().getStatusCode();
                                Log.e("statusCode", " status code : " + statusCode);
                                if (statusCode == 200) {
                                    boolean transactionStatus = response.body().isTransactionStatus();
                                    if (!transactionStatus) {
                                        String getSavedMembershipId = sessionManager.getSavedMembershipID();
                                        // The plan id comes from the shared constant, the
                                        // membership id from the session, and the provider id from
                                        // shared preferences under "provider_id".
                                        String getSavedPlanId = DaktarbhaiConstants.plan_id;
                                        String providerId = SharedHelper.getKey(context, "provider_id");
                                        createPayment(paymentId, getSavedMembershipId, getSavedPlanId, providerId);
                                    } else {
                                        hideLoading();
                                        showToast(getString(R.string.failed));
                                    }
                                } else {
                                    // A non-200 status here ends the chain without a message.
                                    hideLoading();
                                }
                            }
                        }
                    }
                });
    }

    private void dismissLoading() {
        // Acts only while the dialog is attached, so the several hideLoading calls in one callback
        // dismiss it at most once.
        if (loadingDialog != null && loadingDialog.isAdded()) loadingDialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow acts as back; the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void onPayClicked(View v) {
        // Only emptiness is checked; any non-empty text, including spaces, starts the chain.
        String phone = phoneField.getText().toString();
        if (!phone.isEmpty()) {
            checkTransactionStatus(phone);
        } else {
            ToastHelper.INSTANCE.showWarningToast(context, getString(R.string.phone));
        }
    }

    private void showToast(String message) {
        ToastHelper.INSTANCE.showWarningToast(context, message);
    }

    private void showLoading() {
        FragmentManager fm = getSupportFragmentManager();

        // Showing a DialogFragment after state is saved throws IllegalStateException, so the
        // dialog is skipped then. The isAdded check prevents adding it twice.
        if (!fm.isStateSaved()) {
            if (!loadingDialog.isAdded())
                loadingDialog.show(fm, "#Custom_Loading_Dialog");
        }
    }

    private void hideLoading() {
        dismissLoading();
    }

}
