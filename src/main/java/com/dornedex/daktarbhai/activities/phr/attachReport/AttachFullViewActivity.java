/*
 * Shows one attached medical report full screen and lets the user edit, share or delete it. The
 * report id, title, description, date and file come from static DaktarbhaiConstants fields; only
 * the report type arrives as an intent extra, and it is forwarded to the edit screen. onResume
 * reloads the image with Glide and refills the texts each time the screen returns, or closes the
 * screen when there is no network. Deletion runs from the menu through a consent sheet, a loading
 * dialog and an API call whose status code decides the outcome.
 */
package com.dornedex.daktarbhai.activities.phr.attachReport;

import app.dialogs.LoadingDialogFragment;
import app.dialogs.TwoButtonBottomSheet;

import api.MainApiClient;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import app.util.time.DateUtils;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.commonStatus.APIStatus;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.dornedex.daktarbhai.utility.ZoomableImageView;

public class AttachFullViewActivity extends BaseActivity implements URLConstant {
    TextView titleView;
    TextView descriptionView;
    TextView createDateView;
    private Context appContext;
    private ProgressBar progressBar;
    private ZoomableImageView zoomImageView;
    private TwoButtonBottomSheet consentDialog;
    private LoadingDialogFragment loadingDialog;
    /**
     * Stays "" when the extra is absent, and is passed unchanged to EditAttachReport.
     */
    private String attachReportType = "";

    /**
     * Performs back navigation with overridden activity exit animation.
     */
    private void closeViewer() {
        finish();
        overridePendingTransition(2130772016, 2130772019);
    }

    private void showConsentDialog() {

        // A new sheet is built for each request. Its OK action starts the delete call and then
        // dismisses the sheet; Cancel only dismisses it.
        consentDialog = new TwoButtonBottomSheet(
                new TwoButtonBottomSheet.ActionCallback() {
                    @Override
                    public void onOk() {
                        deleteAttachReport();
                        consentDialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        consentDialog.dismiss();
                    }
                }, getString(2132017254), getString(2132017255), getString(2132018094), getString(2132018844));

        // Not cancelable, so the user must choose one of the two buttons rather than tapping
        // outside the sheet.
        consentDialog.setCancelable(false);
        if (!consentDialog.isAdded()) {
            consentDialog.show(getSupportFragmentManager(), "#User_Consent_Common_Dialog");
        }
    }

    /**
     * Hides progress dialog.
     */
    private void dismissLoadingDialog() {
        // The null and isAdded checks let this run from a network callback without error, even
        // when the dialog was never shown or is already gone.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Sets up toolbar as action bar.
     */
    private void setupToolbar() {
        //Set toolbar/app bar.
        Toolbar toolbar = findViewById(R.id.toolbar);
        //Set screen title.
        toolbar.setTitle(getString(2132017266));
        //Setup toolbar/action bar.
        setSupportActionBar(toolbar);
        //Back arrow navigation.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Show progress dialog.
     */
    private void showLoadingDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // isStateSaved stops a show after onSaveInstanceState, when the fragment transaction would
        // throw. isAdded stops a second show of the same dialog instance.
        if (!fragmentManager.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fragmentManager, "#Custom_Loading_Dialog");
        }
    }

    /**
     * Deletes the report whose id is in DaktarbhaiConstants.ATTACH_REPORT_ID, using the saved user
     * token. The result arrives asynchronously through ApiHelper, and the loading dialog stays up
     * until one of the callbacks dismisses it.
     */
    public void deleteAttachReport() {
        //Show progress dialog.
        showLoadingDialog();
        //Get report id.
        String attachReportId = DaktarbhaiConstants.ATTACH_REPORT_ID;
        //Get user session.
        UserSessionManager userSessionManager = new UserSessionManager(AttachFullViewActivity.this);
        //Create api call.
        ApiCall<APIStatus> apiCall = MainApiClient.createApi().deleteAttachReport(attachReportId, userSessionManager.getSavedUserToken());
        //Execute api call.
        ApiHelper.INSTANCE.enqueueCall(this, apiCall, new ApiCallback() {
            @Override
            public void onFailure(ApiCall call, Throwable throwable) {
                //Hide progress dialog.
                dismissLoadingDialog();
                //Tell the user the report was not deleted.
                ToastHelper.INSTANCE.showErrorToast(appContext, getString(R.string.general_error_toast_message));
            }

            @Override
            public void onResponse(ApiCall call, ApiResponse apiResponse) {
                //Hide progress dialog.
                dismissLoadingDialog();
                //Parse response.
                if (apiResponse.isSuccessful() && apiResponse.body() != null) {
                    // The server puts its own status as a string inside the HTTP response, so
                    // deletion counts as done only when the HTTP call succeeds and statusCode is
                    // "200".
                    APIStatus apiStatus = (APIStatus) apiResponse.body();
                    String statusCode = apiStatus.getStatusCode();
                    if (statusCode.equals("200")) {
                        ToastHelper.INSTANCE.showSuccessToast(appContext, getString(2132017511));
                        closeViewer();
                    } else if (statusCode.equals("401")) {
                        userSessionManager.userAccessDenied();
                    }
                }
            }
        });
    }


    /**
     * Back press goes through closeViewer, so it gets the same transition as the toolbar arrow.
     */
    @Override
    public void onBackPressed() {
        closeViewer();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558436);
        // Application context, used for the toasts, the network check and the Glide load, so the
        // Glide request follows the application lifecycle rather than this activity's.
        appContext = getApplicationContext();
        //Get extras.
        Intent intent = getIntent();
        if (intent.hasExtra("attachReportType")) {
            attachReportType = intent.getStringExtra("attachReportType");
        }
        // Created once here and reused by every delete. showLoadingDialog calls isAdded on it
        // without a null check, so it must exist before any menu action.
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(false);
        setupToolbar();
        titleView = findViewById(R.id.titleView);
        descriptionView = findViewById(R.id.descriptionView);
        createDateView = findViewById(R.id.createDateView);
        progressBar = findViewById(R.id.progressbar_id);
        zoomImageView = findViewById(R.id.img_view);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(2131689474, menu);

        // Returning true makes the inflated menu display.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //If back arrow is clicked.
        if (item.getItemId() == android.R.id.home) {
            closeViewer();
        }
        // The checks are independent ifs, not else-if. Each item id matches at most one of them,
        // and super is still called afterwards and its result returned for every item.
        if (item.getItemId() == R.id.editReport) {
            //Open edit screen.
            Intent intent = new Intent(AttachFullViewActivity.this, EditAttachReport.class);
            intent.putExtra("attachReportType", attachReportType);
            startActivity(intent);
            overridePendingTransition(2130772017, 2130772018);
        }
        if (item.getItemId() == R.id.shareReport) {
            //Share report.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // Shares plain text only: the title, a newline, then the ATTACH_REPORT_FILE value, not
            // the file contents.
            String shareBody = DaktarbhaiConstants.ATTACH_REPORT_TITLE + "\n" + DaktarbhaiConstants.ATTACH_REPORT_FILE;
            sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            Intent shareIntent = Intent.createChooser(sendIntent, getString(2132018200));
            startActivity(shareIntent);
        }
        if (item.getItemId() == R.id.deleteReport) {
            //Delete report.
            showConsentDialog();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        // Runs every time the screen returns, including back from the edit screen, so any change
        // to the DaktarbhaiConstants fields made meanwhile is shown again. The title falls back to
        // the not-provided text when empty, but the description only when null.
        super.onResume();
        //Check network.
        if (NetworkUtils.isNetworkAvailable(appContext)) {
            //Show progressbar.
            progressBar.setVisibility(View.VISIBLE);
            //Load attach report file to image view using glide.
            Glide.with(appContext)
                    .asBitmap()
                    .load(DaktarbhaiConstants.ATTACH_REPORT_FILE)
                    .into(new CustomTarget<Bitmap>() {
                        // CustomTarget receives the decoded bitmap rather than binding to a view,
                        // and the bitmap reaches ZoomableImageView through setImageBitmap.
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            //Set loaded bitmap to image view.
                            zoomImageView.setImageBitmap(resource);
                            //Hide progressbar.
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            //Hide progressbar.
                            progressBar.setVisibility(View.GONE);
                            // A failed load keeps the screen open with an error toast and no
                            // image.
                            ToastHelper.INSTANCE.showErrorToast(appContext, getString(R.string.general_error_toast_message));
                        }

                        // Called when Glide clears the request; hiding the progress bar here as
                        // well keeps it from staying visible after a cleared load.
                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            //Hide progressbar.
                            progressBar.setVisibility(View.GONE);
                        }
                    });
            //Get attach report title.
            String attachReportTitle = DaktarbhaiConstants.ATTACH_REPORT_TITLE;
            //Get attach report deescription.
            String attachReportDescription = DaktarbhaiConstants.ATTACH_REPORT_DECRIPTION;
            //Get attach report create date.
            String attachReportCreateDate = DaktarbhaiConstants.ATTACH_REPORT_CREATE_DATE;
            //Check if title is empty.
            if (attachReportTitle.isEmpty()) {
                //Set not provided.
                titleView.setText(2132018617);
            } else {
                //Set title.
                titleView.setText(attachReportTitle);
            }
            //Check if description is missing.
            if (attachReportDescription == null) {
                //Set not provided.
                descriptionView.setText(2132018617);
            } else {
                //Set description.
                descriptionView.setText(attachReportDescription);
            }
            //Set attach report create date.
            createDateView.setText(DateUtils.formatLongDate(attachReportCreateDate));
        } else {
            //Show network not available.
            ToastHelper.INSTANCE.showErrorToast(appContext, getString(2132017341));
            // With no network nothing is loaded, and the screen closes after the toast instead of
            // showing an empty viewer.
            closeViewer();
        }
    }
}
