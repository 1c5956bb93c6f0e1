/*
 * Describes one partner as Gson reads it from JSON: its id, name and type, a logo string, a
 * discount percentage kept as a String, and a flag read from partner_test_availability.
 * SCPartnersResponse holds a list of these.
 */
package com.dornedex.daktarbhai.model.sample_collection;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SCPartnersItem {

    @SerializedName("partner_type")
    private String partnerType;

    @SerializedName("name")
    private String name;

    @SerializedName("logo")
    private String logo;

    @SerializedName("id")
    private int id;

    @SerializedName("discount_percentage")
    private String discountPercentage;

    /**
     * Unlike the other fields, this one keeps the JSON key as its Java name. Its accessors are
     * getPartner_test_availability and setPartner_test_availability rather than using an is
     * prefix, and an absent key leaves the flag false.
     */
    @SerializedName("partner_test_availability")
    private boolean partner_test_availability;

    public String getDiscountPercentage() {
        return discountPercentage;
    }

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getPartnerType() {
        return partnerType;
    }

    public boolean getPartner_test_availability() {
        return partner_test_availability;
    }

    public void setDiscountPercentage(String discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPartnerType(String partnerType) {
        this.partnerType = partnerType;
    }

    public void setPartner_test_availability(boolean partner_test_availability){
        this.partner_test_availability = partner_test_availability;
    }

    @Override
    public String toString() {
        // Labels the output Partners and prints each field under its JSON key, with the flag shown
        // as true or false.
        return
                "Partners{" +
                        "partner_type = '" + partnerType + '\'' +
                        ",name = '" + name + '\'' +
                        ",logo = '" + logo + '\'' +
                        ",id = '" + id + '\'' +
                        ",discount_percentage = '" + discountPercentage + '\'' +
                        ",partner_test_availability = '" + partner_test_availability + '\'' +
                        "}";
    }
}
