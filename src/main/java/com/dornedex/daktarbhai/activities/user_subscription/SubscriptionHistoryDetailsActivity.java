/*
 * Shows the details of one past subscription and lets the user download its invoice or cancel the
 * plan. On creation the layout is bound, the toolbar is set, and a details request is sent with
 * the id held in DaktarbhaiConstants.HISTORY_ID and the saved user token. A status "200" reply
 * fills the text views and stores the plan slug, invoice id, plan id, provider name and status in
 * fields, which the button handlers read later. The invoice button builds a download address from
 * the token and invoice id; the unsubscribe button opens a consent sheet whose confirm action
 * picks one of two cancel requests by provider name. One loading dialog is shown before each
 * request and hidden in its callbacks.
 */
package com.dornedex.daktarbhai.activities.user_subscription;

import app.dialogs.LoadingDialogFragment;
import app.dialogs.TwoButtonBottomSheet;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.LoginModel.UserData;
import com.dornedex.daktarbhai.model.subcription_history.DisableSubscriptionResponse;
import com.dornedex.daktarbhai.model.subcription_history.SubscriptionHistory;
import com.dornedex.daktarbhai.model.subcription_history.SubscriptionHistoryDetailsResponse;
import com.dornedex.daktarbhai.model.subscribe_model.bl_daily_package.BlUnSubscription;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

import api.DaktarBhaiApi;
import api.MainApiClient;
import api.PortalApiClient;

public class SubscriptionHistoryDetailsActivity extends BaseActivity implements URLConstant {

    /**
     * Supplies the token, user name, membership id and mobile number; created in initViews, so
     * nothing may use it before that runs.
     */
    private UserSessionManager sessionManager;
    private Context context;
    /**
     * One instance is reused for every request; showLoadingDialog checks isAdded, so a second show
     * while it is visible is skipped.
     */
    private LoadingDialogFragment loadingDialog;

    // UI Components
    private TextView planNameView, durationView, providerView, paymentMethodView;
    private TextView transactionIdView, originalPriceView, transactionPriceView;
    private TextView discountAmountView, discountPercentageView, purchasedDateView;
    private TextView activationDateView, expireDateView, internalTrxIdView, paymentDateView;
    /**
     * Rows hidden or shown by the details reply, not just their text views.
     */
    LinearLayout paymentMethodLayout;
    LinearLayout subStatusLayout;
    MaterialButton unsubscribeButton, downloadInvoiceButton;
    TextView  userNameView ;

    // Data
    private String invoiceUrl, providerName, planId, subStatus;

    /**
     * Passed to requestPermissions and compared in onRequestPermissionsResult, so only the result
     * of this activity's own request opens the invoice.
     */
    private final int requestCode = 100;
    /**
     * Both start as empty strings, so an invoice click before the details arrive finds an empty id
     * and does nothing, and unsubscribeBl skips its request for an empty slug.
     */
    private String planSlug = "";
    private String invoiceId = "";

    /**
     * Held in a field so the callbacks created inside showConsentDialog can dismiss the same
     * sheet.
     */
    private TwoButtonBottomSheet consentDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_history_details);

        // Kept for toasts, intents and network checks made from anonymous callbacks, where "this"
        // would mean the callback object.
        context = this;

        initViews();
    }

    private void initViews() {
        setupToolbar();
        // Initialize loading dialog
        loadingDialog = new LoadingDialogFragment();
        // Lets the user close the loading dialog; a later hideLoadingDialog then finds it not
        // added and does nothing.
        loadingDialog.setCancelable(true);
        sessionManager = new UserSessionManager(context);
        // Initialize UI components
        planNameView = findViewById(R.id.txt_plan_name);
        durationView = findViewById(R.id.txt_duration);
        providerView = findViewById(R.id.txt_provider);
        paymentMethodView = findViewById(R.id.txt_payment_method);
        subStatusLayout = findViewById(R.id.ly_sub_status);
        paymentMethodLayout = findViewById(R.id.ly_payment_method);
        transactionIdView = findViewById(R.id.txt_transaction_id);
        originalPriceView = findViewById(R.id.txt_original_price);
        transactionPriceView = findViewById(R.id.txt_transaction_price);
        discountAmountView = findViewById(R.id.txt_discount_amount);
        discountPercentageView = findViewById(R.id.txt_discount_percentage);
        purchasedDateView = findViewById(R.id.txt_purchased_date);
        activationDateView = findViewById(R.id.txt_activation_date);
        expireDateView = findViewById(R.id.txt_expire_date);
        unsubscribeButton = findViewById(R.id.btn_unsubscribe);
        downloadInvoiceButton = findViewById(R.id.btn_download_invoice);
        userNameView = findViewById(R.id.txt_user_name);
        internalTrxIdView = findViewById(R.id.txt_internal_trx_id);
        paymentDateView = findViewById(R.id.txt_payment_date);

        // The name comes from the saved session, not from the details reply.
        userNameView.setText( sessionManager.getSavedUserName());

        // Called after every view is bound, because its callback writes into these views.
        loadSubscriptionHistory();

        // Set click listeners
        unsubscribeButton.setOnClickListener(this::onUnsubscribeClick);
        downloadInvoiceButton.setOnClickListener(this::onDownloadInvoiceClick);
    }

    /**
     * Requests the details for the id in the shared constant. The body's status code is compared
     * as a string: "200" copies ids into fields and fills the views, "401" hands over to
     * sessionManager.userAccessDenied, and the dialog is hidden in both of those branches and on
     * failure.
     */
    private void loadSubscriptionHistory() {
        showLoadingDialog();

        ApiCall<SubscriptionHistoryDetailsResponse> call =
                MainApiClient.createApi().getUserSubscriptionHistoryDetails(
                        DaktarbhaiConstants.HISTORY_ID,
                        sessionManager.getSavedUserToken());

        ApiHelper.INSTANCE.enqueueCall(
                this,
                call,
                new ApiCallback<SubscriptionHistoryDetailsResponse>() {
                    @Override
                    public void onResponse(ApiCall<SubscriptionHistoryDetailsResponse> call,
                                           ApiResponse<SubscriptionHistoryDetailsResponse> response) {

                        if (response.isSuccessful() && response.getBody() != null) {
                            String statusCode = response.getBody().getStatusCode();

                            // This status comes from the response body and is separate from the
                            // HTTP success checked just above.
                            if (statusCode.equals("200")) {
                                SubscriptionHistory history = response.getBody().getSubscriptionHistory();

                                // These four values are kept for the unsubscribe and invoice
                                // handlers, which run after this reply.
                                planSlug = history.getPlanSlug();
                                invoiceId = history.getId();
                                planId= history.getPlanId();
                                subStatus = history.getSubStatus();

                                // Populate UI
                                if (history.getPlanName() != null) {
                                    planNameView.setText(history.getPlanName());
                                }

                                if (history.getPlanDuration() != null) {
                                    // For example, a duration of 30 is shown as "30 days".
                                    String durationText = history.getPlanDuration() +
                                            " days";
                                    durationView.setText(durationText);
                                }

                                providerName = history.getProviderName();
                                if (providerName != null) {
                                    providerView.setText(providerName);
                                }

                                // With no payment method, the whole row is hidden rather than left
                                // with an empty value.
                                if (history.getPayment_method() != null) {
                                    paymentMethodView.setText(history.getPayment_method());
                                }else {
                                    paymentMethodLayout.setVisibility( View.GONE );
                                }

                                if (history.getTransaction_id() != null) {
                                    transactionIdView.setText(history.getTransaction_id());
                                }

                                if (history.getPlanOriginalPrice() != null) {
                                    originalPriceView.setText(history.getPlanOriginalPrice());
                                }

                                if (history.getTransactionPrice() != null) {
                                    transactionPriceView.setText(history.getTransactionPrice());
                                }

                                if (history.getDiscountAmount() != null) {
                                    discountAmountView.setText(history.getDiscountAmount());
                                }

                                // A missing percentage falls back to the zero_bdt string resource
                                // instead of being left untouched.
                                if (history.getDiscountPercentage() != null) {
                                    discountPercentageView.setText(history.getDiscountPercentage());
                                } else {
                                    discountPercentageView.setText(R.string.zero_bdt);
                                }

                                if (history.getPurchasedDate() != null) {
                                    purchasedDateView.setText(history.getPurchasedDate());
                                }

                                if (history.getActivationDate() != null) {
                                    activationDateView.setText(history.getActivationDate());
                                }

                                if (history.getExpireDate() != null) {
                                    expireDateView.setText(history.getExpireDate());
                                }
                                // Only the exact string "1" shows the status row; any other value
                                // hides it.
                                if( subStatus.equals( "1" ) ) {
                                    subStatusLayout.setVisibility( View.VISIBLE );
                                }
                                else {
                                    subStatusLayout.setVisibility( View.GONE );
                                }

                                // Set Internal Transaction ID
                                String internalTrxId = history.getInternalTrxID();
                                // Unlike the fields above, the internal id and payment date show
                                // "N/A" when missing.
                                internalTrxIdView.setText(internalTrxId != null ? internalTrxId : "N/A");

                                // Set Payment Date
                                String paymentDate = history.getPaymentDate();
                                paymentDateView.setText(paymentDate != null ? paymentDate : "N/A");

                                hideLoadingDialog();
                            }
                            else if (statusCode.equals("401")) {
                                sessionManager.userAccessDenied();
                                hideLoadingDialog();
                            }
                        }
                    }

                    // A network or conversion failure only closes the loading dialog; no message
                    // is shown.
                    @Override
                    public void onFailure(ApiCall<SubscriptionHistoryDetailsResponse> call,
                                          Throwable error) {
                        hideLoadingDialog();
                    }
                });
    }
    /**
     * Uses the plans string as the title and turns on the up arrow, which onOptionsItemSelected
     * handles.
     */
    public void setupToolbar() {
        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.toolbar_view);
        toolbar.setTitle(R.string.plans);
        setSupportActionBar(toolbar);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen with the same exit animation as back.
        if (item.getItemId() == android.R.id.home) {
            closeWithAnimation();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeWithAnimation();
    }

    /**
     * The transition is set right after finish so that the custom exit animation applies to this
     * close.
     */
    private void closeWithAnimation() {
        finish();
        overridePendingTransition( R.anim.stay_pos, R.anim.offer_list_exit );
    }

    /**
     * Showing a fragment dialog after the state is saved throws IllegalStateException, so the show
     * is skipped then, and also while the dialog is already added.
     */
    private void showLoadingDialog() {
        FragmentManager fm = getSupportFragmentManager();
        if (!fm.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fm,"#Custom_Loading_Dialog");
        }
    }

    /**
     * The null and isAdded checks let any callback call this, even more than once or after the
     * user has closed the dialog.
     */
    private void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    private void onUnsubscribeClick(View view) {
        showConsentDialog();
    }

    /**
     * Checks the network first, then the invoice id, then the storage permission. An empty id does
     * nothing silently. If permission is granted, the address opens right away; otherwise
     * permission is requested and onRequestPermissionsResult opens the same stored address.
     */
    private void onDownloadInvoiceClick(View view) {

        // Stored in the field rather than a local so the permission result handler can open it
        // after a grant.
        invoiceUrl = "https://portal.example/subscription/download/invoice?api_token=" + sessionManager.getSavedUserToken() +
                "&invoice_id=" + invoiceId;

        // The URL carries the user's token, so only the invoice id is logged
        Log.e( "InvoiceFIle", "invoice_id=" + invoiceId );
        if(NetworkUtils.isNetworkAvailable(context))
        {
            if(!invoiceId.isEmpty())
            {
                if (hasStoragePermission()) {
                    openUrl(invoiceUrl);
                } else {
                    requestStoragePermission();
                }
            }
        }else {
            ToastHelper.INSTANCE.showErrorToast(context,getString(R.string.msg_no_internet) );
        }
    }

    /**
     * Sends an ACTION_VIEW intent so the system picks an app that can open the address.
     */
    private void openUrl(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    /**
     * Granted only when the platform reports PERMISSION_GRANTED for external storage writing.
     */
    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so only the first grant result is checked; a denial or
        // an empty result shows a snackbar in the main container.
        if (requestCode == this.requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Opens the address built by the invoice click that triggered the permission
                // request.
                openUrl(invoiceUrl);
            } else {
                View contain = findViewById(R.id.ll_main_container);
                Snackbar mSnackbar = Snackbar.make(contain, getString(R.string.rationale_all_permission), Snackbar.LENGTH_LONG);
                mSnackbar.show();
            }
        }
    }

    /**
     * Builds a non-cancelable sheet, so the user must press one of its two buttons; the title,
     * note and two button labels are passed by position. Confirm starts the cancel request and
     * then dismisses the sheet, and the request's result arrives later in its own callback.
     */
    private void showConsentDialog() {
        consentDialog = new TwoButtonBottomSheet(new TwoButtonBottomSheet.ActionCallback() {
            @Override
            public void onOk() {
                // The provider name is compared case-insensitively with one fixed name. A match
                // goes to unsubscribeBl with the saved token, membership id and mobile; any other
                // provider goes to disableSubscription.
                if (providerName.equalsIgnoreCase("banglalink")) {
                    unsubscribeBl(sessionManager.getSavedUserToken(),
                            sessionManager.getSavedMembershipID(),
                            sessionManager.getSavedUserMobile()
                    );
                } else {
                    disableSubscription();
                }
                consentDialog.dismiss();
            }

            @Override
            public void onCancel() {
                consentDialog.dismiss();
            }
        }, getString( R.string.title_consent_us),getString(  R.string.note_consent_us), getString( R.string.no_just_login ), getString( R.string.yes_consent_us));

        consentDialog.setCancelable(false);
        consentDialog.show(getSupportFragmentManager(), "#User_Consent_Common_Dialog");
    }

    /**
     * Sends the token, provider name, plan id and the fixed platform tag "App-Android" through the
     * main API client. On a body status of "200" it hides the dialog, shows a toast, stores the
     * subscribed flag and opens UnsubscribeOkActivity without finishing this screen; "401" ends
     * the session.
     */
    private void disableSubscription() {

        showLoadingDialog();

        ApiCall<DisableSubscriptionResponse> call =
                MainApiClient.createApi().disableSubscription(sessionManager.getSavedUserToken(),
                        providerName,planId,
                        "App-Android");

        ApiHelper.INSTANCE.enqueueCall(
                this,
                call,
                new ApiCallback<DisableSubscriptionResponse>() {
                    @Override
                    public void onResponse(ApiCall<DisableSubscriptionResponse> call,
                                           ApiResponse<DisableSubscriptionResponse> response) {

                        if (response.isSuccessful() && response.getBody() != null) {
                            String statusCode = response.getBody().getStatusCode();

                            if (statusCode.equals("200")) {
                                hideLoadingDialog();
                                ToastHelper.INSTANCE.showSuccessToast( context,getString(R.string.msg_unsubscribed_successfully ) );

                                UserData data = response.getBody().getUser();
                                // The session's subscribed flag is taken from the user record the
                                // server returns rather than forced to false.
                                sessionManager.setSubscribe( data.isSubscribed() );

                                startActivity( new Intent(context, UnsubscribeOkActivity.class ) );
                                overridePendingTransition(R.anim.success_msg_enter , 2130772018);
                            }
                            else if (statusCode.equals("401")) {

                                sessionManager.userAccessDenied();
                                hideLoadingDialog();
                            }
                        }
                    }

                    @Override
                    public void onFailure(ApiCall<DisableSubscriptionResponse> call,
                                          Throwable error) {
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * Uses the portal API client instead of the main one and sends the request only when planSlug
     * is non-null and non-empty. The loading dialog is shown before that check.
     */
    private void unsubscribeBl(String usertoken, String membership_id ,String mobile) {
        showLoadingDialog();

        DaktarBhaiApi api = PortalApiClient.createApi();
        if(planSlug != null && !planSlug.isEmpty()) {
            ApiCall<BlUnSubscription> call =
                    api.getBLUnsub(usertoken, "App-Android", membership_id, mobile, planSlug);

            ApiHelper.INSTANCE.enqueueCall(
                    this,
                    call,
                    new ApiCallback<BlUnSubscription>() {
                        @Override
                        public void onResponse(ApiCall<BlUnSubscription> call, ApiResponse<BlUnSubscription> response) {
                            // The dialog is hidden first, so every branch below, including the
                            // early return, leaves it closed.
                            hideLoadingDialog();

                            // A missing body shows a fixed error text, since none of the later
                            // branches can read a message from it.
                            if (response.getBody() == null) {
                                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.would_you_like ) );
                                return;
                            }

                            if (response.isSuccessful()) {
                                // Here the status is an int compared with 200, unlike the string
                                // codes used by the other two requests.
                                int statusCode = response.getBody().getStatusCode();
                                if (statusCode == 200) {
                                    ToastHelper.INSTANCE.showSuccessToast( context, response.getBody().getMessage());
                                    // The subscribed flag is cleared only when the server reports
                                    // 0 for the customer; any other value leaves the session as it
                                    // was.
                                    if(response.getBody().getCustomer().getIsSubscribed() == 0) {
                                        sessionManager.setSubscribe(false );
                                    }
                                    startActivity( new Intent(context, UnsubscribeOkActivity.class ) );
                                    overridePendingTransition(R.anim.success_msg_enter , 2130772018);
                                }
                                else {
                                    // A non-200 status takes its message from the body's error
                                    // object, while an HTTP failure below uses the body's
                                    // top-level message.
                                    String message = response.getBody().getError().getMessage();
                                    ToastHelper.INSTANCE.showErrorToast( context,message);
                                }
                            }
                            else {
                                String error = response.getBody().getMessage();
                                ToastHelper.INSTANCE.showErrorToast( context,error);
                            }
                        }

                        @Override
                        public void onFailure(ApiCall<BlUnSubscription> call, Throwable error) {
                            hideLoadingDialog();
                        }
                    }
            );
        }
    }
}
