/*
 * Carries one invoice record that Gson builds from the invoice_details object held by
 * SCInvoiceDetailsResponse and SCRequestDetailsResponse. It holds prices, discount, tax, partner,
 * payment and card data plus the user and request ids. Text values are Strings and ids are ints.
 * Fields typed Object take whatever Gson finds: null, a String, a Double for any number, or a map
 * or list for nested JSON. Callers read values through the getters, while the setters and toString
 * only copy or print the fields and check nothing.
 */
package com.dornedex.daktarbhai.model.sample_collection;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SCInvoiceDetails {

    /**
     * Prices stay Strings as sent, so comparing or summing them with transactionPrice requires
     * parsing, and a missing key gives null rather than zero.
     */
    @SerializedName("original_price")
    private String originalPrice;

    /**
     * Typed Object, so a JSON number arrives as a Double (5 becomes 5.0), a string as a String and
     * null as null, and callers must check the type before casting.
     */
    @SerializedName("file_path")
    private Object filePath;

    @SerializedName("external_trx_id")
    private String externalTrxId;

    @SerializedName("external_cost_purpose")
    private Object externalCostPurpose;

    @SerializedName("partner_name")
    private String partnerName;

    /**
     * Int fields stay 0 when the key is absent or null, so 0 cannot be told apart from a missing
     * value. Gson also accepts a quoted whole number such as "7", but a fraction like 7.5 fails
     * the whole parse.
     */
    @SerializedName("payment_media_id")
    private int paymentMediaId;

    /**
     * Unlike the String discount fields in PromocodeInfo and SCLabTestNamesItem, this discount is
     * an Object, so its runtime type depends on the JSON.
     */
    @SerializedName("discount_amount")
    private Object discountAmount;

    @SerializedName("partner_id")
    private int partnerId;

    @SerializedName("card_issuer")
    private String cardIssuer;

    @SerializedName("card_no")
    private String cardNo;

    @SerializedName("card_brand")
    private String cardBrand;

    /**
     * Value of this object's own id key, separate from request_id and user_id below.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("verify_sign")
    private String verifySign;

    @SerializedName("landmark")
    private Object landmark;

    @SerializedName("payment_date")
    private String paymentDate;

    @SerializedName("payment_method")
    private String paymentMethod;

    @SerializedName("transaction_id")
    private String transactionId;

    @SerializedName("store_id")
    private String storeId;

    /**
     * vat_tax, address and invoice_file_path are Objects as well, so a numeric vat_tax of 15 reads
     * back as the Double 15.0 and toString prints 15.0.
     */
    @SerializedName("vat_tax")
    private Object vatTax;

    @SerializedName("address")
    private Object address;

    @SerializedName("invoice_file_path")
    private Object invoiceFilePath;

    @SerializedName("bank_tran_id")
    private String bankTranId;

    @SerializedName("verify_key")
    private Object verifyKey;

    @SerializedName("card_type")
    private Object cardType;

    @SerializedName("payment_media")
    private String paymentMedia;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("transaction_price")
    private String transactionPrice;

    @SerializedName("internal_trx_id")
    private String internalTrxId;

    @SerializedName("external_cost")
    private Object externalCost;

    /**
     * SCRequestDetailsResponse carries its own request_id beside an embedded invoice, and nothing
     * here checks that the two agree.
     */
    @SerializedName("request_id")
    private int requestId;

    /**
     * Getters return the stored field directly, so an Object value may be null, a String, a Double
     * or a nested map or list.
     */
    public Object getAddress() {
        return address;
    }

    public String getBankTranId() {
        return bankTranId;
    }

    public String getCardBrand() {
        return cardBrand;
    }

    public String getCardIssuer() {
        return cardIssuer;
    }

    public String getCardNo() {
        return cardNo;
    }

    public Object getCardType() {
        return cardType;
    }

    public Object getDiscountAmount() {
        return discountAmount;
    }

    public Object getExternalCost() {
        return externalCost;
    }

    public Object getExternalCostPurpose() {
        return externalCostPurpose;
    }

    public String getExternalTrxId() {
        return externalTrxId;
    }

    public Object getFilePath() {
        return filePath;
    }

    public int getId() {
        return id;
    }

    public String getInternalTrxId() {
        return internalTrxId;
    }

    public Object getInvoiceFilePath() {
        return invoiceFilePath;
    }

    public Object getLandmark() {
        return landmark;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getPaymentMedia() {
        return paymentMedia;
    }

    public int getPaymentMediaId() {
        return paymentMediaId;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public int getRequestId() {
        return requestId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionPrice() {
        return transactionPrice;
    }

    public int getUserId() {
        return userId;
    }

    public Object getVatTax() {
        return vatTax;
    }

    public Object getVerifyKey() {
        return verifyKey;
    }

    public String getVerifySign() {
        return verifySign;
    }

    /**
     * Setters assign without checks and let an instance be filled by hand without Gson.
     */
    public void setAddress(Object address) {
        this.address = address;
    }

    public void setBankTranId(String bankTranId) {
        this.bankTranId = bankTranId;
    }

    public void setCardBrand(String cardBrand) {
        this.cardBrand = cardBrand;
    }

    public void setCardIssuer(String cardIssuer) {
        this.cardIssuer = cardIssuer;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(Object cardType) {
        this.cardType = cardType;
    }

    public void setDiscountAmount(Object discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setExternalCost(Object externalCost) {
        this.externalCost = externalCost;
    }

    public void setExternalCostPurpose(Object externalCostPurpose) {
        this.externalCostPurpose = externalCostPurpose;
    }

    public void setExternalTrxId(String externalTrxId) {
        this.externalTrxId = externalTrxId;
    }

    public void setFilePath(Object filePath) {
        this.filePath = filePath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInternalTrxId(String internalTrxId) {
        this.internalTrxId = internalTrxId;
    }

    public void setInvoiceFilePath(Object invoiceFilePath) {
        this.invoiceFilePath = invoiceFilePath;
    }

    public void setLandmark(Object landmark) {
        this.landmark = landmark;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setPaymentMedia(String paymentMedia) {
        this.paymentMedia = paymentMedia;
    }

    public void setPaymentMediaId(int paymentMediaId) {
        this.paymentMediaId = paymentMediaId;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionPrice(String transactionPrice) {
        this.transactionPrice = transactionPrice;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVatTax(Object vatTax) {
        this.vatTax = vatTax;
    }

    public void setVerifyKey(Object verifyKey) {
        this.verifyKey = verifyKey;
    }

    public void setVerifySign(String verifySign) {
        this.verifySign = verifySign;
    }

    @Override
    public String toString() {
        // Labels the output InvoiceDetails and lists every field under its JSON key in declaration
        // order, each value in single quotes. Null prints as null, and an Object value prints
        // through its own toString, so a nested map appears as {key=value}.
        return "InvoiceDetails{" +
                "original_price = '" + originalPrice + '\'' +
                ",file_path = '" + filePath + '\'' +
                ",external_trx_id = '" + externalTrxId + '\'' +
                ",external_cost_purpose = '" + externalCostPurpose + '\'' +
                ",partner_name = '" + partnerName + '\'' +
                ",payment_media_id = '" + paymentMediaId + '\'' +
                ",discount_amount = '" + discountAmount + '\'' +
                ",partner_id = '" + partnerId + '\'' +
                ",card_issuer = '" + cardIssuer + '\'' +
                ",card_no = '" + cardNo + '\'' +
                ",card_brand = '" + cardBrand + '\'' +
                ",id = '" + id + '\'' +
                ",verify_sign = '" + verifySign + '\'' +
                ",landmark = '" + landmark + '\'' +
                ",payment_date = '" + paymentDate + '\'' +
                ",payment_method = '" + paymentMethod + '\'' +
                ",transaction_id = '" + transactionId + '\'' +
                ",store_id = '" + storeId + '\'' +
                ",vat_tax = '" + vatTax + '\'' +
                ",address = '" + address + '\'' +
                ",invoice_file_path = '" + invoiceFilePath + '\'' +
                ",bank_tran_id = '" + bankTranId + '\'' +
                ",verify_key = '" + verifyKey + '\'' +
                ",card_type = '" + cardType + '\'' +
                ",payment_media = '" + paymentMedia + '\'' +
                ",user_id = '" + userId + '\'' +
                ",transaction_price = '" + transactionPrice + '\'' +
                ",internal_trx_id = '" + internalTrxId + '\'' +
                ",external_cost = '" + externalCost + '\'' +
                ",request_id = '" + requestId + '\'' +
                "}";
    }
}
