/*
 * Shows a doctor's profile and chamber list, loaded from the doctor-details API. The doctorID and
 * appointment_date stored in DaktarbhaiConstants decide what is fetched. onCreate builds the views
 * and then either starts loadChamberData or, when offline, shows a bottom sheet. The response
 * callback fills the header views and the chamber RecyclerView. It also copies the doctor's id,
 * name, image, specialities, qualification and designation back into DaktarbhaiConstants, where
 * the confirmation screen reads them later. Every failed or empty path ends in showErrorState,
 * which turns the retry button into a support dialer. A Facebook App Events logger records a
 * content view for each load and a contact event for each support call.
 */
package com.dornedex.daktarbhai.activities.bookAppointment;

import adapters.ChamberAdapter;

import app.dialogs.LoadingDialogFragment;
import app.dialogs.MessageBottomSheet;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.appoint_model.AppointDoctorContents;
import com.dornedex.daktarbhai.model.appoint_model.AppointmentDoctor;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import api.DaktarBhaiApi;
import api.MainApiClient;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

import app.common.NetworkUtils;

import java.util.ArrayList;

public class ChamberViewActivity extends BaseActivity implements URLConstant {
    RecyclerView.LayoutManager layoutManager;
    AppEventsLogger eventsLogger;

    private ImageView doctorImage;
    private TextView doctorName;
    private TextView specialitiesText;
    private TextView qualificationText;
    private TextView designationText;
    private TextView chamberTitle;
    private RecyclerView chambersList;
    private ChamberAdapter chamberAdapter;
    private RelativeLayout errorLayout;
    private MaterialButton retryButton;
    private TextView errorMessage;
    private AppointDoctorContents doctor;
    /**
     * Raw list taken from the response's chamber data and handed as-is to ChamberAdapter.
     */
    private ArrayList chambers;
    private Context context;
    private LoadingDialogFragment loadingDialog;
    private UserSessionManager sessionManager;

    /**
     * Shared by the back button and the toolbar up button so both leave with the same
     * hold/slide-down animation pair.
     */
    private void closeWithTransition() {
        finish();
        overridePendingTransition(R.anim.hold, R.anim.slide_down);
    }
    
    /**
     * The isAdded check makes this a no-op when the dialog never showed, for example when
     * showLoading skipped it. dismissAllowingStateLoss avoids the exception a normal dismiss
     * throws after onSaveInstanceState, because the network response can arrive while the activity
     * is stopped.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }
    
    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still has to place the
     * call, so no call permission is involved.
     */
    private void callSupport(android.view.View view) {
        Toast.makeText(context, "Calling support center...", Toast.LENGTH_SHORT).show();
        logContactEvent();
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:12345"));
        startActivity(dialIntent);
    }

    @Override
    public void onBackPressed() {
        closeWithTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chamber_view);
        context = ChamberViewActivity.this;
        sessionManager = new UserSessionManager(context);
        
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(R.string.chambers);
        }
        eventsLogger = AppEventsLogger.newLogger(this);
        // Cancelable, so the user can dismiss the spinner while the request keeps running; the
        // response callback still updates the views.
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);

        doctorImage = findViewById(R.id.img_doc_image);
        doctorName = findViewById(R.id.txt_doc_name);
        specialitiesText = findViewById(R.id.span_doc_specialities);
        qualificationText = findViewById(R.id.span_doc_qualification);
        chamberTitle = findViewById(R.id.txt_chamber_title);
        designationText = findViewById(R.id.span_doc_designation);
        errorLayout = findViewById(R.id.datafound_error_container);
        retryButton = findViewById(R.id.retry_button);
        errorMessage = findViewById(R.id.no_data_found);

        chambersList = findViewById(R.id.universities_list_container);
        chambersList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        chambersList.setLayoutManager(layoutManager);
        
        // Offline, no request is made and no error state is shown. The screen keeps its layout
        // defaults behind the no-internet sheet, and nothing reloads when the connection returns.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadChamberData();
        } else {
            showNoInternetDialog();
        }
        
        errorMessage.setText(R.string.something_went_wrong);
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes the screen but still falls through to super, so this always returns
        // the superclass result.
        if (item.getItemId() == android.R.id.home) {
            closeWithTransition();
        }

        return super.onOptionsItemSelected(item);
    }

    private void showLoading() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Showing a DialogFragment after the state is saved throws. The isAdded check stops the
        // same instance from being shown twice when loads overlap.
        if (!fragmentManager.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fragmentManager, "#Custom_Loading_Dialog");
        }
    }

    public void showNoInternetDialog() {
        // The empty second text and null action give a single-message sheet whose OK only closes
        // it.
        DialogFragment dialog = new MessageBottomSheet(getResources().getString(R.string.no_internet), "", getString(R.string.ok), null);
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "#Common_Message_Bottom_Dialog");
    }

    public void loadChamberData() {
        showLoading();
        // Logged before the request, so a view is recorded even when the load later fails.
        logContentView(DaktarbhaiConstants.doctorID, "ChamberViewActivity");
        
        DaktarBhaiApi api = MainApiClient.createApi();
        ApiCall<AppointmentDoctor> call = api.getDoctorDetails(
            DaktarbhaiConstants.doctorID, 
            DaktarbhaiConstants.appointment_date, 
            sessionManager.getSavedUserToken()
        );
        
        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback() {
            @Override
            public void onResponse(ApiCall call, ApiResponse response) {
                // The response can arrive after the activity is gone. Returning here keeps it from
                // touching views or the fragment manager of a destroyed activity.
                if (ChamberViewActivity.this.isDestroyed()) {
                    return;
                }
                ChamberViewActivity.this.dismissLoadingDialog();
            
                // The body's status code is compared as the string "200", independent of the HTTP
                // status. A null body goes straight to the error state.
                if (response.getBody() != null && ((AppointmentDoctor)response.getBody()).getStatusCode().equals("200")) {
                    doctor = ((AppointmentDoctor)response.getBody()).getDoctor();
                    // Overwrites the shared doctorID with the id the server returned, so later
                    // screens use the server's id rather than the requested one.
                    DaktarbhaiConstants.doctorID = ((AppointmentDoctor)response.getBody()).getDoctor().getId();
                    
                    if (!doctor.toString().isEmpty()) {
                        Glide.with(context)
                            .load(doctor.getImage())
                            .centerCrop()
                            .placeholder(R.drawable.ic_doctor_placeholder)
                            .into(doctorImage);
                            
                        DaktarbhaiConstants.DOCTOR_IMAGE_ICON = doctor.getImage();
                        
                        // Each null check below leaves the matching DaktarbhaiConstants field
                        // unchanged. A null name or specialities therefore keeps whatever an
                        // earlier load stored there.
                        if (doctor.getId() != null) {
                            DaktarbhaiConstants.doctor_id = doctor.getId();
                        }
                        if (doctor.getName() != null) {
                            doctorName.setText(doctor.getName());
                            DaktarbhaiConstants.DOCTOR_NAME = doctor.getName();
                        }
                        if (doctor.getSpecialities() != null) {
                            specialitiesText.setText(doctor.getSpecialities());
                            DaktarbhaiConstants.DOCTOR_SPECIFICATION = doctor.getSpecialities();
                        }
                        
                        // Unlike name and specialities, an empty qualification hides its view and
                        // clears DOCTOR_QUALIFICATION.
                        if (doctor.getQualification() != null && !doctor.getQualification().equals("")) {
                            qualificationText.setVisibility(View.VISIBLE);
                            // Html.fromHtml strips the markup, then each blank-line break becomes
                            // a comma. For example, text that comes out as "MBBS\n\nFCPS\n\n"
                            // turns into "MBBS, FCPS, ", and the endsWith check cuts at the last
                            // comma to give "MBBS, FCPS".
                            String qualifications = Html.fromHtml(doctor.getQualification()).toString().replaceAll("\n\n", ", ");
                            if (qualifications.endsWith(", ")) {
                                qualifications = qualifications.substring(0, qualifications.lastIndexOf(","));
                            }
                            qualificationText.setText(qualifications);
                            DaktarbhaiConstants.DOCTOR_QUALIFICATION = qualifications;
                        } else {
                            qualificationText.setVisibility(View.GONE);
                            DaktarbhaiConstants.DOCTOR_QUALIFICATION = "";
                        }
                        
                        // Same rule as qualification: an empty designation hides its view and
                        // stores "". The confirmation screen depends on that, because it calls
                        // isEmpty on this field.
                        if (doctor.getDesignation() != null && !doctor.getDesignation().equals("")) {
                            designationText.setVisibility(View.VISIBLE);
                            String designations = Html.fromHtml(doctor.getDesignation()).toString().replaceAll("\n\n", ", ");
                            if (designations.endsWith(", ")) {
                                designations = designations.substring(0, designations.lastIndexOf(","));
                            }
                            designationText.setText(designations);
                            DaktarbhaiConstants.DOCTOR_DESIGNATION = designations;
                        } else {
                            designationText.setVisibility(View.GONE);
                            DaktarbhaiConstants.DOCTOR_DESIGNATION = "";
                        }
                        
                        chambers = ((AppointmentDoctor)response.getBody()).getDoctor().getChambers();
                        // A missing or empty list shows the error state instead of an empty list.
                        if (chambers != null && chambers.size() > 0) {
                            // A new adapter is built for each successful load rather than updating
                            // an existing one.
                            chamberAdapter = new ChamberAdapter(context, chambers);
                            chambersList.setAdapter(chamberAdapter);
                            errorLayout.setVisibility(View.GONE);
                            errorMessage.setVisibility(View.GONE);
                            chamberTitle.setVisibility(View.VISIBLE);
                        } else {
                            showErrorState();
                        }
                    } else {
                        showErrorState();
                    }
                } else {
                    showErrorState();
                }
            }

            // Transport failures and parse errors end in the same error state as a bad status code
            // or an empty chamber list.
            @Override
            public void onFailure(ApiCall call, Throwable t) {
                ChamberViewActivity.this.dismissLoadingDialog();
                showErrorState();
            }
        });
    }

    public void logContactEvent() {
        eventsLogger.logEvent("Contact");
    }

    /**
     * Uses the standard viewed-content event with content-type and content-id parameters. Here the
     * id is the doctor id and the type is the screen name.
     */
    public void logContentView(String id, String contentType) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, id);
        eventsLogger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, params);
    }

    /**
     * Reached from any failed, empty or non-200 load. The retry button does not reload; it is
     * wired to callSupport, which logs a contact event and opens the dialer.
     */
    public void showErrorState() {
        chamberTitle.setVisibility(View.GONE);
        chambersList.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorMessage.setVisibility(View.VISIBLE);
        errorMessage.setText(R.string.something_went_wrong);
        retryButton.setOnClickListener(this::callSupport);
    }
}
