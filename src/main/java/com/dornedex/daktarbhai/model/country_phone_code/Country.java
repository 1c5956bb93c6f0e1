/*
 * Holds one country-code string paired with an image id, with plain getters and setters and no
 * check on either value.
 */
package com.dornedex.daktarbhai.model.country_phone_code;

import androidx.annotation.Keep;

@Keep
public class Country {

    private String countryCode;
    private int imageId;
    public Country(int imageId, String countryCode) {
        this.imageId = imageId;
        this.countryCode = countryCode;
    }
    public String getCountryCode() {
        return countryCode;
    }

    public int getImageId() {
        return imageId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    /**
     * Leaves imageId at the int default of 0, so getImageId returns 0 until setImageId is called.
     */
    public Country(String countryCode) {
        this.countryCode = countryCode;
    }
}
