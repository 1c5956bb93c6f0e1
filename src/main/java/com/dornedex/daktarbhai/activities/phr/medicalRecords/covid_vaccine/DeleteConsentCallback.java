/*
 * Handles the two buttons of the delete-consent bottom sheet for one vaccine record. Confirming
 * deletes that record through the activity when a network is available, and otherwise shows an
 * error toast. Either button closes the sheet that the activity holds.
 */
package com.dornedex.daktarbhai.activities.phr.medicalRecords.covid_vaccine;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.model.phr.covid_vaccine.CovidVaccineData;

import app.common.NetworkUtils;
import app.common.ToastHelper;
import app.dialogs.TwoButtonBottomSheet;

public final class DeleteConsentCallback implements TwoButtonBottomSheet.ActionCallback {
    final CovidVaccineData data;
    final PHRCovidVaccineActivity activity;

    DeleteConsentCallback(PHRCovidVaccineActivity activity, CovidVaccineData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onOk() {
        if (NetworkUtils.isNetworkAvailable(activity))
            activity.deleteVaccine(data.getId());
        else
            ToastHelper.INSTANCE.showErrorToast(activity, activity.getString(R.string.internet_error_text));

        // Dismissal runs even when offline, so the sheet never stays open after Ok is pressed.
        activity.getCommonUserConsentBottomSheetDialog().dismiss();
    }

    @Override
    public void onCancel() {
        activity.getCommonUserConsentBottomSheetDialog().dismiss();
    }
}
