/*
 * Describes one payment gateway provider as delivered in JSON, covering its identity, store
 * credentials, an active flag and an image path. Gson fills it through reflection, and the setters
 * let code build or alter an instance by hand. No method checks or transforms a value.
 */
package com.dornedex.daktarbhai.model.payment_gateway;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class PGWProvider {

    @SerializedName("id")
    @Expose
    private String providerID;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("store_id")
    @Expose
    private String storeId;

    @SerializedName("source_address")
    @Expose
    private String sourceAddress;

    @SerializedName("password")
    @Expose
    private String password;

    @SerializedName("provider_name")
    @Expose
    private String providerName;

    @SerializedName("is_active")
    @Expose
    private boolean isActive;

    @SerializedName("image")
    @Expose
    private String imagePath;

    public String getProviderID() {
        return providerID;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getSourceAddress() {
        return sourceAddress;
    }

    public String getPassword() {
        return password;
    }

    public String getProviderName() {
        return providerName;
    }

    /**
     * The getter is getIsActive and the setter is setActive, so the names don't pair as one
     * JavaBeans property. Gson is unaffected because it reads and writes the field directly.
     */
    public boolean getIsActive() {
        return isActive;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setProviderID(String providerID) {
        this.providerID = providerID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setSourceAddress(String sourceAddress) {
        this.sourceAddress = sourceAddress;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public String toString() {
        return "PGWProvider{" +
                "providerID='" + providerID + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", storeId='" + storeId + '\'' +
                ", sourceAddress='" + sourceAddress + '\'' +
                ", password='" + password + '\'' +
                ", providerName='" + providerName + '\'' +
                ", isActive=" + isActive +
                ", imagePath='" + imagePath + '\'' +
                '}';
    }
}
