/*
 * Gson maps a feedback record's subject, name, email and description from JSON. The class has
 * getters only and no setters or constructor, so its values come solely from deserialization.
 */
package com.dornedex.daktarbhai.model.contact_us;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class UserFeedback {

    @SerializedName("subject")
    @Expose
    private boolean subject;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("description")
    @Expose
    private String description;


    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    /**
     * Subject is held as a boolean, not text, and stays false when the key is missing.
     */
    public boolean isSubject() {
        return subject;
    }
}
