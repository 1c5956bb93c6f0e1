/*
 * Opens the system settings screen for a fixed package-name string through PermissionUtils, using
 * the held activity as context, when the dialog's OK is tapped.
 */
package com.dornedex.daktarbhai.activities.prescription;

import app.common.PermissionUtils;
import app.dialogs.MessageBottomSheet;

public final class AppSettingsCallback implements MessageBottomSheet.OkCallback {
    final PrescriptionListActivity activity;
    AppSettingsCallback(PrescriptionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        PermissionUtils.Companion.openAppSettings(activity, "com.dornedex.daktarbhai");
    }

}
