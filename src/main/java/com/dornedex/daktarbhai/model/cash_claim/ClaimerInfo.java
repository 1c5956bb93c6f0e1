/*
 * Holds the claimant's personal details. With no @SerializedName, each key equals its field name,
 * and the getters keep those snake_case names.
 */
package com.dornedex.daktarbhai.model.cash_claim;

import androidx.annotation.Keep;

@Keep
public class ClaimerInfo {

    /**
     * Age is text kept separately from the date of birth, and nothing here keeps the two
     * consistent.
     */
    private String claimer_age_in_years;
    private String claimer_date_of_birth;
    private String claimer_gender;
    private String claimer_name;
    private String claimer_phone;

    public ClaimerInfo() { }

    public String getClaimer_age_in_years() { return claimer_age_in_years; }

    public String getClaimer_date_of_birth() { return claimer_date_of_birth; }

    public String getClaimer_gender() { return claimer_gender; }

    public String getClaimer_name() { return claimer_name; }

    public String getClaimer_phone() { return claimer_phone; }
}
