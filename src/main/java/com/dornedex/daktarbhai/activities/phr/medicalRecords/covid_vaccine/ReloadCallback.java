/*
 * A zero-argument Kotlin function that PHRCovidVaccineActivity hands to AttachReportAddDialog.
 * Invoking it reruns loadCovidReports, and it does nothing without a network.
 */
package com.dornedex.daktarbhai.activities.phr.medicalRecords.covid_vaccine;

import app.common.NetworkUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ReloadCallback extends Lambda<Unit> implements Function0<Unit> {
    final PHRCovidVaccineActivity activity;

    public final void refresh() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            activity.loadCovidReports();
        }
    }

    @Override
    public Unit invoke() {
        this.refresh();
        return Unit.INSTANCE;
    }

    ReloadCallback(PHRCovidVaccineActivity phrCovidVaccineActivity) {
        // Passes arity 0 to Lambda, matching Function0.
        super(0);
        this.activity = phrCovidVaccineActivity;
    }
}
