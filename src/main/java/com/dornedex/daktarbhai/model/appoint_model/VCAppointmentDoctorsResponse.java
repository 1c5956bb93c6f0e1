/*
 * Has the same shape as AppointmentDoctorsResponse minus the selected field: a page of
 * AppointDoctorContents, status text and code, and a paginator. Gson skips a selected key if the
 * JSON carries one, since no field maps it. toString concatenates the fields, so null values print
 * as the text null.
 */
package com.dornedex.daktarbhai.model.appoint_model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dornedex.daktarbhai.model.pagination_model.PaginationModel;

import java.util.ArrayList;

@Keep
public class VCAppointmentDoctorsResponse {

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
                '}';
    }
}
