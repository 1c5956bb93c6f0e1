/*
 * Handles the dialog's OK by launching the activity's registered permission launcher again, with
 * the same SDK-dependent permission array that the result handler checks.
 */
package com.dornedex.daktarbhai.activities.prescription;

import app.dialogs.MessageBottomSheet;

public final class PermissionSettingsCallback implements MessageBottomSheet.OkCallback {
    final PrescriptionListActivity activity;
    PermissionSettingsCallback(PrescriptionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        this.activity.getPermissionRequestLauncher().launch(PrescriptionListActivity.getPermissions(this.activity));
    }

}
