/*
 * Starts a payment for an instant video call. It posts a form with the user token, doctor id,
 * current time, call id and the formatted visit fee to a payment endpoint, then reads the payment
 * page address from the JSON "data" field and loads it in a JavaScript-enabled WebView. The OkHttp
 * callback runs off the main thread, so the page load and every error toast are posted back with
 * runOnUiThread. Each finished page address is checked for a success marker; on a match the
 * extras, including videoCallId, go to PatientWaitingActivity and this screen closes. Back and Up
 * leave with a slide animation.
 */
package com.dornedex.daktarbhai.activities.payment_gateway;

import app.dialogs.LoadingDialogFragment;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import app.common.CommonUtils;
import app.common.ToastHelper;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.agora.PatientWaitingActivity;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

//this class is shows the payment UI
public class InstantCallPaymentActivity extends BaseActivity {

    private Context context;
    private LoadingDialogFragment loadingDialog;
    private UserSessionManager sessionManager;

    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instant_call_payment_screen);
        context = InstantCallPaymentActivity.this;

        setupToolbar();
        sessionManager = new UserSessionManager(context);
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);

        // Initialize WebView
        webView = findViewById(R.id.payment_web_view);
        progressBar = findViewById(R.id.web_wview_progress_bar);

        // Configure WebView settings
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // A WebView keeps only one client, so this plain client is replaced by the next call and
        // the custom one below is the one in effect.
        webView.setWebViewClient(new WebViewClient());

        // Set a custom WebViewClient to handle redirects and prevent external apps from opening the page
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hide ProgressBar and show WebView when page is fully loaded
                progressBar.setVisibility(View.GONE);
                // The progress bar stays visible until the first page completes, then the WebView
                // is revealed. This runs on every page finish, including redirects.
                webView.setVisibility(View.VISIBLE);
                Log.e("url: ",""+url );

                // Either text counts as success, for example an address ending in
                // "?payment_status=success". The check is a substring match, so the marker may
                // appear anywhere in the address.
                if (url.contains("payment_status=success") || url.contains("status=Successful")) {

                    Log.e("url: ",""+url );

                    Bundle bundle = getIntent().getExtras();
                    // The id is read back with default 0 and written into the same bundle, so the
                    // waiting screen always receives a videoCallId key even when the caller
                    // omitted it.
                    int videoCallId = bundle.getInt("videoCallId",0);
                    bundle.putInt("videoCallId", videoCallId);

                    Intent intent = new Intent(InstantCallPaymentActivity.this, PatientWaitingActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Finishing removes the payment page from the back stack, so Back from the
                    // waiting screen does not return to it.
                    finish();
                }
            }
        });

        Bundle bundle = getIntent().getExtras();
        // A missing videoCallId defaults to 0, which is then sent as request_id.
        requestPayment(bundle.getInt("videoCallId", 0));

    }

    private void requestPayment(int videoCallId){

        showLoading();
        // Each request builds a new client with the backend override interceptor, so that
        // interceptor applies to this payment call.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new api.BackendOverrideInterceptor()).build();

        // The fee comes from a static constant, is formatted with its unit through CommonUtils,
        // and is sent as the price field.
        String fee = CommonUtils.formatStringWithUnit(this, DaktarbhaiConstants.VC_DOCTOR_VISIT_FEE);
        Log.e("fee", ""+fee);

        // booking_date takes the text before the space of a separate currentDateTime() call, which
        // is its yyyy-MM-dd part.
        FormBody requestBody = new FormBody.Builder()
                .add("api_token", sessionManager.getSavedUserToken())
                .add("provider_id", "8")
                .add("doctor_id", DaktarbhaiConstants.doctorID)
                .add("booking_time", currentDateTime())
                .add("booking_date", currentDateTime().split(" ")[0])
                .add("service_name", "video-calling")
                .add("request_id", String.valueOf(videoCallId))
                .add("platform", "mobile")
                .add("price", fee)
                .build();

        // The token is sent twice, as the api_token form field and raw in the Authorization
        // header.
        Request request = new Request.Builder()
                .url("https://api.telehealth.example/payment/payment-request")
                .post(requestBody)
                .addHeader("Authorization", sessionManager.getSavedUserToken())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The dialog is dismissed as soon as any HTTP response arrives, before the body is
                // checked.
                dismissLoadingDialog();

                if (response.isSuccessful() && response.body() != null) {
                    // Success
                    try {
                        // string() reads the whole body and can be called only once. An
                        // IOException from it lands in the outer catch.
                        final String responseBody = response.body().string();

                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(responseBody);
                        } catch (JSONException e) {
                            Log.e("payment", "Invalid payment response", e);
                            showPaymentError();
                            return;
                        }
                        try {
                            // The page address is kept in a static field. getString throws when
                            // "data" is missing or null, and that case is routed to the error
                            // toast.
                            DaktarbhaiConstants.INSTANT_CALL_PAY_WEBVIEW = jsonObject.getString("data");
                            Log.e("paymentUrl: ", ""+DaktarbhaiConstants.INSTANT_CALL_PAY_WEBVIEW);
                        } catch (JSONException e) {
                            Log.e("payment", "Invalid payment response", e);
                            showPaymentError();
                            return;
                        }

                        // WebView methods must run on the main thread, while this callback runs on
                        // an OkHttp worker thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Load your payment URL in WebView
                                webView.loadUrl(DaktarbhaiConstants.INSTANT_CALL_PAY_WEBVIEW);
                            }
                        });

                        Log.e("response", "" + responseBody);
                    } catch (IOException e) {
                        Log.e("payment", "Failed to read payment response", e);
                        showPaymentError();
                    }
                } else {
                    // Unsuccessful responses are closed explicitly because their body is never
                    // read here.
                    response.close();
                    showPaymentError();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Network error
                Log.e("payment", "Payment request failed", e);
                // Connection and timeout failures show the same generic error toast as bad
                // responses.
                showPaymentError();
            }
        });

    }
    /**
     * Formats the device's current time in its default time zone as "yyyy-MM-dd HH:mm:ss". A new
     * formatter is made per call, so no SimpleDateFormat instance is shared between threads.
     */
    public static String currentDateTime() {
        // Current Date and Time
        @SuppressLint({"SimpleDateFormat", "NewApi"}) SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String formattedDate = sdf.format(new Date());
        return formattedDate;
    }

    private void exitWithTransition() {
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    private void showPaymentError() {
        // This is called from OkHttp callbacks, so both the dismissal and the toast are posted to
        // the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.failed_request_without_edit));
            }
        });
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    private void showLoading() {
        androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
        // Skips showing after state is saved, when a fragment commit would throw, or when the
        // dialog is already added.
        if (!fm.isStateSaved() && !loadingDialog.isAdded()) {

            loadingDialog.show(fm, "#Custom_Loading_Dialog");

        }
    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.pay);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);

        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home: {
                exitWithTransition();
                // Returning true marks Up as handled, so the superclass handler is not consulted.
                return true;
            }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; exitWithTransition finishes the activity itself and
        // adds the slide animation.
        exitWithTransition();
    }

}
