/*
 * Describes one lab test as Gson reads it from JSON: its name, code and id, its original price,
 * two pairs of discount fields and a report delivery time. Prices and most discounts stay Strings
 * and are not parsed here, so callers work out any price after discount. The class only stores and
 * prints values.
 */
package com.dornedex.daktarbhai.model.sample_collection;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SCLabTestNamesItem {

    @SerializedName("discount_amount")
    private String discountAmount;

    /**
     * discount_percent is a boolean here, while partner_discount_percent is a String and
     * SCRequestDetailsItem keeps discount_percent as an int. Gson reads this field from a JSON
     * boolean, or from a string through Boolean.parseBoolean, so "true" gives true and any other
     * text gives false. A number here fails the parse.
     */
    @SerializedName("discount_percent")
    private boolean discountPercent;

    @SerializedName("id")
    private int id;

    @SerializedName("original_price")
    private String originalPrice;

    @SerializedName("partner_discount_amount")
    private String partnerDiscountAmount;

    @SerializedName("partner_discount_percent")
    private String partnerDiscountPercent;

    /**
     * Typed Object, so its runtime type follows the JSON: null when absent, a String for text and
     * a Double for numbers.
     */
    @SerializedName("report_delivery_time")
    private Object reportDeliveryTime;

    @SerializedName("test_code")
    private String testCode;

    @SerializedName("test_name")
    private String testName;

    public String getDiscountAmount() {
        return discountAmount;
    }

    public int getId() {
        return id;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPartnerDiscountAmount() {
        return partnerDiscountAmount;
    }

    public String getPartnerDiscountPercent() {
        return partnerDiscountPercent;
    }

    public Object getReportDeliveryTime() {
        return reportDeliveryTime;
    }

    public String getTestCode() {
        return testCode;
    }

    public String getTestName() {
        return testName;
    }

    /**
     * This boolean getter uses the is prefix, unlike the String-valued discount getters above it.
     */
    public boolean isDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountPercent(boolean discountPercent) {
        this.discountPercent = discountPercent;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPartnerDiscountAmount(String partnerDiscountAmount) {
        this.partnerDiscountAmount = partnerDiscountAmount;
    }

    public void setPartnerDiscountPercent(String partnerDiscountPercent) {
        this.partnerDiscountPercent = partnerDiscountPercent;
    }

    public void setReportDeliveryTime(Object reportDeliveryTime) {
        this.reportDeliveryTime = reportDeliveryTime;
    }

    public void setTestCode(String testCode) {
        this.testCode = testCode;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    @Override
    public String toString() {
        // Labels the output LabTestNamesItem and lists fields in an order different from their
        // declaration, keyed by their JSON names.
        return
                "LabTestNamesItem{" +
                        "original_price = '" + originalPrice + '\'' +
                        ",partner_discount_amount = '" + partnerDiscountAmount + '\'' +
                        ",discount_amount = '" + discountAmount + '\'' +
                        ",partner_discount_percent = '" + partnerDiscountPercent + '\'' +
                        ",id = '" + id + '\'' +
                        ",test_code = '" + testCode + '\'' +
                        ",report_delivery_time = '" + reportDeliveryTime + '\'' +
                        ",discount_percent = '" + discountPercent + '\'' +
                        ",test_name = '" + testName + '\'' +
                        "}";
    }
}
