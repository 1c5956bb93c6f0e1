/*
 * Holds the result-total metadata; with no @SerializedName, the key is the field name
 * "total_result".
 */
package com.dornedex.daktarbhai.model.blog.blog_category;

import androidx.annotation.Keep;

@Keep
public class MetaData {
    private String total_result;

    public String getTotal_result() {
        return total_result;
    }

    public void setTotal_result(String total_result) {
        this.total_result = total_result;
    }
}
