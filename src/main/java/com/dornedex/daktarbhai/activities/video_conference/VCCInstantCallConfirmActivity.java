/*
 * Lets a patient confirm a video call with a doctor. On creation it loads the doctor's details for
 * an id and date held in static fields of DaktarbhaiConstants, writes them back into those shared
 * fields, picks a visit fee from the first chamber schedule, and fills the form from the saved
 * user session. A promo code is checked through a Retrofit call; a good code strikes through the
 * listed price and keeps the discounted amount in currentFee. Booking posts the token, patient id
 * and doctor id with OkHttp; if the reply carries a call id, it opens the payment screen with that
 * id and finishes. One loading dialog is shown before each of the three requests and hidden in
 * each of their callbacks.
 */
package com.dornedex.daktarbhai.activities.video_conference;

import app.dialogs.LoadingDialogFragment;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.payment_gateway.InstantCallPaymentActivity;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.model.appoint_model.AppointDoctorContents;
import com.dornedex.daktarbhai.model.appoint_model.AppointmentDoctor;
import com.dornedex.daktarbhai.model.appoint_model.ChambersSchedule;
import com.dornedex.daktarbhai.model.promo_code.PromoCodeResponse;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.AgeCalculator;
import app.common.CommonUtils;
import app.common.ToastHelper;

import api.MainApiClient;

import videocall.VideoCallInfo;

import adapters.SpinnerTextAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Doctor and fee data live partly in instance fields and partly in static fields of
 * DaktarbhaiConstants, so values written there outlive this activity instance.
 */
public class VCCInstantCallConfirmActivity extends BaseActivity {

    /**
     * Starts as "regular", can be replaced by the "visit_type" intent extra in initViews, and is
     * set again to "return" or "regular" when the doctor's fee is chosen in loadDoctorInfo.
     */
    private String visitType = "regular";
    private UserSessionManager sessionManager;
    private Context context;

    TextView timeView, priceView, discountView;
    private MaterialButton bookButton;

    private TextInputEditText nameInput, dobInput, mobileInput, genderInput;
    private Spinner genderSpinner;
    private TextInputLayout genderLayout;
    private LoadingDialogFragment loadingDialog;

    private ImageView doctorImage;
    private TextView doctorNameView, specialitiesView, qualificationView, designationView, hiddenTimeView;
    private LinearLayout hiddenContainer;

    EditText promoCodeInput;
    MaterialButton applyPromoButton;

    /**
     * defaultFee is the price before any promo and currentFee the price after one; both stay "0"
     * until a successful doctor load sets them to VC_DOCTOR_VISIT_FEE.
     */
    private String defaultFee = "0";
    private String currentFee = "0";
    private String promoCode = "";
    /**
     * Becomes true only after the server accepts a promo code; onBookClicked uses it to decide
     * whether to overwrite the shared visit fee.
     */
    private boolean promoApplied = false;


    /**
     * Raw lists from the doctor reply: chambers holds the doctor's chambers, slots the slot list
     * of the first chamber.
     */
    private ArrayList slots, chambers;

    /**
     * Fee picked from the first chamber; it stays null when no chamber is read, and then the
     * shared visit fee is left as it was.
     */
    private String scheduledFee;

    VideoCallInfo videoCallInfo;
    /**
     * Doctor from the last successful detail load; it is copied to
     * DaktarbhaiConstants.appointmentDoctorContents when a call request succeeds.
     */
    private AppointDoctorContents doctorContents;

    @Override
    public void onBackPressed(){
        exitWithAnimation();
    }

    /**
     * Both the back key and the toolbar up arrow come here, so the screen always closes with the
     * slide-down animation.
     */
    private void exitWithAnimation() {
        finish();
        // Called right after finish so this closing uses these animations instead of the default
        // transition.
        overridePendingTransition(R.anim.anim_no_change, R.anim.anim_slide_down);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vc_confirm);


        // Must run before loadDoctorInfo, because it creates sessionManager and loadingDialog,
        // which the request reads at once.
        initViews();
        // The doctor id and date are read from static fields in DaktarbhaiConstants, not from
        // intent extras.
        loadDoctorInfo(DaktarbhaiConstants.VC_BOOK_APP_DOCTOR_ID, DaktarbhaiConstants.VC_BOOK_APP_DATE);

        applyPromoButton.setOnClickListener(this::onApplyPromoClicked);
        bookButton.setOnClickListener(this::onBookClicked);
    }

    private String capitalize(String text) {
        // Upper-cases only the first character, e.g. "male" becomes "Male"; the one caller passes
        // only non-empty text.
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    /**
     * Sends the user token, the code, the fee and the literal "1" to checkPromoCode; the
     * statusCode inside the reply body, not the HTTP status, picks one of three branches.
     */
    private void requestPromoCode(String code, String fee) {

        showLoadingDialog();
        Call<PromoCodeResponse> applyPromoCode = MainApiClient.createApi().checkPromoCode(
                sessionManager.getSavedUserToken(), code, fee, "1"
        );

        ApiHelper.INSTANCE.enqueueCall(this, applyPromoCode, new Callback() {
            @Override
            public void onFailure(Call apiCall, Throwable throwable) {
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Call call, Response response) {

                hideLoadingDialog();
                Log.d("VCConfirmActivity", "onResponse: api_success - " + response.isSuccessful());

                // A failed HTTP response only hides the dialog; the fee, the strike-through and
                // promoApplied keep their earlier state.
                if (response.isSuccessful()) {

                    int code = ((PromoCodeResponse) response.body()).getStatusCode();
                    PromoCodeResponse promoCodeResponse = (PromoCodeResponse) response.body();

                    if (code == 200) {
                        // Show discounted fee
                        discountView.setVisibility(View.VISIBLE);

                        // Get new fee
                        String newFee = promoCodeResponse.getPromocodeInfo().getAmount();

                        // Strike through existing fee
                        addStrikeThrough(priceView);

                        // Show new fee
                        discountView.setText(CommonUtils.formatStringWithUnit(
                                VCCInstantCallConfirmActivity.this, newFee));

                        // Worked case: with a listed fee of "1000" and a reply amount of "800",
                        // the price is struck through, the discount view shows 800 through
                        // CommonUtils, and currentFee becomes "800".
                        currentFee = String.valueOf(newFee);

                        promoApplied = true;

                    } else if (code == 400) {

                        // A rejected code undoes any earlier promo, so a bad second code does not
                        // leave the first discount on screen or in currentFee.
                        discountView.setVisibility(View.GONE);

                        // Remove strike through
                        removeStrikeThrough(priceView);

                        currentFee = defaultFee;

                        promoApplied = false;

                        // The server's message is shown only when it is present and non-empty;
                        // otherwise the rejection is silent apart from the reset.
                        if (promoCodeResponse.getMessage() != null &&
                                !promoCodeResponse.getMessage().isEmpty()) {
                            ToastHelper.INSTANCE.showErrorToast(context, promoCodeResponse.getMessage());
                        }
                    } else {

                        // Any other status gets the same reset as a rejection, with a generic
                        // failure toast.
                        promoApplied = false;

                        discountView.setVisibility(View.GONE);

                        // Remove strike through
                        removeStrikeThrough(priceView);

                        currentFee = defaultFee;

                        ToastHelper.INSTANCE.showErrorToast(
                                context, getString(R.string.request_failed));

                    }
                }
            }
        });

    }

    private void hideLoadingDialog() {
        // The null and isAdded checks make this a no-op when no dialog is showing;
        // dismissAllowingStateLoss lets it close even after the activity state has been saved.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Stores the context, sets up the toolbar, reads the intent extra, creates the session manager
     * and the dialog, and looks up every view; the time and summary views start hidden.
     */
    private void initViews() {

        context = this;

        setupToolbar();

        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the activity starts without extras; visitType then stays
        // "regular".
        if (bundle != null){
            visitType = bundle.getString("visit_type", "regular");

        }

        sessionManager = new UserSessionManager(this);
        timeView = findViewById(R.id.time);
        timeView.setVisibility(View.GONE);
        priceView = findViewById(R.id.price);
        discountView = findViewById(R.id.discountPrice);
        bookButton = findViewById(R.id.btnBook);

        nameInput = findViewById(R.id.tiet_name);
        dobInput = findViewById(R.id.tiet_age);
        mobileInput = findViewById(R.id.tiet_mobile_number);
        genderSpinner = findViewById(R.id.s_gender_spinner);
        genderInput = findViewById(R.id.tiet_gender);
        genderLayout = findViewById(R.id.tIl_gender);

        doctorImage = findViewById(R.id.doctor_image);
        doctorNameView = findViewById(R.id.doctor_name);
        hiddenTimeView = findViewById(R.id.time_day);
        hiddenContainer = findViewById(R.id.summery_container);

        hiddenTimeView.setVisibility(View.GONE);
        hiddenContainer.setVisibility(View.GONE);

        specialitiesView = findViewById(R.id.speciality);
        qualificationView = findViewById(R.id.qualification);
        designationView = findViewById(R.id.designation);

        promoCodeInput = findViewById(R.id.promocodeInput);
        applyPromoButton = findViewById(R.id.btn_apply_promo);

        // A single dialog instance is reused for all three requests; showLoadingDialog checks
        // isAdded so it is never added twice.
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);
    }

    /**
     * Empty text leaves the field blank and editable; otherwise the field is filled, greyed and
     * disabled. It is used for the name, age and mobile fields despite its parameter name.
     */
    private void lockPrefilledField(String text, TextInputEditText nameInput) {

        if (!text.equalsIgnoreCase("")) {
            nameInput.setText(text);
            nameInput.setTextColor(Color.GRAY);
            nameInput.setFocusableInTouchMode(false);
            nameInput.setEnabled(false);
        }
    }

    /**
     * A saved gender is shown capitalised in a read-only text field and the spinner is hidden;
     * with no saved gender the text layout is hidden and the spinner is shown so the user can pick
     * one.
     */
    private void prefillGender(String gender, TextInputEditText genderInput,
                               TextInputLayout genderLayout, Spinner genderSpinner) {

        if (!gender.equalsIgnoreCase("")) {
            genderInput.setText(capitalize(gender));
            genderInput.setTextColor(Color.GRAY);
            genderInput.setFocusableInTouchMode(false);
            genderInput.setFocusable(false);
            genderSpinner.setVisibility(View.GONE);
        } else {
            genderLayout.setVisibility(View.GONE);
            genderSpinner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Blank input gives an error toast and sends no request. Every code is checked against
     * defaultFee, so a new code is priced from the undiscounted fee and not from an earlier
     * discount.
     */
    private void onApplyPromoClicked(View view) {

        promoCode = promoCodeInput.getText().toString();

        if (promoCode.isEmpty()) {

            ToastHelper.INSTANCE.showErrorToast(
                    context, getString(R.string.input_apply_promo_code_below));

        } else {
            requestPromoCode(promoCode, defaultFee);
        }
    }

    private void onBookClicked(View view) {
        // The payment charges the shared visit fee: with a promo applied, that is the discounted one.
        if (promoApplied) DaktarbhaiConstants.VC_DOCTOR_VISIT_FEE = currentFee;
        // The call request is sent whether or not a promo was applied.
        requestVideoCall();
    }

    private void removeStrikeThrough(TextView textView) {
        // Clears only the strike-through bit and keeps the other paint flags; on text that is not
        // struck through it changes nothing.
        textView.setPaintFlags(textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Runs only after a doctor load with status "200". It reads back the shared fields that
     * loadDoctorInfo has just written, so the price comes from VC_DOCTOR_VISIT_FEE after the fee
     * choice.
     */
    private void populateViews() {

        setupGenderSpinner();

        // Set price
        priceView.setText(CommonUtils.formatStringWithUnit(
                VCCInstantCallConfirmActivity.this, DaktarbhaiConstants.VC_DOCTOR_VISIT_FEE));

        // Set Date and time
        String dateTime = DaktarbhaiConstants.VC_BOOK_APP_TIME + " | " +
                DaktarbhaiConstants.VC_BOOK_APP_DATE;

        // The text is set, but timeView was hidden in initViews and stays hidden.
        timeView.setText(dateTime);

        // Pre-fill the form fields from user session data
        lockPrefilledField(sessionManager.getSavedUserName(), nameInput);

        // Age is computed only when a date of birth is saved; AgeCalculator turns it into a years
        // string, which is then locked like the other fields.
        if (!sessionManager.getSavedUserDOB().isEmpty()) {
            String age = AgeCalculator.getYearsFromDate(sessionManager.getSavedUserDOB());
            lockPrefilledField(age, dobInput);
        }

        prefillGender(
                sessionManager.getSavedUserGender(), genderInput, genderLayout, genderSpinner);
        lockPrefilledField(sessionManager.getSavedUserMobile(), mobileInput);

        Glide.with(context)
                .load(DaktarbhaiConstants.VC_DOCTOR_IMAGE_ICON)
                .centerCrop()
                .placeholder(R.drawable.ic_avatar).into(doctorImage);

        doctorNameView.setText(DaktarbhaiConstants.VC_DOCTOR_NAME);
        specialitiesView.setText(DaktarbhaiConstants.VC_DOCTOR_SPECIFICATION);

        // Show qualification
        qualificationView.setText(Html.fromHtml(DaktarbhaiConstants.VC_DOCTOR_QUALIFICATION));

        // Show designation only if it is not null or empty
        if (DaktarbhaiConstants.VC_DOCTOR_DESIGNATION != null &&
                !DaktarbhaiConstants.VC_DOCTOR_DESIGNATION.isEmpty()) {


            // A designation is shown only when it is non-empty. loadDoctorInfo sets the shared
            // field to null when the doctor has none, so an earlier doctor's designation is not
            // shown.
            designationView.setText(Html.fromHtml(DaktarbhaiConstants.VC_DOCTOR_DESIGNATION));
            designationView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Options come from R.array.gender_types through SpinnerTextAdapter; the spinner is filled
     * even when it is hidden because a gender was prefilled.
     */
    private void setupGenderSpinner() {

        String[] genderArray = getResources().getStringArray(R.array.gender_types);
        ArrayList<String> genderList = new ArrayList<>(Arrays.asList(genderArray));
        SpinnerTextAdapter genderAdapter = new SpinnerTextAdapter(context, genderList);
        genderSpinner.setAdapter(genderAdapter);
    }


    /**
     * Shows a loading dialog if it is not already added to the fragment manager.
     */
    private void showLoadingDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The isStateSaved check skips showing after the activity state has been saved, where a
        // fragment transaction would throw IllegalStateException.
        if (!fragmentManager.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fragmentManager, "#Custom_Loading_Dialog");
        }
    }


    private void addStrikeThrough(TextView textView) {
        // Sets the strike-through bit with OR and keeps the other flags, so calling it twice has
        // no further effect.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Builds a new OkHttpClient with BackendOverrideInterceptor on each booking and posts the
     * token, the patient id and DaktarbhaiConstants.doctorID, with the token also sent as the
     * Authorization header. That doctor id is a different field from VC_BOOK_APP_DOCTOR_ID, which
     * loadDoctorInfo uses.
     */
    private void requestVideoCall() {

        showLoadingDialog();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new api.BackendOverrideInterceptor()).build();
        FormBody formBody = new FormBody.Builder()
                .add("api_token", sessionManager.getSavedUserToken())
                .add("patient_id", sessionManager.getSavedUserID())
                .add("doctor_id", DaktarbhaiConstants.doctorID)
                .build();
        Request request = new Request.Builder().url("https://api.telehealth.example/api/v2/doctor-videocall-request").post(formBody).addHeader("Authorization", sessionManager.getSavedUserToken()).build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // OkHttp reports failures on a background thread, so hiding the dialog and the
                // toast are posted to the UI thread.
                VCCInstantCallConfirmActivity.this.runOnUiThread(() -> {
                    hideLoadingDialog();
                    ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.request_failed));
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {

                // OkHttp calls back on a background thread: the dialog and the next screen are
                // handled on the UI thread.
                VCCInstantCallConfirmActivity.this.runOnUiThread(() -> hideLoadingDialog());

                if (response.isSuccessful() && response.body() != null) {
                    String responseData;
                    try {
                        // string() reads the whole body on this background thread and closes it,
                        // so the body can be read only once; only the parsed text is passed to the
                        // UI thread.
                        responseData = response.body().string();

                        VCCInstantCallConfirmActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject responseObject;
                                try {
                                    responseObject = new JSONObject(responseData);
                                    JSONObject dataObject = responseObject.getJSONObject("data");

                                    // If "data" has no "id", nothing more happens and the user
                                    // stays on this screen. A missing key such as "doctor_id"
                                    // makes getInt or getString throw JSONException, which is
                                    // logged below.
                                    if (dataObject.has("id")) {
                                        videoCallInfo = new VideoCallInfo();
                                        videoCallInfo.setId(dataObject.getInt("id"));
                                        videoCallInfo.setDoctorId(dataObject.getInt("doctor_id"));
                                        videoCallInfo.setDoctorUserId(dataObject.getInt("doctor_user_id"));
                                        videoCallInfo.setDoctorName(dataObject.getString("doctor_name"));
                                        videoCallInfo.setVideoCallChannel(dataObject.getString("video_call_channel"));
                                        videoCallInfo.setVideoCallToken(dataObject.getString("video_call_token"));
                                        videoCallInfo.setRequestDate(dataObject.getString("request_date"));
                                        videoCallInfo.setAppId(dataObject.getString("app_id"));

                                        // The doctor is stored in the shared field before the
                                        // payment screen starts.
                                        DaktarbhaiConstants.appointmentDoctorContents = doctorContents;

                                        Bundle bundle = new Bundle();
                                        // Only the call id is passed as an extra; the other
                                        // VideoCallInfo values stay in this activity's field.
                                        bundle.putInt("videoCallId", videoCallInfo.getId());

                                        Intent i = new Intent(context, InstantCallPaymentActivity.class);
                                        i.putExtras(bundle);
                                        startActivity(i);
                                        // Finishing here means going back from the payment screen
                                        // does not return to this confirmation.
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    Log.e("VCConfirmActivity", "Unexpected video call response", e);
                                }
                            }
                        });
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                    Log.e("response", "" + responseData);
                } else if (response.body() != null) {
                    // An unsuccessful reply has its body closed to release the connection; no
                    // error toast is shown in this case.
                    response.body().close();
                }
            }
        });

    }

    /**
     * Fetches the doctor's details for the id, date and user token. Only a body statusCode of
     * "200" fills the screen; any other status, or a failed request, just hides the dialog. Here
     * the status is compared as a string, unlike the int status in the promo reply.
     */
    public void loadDoctorInfo(String doctorID, String appDate) {

        showLoadingDialog();
        Call<AppointmentDoctor> appointmentResponseApiCall = MainApiClient.createApi().getVCDoctorDetail(doctorID, appDate, sessionManager.getSavedUserToken());
        Log.d("VideoConference", "creds-- id, date: "+doctorID+" "+appDate);

        ApiHelper.INSTANCE.enqueueCall(this, appointmentResponseApiCall, new Callback() {
            @Override
            public void onFailure(Call apiCall, Throwable throwable) {

                hideLoadingDialog();
            }

            @Override
            public void onResponse(Call call, Response response) {
                hideLoadingDialog();

                if (response.isSuccessful() && response.body() != null) {

                    String responseStatus = ((AppointmentDoctor) response.body()).getStatusCode();
                    // A value of "YES", in any case, later selects the return-visit price if the
                    // chamber has one.
                    String oldPatient = ((AppointmentDoctor) response.body()).getOldPatient();

                    if (responseStatus.equals("200")) {

                            doctorContents = ((AppointmentDoctor) response.body()).getDoctor();
                        Log.d("VideoConference", "response id, date: "+doctorID+" "+appDate);
                            // A null doctor skips filling the header views, but the fee assignment
                            // and populateViews below still run.
                            if (doctorContents != null && !doctorContents.toString().isEmpty()) {
                                DaktarbhaiConstants.VC_DOCTOR_IMAGE_ICON = doctorContents.getImage();
                                Glide.with(context).load(DaktarbhaiConstants.VC_DOCTOR_IMAGE_ICON).centerCrop()
                                        .placeholder(R.drawable.ic_avatar).into(doctorImage);

                                if (doctorContents.getName() != null) {
                                    doctorNameView.setText(doctorContents.getName());
                                    DaktarbhaiConstants.VC_DOCTOR_NAME = doctorContents.getName();
                                }


                                if (doctorContents.getSpecialities() != null) {
                                    specialitiesView.setText(doctorContents.getSpecialities());
                                    DaktarbhaiConstants.VC_DOCTOR_SPECIFICATION = doctorContents.getSpecialities();
                                }

                                if (doctorContents.getMobile() != null){
                                   DaktarbhaiConstants.VC_DOCTOR_MOBILE  = doctorContents.getMobile();
                                }

                                // Set doctor qualification
                                if (doctorContents.getQualification() != null && !doctorContents.getQualification().equals("")) {

                                    qualificationView.setVisibility(View.VISIBLE);

                                    // Turns the HTML into plain text and joins blank-line breaks
                                    // with commas; for example the plain text "MBBS\n\nFCPS\n\n"
                                    // becomes "MBBS, FCPS, " and then "MBBS, FCPS".
                                    String updatedQualification = Html.fromHtml(doctorContents.getQualification()).toString()
                                            .replaceAll("\n\n", ", ");

                                    if (updatedQualification.endsWith(", ")) {
                                        // Cutting at the last comma removes the trailing ", " left
                                        // by the replacement.
                                        updatedQualification = updatedQualification.substring(0, updatedQualification.lastIndexOf(","));
                                    }

                                    qualificationView.setText(updatedQualification);
                                    DaktarbhaiConstants.VC_DOCTOR_QUALIFICATION = updatedQualification;
                                } else {
                                    qualificationView.setVisibility(View.GONE);
                                }

                                // Set doctor designation
                                if (doctorContents.getDesignation() != null && !doctorContents.getDesignation().equals("")) {
                                    designationView.setVisibility(View.VISIBLE);

                                    // Replace double newlines with comma and space
                                    String updatedDesignation = Html.fromHtml(doctorContents.getDesignation()).toString()
                                            .replaceAll("\n\n", ", ");

                                    // Remove unwanted trailing comma and space
                                    if (updatedDesignation.endsWith(", ")) {
                                        updatedDesignation = updatedDesignation.substring(0, updatedDesignation.lastIndexOf(","));
                                    }

                                    // Set the modified string into the designation textview

                                    designationView.setText(updatedDesignation);
                                    DaktarbhaiConstants.VC_DOCTOR_DESIGNATION = updatedDesignation;
                                } else {
                                    designationView.setVisibility(View.GONE);
                                    // The shared field is cleared so populateViews does not show a
                                    // designation left over from an earlier doctor.
                                    DaktarbhaiConstants.VC_DOCTOR_DESIGNATION = null;
                                }

                                // Read chamber list
                                chambers = ((AppointmentDoctor) response.body()).getDoctor().getChambers();
                                if (chambers != null) {
                                    if (chambers.size() > 0) {

                                        ChambersSchedule chamberSchedule = (ChambersSchedule) chambers.get(0);
                                        if (chamberSchedule != null) {

                                            String scheduleReturnVisitPrice = chamberSchedule.getFixed_return_visit_price();
                                            String scheduleFee;

                                            // Determine visit type ("return" or "regular") and corresponding fee
                                            if (oldPatient != null && oldPatient.equalsIgnoreCase("YES")
                                                    && (scheduleReturnVisitPrice != null && !scheduleReturnVisitPrice.isEmpty())) {
                                                // Worked cases: oldPatient "yes" with return price
                                                // "500" gives "return" and "500"; oldPatient "NO"
                                                // with new price "800" gives "regular" and "800";
                                                // with neither price set the result is "regular" and
                                                // "0".
                                                visitType = "return";
                                                scheduleFee = scheduleReturnVisitPrice;
                                            } else if (chamberSchedule.getFixed_new_visit_price() != null &&
                                                    !chamberSchedule.getFixed_new_visit_price().isEmpty()) {
                                                visitType = "regular";
                                                scheduleFee = chamberSchedule.getFixed_new_visit_price();
                                            } else {
                                                visitType = "regular";
                                                scheduleFee = "0";
                                            }

                                            scheduledFee = scheduleFee;

                                            String currency = VCCInstantCallConfirmActivity.this.getResources().getString(R.string.tka_with_unit);

                                            slots = chamberSchedule.getSlots();
                                        }

                                        int size = slots.size();
                                    }

                                }
                            }

                            // An empty or "0" fee does not overwrite the shared visit fee. For
                            // example, a scheduled "0" with a shared fee of "700" still shows and
                            // charges 700.
                            if (scheduledFee != null && !scheduledFee.isEmpty() && !scheduledFee.equalsIgnoreCase("0")) {
                                DaktarbhaiConstants.VC_DOCTOR_VISIT_FEE = scheduledFee;
                            }
                            // Both fees start from the visit fee shown for this doctor, so with no
                            // promo the displayed fee and the charged fee are the same.
                            currentFee = defaultFee = DaktarbhaiConstants.VC_DOCTOR_VISIT_FEE;

                        // Runs inside the "200" branch even when doctorContents is null, so the
                        // form is always filled from the session and the shared fields after a
                        // successful load.
                        populateViews();
                    }
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow set in setupToolbar arrives here as android.R.id.home.
        if (item.getItemId() == android.R.id.home) {
            exitWithAnimation();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets the title, makes the toolbar the support action bar, and shows the up arrow when an
     * action bar exists.
     */
    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.topAppBar);
        toolbar.setTitle(R.string.confirmation);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

}
