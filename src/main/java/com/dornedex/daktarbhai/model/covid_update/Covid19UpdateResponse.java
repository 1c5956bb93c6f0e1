/*
 * Wraps a single Covid19Update with a status code, status text and message, exposing each through
 * getters and setters and printing all four in toString.
 */
package com.dornedex.daktarbhai.model.covid_update;

import androidx.annotation.Keep;

@Keep
public class Covid19UpdateResponse {
    /**
     * Held as an int, unlike the String fields beside it, so an unset value reads as 0 rather than
     * null.
     */
    private int status_code;

    private String message;

    private String status;

    private Covid19Update covid19Update;

    public Covid19Update getCovid19Update() {
        return covid19Update;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setCovid19Update(Covid19Update covid19Update) {
        this.covid19Update = covid19Update;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    /**
     * The nested covid19Update is printed through its own toString inside the quotes, or as null
     * when unset.
     */
    @Override
    public String toString() {
        return
                "Covid19UpdateResponse{" +
                        "status_code = '" + status_code + '\'' +
                        ",message = '" + message + '\'' +
                        ",status = '" + status + '\'' +
                        ",covid19Update = '" + covid19Update + '\'' +
                        "}";
    }
}
