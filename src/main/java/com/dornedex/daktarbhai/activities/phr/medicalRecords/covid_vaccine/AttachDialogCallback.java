/*
 * Zero-argument callback given to AttachReportAddDialog when the add button is clicked; when
 * invoked it hides the entry activity's button1 and returns Unit, as a Kotlin function value must.
 */
package com.dornedex.daktarbhai.activities.phr.medicalRecords.covid_vaccine;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AttachDialogCallback extends Lambda implements Function0 {
    final PHRCovidVaccineEntryActivity activity;

    public final void onDismiss() {
        activity.getBinding().button1.setVisibility(View.GONE);
    }

    @Override
    public Object invoke() {
        onDismiss();
        return Unit.INSTANCE;
    }

    AttachDialogCallback(PHRCovidVaccineEntryActivity activity) {
        super(0);
        this.activity = activity;
    }
}
