/*
 * Holds one test line of a sample-collection request as Gson reads it from a request_details
 * array: test id, name and code, the price as a String, a float discount and an int discount
 * percent. SCInvoiceDetailsResponse and SCRequestDetailsResponse both keep lists of these.
 */
package com.dornedex.daktarbhai.model.sample_collection;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SCRequestDetailsItem {

    @SerializedName("test_price")
    private String testPrice;

    @SerializedName("test_code")
    private String testCode;

    @SerializedName("report_delivery_time")
    private Object reportDeliveryTime;

    @SerializedName("test_name")
    private String testName;

    @SerializedName("test_id")
    private int testId;

    /**
     * testDiscount is a float, so a JSON value such as 12.5 keeps its fraction. discountPercent is
     * an int, so a fractional value like 12.5 there fails the whole parse. Both become 0 when the
     * key is absent.
     */
    @SerializedName("test_discount")
    private float testDiscount;

    @SerializedName("discount_percent")
    private int discountPercent;

    public int getDiscountPercent() {
        return discountPercent;
    }

    public Object getReportDeliveryTime() {
        return reportDeliveryTime;
    }

    public String getTestCode() {
        return testCode;
    }

    public float getTestDiscount() {
        return testDiscount;
    }

    public int getTestId() {
        return testId;
    }

    public String getTestName() {
        return testName;
    }

    public String getTestPrice() {
        return testPrice;
    }

    public void setDiscountPercent(int discountPercent) {
        this.discountPercent = discountPercent;
    }

    public void setReportDeliveryTime(Object reportDeliveryTime) {
        this.reportDeliveryTime = reportDeliveryTime;
    }

    public void setTestCode(String testCode) {
        this.testCode = testCode;
    }

    public void setTestDiscount(float testDiscount) {
        this.testDiscount = testDiscount;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public void setTestPrice(String testPrice) {
        this.testPrice = testPrice;
    }

    @Override
    public String toString() {
        // Unlike the other classes here, the labels use Java field names, numbers and
        // reportDeliveryTime print unquoted, and the output looks like testDiscount=12.5.
        return
                "SCRequestDetailsItem{" +
                        "testPrice='" + testPrice + '\'' +
                        ", testCode='" + testCode + '\'' +
                        ", reportDeliveryTime=" + reportDeliveryTime +
                        ", testName='" + testName + '\'' +
                        ", testId=" + testId +
                        ", testDiscount=" + testDiscount +
                        ", discountPercent=" + discountPercent +
                        '}';
    }
}
