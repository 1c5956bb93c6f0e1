/*
 * Takes a chosen service and payment provider, posts a form-encoded payment request from a
 * WebView, and reacts to the page the gateway finally lands on. initView checks the extras in
 * order: bundle, then service name, then provider id. It then builds a request body whose fields
 * depend on the service and posts it. PaymentWebViewClient checks each finished page by provider
 * id. Provider "2" is settled by exact result URLs. Providers "5" and "8" inject JavaScript that
 * hands the callback page's HTML to HtmlViewerBridge, which reads a JSON result. Either path ends
 * in handlePaymentSuccess or in a message sheet that closes the screen. The resumed flag gates the
 * loading dialog.
 */
package com.dornedex.daktarbhai.activities.payment_gateway;

import app.dialogs.LoadingDialogFragment;
import app.dialogs.MessageBottomSheet;
import app.dialogs.TwoButtonBottomSheet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.user_subscription.SubscribeOkActivity;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.dornedex.daktarbhai.viewmodels.DiscountViewModel;

import app.common.ClickPrefs;
import app.common.ToastHelper;
import org.jsoup.Jsoup;

public class PGWBkashAndSSLActivity extends HiltBaseActivity implements URLConstant {

    /**
     * Shared by initView, HtmlViewerBridge and PaymentWebViewClient, which hide it once a result
     * page is reached so the raw result page is never left on screen.
     */
    WebView webView;

    private Context context;
    /**
     * userSession supplies the API token and records a subscription, while sessionManager is only
     * used for the saved mobile number in the subscription branch; both are created in initView.
     */
    private UserSessionManager userSession;
    private LoadingDialogFragment loadingDialog;
    private TwoButtonBottomSheet consentDialog;
    private DiscountViewModel discountViewModel;
    private UserSessionManager sessionManager;

    private String paymentUrl;
    /**
     * Form-encoded body for the payment request; it stays null until initView reaches the service
     * switch, which assigns it on every branch, including an empty string for unknown services.
     */
    private String postData;
    /**
     * True only between onResume and onPause; page callbacks show or dismiss the loading dialog
     * only while this is set.
     */
    private boolean resumed = false;

    /**
     * These start empty and are filled from the extras in initView; serviceName later picks both
     * the request body and the success route, and providerId picks how finished pages are checked.
     */
    String serviceName = "";
    String providerId = "";
    String navigatedFrom = "";
    boolean paymentCompleted = false;


    /**
     * Back never leaves directly; the activity finishes only through the confirmation sheet's onOk
     * callback.
     */
    @Override
    public void onBackPressed() {
        showConsentDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        discountViewModel = new ViewModelProvider(this).get(DiscountViewModel.class);
        initView();
    }

    /**
     * The toolbar up arrow goes through the same confirmation as back, so both exits share one
     * path.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            showConsentDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A fresh sheet is built on every call and kept in consentDialog so that its own callbacks can
     * dismiss it.
     */
    private void showConsentDialog() {
        consentDialog = new TwoButtonBottomSheet(new TwoButtonBottomSheet.ActionCallback() {
            @Override
            public void onOk() {
                finishWithTransition();
                consentDialog.dismiss();
            }

            @Override
            public void onCancel() {
                consentDialog.dismiss();
            }
        }, getString(R.string.confirmation), getString(R.string.payment_cancellation_warning), getString(R.string.no), getString(R.string.yes));

        // Not cancelable, so tapping outside cannot close it; the user must answer one of the two
        // buttons.
        consentDialog.setCancelable(false);
        // Showing a fragment after the state is saved throws IllegalStateException, so the sheet
        // is skipped in that window instead.
        if (!getSupportFragmentManager().isStateSaved() && !consentDialog.isAdded())
            consentDialog.show(getSupportFragmentManager(), "#User_Consent_Common_Dialog");
    }

    /**
     * The transition is set right after finish so the exit plays the slide-back animation rather
     * than the default one.
     */
    private void finishWithTransition() {
        finish();
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_right_out);
    }

    /**
     * Passes service name and navigatedFrom on to PaymentDoneActivity, then finishes so back from
     * the done screen does not return to the payment page.
     */
    private void openPaymentDone() {
        Bundle args = new Bundle();
        args.putString("service_name", serviceName);
        args.putString("navigatedFrom", navigatedFrom);
        Intent intent = new Intent(context, PaymentDoneActivity.class);
        intent.putExtras(args);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_left_out);
    }

    /**
     * The isAdded check makes this a no-op when the dialog was never shown or is already gone, so
     * repeated page finishes are harmless.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded())
            loadingDialog.dismiss();
    }

    /**
     * The four booking-style services share the done screen. Subscription first marks the session
     * as subscribed, then opens its own confirmation screen. Any other service name matches no
     * case, so no navigation happens.
     */
    private void handlePaymentSuccess() {
        switch (serviceName) {
            case "telemedicine":
            case "followup":
            case "elder-care":
            case "sample-collection":
                openPaymentDone();
                break;
            case "subscription":
                userSession.setSubscribe(true);
                startActivity(new Intent(context, SubscribeOkActivity.class));
                finish();
                overridePendingTransition(R.anim.trans_right_in, R.anim.trans_left_out);
                break;
        }
    }

    /**
     * Relies on loadingDialog from initView; isAdded stops a second show when redirects start
     * several pages in a row.
     */
    private void showLoadingDialog() {
        FragmentManager fm = getSupportFragmentManager();
        if (!fm.isStateSaved() && !loadingDialog.isAdded())
            loadingDialog.show(fm, "#Custom_Loading_Dialog");
    }

    /**
     * Each non-success outcome ends here: the sheet's single OK button calls finishWithTransition,
     * so acknowledging the message also closes the payment screen.
     */
    private void showMessageDialog(String title, String msg) {
        MessageBottomSheet dialog = new MessageBottomSheet(title, msg, getString(R.string.control_ok), this::finishWithTransition);
        dialog.setCancelable(false);
        if (!getSupportFragmentManager().isStateSaved() && !dialog.isAdded())
            dialog.show(getSupportFragmentManager(), "#Common_Message_Bottom_Dialog");
    }

    /**
     * Each missing input toasts, finishes and returns before the WebView is configured, so no
     * payment request is ever posted without a service name and provider id.
     */
    private void initView() {

        context = this;
        Bundle bundle = getIntent().getExtras();
        sessionManager = new UserSessionManager(this);

        if (bundle == null) {
            ToastHelper.INSTANCE.showWarningToast(context, getString(R.string.something_went_wrong));
            finishWithTransition();
            return;
        }
        setupToolbar();
        webView = findViewById(R.id.web_view);
        userSession = new UserSessionManager(context);
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);

        // The body is sent as POST data, not appended to this query string, despite the trailing
        // question mark.
        paymentUrl = "https://api.healthapp.example/payment/payment-request?";

        serviceName = bundle.getString("service_name", "");
        Log.d("PGWBkashAndSSLActivity", "service name, " + serviceName);

        if (serviceName.isEmpty()) {
            ToastHelper.INSTANCE.showWarningToast(PGWBkashAndSSLActivity.this, PGWBkashAndSSLActivity.this.getString(R.string.something_went_wrong));
            finishWithTransition();
            return;
        }

        providerId = bundle.getString("provider_id", "");

        if (providerId.isEmpty()) {
            ToastHelper.INSTANCE.showWarningToast(PGWBkashAndSSLActivity.this, PGWBkashAndSSLActivity.this.getString(R.string.something_went_wrong));
            finishWithTransition();
            return;
        }

        navigatedFrom = bundle.getString("navigatedFrom", "");

        // Fields come from static DaktarbhaiConstants values read at this moment plus the token
        // and extras. Example for subscription, plan 46, provider 5 and the discount check
        // passing:
        // api_token=<token>&platform=mobile&plan_id=46&provider_id=5&service_name=subscription&torvenix_discount_percentage=20.
        switch (serviceName) {
            case "telemedicine":
                // request_id reuses the appointment id that is also sent as appointment_id.
                postData = "api_token=" + userSession.getSavedUserToken() +
                        "&platform=mobile" +
                        "&price=" + DaktarbhaiConstants.VC_DOCTOR_VISIT_FEE +
                        "&doctor_id=" + DaktarbhaiConstants.VC_BOOK_APP_DOCTOR_ID +
                        "&doctor_name=" + DaktarbhaiConstants.VC_DOCTOR_NAME +
                        "&doctor_schedule_id=" + DaktarbhaiConstants.VC_BOOK_APP_DOCTOR_SCHEDULE_ID +
                        "&appointment_id=" + DaktarbhaiConstants.VC_BOOK_APP_ID +
                        "&booking_time=" + DaktarbhaiConstants.VC_BOOK_APP_TIME +
                        "&booking_date=" + DaktarbhaiConstants.VC_BOOK_APP_DATE +
                        "&provider_id=" + providerId +
                        "&service_name=" + serviceName +
                        "&request_id=" + DaktarbhaiConstants.VC_BOOK_APP_ID;
                break;
            case "subscription":

                // GP Star users get a discount on plan 46
                if (ClickPrefs.store.isTorveNix(this, sessionManager.getSavedUserMobile()) && DaktarbhaiConstants.plan_id.equals("46")) {
                    // The discount field is sent only when both the ClickPrefs check on the saved
                    // mobile number and plan "46" hold; the percentage is a fixed 20.
                    postData = "api_token=" + userSession.getSavedUserToken() +
                            "&platform=mobile" +
                            "&plan_id=" + DaktarbhaiConstants.plan_id +
                            "&provider_id=" + providerId +
                            "&service_name=" + serviceName +
                            "&torvenix_discount_percentage=" + 20;
                    Log.d("PGWBkashAndSSLActivity", "init: gp star and subscription");
                } else {
                    postData = "api_token=" + userSession.getSavedUserToken() +
                            "&platform=mobile" +
                            "&plan_id=" + DaktarbhaiConstants.plan_id +
                            "&provider_id=" + providerId +
                            "&service_name=" + serviceName;
                    Log.d("PGWBkashAndSSLActivity", "init: not gp star and subscription");
                }

                break;
            case "followup":
                postData = "api_token=" + userSession.getSavedUserToken() +
                        "&price=" + DaktarbhaiConstants.FOLLOW_UP_PACKAGE_PRICE +
                        "&platform=mobile" +
                        "&provider_id=" + providerId +
                        "&request_id=" + DaktarbhaiConstants.FOLLOW_UP_REQUEST_ID +
                        "&service_name=" + serviceName;
                break;
            case "elder-care":
                postData = "api_token=" + userSession.getSavedUserToken() +
                        "&price=" + DaktarbhaiConstants.ELDER_CARE_FOLLOW_UP_PACKAGE_PRICE +
                        "&platform=mobile" +
                        "&provider_id=" + providerId +
                        "&request_id=" + DaktarbhaiConstants.ELDER_CARE_FOLLOW_UP_REQUEST_ID +
                        "&service_name=" + serviceName;
                break;
            case "sample-collection":
                postData = "api_token=" + userSession.getSavedUserToken() +
                        "&price=" + DaktarbhaiConstants.SC_TOTAL_COST +
                        "&platform=mobile" +
                        "&request_id=" + DaktarbhaiConstants.SC_REQUEST_ID +
                        "&provider_id=" + providerId +
                        "&service_name=" + serviceName;
                break;
            default:
                // An unknown service still gets posted, with an empty body.
                postData = "";
                Log.d("PGWBkashAndSSLActivity", "default, " + postData);
                break;
        }


        Log.d("scDiscount", "initUI: hitUrl " + paymentUrl);

        // With false only the in-memory cache is cleared; disk cache files are kept.
        webView.clearCache(false);
        webView.setClickable(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Scale 1 together with a wide viewport and overview mode makes the page start zoomed out
        // to fit the screen width.
        webView.setInitialScale(1);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setDomStorageEnabled(true);
        // JavaScript is required for the injected HtmlViewer.showHTML calls as well as for the
        // gateway pages.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.setWebChromeClient(new WebChromeClient());
        // The client is installed before postUrl so that the very first page load is already
        // observed.
        webView.setWebViewClient(new PaymentWebViewClient());
        // The name must match the HtmlViewer object used in the injected javascript: URLs in
        // PaymentWebViewClient.
        webView.addJavascriptInterface(new HtmlViewerBridge(), "HtmlViewer");
        // postUrl sends the bytes as a form POST; getBytes uses the platform default charset,
        // which is UTF-8 on Android.
        webView.postUrl(paymentUrl, postData.getBytes());

    }

    class HtmlViewerBridge {

        // Receives the callback page's HTML, whose text is the JSON payment result
        @JavascriptInterface
        public void showHTML(String html) {
            // Jsoup drops the markup, so a page like <pre>{"code":200,"status":"success"}</pre>
            // yields just the JSON text.
            String jsonText = Jsoup.parse(html).body().text();
            // Text that is not JSON makes parseString throw, and JSON that is not an object makes
            // getAsJsonObject throw.
            JsonObject jsonObj = JsonParser.parseString(jsonText).getAsJsonObject();
            if (jsonObj == null) {
                return;
            }

            // Outcomes: code 200 with status success is a success, and code 400 with cancel shows
            // not completed. Code 400 with error shows error.message. Anything else shows the raw
            // status string. Status is compared ignoring case, and code and status must both be
            // present.
            if (jsonObj.get("code").getAsInt() == 200 && jsonObj.get("status").getAsString().equalsIgnoreCase("success")) {
                webView.setVisibility(View.GONE);
                handlePaymentSuccess();

            } else if (jsonObj.get("code").getAsInt() == 400 &&
                    jsonObj.get("status").getAsString().equalsIgnoreCase("cancel")) {
                webView.setVisibility(View.GONE);
                showMessageDialog(getString(R.string.payment_failed),
                        getString(R.string.payment_not_completed));

            } else if (jsonObj.get("code").getAsInt() == 400 &&
                    jsonObj.get("status").getAsString().equalsIgnoreCase("error")) {
                webView.setVisibility(View.GONE);
                // This branch expects a nested error object carrying a message string.
                showMessageDialog(getString(R.string.error),
                        jsonObj.get("error").getAsJsonObject().get("message").getAsString());

            } else {
                webView.setVisibility(View.GONE);
                showMessageDialog(getString(R.string.error),
                        jsonObj.get("status").getAsString());

            }

        }
    }

    /**
     * Hooks page loads to find result pages and to drive the loading dialog.
     */
    public class PaymentWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            switch (providerId) {
                case "5":
                    // The question mark is escaped because split takes a regex. A callback URL
                    // must carry a query string: without one the split yields one element and the
                    // page is ignored.
                    String[] url_splitString = url.split("\\?");
                    if (url_splitString.length < 2) {
                        break;
                    }
                    // Only the path before the query is compared, ignoring case, so any query
                    // values still match.
                    if (url_splitString[0].equalsIgnoreCase("https://api.healthapp.example/payment/bkash/response/payment/callback")) {
                        webView.setVisibility(View.GONE);
                        // Hand the page's HTML to the HtmlViewer bridge
                        view.loadUrl("javascript:HtmlViewer.showHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
                    }
                    break;
                case "2":
                    // Provider "2" is settled by exact whole-URL matches, so no JSON is read; a
                    // URL with extra query text matches none of the cases and is ignored.
                    switch (url){
                        case "https://api.healthapp.example//payment/sslwireless/response/payment/fail":
                            webView.setVisibility(View.GONE);
                            showMessageDialog(getString(R.string.payment_failed), getString(R.string.payment_not_completed));
                            break;
                        case "https://api.healthapp.example//payment/sslwireless/response/payment/cancel":
                            webView.setVisibility(View.GONE);
                            showMessageDialog(getString(R.string.error), getString(R.string.payment_not_completed));
                            break;
                        case "https://api.healthapp.example//payment/sslwireless/response/payment/success":
                            webView.setVisibility(View.GONE);
                            handlePaymentSuccess();
                            break;
                    }

                    break;
                case "8":

                   // Same handling as provider "5", checked against this provider's own callback
                   // path.
                   String[] urlSplitString = url.split("\\?");

                    if (urlSplitString.length < 2) {
                        break;
                    }

                   if (urlSplitString[0].equalsIgnoreCase("https://api.healthapp.example/payment/paystation/callback")) {

                       webView.setVisibility(View.GONE);
                       view.loadUrl("javascript:HtmlViewer.showHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");

                   }
                    break;

                default:
                    break;
            }

            // Checked for every provider: a finished page at exactly this URL is also sent to the
            // bridge and goes through the same JSON outcome rules.
            if (url.equals("https://api.otherhealth.example/payment/payment-request?")) {

                view.loadUrl("javascript:HtmlViewer.showHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");

            }
            // Paired with onPageStarted so the dialog is only shown or dismissed while the
            // activity is resumed.
            if (resumed) {
                dismissLoadingDialog();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (resumed) {
                showLoadingDialog();
            }

        }

        /**
         * Returning false lets the WebView follow every navigation itself, so gateway redirects
         * stay inside this screen.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("Tag", "shouldOverrideUrlLoading called : " + url);
            return false;
        }

        /**
         * The base implementation cancels the load, so a page with a certificate error does not
         * load and the error is only logged.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            Log.d("Error:", error.toString());
        }

        /**
         * Load and HTTP errors are only logged; the page stays visible and no message is shown.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.d("Error:", error.toString());
        }


        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            Log.d("Error:", errorResponse.toString());
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * Home-as-up shows the arrow whose click reaches onOptionsItemSelected as android.R.id.home.
     */
    public void setupToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.payment_title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }
}
