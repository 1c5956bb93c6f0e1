/*
 * Sends the booking result back to the confirmation screen. A success response opens a bottom
 * sheet that cannot be dismissed, and its OK action returns to HomeActivity. A non-successful
 * response or a transport failure shows the same server-error toast. The callback keeps a
 * reference to the activity it was created with and uses the activity's package-level context
 * accessor for toasts and intents.
 */
package com.dornedex.daktarbhai.activities.bookAppointment;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import app.common.ToastHelper;
import app.dialogs.MessageBottomSheet;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.HomeActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

class AppointmentSubmitCallback implements ApiCallback {
    final DoctorAppointmentConfirmationActivity activity;

    AppointmentSubmitCallback(DoctorAppointmentConfirmationActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs only from the OK button of the success sheet. It sets the shared home-tab key, which
     * ends as "book_app", then starts HomeActivity with FLAG_ACTIVITY_CLEAR_TOP. That flag
     * finishes any activities stacked above an existing HomeActivity in the task.
     */
    private void openHomeAfterBooking() {
        DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHome = "myDiscount";
        DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHome = "book_app";
        Intent intent = new Intent(DoctorAppointmentConfirmationActivity.getActivityContext(activity), HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    public void onResponse(ApiCall call, ApiResponse response) {
        // Success is judged by the response wrapper alone, not by any field of the
        // AppointmentSubmitModel body.
        if (response.isSuccessful()) {
            DialogFragment dialog = new MessageBottomSheet(
                activity.getResources().getString(R.string.appointment_request_success_message),
                activity.getResources().getString(R.string.open_appointment_message),
                activity.getResources().getString(R.string.ok),
                this::openHomeAfterBooking);
            dialog.setCancelable(false);
            dialog.show(activity.getSupportFragmentManager(), "#Common_Message_Bottom_Dialog");
        } else {
            ToastHelper.INSTANCE.showErrorToast(
                DoctorAppointmentConfirmationActivity.getActivityContext(activity), 
                activity.getString(R.string.server_error)
            );
        }
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {
        ToastHelper.INSTANCE.showErrorToast(
            DoctorAppointmentConfirmationActivity.getActivityContext(activity), 
            activity.getString(R.string.server_error)
        );
    }
}
