/*
 * Lets the user pick a payment provider for a service and accept the terms before opening the
 * payment WebView screen. initView reads the service name and navigatedFrom from the extras and
 * builds the provider list: id "5" above API 19, plus "8" for telemedicine and sample collection
 * or "2" otherwise. It hands the list to ProviderAdapter, whose callback stores the selection.
 * onPayClicked needs both a selection and the ticked terms box, then passes service name, provider
 * id and navigatedFrom to PGWBkashAndSSLActivity. A bottom sheet holds the terms page; back
 * collapses it first, otherwise navigateBack returns to the screen named by navigatedFrom.
 */
package com.dornedex.daktarbhai.activities.payment_gateway;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.agora.PatientWaitingActivity;
import com.dornedex.daktarbhai.activities.corona_followup.DoctorFollowUpRequestListActivity;
import com.dornedex.daktarbhai.activities.elder_care.ElderCareFollowUpRequestListActivity;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.activities.sample_collection.SCRequestHistoryActivity;
import com.dornedex.daktarbhai.activities.video_conference.VCAppointmentHistoryListActivity;
import com.dornedex.daktarbhai.model.payment_gateway.PGWProvider;

import app.common.ToastHelper;

import adapters.ProviderAdapter;

import java.util.ArrayList;

public class PGWChooseActivity extends BaseActivity {


    RecyclerView recyclerView;
    MaterialButton payButton;
    BottomSheetBehavior bottomSheet;
    ConstraintLayout bottomSheetView;
    PGWProvider selectedProvider;
    CheckBox termsCheckBox;
    ImageView closeButton;
    WebView webView;
    TextView termsText;

    private Context context;
    /**
     * Filled once in initView, in display order, and passed to ProviderAdapter.
     */
    ArrayList providers = new ArrayList<>();

    String serviceName = "";
    String navigatedFrom = "";

    /**
     * Starts the payment screen with no extras, so that screen's own null-bundle check shows a
     * toast and finishes it. The flags reuse an existing instance in the task and clear any
     * activities above it.
     */
    private void openPaymentActivity() {
        Intent intent = new Intent(context, PGWBkashAndSSLActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_left_out);
    }

    /**
     * Invoked from the adapter callback; the last tapped provider replaces any earlier one.
     */
    private void setSelectedProvider(PGWProvider provider) {
        selectedProvider = provider;
    }

    /**
     * The View parameter lets these helpers be used as click listener method references.
     */
    private void collapseSheet(View view) {
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void expandSheet(View view) {
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Checks run in order: a missing provider warns first, and only with a provider chosen is the
     * terms box checked.
     */
    private void onPayClicked(View view) {
        if (selectedProvider == null) {
            ToastHelper.INSTANCE.showWarningToast(context, getString(R.string.select_provider));
            return;
        }

        if (!termsCheckBox.isChecked()) {
            ToastHelper.INSTANCE.showWarningToast(context, getString(R.string.check_terms));
            return;
        }

        Bundle args = new Bundle();
        args.putString("service_name", serviceName);
        // The id string ("5", "2" or "8") is what the payment screen's page handling switches on.
        args.putString("provider_id", selectedProvider.getProviderID());
        args.putString("navigatedFrom", navigatedFrom);

        Intent intent = new Intent(context, PGWBkashAndSSLActivity.class);
        intent.putExtras(args);
        startActivity(intent);

        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_left_out);
    }

    /**
     * On a missing bundle or empty service name this returns before any view is bound, leaving
     * termsText null for onCreate to detect.
     */
    private void initView() {
        context = this;
        Bundle bundle = getIntent().getExtras();

        if (bundle == null) {
            ToastHelper.INSTANCE.showWarningToast(context, getString(R.string.something_went_wrong));
            openPaymentActivity();
            return;
        }

        serviceName = bundle.getString("service_name", "");
        if (serviceName.isEmpty()) {
            ToastHelper.INSTANCE.showWarningToast(context, getString(R.string.something_went_wrong));
            openPaymentActivity();
            return;
        }

        navigatedFrom = bundle.getString("navigatedFrom", "");

        webView = findViewById(R.id.web_view);

        termsText = findViewById(R.id.tv_terms_link);
        termsCheckBox = findViewById(R.id.cb_terms);
        bottomSheetView = findViewById(R.id.bottom_sheet);
        bottomSheet = BottomSheetBehavior.from(bottomSheetView);
        // Not hideable, so the sheet only moves between collapsed and expanded.
        bottomSheet.setHideable(false);
        closeButton = findViewById(R.id.iv_close);

        setupToolbar();

        PGWProvider bkashSSl = new PGWProvider();
        bkashSSl.setProviderID("5");
        bkashSSl.setName(getString(R.string.provider_bkash));

        PGWProvider sslCommerz = new PGWProvider();
        sslCommerz.setProviderID("2");
        sslCommerz.setName(getString(R.string.provider_ssl));

        PGWProvider payStation = new PGWProvider();
        payStation.setProviderID("8");
        payStation.setName(getString(R.string.provider_ssl));

        // Provider "5" is offered only from API 20 upward; on API 19 and below the list holds a
        // single provider.
        if (Build.VERSION.SDK_INT > 19) {
            providers.add(bkashSSl);
        }

        // Telemedicine and sample collection are paid through PayStation instead of SSL
        if (serviceName.equals("telemedicine") || serviceName.equals("sample-collection")) {
            providers.add(payStation);
        } else {
            providers.add(sslCommerz);
        }


        recyclerView = findViewById(R.id.recycler_view);
        payButton = findViewById(R.id.btn_pay);

        // The lambda forwards each tap from the adapter to setSelectedProvider.
        ProviderAdapter adapter = new ProviderAdapter(providers, (selected) -> setSelectedProvider(selected));
        Log.d("PayStation", "init: " + providers.toString());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Each known caller name returns to its list screen: VCInstantCallConfirmActivity maps to
     * PatientWaitingActivity, VCConfirmActivity to the appointment history, and SCInvoiceActivity
     * to the sample collection history. CLEAR_TOP with SINGLE_TOP reuses that screen if it is
     * already in the task, then this screen finishes. An empty or unknown name just finishes.
     */
    protected void navigateBack() {

        switch (navigatedFrom) {
            case "ElderCareFollowUpRequestListActivity":
                Intent intent2 = new Intent(this, ElderCareFollowUpRequestListActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent2);
                finish();
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_right_out);

                break;
            case "DoctorFollowUpRequestListActivity":
                Intent intent = new Intent(this, DoctorFollowUpRequestListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_right_out);

                break;
            case "VCInstantCallConfirmActivity":

                Intent i = new Intent(this, PatientWaitingActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
                finish();
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_right_out);


                break;
            case "VCConfirmActivity":
                Intent j = new Intent(this, VCAppointmentHistoryListActivity.class);
                j.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(j);
                finish();
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_right_out);

                break;

            case "SCInvoiceActivity":
                Intent k = new Intent(this, SCRequestHistoryActivity.class);
                k.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(k);
                finish();
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_right_out);

                break;
            default:
                finish();
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_right_out);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_payment_provider);

        // initView has to run first because the listeners and the WebView below use the views it
        // binds.
        initView();
        // Without a service name initView returns before binding the views: leave the screen.
        if (termsText == null) {
            finish();
            return;
        }

        // Html.fromHtml turns the markup in the string resource into styled text for the terms
        // link.
        termsText.setText(Html.fromHtml(getString(R.string.to_start_payment_agree_to_our_terms)));

        closeButton.setOnClickListener(this::collapseSheet);
        // Tapping the terms text expands the sheet with the terms page, and the close icon
        // collapses it again.
        termsText.setOnClickListener(this::expandSheet);
        payButton.setOnClickListener(this::onPayClicked);

        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled only for the terms page shown in the sheet.
        webSettings.setJavaScriptEnabled(true);


        Log.e("url: ", "https://www.termsportal.example/m/terms");
        webView.loadUrl("https://www.termsportal.example/m/terms");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow always leaves through navigateBack, even while the terms sheet is
        // expanded.
        if (id == android.R.id.home) {
            navigateBack();

        }
        return super.onOptionsItemSelected(item);
    }


    public void setupToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.choose_payment_provider_title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Back first closes an expanded terms sheet; only a second press, with the sheet collapsed,
     * leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            navigateBack();
        }
    }
}
