/*
 * Top-level body of a doctor list response: one page of doctors, status text and code, a paginator
 * and the selected appointment date. Gson fills it through reflection, and it offers only getters.
 * Unlike the doctors it holds, it is not Serializable, so only its AppointDoctorContents entries
 * can be passed on with Java serialization.
 */
package com.dornedex.daktarbhai.model.appoint_model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dornedex.daktarbhai.model.pagination_model.PaginationModel;

import java.util.ArrayList;

@Keep
public class AppointmentDoctorsResponse {

    /**
     * This is null when the key is absent, so check it before iterating.
     */
    @SerializedName( "doctors" )
    @Expose
    private ArrayList<AppointDoctorContents> doctors;

    @SerializedName( "status_code" )
    @Expose
    private String statusCode;

    @SerializedName( "status" )
    @Expose
    private String status;

    @SerializedName( "paginator" )
    @Expose
    private PaginationModel paginator;

    @SerializedName( "selected" )
    @Expose
    private Selected selected;


    public Selected getSelected() {
        return selected;
    }

    public PaginationModel getPaginator() {
        return paginator;
    }

    public ArrayList<AppointDoctorContents> getDoctors() {
        return doctors;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        return "AppointmentDoctorsResponse{" +
                "doctors=" + doctors +
                ", statusCode='" + statusCode + '\'' +
                ", status='" + status + '\'' +
                ", paginator=" + paginator +
                ", selected=" + selected +
                '}';
    }
}
