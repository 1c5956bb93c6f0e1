/*
 * Shows the details of one insurance cash claim fetched from the server. onCreate sets up the
 * toolbar and then calls initViews, which binds the views, reuses or creates the loading dialog,
 * builds the session manager and a horizontal receipt list, and finally calls fetchClaimDetails.
 * That method sends the claim id from the launching intent's "Id" extra along with the saved user
 * token. Its callback fills the text fields and shows or hides sections based on insurance type,
 * payment method and verification status, then hands the document paths to the receipt adapter.
 * Both back paths go through navigateBackToHistory, which writes a shared static field before
 * finishing.
 */
package com.dornedex.daktarbhai.activities.cashClaim;

import app.dialogs.LoadingDialog;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ReceiptImageAdapter;
import api.MainApiClient;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.model.cash_claim.ClaimHistoryDetailsResponse;
import com.dornedex.daktarbhai.model.cash_claim.InsuranceClaim;
import com.dornedex.daktarbhai.model.cash_claim.InsuranceClaimDoc;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class ClaimHistoryDetailsActivity extends BaseActivity {


    private TextView settledAmountText,settledOnText,plan_name,payment_type,providerName, issue_date,admission_date,discharge_date;
    private TextView payment_method,ticket_status,app_name_at_claim,verification,claimedOnText,bank_name,bank_ac_holder,bank_ac_no,mobile_number;
    /**
     * bank_1, bank_2 and b_info are toggled together by the payment method, bank_ac_info holds the
     * mobile-number row, and bLayout and ca_bLayout are revealed only for settled claims.
     */
    private LinearLayout bLayout,ca_bLayout,bank_2,bank_1,b_info,bank_ac_info;
    private LoadingDialog loadingDialog;
    private UserSessionManager userSessionManager;
    private Context context;
    private RecyclerView rv;
    private ReceiptImageAdapter adapter;
    private LinearLayout hospital_info;


    /**
     * Every view written in the callback must already be bound, so this runs only at the end of
     * initViews.
     */
    private void fetchClaimDetails(){


        // The dialog is shown before the request and dismissed in both onResponse and onFailure,
        // so it does not stay up whichever way the call ends.
        showLoadingDialog();

        // getStringExtra returns null when the caller put no "Id" extra, and that null is passed
        // to the API call unchecked.
        String id=getIntent().getStringExtra("Id");



        Call<ClaimHistoryDetailsResponse> call = MainApiClient.createApi().getInsuranceDetails(id,userSessionManager.getSavedUserToken());





        // The callback is raw, so the body is cast to ClaimHistoryDetailsResponse wherever it is
        // read.
        ApiHelper.INSTANCE.enqueueCall(this, call, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Handle on success
                dismissLoadingDialog();
                // An unsuccessful response or an empty body leaves every field as the layout
                // defines it; only the dialog is dismissed.
                if(response.isSuccessful() && response.body() !=null){
                    InsuranceClaim insuranceClaims = ((ClaimHistoryDetailsResponse) response.body()).getInsuranceClaims();

                    // The claim date is prefixed with the issued_date label and a space.
                    claimedOnText.setText(getString(R.string.issued_date)+" "+insuranceClaims.getClaimedOn());

                    // Ticket info is optional; it is null-checked here and again before the ticket
                    // status is set, and issue_date shows the ticket number.
                    if(insuranceClaims.getClaimTicketInfo()!=null){
                        issue_date.setText(insuranceClaims.getClaimTicketInfo().getClaimTicketNo());
                    }

                    plan_name.setText(insuranceClaims.getSubscriptionPlanInfo().getName());
                    // Type matching ignores case, so "ipd" also counts as hospital cashback. Any
                    // type other than IPD, accidental or OPD is shown as "Life Insurance".
                    // hospital_info is made visible only here and is never hidden by this code.
                    if(insuranceClaims.getInsuranceType().equalsIgnoreCase("IPD")){

                        payment_type.setText("Hospital Cashback");


                        hospital_info.setVisibility(View.VISIBLE);


                        // Each hospital field falls back to the n_a string when its value is null.
                        if(insuranceClaims.getHospitalInfo().getHospitalName()!=null) {
                            providerName.setText(insuranceClaims.getHospitalInfo().getHospitalName());
                        }else{
                            providerName.setText(R.string.n_a);
                        }
                        if(insuranceClaims.getHospitalInfo().getAdmissionDate()!=null) {
                            admission_date.setText(insuranceClaims.getHospitalInfo().getAdmissionDate());
                        }else{
                            admission_date.setText(R.string.n_a);
                        }
                        if(insuranceClaims.getHospitalInfo().getDischargeDate()!=null){
                            discharge_date.setText(insuranceClaims.getHospitalInfo().getDischargeDate());


                        }else{
                            discharge_date.setText(R.string.n_a);
                        }


                    }else if(insuranceClaims.getInsuranceType().equalsIgnoreCase("accidental")){

                        payment_type.setText("Accidental Cash Coverage");


                    }else if(insuranceClaims.getInsuranceType().equalsIgnoreCase("OPD")){


                        payment_type.setText("Emergency Medical Wallet");


                    }else{
                        payment_type.setText("Life Insurance");

                    }





                    // When the method is null, or is not one of the three values below, the
                    // payment rows keep their layout visibility.
                    String methodNumber=insuranceClaims.getPaymentInfo().getPaymentMethod();


                    if (methodNumber != null) {


                        // BKASH and ROCKET share one layout: the bank rows are hidden, the
                        // mobile-number row is shown, and only the label string differs.
                        if(methodNumber.equalsIgnoreCase("BKASH")){


                            hideBankSection();

                            bank_ac_info.setVisibility(View.VISIBLE);
                            payment_method.setText(R.string.bkash_number);
                            mobile_number.setText(insuranceClaims.getPaymentInfo().getPaymentNumber());


                        }else if(methodNumber.equalsIgnoreCase("ROCKET")){

                            hideBankSection();

                            bank_ac_info.setVisibility(View.VISIBLE);
                            payment_method.setText(R.string.rocket_number);
                            mobile_number.setText(insuranceClaims.getPaymentInfo().getPaymentNumber());


                        }else if(methodNumber.equalsIgnoreCase("BANK_TRANSFER")){


                            // Bank transfer does the reverse: the bank rows are shown and the
                            // mobile-number row is hidden.
                            showBankSection();

                            bank_ac_info.setVisibility(View.GONE);
                            payment_method.setText(R.string.bank_transfer);
                            bank_ac_no.setText(insuranceClaims.getBankAccInfo().getBankAccNo());
                            bank_name.setText(insuranceClaims.getBankAccInfo().getBankName());
                            bank_ac_holder.setText(insuranceClaims.getBankAccInfo().getBankAccHolderName());



                        }
                    }


                    // The same status value sets the verification text here and decides the
                    // settled section below, and both steps skip a null status.
                    String status=insuranceClaims.getVerificationInfo().getVerification_status();


                    if (status != null) {
                        verification.setText(insuranceClaims.getVerificationInfo().getVerification_status());
                    }


                    if(insuranceClaims.getClaimTicketInfo()!=null){
                        ticket_status.setText(insuranceClaims.getClaimTicketInfo().getClaimTicketStatus());
                    }


                    // The match ignores case, so "settled" or "SETTLED" also reveals the amount
                    // and date rows.
                    if(status != null && status.equalsIgnoreCase("Settled")){


                        bLayout.setVisibility(View.VISIBLE);

                        ca_bLayout.setVisibility(View.VISIBLE);

                        if(insuranceClaims.getClaim_settlement_info().getClaimSettledAmount()!=null){
                            // The amount gets a space and the taka suffix string appended; for
                            // example "500" becomes "500 " plus the suffix.
                            String settledAmount=insuranceClaims.getClaim_settlement_info().getClaimSettledAmount()+" "+getString(R.string.taka_suffix);
                            settledAmountText.setText(settledAmount);
                        }else{
                            settledAmountText.setText(R.string.n_a);
                        }


                        settledOnText.setText(insuranceClaims.getClaim_settlement_info().getClaimSettledOn());


                    }


                    // The provider name comes from the claim's service provider info, with n_a
                    // when that object is absent.
                    if(insuranceClaims.getInsuranceServiceProviderInfo()!=null){
                        app_name_at_claim.setText(((ClaimHistoryDetailsResponse) response.body()).getInsuranceClaims().getInsuranceServiceProviderInfo().getProviderName());

                    }else{
                        app_name_at_claim.setText(R.string.n_a);

                    }



                    ArrayList<InsuranceClaimDoc> verificationDocs;
                    // A null document list is treated as empty, so the adapter is still set and
                    // the list simply shows nothing.
                    if(insuranceClaims.getInsuranceClaimDocs()==null){

                        verificationDocs=new ArrayList<>();
                    }else{

                        verificationDocs=insuranceClaims.getInsuranceClaimDocs();
                    }




                    // Only each document's path is kept, in the order the server sent them.
                    ArrayList filesList = new ArrayList();
                    for (int i = 0; i < verificationDocs.size(); i++) {

                        filesList.add(verificationDocs.get(i).getDoc_path());

                    }



                    // A new adapter is built on each response and replaces any earlier one on the
                    // list.
                    adapter = new ReceiptImageAdapter(context,filesList);
                    rv.setAdapter(adapter);
                }



            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Handle on Failure
                dismissLoadingDialog();
            }
        });




    }




    /**
     * The shared static field is set to "claim" before finishing, so code that reads it after this
     * screen closes sees that value; the transition keeps the previous screen still while this one
     * slides down.
     */
    private void navigateBackToHistory() {

        DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHistory="claim";
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    /**
     * The isAdded check skips a dialog that was never shown. Dismissing with state loss allowed
     * lets the callback close the dialog even after the activity has saved its state, for example
     * when the response arrives while the app is in the background.
     */
    private void dismissLoadingDialog() {

        if (loadingDialog != null && loadingDialog.isAdded()) {


            loadingDialog.dismissAllowingStateLoss();


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_history_details);



        /*********Toolbar View********/
        setupToolbar();

        /*********View Binding********/
        initViews();
    }


    private void initViews(){

        context=this;


        // The ids t2, t1 and c_id are bound to the claimed-on, settled-amount and settled-on
        // fields.
        claimedOnText=findViewById(R.id.t2);
        issue_date=findViewById(R.id.issue_date);

        plan_name=findViewById(R.id.plan_name);
        payment_type=findViewById(R.id.payment_type);
        hospital_info=findViewById(R.id.hospital_info);
        providerName=findViewById(R.id.providerName);
        admission_date=findViewById(R.id.admission_date);
        discharge_date=findViewById(R.id.discharge_date);
        payment_method=findViewById(R.id.payment_method);
        app_name_at_claim=findViewById(R.id.app_name_at_claim);
        bank_name=findViewById(R.id.bank_name);
        verification=findViewById(R.id.verification);
        ticket_status=findViewById(R.id.ticket_status);
        bLayout=findViewById(R.id.bLayout);
        settledAmountText=findViewById(R.id.t1);
        ca_bLayout=findViewById(R.id.ca_bLayout);
        settledOnText=findViewById(R.id.c_id);
        bank_ac_holder=findViewById(R.id.bank_ac_holder);
        bank_ac_no=findViewById(R.id.bank_ac_no);
        mobile_number=findViewById(R.id.mobile_number);
        bank_2=findViewById(R.id.bank_2);
        bank_1=findViewById(R.id.bank_1);
        b_info=findViewById(R.id.b_info);
        bank_ac_info=findViewById(R.id.bank_ac_info);



        // After the activity is recreated, the fragment manager may still hold the dialog under
        // this tag. Reusing it keeps show and dismiss working on the same instance instead of
        // adding a second one.
        Object restoredDialog = getSupportFragmentManager().findFragmentByTag("#Custom_Loading_Dialog");
        loadingDialog = restoredDialog instanceof LoadingDialog ? (LoadingDialog) restoredDialog : new LoadingDialog();
        loadingDialog.setCancelable(true);
        userSessionManager=new UserSessionManager(context);
        // getting recycler view from xml
        rv = findViewById(R.id.rv);

        rv.setHasFixedSize(true);

        // adding a layout manager
        LinearLayoutManager llm = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false);

        // A horizontal, non-reversed layout shows the receipt images side by side.
        rv.setLayoutManager(llm);




        // The fetch starts last because its callback writes to every view and to rv bound above.
        fetchClaimDetails();


    }

    private void hideBankSection() {

        bank_1.setVisibility(View.GONE);
        bank_2.setVisibility(View.GONE);
        b_info.setVisibility(View.GONE);
    }


    private void showLoadingDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // DialogFragment.show commits a fragment transaction, which throws once state is saved, so
        // showing is skipped then. The isAdded check prevents adding the same dialog twice.
        if (!fragmentManager.isStateSaved()) {
            if (!loadingDialog.isAdded()) {
                loadingDialog.show(fragmentManager, "#Custom_Loading_Dialog");

            }
        }
    }


    private void showBankSection() {

        bank_1.setVisibility(View.VISIBLE);
        bank_2.setVisibility(View.VISIBLE);
        b_info.setVisibility(View.VISIBLE);
    }



    /**
     * Enabling the up arrow makes the toolbar's home item reach onOptionsItemSelected as
     * android.R.id.home.
     */
    public void setupToolbar() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.my_claims);
        setSupportActionBar(toolbar);


        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }



    @Override
    public void onBackPressed() {
        navigateBackToHistory();
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow takes the same exit path as the back button, and the item is still passed
        // to super afterwards.
        if (id == android.R.id.home) {
            navigateBackToHistory();
        }

        return super.onOptionsItemSelected(item);
    }
}
