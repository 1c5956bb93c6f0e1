/*
 * Gson model of the logged-in user's profile, filled only by deserialization. It holds string
 * profile fields, boolean account flags, a nested NomineeInfo and a list of SubscribedPlan. Getter
 * names mostly follow the JSON keys, so camelCase and snake_case forms sit side by side.
 */
package com.dornedex.daktarbhai.model.LoginModel;

import androidx.annotation.Keep;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class UserData {

    /**
     * Part of the login response body and also printed by toString.
     */
    @Expose
    @SerializedName("access_token")
    private String access_token;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("age")
    private String age;
    @Expose
    @SerializedName("alternate_email")
    private String alternate_email;
    @Expose
    @SerializedName("alternate_mobile")
    private String alternate_mobile;
    @Expose
    @SerializedName("birth_cert_id")
    private String birth_cert_id;
    @Expose
    @SerializedName("blood_group")
    private String blood_group;
    @Expose
    @SerializedName("date_of_birth")
    private String date_of_birth;
    @Expose
    @SerializedName("district_name")
    private String district_name;
    @Expose
    @SerializedName("division_name")
    private String division_name;
    @Expose
    @SerializedName("email")
    private String email;
    /**
     * Like the other boolean flags here, this stays false when the key is absent, because Gson
     * leaves a primitive at its default.
     */
    @Expose
    @SerializedName("email_verified")
    private boolean email_verified;
    @Expose
    @SerializedName("emergency_contact")
    private String emergency_contact;
    @Expose
    @SerializedName("father_name")
    private String father_name;
    @Expose
    @SerializedName("gender")
    private String gender;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("is_premium")
    private boolean isPremium;
    @Expose
    @SerializedName("is_subscribed")
    private boolean isSubscribed;
    @Expose
    @SerializedName("is_password_set")
    private boolean is_password_set;
    @Expose
    @SerializedName("is_temp_password_used")
    private boolean is_temp_password_used;
    @Expose
    @SerializedName("marital_status")
    private String marital_status;
    /**
     * Filled from the JSON key "username", not a key named after the field.
     */
    @Expose
    @SerializedName("username")
    private String membershipId;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("mother_name")
    private String mother_name;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("nid")
    private String nid;
    /**
     * Nested object built by Gson from the JSON object under this key. It is null when the key is
     * absent.
     */
    @Expose
    @SerializedName("user_nominee_info")
    private NomineeInfo nomineeInfo;
    @Expose
    @SerializedName("passport_no")
    private String passport_no;
    @Expose
    @SerializedName("registered_from")
    private String registered_from;
    @Expose
    @SerializedName("request_change_email")
    private boolean request_change_email;
    /**
     * A boolean despite its name, filled from "subscribed_number".
     */
    @Expose
    @SerializedName("subscribed_number")
    private boolean subscribedNumber;
    /**
     * Null when the key is absent and empty when the JSON sends an empty array.
     */
    @Expose
    @SerializedName("subscribed_plans")
    private ArrayList<SubscribedPlan> subscribed_plans;
    /**
     * The field name drops "max", but it holds the value of "subscription_max_expiry_date".
     */
    @Expose
    @SerializedName("subscription_max_expiry_date")
    private String subscription_expiry_date;
    @Expose
    @SerializedName("upazilla_name")
    private String upazilla_name;
    @Expose
    @SerializedName("user_id")
    private String user_id;

    public String getAccessToken() {
        return access_token;
    }

    public String getBloodGroup() {
        return blood_group;
    }

    public String getDateOfBirth() {
        return date_of_birth;
    }

    public String getDistrictName() {
        return district_name;
    }

    public String getDivision_name() {
        return division_name;
    }

    public String getEmail() {
        return email;
    }

    public boolean getEmailVerified() {
        return email_verified;
    }

    public String getFatherName() {
        return father_name;
    }

    public String getGender() {
        return gender;
    }

    public String getImage() {
        return image;
    }

    /**
     * Both password flags default to false when the server omits them.
     */
    public boolean getIs_temp_password_used() {
        return is_temp_password_used;
    }

    public String getMembershipId() {
        return membershipId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMotherName() {
        return mother_name;
    }

    public String getName() {
        return name;
    }

    public String getNid() {
        return nid;
    }

    public NomineeInfo getNomineeInfo() {
        return nomineeInfo;
    }

    public boolean getRequest_change_email() {
        return request_change_email;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show in this object.
     */
    public ArrayList<SubscribedPlan> getSubscribed_plans() {
        return subscribed_plans;
    }

    public String getSubscription_expiry_date() {
        return subscription_expiry_date;
    }

    public String getUserId() {
        return user_id;
    }

    public boolean isIs_password_set() {
        return is_password_set;
    }

    /**
     * Keeps the is-prefixed getter style, while email_verified and request_change_email use
     * get-prefixed getters.
     */
    public boolean isPremium() {
        return isPremium;
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }

    public boolean isSubscribedNumber() {
        return subscribedNumber;
    }

    @Override
    public String toString() {
        // Prints every field, including the access token. Nested plans and nominee appear through
        // their own toString, and null values print as null.
        return "UserData{" +
                "user_id='" + user_id + '\'' +
                ", name='" + name + '\'' +
                ", email='" + email + '\'' +
                ", mobile='" + mobile + '\'' +
                ", access_token='" + access_token + '\'' +
                ", is_temp_password_used=" + is_temp_password_used +
                ", is_password_set=" + is_password_set +
                ", membershipId='" + membershipId + '\'' +
                ", father_name='" + father_name + '\'' +
                ", mother_name='" + mother_name + '\'' +
                ", birth_cert_id='" + birth_cert_id + '\'' +
                ", blood_group='" + blood_group + '\'' +
                ", date_of_birth='" + date_of_birth + '\'' +
                ", age='" + age + '\'' +
                ", nid='" + nid + '\'' +
                ", gender='" + gender + '\'' +
                ", passport_no='" + passport_no + '\'' +
                ", alternate_email='" + alternate_email + '\'' +
                ", alternate_mobile='" + alternate_mobile + '\'' +
                ", division_name='" + division_name + '\'' +
                ", district_name='" + district_name + '\'' +
                ", upazilla_name='" + upazilla_name + '\'' +
                ", address='" + address + '\'' +
                ", marital_status='" + marital_status + '\'' +
                ", subscription_expiry_date='" + subscription_expiry_date + '\'' +
                ", emergency_contact='" + emergency_contact + '\'' +
                ", registered_from='" + registered_from + '\'' +
                ", image='" + image + '\'' +
                ", isSubscribed=" + isSubscribed +
                ", subscribedNumber=" + subscribedNumber +
                ", isPremium=" + isPremium +
                ", request_change_email=" + request_change_email +
                ", email_verified=" + email_verified +
                ", subscribed_plans=" + subscribed_plans +
                ", nomineeInfo=" + nomineeInfo +
                '}';
    }
}
