/*
 * Models one sample collection request that Gson maps between JSON and Java: the collection
 * address, the requester's email and user id, the partner's id, name and logo, the request, report
 * and payment status, dates and times, and hard copy details. Gson reads and writes the private
 * fields directly by reflection, so the getters and setters serve only app code, and none of them
 * checks or converts a value. A key that is absent from the JSON leaves its field at the Java
 * default, so an int reads 0, the boolean false and a String or Object null.
 */
package com.dornedex.daktarbhai.model.sample_collection;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Kept so that shrinking leaves the class and its fields intact, because each field is matched to
 * a JSON key through the SerializedName annotation and not through its own name. Renaming a Java field is
 * harmless, but changing a SerializedName string stops that key being read.
 */
@Keep
public class SCSampleRequest {

    /**
     * The location is held twice, as names (division, district, area, upazila) and as ids. Nothing
     * here keeps each name and id in step, so setAreaId changes the id while area keeps its old
     * name.
     */
    @SerializedName("address")
    private String address;
    @SerializedName("area")
    private String area;
    /**
     * An absent area_id and an explicit 0 both read 0, since an int cannot be null; the
     * Object-typed upazilaId stays null instead.
     */
    @SerializedName("area_id")
    private int areaId;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON token: a string gives a
     * String, a number a Double, an object a Map and an array a List. Check with instanceof before
     * casting.
     */
    @SerializedName("description")
    private Object description;
    @SerializedName("district")
    private String district;
    @SerializedName("district_id")
    private int districtId;
    @SerializedName("division")
    private String division;
    @SerializedName("division_id")
    private int divisionId;
    @SerializedName("email_address")
    private String emailAddress;
    @SerializedName("hard_copy")
    private int hardCopy;
    /**
     * A whole-number price: a fractional value such as 12.5 makes Gson fail the whole parse
     * instead of rounding it.
     */
    @SerializedName("hard_copy_price")
    private int hardCopyPrice;
    @SerializedName("id")
    private int id;
    @SerializedName("invoice_file_path")
    private Object invoiceFilePath;
    @SerializedName("landmark")
    private Object landmark;
    /**
     * partner_id, partner_name and partner_logo are read independently; the logo is a plain String
     * and nothing here loads or checks it.
     */
    @SerializedName("partner_id")
    private int partnerId;
    @SerializedName("partner_logo")
    private String partnerLogo;
    @SerializedName("partner_name")
    private String partnerName;
    /**
     * An absent payment_status reads false, the same as an explicit false; the getter follows the
     * JavaBean form isPaymentStatus.
     */
    @SerializedName("payment_status")
    private boolean paymentStatus;
    /**
     * Dates and times stay as raw strings from the JSON; nothing here parses them or checks their
     * format.
     */
    @SerializedName("report_delivery_date")
    private String reportDeliveryDate;
    @SerializedName("report_delivery_status")
    private String reportDeliveryStatus;
    @SerializedName("request_at")
    private String requestAt;
    @SerializedName("request_date")
    private String requestDate;
    @SerializedName("request_for")
    private Object requestFor;
    @SerializedName("request_status")
    private String requestStatus;
    @SerializedName("request_time")
    private String requestTime;
    @SerializedName("sample_collection_by")
    private Object sampleCollectionBy;
    @SerializedName("tracking_no")
    private String trackingNo;
    @SerializedName("upazila")
    private Object upazila;
    /**
     * Object-typed like description, so a numeric upazila_id such as 7 comes back as the Double
     * 7.0, not an Integer. It needs ((Number) v).intValue() before being compared with an int id.
     */
    @SerializedName("upazila_id")
    private Object upazilaId;
    @SerializedName("user_id")
    private int userId;

    /**
     * Getters return the stored reference itself, so a Map or List that Gson put into an Object
     * field is shared, and changing it changes this request.
     */
    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public int getAreaId() {
        return areaId;
    }

    public Object getDescription() {
        return description;
    }

    public String getDistrict() {
        return district;
    }

    public int getDistrictId() {
        return districtId;
    }

    public String getDivision() {
        return division;
    }

    public int getDivisionId() {
        return divisionId;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public int getHardCopy() {
        return hardCopy;
    }

    public int getHardCopyPrice() {
        return hardCopyPrice;
    }

    public int getId() {
        return id;
    }

    public Object getInvoiceFilePath() {
        return invoiceFilePath;
    }

    public Object getLandmark() {
        return landmark;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public String getPartnerLogo() {
        return partnerLogo;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getReportDeliveryDate() {
        return reportDeliveryDate;
    }

    public String getReportDeliveryStatus() {
        return reportDeliveryStatus;
    }

    public String getRequestAt() {
        return requestAt;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public Object getRequestFor() {
        return requestFor;
    }

    public String getRequestStatus() {
        return requestStatus;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public Object getSampleCollectionBy() {
        return sampleCollectionBy;
    }

    public String getTrackingNo() {
        return trackingNo;
    }

    public Object getUpazila() {
        return upazila;
    }

    public Object getUpazilaId() {
        return upazilaId;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isPaymentStatus() {
        return paymentStatus;
    }

    /**
     * Setters store whatever they are given with no null, range or format check, so setAreaId(-1)
     * or setAddress(null) is kept as is.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public void setDivisionId(int divisionId) {
        this.divisionId = divisionId;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setHardCopy(int hardCopy) {
        this.hardCopy = hardCopy;
    }

    public void setHardCopyPrice(int hardCopyPrice) {
        this.hardCopyPrice = hardCopyPrice;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInvoiceFilePath(Object invoiceFilePath) {
        this.invoiceFilePath = invoiceFilePath;
    }

    public void setLandmark(Object landmark) {
        this.landmark = landmark;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    public void setPartnerLogo(String partnerLogo) {
        this.partnerLogo = partnerLogo;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public void setPaymentStatus(boolean paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setReportDeliveryDate(String reportDeliveryDate) {
        this.reportDeliveryDate = reportDeliveryDate;
    }

    public void setReportDeliveryStatus(String reportDeliveryStatus) {
        this.reportDeliveryStatus = reportDeliveryStatus;
    }

    public void setRequestAt(String requestAt) {
        this.requestAt = requestAt;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setRequestFor(Object requestFor) {
        this.requestFor = requestFor;
    }

    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setSampleCollectionBy(Object sampleCollectionBy) {
        this.sampleCollectionBy = sampleCollectionBy;
    }

    public void setTrackingNo(String trackingNo) {
        this.trackingNo = trackingNo;
    }

    public void setUpazila(Object upazila) {
        this.upazila = upazila;
    }

    public void setUpazilaId(Object upazilaId) {
        this.upazilaId = upazilaId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Lists all 30 fields, not in declaration order. String fields are wrapped in single quotes
     * and the others are not, so a null area prints area='null' while a null landmark prints
     * landmark=null, and a Double in an Object field prints like 7.0.
     */
    @Override
    public String toString() {
        return "SCSampleRequest{" +
                "area='" + area + '\'' +
                ", requestStatus='" + requestStatus + '\'' +
                ", partnerLogo='" + partnerLogo + '\'' +
                ", address='" + address + '\'' +
                ", partnerName='" + partnerName + '\'' +
                ", sampleCollectionBy=" + sampleCollectionBy +
                ", upazilaId=" + upazilaId +
                ", paymentStatus=" + paymentStatus +
                ", requestFor=" + requestFor +
                ", description=" + description +
                ", divisionId=" + divisionId +
                ", invoiceFilePath=" + invoiceFilePath +
                ", areaId=" + areaId +
                ", upazila=" + upazila +
                ", division='" + division + '\'' +
                ", partnerId=" + partnerId +
                ", requestTime='" + requestTime + '\'' +
                ", userId=" + userId +
                ", requestAt='" + requestAt + '\'' +
                ", district='" + district + '\'' +
                ", requestDate='" + requestDate + '\'' +
                ", id=" + id +
                ", districtId=" + districtId +
                ", landmark=" + landmark +
                ", trackingNo='" + trackingNo + '\'' +
                ", reportDeliveryStatus='" + reportDeliveryStatus + '\'' +
                ", reportDeliveryDate='" + reportDeliveryDate + '\'' +
                ", emailAddress='" + emailAddress + '\'' +
                ", hardCopy=" + hardCopy +
                ", hardCopyPrice=" + hardCopyPrice +
                '}';
    }
}
