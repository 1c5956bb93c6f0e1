/*
 * Shows the full record of one corona follow-up call, fetched with the id passed in the launching
 * Intent. onCreate calls initViews first, because initViews sets context, the session manager, the
 * loading dialog and every view reference that the network check and the response handler then
 * use. loadDetails sends the saved user token and the id to the details endpoint. On a successful
 * response with status 200, it passes the first returned record to showDetails, which writes each
 * field into its view and collapses each optional row whose value is missing. The details load
 * only once, from onCreate, and back or the toolbar home button finishes the screen with a fade
 * animation.
 */
package com.dornedex.daktarbhai.activities.corona_followup;

import app.dialogs.LoadingDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.model.corona_followup.CFHistoryDetails;
import com.dornedex.daktarbhai.model.corona_followup.CFHistoryDetailsResponse;
import com.dornedex.daktarbhai.session.UserSessionManager;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

import api.MainApiClient;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import java.util.List;

public class CFHistoryDetailsActivity extends BaseActivity {

    /**
     * Set to this activity in initViews; it is used for the session manager, the network check and
     * toasts.
     */
    private Context context;

    private UserSessionManager sessionManager;
    private LoadingDialogFragment loadingDialog;
    /**
     * Value views filled by showDetails. calledByText is hidden directly. The call-picked view and
     * the symptom status views are never hidden, and every other value view has a matching row
     * layout below.
     */
    private TextView calledByText;
    private TextView callPickedText;
    private TextView noOfCallText;
    private TextView contactPersonNameText;
    private TextView contactPersonText;
    private TextView nextFollowupDateText;
    private TextView patientsCurrentStatusText;
    private TextView covid19LastStatusText;
    private TextView lastTestedDateText;
    private TextView receiptNumberText;
    private TextView sampleReceiptDateText;
    private TextView reportNumberText;
    private TextView reportDeliveryDateText;
    private TextView reportGivenByText;
    private TextView feverStatusText;
    private TextView feverDaySpanText;
    private TextView bodyTemperatureText;
    private TextView soreThroatStatusText;
    private TextView soreThroatDaySpanText;
    private TextView coughStatusText;
    private TextView coughDaySpanText;
    private TextView breathingProblemStatusText;
    private TextView breathingProblemDaySpanText;
    private TextView bodyPainStatusText;
    private TextView bodyPainDaySpanText;
    private TextView smellTasteLessStatusText;
    private TextView smellTasteLessDaySpanText;
    private TextView oxygenSaturationLevelText;
    private TextView otherSymptomsText;
    private TextView medicineTakenText;
    private TextView doctorInstructionText;
    private TextView prescribedMedicineText;
    private TextView hospitalizationDateText;
    private TextView hospitalNameText;
    private TextView hospitalAddressText;
    private TextView bedTypeText;
    private TextView hospitalReleaseDateText;
    private TextView dateOfDeathText;
    private TextView placeOfDeathText;
    /**
     * Row containers, one for each optional value. showDetails sets a row to GONE when its value
     * is null, empty or zero.
     */
    private LinearLayout noOfCallLayout;
    private LinearLayout contactPersonNameLayout;
    private LinearLayout contactPersonLayout;
    private LinearLayout nextFollowupDateLayout;
    private LinearLayout patientsCurrentStatusLayout;
    private LinearLayout covid19LastStatusLayout;
    private LinearLayout lastTestedDateLayout;
    private LinearLayout receiptNumberLayout;
    private LinearLayout sampleReceiptDateLayout;
    private LinearLayout reportNumberLayout;
    private LinearLayout reportDeliveryDateLayout;
    private LinearLayout reportGivenByLayout;
    private LinearLayout feverDaySpanLayout;
    private LinearLayout bodyTemperatureLayout;
    private LinearLayout soreThroatDaySpanLayout;
    private LinearLayout coughDaySpanLayout;
    private LinearLayout breathingProblemDaySpanLayout;
    private LinearLayout bodyPainDaySpanLayout;
    private LinearLayout smellTasteLessDaySpanLayout;
    private LinearLayout oxygenSaturationLevelLayout;
    private LinearLayout otherSymptomsLayout;
    private LinearLayout medicineTakenLayout;
    private LinearLayout doctorInstructionLayout;
    private LinearLayout prescribedMedicineLayout;
    private LinearLayout hospitalizationDateLayout;
    private LinearLayout hospitalNameLayout;
    private LinearLayout hospitalAddressLayout;
    private LinearLayout bedTypeLayout;
    private LinearLayout hospitalReleaseDateLayout;
    private LinearLayout dateOfDeathLayout;
    private LinearLayout placeOfDeathLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initViews, or every findViewById in it returns null.
        setContentView(R.layout.cf_history_details_activity);
        initViews();
        // Without a network only a toast appears and the views keep their layout defaults. Nothing
        // retries later, because the load runs only from onCreate.
        if (NetworkUtils.isNetworkAvailable(context)) {
            Intent intent = getIntent();
            // A missing extra yields 0, and that id is still sent to the server.
            int id = intent.getIntExtra("id", 0);
            loadDetails(id);
        } else {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.no_internet_connection));
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.followup_call_details);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * context is assigned first because the session manager below and the network check in
     * onCreate both need it.
     */
    private void initViews() {
        context = this;
        sessionManager = new UserSessionManager(context);
        loadingDialog = new LoadingDialogFragment();
        // Lets the user dismiss the spinner while the request continues. The callbacks still call
        // dismissLoadingDialog, which then does nothing.
        loadingDialog.setCancelable(true);

        setupToolbar();

        calledByText = findViewById(R.id.calledByText);
        callPickedText = findViewById(R.id.callPickedText);
        noOfCallText = findViewById(R.id.noOfCallText);
        contactPersonNameText = findViewById(R.id.contactPersonNameText);
        contactPersonText = findViewById(R.id.contactPersonText);
        nextFollowupDateText = findViewById(R.id.nextFollowupDateText);
        patientsCurrentStatusText = findViewById(R.id.patientsCurrentStatusText);
        covid19LastStatusText = findViewById(R.id.covid19LastStatusText);
        lastTestedDateText = findViewById(R.id.lastTestedDateText);
        receiptNumberText = findViewById(R.id.receiptNumberText);
        sampleReceiptDateText = findViewById(R.id.sampleReceiptDateText);
        reportNumberText = findViewById(R.id.reportNumberText);
        reportDeliveryDateText = findViewById(R.id.reportDeliveryDateText);
        reportGivenByText = findViewById(R.id.reportGivenByText);
        feverStatusText = findViewById(R.id.feverStatusText);
        feverDaySpanText = findViewById(R.id.feverDaySpanText);
        bodyTemperatureText = findViewById(R.id.bodyTemperatureText);
        soreThroatStatusText = findViewById(R.id.soreThroatStatusText);
        soreThroatDaySpanText = findViewById(R.id.soreThroatDaySpanText);
        coughStatusText = findViewById(R.id.coughStatusText);
        coughDaySpanText = findViewById(R.id.coughDaySpanText);
        breathingProblemStatusText = findViewById(R.id.breathingProblemStatusText);
        breathingProblemDaySpanText = findViewById(R.id.breathingProblemDaySpanText);
        bodyPainStatusText = findViewById(R.id.bodyPainStatusText);
        bodyPainDaySpanText = findViewById(R.id.bodyPainDaySpanText);
        smellTasteLessStatusText = findViewById(R.id.smellTasteLessStatusText);
        smellTasteLessDaySpanText = findViewById(R.id.smellTasteLessDaySpanText);
        oxygenSaturationLevelText = findViewById(R.id.oxygenSaturationLevelText);
        otherSymptomsText = findViewById(R.id.otherSymptomsText);
        medicineTakenText = findViewById(R.id.medicineTakenText);
        doctorInstructionText = findViewById(R.id.doctorInstructionText);
        prescribedMedicineText = findViewById(R.id.prescribedMedicineText);
        hospitalizationDateText = findViewById(R.id.hospitalizationDateText);
        hospitalNameText = findViewById(R.id.hospitalNameText);
        hospitalAddressText = findViewById(R.id.hospitalAddressText);
        bedTypeText = findViewById(R.id.bedTypeText);
        hospitalReleaseDateText = findViewById(R.id.hospitalReleaseDateText);
        dateOfDeathText = findViewById(R.id.dateOfDeathText);
        placeOfDeathText = findViewById(R.id.placeOfDeathText);
        noOfCallLayout = findViewById(R.id.noOfCallLayout);
        contactPersonNameLayout = findViewById(R.id.contactPersonNameLayout);
        contactPersonLayout = findViewById(R.id.contactPersonLayout);
        nextFollowupDateLayout = findViewById(R.id.nextFollowupDateLayout);
        patientsCurrentStatusLayout = findViewById(R.id.patientsCurrentStatusLayout);
        covid19LastStatusLayout = findViewById(R.id.covid19LastStatusLayout);
        lastTestedDateLayout = findViewById(R.id.lastTestedDateLayout);
        receiptNumberLayout = findViewById(R.id.receiptNumberLayout);
        sampleReceiptDateLayout = findViewById(R.id.sampleReceiptDateLayout);
        reportNumberLayout = findViewById(R.id.reportNumberLayout);
        reportDeliveryDateLayout = findViewById(R.id.reportDeliveryDateLayout);
        reportGivenByLayout = findViewById(R.id.reportGivenByLayout);
        feverDaySpanLayout = findViewById(R.id.feverDaySpanLayout);
        bodyTemperatureLayout = findViewById(R.id.bodyTemperatureLayout);
        soreThroatDaySpanLayout = findViewById(R.id.soreThroatDaySpanLayout);
        coughDaySpanLayout = findViewById(R.id.coughDaySpanLayout);
        breathingProblemDaySpanLayout = findViewById(R.id.breathingProblemDaySpanLayout);
        bodyPainDaySpanLayout = findViewById(R.id.bodyPainDaySpanLayout);
        smellTasteLessDaySpanLayout = findViewById(R.id.smellTasteLessDaySpanLayout);
        oxygenSaturationLevelLayout = findViewById(R.id.oxygenSaturationLevelLayout);
        otherSymptomsLayout = findViewById(R.id.otherSymptomsLayout);
        medicineTakenLayout = findViewById(R.id.medicineTakenLayout);
        doctorInstructionLayout = findViewById(R.id.doctorInstructionLayout);
        prescribedMedicineLayout = findViewById(R.id.prescribedMedicineLayout);
        hospitalizationDateLayout = findViewById(R.id.hospitalizationDateLayout);
        hospitalNameLayout = findViewById(R.id.hospitalNameLayout);
        hospitalAddressLayout = findViewById(R.id.hospitalAddressLayout);
        bedTypeLayout = findViewById(R.id.bedTypeLayout);
        hospitalReleaseDateLayout = findViewById(R.id.hospitalReleaseDateLayout);
        dateOfDeathLayout = findViewById(R.id.dateOfDeathLayout);
        placeOfDeathLayout = findViewById(R.id.placeOfDeathLayout);
    }

    /**
     * The request runs asynchronously, so the callbacks below arrive after onCreate has returned.
     */
    private void loadDetails(int id) {
        showLoadingDialog();
        ApiCall<CFHistoryDetailsResponse> apiCall = MainApiClient.createApi().getCoronaFollowUpDetails(sessionManager.getSavedUserToken(), id);
        ApiHelper.INSTANCE.enqueueCall(this, apiCall, new ApiCallback() {
            @Override
            public void onResponse(ApiCall call, ApiResponse response) {
                dismissLoadingDialog();
                // Only an HTTP-successful response with a non-null body whose status code is 200
                // fills the screen. Any other result closes the dialog and leaves the views
                // unchanged, with no message.
                if (response.isSuccessful() && response.body() != null && ((CFHistoryDetailsResponse)response.body()).getStatusCode() == Integer.parseInt("200")) {
                    CFHistoryDetailsResponse responseBody = (CFHistoryDetailsResponse) response.body();
                    // The endpoint returns a list even for a single id; only its first element is
                    // displayed.
                    List<CFHistoryDetails> detailsList = responseBody.getFollowupCall();

                    if (detailsList != null && detailsList.size() > 0) {
                        // get(0) runs only after the size check, so an empty list cannot throw
                        // here. A null first element is skipped as well.
                        CFHistoryDetails historyDetails = detailsList.get(0);

                        if (historyDetails != null) {
                            showDetails(historyDetails);
                        }
                    }
                }
            }

            @Override
            public void onFailure(ApiCall call, Throwable t) {
                dismissLoadingDialog();
                // Every failure, whatever its cause, is reported as no internet connection, and
                // the views keep their layout defaults.
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.no_internet_connection));
            }
        });
    }

    /**
     * The isAdded check stops a second show of the same fragment instance if this is called while
     * it is still visible.
     */
    private void showLoadingDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Showing a dialog after the state is saved would throw
        if (!fragmentManager.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fragmentManager, "#Custom_Loading_Dialog");
        }
    }

    /**
     * Does nothing when the dialog was never shown or is already gone, because isAdded is false
     * then.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The transition is set right after finish, so it applies to this screen closing. Both back
     * and the up arrow use it.
     */
    private void exitWithAnimation() {
        finish();
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_static_hold);
    }

    // Fills every row and hides the rows whose value is empty or zero
    private void showDetails(CFHistoryDetails details) {
        // The label and the value are joined with two spaces. A null name would become the text
        // "null", but the visibility check on the next line hides the view in that case.
        String calledBy = getString(R.string.called_by) + "  " + details.getCalledBy();
        calledByText.setText(calledBy);
        // This value has no row layout, so the TextView itself is hidden when the name is null or
        // empty.
        calledByText.setVisibility((details.getCalledBy() != null && !details.getCalledBy().isEmpty()) ? View.VISIBLE : View.GONE);

        // Only 1 shows yes; 0 or any other number shows no. This view is never hidden.
        String callPicked = getString(details.getIsCallPicked() == 1 ? R.string.yes : R.string.no);
        callPickedText.setText(callPicked);

        // For example, a count of 3 gives "3 " followed by the cfc_times string. A count of 0
        // hides the whole row.
        String noOfCall = details.getNoOfCall() + " " + getString(R.string.cfc_times);
        noOfCallText.setText(noOfCall);
        noOfCallLayout.setVisibility((details.getNoOfCall() != 0) ? View.VISIBLE : View.GONE);

        // From here to the report giver, each string row follows one pattern: set the text, then
        // show the row only if the value is non-null and non-empty. A whitespace-only string
        // counts as non-empty and still shows its row.
        contactPersonNameText.setText(details.getContactPersonName());
        contactPersonNameLayout.setVisibility((details.getContactPersonName() != null && !details.getContactPersonName().isEmpty()) ? View.VISIBLE : View.GONE);

        contactPersonText.setText(details.getContactPerson());
        contactPersonLayout.setVisibility((details.getContactPerson() != null && !details.getContactPerson().isEmpty()) ? View.VISIBLE : View.GONE);

        nextFollowupDateText.setText(details.getNextFollowupDate());
        nextFollowupDateLayout.setVisibility((details.getNextFollowupDate() != null && !details.getNextFollowupDate().isEmpty()) ? View.VISIBLE : View.GONE);

        patientsCurrentStatusText.setText(details.getPatientsCurrentStatus());
        patientsCurrentStatusLayout.setVisibility((details.getPatientsCurrentStatus() != null && !details.getPatientsCurrentStatus().isEmpty()) ? View.VISIBLE : View.GONE);

        covid19LastStatusText.setText(details.getCovid19LastStatus());
        covid19LastStatusLayout.setVisibility((details.getCovid19LastStatus() != null && !details.getCovid19LastStatus().isEmpty()) ? View.VISIBLE : View.GONE);

        lastTestedDateText.setText(details.getLastTestedDate());
        lastTestedDateLayout.setVisibility((details.getLastTestedDate() != null && !details.getLastTestedDate().isEmpty()) ? View.VISIBLE : View.GONE);

        receiptNumberText.setText(details.getReceiptNumber());
        receiptNumberLayout.setVisibility((details.getReceiptNumber() != null && !details.getReceiptNumber().isEmpty()) ? View.VISIBLE : View.GONE);

        sampleReceiptDateText.setText(details.getSampleReceiptDate());
        sampleReceiptDateLayout.setVisibility((details.getSampleReceiptDate() != null && !details.getSampleReceiptDate().isEmpty()) ? View.VISIBLE : View.GONE);

        reportNumberText.setText(details.getReportNumber());
        reportNumberLayout.setVisibility((details.getReportNumber() != null && !details.getReportNumber().isEmpty()) ? View.VISIBLE : View.GONE);

        reportDeliveryDateText.setText(details.getReportDeliveryDate());
        reportDeliveryDateLayout.setVisibility((details.getReportDeliveryDate() != null && !details.getReportDeliveryDate().isEmpty()) ? View.VISIBLE : View.GONE);

        reportGivenByText.setText(details.getReportGivenBy());
        reportGivenByLayout.setVisibility((details.getReportGivenBy() != null && !details.getReportGivenBy().isEmpty()) ? View.VISIBLE : View.GONE);

        // Symptom status: 1 shows present and any other value shows absent. Status views are never
        // hidden, so an absent symptom is still listed.
        String feverStatus = getString((details.getHasFever() == 1) ? R.string.present : R.string.absent);
        feverStatusText.setText(feverStatus);

        // For example, a span of 5 gives "5 " followed by the days string. A span of 0 hides the
        // row, so a present symptom with no recorded span shows only its status.
        String feverDaySpan = details.getFeverDaySpan() + " " + getString(R.string.days);
        feverDaySpanText.setText(feverDaySpan);
        feverDaySpanLayout.setVisibility((details.getFeverDaySpan() != 0) ? View.VISIBLE : View.GONE);

        // String.valueOf prints the stored number as it is. A value of 0 is treated as not
        // recorded and hides the row.
        bodyTemperatureText.setText(String.valueOf(details.getBodyTemperature()));
        bodyTemperatureLayout.setVisibility((details.getBodyTemperature() != 0) ? View.VISIBLE : View.GONE);

        // Sore throat, cough, breathing problem, smell/taste loss and body pain repeat the fever
        // pattern: a status view that is never hidden, plus a day-span row hidden at 0.
        String soreThroatStatus = getString((details.getHasSoreThroat() == 1) ? R.string.present : R.string.absent);
        soreThroatStatusText.setText(soreThroatStatus);

        String soreThroatDaySpan = details.getSoreThroatDaySpan() + " " + getString(R.string.days);
        soreThroatDaySpanText.setText(soreThroatDaySpan);
        soreThroatDaySpanLayout.setVisibility((details.getSoreThroatDaySpan() != 0) ? View.VISIBLE : View.GONE);

        String coughStatus = getString((details.getHasCough() == 1) ? R.string.present : R.string.absent);
        coughStatusText.setText(coughStatus);

        String coughDaySpan = details.getCoughDaySpan() + " " + getString(R.string.days);
        coughDaySpanText.setText(coughDaySpan);
        coughDaySpanLayout.setVisibility((details.getCoughDaySpan() != 0) ? View.VISIBLE : View.GONE);

        String breathingProblemStatus = getString((details.getHasBreathingProblem() == 1) ? R.string.present : R.string.absent);
        breathingProblemStatusText.setText(breathingProblemStatus);

        String breathingProblemDaySpan = details.getBreathingProblemDaySpan() + " " + getString(R.string.days);
        breathingProblemDaySpanText.setText(breathingProblemDaySpan);
        breathingProblemDaySpanLayout.setVisibility((details.getBreathingProblemDaySpan() != 0) ? View.VISIBLE : View.GONE);

        // Smell/taste is filled before body pain here. Each row touches only its own views, so the
        // order does not affect the result.
        String smellTasteLessStatus = getString((details.getHasSmellTasteLess() == 1) ? R.string.present : R.string.absent);
        smellTasteLessStatusText.setText(smellTasteLessStatus);

        String smellTasteLessDaySpan = details.getSmellTasteLessDaySpan() + " " + getString(R.string.days);
        smellTasteLessDaySpanText.setText(smellTasteLessDaySpan);
        smellTasteLessDaySpanLayout.setVisibility((details.getSmellTasteLessDaySpan() != 0) ? View.VISIBLE : View.GONE);

        String bodyPainStatus = getString((details.getHasBodyPain() == 1) ? R.string.present : R.string.absent);
        bodyPainStatusText.setText(bodyPainStatus);

        String bodyPainDaySpan = details.getBodyPainDaySpan() + " " + getString(R.string.days);
        bodyPainDaySpanText.setText(bodyPainDaySpan);
        bodyPainDaySpanLayout.setVisibility((details.getBodyPainDaySpan() != 0) ? View.VISIBLE : View.GONE);

        // Uses the same rule as body temperature: 0 hides the row, and any other value is printed
        // with String.valueOf.
        oxygenSaturationLevelText.setText(String.valueOf(details.getOxygenSaturationLevel()));
        oxygenSaturationLevelLayout.setVisibility((details.getOxygenSaturationLevel() != 0) ? View.VISIBLE : View.GONE);

        // The free-text and hospital fields that follow use the null-or-empty rule, each row on
        // its own, so any mix of them can appear.
        otherSymptomsText.setText(details.getOtherSymptoms());
        otherSymptomsLayout.setVisibility((details.getOtherSymptoms() != null && !details.getOtherSymptoms().isEmpty()) ? View.VISIBLE : View.GONE);

        medicineTakenText.setText(details.getMedicineTaken());
        medicineTakenLayout.setVisibility((details.getMedicineTaken() != null && !details.getMedicineTaken().isEmpty()) ? View.VISIBLE : View.GONE);

        doctorInstructionText.setText(details.getDoctorInstruction());
        doctorInstructionLayout.setVisibility((details.getDoctorInstruction() != null && !details.getDoctorInstruction().isEmpty()) ? View.VISIBLE : View.GONE);

        prescribedMedicineText.setText(details.getPrescribedMedicine());
        prescribedMedicineLayout.setVisibility((details.getPrescribedMedicine() != null && !details.getPrescribedMedicine().isEmpty()) ? View.VISIBLE : View.GONE);

        hospitalizationDateText.setText(details.getHospitalizationDate());
        hospitalizationDateLayout.setVisibility((details.getHospitalizationDate() != null && !details.getHospitalizationDate().isEmpty()) ? View.VISIBLE : View.GONE);

        hospitalNameText.setText(details.getHospitalName());
        hospitalNameLayout.setVisibility((details.getHospitalName() != null && !details.getHospitalName().isEmpty()) ? View.VISIBLE : View.GONE);

        hospitalAddressText.setText(details.getHospitalAddress());
        hospitalAddressLayout.setVisibility((details.getHospitalAddress() != null && !details.getHospitalAddress().isEmpty()) ? View.VISIBLE : View.GONE);

        bedTypeText.setText(details.getBedType());
        bedTypeLayout.setVisibility((details.getBedType() != null && !details.getBedType().isEmpty()) ? View.VISIBLE : View.GONE);

        // A release date can show even when the hospitalization date row is hidden, because no
        // check links the two.
        hospitalReleaseDateText.setText(details.getHospitalReleaseDate());
        hospitalReleaseDateLayout.setVisibility((details.getHospitalReleaseDate() != null && !details.getHospitalReleaseDate().isEmpty()) ? View.VISIBLE : View.GONE);

        // The death date and place rows are also independent; each appears only when its own value
        // is present.
        dateOfDeathText.setText(details.getDateOfDeath());
        dateOfDeathLayout.setVisibility((details.getDateOfDeath() != null && !details.getDateOfDeath().isEmpty()) ? View.VISIBLE : View.GONE);

        placeOfDeathText.setText(details.getPlaceOfDeath());
        placeOfDeathLayout.setVisibility((details.getPlaceOfDeath() != null && !details.getPlaceOfDeath().isEmpty()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        exitWithAnimation();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the screen here, but the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            exitWithAnimation();
        }
        return super.onOptionsItemSelected(item);
    }

}
