package com.dornedex.daktarbhai.model.payment_gateway;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

@Keep
public class PGWProvider {

    @c_2("id")
    @a_2
    private String providerID;

    @c_2("name")
    @a_2
    private String name;

    @c_2("type")
    @a_2
    private String type;

    @c_2("store_id")
    @a_2
    private String storeId;

    @c_2("source_address")
    @a_2
    private String sourceAddress;

    @c_2("password")
    @a_2
    private String password;

    @c_2("provider_name")
    @a_2
    private String providerName;

    /**
     * The getter is getIsActive, but the setter is setActive; match both names when renaming.
     */
    @c_2("is_active")
    @a_2
    private boolean isActive;

    /**
     * The key is "image" but the field and its accessors are named imagePath.
     */
    @c_2("image")
    @a_2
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

    /**
     * Lists every field, each wrapped in quotes except isActive.
     */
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
