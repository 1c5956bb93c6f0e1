/*
 * Collects an insurance cash-claim form and uploads it with attached images as a multipart
 * request. onCreate builds the screen through initViews, which pre-fills the user's name, phone
 * and age from the session and fetches the profile to learn the subscribed plans. The first plan's
 * slug picks the insurance-type list and changes how the insurance spinner's second row maps to a
 * type. Picked images come back through onActivityResult and become the multipart parts. On
 * submit, validateAndSubmit checks the form in a fixed order, then calls submitBankTransferClaim
 * or submitClaim depending on the payment spinner row. A 200 reply finishes the screen and a 401
 * reply hands off to the session manager.
 */
package com.dornedex.daktarbhai.activities.home_activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.cashClaim.CustomGalleryActivity;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.activities.userProfile.UserProfileActivity;
import com.dornedex.daktarbhai.activities.user_subscription.ChooseVendorActivity;
import com.dornedex.daktarbhai.adapters.claim.AttachedFileAdapter;
import com.dornedex.daktarbhai.adapters.claim.StringSpinnerAdapter;
import com.dornedex.daktarbhai.adapters.insurance.InsuranceTypeAdapter;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.ApiService;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.dialogs.ConsentDialog;
import com.dornedex.daktarbhai.dialogs.UpgradeAlertDialog;
import com.dornedex.daktarbhai.model.LoginModel.LoginModel;
import com.dornedex.daktarbhai.model.LoginModel.SubscribedPlan;
import com.dornedex.daktarbhai.model.LoginModel.UserData;
import com.dornedex.daktarbhai.model.commonStatus.APIStatus;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.AgeUtil;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.dornedex.daktarbhai.utility.KeyboardUtil;
import com.dornedex.daktarbhai.utility.LoadingDialog;
import com.dornedex.daktarbhai.utility.MessageHelper;
import com.dornedex.daktarbhai.utility.NetworkUtil;
import com.dornedex.daktarbhai.utility.datepicker.DatePickerHelper;

import e.g.a.a.a;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Cash-claim form screen; form state lives in the fields below and is read only when submit is
 * pressed.
 */
public class CashClaimActivity extends BaseActivity implements URLConstant {

    private MaterialButton submitButton;
    private AppCompatEditText admissionDateField;
    private AppCompatEditText dischargeDateField;
    private TextView ageTextView;
    private EditText claimNameField;
    private EditText claimPhoneField;
    private EditText claimHospitalField;
    private RadioGroup sexRadioGroup;
    private Spinner paymentSpinner;
    private Spinner insuranceSpinner;
    private Spinner planSpinner;
    private EditText paymentNumberField;
    private TextView hospitalTextView;
    private ConsentDialog confirmDialog;
    /**
     * Hospital name and both dates are filled during validation and hold empty strings for
     * non-inpatient claims, so they are never null when sent.
     */
    String admissionDateText;
    String dischargeDateText;
    String hospitalName;
    private  LoadingDialog loadingDialog;
    private Context context;
    private UserSessionManager sessionManager;
    private CheckBox acceptCheckBox;
    private LinearLayout admissionDischargeLayout;
    private LinearLayout bankTransferLayout;
    private EditText accountNoField;
    private EditText bankNameField;
    private EditText bankBranchField;
    private EditText holderNameField;
    private TextView  subscriptionPlanTextView;
    /**
     * Stays 0 when no date of birth is stored or it fails to parse; validation then rejects the
     * claim with the under-5 message.
     */
    private int age=0;
    /**
     * Set from the single subscribed plan when the profile loads, or from the chosen spinner row
     * at submit time when there are several plans.
     */
    private String planId= "0";
    /**
     * Only the insurance spinner listener sets this: "ipd" for row 0, and "accidental" or "opd"
     * for row 1 depending on planSlug.
     */
    private String insuranceType;
    /**
     * Kept so the plan spinner row can be mapped back to a plan id at submit, where spinner row n
     * is list entry n-1.
     */
    private ArrayList<SubscribedPlan> subscribedPlans;
    /**
     * Null until images are picked in the gallery; validation refuses to submit while it is null.
     */
    private MultipartBody.Part[]  imageParts;
    private a permissionHelper;
    private LinearLayout acceptLayout;
    /**
     * True only when several plans were loaded into the plan spinner, which decides whether planId
     * is taken from the spinner at submit.
     */
    private boolean hasPlanList =false;
    private DatePickerHelper datePickerHelper;
    AttachedFileAdapter attachedFileAdapter;
    private RecyclerView attachRecycler;
    RecyclerView.LayoutManager layoutManager;
    File selectedFile;
    String termsText= "";
    /**
     * Starts as "bl" and is replaced only when the user has at most one plan; any slug containing
     * "bl" selects the first insurance list.
     */
    String planSlug ="bl";
    /**
     * Finishes the screen and swaps in slide animations; the transition must be set right after
     * finish to apply to this exit.
     */
    private void finishWithSlideAnimation() {
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * Back and the toolbar up arrow both come here, so leaving the screen always asks first; only
     * the confirm callback finishes the activity.
     */
    private void showDiscardDialog() {
        confirmDialog = new ConsentDialog(new ConsentDialog.Listener() {
            @Override
            public void onConfirm() {
                finishWithSlideAnimation();
                confirmDialog.Y1();
            }
            @Override
            public void onCancel() {
                confirmDialog.Y1();
            }
        }, getString(R.string.are_you_sure), getString(R.string.do_you_want_discard), getString(R.string.no), getString(R.string.yes));
        confirmDialog.i2(false);
        confirmDialog.m2(getSupportFragmentManager(), "#User_Consent_Common_Dialog");

    }

    /**
     * Checks the four bank fields in order and stops at the first empty one with its own message,
     * so only one error shows at a time.
     */
    private void submitBankTransferClaim(String userToken, String name, String mobile, String gender, String age, String dateOfBirth, String accountNo, String bankName, String branchName, String accountHolderName, String plan, String hospitalName, String admissionDate, String dischargeDate, String insuranceType, MultipartBody.Part[]  imageParts) {
        if (accountNo.isEmpty()) {
            showToast(getString(R.string.enter_account_no));
            return;
        }
        else if (bankName.isEmpty()) {
            showToast(getString(R.string.enter_bank_name));
            return;
        }
        else if (branchName.isEmpty()) {
            showToast(getString(R.string.enter_bank_branch_name));
            return;
        }
       else if (accountHolderName.isEmpty()) {
            showToast(getString(R.string.enter_bank_holder_name));
            return;
        }
        loadingDialog.show();

        // The payment method is sent as the fixed value "BANK_TRANSFER" rather than the spinner
        // text used by the other route.
        Call<APIStatus> apiCall = ApiService.getApi().addBankTransferClaim(userToken, name, mobile, gender, age, dateOfBirth, "BANK_TRANSFER", accountNo,bankName, branchName, accountHolderName, plan, hospitalName, admissionDate, dischargeDate, insuranceType, imageParts);
        ApiHelper.INSTANCE.enqueueCall(this, apiCall, new Callback<APIStatus>() {
            @Override
            public void onFailure(Call<APIStatus> call, Throwable t) {
                // The loading dialog is closed on network failure so the form can be used again.
                Log.e("Successful", "Not claim data added");
                hideLoading();

            }

            @Override
            public void onResponse(Call<APIStatus> call, Response<APIStatus> response) {
                // Non-2xx replies and empty bodies get no handling here; the server status code
                // inside the body drives the outcome.
                if (response.isSuccessful() && response.body() != null) {
                    String statusCode = response.body().getStatusCode();
                    switch (statusCode) {
                        case "200":
                            MessageHelper.Companion.showSuccess(context,getString(R.string.success_claim_submitted));
                            // Tells the history screen to open its claim tab when the user next
                            // reaches it.
                            DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHistory = "claim";
                            finishWithSlideAnimation();
                            break;
                        case "400":
                            showToast(response.body().getError().getMessage());
                            break;
                        case "401":
                            // A 401 status code passes the expired session to the session manager.
                            sessionManager.userAccessDenied();
                            return;
                        default:
                            return;
                    }
                    // The two break cases fall through to this dismissal; the return cases leave
                    // the callback before reaching it.
                    hideLoading();

                }

            }
        });
    }
    /**
     * Route for every payment row except the bank transfer row; only the payment number is checked
     * here because the rest was already validated by the caller.
     */
    private void submitClaim( String userToken, String name, String mobile, String gender,String age, String dateOfBirth, String paymentMethod, String paymentNumber, String plan, String hospitalName, String admissionDate, String dischargeDate, String insuranceType, MultipartBody.Part[]  imageParts) {
        if (paymentNumber.isEmpty()) {
            showToast(getString(R.string.select_payment_num));
            return;
        }

        loadingDialog.show();

        // The payment method is upper-cased before sending, e.g. a spinner text of "Bkash" goes
        // out as "BKASH".
        Call<APIStatus> apiCall = ApiService.getApi().addCashClaim(userToken, name, mobile, gender, age, dateOfBirth, paymentMethod.toUpperCase(), paymentNumber, plan, hospitalName, admissionDate, dischargeDate, insuranceType, imageParts);
        ApiHelper.INSTANCE.enqueueCall(this, apiCall, new Callback<APIStatus>() {
            @Override
            public void onFailure(Call<APIStatus> call, Throwable t) {
                hideLoading();

            }

            @Override
            public void onResponse(Call<APIStatus> call, Response<APIStatus> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String statusCode = response.body().getStatusCode();
                    // Logs the server status code to help trace why a submission did not close the
                    // screen.
                    Log.d("CashClaimActivity", "onResponse: status Code - " + statusCode);
                    switch (statusCode) {
                        case "200":
                            MessageHelper.Companion.showSuccess(context,getString(R.string.success_claim_submitted));
                            DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHistory = "claim";
                            finishWithSlideAnimation();
                            break;
                        case "400":
                            showToast(response.body().getError().getMessage());
                            break;
                        case "401":
                            sessionManager.userAccessDenied();
                            return;
                        default:
                            return;
                    }
                    hideLoading();

                }

            }
        });
    }

    /**
     * Load subscription plans of the current user
     */
    private void loadSubscriptionPlans() {
        // Shown during the profile request, which is issued from initViews during onCreate.
        loadingDialog.show();
        Call<LoginModel> apiCall = ApiService.getApi().getUserProfile(sessionManager.getSavedUserToken());
        ApiHelper.INSTANCE.enqueueCall(this, apiCall, new Callback<LoginModel>() {

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                hideLoading();

            }

            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String statusCode = response.body().getStatusCode();
                    if (statusCode.equals("200")) {
                        UserData userData = response.body().getUser();
                        // Stored before the subscription check so the plan list is available to
                        // later steps.
                        subscribedPlans = userData.getSubscribed_plans();

                        // An unsubscribed user gets the upgrade prompt, and the insurance spinner
                        // is never filled.
                        if (!userData.isSubscribed()) {
                            showUpgradeDialog();
                            return;
                        }
                        // With zero or one plan the spinner stays hidden and a label names the
                        // plan; with one plan planId and planSlug come from it, with none they
                        // keep their defaults.
                        if (subscribedPlans.size() <= 1) {
                            for (SubscribedPlan subscribedPlan : userData.getSubscribed_plans()) {
                                planId = subscribedPlan.getPlan_id();
                                planSlug = subscribedPlan.getPlan_slug();
                                subscriptionPlanTextView.setVisibility(View.VISIBLE);
                                planSpinner.setVisibility(View.GONE);
                                String youAre = getString(R.string.you_are_using) + " " + subscribedPlan.getPlan_name();
                                subscriptionPlanTextView.setText(youAre);
                            }
                               hasPlanList=false;
                               hideLoading();
                        } else {
                            // Row 0 is a prompt row, so plan n in subscribedPlans sits at spinner
                            // row n+1; validateAndSubmit subtracts 1 to undo this shift.
                            ArrayList<String> planArray = new ArrayList<>();
                            planArray.add(getString(R.string.select_a_subscription_plan));
                            for (int index = 0; index < subscribedPlans.size(); index++) {
                                planArray.add(subscribedPlans.get(index).getPlan_name());
                            }

                            StringSpinnerAdapter stringSpinnerAdapter = new StringSpinnerAdapter(context, planArray);
                            planSpinner.setAdapter(stringSpinnerAdapter);
                            hasPlanList =true;
                            hideLoading();
                        }
                        // Runs only after planSlug may have been updated, because the slug decides
                        // which insurance list is loaded.
                        setupInsuranceSpinner();
                    } else if (statusCode.equals("401")) {
                        sessionManager.userAccessDenied();
                    }
                }
            }
        });
    }

    /**
     * Single dismissal point shared by all request callbacks.
     */
    private void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Binds every view and wires listeners; the order matters because later steps use what earlier
     * ones set.
     */
    private void initViews(){
        setupToolbar();
        MaterialButton btnAttachDocument=findViewById(R.id.tvAttachDocument);
        claimNameField=findViewById(R.id.etClaimName);
        admissionDateField=findViewById(R.id.etAdmissionDate);
        dischargeDateField=findViewById(R.id.etDischargeDate);
        ageTextView=findViewById(R.id.tvClaimAge);
        hospitalTextView=findViewById(R.id.tvClaimHospital);
        claimPhoneField=findViewById(R.id.etClaimPhone);
        sexRadioGroup=findViewById(R.id.radioSex);
        submitButton=findViewById(R.id.btnClaimSubmit);
        paymentSpinner=findViewById(R.id.spPayment);
        planSpinner=findViewById(R.id.spSubscriptionPlan);
        subscriptionPlanTextView=findViewById(R.id.tvSubscriptionPlan);
        insuranceSpinner=findViewById(R.id.spInsuranceType);
        admissionDischargeLayout=findViewById(R.id.ll_admission_discharge);
        acceptLayout=findViewById(R.id.accept_layout);
        acceptCheckBox=findViewById(R.id.cbClaim);
        paymentNumberField=findViewById(R.id.etPaymentNumber);
        accountNoField=findViewById(R.id.etAccountNo);
        bankNameField=findViewById(R.id.etBankName);
        bankBranchField=findViewById(R.id.etBankAccBranch);
        holderNameField=findViewById(R.id.etHolderName);
        bankTransferLayout=findViewById(R.id.llBankTransfer);
        claimHospitalField=findViewById(R.id.etClaimHospital);
        // Set before the RecyclerView manager, the DatePickerHelper and the spinner adapters, all
        // of which are built from this context.
        context=this;

        sessionManager=new UserSessionManager(this);
        /////setting up selected recyclers for attached image
        attachRecycler = findViewById(R.id.recycler_attach_file);
        // Attached-image thumbnails scroll horizontally in one row.
        attachRecycler.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        attachRecycler.setLayoutManager(layoutManager);

        loadingDialog=new LoadingDialog(this);
        // The user can dismiss the loading dialog by hand, so a stalled request does not lock the
        // form.
        loadingDialog.setCancelable(true);
        datePickerHelper = new DatePickerHelper(context);

        admissionDateField.setOnClickListener(this::onAdmissionDateClicked);
        dischargeDateField.setOnClickListener(this::onDischargeDateClicked);
        btnAttachDocument.setOnClickListener(this::onAttachDocumentClicked);
        // Pre-fills from the session first, then builds the payment spinner, then starts the plan
        // request, which fills the insurance spinner when it answers.
        populateUserInfo();
        setupPaymentSpinner();
        loadSubscriptionPlans();
        insuranceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Both branches treat row 0 the same: they show the hospital name and date inputs
                // and set "ipd". Row 1 hides them, giving "accidental" for a bl slug and "opd"
                // otherwise.
                if(planSlug.contains("bl")) {
                    if (insuranceSpinner.getSelectedItemPosition() == 0) {
                        claimHospitalField.setVisibility(View.VISIBLE);
                        hospitalTextView.setVisibility(View.VISIBLE);
                        admissionDischargeLayout.setVisibility(View.VISIBLE);
                        insuranceType ="ipd";
                    }
                    else if (insuranceSpinner.getSelectedItemPosition() == 1)
                    {
                        claimHospitalField.setVisibility(View.GONE);
                        hospitalTextView.setVisibility(View.GONE);
                        admissionDischargeLayout.setVisibility(View.GONE);
                        insuranceType ="accidental";
                    }
                }
                else{
                    if (insuranceSpinner.getSelectedItemPosition() == 0) {
                        claimHospitalField.setVisibility(View.VISIBLE);
                        hospitalTextView.setVisibility(View.VISIBLE);
                        admissionDischargeLayout.setVisibility(View.VISIBLE);
                        insuranceType ="ipd";
                    }
                     else if (insuranceSpinner.getSelectedItemPosition() == 1) {
                        claimHospitalField.setVisibility(View.GONE);
                        hospitalTextView.setVisibility(View.GONE);
                        admissionDischargeLayout.setVisibility(View.GONE);
                        insuranceType ="opd";
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        paymentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Payment row 3 swaps the single payment-number input for the bank account fields;
                // validateAndSubmit uses the same row number to pick the bank route.
                if (paymentSpinner.getSelectedItemPosition() == 3) {
                    paymentNumberField.setVisibility(View.GONE);
                    accountNoField.setVisibility(View.VISIBLE);
                    bankTransferLayout.setVisibility(View.VISIBLE);
                }
                else{
                    paymentNumberField.setVisibility(View.VISIBLE);
                    accountNoField.setVisibility(View.GONE);
                    bankTransferLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }
    /**
     * False for both null and empty text, so date strings can be tested without a separate null
     * check.
     */
    private boolean isNonEmpty(String field) {
        return field != null && !field.isEmpty();
    }


    /**
     * Sets a shared flag before opening the vendor chooser, so the upgrade flow can tell it was
     * started from here.
     */
    private void openVendorChooser() {
        DaktarbhaiConstants.discount_to_subscribe = "my_account";
        startActivity(new Intent(context, ChooseVendorActivity.class));
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    private void onAdmissionDateClicked(View view) {
        datePickerHelper.showDatePicker(admissionDateField);
    }

    private void onDischargeDateClicked(View view) {
        datePickerHelper.showDatePicker(dischargeDateField);
    }

    /**
     * The gallery opens only if storage read permission is already held; otherwise
     * checkStoragePermission asks for it and the user must tap again.
     */
    private void onAttachDocumentClicked(View view) {
        if (checkStoragePermission())
        {
            Intent cashClaimImage = new Intent(context, CustomGalleryActivity.class);
            // Request code 1 is the one onActivityResult checks for the picked images.
            startActivityForResult(cashClaimImage, 1);
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
    }

    /**
     * Checks connectivity first so no request is built while offline.
     */
    private void onSubmitClicked(View view) {
        if(NetworkUtil.isConnected(context)){
            validateAndSubmit();
        }
        else {
            MessageHelper.Companion.showError(context,getString(R.string.check_internet_string));
        }
    }

    /**
     * Lets a tap anywhere on the consent row flip the checkbox.
     */
    private void toggleAcceptCheckBox(View view) {
        acceptCheckBox.setChecked(!acceptCheckBox.isChecked());
    }
    private void openUserProfile(View view) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * Closing the incomplete-profile prompt leaves the claim screen entirely, since the dialog
     * cannot be dismissed any other way.
     */
    private void onProfileDialogClosed(View view) {
        finishWithSlideAnimation();
    }


    /**
     * A new adapter is made on each call, so the list shown is always replaced, never appended to.
     */
    private void showAttachedFiles(ArrayList<String> selectedFiles) {
        attachedFileAdapter = new AttachedFileAdapter(this, selectedFiles);
        attachRecycler.setAdapter(attachedFileAdapter);
    }

    /**
     * Its confirm action sends the user to the vendor chooser to buy a plan.
     */
    private void showUpgradeDialog() {
        UpgradeAlertDialog dialog = new UpgradeAlertDialog(getString(R.string.upgrade_to_premium),
                getString(R.string.purchase_a_subscription_package_to_be_eligible_for_insurance_cash_back),
                "", () -> {openVendorChooser(); });
        dialog.m2(getSupportFragmentManager(), "#UpgradeToPremiumAlertDialog");
    }

    /**
     * Handle images received from outside
     */
    private void handleSharedImages() {
        // Runs only for a multi-item share that carries a stream extra; single-item shares are
        // ignored.
        if (Intent.ACTION_SEND_MULTIPLE.equals(getIntent().getAction())
                && getIntent().hasExtra(Intent.EXTRA_STREAM)) {

            // Get resource path from intent
            ArrayList<Uri> uriList = getIntent().getParcelableArrayListExtra(Intent.EXTRA_STREAM);

            // Get an image path list
            ArrayList<String> filePaths = new ArrayList<>();
            if (uriList != null) {
                for (Uri uri : uriList) {
                    // Each URI is turned into a file path through the media store; entries that
                    // cannot be resolved are added as null.
                    filePaths.add(getFilePathFromUri(uri)); //get image path
                }
            }
            // Only fills the preview list; imageParts is built only in onActivityResult, so shared
            // images alone do not pass the image check at submit.
            showAttachedFiles(filePaths);
        }
    }


    /**
     * Chooses one of two string arrays for the insurance spinner; a slug without "bl" loads the
     * other array.
     */
    private void setupInsuranceSpinner() {
        InsuranceTypeAdapter adapter;
        if (!planSlug.contains("bl")) {
        String[] insuranceArray = getResources().getStringArray(R.array.select_insurance_type_others);
        ArrayList<String> insuranceTypeList = new ArrayList<>(Arrays.asList(insuranceArray));
        adapter = new InsuranceTypeAdapter(context, insuranceTypeList);
        }
        else {
            String[] insuranceArray = getResources().getStringArray(R.array.select_insurance_type_banglalink);
            ArrayList<String> insuranceTypeList = new ArrayList<>(Arrays.asList(insuranceArray));
            adapter = new InsuranceTypeAdapter(context, insuranceTypeList);
        }
        insuranceSpinner.setAdapter(adapter);

    }
    private void setupPaymentSpinner() {
        // Row 0 of this array is treated as a prompt by validation, and row 3 as bank transfer.
        String[] insuranceArray = getResources().getStringArray(R.array.select_payment_method);
        ArrayList<String> paymentMethodList = new ArrayList<>(Arrays.asList(insuranceArray));

        StringSpinnerAdapter adapter = new StringSpinnerAdapter(context, paymentMethodList);
        paymentSpinner.setAdapter(adapter);

    }

    // Populate current user info and show a hint when the profile is incomplete
    private void populateUserInfo() {

        // Name and phone come from the saved session and stay editable in the form.
        claimNameField.setText(sessionManager.getSavedUserName());
        claimPhoneField.setText(sessionManager.getSavedUserMobile());
        if (sessionManager.getSavedUserDOB() != null && !sessionManager.getSavedUserDOB().isEmpty()) {
            try {
                // Keeps only the text before the first space of the computed age and parses it as
                // an integer, e.g. "34 years" gives 34; any failure leaves age at 0.
                age =Integer.parseInt(AgeUtil.calculateAge(sessionManager.getSavedUserDOB()).split(" ")[0]);
                ageTextView.setText(age+" "+getString(R.string.years));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An empty name and an empty birth date are checked separately, so both missing can open
        // two prompts stacked on top of each other.
        if (sessionManager.getSavedUserName().isEmpty()) {
            showProfileIncompleteDialog(getResources().getString(R.string.please_provide_profile));
        }
        if (sessionManager.getSavedUserDOB().isEmpty()) {
            showProfileIncompleteDialog(getResources().getString(R.string.please_provide_profile_birth_dya));
        }

    }


    private void showToast(String message) {
        MessageHelper.Companion.showError(context,message);
    }


    private void showProfileIncompleteDialog(String message) {
        // Full-screen translucent dialog that cannot be cancelled with back, leaving only its two
        // buttons as ways out.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.claim_profile_dialog);
        dialog.setCancelable(false);
        dialog.show();

        ImageView closeIcon = dialog.findViewById(R.id.iv_action_close);
        MaterialButton openUserProfileScreenButton = dialog.findViewById(R.id.btnGoProfile);
        TextView tvProfileview = dialog.findViewById(R.id.tvProfileview);
        tvProfileview.setText(message);

        openUserProfileScreenButton.setOnClickListener(this::openUserProfile);
        closeIcon.setOnClickListener(this::onProfileDialogClosed);
    }

    /**
     * Validation order: images, mobile, age from 5 to 65 inclusive, inpatient fields, payment row,
     * plan row, date range, then consent. The first failure shows its message and stops.
     */
    private void validateAndSubmit() {
        String name = claimNameField.getText().toString();
        String mobile = claimPhoneField.getText().toString();
        String dateOfBirth = sessionManager.getSavedUserDOB();
        String paymentMethod = paymentSpinner.getSelectedItem().toString();
        String accountNo = accountNoField.getText().toString();
        String bankName= bankNameField.getText().toString();
        String branchName=bankBranchField.getText().toString();
        String holderName= holderNameField.getText().toString();
        String paymentNumber = paymentNumberField.getText().toString();
        // Reads the label of whichever sex radio button is checked, and sends that label as the
        // gender value.
        String sex = ((RadioButton) findViewById(sexRadioGroup.getCheckedRadioButtonId())).getText().toString();

        if (imageParts ==null){
            showToast(getString(R.string.select_image_file));
            return;
        }
        else if (mobile.isEmpty()) {
            showToast(getString(R.string.enter_mobile));
            return;
        }
        else if (age < 5) {
            showToast(getString(R.string.age_5_string));
            return;
        }
        else if (age > 65) {
            showToast(getString(R.string.age_65_string));
            return;
        }

        else if (insuranceSpinner.getSelectedItemPosition() == 0) {
            hospitalName = claimHospitalField.getText().toString();
            admissionDateText = admissionDateField.getText().toString();
            dischargeDateText = dischargeDateField.getText().toString();
            if (hospitalName.isEmpty()){
                showToast(getString(R.string.enter_hospital_name));
                return;
            }
            else if (admissionDateText.isEmpty()) {
                showToast(getString(R.string.enter_admission_date));
                return;
            }
            else if (dischargeDateText.isEmpty()) {
                showToast(getString(R.string.enter_discharge_date));
                return;
            }
        }

        else {
            hospitalName="";
            admissionDateText = "";
            dischargeDateText = "";
        }

        // Row 0 of the payment and plan spinners is the prompt row, so choosing it counts as no
        // choice.
        if (paymentSpinner.getSelectedItemPosition() == 0) {
            showToast(getString(R.string.select_payment_method));
            return;
        }

        else   if (planSpinner.getSelectedItemPosition() ==0)
        {
            showToast(getString(R.string.select_subscription_plan));
            return;
        }
       ///// add plan id after selected from list
        if (hasPlanList){
            // Undoes the prompt-row offset: spinner row 2 maps to subscribedPlans.get(1).
            planId = String.valueOf(subscribedPlans.get(planSpinner.getSelectedItemPosition()-1).getPlan_id());
        }

        // The range check runs only when a date was entered, which in practice means inpatient
        // claims, since other claims blank both dates.
        if ((isNonEmpty(admissionDateText)) || isNonEmpty(dischargeDateText)) {
            if (!KeyboardUtil.isValidDateRange(admissionDateText, dischargeDateText)) {
                showToast(getString(R.string.status_admission));
                return;
            }
        }
        if (!acceptCheckBox.isChecked()) {
            showToast(getString(R.string.agree_string));

            return;
        }

        // Payment row 3 takes the bank transfer route with account details; every other row sends
        // the payment number instead.
        if (paymentSpinner.getSelectedItemPosition() == 3) {
            submitBankTransferClaim(sessionManager.getSavedUserToken(), name, mobile, sex,String.valueOf(age), dateOfBirth, accountNo,bankName,branchName,holderName,planId, hospitalName, admissionDateText, dischargeDateText, insuranceType, imageParts);
             }
        else {
            submitClaim(sessionManager.getSavedUserToken(), name, mobile, sex, String.valueOf(age), dateOfBirth, paymentMethod.toUpperCase(), paymentNumber, planId, hospitalName, admissionDateText, dischargeDateText, insuranceType, imageParts);
        }

    }
/////method for getting get full File path from uri
public String getFilePathFromUri(Uri uri) {
    // Asks the media store for the DATA column of the URI; returns null if there is no cursor or
    // no row.
    String filePath = null;
    String[] filePathColumn = { MediaStore.Images.Media.DATA };
    Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
    if (cursor != null && cursor.moveToFirst())
    {
        int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
        filePath = cursor.getString(columnIndex);
        cursor.close();
    }
    return filePath;
}
 //checking runtime permission
public boolean checkStoragePermission() {
    // Runtime permission checks start at API 23; below that, install-time permissions apply and
    // true is returned.
    if (Build.VERSION.SDK_INT >= 23)
    {
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
        {
            Log.v("TAG", "Permission is granted");
            return true;
        } else
        {
            Log.v("TAG", "Permission is revoked");
            // Asks with request code 1 and returns false, so the caller does not open the gallery
            // during this tap.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            return false;
        }
    } else
    {
        Log.v("TAG", "Permission is granted");
        return true;
    }
}
//// receive selected image names from Gallery
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Matches the request code used when the gallery is started.
    if (requestCode == 1) {
        if (resultCode == Activity.RESULT_OK) {
            String filePath = "";
            // Expects a bracketed, comma-and-space separated list, e.g. "[/a/x.jpg, /a/y.jpg]",
            // which becomes two paths.
            String imagesArray = data.getStringExtra("ImageArray");
            if (imagesArray != null) {
                if (imagesArray.length() > 0) {
                    attachRecycler.setVisibility(View.VISIBLE);
                }

                // Drops the first and last characters, the brackets, before splitting on ", ".
                imagesArray = imagesArray.substring(1, imagesArray.length() - 1);
                List<String> imageFiles = Arrays.asList(imagesArray.split(", "));
                showAttachedFiles(new ArrayList<String>(imageFiles));
                // Rebuilt on every return from the gallery, so a new pick replaces the earlier
                // attachments instead of adding to them.
                imageParts = new MultipartBody.Part[imageFiles.size()];
                for (int i = 0; i < imageFiles.size(); i++) {
                    filePath = imageFiles.get(i);
                    selectedFile = new File(filePath);
                    RequestBody requestFile = RequestBody.create(MediaType.c("multipart/form-data"), selectedFile);
                    // Each file is sent under the repeated form field "image_path[]" with its own
                    // file name.
                    imageParts[i] = MultipartBody.Part.createFormData("image_path[]", selectedFile.getName(), requestFile);
                }
            }
        }
    }
}


    @Override
    public void onBackPressed() {
        // Back never leaves directly; it goes through the discard confirmation.
        showDiscardDialog();
    }
    @Override


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there reads from it.
        setContentView(R.layout.cash_claim_activity);
        initViews();
        //// handle image shared via intent (if any)
        handleSharedImages();
        termsText  = getString(R.string.cash_claim_terms) + " " + getString(R.string.cash_claim_terms_condition);
        permissionHelper = new a() {
            @Override
            public List<String> e() {
                List<String> permissionList = new ArrayList<>();
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                return permissionList;
            }
        };
        permissionHelper.a(this);
        // Submit and consent-row listeners are attached last, after the form is built.
        submitButton.setOnClickListener(this::onSubmitClicked);
        acceptLayout.setOnClickListener(this::toggleAcceptCheckBox);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow shares the discard confirmation with the back button; super is
        // still called.
        if (item.getItemId() == android.R.id.home) {
            showDiscardDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    MessageHelper.Companion.showError(context,getString(R.string.please_allow_to_me_call));
                }
                break;
            case 100:
                // Request code 100 results are forwarded to permissionHelper; other codes are
                // ignored.
                permissionHelper.b(requestCode, permissions, grantResults);
                break;
        }
    }

    public void setupToolbar() {
        Toolbar mToolbar =  findViewById(R.id.toolbar);
        mToolbar.setTitle(R.string.title_cash_claim);
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        // The up arrow is enabled only when an action bar exists after setSupportActionBar.
        if (ab != null)
            ab.setDisplayHomeAsUpEnabled(true);

    }
}
