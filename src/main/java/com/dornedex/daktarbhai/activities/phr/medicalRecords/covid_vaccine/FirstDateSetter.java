/*
 * Turns a year, month and day into yyyy-MM-dd text and writes it on button2, the first-dose date
 * that onSaveClick and the later date pickers read back from the button; invoke unboxes the three
 * Number arguments and delegates to setDate.
 */
package com.dornedex.daktarbhai.activities.phr.medicalRecords.covid_vaccine;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class FirstDateSetter extends Lambda implements Function3 {
    final PHRCovidVaccineEntryActivity activity;

    public final void setDate(int year, int month, int day) {
        // Only values below 10 get a leading zero, others are used as they are: (2021, 3, 7) gives
        // "2021-03-07" and (2021, 11, 25) gives "2021-11-25".
        Object paddedMonth = month < 10 ? "0" + month : Integer.valueOf(month);
        Object paddedDay = day < 10 ? "0" + day : Integer.valueOf(day);
        String date = year + "-" + paddedMonth + "-" + paddedDay;
        activity.getBinding().button2.setText(date);
    }

    @Override
    public Object invoke(Object year, Object month, Object day) {
        setDate(((Number) year).intValue(), ((Number) month).intValue(), ((Number) day).intValue());
        return Unit.INSTANCE;
    }

    FirstDateSetter(PHRCovidVaccineEntryActivity activity) {
        super(3);
        this.activity = activity;
    }
}
