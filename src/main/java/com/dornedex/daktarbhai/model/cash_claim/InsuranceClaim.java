/*
 * Holds one insurance claim as the root of a nested tree. Gson builds the child objects for bank,
 * ticket, settlement, claimer, hospital, documents, provider, payment, plan and verification, plus
 * plain string fields. Two fields map through @SerializedName; the rest rely on their field names
 * matching the keys, which @Keep preserves. Any part missing from the JSON is null, so callers
 * check each child before reading into it.
 */
package com.dornedex.daktarbhai.model.cash_claim;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class InsuranceClaim {

    /**
     * The key "bank_acc_info" differs from the camelCase field name, so this mapping is needed for
     * the value to be filled.
     */
    @SerializedName("bank_acc_info")
    private BankAccInfo bankAccInfo;

    /**
     * The amount is text, so parse it before computing, and expect null when it is absent.
     */
    private String claim_amount;

    @Expose
    @SerializedName("claim_ticket_info")
    private ClaimTicketInfo claimTicketInfo;

    /**
     * There is no annotation here, so the key must be exactly "claim_settlement_info".
     */
    private ClaimSettlementInfo claim_settlement_info;
    private String claimed_on;
    private ClaimerInfo claimer_info;
    private HospitalInfo hospital_info;
    private String id;
    /**
     * The documents list is null rather than empty when the key is missing, so check it before
     * iterating.
     */
    private ArrayList<InsuranceClaimDoc> insurance_claim_docs;
    private InsuranceServiceProviderInfo insurance_service_provider_info;
    private String insurance_type;
    private PaymentInfo payment_info;
    private String sms_delivery_status;
    private SubscriptionPlanInfo subscription_plan_info;
    private String user_id;
    private VerificationInfo verification_info;

    /**
     * Constructor of {@link #InsuranceClaim}
     */
    public InsuranceClaim() {}

    /**
     * Get {@link #bankAccInfo}
     * */
    public BankAccInfo getBankAccInfo() {
        return bankAccInfo;
    }

    /**
     * Get {@link #claim_amount}
     * */
    public String getClaimAmount() {
        return claim_amount;
    }

    /**
     * Get {@link #claimTicketInfo}
     * */
    public ClaimTicketInfo getClaimTicketInfo() {
        return claimTicketInfo;
    }

    /**
     * Get {@link #claim_settlement_info}
     * */
    public ClaimSettlementInfo getClaim_settlement_info() {
        // This getter keeps the field's snake_case name, unlike most getters here.
        return claim_settlement_info;
    }

    /**
     * Get {@link #claimed_on}
     * */
    public String getClaimedOn() {
        return claimed_on;
    }

    /**
     * Get {@link #claimer_info}
     * */
    public ClaimerInfo getClaimerInfo() {
        return claimer_info;
    }

    /**
     * Get {@link #hospital_info}
     * */
    public HospitalInfo getHospitalInfo() {
        return hospital_info;
    }

    /**
     * Get {@link #id}
     * */
    public String getId() {
        return id;
    }

    /**
     * Get {@link #insurance_claim_docs}
     * */
    public ArrayList<InsuranceClaimDoc> getInsuranceClaimDocs() {
        // Returns the parsed list itself, so changes made through it alter this claim.
        return insurance_claim_docs;
    }

    /**
     * Get {@link #insurance_service_provider_info}
     * */
    public InsuranceServiceProviderInfo getInsuranceServiceProviderInfo() {
        return insurance_service_provider_info;
    }

    /**
     * Get {@link #insurance_type}
     * */
    public String getInsuranceType() {
        return insurance_type;
    }

    /**
     * Get {@link #payment_info}
     * */
    public PaymentInfo getPaymentInfo() {
        return payment_info;
    }

    /**
     * Get {@link #sms_delivery_status}
     * */
    public String getSmsDeliveryStatus() {
        return sms_delivery_status;
    }

    /**
     * Get {@link #subscription_plan_info}
     * */
    public SubscriptionPlanInfo getSubscriptionPlanInfo() {
        return subscription_plan_info;
    }

    /**
     * Get {@link #user_id}
     * */
    public String getUserId() {
        return user_id;
    }

    /**
     * Get {@link #verification_info}
     * */
    public VerificationInfo getVerificationInfo() {
        return verification_info;
    }
}
