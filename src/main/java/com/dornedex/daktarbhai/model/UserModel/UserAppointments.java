/*
 * Maps a page of appointments from JSON: the list under "appointments", the "status" and
 * "status_code" strings, and a PaginationModel under "paginator" that callers read to see where
 * this page sits.
 */
package com.dornedex.daktarbhai.model.UserModel;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dornedex.daktarbhai.model.pagination_model.PaginationModel;

import java.util.ArrayList;

@Keep
public class UserAppointments {
    /**
     * Gson uses the declared element type to build each entry as an Appointments object. A missing
     * key yields null rather than an empty list, so callers must check before iterating.
     */
    @Expose
    @SerializedName("appointments")
    private ArrayList<Appointments> appointments;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("status_code")
    private String status_code;
    @Expose
    @SerializedName("paginator")
    private PaginationModel paginator;

    public ArrayList<Appointments> getAppointments() {
        return appointments;
    }

    public PaginationModel getPaginator() {
        return paginator;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_code() {
        return status_code;
    }
}
