/*
 * Carries one report of confirmed, recovered, test and death figures, most of them in two variants
 * with _bn and _en suffixes. Every value, dates and counts alike, is stored as a String, so
 * nothing here parses, sums or checks the figures; a caller that needs arithmetic must parse the
 * text itself. The class only holds data: fields are filled through setters or by reflection, read
 * back through getters, and dumped together by toString.
 */
package com.dornedex.daktarbhai.model.covid_update;

import androidx.annotation.Keep;

@Keep
public class Covid19Update {
    private String total_confirm_amount_bn;

    private String total_recovered_amount_bn;

    /**
     * Fields come in _bn/_en pairs on the same stem, such as confirm_count_bn with
     * confirm_count_en; nothing keeps a pair in step, so one can be null while its partner is set.
     */
    private String confirm_count_bn;

    private String total_recovered_amount_en;

    private String confirm_count_en;

    private String recovered_count_en;

    private String recovered_count_bn;

    /**
     * report_date_en and report_date_bn pair up like the other fields, while report_date has no
     * suffix and is a third, independent value.
     */
    private String report_date_en;

    private String test_amount_bn;

    private String test_amount_en;

    private String total_confirm_amount_en;

    /**
     * total_test_amount_en and total_test_amount_bn are separate from test_amount_en and
     * test_amount_bn; the four strings are set and read independently.
     */
    private String total_test_amount_en;

    private String total_test_amount_bn;

    private String death_count_bn;

    private String report_date_bn;

    private String death_count_en;

    private String total_death_amount_en;

    private String report_date;

    private String total_death_amount_bn;

    /**
     * Getters return the stored reference unchanged, so a value never set comes back as null
     * rather than an empty string or "0".
     */
    public String getTotal_confirm_amount_bn() {
        return total_confirm_amount_bn;
    }

    public String getTotal_recovered_amount_bn() {
        return total_recovered_amount_bn;
    }

    public String getConfirm_count_bn() {
        return confirm_count_bn;
    }

    public String getTotal_recovered_amount_en() {
        return total_recovered_amount_en;
    }

    public String getConfirm_count_en() {
        return confirm_count_en;
    }

    public String getRecovered_count_en() {
        return recovered_count_en;
    }

    public String getRecovered_count_bn() {
        return recovered_count_bn;
    }

    public String getReport_date_en() {
        return report_date_en;
    }

    public String getTest_amount_bn() {
        return test_amount_bn;
    }

    public String getTest_amount_en() {
        return test_amount_en;
    }

    public String getTotal_confirm_amount_en() {
        return total_confirm_amount_en;
    }

    public String getTotal_test_amount_en() {
        return total_test_amount_en;
    }

    public String getTotal_test_amount_bn() {
        return total_test_amount_bn;
    }

    public String getDeath_count_bn() {
        return death_count_bn;
    }

    public String getReport_date_bn() {
        return report_date_bn;
    }

    public String getDeath_count_en() {
        return death_count_en;
    }

    public String getTotal_death_amount_en() {
        return total_death_amount_en;
    }

    public String getReport_date() {
        return report_date;
    }

    public String getTotal_death_amount_bn() {
        return total_death_amount_bn;
    }

    /**
     * Setters overwrite without trimming, parsing or null checks, so any text, including null or a
     * non-numeric count, is accepted and later returned as is.
     */
    public void setTotal_confirm_amount_bn(String total_confirm_amount_bn) {
        this.total_confirm_amount_bn = total_confirm_amount_bn;
    }

    public void setTotal_recovered_amount_bn(String total_recovered_amount_bn) {
        this.total_recovered_amount_bn = total_recovered_amount_bn;
    }

    public void setConfirm_count_bn(String confirm_count_bn) {
        this.confirm_count_bn = confirm_count_bn;
    }

    public void setTotal_recovered_amount_en(String total_recovered_amount_en) {
        this.total_recovered_amount_en = total_recovered_amount_en;
    }

    public void setConfirm_count_en(String confirm_count_en) {
        this.confirm_count_en = confirm_count_en;
    }

    public void setRecovered_count_en(String recovered_count_en) {
        this.recovered_count_en = recovered_count_en;
    }

    public void setRecovered_count_bn(String recovered_count_bn) {
        this.recovered_count_bn = recovered_count_bn;
    }

    public void setReport_date_en(String report_date_en) {
        this.report_date_en = report_date_en;
    }

    public void setTest_amount_bn(String test_amount_bn) {
        this.test_amount_bn = test_amount_bn;
    }

    public void setTest_amount_en(String test_amount_en) {
        this.test_amount_en = test_amount_en;
    }

    public void setTotal_confirm_amount_en(String total_confirm_amount_en) {
        this.total_confirm_amount_en = total_confirm_amount_en;
    }

    public void setTotal_test_amount_en(String total_test_amount_en) {
        this.total_test_amount_en = total_test_amount_en;
    }

    public void setTotal_test_amount_bn(String total_test_amount_bn) {
        this.total_test_amount_bn = total_test_amount_bn;
    }

    public void setDeath_count_bn(String death_count_bn) {
        this.death_count_bn = death_count_bn;
    }

    public void setReport_date_bn(String report_date_bn) {
        this.report_date_bn = report_date_bn;
    }

    public void setDeath_count_en(String death_count_en) {
        this.death_count_en = death_count_en;
    }

    public void setTotal_death_amount_en(String total_death_amount_en) {
        this.total_death_amount_en = total_death_amount_en;
    }

    public void setReport_date(String report_date) {
        this.report_date = report_date;
    }

    public void setTotal_death_amount_bn(String total_death_amount_bn) {
        this.total_death_amount_bn = total_death_amount_bn;
    }

    /**
     * Builds one string listing every field as name = 'value' in declaration order; a null field
     * appears as the text null inside the quotes, because string concatenation turns null into
     * "null". Each entry starts with a comma, the first one included, right after the opening
     * brace.
     */
    @Override
    public String toString() {
        return
                "Covid19Update{" +
                        ",total_confirm_amount_bn = '" + total_confirm_amount_bn + '\'' +
                        ",total_recovered_amount_bn = '" + total_recovered_amount_bn + '\'' +
                        ",confirm_count_bn = '" + confirm_count_bn + '\'' +
                        ",total_recovered_amount_en = '" + total_recovered_amount_en + '\'' +
                        ",confirm_count_en = '" + confirm_count_en + '\'' +
                        ",recovered_count_en = '" + recovered_count_en + '\'' +
                        ",recovered_count_bn = '" + recovered_count_bn + '\'' +
                        ",report_date_en = '" + report_date_en + '\'' +
                        ",test_amount_bn = '" + test_amount_bn + '\'' +
                        ",test_amount_en = '" + test_amount_en + '\'' +
                        ",total_confirm_amount_en = '" + total_confirm_amount_en + '\'' +
                        ",total_test_amount_en = '" + total_test_amount_en + '\'' +
                        ",total_test_amount_bn = '" + total_test_amount_bn + '\'' +
                        ",death_count_bn = '" + death_count_bn + '\'' +
                        ",report_date_bn = '" + report_date_bn + '\'' +
                        ",death_count_en = '" + death_count_en + '\'' +
                        ",total_death_amount_en = '" + total_death_amount_en + '\'' +
                        ",report_date = '" + report_date + '\'' +
                        ",total_death_amount_bn = '" + total_death_amount_bn + '\'' +
                        "}";
    }
}
