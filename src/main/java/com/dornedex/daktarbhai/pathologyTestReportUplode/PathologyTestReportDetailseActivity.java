/*
 * Shows a pathology test report: a PDF URL from a shared constant is rendered through the Google
 * Docs viewer in an embedded WebView and in an optional fullscreen dialog, while a shared list of
 * results fills a RecyclerView. Both inputs are read from static fields of DaktarbhaiConstants, so
 * they must be set before the activity is created. Approving posts the first result's id to a
 * backend endpoint on OkHttp's background thread. Each UI change from the callback is posted back
 * to the main thread, with a loading dialog shown while the request runs.
 */
package com.dornedex.daktarbhai.pathologyTestReportUplode;

import app.dialogs.LoadingDialogFragment;

import testresult.TestResult;
import testresult.TestResultAdapter;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

public class PathologyTestReportDetailseActivity extends AppCompatActivity {

    private WebView webView;
    RecyclerView recyclerView;

    /**
     * Only the first entry's id is sent; with a null or empty list no request is made and a toast
     * is shown instead.
     */
    private void onApproveClicked(View view) {
        ArrayList<TestResult> results = DaktarbhaiConstants.testResultList;

        if (results != null && !results.isEmpty()) {
            String testResultId = String.valueOf(results.get(0).getId());
            approveReport(testResultId);
        } else {
            Toast.makeText(this, "No test results found!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Set by showLoading and read by the callback helpers to dismiss it; it stays null until the
     * first approval attempt, which is why each dismiss checks for null.
     */
    private LoadingDialogFragment loadingDialog;

    private void showLoading() {
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.show(getSupportFragmentManager(), "loading");
    }

    /**
     * The PDF is shown through the Google Docs viewer with the URL appended percent-encoded. A null
     * pdfUrl becomes the text "null" in the viewer URL. A null list goes straight to the adapter.
     */
    private void populateViews(ArrayList<TestResult> testResults) {
        // Assigns the webView field that the reload button handler in onCreate depends on, so this
        // must run before that button can be tapped.
        webView = findViewById(R.id.webViewPDF);
        webView.getSettings().setJavaScriptEnabled(true);
        String pdfUrl = DaktarbhaiConstants.pdfUrl;
        String googleDocsUrl = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(pdfUrl);

        webView.loadUrl(googleDocsUrl);

        recyclerView = findViewById(R.id.rvViewResultOfReportImage);
        TestResultAdapter adapter = new TestResultAdapter(testResults);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }


    /**
     * The parameter receives the result id passed from onApproveClicked and is sent as the
     * multipart form field pathology_order_id.
     */
    private void approveReport(String pathologyOrderId) {
        // Posted to the main thread because showing a dialog fragment must happen there.
        runOnUiThread(() -> showLoading());

        // A new client is built on every call, and each request it makes passes through
        // api.BackendOverrideInterceptor.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new api.BackendOverrideInterceptor()).build();

        RequestBody formBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("pathology_order_id", pathologyOrderId)
                .build();

        Request request = new Request.Builder()
                .url("https://api.health-portal.example/api/v2/ocr/pathology-report-approve")
                .post(formBody)
                .build();

        // enqueue runs the call asynchronously and invokes the callback on an OkHttp worker
        // thread, which is why each branch below hops back with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> showUploadFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The loading dialog is dismissed as soon as any response arrives, before the
                // status and body are checked, so the later toasts appear without it.
                runOnUiThread(() -> hideLoading());

                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // string() reads the whole body into memory, and a response body can only
                        // be consumed once.
                        String respStr = response.body().string();
                        // Throws if the response is not valid JSON
                        new JSONObject(respStr);
                        runOnUiThread(() -> showApprovedMessage());
                    } else {
                        runOnUiThread(() -> showApprovalFailed());
                    }

                } catch (Exception e) {
                    // Catches both an IOException from reading the body and a JSONException from
                    // the check above; both end in the same parse-error toast.
                    e.printStackTrace();
                    runOnUiThread(() -> showParseError());
                }
            }

            private void hideLoading() {
                if (loadingDialog != null) loadingDialog.dismiss();
            }

            // On network failure the loading dialog is dismissed here, since onResponse and its
            // hideLoading never run.
            private void showUploadFailure(IOException e) {
                if (loadingDialog != null) loadingDialog.dismiss();
                Toast.makeText(PathologyTestReportDetailseActivity.this, "Upload failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
            }

            private void showApprovedMessage() {
                Toast.makeText(PathologyTestReportDetailseActivity.this, "Report approved successfully!", Toast.LENGTH_SHORT).show();

            }

            private void showApprovalFailed() {
                Toast.makeText(PathologyTestReportDetailseActivity.this, "Approval failed. Please try again.", Toast.LENGTH_SHORT).show();

            }

            private void showParseError() {
                Toast.makeText(PathologyTestReportDetailseActivity.this, "Error parsing response.", Toast.LENGTH_SHORT).show();

            }
        });
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation in the toolbar behaves like the back button, and returning true marks the
        // event as handled.
        onBackPressed();
        return true;
    }


    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Test Report Details");
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Builds a separate WebView inside a fullscreen dialog instead of reusing the activity's, so
     * the two load the PDF independently.
     */
    public void showFullscreenReport(Context context) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_report_details_full_screen_view);

        Button btnReload = dialog.findViewById(R.id.btnReload);
        WebView dialogWebView = dialog.findViewById(R.id.webViewPDF);
        ProgressBar progressBar = dialog.findViewById(R.id.progressBarFullscreen);
        ImageView imgClose = dialog.findViewById(R.id.imgCloseFullscreen);

        // Setup WebView in fullscreen dialog
        dialogWebView.getSettings().setJavaScriptEnabled(true);
        dialogWebView.getSettings().setLoadWithOverviewMode(true);
        dialogWebView.getSettings().setUseWideViewPort(true);

        dialogWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });

        // The viewer URL is fixed when the dialog opens, so reloads inside the dialog reuse it
        // even if the constant changes later.
        String pdfUrl = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(DaktarbhaiConstants.pdfUrl);
        dialogWebView.loadUrl(pdfUrl);

        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogWebView.loadUrl(pdfUrl);
            }
        });

        imgClose.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupToolbar and populateViews look up their views.
        setContentView(R.layout.activity_pathology_test_report_detailse);

        setupToolbar();
        populateViews(DaktarbhaiConstants.testResultList);


        Button btnViewReport = findViewById(R.id.btnViewReport);

        btnViewReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFullscreenReport(PathologyTestReportDetailseActivity.this);
            }
        });


        Button btnReload = findViewById(R.id.btnReload);
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the dialog, this handler rebuilds the viewer URL from the constant on
                // every tap, so it picks up the current pdfUrl.
                String pdfUrl = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(DaktarbhaiConstants.pdfUrl);
                webView.loadUrl(pdfUrl);
            }
        });



        Button btnApproveReport = findViewById(R.id.btnApprove);
        btnApproveReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onApproveClicked(v);
            }
        });



    }



}
