package com.dornedex.daktarbhai.model.phr.thyroid.items;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

/**
 * This is one thyroid reading. Measurements and datetimes are kept as the server's text with no
 * parsing, and status and units are keyed per test by the same names.
 */
@Keep
public class ThyroidContent {

    @a_2
    @c_2("status")
    private ThyroidStatus status;
    @a_2
    @c_2("units")
    private ThyroidUnit units;
    /**
     * JSON key names must stay exactly as given, since c_2 maps by string and the Java names only
     * mirror them.
     */
    @a_2
    @c_2("ft4")
    private String ft4;
    @a_2
    @c_2("total_t3")
    private String total_t3;
    @a_2
    @c_2("id")
    private String id;
    @a_2
    @c_2("tsh")
    private String tsh;
    @a_2
    @c_2("user_id")
    private String user_id;
    @a_2
    @c_2("report_datetime")
    private String report_datetime;
    @a_2
    @c_2("tt4")
    private String tt4;
    @a_2
    @c_2("taken_datetime")
    private String taken_datetime;
    @a_2
    @c_2("ft3")
    private String ft3;

    public String getFt3() {
        return ft3;
    }

    public String getFt4() {
        return ft4;
    }

    public String getId() {
        return id;
    }

    public String getReport_datetime() {
        return report_datetime;
    }

    public ThyroidStatus getStatus() {
        return status;
    }

    public String getTaken_datetime() {
        return taken_datetime;
    }

    public String getTotal_t3() {
        return total_t3;
    }

    public String getTsh() {
        return tsh;
    }

    public String getTt4() {
        return tt4;
    }

    public ThyroidUnit getUnits() {
        return units;
    }

    public String getUser_id() {
        return user_id;
    }
}
