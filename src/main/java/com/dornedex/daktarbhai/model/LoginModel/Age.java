package com.dornedex.daktarbhai.model.LoginModel;

/**
 * An age as whole years, months and days.
 */
public class Age {
    private final int days;
    private final int months;
    private final int years;

    public Age(int days, int months, int years) {
        this.days = days;
        this.months = months;
        this.years = years;
    }

    public int getDays() {
        return days;
    }

    public int getMonths() {
        return months;
    }

    public int getYears() {
        return years;
    }

    /**
     * The age as text, starting with the year count: "34 years 2 months 5 days".
     */
    public String getAge() {
        return years + " years " + months + " months " + days + " days";
    }
}
