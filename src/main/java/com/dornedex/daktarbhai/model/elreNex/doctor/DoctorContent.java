/*
 * Wraps a paged doctor list response: the "doctors" array, status code, status and paginator. All
 * fields are filled by Gson, and toString gives a one-line summary for logs.
 */
package com.dornedex.daktarbhai.model.elreNex.doctor;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dornedex.daktarbhai.model.pagination_model.PaginationModel;

import java.util.ArrayList;

@Keep
public class DoctorContent {

    @Expose
    @SerializedName("doctors")
    private ArrayList<Doctor> doctors;

    @Expose
    @SerializedName("status_code")
    private String statusCode;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("paginator")
    private PaginationModel paginator;

    public ArrayList<Doctor> getDoctors() {
        return doctors;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public PaginationModel getPaginator() {
        return paginator;
    }

    /**
     * toString lists the fields in a different order from their declaration and puts quotes only
     * around the two status strings.
     */
    @Override
    public String toString() {
        // Each Doctor in the list prints with the default Object form, since Doctor does not
        // override toString. A null list or status prints as the text null.
        return "DoctorContent{" +
                "doctors=" + doctors +
                ", paginator=" + paginator +
                ", statusCode='" + statusCode + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
