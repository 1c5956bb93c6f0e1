package com.dornedex.daktarbhai.model.blog;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

/**
 * Reply to a bookmark action; message carries the text from the server.
 */
@Keep
public class BlogBmarksStatus {
    @a_2
    @c_2("status")
    private String status;
    @a_2
    @c_2("message")
    private String message;
    @a_2
    @c_2("status_code")
    private String statusCode;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
