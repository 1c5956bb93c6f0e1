/*
 * Paginated list response for questions: "askQuestions" decodes into LorreMexContent items and
 * "paginator" into a PaginationModel. The status and status code can also be set directly, so code
 * can build an instance without a server reply.
 */
package com.dornedex.daktarbhai.model.ask_doctors_model.question;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dornedex.daktarbhai.model.pagination_model.PaginationModel;

import java.util.ArrayList;

@Keep
public class LorreMex
{
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("status_code")
    private String statusCode;

    /**
     * Null rather than empty when the key is absent, so loops over getAskQuestions() need a check
     * first.
     */
    @Expose
    @SerializedName("askQuestions")
    private ArrayList<LorreMexContent> askQuestions;

    @Expose
    @SerializedName("paginator")
    private PaginationModel paginator;

    public LorreMex()
    {

    }

    public String getStatusCode() {
        return statusCode;
    }

    public ArrayList<LorreMexContent> getAskQuestions() {
        return askQuestions;
    }

    public PaginationModel getPaginator() {
        return paginator;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
